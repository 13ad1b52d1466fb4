/*
 * Connects SigninActivity to its layout: looks up the id and password fields and attaches click
 * handlers for the find-password and OK views under a given root view. It keeps the clicked views
 * so that unbind can detach their listeners and clear every reference. unbind may be called only
 * once per binding.
 */
package com.veldalor.archisketch.Activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veldalor.archisketch.R;

public class SigninActivity_ViewBinding extends ArchiActivity_ViewBinding {
  private SigninActivity target;

  private View signinFindPasswordView;

  private View signinOkView;

  @UiThread
  public SigninActivity_ViewBinding(SigninActivity target) {
    // Without an explicit root, views are searched in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SigninActivity_ViewBinding(final SigninActivity target, View source) {
    super(target, source);

    this.target = target;

    // The description string appears in the exception thrown when the view is missing or has the
    // wrong type.
    target.signinID = Utils.findRequiredViewAsType(source, R.id.login_id, "field 'signinID'", EditText.class);
    target.signinPW = Utils.findRequiredViewAsType(source, R.id.login_pw, "field 'signinPW'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.signin_find_password, "method 'clickFindPassword'");
    signinFindPasswordView = view;
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled, which keeps clickOk from starting two sign-in chains on a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickFindPassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.signin_ok, "method 'clickOk'");
    signinOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickOk();
      }
    });
  }

  @Override
  public void unbind() {
    SigninActivity target = this.target;
    // A second unbind throws because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.signinID = null;
    target.signinPW = null;

    signinFindPasswordView.setOnClickListener(null);
    signinFindPasswordView = null;
    signinOkView.setOnClickListener(null);
    signinOkView = null;

    // The superclass is unbound last, after this class's own views are released.
    super.unbind();
  }
}
