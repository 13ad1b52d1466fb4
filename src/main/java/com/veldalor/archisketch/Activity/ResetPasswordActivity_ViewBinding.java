package com.veldalor.archisketch.Activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veldalor.archisketch.R;

/**
 * Binds the e-mail field and the message text into the activity, and routes clicks on
 * find_password_verification to clickVerification through a debouncing listener. The base-class
 * constructor runs first. unbind clears this class's fields and the click listener before calling
 * the base unbind, and a second unbind throws.
 */
public class ResetPasswordActivity_ViewBinding extends ArchiActivity_ViewBinding {
    private ResetPasswordActivity target;

    private View findPasswordVerificationView;

    @UiThread
    public ResetPasswordActivity_ViewBinding(ResetPasswordActivity target) {
        // With no explicit root, views are looked up in the whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ResetPasswordActivity_ViewBinding(final ResetPasswordActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.resetEmail = Utils.findRequiredViewAsType(source, R.id.reset_pw_email, "field 'resetEmail'", EditText.class);
        target.errorMessage = Utils.findRequiredViewAsType(source, R.id.reset_pw_message, "field 'errorMessage'", TextView.class);
        // This view has no field in the activity, so it is kept in findPasswordVerificationView to
        // remove its listener later.
        view = Utils.findRequiredView(source, R.id.find_password_verification, "method 'clickVerification'");
        findPasswordVerificationView = view;
        // Debouncing drops a repeat tap that arrives right after the first, so one tap sends one
        // reset request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickVerification();
            }
        });
    }

    @Override
    public void unbind() {
        ResetPasswordActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;
        target.resetEmail = null;
        target.errorMessage = null;

        // Clearing the listener drops its reference to the activity.
        findPasswordVerificationView.setOnClickListener( null );
        findPasswordVerificationView = null;

        super.unbind();
    }
}
