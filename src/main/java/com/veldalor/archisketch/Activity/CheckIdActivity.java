/*
 * Screen that sends a password reset request for an entered e-mail address and moves on to a
 * completion screen when the server accepts it. A click on the verification button checks the
 * input, shows the progress overlay, queues the request, and handles the reply in the callback.
 */
package com.veldalor.archisketch.Activity;

import android.content.Intent;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.veldalor.archisketch.Api.MemberRouter;
import com.veldalor.archisketch.Api.Models.ArchiResponse;
import com.veldalor.archisketch.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CheckIdActivity extends ArchiActivity {
    private static final String TAG = "CheckIdActivity";
    @BindView(R.id.reset_pw_email) EditText resetEmail;
    @BindView(R.id.reset_pw_message) TextView errorMessage;

    @Override
    protected int inflateLayout() {
        return R.layout.activity_reset_password;
    }

    @Override
    protected void initLayout() {
        mToolbarTitle.setText(R.string.title_resetpassword);
    }

    /**
     * An empty field stops here with an inline message, and no request is sent.
     */
    @OnClick(R.id.find_password_verification)
    void clickVerification() {
        String email = resetEmail.getText().toString();
        if (email.isEmpty()) {
            errorMessage.setText("You didn't give any e-mail address");
            return;
        }
        showProgressBar();
        MemberRouter.api().resetPW(email, "app").enqueue(new Callback<ArchiResponse>() {
            @Override
            public void onResponse(Call<ArchiResponse> call, Response<ArchiResponse> response) {
                // The progress overlay is hidden first in both callbacks, so it never stays up
                // after a reply or a failure.
                hideProgressBar();
                ArchiResponse result = response.body();
                Log.i(TAG, "result: "+result);
                // An HTTP error carries no body.
                if (result == null) {
                    errorMessage.setText(R.string.err_response);
                    return;
                }
                // Status 200 means the reset was accepted; the two listed error codes show the
                // server's own message, and any other error code leaves the message text as it
                // was.
                if (result.getStatus() == 200 ) {
                    completeResetPassword();
                } else if (result.getError().getCode().equals("auth/user-not-found")){
                    errorMessage.setText(result.getError().getMessage());
                } else if (result.getError().getCode().equals("auth/invalid-email")) {
                    errorMessage.setText(result.getError().getMessage());
                }
            }

            @Override
            public void onFailure(Call<ArchiResponse> call, Throwable t) {
                hideProgressBar();
                Log.i(TAG, "Reset Password Error: "+t.getMessage()+"\n"+t.getLocalizedMessage());
            }
        });
    }

    /**
     * finish() keeps Back from returning to the form after a successful reset.
     */
    private void completeResetPassword() {
        startActivity(new Intent(CheckIdActivity.this, PWResetCompleteActivity.class));
        finish();
    }
}
