/*
 * Binds FloorPlanDetailActivity's web view and title fields and attaches debounced click listeners
 * to its delete, upload, edit and exit controls, each required in the layout. The parent
 * ArchiActivity_ViewBinding constructor is called first with the same target and source, and its
 * unbind is called last, after this class has cleared its own fields and listeners.
 */
package com.veldalor.archisketch.Activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veldalor.archisketch.R;
import com.veldalor.archisketch.Utils.ArchisketchWebView;

public class FloorPlanDetailActivity_ViewBinding extends ArchiActivity_ViewBinding {
  private FloorPlanDetailActivity target;

  private View layoutDeleteView;

  private View layoutUploadView;

  private View layoutEditView;

  private View layoutExitView;

  @UiThread
  public FloorPlanDetailActivity_ViewBinding(FloorPlanDetailActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FloorPlanDetailActivity_ViewBinding(final FloorPlanDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Required lookups throw when an id is missing or has another type, so a layout lacking any of
    // these views fails at bind time.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.detail_image, "field 'mWebView'", ArchisketchWebView.class);
    target.mDetailTitle = Utils.findRequiredViewAsType(source, R.id.detail_title, "field 'mDetailTitle'", TextView.class);
    // Each control is kept in a field only so its listener can be detached in unbind. The
    // debounced listener ignores a second click that arrives immediately after the first.
    view = Utils.findRequiredView(source, R.id.detail_layout_delete, "method 'clickDelete'");
    layoutDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickDelete();
      }
    });
    view = Utils.findRequiredView(source, R.id.detail_layout_upload, "method 'clickUpload'");
    layoutUploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickUpload();
      }
    });
    view = Utils.findRequiredView(source, R.id.detail_layout_edit, "method 'clickEdit'");
    layoutEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEdit();
      }
    });
    view = Utils.findRequiredView(source, R.id.detail_layout_exit, "method 'clickExit'");
    layoutExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickExit();
      }
    });
  }

  @Override
  public void unbind() {
    FloorPlanDetailActivity target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.mDetailTitle = null;

    layoutDeleteView.setOnClickListener(null);
    layoutDeleteView = null;
    layoutUploadView.setOnClickListener(null);
    layoutUploadView = null;
    layoutEditView.setOnClickListener(null);
    layoutEditView = null;
    layoutExitView.setOnClickListener(null);
    layoutExitView = null;

    // The parent binding is cleared only after this class's own fields and listeners.
    super.unbind();
  }
}
