/*
 * Shows the select-photo layout in a themed AlertDialog; tapping camera or gallery calls the
 * matching listener method, if a listener is set, and then dismisses. No choice is reported when
 * the dialog is closed any other way, such as with the back key, so a caller waiting for a choice
 * gets no callback in that case.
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
 * Asks where the new profile photo comes from: the camera or the gallery.
 */
public class DialogSelectPhoto extends DialogFragment {

    public interface OnResultListener {
        void onDialogSelectCamera();
        void onDialogSelectGallery();
    }
    /**
     * May be null; the taps then only close the dialog.
     */
    private OnResultListener mListener;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View layout = getActivity().getLayoutInflater().inflate(R.layout.dialog_select_photo, null);

        layout.findViewById(R.id.dialog_photo_camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reported before dismiss, so the listener runs while the dialog is still shown.
                if (mListener != null) mListener.onDialogSelectCamera();
                dismiss();
            }
        });
        layout.findViewById(R.id.dialog_photo_gallery).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) mListener.onDialogSelectGallery();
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
