/*
 * Connects a FloorPlanAdapter.ListViewHolder to its row views: card, title and image fields, plus
 * debounced click listeners. The image forwards to clickCard, an optional card_more view to
 * clickMore, and the required floorplan_delete view to clickDelete. unbind nulls the fields and
 * detaches every listener it attached, and throws if called twice.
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

public class FloorPlanAdapter$ListViewHolder_ViewBinding implements Unbinder {
  private FloorPlanAdapter.ListViewHolder target;

  private View cardImageView;

  private View cardMoreView;

  private View deleteView;

  @UiThread
  public FloorPlanAdapter$ListViewHolder_ViewBinding(final FloorPlanAdapter.ListViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.mCardView = Utils.findRequiredViewAsType(source, R.id.cardview, "field 'mCardView'", CardView.class);
    target.mCardTitle = Utils.findRequiredViewAsType(source, R.id.card_title, "field 'mCardTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.card_image, "field 'mCardImage' and method 'clickCard'");
    target.mCardImage = Utils.castView(view, R.id.card_image, "field 'mCardImage'", ImageView.class);
    cardImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickCard();
      }
    });
    // Only card_more is looked up without the required check. If the row layout omits it,
    // cardMoreView stays null and unbind skips it.
    view = source.findViewById(R.id.card_more);
    if (view != null) {
      cardMoreView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.clickMore();
        }
      });
    }
    // The delete view is bound only for its click, not stored in a holder field, so it is kept
    // here just to detach the listener later.
    view = Utils.findRequiredView(source, R.id.floorplan_delete, "method 'clickDelete'");
    deleteView = view;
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
    FloorPlanAdapter.ListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCardView = null;
    target.mCardTitle = null;
    target.mCardImage = null;

    cardImageView.setOnClickListener(null);
    cardImageView = null;
    if (cardMoreView != null) {
      cardMoreView.setOnClickListener(null);
      cardMoreView = null;
    }
    // deleteView is never null at this point, because its lookup in the constructor is required.
    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
