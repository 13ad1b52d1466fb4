/*
 * Binds AccountActivity's pager, tab layout and photo view to views in its layout, and wires the
 * change-photo view to changePhoto, after the parent binding has bound its own views. unbind
 * clears these fields and then the parent's bindings.
 */
package com.veldalor.archisketch.Activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veldalor.archisketch.R;
import com.google.android.material.tabs.TabLayout;

public class AccountActivity_ViewBinding extends ArchiActivity_ViewBinding {
  private AccountActivity target;

  private View accountChangePhotoView;

  @UiThread
  public AccountActivity_ViewBinding(AccountActivity target) {
    // Uses the window's decor view as the root searched for each view id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountActivity_ViewBinding(final AccountActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.setting_viewpager, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.setting_tablayout, "field 'mTabLayout'", TabLayout.class);
    target.mProfilePhoto = Utils.findRequiredViewAsType(source, R.id.account_photo, "field 'mProfilePhoto'", ImageView.class);
    // Fails with the given description if the view is missing. The debouncing listener suppresses
    // repeated rapid clicks.
    view = Utils.findRequiredView(source, R.id.account_change_photo, "method 'changePhoto'");
    accountChangePhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changePhoto();
      }
    });
  }

  @Override
  public void unbind() {
    AccountActivity target = this.target;
    // A second unbind throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTabLayout = null;
    target.mProfilePhoto = null;

    accountChangePhotoView.setOnClickListener(null);
    accountChangePhotoView = null;

    super.unbind();
  }
}
