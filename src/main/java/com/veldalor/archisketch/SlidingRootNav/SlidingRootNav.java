package com.veldalor.archisketch.SlidingRootNav;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * One layout holding the side menu and the activity's content on top of it. Opening shows the menu
 * and moves the content aside by the menu's width; closing moves it back and hides the menu.
 */
public class SlidingRootNav extends FrameLayout {

    private View mMenuView;
    private View mContentView;
    private int mMenuWidth;
    private boolean isMenuOpened;
    private boolean isContentClickableWhenMenuOpened;

    SlidingRootNav(Context context, View menuView, View contentView, int menuWidth, boolean contentClickableWhenMenuOpened) {
        super(context);
        mMenuView = menuView;
        mContentView = contentView;
        mMenuWidth = menuWidth;
        isContentClickableWhenMenuOpened = contentClickableWhenMenuOpened;

        // The menu goes first so the content is drawn over it. The content keeps its own layout
        // params from setContentView.
        addView(menuView, new LayoutParams(menuWidth, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(contentView);
    }

    /**
     * The layout that holds both the menu and the content.
     */
    public ViewGroup getLayout() {
        return this;
    }

    public boolean isMenuOpened() {
        return isMenuOpened;
    }

    public void openMenu() {
        isMenuOpened = true;
        mMenuView.setVisibility(View.VISIBLE);
        mContentView.setTranslationX(mMenuWidth);
    }

    public void closeMenu() {
        isMenuOpened = false;
        mContentView.setTranslationX(0);
        mMenuView.setVisibility(View.INVISIBLE);
    }

    /**
     * True while the menu is open, the content is not clickable and the touch lands on the content.
     */
    private boolean isContentBlocked(MotionEvent ev) {
        return isMenuOpened && !isContentClickableWhenMenuOpened && ev.getX() >= mMenuWidth;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The content's own views never see a touch while they are blocked.
        return isContentBlocked(ev) || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (isContentBlocked(ev)) {
            // A tap on the blocked content closes the menu, the toolbar's toggle included.
            if (ev.getActionMasked() == MotionEvent.ACTION_UP) closeMenu();
            return true;
        }
        return super.onTouchEvent(ev);
    }
}
