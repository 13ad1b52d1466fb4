package com.veldalor.archisketch.Activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.veldalor.archisketch.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Finds the pager and the tab strip by id in the activity's view tree, stores them in the
 * activity's fields, and clears them again on unbind before the base-class unbind. The
 * one-argument constructor uses the window's decor view as the search root.
 */
public class ProductListActivity_ViewBinding extends ArchiActivity_ViewBinding {
    private ProductListActivity target;

    @UiThread
    public ProductListActivity_ViewBinding(ProductListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ProductListActivity_ViewBinding(ProductListActivity target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another class, so a
        // mismatched layout fails here at bind time.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.product_viewpager, "field 'mViewPager'", ViewPager.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.product_tablayout, "field 'mTabLayout'", TabLayout.class);
    }

    @Override
    public void unbind() {
        ProductListActivity target = this.target;
        // Because target is set to null below, a second unbind throws here instead of passing
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;
        target.mViewPager = null;
        target.mTabLayout = null;

        super.unbind();
    }
}
