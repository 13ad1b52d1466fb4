/*
 * Shows one stored floor plan passed in the "floorplan_info" extra: its title, plus an
 * ArchisketchWebView started in "view" mode with the plan's captured data. The user can delete the
 * plan from the local "Floorplans" table after confirming, upload it once signed in, open it in
 * EditorActivity, or leave. On delete, the "floorplan_position" extra is handed back in the result
 * so the caller can remove that row, and a successful edit also closes this screen. The WebView is
 * paused and resumed with the activity and torn down in onDestroy.
 */
package com.veldalor.archisketch.Activity;

import android.content.Intent;
import android.util.Log;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.veldalor.archisketch.Api.MemberRouter;
import com.veldalor.archisketch.Api.Models.FloorPlanModel;
import com.veldalor.archisketch.Api.Models.UploadRequest;
import com.veldalor.archisketch.Api.Models.UserProfile;
import com.veldalor.archisketch.R;
import com.veldalor.archisketch.Utils.ArchUtils;
import com.veldalor.archisketch.Utils.ArchisketchWebView;
import com.veldalor.archisketch.Utils.DBHelper;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

public class FloorPlanDetailActivity extends ArchiActivity {
    //region Member Variables
    private static final String TAG = "FloorPlanDetailActivity";
    /**
     * Request code for EditorActivity, matched in onActivityResult.
     */
    public static int REQUEST_EDIT_FLOORPLAN = 3001;

    @BindView(R.id.detail_title) TextView mDetailTitle;
    @BindView(R.id.detail_image) ArchisketchWebView mWebView;

    private int mPosition;
    private String mMode;
    private FloorPlanModel mFloorPlan;
    private DBHelper mDBManager;
    /**
     * Set only after a 200 response, and it lasts only for this activity instance. Later taps show
     * the repeat notice instead of uploading again.
     */
    private boolean isUploaded = false;
    //endregion

    //region ON LIFECYCLE
    @Override
    protected void initLayout() {
        Intent intent = getIntent();
        // Without the plan extra the screen closes before the database helper, position or web
        // view are set up.
        if(intent==null || !intent.hasExtra("floorplan_info")){
            finish();
            return;
        }

        mFloorPlan = intent.getParcelableExtra("floorplan_info");
        if(mFloorPlan == null){
            finish();
            return;
        }

        showProgressBar();

        // Init
        mDBManager = new DBHelper(this);

        // Defaults to -1 when the caller sent no position, and is passed back unchanged on delete.
        mPosition = intent.getIntExtra("floorplan_position", -1);

        String dataCaptured = mFloorPlan.getDataCaptured();

        mMode = "view";
        // initialize must come before showPage, so the page is shown with the mode and captured
        // data already set.
        mWebView.initialize(mMode, dataCaptured);
        mWebView.showPage();

        // Set Title
        mDetailTitle.setText(mFloorPlan.getTitle());
    }

