package com.veldalor.archisketch.Activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veldalor.archisketch.R;

public class LoginActivity_ViewBinding extends ArchiActivity_ViewBinding {
    private LoginActivity target;

    private View view7f090154;
    private View view7f090153;
    private View view7f0900d7;
    private View view7f0900d6;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.sign_google, "method 'clickGoogle'");
        view7f090154 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickGoogle();
            }
        });

        view = Utils.findRequiredView(source, R.id.sign_facebook, "method 'clickFaceBook'");
        view7f090153 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickFaceBook();
            }
        });

        view = Utils.findRequiredView(source, R.id.login_signup, "method 'clickSignUp'");
        view7f0900d7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickSignUp();
            }
        });

        view = Utils.findRequiredView(source, R.id.login_signin, "method 'clickSignIn'");
        view7f0900d6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickSignIn();
            }
        });
    }

    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        view7f090154.setOnClickListener(null);
        view7f090154 = null;
        view7f090153.setOnClickListener(null);
        view7f090153 = null;
        view7f0900d7.setOnClickListener(null);
        view7f0900d7 = null;
        view7f0900d6.setOnClickListener(null);
        view7f0900d6 = null;

        super.unbind();
    }
}
