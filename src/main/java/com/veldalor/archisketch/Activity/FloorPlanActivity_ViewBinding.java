/*
 * Binds FloorPlanActivity's RecyclerView and title into its fields, and routes the list-mode,
 * card-mode and connect buttons to the matching activity methods, after the parent binding has
 * done its part. Unbind reverses this: it nulls the two view fields, detaches and drops the three
 * click listeners, and then lets the parent unbind.
 */
package com.veldalor.archisketch.Activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veldalor.archisketch.R;

public class FloorPlanActivity_ViewBinding extends ArchiMenuAcitivity_ViewBinding {
    private FloorPlanActivity target;

    private View toolbarListView;

    private View toolbarCardView;

    private View buttonConnectView;

    @UiThread
    public FloorPlanActivity_ViewBinding(FloorPlanActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FloorPlanActivity_ViewBinding(final FloorPlanActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredViewAsType throws if the view is missing or has another type, and the string
        // names the field in that error.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'mTitle'", TextView.class);
        // Each clickable view is kept in a field only so that unbind can remove its listener.
        view = Utils.findRequiredView(source, R.id.toolbar_list, "method 'clickToolbarList'");
        toolbarListView = view;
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
                // clickConnect is the only handler here that receives the clicked view.
                target.clickConnect(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Reads target into a local before nulling the field, so the activity's view fields can
        // still be cleared below.
        FloorPlanActivity target = this.target;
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

        // The parent unbinds last, after this level's references are cleared.
        super.unbind();
    }
}
