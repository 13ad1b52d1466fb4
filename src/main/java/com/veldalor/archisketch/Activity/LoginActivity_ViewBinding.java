/*
 * Generated view binding that finds the four login buttons in the activity's layout and routes
 * their clicks to its click handlers through debounced listeners. The constructor binds, and
 * unbind clears every listener and view reference before letting the base binding unbind.
 * Unbinding twice throws.
 */
package com.veldalor.archisketch.Activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veldalor.archisketch.R;

public class LoginActivity_ViewBinding extends ArchiActivity_ViewBinding {
    /**
     * Cleared by unbind; a null target marks the bindings as already released.
     */
    private LoginActivity target;

    private View signGoogleView;
    private View signFacebookView;
    private View loginSignupView;
    private View loginSigninView;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        // Uses the window's decor view as the root, so the whole activity layout is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView throws when the id is absent; the quoted method name appears in that
        // error message.
        view = Utils.findRequiredView(source, R.id.sign_google, "method 'clickGoogle'");
        signGoogleView = view;
        // The debouncing listener ignores further clicks until its reset runs on the main thread,
        // so a double tap does not start sign-in twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickGoogle();
            }
        });

        view = Utils.findRequiredView(source, R.id.sign_facebook, "method 'clickFaceBook'");
        signFacebookView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickFaceBook();
            }
        });

        view = Utils.findRequiredView(source, R.id.login_signup, "method 'clickSignUp'");
        loginSignupView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickSignUp();
            }
        });

        view = Utils.findRequiredView(source, R.id.login_signin, "method 'clickSignIn'");
        loginSigninView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickSignIn();
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind fails fast instead of clearing views that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        signGoogleView.setOnClickListener(null);
        signGoogleView = null;
        signFacebookView.setOnClickListener(null);
        signFacebookView = null;
        loginSignupView.setOnClickListener(null);
        loginSignupView = null;
        loginSigninView.setOnClickListener(null);
        loginSigninView = null;

        // Base bindings are released last, after this class's listeners.
        super.unbind();
    }
}
