/*
 * Shows the activity_reset_password_done layout. Tapping main_after_reset opens FloorPlanActivity
 * and finishes this screen so Back does not return here. initLayout has nothing to set up.
 */
package com.veldalor.archisketch.Activity;

import android.content.Intent;

import butterknife.OnClick;

import com.veldalor.archisketch.R;

public class PWResetCompleteActivity extends ArchiActivity {

    @OnClick(R.id.main_after_reset)
    public void clickGoToMain() {
        startActivity(new Intent(mActivity, FloorPlanActivity.class));
        finish();
    }
    @Override
    protected int inflateLayout() { return R.layout.activity_reset_password_done; }
    @Override
    protected void initLayout() { }
}
