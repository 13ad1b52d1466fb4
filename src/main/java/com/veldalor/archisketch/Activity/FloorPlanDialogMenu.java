package com.veldalor.archisketch.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.veldalor.archisketch.R;

/**
 * Menu of one floor plan card: delete, upload and edit. Each choice goes to the activity for this
 * position, then the menu closes.
 */
public class FloorPlanDialogMenu extends Dialog {

    private ItemClickListener mListener;
    private int mPosition;

    /**
     * The activity must implement ItemClickListener, or this cast throws.
     */
    public FloorPlanDialogMenu(Activity activity, int position) {
        super(activity, R.style.AppTheme_Dialog);
        mListener = (ItemClickListener) activity;
        mPosition = position;

        setContentView(R.layout.dialog_floorplan_menu);

        findViewById(R.id.floorplan_menu_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.menuClickDelete(mPosition);
                dismiss();
            }
        });
        findViewById(R.id.floorplan_menu_upload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.menuClickUpload(mPosition);
                dismiss();
            }
        });
        findViewById(R.id.floorplan_menu_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.menuClickEdit(mPosition);
                dismiss();
            }
        });
    }

    public interface ItemClickListener {
        void menuClickDelete(int position);
        void menuClickUpload(int position);
        void menuClickEdit(int position);
    }
}
