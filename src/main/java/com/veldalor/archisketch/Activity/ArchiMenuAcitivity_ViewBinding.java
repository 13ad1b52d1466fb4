/*
 * Binds ArchiMenuAcitivity's view fields and click handlers from a given root view and removes
 * them again in unbind. Every lookup is optional: if an id is missing from the root, the field is
 * left null and no listener is attached, so the same class can bind both the activity layout and
 * the menu layout. Each view that gets a listener is kept in its own field, so unbind can detach
 * it later.
 */
package com.veldalor.archisketch.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veldalor.archisketch.R;

public class ArchiMenuAcitivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; once it is null, the binding is spent.
   */
  private ArchiMenuAcitivity target;

  private View menuFloorClickView;

  private View measurementClickView;

  private View productClickView;

  private View logoutClickView;

  private View profileClickView;

  /**
   * When no root is given, binds against the window's decor view, which covers the whole activity
   * hierarchy.
   */
  @UiThread
  public ArchiMenuAcitivity_ViewBinding(ArchiMenuAcitivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ArchiMenuAcitivity_ViewBinding(final ArchiMenuAcitivity target, View source) {
    this.target = target;

    View view;
    // The toolbar views are optional lookups, so a layout without them simply sets these fields to
    // null.
    target.mToolbar = Utils.findOptionalViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mToolbarList = Utils.findOptionalViewAsType(source, R.id.toolbar_list, "field 'mToolbarList'", ImageView.class);
    target.mToolbarCard = Utils.findOptionalViewAsType(source, R.id.toolbar_card, "field 'mToolbarCard'", ImageView.class);
    // A menu item that is both a field and a click target is found once, cast into its field, and
    // given a listener only if it is present.
    view = source.findViewById(R.id.menu_floor);
    target.mMenuFloor = Utils.castView(view, R.id.menu_floor, "field 'mMenuFloor'", TextView.class);
    if (view != null) {
      menuFloorClickView = view;
      // The debouncing listener drops further taps until its re-enable message has run on the main
      // thread, so a quick double tap cannot open two screens.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.clickMenuFloor();
        }
      });
    }
    view = source.findViewById(R.id.menu_measurement);
    target.mMenuMeasurement = Utils.castView(view, R.id.menu_measurement, "field 'mMenuMeasurement'", TextView.class);
    if (view != null) {
      measurementClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.clickMenuMeasurement();
        }
      });
    }
    // The product item has a click handler but no field, so only its click view is kept.
    view = source.findViewById(R.id.menu_product);
    if (view != null) {
      productClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.clickMenuProduct();
        }
      });
    }
    target.mMenuVersion = Utils.findOptionalViewAsType(source, R.id.menu_version, "field 'mMenuVersion'", TextView.class);
    target.mProfileImage = Utils.findOptionalViewAsType(source, R.id.profile_image, "field 'mProfileImage'", ImageView.class);
    target.mProfileName = Utils.findOptionalViewAsType(source, R.id.profile_name, "field 'mProfileName'", TextView.class);
    target.mProfileNation = Utils.findOptionalViewAsType(source, R.id.profile_nation, "field 'mProfileNation'", TextView.class);
    target.mProfileJob = Utils.findOptionalViewAsType(source, R.id.profile_job, "field 'mProfileJob'", TextView.class);
    view = source.findViewById(R.id.menu_logout);
    target.mProfileLogout = Utils.castView(view, R.id.menu_logout, "field 'mProfileLogout'", TextView.class);
    if (view != null) {
      logoutClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.clickLogout();
        }
      });
    }
    view = source.findViewById(R.id.menu_layout_profile);
    if (view != null) {
      profileClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.clickSign();
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    ArchiMenuAcitivity target = this.target;
    // A second call to unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is set to null, so the activity no longer holds views from this hierarchy.
    target.mToolbar = null;
    target.mToolbarList = null;
    target.mToolbarCard = null;
    target.mMenuFloor = null;
    target.mMenuMeasurement = null;
    target.mMenuVersion = null;
    target.mProfileImage = null;
    target.mProfileName = null;
    target.mProfileNation = null;
    target.mProfileJob = null;
    target.mProfileLogout = null;

    // Listeners are removed only from views that were found during binding.
    if (menuFloorClickView != null) {
      menuFloorClickView.setOnClickListener(null);
      menuFloorClickView = null;
    }
    if (measurementClickView != null) {
      measurementClickView.setOnClickListener(null);
      measurementClickView = null;
    }
    if (productClickView != null) {
      productClickView.setOnClickListener(null);
      productClickView = null;
    }
    if (logoutClickView != null) {
      logoutClickView.setOnClickListener(null);
      logoutClickView = null;
    }
    if (profileClickView != null) {
      profileClickView.setOnClickListener(null);
      profileClickView = null;
    }
  }
}
