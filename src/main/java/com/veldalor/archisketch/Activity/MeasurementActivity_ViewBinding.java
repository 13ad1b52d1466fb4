/*
 * Connects MeasurementActivity to its views with ButterKnife. The parent binding runs first for
 * inherited members; then the recycler and title views are looked up and three buttons are wired
 * to the activity's toolbar and connect handlers. unbind undoes this, nulling fields and detaching
 * listeners before handing off to the parent.
 */
package com.veldalor.archisketch.Activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veldalor.archisketch.R;

public class MeasurementActivity_ViewBinding extends ArchiMenuAcitivity_ViewBinding {
    private MeasurementActivity target;

    /**
     * Kept only so unbind can remove their click listeners.
     */
    private View toolbarListView;
    private View toolbarCardView;
    private View buttonConnectView;

    @UiThread
    public MeasurementActivity_ViewBinding(MeasurementActivity target) {
        // Uses the window's decor view as the root to search for view ids.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MeasurementActivity_ViewBinding(final MeasurementActivity target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType fails if the id is absent or the view has the wrong type, so a
        // layout without these ids breaks binding.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'mTitle'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.toolbar_list, "method 'clickToolbarList'");
        toolbarListView = view;
        // DebouncingOnClickListener collapses rapid repeat taps so the handler runs once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickToolbarList();
            }
        });
        view = Utils.findRequiredView(source, R.id.toolbar_card, "method 'clickToolbarCard'");
        toolbarCardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickToolbarCard();
            }
        });
        view = Utils.findRequiredView(source, R.id.button_connect, "method 'clickConnect'");
        buttonConnectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickConnect(v);
            }
        });
    }

    @Override
    public void unbind() {
        MeasurementActivity target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mTitle = null;

        toolbarListView.setOnClickListener(null);
        toolbarListView = null;
        toolbarCardView.setOnClickListener(null);
        toolbarCardView = null;
        buttonConnectView.setOnClickListener(null);
        buttonConnectView = null;

        super.unbind();
    }
}
