/*
 * After sign-up, lets the user ask the server to send a verification e-mail for the account passed
 * in. initLayout reads a SignInRequest from the "login_info" extra and closes the screen if there
 * is no intent, or if the extra is present but reads as null. clickConfirmEmail posts that object
 * to verifyEmail while the progress bar shows, and on status 200 it opens EmailSentActivity and
 * finishes.
 */
package com.veldalor.archisketch.Activity;

import android.content.Intent;
import android.util.Log;

import butterknife.OnClick;

import com.veldalor.archisketch.Api.MemberRouter;
import com.veldalor.archisketch.Api.Models.ArchiResponse;
import com.veldalor.archisketch.Api.Models.SignInRequest;
import com.veldalor.archisketch.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SignUpCompleteActivity extends ArchiActivity {
    private static final String TAG = "SignUpCompleteActivity";

    /**
     * This is set only in initLayout and read only in clickConfirmEmail.
     */
    private SignInRequest mLoginInfo;

    @Override
    protected int inflateLayout() {
        return R.layout.activity_signup_complete;
    }

    @Override
    protected void initLayout() {
        Intent intent = getIntent();
        if(intent == null) finish();
        else {
            if(intent.hasExtra("login_info")) {
                // The launching screen must put this extra as a Parcelable SignInRequest.
                mLoginInfo = intent.getParcelableExtra("login_info");
                if (mLoginInfo == null)
                    finish();
            }
        }
    }

    @OnClick(R.id.confirm_email)
    public void clickConfirmEmail() {
        showProgressBar();
        MemberRouter.api()
                .verifyEmail(mLoginInfo)
                .enqueue(new Callback<ArchiResponse>() {
                    @Override
                    public void onResponse(Call<ArchiResponse> call, Response<ArchiResponse> response) {
                        hideProgressBar();
                        ArchiResponse result = response.body();
                        Log.i(TAG, "result: " + result);
                        // Only status 200 moves on; any other status, or an HTTP error without a
                        // body, just hides the progress bar.
                        if(result != null && result.getStatus() == 200) {
                            showVerificationSent();
                        }
                    }

                    @Override
                    public void onFailure(Call<ArchiResponse> call, Throwable t) {
                        // Failures are only logged, and the user stays on this screen to tap
                        // again.
                        hideProgressBar();
                        Log.i(TAG, "E-mail Verification Error: " + t.getMessage() + "\n" + t.getLocalizedMessage());
                    }
                });
    }

    private void showVerificationSent() {
        Intent intent = new Intent(this, EmailSentActivity.class);
        startActivity(intent);
        // finish keeps this screen out of the back stack behind EmailSentActivity.
        finish();
    }
}
