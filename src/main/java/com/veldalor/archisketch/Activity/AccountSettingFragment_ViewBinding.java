/*
 * Binds AccountSettingFragment's two TextView fields and its verification-row click handler to
 * views found by id. It fails at once if any of them is missing or has the wrong type. unbind
 * reverses this by nulling the fields and removing the click listener, and throws if called a
 * second time.
 */
package com.veldalor.archisketch.Activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veldalor.archisketch.R;

public class AccountSettingFragment_ViewBinding implements Unbinder {
  private AccountSettingFragment target;

  private View verificationView;

  @UiThread
  public AccountSettingFragment_ViewBinding(final AccountSettingFragment target, View source) {
    this.target = target;

    target.mVerification = Utils.findRequiredViewAsType(source, R.id.account_verification, "field 'mVerification'", TextView.class);
    target.mEmail = Utils.findRequiredViewAsType(source, R.id.account_email, "field 'mEmail'", TextView.class);
    // The row is held only by this class, not by the fragment, so unbind can detach the listener
    // it sets here.
    View view = Utils.findRequiredView(source, R.id.setting_account_verification, "method 'clickVerification'");
    verificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickVerification();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountSettingFragment target = this.target;
    // A null target means unbind already ran, so a repeated call fails instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVerification = null;
    target.mEmail = null;

    verificationView.setOnClickListener(null);
    verificationView = null;
  }
}
