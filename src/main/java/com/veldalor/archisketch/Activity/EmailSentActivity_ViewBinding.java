/*
 * Attaches the main-after-email button in the screen's view tree to
 * EmailSentActivity.clickGoToMain and detaches it on unbind, on top of the parent binding's own
 * work. Binding without a source view uses the window's decor view.
 */
package com.veldalor.archisketch.Activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veldalor.archisketch.R;

public class EmailSentActivity_ViewBinding extends ArchiActivity_ViewBinding {
    private EmailSentActivity target;

    private View mainAfterEmailView;

    @UiThread
    public EmailSentActivity_ViewBinding(EmailSentActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EmailSentActivity_ViewBinding(final EmailSentActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.main_after_email, "method 'clickGoToMain'");
        mainAfterEmailView = view;
        // DebouncingOnClickListener drops repeat clicks that arrive before the first one has been
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickGoToMain();
            }
        });
    }

    @Override
    public void unbind() {
        // target also serves as the bound flag, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;


        mainAfterEmailView.setOnClickListener(null);
        mainAfterEmailView = null;

        super.unbind();
    }
}
