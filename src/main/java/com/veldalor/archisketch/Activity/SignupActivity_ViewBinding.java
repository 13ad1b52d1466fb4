/*
 * Connects SignupActivity to its layout: assigns the checkbox, both spinners and the four text
 * fields, and attaches debounced click handlers for the checkbox, the terms text and the OK view.
 * The checkbox is looked up once and serves both as a field and as a click target. The clickable
 * views are kept so that unbind can detach their listeners, null every target field and then
 * unbind the superclass. unbind throws if it is called a second time.
 */
package com.veldalor.archisketch.Activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veldalor.archisketch.R;

public class SignupActivity_ViewBinding extends ArchiActivity_ViewBinding {
  private SignupActivity target;

  private View signupTermsCheckView;

  private View signupTermsTextView;

  private View signupOkView;

  @UiThread
  public SignupActivity_ViewBinding(SignupActivity target) {
    // Without an explicit root, lookups run against the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignupActivity_ViewBinding(final SignupActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // A single lookup serves both the field and the handler, and castView then checks that the
    // view really is a CheckBox.
    view = Utils.findRequiredView(source, R.id.signup_terms_check, "field 'mCheckBoxTerms' and method 'clickTermsAgreed'");
    target.mCheckBoxTerms = Utils.castView(view, R.id.signup_terms_check, "field 'mCheckBoxTerms'", CheckBox.class);
    signupTermsCheckView = view;
    // Clicking the checkbox routes to clickTermsAgreed, which repaints its drawable.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickTermsAgreed();
      }
    });
    // Each required lookup throws with the quoted field name if the id is absent from the layout.
    target.mJobSelector = Utils.findRequiredViewAsType(source, R.id.signup_job_selector, "field 'mJobSelector'", Spinner.class);
    target.mCountrySelector = Utils.findRequiredViewAsType(source, R.id.signup_country_selector, "field 'mCountrySelector'", Spinner.class);
    target.mFirstName = Utils.findRequiredViewAsType(source, R.id.signup_firstname, "field 'mFirstName'", EditText.class);
    target.mLastName = Utils.findRequiredViewAsType(source, R.id.signup_lastname, "field 'mLastName'", EditText.class);
    target.mEmail = Utils.findRequiredViewAsType(source, R.id.signup_email, "field 'mEmail'", EditText.class);
    target.mPW = Utils.findRequiredViewAsType(source, R.id.signup_pw, "field 'mPW'", EditText.class);
    // The terms text view is kept only as a click target and is not assigned to any field.
    view = Utils.findRequiredView(source, R.id.signup_terms_text, "method 'clickTerms'");
    signupTermsTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickTerms();
      }
    });
    view = Utils.findRequiredView(source, R.id.signup_ok, "method 'clickOk'");
    signupOkView = view;
    // Debouncing drops a repeat tap on OK that arrives before the first is handled, so a double
    // tap does not post the sign-up twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickOk();
      }
    });
  }

  @Override
  public void unbind() {
    SignupActivity target = this.target;
    // Clearing target on the first call is what makes a second unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCheckBoxTerms = null;
    target.mJobSelector = null;
    target.mCountrySelector = null;
    target.mFirstName = null;
    target.mLastName = null;
    target.mEmail = null;
    target.mPW = null;

    // Listeners are removed before the references are dropped so the views no longer call into the
    // activity.
    signupTermsCheckView.setOnClickListener(null);
    signupTermsCheckView = null;
    signupTermsTextView.setOnClickListener(null);
    signupTermsTextView = null;
    signupOkView.setOnClickListener(null);
    signupOkView = null;

    super.unbind();
  }
}
