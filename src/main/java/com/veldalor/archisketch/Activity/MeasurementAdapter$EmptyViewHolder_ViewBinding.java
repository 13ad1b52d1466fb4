/*
 * Binds the empty-list message view to MeasurementAdapter.EmptyViewHolder's mTextView and clears
 * that field on unbind; a second unbind throws IllegalStateException.
 */
package com.veldalor.archisketch.Activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veldalor.archisketch.R;

public class MeasurementAdapter$EmptyViewHolder_ViewBinding implements Unbinder {
    private MeasurementAdapter.EmptyViewHolder target;

    @UiThread
    public MeasurementAdapter$EmptyViewHolder_ViewBinding(MeasurementAdapter.EmptyViewHolder target,
                                                          View source) {
        this.target = target;

        // Fails if the inflated layout has no TextView with id empty_text, which the holder then
        // fills with the empty-list string.
        target.mTextView = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'mTextView'",
                TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MeasurementAdapter.EmptyViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTextView = null;
    }
}