    @Override
    protected int inflateLayout() {
        return R.layout.activity_floorplan_detail;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK from the editor closes this screen; a cancelled edit leaves it open.
        if(requestCode == REQUEST_EDIT_FLOORPLAN){
            if(resultCode == RESULT_OK)
                finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pause the WebView while the screen is hidden; it is released in onDestroy
        if(mWebView != null) mWebView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(mWebView != null) mWebView.onResume();
    }

    /**
     * Blanks the page, pauses, removes child views, then destroys. Setting the field to null makes
     * the onPause and onResume guards skip it afterwards.
     */
    private void destroyWebView(){
        if(mWebView != null){
            // Load a blank page before destroying the WebView
            mWebView.loadUrl("about:blank");
            mWebView.onPause();
            mWebView.removeAllViews();
            mWebView.destroy();
            mWebView = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroyWebView();
    }

    //endregion

    //region BUTTON CLICK
    @OnClick(R.id.detail_layout_delete)
    public void clickDelete() {
        DialogNotice.OnResultListener listener = new DialogNotice.OnResultListener() {
            @Override
            public void onDialogDismiss() {
            }

            @Override
            public void onDialogResult(boolean isOK) {
                if(isOK){
                    // Rows in the Floorplans table are addressed by the plan's creation date.
                    mDBManager.deleteItem("Floorplans", mFloorPlan.getDateCreated());

                    Intent intent = new Intent();
                    intent.putExtra("floorplan_position", mPosition);
                    // Returns FloorPlanActivity's delete result code with the position from the
                    // launch intent, so the caller knows which row was removed.
                    setResult(FloorPlanActivity.REQUEST_FLOORPLAN_DETAIL_RESULT_DELETE, intent);

                    finish();
                }
            }
        };
        ArchUtils.showDialogTwoButtonNotice(getSupportFragmentManager(), listener, R.drawable.i_warning, getString(R.string.dialog_button_cancel),
                getString(R.string.dialog_button_ok), getString(R.string.dialog_delete));
    }

    @OnClick(R.id.detail_layout_upload)
    public void clickUpload() {
        // Check Login
        if(UserProfile.getInstance() == null){
            DialogNotice.OnResultListener listener = new DialogNotice.OnResultListener() {
                @Override
                public void onDialogDismiss() {
                }

                @Override
                public void onDialogResult(boolean isOK) {
                    if (isOK) {
                        // Login View
                        startActivity(new Intent(mActivity, LoginActivity.class));
                    }
                }
            };
            ArchUtils.showDialogTwoButtonNotice(getSupportFragmentManager(), listener, R.drawable.i_warning, getString(R.string.dialog_button_cancel),
                    getString(R.string.dialog_button_signin), getString(R.string.dialog_account_not_active));
            return;
        }

        // Call API - Upload FloorPlan
        if(!isUploaded) {
            showProgressBar();

            // apiAWS
            int pidUser = UserProfile.getInstance().getPidUser();
            String title = mFloorPlan.getTitle();
            // The thumbnail, not the full image, is what is sent as the image field.
            String image = mFloorPlan.getThumbnail();
            String dataCaptured = mFloorPlan.getDataCaptured();
            String dateCreated = mFloorPlan.getDateCreated();
            String dateUpdated = mFloorPlan.getDateCreated();
            UploadRequest request = new UploadRequest(pidUser, title, image, dataCaptured, dateCreated, dateUpdated);
            // enqueue runs the request asynchronously, and each callback hides the progress bar
            // shown just above.
            MemberRouter.apiAWS().uploadFloorplan(request).enqueue(new retrofit2.Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    Log.i(TAG, "Upload result code: " + response.code());
                    hideProgressBar();
                    // Only exactly 200 counts as success. For example, a 201 or 204 shows the
                    // failure dialog and leaves isUploaded false, so another tap retries.
                    if (response.code() == 200) {
                        isUploaded = true;
                        ArchUtils.showDialogNotice(getSupportFragmentManager(), null, R.drawable.i_warning,
                                getString(R.string.dialog_button_ok), getString(R.string.dialog_upload_ok));
                    } else {
                        Log.i(TAG, "Upload Error: " + response.message());
                        ArchUtils.showDialogNotice(getSupportFragmentManager(), null, R.drawable.i_warning,
                                getString(R.string.dialog_button_ok), getString(R.string.dialog_upload_ko));
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable e) {
                    // Reached when no HTTP response arrives, such as on a network error.
                    // isUploaded stays false, so the upload can be tried again.
                    Log.i(TAG, "Upload Error: " + e.getMessage() + "\n" + e.getLocalizedMessage());
                    hideProgressBar();
                    ArchUtils.showDialogNotice(getSupportFragmentManager(), null, R.drawable.i_warning,
                            getString(R.string.dialog_button_ok), getString(R.string.dialog_upload_ko));
                }
            });
        } else {
            ArchUtils.showDialogNotice(getSupportFragmentManager(), null, R.drawable.i_warning,
                    getString(R.string.dialog_button_ok), getString(R.string.dialog_upload_repeat));
        }
    }

    @OnClick(R.id.detail_layout_edit)
    public void clickEdit() {
        Intent intent = new Intent(getApplicationContext(), EditorActivity.class);
        // The editor gets the same model, and its result code comes back through onActivityResult
        // under REQUEST_EDIT_FLOORPLAN.
        intent.putExtra("floorplan_info", mFloorPlan);
        startActivityForResult(intent, REQUEST_EDIT_FLOORPLAN);
    }

    @OnClick(R.id.detail_layout_exit)
    public void clickExit() {
        finish();
    }
    //endregion
}
