/*
 * Binds DialogEditTitle's edit field and its OK and Cancel buttons from the dialog's inflated
 * layout, and detaches them in unbind; all three ids are required, so a missing one throws during
 * binding.
 */
package com.veldalor.archisketch.Activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veldalor.archisketch.R;

public class DialogEditTitle_ViewBinding implements Unbinder {
  private DialogEditTitle target;

  private View okView;

  private View cancelView;

  /**
   * Only a root-view constructor exists, since the dialog binds against the layout it inflates
   * itself.
   */
  @UiThread
  public DialogEditTitle_ViewBinding(DialogEditTitle target, View source) {
    this.target = target;

    View view;
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.dialog_edit, "field 'mEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.dialog_ok, "method 'clickOkButton'");
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed on because clickOkButton takes it as a parameter.
        target.clickOkButton(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_cancel, "method 'clickCancel'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickCancel();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogEditTitle target = this.target;
    // Calling unbind a second time throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditText = null;

    // The listeners are removed, so the buttons no longer reference the dialog.
    okView.setOnClickListener(null);
    okView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
