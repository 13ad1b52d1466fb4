/*
 * Shows the email-sent layout, and its one button opens the floor plan list and finishes this
 * screen so Back skips it.
 */
package com.veldalor.archisketch.Activity;

import android.content.Intent;

import butterknife.OnClick;

import com.veldalor.archisketch.R;

public class EmailSentActivity extends ArchiActivity {

    @Override
    protected int inflateLayout() { return R.layout.activity_email_sent; }

    @Override
    protected void initLayout() { }

    @OnClick(R.id.main_after_email)
    public void clickGoToMain() {
        startActivity(new Intent(mActivity, FloorPlanActivity.class));
        finish();
    }

}
