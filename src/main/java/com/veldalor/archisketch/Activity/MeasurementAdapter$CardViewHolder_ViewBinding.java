/*
 * Binds the views of one measurement card to a MeasurementAdapter.CardViewHolder and routes taps
 * on the close and edit icons to the holder's clickClose and clickEdit. Those two icons are both
 * stored fields and click targets. Each is found once as a plain view, cast to ImageView for the
 * field, and kept here for unbind. unbind clears all ten view fields and detaches both listeners;
 * a second call throws IllegalStateException.
 */
package com.veldalor.archisketch.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veldalor.archisketch.R;

public class MeasurementAdapter$CardViewHolder_ViewBinding implements Unbinder {
    private MeasurementAdapter.CardViewHolder target;

    /**
     * The close and edit views, held so their listeners can be removed in unbind.
     */
    private View measureCloseView;
    private View measureEditView;

    @UiThread
    public MeasurementAdapter$CardViewHolder_ViewBinding(final MeasurementAdapter.CardViewHolder target,
                                                         View source) {
        this.target = target;

        target.mCardView = Utils.findRequiredViewAsType(source, R.id.cardview, "field 'mCardView'",
                CardView.class);
        target.mMeasureDate1 = Utils.findRequiredViewAsType(source, R.id.measure_date_1, "field 'mMeasureDate1'",
                TextView.class);
        target.mMeasureDate2 = Utils.findRequiredViewAsType(source, R.id.measure_date_2, "field 'mMeasureDate2'",
                TextView.class);
        View view;
        // The description names both the field and the method, so a missing view is reported
        // against both.
        view = Utils.findRequiredView(source, R.id.measure_close, "field 'mMeasureClose' and method 'clickClose'");
        // castView fails if the view at measure_close is not an ImageView.
        target.mMeasureClose = Utils.castView(view, R.id.measure_close, "field 'mMeasureClose'", ImageView.class);
        measureCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickClose();
            }
        });
        target.mMeasureMeter = Utils.findRequiredViewAsType(source, R.id.measure_meter, "field 'mMeasureMeter'",
                TextView.class);
        target.mMeasureTitle = Utils.findRequiredViewAsType(source, R.id.measure_title, "field 'mMeasureTitle'",
                TextView.class);
        view = Utils.findRequiredView(source, R.id.measure_edit, "field 'mMeasureEdit' and method 'clickEdit'");
        target.mMeasureEdit = Utils.castView(view, R.id.measure_edit, "field 'mMeasureEdit'", ImageView.class);
        measureEditView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickEdit();
            }
        });
        target.mMeasureInch = Utils.findRequiredViewAsType(source, R.id.measure_inch, "field 'mMeasureInch'",
                TextView.class);
        target.mMeasureFeet = Utils.findRequiredViewAsType(source, R.id.measure_feet, "field 'mMeasureFeet'",
                TextView.class);
        // The mMeasureMode field is filled from the view with id measure_ar.
        target.mMeasureMode = Utils.findRequiredViewAsType(source, R.id.measure_ar, "field 'mMeasureMode'",
                TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MeasurementAdapter.CardViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so a repeat call hits the check above.
        this.target = null;

        target.mCardView = null;
        target.mMeasureDate1 = null;
        target.mMeasureDate2 = null;
        target.mMeasureClose = null;
        target.mMeasureMeter = null;
        target.mMeasureTitle = null;
        target.mMeasureEdit = null;
        target.mMeasureInch = null;
        target.mMeasureFeet = null;
        target.mMeasureMode = null;

        measureCloseView.setOnClickListener(null);
        measureCloseView = null;
        measureEditView.setOnClickListener(null);
        measureEditView = null;
    }
}
