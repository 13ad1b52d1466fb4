/*
 * Lists saved measurements from the local database in one RecyclerView that switches between a
 * horizontal card strip and a vertical list. Both adapters wrap the same mList, and only one is
 * attached at a time. mToolbarCard's selected state records which one. The overridden
 * setContentView does all view setup and reloads the data, and both onCreate and onResume go
 * through it, so each resume starts in card mode with fresh rows. Delete and edit requests arrive
 * from the adapters through ItemClickListener and pass a confirmation or edit dialog. They then
 * change the database row keyed by the item's creation date, then mList, then the visible adapter.
 */
package com.veldalor.archisketch.Activity;

import android.content.Intent;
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

import com.veldalor.archisketch.Api.Models.MeasurementModel;
import com.veldalor.archisketch.R;
import com.veldalor.archisketch.Utils.ArchUtils;
import com.veldalor.archisketch.Utils.DBHelper;
import com.veldalor.archisketch.Utils.StartSnapHelper;

import java.util.ArrayList;
import java.util.List;

public class MeasurementActivity extends ArchiMenuAcitivity implements MeasurementAdapter.ItemClickListener {
    private static final String TAG = "MeasurementActivity";
    /**
     * Shared backing list of both adapters. After requestList or deleteList it always holds at
     * least one entry, because an empty result is replaced by a placeholder; clickToolbarList
     * relies on this when it reads index 0.
     */
    ArrayList<MeasurementModel> mList = new ArrayList<>();
    private DBHelper mDBManager;
    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.text_title) TextView mTitle;

    /**
     * The detached adapter is not notified when mList changes. Attaching it with setAdapter makes
     * the RecyclerView rebind everything, so it still shows current data.
     */
    MeasurementAdapter mListAdapter, mCardAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before the layout is set because setContentView ends with requestList, which
        // queries it.
        mDBManager = new DBHelper(this);
        setContentView(R.layout.activity_menu_list);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs the full setup again: the rows are reloaded from the database, new adapters are
        // built, and the view is reset to card mode.
        setContentView(R.layout.activity_menu_list);
    }

    @Override
    public void setContentView(int layoutID) {
        super.setContentView(layoutID);
        // Title 설정
        mTitle.setText(getString(R.string.title_measurement));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        mToolbarCard.setSelected(true);
        mCardAdapter = new MeasurementAdapter(this, mList, true);
        mListAdapter = new MeasurementAdapter(this, mList, false);
        mRecyclerView.setAdapter(mCardAdapter);
        SnapHelper snapHelper = new StartSnapHelper();
        snapHelper.attachToRecyclerView(mRecyclerView);
        mMenuMeasurement.setSelected(true);

        requestList();
    }

    /**
     * Refills mList in place rather than assigning a new list, so both adapters keep seeing the
     * same object. Only the card adapter is notified, since setup always attaches it.
     */
    private void requestList() {
        mList.clear();
        List<MeasurementModel> results = mDBManager.retrieveAllMeasurements(null);
        if(!results.isEmpty())
            mList.addAll(results);
        else
            mList.add(new MeasurementModel()); // 빈 목록 표시용 항목
        mCardAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.toolbar_list)
    void clickToolbarList() {
        Log.i(TAG, "changing to list view");
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // A null title at index 0 marks the placeholder. With it, the list keeps the same 103 dp
        // bottom margin that card mode uses; with real rows the list spans the full height.
        if(mList.get(0).getTitle() == null)
            params.setMargins(0, 0, 0, ArchUtils.convertDpToPx(this, 103));
        mRecyclerView.setLayoutParams(params);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mRecyclerView.setAdapter(mListAdapter);
        mToolbarCard.setSelected(false);
        mToolbarList.setSelected(true);
    }

    @OnClick(R.id.toolbar_card)
    void clickToolbarCard() {
        Log.i(TAG, "changing to card view");
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        params.setMargins(0, 0, 0, ArchUtils.convertDpToPx(this, 103));
        mRecyclerView.setLayoutParams(params);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        mRecyclerView.setAdapter(mCardAdapter);
        mToolbarCard.setSelected(true);
        mToolbarList.setSelected(false);
    }

    @OnClick(R.id.button_connect)
    public void clickConnect(View v) {
        if(mSlideMenu.isMenuOpened())
            return;
        startActivity(new Intent(getApplicationContext(), ARActivity.class));
    }

    @Override
    public void adapterClickDelete(int position) {
        if(mSlideMenu.isMenuOpened())
            return;
        // The position is captured now and used only if OK is pressed. It may be -1 when the
        // holder was already leaving the list, and deleteList rejects that.
        DialogNotice.OnResultListener listener = new DialogNotice.OnResultListener() {
            @Override
            public void onDialogResult(boolean isOK) {
                if(isOK)
                    deleteList(position);
            }
            @Override
            public void onDialogDismiss() { }
        };
        ArchUtils.showDialogTwoButtonNotice(getSupportFragmentManager(), listener,
                R.drawable.i_warning, getString(R.string.dialog_button_cancel), getString(R.string.dialog_button_ok),
                getString(R.string.dialog_delete));
    }

    private void deleteList(int position) {
        // Rejects stale or -1 positions; for example, position 3 with a size of 3 returns without
        // touching the database.
        if(position < 0 || mList.size() <= position) // index가 없음
            return;
        MeasurementModel item = mList.get(position);
        // The database row is removed first, keyed by table name and the item's creation date, and
        // only then the in-memory entry.
        mDBManager.deleteItem("Measurements", item.getDateCreated());
        mList.remove(position);
        // Keeps the list non-empty so the adapter shows its empty view again.
        if(mList.isEmpty())
            mList.add(new MeasurementModel()); // 빈 목록 표시용 항목

        // Only the attached adapter needs a refresh; the other rebinds in full when it is
        // attached.
        if(mToolbarCard.isSelected())
            mCardAdapter.notifyDataSetChanged();
        else
            mListAdapter.notifyDataSetChanged();
    }

    @Override
    public void adapterClickEdit(final int position) {
        DialogEditTitle edit = new DialogEditTitle();
        edit.setOnResultListener(new DialogEditTitle.OnResultListener() {
            @Override
            public void onDialogResultOk(String value) {
                // The item is looked up when OK is pressed, using the position from when the edit
                // icon was tapped.
                MeasurementModel item = mList.get(position);
                // The creation date is read as the database key for updateTitle, since the title
                // is the value being changed.
                String date = item.getDateCreated();
                // 1. 로컬 변수 수정
                item.setTitle(value);

                // 2. DB 변경
                mDBManager.updateTitle("Measurements", date, value);

                // 3. 필요에 따라 갱신
                if(mToolbarCard.isSelected())
                    mCardAdapter.notifyDataSetChanged();
                else
                    mListAdapter.notifyDataSetChanged();
            }
        });
        edit.show(getSupportFragmentManager(), "dialog_edit");
    }
}
