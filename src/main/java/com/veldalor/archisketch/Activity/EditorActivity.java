package com.veldalor.archisketch.Activity;

import android.content.Intent;

import com.veldalor.archisketch.Api.Models.FloorPlanModel;
import com.veldalor.archisketch.R;
import com.veldalor.archisketch.Utils.ArchisketchWebView;
import com.veldalor.archisketch.Utils.DBHelper;

/**
 * Edits one floor plan in the editor page. The page posts the edited plan, which is saved as a new
 * row before the screen closes with RESULT_OK.
 */
public class EditorActivity extends ArchiActivity {

    private ArchisketchWebView mWebView;

    @Override
    protected int inflateLayout() {
        return R.layout.activity_editor;
    }

    @Override
    protected void initLayout() {
        Intent intent = getIntent();
        FloorPlanModel model = intent.getParcelableExtra("floorplan_info");

        // The WebView's context must be this activity: the page's end of loading calls
        // hideProgressBar on it.
        mWebView = findViewById(R.id.webview);
        mWebView.initialize("edit", model.getDataCaptured());
        mWebView.showPage();

        showProgressBar();
    }

    /**
     * msg is the page's message: {title, jsonData, imageData: {original, thumnail}}.
     */
    @Override
    public void handleMessage(String msg) {
        new DBHelper(this).insertFloorplan(msg);
        setResult(RESULT_OK);
        finish();
    }
}
