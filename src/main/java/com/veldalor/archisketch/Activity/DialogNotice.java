/*
 * Shows a notice dialog built from the fragment's arguments and reports the tapped button to an
 * optional listener. onCreateDialog inflates dialog_notice, fills the icon and text, shows either
 * the single button or the two-button row, and wires each button to clickResult. clickResult
 * reports the choice and then dismisses, and that dismissal reaches onDismiss, so a tap gives
 * onDialogResult followed by onDialogDismiss. Closing any other way, such as with the back key,
 * gives only onDialogDismiss.
 */
package com.veldalor.archisketch.Activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.veldalor.archisketch.R;

/**
 * Notice with an icon, a message and either one button ("dialog_button") or, when
 * "dialog_twobutton" is true, a cancel ("dialog_button_left") and a confirm ("dialog_button_right")
 * button. Every button closes the dialog.
 */
public class DialogNotice extends DialogFragment {

    public interface OnResultListener {
        void onDialogResult(boolean confirmed);
        void onDialogDismiss();
    }
    /**
     * May be null: the dialog then only closes.
     */
    private OnResultListener mListener;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View layout = getActivity().getLayoutInflater().inflate(R.layout.dialog_notice, null);
        // Arguments must be set before the dialog is shown; with none, args is null and the first
        // read throws.
        Bundle args = getArguments();

        ImageView image = layout.findViewById(R.id.dialog_notice_image);
        // A missing key reads as 0, which leaves the icon empty.
        image.setImageResource(args.getInt("dialog_image"));
        TextView text = layout.findViewById(R.id.dialog_notice_text);
        text.setText(args.getString("dialog_text"));

        Button button = layout.findViewById(R.id.dialog_notice_button);
        View twoButton = layout.findViewById(R.id.dialog_notice_twobutton);
        Button left = layout.findViewById(R.id.dialog_notice_left);
        Button right = layout.findViewById(R.id.dialog_notice_right);

        // A missing flag reads as false, so the single-button layout is the default.
        if (args.getBoolean("dialog_twobutton")) {
            button.setVisibility(View.GONE);
            left.setText(args.getString("dialog_button_left"));
            right.setText(args.getString("dialog_button_right"));
            left.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickResult(false);
                }
            });
            right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickResult(true);
                }
            });
        } else {
            twoButton.setVisibility(View.GONE);
            button.setText(args.getString("dialog_button"));
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickResult(true);
                }
            });
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AppTheme_Dialog);
        builder.setView(layout);

        return builder.create();
    }

    public void setOnResultListener(OnResultListener listener) {
        mListener = listener;
    }

    /**
     * The listener hears the result before dismiss, so onDialogResult always comes before the
     * matching onDialogDismiss.
     */
    private void clickResult(boolean confirmed) {
        if (mListener != null) mListener.onDialogResult(confirmed);
        dismiss();
    }

    /**
     * Runs on every close, whether a button was tapped or not, after the framework's own dismissal
     * handling.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (mListener != null) mListener.onDialogDismiss();
    }
}
