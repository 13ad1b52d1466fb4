package com.veldalor.archisketch.SlidingRootNav;

import android.app.Activity;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.appcompat.widget.Toolbar;

/**
 * Builds a SlidingRootNav around the content an activity set with setContentView. inject() may
 * run again after every new setContentView.
 */
public class SlidingRootNavBuilder {

    /**
     * Width of the menu, which is also how far the content moves when the menu opens.
     */
    private static final int MENU_WIDTH_DP = 240;

    private Activity mActivity;
    private Toolbar mToolbar;
    private boolean isMenuOpened;
    private boolean isContentClickableWhenMenuOpened = true;
    private int mMenuLayoutRes;

    public SlidingRootNavBuilder(Activity activity) {
        mActivity = activity;
    }

    public SlidingRootNavBuilder withToolbarMenuToggle(Toolbar toolbar) {
        mToolbar = toolbar;
        return this;
    }

    public SlidingRootNavBuilder withMenuOpened(boolean opened) {
        isMenuOpened = opened;
        return this;
    }

    public SlidingRootNavBuilder withContentClickableWhenMenuOpened(boolean clickable) {
        isContentClickableWhenMenuOpened = clickable;
        return this;
    }

    public SlidingRootNavBuilder withMenuLayout(@LayoutRes int layoutResId) {
        mMenuLayoutRes = layoutResId;
        return this;
    }

    /**
     * Takes the view setContentView put in android.R.id.content, puts it with the inflated menu
     * into a new SlidingRootNav and makes that the content.
     */
    public SlidingRootNav inject() {
        ViewGroup contentParent = mActivity.findViewById(android.R.id.content);
        View contentView = contentParent.getChildAt(0);
        contentParent.removeView(contentView);

        int menuWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, MENU_WIDTH_DP, mActivity.getResources().getDisplayMetrics());
        View menuView = LayoutInflater.from(mActivity).inflate(mMenuLayoutRes, contentParent, false);

        final SlidingRootNav slidingRootNav = new SlidingRootNav(mActivity, menuView, contentView, menuWidth, isContentClickableWhenMenuOpened);
        contentParent.addView(slidingRootNav, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        if (isMenuOpened) slidingRootNav.openMenu();
        else slidingRootNav.closeMenu();

        if (mToolbar != null) {
            // Replaces the action bar's own navigation listener, so one tap toggles exactly once.
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (slidingRootNav.isMenuOpened()) slidingRootNav.closeMenu();
                    else slidingRootNav.openMenu();
                }
            });
        }

        return slidingRootNav;
    }
}
