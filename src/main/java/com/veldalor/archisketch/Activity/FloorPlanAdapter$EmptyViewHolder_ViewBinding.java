/*
 * Fills an EmptyViewHolder's single text field from the empty-page layout. unbind clears it and
 * throws if called a second time.
 */
package com.veldalor.archisketch.Activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veldalor.archisketch.R;

public class FloorPlanAdapter$EmptyViewHolder_ViewBinding implements Unbinder {
  private FloorPlanAdapter.EmptyViewHolder target;

  @UiThread
  public FloorPlanAdapter$EmptyViewHolder_ViewBinding(FloorPlanAdapter.EmptyViewHolder target,
      View source) {
    this.target = target;

    // empty_text is required, so a layout without it fails when the holder is built rather than
    // later when its text is set.
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'mTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FloorPlanAdapter.EmptyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextView = null;
  }
}
