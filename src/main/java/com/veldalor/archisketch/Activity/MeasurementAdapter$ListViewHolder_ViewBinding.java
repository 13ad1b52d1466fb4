/*
 * Binds the eight views of one list row to a MeasurementAdapter.ListViewHolder and sends taps on
 * the delete view to the holder's clickDelete. Unlike in the card binding, the delete view is only
 * a click target and is not stored on the holder. This object keeps it just to detach its
 * listener. unbind nulls the eight fields and removes that listener; a second call throws
 * IllegalStateException.
 */
package com.veldalor.archisketch.Activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veldalor.archisketch.R;

public class MeasurementAdapter$ListViewHolder_ViewBinding implements Unbinder {
    private MeasurementAdapter.ListViewHolder target;

    /**
     * Held only so unbind can clear its click listener.
     */
    private View measureDeleteView;

    @UiThread
    public MeasurementAdapter$ListViewHolder_ViewBinding(final MeasurementAdapter.ListViewHolder target,
                                                         View source) {
        this.target = target;

        target.mCardView = Utils.findRequiredViewAsType(source, R.id.cardview, "field 'mCardView'",
                CardView.class);
        target.mMeasureDate1 = Utils.findRequiredViewAsType(source, R.id.measure_date_1, "field 'mMeasureDate1'",
                TextView.class);
        target.mMeasureDate2 = Utils.findRequiredViewAsType(source, R.id.measure_date_2, "field 'mMeasureDate2'",
                TextView.class);
        target.mMeasureMeter = Utils.findRequiredViewAsType(source, R.id.measure_meter, "field 'mMeasureMeter'",
                TextView.class);
        target.mMeasureTitle = Utils.findRequiredViewAsType(source, R.id.measure_title, "field 'mMeasureTitle'",
                TextView.class);
        target.mMeasureInch = Utils.findRequiredViewAsType(source, R.id.measure_inch, "field 'mMeasureInch'",
                TextView.class);
        target.mMeasureFeet = Utils.findRequiredViewAsType(source, R.id.measure_feet, "field 'mMeasureFeet'",
                TextView.class);
        // mMeasureMode comes from the view with id measure_ar, as in the card binding.
        target.mMeasureMode = Utils.findRequiredViewAsType(source, R.id.measure_ar, "field 'mMeasureMode'",
                TextView.class);
        View view;
        // The view with id measure_delete must exist in the row layout; its type is not checked
        // because only a click listener is set.
        view = Utils.findRequiredView(source, R.id.measure_delete, "method 'clickDelete'");
        measureDeleteView = view;
        // Debouncing keeps a quick double tap from opening two delete dialogs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickDelete();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MeasurementAdapter.ListViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCardView = null;
        target.mMeasureDate1 = null;
        target.mMeasureDate2 = null;
        target.mMeasureMeter = null;
        target.mMeasureTitle = null;
        target.mMeasureInch = null;
        target.mMeasureFeet = null;
        target.mMeasureMode = null;

        measureDeleteView.setOnClickListener(null);
        measureDeleteView = null;
    }
}
