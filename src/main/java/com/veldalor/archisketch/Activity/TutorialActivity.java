/*
 * Shows tutorial pages in a ViewPager fed by TutorialAdapter, with a tab indicator that follows
 * the current page, and lets the user skip out with RESULT_OK.
 */
package com.veldalor.archisketch.Activity;

import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.veldalor.archisketch.R;
import com.google.android.material.tabs.TabLayout;

public class TutorialActivity extends ArchiActivity {

    @BindView(R.id.tutorial_viewpager)
    ViewPager mViewPager;

    @BindView(R.id.tutorial_indicator)
    TabLayout mIndicator;

    @BindView(R.id.tutorial_skip)
    TextView mSkip;

    @Override
    protected int inflateLayout() {
        return R.layout.activity_tutorial;
    }

    @Override
    protected void initLayout() {
        TutorialAdapter adapter = new TutorialAdapter(this);
        mViewPager.setAdapter(adapter);
        // With true, the indicator rebuilds its tabs whenever the adapter's data changes.
        mIndicator.setupWithViewPager(mViewPager, true);
    }

    @OnClick(R.id.tutorial_skip)
    void clickSkip() {

        // Skipping reports the same RESULT_OK as finishing, so the caller cannot tell the two
        // apart.
        setResult(RESULT_OK);
        finish();
    }
}
