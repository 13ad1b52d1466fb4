/*
 * Dialog for entering a title: it inflates its own layout, binds the edit field and buttons, and
 * passes the text to a registered listener when OK is tapped. The listener must be set with
 * setOnResultListener before OK is pressed, or the text is dropped. The bindings last from
 * onCreateDialog until onDestroyView.
 */
package com.veldalor.archisketch.Activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.veldalor.archisketch.R;

public class DialogEditTitle extends DialogFragment {
    @BindView(R.id.dialog_edit) EditText mEditText;

    public interface OnResultListener {
        void onDialogResultOk(String title);
    }
    private OnResultListener mListener;

    private Unbinder mButterknife;


    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inflated with a null parent because the AlertDialog, not an existing view group, becomes
        // its container.
        View layout = getActivity().getLayoutInflater().inflate(R.layout.dialog_edit_title, null);
        mButterknife = ButterKnife.bind(this, layout);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AppTheme_Dialog);
        builder.setView(layout);

        return builder.create();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The unbinder is set only once onCreateDialog has run, which is why it is checked for
        // null.
        if (mButterknife != null) mButterknife.unbind();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    public void setOnResultListener(OnResultListener listener) {
        mListener = listener;
    }

    @OnClick(R.id.dialog_ok)
    void clickOkButton(View view) {
        // Passes the text as typed, even when it is empty; the keyboard is then hidden using the
        // edit field's window token before the dialog closes.
        if (mListener != null) mListener.onDialogResultOk(mEditText.getText().toString());

        InputMethodManager imm = (InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mEditText.getWindowToken(),0);

        dismiss();
    }

    @OnClick(R.id.dialog_cancel)
    void clickCancel() {
        // Closes the dialog without calling the listener.
        dismiss();
    }
}
