package com.veldalor.archisketch.Activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veldalor.archisketch.R;

/**
 * Fills the empty-row holder's text field from the row view and sets it to null again on unbind.
 * Unlike the activity bindings, it has no base class to chain to.
 */
public class ProductListAdapter$EmptyViewHolder_ViewBinding implements Unbinder {
    private ProductListAdapter.EmptyViewHolder target;

    @UiThread
    public ProductListAdapter$EmptyViewHolder_ViewBinding(ProductListAdapter.EmptyViewHolder target, View source) {
        this.target = target;

        target.mTextView = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'mTextView'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ProductListAdapter.EmptyViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;
        // target is set to null before this point, so a repeated unbind throws at the check above.
        target.mTextView = null;
    }
}
