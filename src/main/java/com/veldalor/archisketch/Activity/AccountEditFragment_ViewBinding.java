/*
 * Connects AccountEditFragment's annotated view fields and its Complete click handler to views in
 * the fragment's layout, then disconnects them again. The constructor looks up each required view
 * by id and fails if one is missing or has the wrong type. It wires a debounced listener on
 * setting_edit_complete to clickComplete. unbind nulls the fields and removes that listener.
 */
package com.veldalor.archisketch.Activity;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veldalor.archisketch.R;

public class AccountEditFragment_ViewBinding implements Unbinder {
  private AccountEditFragment target;

  private View completeView;

  @UiThread
  public AccountEditFragment_ViewBinding(final AccountEditFragment target, View source) {
    this.target = target;

    target.mEditFirstName = Utils.findRequiredViewAsType(source, R.id.profile_firstname, "field 'mEditFirstName'", EditText.class);
    target.mEditLastName = Utils.findRequiredViewAsType(source, R.id.profile_lastname, "field 'mEditLastName'", EditText.class);
    target.mTextEmail = Utils.findRequiredViewAsType(source, R.id.profile_email, "field 'mTextEmail'", TextView.class);
    target.mJobSelector = Utils.findRequiredViewAsType(source, R.id.profile_job_selector, "field 'mJobSelector'", Spinner.class);
    target.mCountrySelector = Utils.findRequiredViewAsType(source, R.id.profile_country_selector, "field 'mCountrySelector'", Spinner.class);
    // The button is kept only here, not on the fragment, so unbind can still detach its listener.
    View view = Utils.findRequiredView(source, R.id.setting_edit_complete, "method 'clickComplete'");
    completeView = view;
    // The debouncing listener drops rapid repeat taps, so a double tap does not call clickComplete
    // twice at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickComplete();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountEditFragment target = this.target;
    // Clearing target first makes a second unbind fail immediately instead of touching
    // already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditFirstName = null;
    target.mEditLastName = null;
    target.mTextEmail = null;
    target.mJobSelector = null;
    target.mCountrySelector = null;

    completeView.setOnClickListener(null);
    completeView = null;
  }
}
