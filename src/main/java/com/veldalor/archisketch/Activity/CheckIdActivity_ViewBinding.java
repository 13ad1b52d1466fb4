/*
 * Binds CheckIdActivity's e-mail field, message text and verification button on top of the base
 * ArchiActivity bindings, and releases them in reverse order.
 */
package com.veldalor.archisketch.Activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veldalor.archisketch.R;

public class CheckIdActivity_ViewBinding extends ArchiActivity_ViewBinding {
  private CheckIdActivity target;

  private View findPasswordVerificationView;

  @UiThread
  public CheckIdActivity_ViewBinding(CheckIdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckIdActivity_ViewBinding(final CheckIdActivity target, View source) {
    // The base bindings are made first, so inherited fields are set before this screen's own.
    super(target, source);

    this.target = target;

    // These are required lookups that throw if the layout lacks the id, so the layout must contain
    // all three views.
    target.resetEmail = Utils.findRequiredViewAsType(source, R.id.reset_pw_email, "field 'resetEmail'", EditText.class);
    target.errorMessage = Utils.findRequiredViewAsType(source, R.id.reset_pw_message, "field 'errorMessage'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.find_password_verification, "method 'clickVerification'");
    findPasswordVerificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickVerification();
      }
    });
  }

  @Override
  public void unbind() {
    CheckIdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.resetEmail = null;
    target.errorMessage = null;

    findPasswordVerificationView.setOnClickListener(null);
    findPasswordVerificationView = null;

    // The base class unbinds last, after this level's fields and listener have been cleared.
    super.unbind();
  }
}
