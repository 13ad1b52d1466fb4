package com.veldalor.archisketch.Activity;

import android.content.Intent;
import android.util.Log;

import com.veldalor.archisketch.Api.MemberRouter;
import com.veldalor.archisketch.Api.Models.FullProfileResult;
import com.veldalor.archisketch.Api.Models.User;
import com.veldalor.archisketch.Api.Models.UserProfile;
import com.veldalor.archisketch.R;
import com.veldalor.archisketch.Utils.PreferencesManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Launcher. Restores the saved session, if any, then always opens the floor plan list; without a
 * session, or when the profile can't be loaded, the user goes on as a guest.
 */
public class IntroActivity extends ArchiActivity {
    private static final String TAG = "IntroActivity";

    @Override
    protected int inflateLayout() {
        return R.layout.activity_intro;
    }

    @Override
    protected void initLayout() {
        // A pid above 0 is saved only by a completed sign-in; logout clears it to 0.
        int pid = PreferencesManager.getInstance(this).getPID();
        if (pid > 0) {
            restoreSession(pid);
        } else {
            startMain();
        }
    }

    private void restoreSession(int pid) {
        showProgressBar();
        MemberRouter.api().getFullUserProfile(pid, "app").enqueue(new Callback<FullProfileResult>() {
            @Override
            public void onResponse(Call<FullProfileResult> call, Response<FullProfileResult> response) {
                hideProgressBar();
                FullProfileResult fullProfileResult = response.body();

                if (fullProfileResult != null && fullProfileResult.getStatus() == 200) {
                    Log.i(TAG, "Get Profile Success: " + fullProfileResult.toString());
                    User user = fullProfileResult.getResults().getUser();
                    // The session was saved after a verified sign-in, so the flag is set as
                    // sign-in sets it.
                    user.setEmailVerified();
                    User.setInstance(user);
                    UserProfile.setInstance(fullProfileResult.getResults().getUserProfile());
                } else {
                    Log.i(TAG, "Get Profile Failed: " + (fullProfileResult != null ? fullProfileResult.getStatus() : response.code()));
                }
                startMain();
            }

            @Override
            public void onFailure(Call<FullProfileResult> call, Throwable t) {
                hideProgressBar();
                Log.i(TAG, "Get Profile Error: " + t.getMessage());
                startMain();
            }
        });
    }

    private void startMain() {
        startActivity(new Intent(this, FloorPlanActivity.class));
        // Finishing keeps the intro off the back stack.
        finish();
    }
}
