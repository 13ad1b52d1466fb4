/*
 * Lists saved floor plans from the local database and lets the user open, edit, delete or upload
 * each one. Each setContentView call rebuilds the screen. It makes a card adapter and a list
 * adapter over the same mList, reloads mList from DBHelper, and decides whether to launch the
 * one-time tutorial or the promotion dialog. Toolbar clicks swap the RecyclerView between the
 * horizontal card adapter and the vertical list adapter, and item actions come back through the
 * adapter and menu listener methods. Detail and tutorial results arrive in onActivityResult, and
 * uploads go through MemberRouter, with isUploading blocking a second request while one is
 * running.
 */
package com.veldalor.archisketch.Activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import butterknife.BindView;
import butterknife.OnClick;

import com.veldalor.archisketch.Api.MemberRouter;
import com.veldalor.archisketch.Api.Models.FloorPlanModel;
import com.veldalor.archisketch.Api.Models.UploadRequest;
import com.veldalor.archisketch.Api.Models.User;
import com.veldalor.archisketch.Api.Models.UserProfile;
import com.veldalor.archisketch.R;
import com.veldalor.archisketch.Utils.ArchUtils;
import com.veldalor.archisketch.Utils.DBHelper;
import com.veldalor.archisketch.Utils.PreferencesManager;
import com.veldalor.archisketch.Utils.StartSnapHelper;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

public class FloorPlanActivity extends ArchiMenuAcitivity implements FloorPlanDialogMenu.ItemClickListener, FloorPlanAdapter.ItemClickListener {
    private static final String TAG = "FloorPlanActivity";

    /**
     * Created in onCreate before setContentView, because setContentView calls requestList, which
     * reads from it.
     */
    private DBHelper mDBManager;
    /**
     * Set while an upload request is in flight and cleared in both Retrofit callbacks, so a later
     * upload can start.
     */
    private boolean isUploading = false;

    /**
     * Request codes and the delete result code used with the detail, editor and tutorial screens.
     * A delete is acted on only when both REQUEST_FLOORPLAN_DETAIL and
     * REQUEST_FLOORPLAN_DETAIL_RESULT_DELETE match.
     */
    public static int REQUEST_FLOORPLAN_DETAIL = 2000;
    public static int REQUEST_FLOORPLAN_DETAIL_RESULT_DELETE = 2001;
    public static int REQUEST_EDIT_FLOORPLAN = 3001;
    public static int REQUEST_TUTROIAL_FINISHED = 4001;

    /**
     * Static, so it outlives this activity instance. Once the promotion is shown, later checks in
     * this class skip it while the process lives, even as the screen is recreated or resumed.
     */
    public static boolean PROMOTION_VISITED = false;

    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;

    @BindView(R.id.text_title)
    TextView mTitle;

    /**
     * Shared by both adapters. When the database returns no plans, it holds one empty
     * FloorPlanModel as a placeholder item, and clickToolbarList treats a first item with a null
     * title as that case.
     */
    ArrayList<FloorPlanModel> mList = new ArrayList<>();
    /**
     * Stays true for this instance once the tutorial is launched. A later setContentView from
     * onResume then finds isFirstStartDone true but still skips the promotion, leaving it to the
     * tutorial's result.
     */
    private boolean isTutorialStarted = false;
    FloorPlanAdapter mCardAdapter;
    FloorPlanAdapter mListAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDBManager = new DBHelper(this);

