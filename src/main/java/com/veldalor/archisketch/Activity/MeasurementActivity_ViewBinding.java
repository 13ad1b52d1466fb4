package com.veldalor.archisketch.Activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veldalor.archisketch.R;

/**
 * Connects this activity's layout views and click handlers to MeasurementActivity, on top of the
 * parent class's bindings.
 */
public class MeasurementActivity_ViewBinding extends ArchiMenuAcitivity_ViewBinding {
    private MeasurementActivity target;

    private View view7f09018c;
    private View view7f09018b;
    private View view7f09004a;

    @UiThread
    public MeasurementActivity_ViewBinding(MeasurementActivity target) {
        // Looks up views from the window's decor view, so the ids must exist in the content view
        // currently set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MeasurementActivity_ViewBinding(final MeasurementActivity target, View source) {
        super(target, source);

        this.target = target;

        // findRequired lookups throw if an id is missing or has the wrong type, so every layout
        // bound here must contain these views.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'mTitle'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.toolbar_list, "method 'clickToolbarList'");
        view7f09018c = view;
        // Rapid repeat taps are filtered, so one tap triggers one handler call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickToolbarList();
            }
        });
        view = Utils.findRequiredView(source, R.id.toolbar_card, "method 'clickToolbarCard'");
        view7f09018b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickToolbarCard();
            }
        });
        view = Utils.findRequiredView(source, R.id.button_connect, "method 'clickConnect'");
        view7f09004a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickConnect(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MeasurementActivity target = this.target;
        // unbind may run only once; the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mTitle = null;

        // Listeners are removed so the views stop referencing the activity.
        view7f09018c.setOnClickListener(null);
        view7f09018c = null;
        view7f09018b.setOnClickListener(null);
        view7f09018b = null;
        view7f09004a.setOnClickListener(null);
        view7f09004a = null;

        super.unbind();
    }
}
