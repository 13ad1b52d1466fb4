/*
 * Feeds a list of measurement records to a RecyclerView either as cards or as list rows, with the
 * mode fixed per instance by the constructor flag; the activity creates one of each over the same
 * list. getItemViewType marks a first entry with a null title as the empty placeholder, and
 * onCreateViewHolder picks the layout from the mode and that type. Binding copies the record's
 * date, time, lengths, title and mode text into the holder, and only cards get edge margins. Taps
 * in the holders are forwarded as adapter positions to an ItemClickListener taken from the
 * activity.
 */
package com.veldalor.archisketch.Activity;

import android.app.Activity;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.veldalor.archisketch.Api.Models.MeasurementModel;
import com.veldalor.archisketch.R;

import java.util.ArrayList;

public class MeasurementAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "MeasurementAdapter";
    /**
     * Held by reference, not copied, so changes the activity makes show up after it notifies this
     * adapter.
     */
    ArrayList<MeasurementModel> mList;
    boolean mIsCard;
    Activity mActivity;
    int mMarginPx;
    ItemClickListener mListener;
    /**
     * Differs from 0, the type the base Adapter returns for every other position.
     */
    private int TYPE_EMPTY = 1000;

    public MeasurementAdapter(Activity activity, ArrayList<MeasurementModel> list, boolean isCard) {
        mActivity = activity;
        mList = list;
        // The activity must implement ItemClickListener, or this cast throws ClassCastException.
        mListener = (ItemClickListener)activity;
        mIsCard = isCard;
        try {
            // Converts 10 dp to pixels; at a display density of 2.0 this gives 20. If the
            // conversion throws, mMarginPx keeps its default of 0 and cards get no edge margin.
            mMarginPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, activity.getResources().getDisplayMetrics());
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Both modes inflate the same empty layout; only the item layout and holder class differ.
        if(mIsCard) {
            if(viewType == TYPE_EMPTY) {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.adapter_common_empty, parent, false);
                return new EmptyViewHolder(view);
            }
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.adapter_measurement, parent, false);
            return new CardViewHolder(view);
        } else {
            if(viewType == TYPE_EMPTY) {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.adapter_common_empty, parent, false);
                return new EmptyViewHolder(view);
            }
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.adapter_measurement_list, parent, false);
            return new ListViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatches by holder class; anything that is neither a list nor a card holder is treated
        // as the empty holder.
        if(holder instanceof ListViewHolder)
            bindViewHolderList((ListViewHolder) holder, position);
        else if(holder instanceof CardViewHolder)
            bindViewHolderCard((CardViewHolder) holder, position);
        else
            bindViewHolderEmpty((EmptyViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only index 0 is checked, so a record with a null title shows as the empty message when
        // it is first, and as a normal item anywhere else.
        if(position == 0 && mList.get(0).getTitle() == null)
            return TYPE_EMPTY;
        return super.getItemViewType(position);
    }

    private void bindViewHolderCard(CardViewHolder holder, int position) {
        MeasurementModel item = mList.get(position);
        if(item == null)
            return;

        // The first card gets a left margin and the last a right margin to pad the edges of the
        // strip. With a single card, only the left margin is set. A recycled holder's margins are
        // cleared first.
        ViewGroup.MarginLayoutParams edgeParams = (ViewGroup.MarginLayoutParams) holder.mCardView.getLayoutParams();
        edgeParams.leftMargin = 0;
        edgeParams.rightMargin = 0;
        // For a 3-card list, position 0 gets the left margin, position 2 the right margin, and
        // position 1 neither.
        if (position == 0) {
            edgeParams.leftMargin = mMarginPx;
            holder.mCardView.requestLayout();
        }
        else if (position == mList.size() - 1) {
            edgeParams.rightMargin = mMarginPx;
            holder.mCardView.requestLayout();
        }

        holder.mMeasureDate1.setText(item.getDate());
        holder.mMeasureDate2.setText(item.getTime());
        holder.mMeasureMeter.setText(item.getMeter());
        holder.mMeasureTitle.setText(item.getTitle());
        holder.mMeasureInch.setText(item.getInch());
        holder.mMeasureFeet.setText(item.getFeet());
        holder.mMeasureMode.setText(item.getMode());
    }

    /**
     * Same fields as a card, without edge margins.
     */
    private void bindViewHolderList(ListViewHolder holder, int position) {
        MeasurementModel item = mList.get(position);
        if(item == null)
            return;

        holder.mMeasureDate1.setText(item.getDate());
        holder.mMeasureDate2.setText(item.getTime());
        holder.mMeasureMeter.setText(item.getMeter());
        holder.mMeasureTitle.setText(item.getTitle());
        holder.mMeasureInch.setText(item.getInch());
        holder.mMeasureFeet.setText(item.getFeet());
        holder.mMeasureMode.setText(item.getMode());
    }

    /**
     * Nothing to bind; the holder set its text when it was created.
     */
    private void bindViewHolderEmpty(EmptyViewHolder holder, int position) {
    }

    /**
     * Inner, non-static holders reach the adapter's mActivity and mListener directly.
     */
    public class EmptyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.empty_text) TextView mTextView;
        public EmptyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            mTextView.setText(mActivity.getString(R.string.list_empty));
        }
    }

    public class ListViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cardview) CardView mCardView;
        @BindView(R.id.measure_date_1) TextView mMeasureDate1;
        @BindView(R.id.measure_date_2) TextView mMeasureDate2;
        @BindView(R.id.measure_meter) TextView mMeasureMeter;
        @BindView(R.id.measure_title) TextView mMeasureTitle;
        @BindView(R.id.measure_inch) TextView mMeasureInch;
        @BindView(R.id.measure_feet) TextView mMeasureFeet;
        @BindView(R.id.measure_ar) TextView mMeasureMode;

        public ListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.measure_delete)
        public void clickDelete() {
            // getAdapterPosition returns -1 when the holder is no longer in the adapter, so the
            // listener must range-check the value.
            if(mListener != null)
                mListener.adapterClickDelete(getAdapterPosition());
        }
    }

    public class CardViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cardview) CardView mCardView;
        @BindView(R.id.measure_date_1) TextView mMeasureDate1;
        @BindView(R.id.measure_date_2) TextView mMeasureDate2;
        @BindView(R.id.measure_close) ImageView mMeasureClose;
        @BindView(R.id.measure_meter) TextView mMeasureMeter;
        @BindView(R.id.measure_title) TextView mMeasureTitle;
        @BindView(R.id.measure_edit) ImageView mMeasureEdit;
        @BindView(R.id.measure_inch) TextView mMeasureInch;
        @BindView(R.id.measure_feet) TextView mMeasureFeet;
        @BindView(R.id.measure_ar) TextView mMeasureMode;

        public CardViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * The close icon on a card sends the same delete request as the list row's delete view.
         */
        @OnClick(R.id.measure_close)
        public void clickClose() {
            if(mListener != null)
                mListener.adapterClickDelete(getAdapterPosition());
        }

        @OnClick(R.id.measure_edit)
        public void clickEdit() {
            if(mListener != null)
                mListener.adapterClickEdit(getAdapterPosition());
        }
    }

    /**
     * Callbacks the hosting activity provides; both receive adapter positions that may be -1.
     */
    public interface ItemClickListener {
        void adapterClickDelete(int position);
        void adapterClickEdit(int position);
    }
}
