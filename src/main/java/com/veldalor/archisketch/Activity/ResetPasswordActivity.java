/*
 * Asks the server to start a password reset for the typed e-mail and moves on to
 * PWResetCompleteActivity when that succeeds. clickVerification checks only that the field is not
 * empty, shows the progress bar and enqueues the resetPW call, and both callbacks hide the bar
 * again. A body with status 200 opens the completion screen and finishes this one, while the two
 * known error codes show the server's message under the field.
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

public class ResetPasswordActivity extends ArchiActivity {
    private static final String TAG = "ResetPasswordActivity";

    /**
     * This field, like the click handler below, is bound by ResetPasswordActivity_ViewBinding.
     */
    @BindView(R.id.reset_pw_email)
    EditText resetEmail;

    @BindView(R.id.reset_pw_message)
    TextView errorMessage;

    @Override
    protected int inflateLayout() {
        return R.layout.activity_reset_password;
    }

    @Override
    protected void initLayout() {
        mToolbarTitle.setText(R.string.title_resetpassword);
    }

    @OnClick(R.id.find_password_verification)
    void clickVerification() {
        String email = resetEmail.getText().toString();
        if (email.isEmpty()) {
            // Only a zero-length string is rejected; whitespace counts as input.
            errorMessage.setText("You didn't give any e-mail address");
        } else {
            showProgressBar();
            // On Android, Retrofit's enqueue delivers its callbacks on the main thread, so the
            // views can be changed inside them.
            MemberRouter.api()
                    .resetPW(email, "app")
                    .enqueue(new Callback<ArchiResponse>() {
                        @Override
                        public void onResponse(Call<ArchiResponse> call, Response<ArchiResponse> response) {
                            hideProgressBar();
                            ArchiResponse result = response.body();
                            Log.i(TAG, "result: " + result);
                            // An HTTP error carries no body.
                            if (result == null) {
                                errorMessage.setText(R.string.err_response);
                                return;
                            }
                            // Success is read from the status field in the body, not from the HTTP
                            // code.
                            if(result.getStatus() == 200) {
                                completeResetPassword();
                            } else {
                                // For any other error code, the previous message text stays as it
                                // was.
                                if(result.getError().getCode().equals("auth/user-not-found")) {
                                    errorMessage.setText(result.getError().getMessage());
                                } else if (result.getError().getCode().equals("auth/invalid-email")) {
                                    errorMessage.setText(result.getError().getMessage());
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<ArchiResponse> call, Throwable t) {
                            // A network or parsing failure is only logged, and no message is
                            // shown.
                            hideProgressBar();
                            Log.i(TAG, "Reset Password Error: " + t.getMessage() + "\n" + t.getLocalizedMessage());
                        }
                    });
        }
    }

    private void completeResetPassword() {
        Intent intent = new Intent(this, PWResetCompleteActivity.class);
        startActivity(intent);
        // finish removes this screen, so going back from the completion screen skips it.
        finish();
    }
}
