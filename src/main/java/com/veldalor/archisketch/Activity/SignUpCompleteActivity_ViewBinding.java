package com.veldalor.archisketch.Activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veldalor.archisketch.R;

/**
 * Routes clicks on confirm_email to clickConfirmEmail through a debouncing listener, on top of
 * whatever the base-class binding sets up. unbind removes that listener and then calls the base
 * unbind.
 */
public class SignUpCompleteActivity_ViewBinding extends ArchiActivity_ViewBinding {
    private SignUpCompleteActivity target;

    /**
     * This is kept only so that unbind can remove its listener.
     */
    private View confirmEmailView;

    @UiThread
    public SignUpCompleteActivity_ViewBinding(SignUpCompleteActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SignUpCompleteActivity_ViewBinding(final SignUpCompleteActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.confirm_email, "method 'clickConfirmEmail'");
        confirmEmailView = view;
        // Debouncing stops a double tap from posting two verification requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickConfirmEmail();
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws here, before it reaches confirmEmailView.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target = null;

        confirmEmailView.setOnClickListener( null );
        confirmEmailView = null;

        super.unbind();
    }
}
