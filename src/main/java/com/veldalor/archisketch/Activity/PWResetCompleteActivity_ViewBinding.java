package com.veldalor.archisketch.Activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veldalor.archisketch.R;

/**
 * Binds a click on main_after_reset to clickGoToMain and removes it again on unbind.
 */
public class PWResetCompleteActivity_ViewBinding extends ArchiActivity_ViewBinding {
    private PWResetCompleteActivity target;

    private View mainAfterResetView;

    @UiThread
    public PWResetCompleteActivity_ViewBinding(PWResetCompleteActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PWResetCompleteActivity_ViewBinding(final PWResetCompleteActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView throws if the layout has no main_after_reset view, so the layout must
        // keep that id.
        view = Utils.findRequiredView(source, R.id.main_after_reset, "method 'clickGoToMain'");
        mainAfterResetView = view;
        // The debouncing listener ignores repeat taps in quick succession, so clickGoToMain runs
        // once per tap burst.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickGoToMain();
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target = null;

        // Removing the listener drops the view's reference back to the activity.
        mainAfterResetView.setOnClickListener( null );
        mainAfterResetView = null;

        super.unbind();
    }
}
