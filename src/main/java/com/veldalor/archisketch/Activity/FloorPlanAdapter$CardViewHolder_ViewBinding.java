/*
 * Connects a FloorPlanAdapter.CardViewHolder to the views in its item layout. The constructor
 * finds the card, title and image views, stores them in the holder's fields, and attaches
 * debounced click listeners that forward taps to clickCard and, when the layout has one,
 * clickMore. unbind undoes this once: it nulls the holder's fields and detaches the listeners.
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

public class FloorPlanAdapter$CardViewHolder_ViewBinding implements Unbinder {
  private FloorPlanAdapter.CardViewHolder target;

  private View cardImageView;

  private View cardMoreView;

  @UiThread
  public FloorPlanAdapter$CardViewHolder_ViewBinding(final FloorPlanAdapter.CardViewHolder target,
      View source) {
    this.target = target;

    View view;
    // ButterKnife's required lookups throw when the id is absent or the view has the wrong type,
    // and the quoted text names the field in that error.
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
    // card_more is optional, so a plain lookup is used. When the layout lacks it, no listener is
    // set and cardMoreView stays null, which unbind checks.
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
  }

  @Override
  @CallSuper
  public void unbind() {
    FloorPlanAdapter.CardViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCardView = null;
    target.mCardTitle = null;
    target.mCardImage = null;

    // cardImageView is never null here, because the constructor would have thrown without it.
    cardImageView.setOnClickListener(null);
    cardImageView = null;
    if (cardMoreView != null) {
      cardMoreView.setOnClickListener(null);
      cardMoreView = null;
    }
  }
}
