/*
 * Base activity that subclasses extend by supplying a layout id and a layout-initialising hook.
 * onCreate sets the content view. setContentView binds views, installs an optional toolbar as the
 * action bar with an empty title, then calls initLayout, so bound views are ready there. It also
 * maps the home button to back, and offers a lazily built progress overlay that blocks touches
 * while visible.
 */
package com.veldalor.archisketch.Activity;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.veldalor.archisketch.R;

public abstract class ArchiActivity extends AppCompatActivity {

    /**
     * Marked optional so layouts without these ids still bind; the fields stay null then.
     */
    @BindView(R.id.toolbar) @Nullable Toolbar mToolbar;
    @BindView(R.id.toolbar_title) @Nullable TextView mToolbarTitle;

    protected Activity mActivity;
    private ProgressBar mProgressBar;

    protected abstract int inflateLayout();
    protected abstract void initLayout();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(inflateLayout());
        // Assigned only after setContentView returns, so initLayout runs while mActivity is still
        // null.
        mActivity = this;
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        ButterKnife.bind(this);

        if(mToolbar != null) {
            setSupportActionBar(mToolbar);
            ActionBar actionBar = getSupportActionBar();
            if(actionBar != null) {
                actionBar.setTitle("");
            }
        }

        initLayout();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Empty here; subclasses may override it.
     */
    public void handleMessage(String msg) {

    }

    /**
     * The overlay is built once: a full-size, centered RelativeLayout added on top of the window's
     * root view. Later calls only make it visible again. FLAG_NOT_TOUCHABLE makes the window
     * ignore touches until hideProgressBar clears it.
     */
    public void showProgressBar() {
        // progress indicator
        if (mProgressBar == null) {
            mProgressBar = new ProgressBar(this, null, android.R.attr.progressBarStyle);
            mProgressBar.getIndeterminateDrawable().setColorFilter( ContextCompat.getColor(this,R.color.colorAccent), PorterDuff.Mode.MULTIPLY);

            RelativeLayout layout = new RelativeLayout(this);
            layout.setGravity(Gravity.CENTER);
            layout.addView(mProgressBar);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            ViewGroup rootContainer = (ViewGroup) findViewById(android.R.id.content).getRootView();
            rootContainer.addView(layout, params);

            mProgressBar.setIndeterminate(true);
        }
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        mProgressBar.setVisibility(View.VISIBLE);
    }

    public void hideProgressBar() {
        // isShown is false when the bar or a parent is hidden. Calling this with nothing showing
        // therefore leaves the window flags untouched.
        if(mProgressBar != null && mProgressBar.isShown()) {
            mProgressBar.setVisibility(View.GONE);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }

    public boolean isShownProgressBar() {
        return (mProgressBar!= null && mProgressBar.isShown());
    }
}
