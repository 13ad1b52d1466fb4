/*
 * Connects the verify-again button in the activity's view tree to
 * EmailNotVerifiedActivity.clickVerifyAgain, on top of what the parent binding sets up, and
 * removes that link on unbind. The one-argument constructor binds against the window's decor view.
 * Unbind may run only once: it drops the target and the view reference, then releases the parent
 * binding last.
 */
package com.veldalor.archisketch.Activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veldalor.archisketch.R;

public class EmailNotVerifiedActivity_ViewBinding extends ArchiActivity_ViewBinding {
    private EmailNotVerifiedActivity target;

    private View verifyEmailAgainView;

    @UiThread
    public EmailNotVerifiedActivity_ViewBinding(EmailNotVerifiedActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EmailNotVerifiedActivity_ViewBinding(final EmailNotVerifiedActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.verify_email_again, "method 'clickVerifyAgain'");
        verifyEmailAgainView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickVerifyAgain();
            }
        });
    }

    @Override
    public void unbind() {
        // target also serves as the bound flag, so a second unbind throws instead of clearing
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;


        verifyEmailAgainView.setOnClickListener(null);
        verifyEmailAgainView = null;

        super.unbind();
    }
}
