/*
 * Shows the promotion layout in a themed AlertDialog with an install and a close button, each of
 * which dismisses it. Only install notifies the listener, and only when one is set; close, the
 * back key or a tap outside report nothing.
 */
package com.veldalor.archisketch.Activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.veldalor.archisketch.R;

/**
 * Promotion shown once on the floor plan list. Install hands over to the listener; close only
 * closes.
 */
public class DialogPromotion extends DialogFragment {

    public interface OnResultListener {
        void onDialogSelectInstall();
    }
    /**
     * Null until setOnResultListener runs.
     */
    private OnResultListener mListener;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View layout = getActivity().getLayoutInflater().inflate(R.layout.dialog_promotion, null);

        layout.findViewById(R.id.dialog_promotion_install).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs first and the dialog closes after, so the handler runs while
                // the dialog is still shown.
                if (mListener != null) mListener.onDialogSelectInstall();
                dismiss();
            }
        });
        layout.findViewById(R.id.dialog_promotion_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AppTheme_Dialog);
        builder.setView(layout);

        return builder.create();
    }

    public void setOnResultListener(OnResultListener listener) {
        mListener = listener;
    }
}