        // setContentView is overridden below, so this call also builds the list and runs the
        // tutorial or promotion check.
        setContentView(R.layout.activity_menu_list);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Running it on every resume rebuilds the adapters and reloads mList from the database, so
        // changes made in the detail or editor screens appear when the user returns. On first
        // launch, onCreate and onResume both run it.
        setContentView(R.layout.activity_menu_list);
    }

    @Override
    public void setContentView(int aResourceId) {
        // The lines below use mTitle, mRecyclerView and the toolbar views, so they rely on the
        // views being bound once this call returns.
        super.setContentView(aResourceId);

        mTitle.setText(getString(R.string.title_floorplan));

        // Card mode is the starting state: a horizontal layout with the card adapter, snapped by
        // StartSnapHelper.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        mToolbarCard.setSelected(true);
        // Both adapters wrap the same mList instance, so one requestList or deleteList updates the
        // data for either mode.
        mCardAdapter = new FloorPlanAdapter(this, mList, true);
        mListAdapter = new FloorPlanAdapter(this, mList, false);
        mRecyclerView.setAdapter(mCardAdapter);

        SnapHelper startSnapHelper = new StartSnapHelper();
        startSnapHelper.attachToRecyclerView(mRecyclerView);

        mMenuFloor.setSelected(true);

        // requestList notifies only mCardAdapter, which is enough here because that is the adapter
        // just attached.
        requestList();

        // When isFirstStartDone() is false, the tutorial starts and setFirstStartDone is recorded, so the
        // tutorial shows only once. The promotion then waits for the tutorial's RESULT_OK in
        // onActivityResult.
        if (!PreferencesManager.getInstance(this).isFirstStartDone()) {
            startActivityForResult(new Intent(this, TutorialActivity.class), REQUEST_TUTROIAL_FINISHED);
            PreferencesManager.getInstance(this).setFirstStartDone();
            isTutorialStarted = true;
        } else {
            // On a normal start, the promotion shows unless this process has already shown it or
            // this instance launched the tutorial.
            if (PROMOTION_VISITED == false && !isTutorialStarted) {
                showPromotion();
                PROMOTION_VISITED = true;
            }
        }
    }

    /**
     * Rebuilds mList from what retrieveAllFloorplans(null) returns, and turns an empty result into
     * one empty model. For example, zero stored plans give mList a size of 1 with a blank item,
     * while three stored plans give a size of 3.
     */
    private void requestList() {
        // Clearing first keeps repeated calls, one per setContentView, from stacking duplicate
        // entries.
        mList.clear();
        List<FloorPlanModel> results = mDBManager.retrieveAllFloorplans(null);

        if (!results.isEmpty()) {
            mList.addAll(results);
        } else {
            FloorPlanModel emptyModel = new FloorPlanModel();
            mList.add(emptyModel);
        }

        mCardAdapter.notifyDataSetChanged();
    }

    /**
     * Shows the promotion dialog. Choosing install tries the store app's market URI first and
     * falls back to the web page when no activity can handle that URI.
     */
    void showPromotion() {
        DialogPromotion newFragment = new DialogPromotion();
        newFragment.setOnResultListener(new DialogPromotion.OnResultListener() {
            @Override
            public void onDialogSelectInstall() {
                try {
                    startActivity( new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=net.veldalor.archisketch")));
                } catch (ActivityNotFoundException e) {
                    startActivity( new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=net.veldalor.archisketch")));
                }
            }
        });
        newFragment.show(getSupportFragmentManager(), "dialog_promotion");

    }

    @OnClick(R.id.toolbar_list)
    void clickToolbarList() {
        // Switches to vertical list mode. The 103 dp bottom margin is added only when the first
        // item is the empty placeholder. With real plans, the list fills its parent with no
        // margin.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

        if (mList.get(0).getTitle() == null)
            params.setMargins(0, 0,0, ArchUtils.convertDpToPx(this, 103));
        mRecyclerView.setLayoutParams(params);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mRecyclerView.setAdapter(mListAdapter);
        mToolbarCard.setSelected(false);
        mToolbarList.setSelected(true);
    }

    @OnClick(R.id.toolbar_card)
    void clickToolbarCard() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // Card mode always keeps the 103 dp bottom margin, which ArchUtils.convertDpToPx turns
        // into pixels for this device.
        params.setMargins(0, 0,0, ArchUtils.convertDpToPx(this, 103));
        mRecyclerView.setLayoutParams(params);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        mRecyclerView.setAdapter(mCardAdapter);
        mToolbarCard.setSelected(true);
        mToolbarList.setSelected(false);

    }

    @OnClick(R.id.button_connect)
    public void clickConnect(final View v) {
        // Taps are ignored while the slide menu is open, and the adapter callbacks below use the
        // same guard.
        if (mSlideMenu.isMenuOpened()) return;

        Intent intent = new Intent(getApplicationContext(), ARActivity.class);
        startActivity(intent);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The position comes from the floorplan_position extra, the same key adapterClick puts on
        // the request to the detail screen.
        if (requestCode == REQUEST_FLOORPLAN_DETAIL && resultCode == REQUEST_FLOORPLAN_DETAIL_RESULT_DELETE) {
            if (data.hasExtra("floorplan_position")) {
                // deleteList rejects out-of-range values, including the -1 default.
                deleteList(data.getIntExtra("floorplan_position", -1));
            }
        } else if (requestCode == REQUEST_TUTROIAL_FINISHED && resultCode == RESULT_OK) {
            if (PROMOTION_VISITED == false) {
                showPromotion();
                PROMOTION_VISITED = true;
            }
        }

    }

    @Override
    public void adapterClick(int position) {
        if (mSlideMenu.isMenuOpened()) return;

        // position indexes mList directly, so it must come from an adapter built over the current
        // list.
        final FloorPlanModel model = mList.get(position);
        if (model == null) return;
        // This blanks the image on the model held in mList itself, so the extra sent to the detail
        // screen carries an empty image string.
        model.setImage("");

        final Intent intent = new Intent(this, FloorPlanDetailActivity.class);
        intent.putExtra("floorplan_info", model);
        intent.putExtra("floorplan_position", position);
        startActivityForResult(intent, REQUEST_FLOORPLAN_DETAIL);
    }

    @Override
    public void adapterClickMore(int position) {
        if (mSlideMenu.isMenuOpened()) return;
        // Opens the per-item menu dialog for this position, with this activity passed in.
        new FloorPlanDialogMenu(this, position).show();
    }

    @Override
    public void adapterClickDelete(int position) {
        if (mSlideMenu.isMenuOpened()) return;
        menuClickDelete(position);
    }

    @Override
    public void menuClickDelete(final int position) {
        DialogNotice.OnResultListener listener = new DialogNotice.OnResultListener() {
            @Override
            public void onDialogResult(boolean confirmed) {
                if (confirmed) {
                    deleteList(position);
                }
            }

            @Override
            public void onDialogDismiss() {
            }
        };
        String titleOne = getString(R.string.dialog_button_cancel);
        String titleTwo = getString(R.string.dialog_button_ok);
        String message = getString(R.string.dialog_delete);
        // Button titles are passed as cancel first and OK second, matching the listener's
        // confirmed flag for the OK choice.
        ArchUtils.showDialogTwoButtonNotice(getSupportFragmentManager(), listener, R.drawable.i_warning, titleOne, titleTwo, message);
    }

    /**
     * Removes one plan from the database, keyed by the "Floorplans" name and its creation date,
     * and from mList, then restores the placeholder when the list becomes empty. For example, with
     * one plan, deleting position 0 leaves mList holding a single empty model.
     */
    private void deleteList(int position) {
        if (position < 0 || mList.size() <= position) return;

        FloorPlanModel model = mList.get(position);
        mDBManager.deleteItem("Floorplans", model.getDateCreated());
        mList.remove(position);
        if (mList.isEmpty()) {
            FloorPlanModel emptyModel = new FloorPlanModel();
            mList.add(emptyModel);
        }

        // Only the adapter of the current mode is notified. The other re-reads mList when the
        // toolbar handlers attach it with setAdapter.
        if (mToolbarCard.isSelected())
            mCardAdapter.notifyDataSetChanged();
        else
            mListAdapter.notifyDataSetChanged();

    }


    @Override
    public void menuClickUpload(final int position) {
        // A null UserProfile instance is treated as not signed in. The user is offered the login
        // screen instead of an upload.
        if (UserProfile.getInstance() == null) {
            DialogNotice.OnResultListener listener = new DialogNotice.OnResultListener() {
                @Override
                public void onDialogResult(boolean confirmed) {
                    if (confirmed) {
                        startActivity(new Intent(mActivity, LoginActivity.class));
                    }
                }

                @Override
                public void onDialogDismiss() {
                }
            };
            String titleOne = getString(R.string.dialog_button_cancel);
            String titleTwo = getString(R.string.dialog_button_signin);
            String message = getString(R.string.dialog_account_not_active);
            ArchUtils.showDialogTwoButtonNotice(getSupportFragmentManager(), listener, R.drawable.i_warning, titleOne, titleTwo, message);
        } else if (!isUploading) {
            isUploading = true;
            showProgressBar();

            FloorPlanModel planModel = mList.get(position);
            // The plan's creation date fills both of the last two request fields.
            UploadRequest request = new UploadRequest(
                    User.getInstance().getPidUser(),
                    planModel.getTitle(),
                    planModel.getThumbnail(),
                    planModel.getDataCaptured(),
                    planModel.getDateCreated(),
                    planModel.getDateCreated());

            // The call runs asynchronously. Both callbacks clear isUploading and hide the progress
            // bar before showing a result dialog, so the screen is not left blocked.
            MemberRouter.apiAWS().uploadFloorplan(request).enqueue(new retrofit2.Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    Log.i(TAG, "Upload result code: " + response.code());
                    isUploading = false;
                    hideProgressBar();
                    // Only HTTP 200 counts as success. Any other status, such as 201 or 500, shows
                    // the failure notice.
                    if (response.code() == 200) {
                        ArchUtils.showDialogNotice(
                                getSupportFragmentManager(),
                                null,
                                R.drawable.i_warning,
                                getString(R.string.dialog_button_ok),
                                getString(R.string.dialog_upload_ok));

                    } else {
                        Log.i(TAG, "Upload Error: " + response.message());
                        ArchUtils.showDialogNotice(
                                getSupportFragmentManager(),
                                null,
                                R.drawable.i_warning,
                                getString(R.string.dialog_button_ok),
                                getString(R.string.dialog_upload_ko));
                    }
                }

                // Network or conversion failures end up here and show the same failure notice as a
                // non-200 response.
                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    Log.i(TAG, "Upload Error: " + t.getMessage() + "\n" + t.getLocalizedMessage());
                    isUploading = false;
                    hideProgressBar();

                    ArchUtils.showDialogNotice(
                            getSupportFragmentManager(),
                            null,
                            R.drawable.i_warning,
                            getString(R.string.dialog_button_ok),
                            getString(R.string.dialog_upload_ko));
                }
            });
        }
    }

    @Override
    public void menuClickEdit(int position) {
        // As in adapterClick, the image is cleared on the stored model before it goes to the
        // editor. The editor's result is not handled in onActivityResult, so the list refreshes
        // through setContentView in onResume.
        FloorPlanModel model = mList.get(position);
        model.setImage("");
        Intent intent = new Intent(getApplicationContext(), EditorActivity.class);
        intent.putExtra("floorplan_info", model);
        startActivityForResult(intent, REQUEST_EDIT_FLOORPLAN);
    }
}
