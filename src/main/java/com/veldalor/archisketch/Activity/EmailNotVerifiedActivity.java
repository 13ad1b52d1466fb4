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

/**
 * Shown when a sign-in finds the e-mail not yet verified. Lets the user request the verification
 * e-mail again, then shows EmailSentActivity.
 */
public class EmailNotVerifiedActivity extends ArchiActivity {
    private static final String TAG = "EmailNotVerifiedActivity";

    private SignInRequest mLoginInfo;

    @Override
    protected int inflateLayout() {
        return R.layout.activity_email_not_verified;
    }

    @Override
    protected void initLayout() {
        // The id and password typed at sign-in; without them there is nothing to verify.
        mLoginInfo = getIntent().getParcelableExtra("login_info");
        if (mLoginInfo == null)
            finish();
    }

    @OnClick(R.id.verify_email_again)
    public void clickVerifyAgain() {
        showProgressBar();
        MemberRouter.api()
                .verifyEmail(mLoginInfo)
                .enqueue(new Callback<ArchiResponse>() {
                    @Override
                    public void onResponse(Call<ArchiResponse> call, Response<ArchiResponse> response) {
                        hideProgressBar();
                        ArchiResponse result = response.body();
                        // Only status 200 moves on; anything else leaves the screen as it is.
                        if (result != null && result.getStatus() == 200) {
                            showVerificationSent();
                        } else {
                            Log.i(TAG, "E-mail Verification Failed: " + (result != null ? result.toString() : response.code()));
                        }
                    }

                    @Override
                    public void onFailure(Call<ArchiResponse> call, Throwable t) {
                        hideProgressBar();
                        Log.i(TAG, "E-mail Verification Error: " + t.getMessage() + "\n" + t.getLocalizedMessage());
                    }
                });
    }

    private void showVerificationSent() {
        startActivity(new Intent(this, EmailSentActivity.class));
        finish();
    }
}
