/*
 * Fills ArchiActivity's toolbar and title fields from the view tree and clears them again. The
 * one-argument constructor searches from the window's decor view. Both lookups are optional, so a
 * layout without these ids leaves the fields null instead of failing. unbind nulls both fields and
 * throws on a second call.
 */
package com.veldalor.archisketch.Activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veldalor.archisketch.R;

public class ArchiActivity_ViewBinding implements Unbinder {
  private ArchiActivity target;

  @UiThread
  public ArchiActivity_ViewBinding(ArchiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ArchiActivity_ViewBinding(ArchiActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findOptionalViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mToolbarTitle = Utils.findOptionalViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArchiActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mToolbarTitle = null;
  }
}
