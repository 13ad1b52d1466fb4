package com.veldalor.archisketch.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veldalor.archisketch.R;

/**
 * Fills the four view fields of a product row holder from its row view, and on unbind sets them
 * all to null after checking that the bindings are still live. ListViewHolder's constructor
 * triggers this through ButterKnife.bind, so each row holder that is created gets its own
 * instance.
 */
public class ProductListAdapter$ListViewHolder_ViewBinding implements Unbinder {
    private ProductListAdapter.ListViewHolder target;

    @UiThread
    public ProductListAdapter$ListViewHolder_ViewBinding(ProductListAdapter.ListViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent from the row view or the view has a different
        // class, so a constructed holder never has a null field.
        target.mProductLayout = Utils.findRequiredViewAsType(source, R.id.product_layout, "field 'mProductLayout'", ConstraintLayout.class);
        target.mProductImage = Utils.findRequiredViewAsType(source, R.id.product_image, "field 'mProductImage'", ImageView.class);
        target.mProductTitle = Utils.findRequiredViewAsType(source, R.id.product_title, "field 'mProductTitle'", TextView.class);
        target.mProductContents = Utils.findRequiredViewAsType(source, R.id.product_contents, "field 'mProductContents'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ProductListAdapter.ListViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;
        target.mProductLayout = null;
        target.mProductImage = null;
        target.mProductTitle = null;
        target.mProductContents = null;
    }
}
