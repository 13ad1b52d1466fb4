package com.veldalor.archisketch.Activity;

import com.veldalor.archisketch.R;

/**
 * Shown when a sign-in finds the e-mail not yet verified. Like the screen after sign-up, it asks
 * the server to send the verification e-mail for "login_info", then shows EmailSentActivity.
 */
public class EmailNotVerifiedActivity extends SignUpCompleteActivity {

    @Override
    protected int inflateLayout() {
        return R.layout.activity_email_not_verified;
    }

    public void clickVerifyAgain() {
        clickConfirmEmail();
    }
}
