/*
 * Connects TutorialActivity to its layout: assigns the pager, the indicator and the skip view, and
 * sends skip clicks to clickSkip through a debounced listener. unbind detaches that listener,
 * nulls the target's fields and then unbinds the superclass, and it throws if called twice.
 */
package com.veldalor.archisketch.Activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veldalor.archisketch.R;
import com.google.android.material.tabs.TabLayout;

public class TutorialActivity_ViewBinding extends ArchiActivity_ViewBinding {
  private TutorialActivity target;

  private View tutorialSkipView;

  @UiThread
  public TutorialActivity_ViewBinding(TutorialActivity target) {
    // Without an explicit root, lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TutorialActivity_ViewBinding(final TutorialActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.tutorial_viewpager, "field 'mViewPager'", ViewPager.class);
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.tutorial_indicator, "field 'mIndicator'", TabLayout.class);
    View view;
    // The skip view is both a field and a click target, so one lookup is cast to TextView and also
    // kept for unbinding.
    view = Utils.findRequiredView(source, R.id.tutorial_skip, "field 'mSkip' and method 'clickSkip'");
    target.mSkip = Utils.castView(view, R.id.tutorial_skip, "field 'mSkip'", TextView.class);
    tutorialSkipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickSkip();
      }
    });
  }

  @Override
  public void unbind() {
    TutorialActivity target = this.target;
    // target is nulled on the first call, so calling unbind again throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mIndicator = null;
    target.mSkip = null;

    tutorialSkipView.setOnClickListener(null);
    tutorialSkipView = null;

    super.unbind();
  }
}
