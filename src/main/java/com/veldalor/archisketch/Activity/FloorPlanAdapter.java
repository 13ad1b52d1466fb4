/*
 * Feeds floor plans from a caller-supplied list into a RecyclerView, as cards or list rows
 * depending on the flag given at construction. When the first entry has a null title,
 * getItemViewType reports position 0 as the empty type and onCreateViewHolder inflates the common
 * empty layout for it. Bound rows show the title and a thumbnail decoded from the model's Base64
 * image text. Holders forward image, more and delete taps, with their adapter position, to the
 * hosting Activity, which must implement ItemClickListener.
 */
package com.veldalor.archisketch.Activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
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
import butterknife.Optional;

import com.veldalor.archisketch.Api.Models.FloorPlanModel;
import com.veldalor.archisketch.R;

import java.util.ArrayList;

public class FloorPlanAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    //region Member Variables
    private static final String TAG = "FloorPlanAdapter";
    ArrayList<FloorPlanModel> mList;
    Activity mActivity;
    ItemClickListener mListener;
    int mMarginPx;
    boolean mIsCard;

    /**
     * View type for the empty page. It differs from the 0 that the default getItemViewType returns
     * for normal rows.
     */
    private int TYPE_EMPTY = 1000;
    //endregion

    //region RECVIEW ADAPTER
    public FloorPlanAdapter(Activity activity, ArrayList<FloorPlanModel> list, boolean isCard){
        mActivity = activity;

        // The cast throws ClassCastException unless the activity implements ItemClickListener.
        mListener = (ItemClickListener)activity;
        mList = list;
        mIsCard = isCard;

        try{
            // Converts 10dp to pixels for the outer card margins, for example 20px at density 2.0.
            // If this throws, mMarginPx stays 0 and the edge cards get no extra margin.
            mMarginPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, activity.getResources().getDisplayMetrics());
        }catch (Exception ex){
            Log.e(TAG, ex.getMessage());
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        View view;

        if(mIsCard){
            // Card adapter
            if(viewType == TYPE_EMPTY) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_common_empty, parent, false);
                viewHolder = new EmptyViewHolder(view);
            }else {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_floorplan, parent, false);
                viewHolder = new CardViewHolder(view);
            }
        }else{
            // list
            if(viewType == TYPE_EMPTY) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_common_empty, parent, false);
                viewHolder = new EmptyViewHolder(view);
            }else {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_floorplan_list, parent, false);
                viewHolder = new ListViewHolder(view);
            }
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof ListViewHolder) {
            bindViewHolderList((ListViewHolder) holder, position);
        }else if(holder instanceof CardViewHolder){
            bindViewHolderCard((CardViewHolder)holder, position);
        }else{
            // Any holder that is neither a list nor a card holder is treated as the empty one. The
            // cast holds because onCreateViewHolder builds only these three kinds.
            bindViewHolderEmpty((EmptyViewHolder)holder, position);
        }
    }

    @Override
    public int getItemCount() {
        // The empty page is itself an entry in the list, so an empty page still counts as one
        // item, while a truly empty list shows nothing.
        return mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is checked, and only when it exists, so a null-title model later in the
        // list is bound as an ordinary row.
        if(position == 0) {
            // Check if Empty Page
            FloorPlanModel model = mList.get(0);
            if(model.getTitle() == null)
                return TYPE_EMPTY;
        }

        // The default is 0 for every other row, so all real rows of one adapter share a type and
        // their holders are reused among each other.
        return super.getItemViewType(position);
    }

    public class CardViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.cardview) CardView mCardView;
        @BindView(R.id.card_title) TextView mCardTitle;
        @BindView(R.id.card_image)ImageView mCardImage;

        public CardViewHolder(View v){
            super(v);
            ButterKnife.bind(this, v);
        }

        @OnClick(R.id.card_image)
        public void clickCard(){
            // getAdapterPosition can return RecyclerView.NO_POSITION (-1) for a holder being
            // removed, and that value reaches the listener unchanged.
            if(mListener != null)
                mListener.adapterClick(getAdapterPosition());
        }

        @Optional @OnClick(R.id.card_more)
        public void clickMore(){
            if(mListener != null)
                mListener.adapterClickMore(getAdapterPosition());
        }
    }

    public class ListViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.cardview) CardView mCardView;
        @BindView(R.id.card_title) TextView mCardTitle;
        @BindView(R.id.card_image)ImageView mCardImage;

        public ListViewHolder(View v){
            super(v);
            ButterKnife.bind(this, v);
        }

        @OnClick(R.id.card_image)
        public void clickCard(){
            if(mListener != null)
                mListener.adapterClick(getAdapterPosition());
        }

        @Optional @OnClick(R.id.card_more)
        public void clickMore(){
            if(mListener != null)
                mListener.adapterClickMore(getAdapterPosition());
        }

        @OnClick(R.id.floorplan_delete)
        public void clickDelete(){
            if(mListener != null)
                mListener.adapterClickDelete(getAdapterPosition());
        }
    }

    public class EmptyViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.empty_text) TextView mTextView;

        public EmptyViewHolder(View v){
            super(v);
            ButterKnife.bind(this, v);
            // The text is set once here, because bindViewHolderEmpty does nothing on later binds.
            mTextView.setText(mActivity.getString(R.string.list_empty));
        }
    }
    //endregion

    //region RECVIEW VIEWHOLDER BINDING
    private void bindViewHolderCard(CardViewHolder holder, int position) {
        FloorPlanModel model = mList.get(position);
        // A null entry leaves the holder showing whatever it was last bound to.
        if(model == null)
            return;

        // Set margin on the first and last card, after clearing what a recycled holder kept
        ViewGroup.MarginLayoutParams edgeParams = (ViewGroup.MarginLayoutParams) holder.mCardView.getLayoutParams();
        edgeParams.leftMargin = 0;
        edgeParams.rightMargin = 0;
        if(position == 0){
            edgeParams.leftMargin = mMarginPx;
            holder.mCardView.requestLayout();
        }
        // Both checks can hit the same card. With 5 items, position 0 gets the left margin and
        // position 4 the right one. With a single item, that card gets both.
        if(position == mList.size()-1){
            edgeParams.rightMargin = mMarginPx;
            holder.mCardView.requestLayout();
        }

        holder.mCardTitle.setText(model.getTitle());

        // Base64.decode throws IllegalArgumentException on malformed text. decodeByteArray returns
        // null for bytes that are not an image, and setting null leaves the ImageView blank.
        byte[]bytes = Base64.decode(model.getImage(), Base64.DEFAULT);
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes,0,bytes.length);
        holder.mCardImage.setImageBitmap(bitmap);
    }

    private void bindViewHolderList(ListViewHolder holder, int position) {
        FloorPlanModel model = mList.get(position);
        if(model == null)
            return;
        holder.mCardTitle.setText(model.getTitle());

        byte[]bytes = Base64.decode(model.getImage(), Base64.DEFAULT);
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes,0,bytes.length);
        holder.mCardImage.setImageBitmap(bitmap);
    }

    /**
     * Nothing to bind, because the empty text is filled when the holder is created.
     */
    private void bindViewHolderEmpty(EmptyViewHolder holder, int position) {
    }
    //endregion

    //region INTERFACE WITH ACTIVITY
    public interface ItemClickListener{
        /**
         * Each callback receives the holder's adapter position at tap time, which is an index into
         * the adapter's list.
         */
        void adapterClick(int position);
        void adapterClickMore(int position);
        void adapterClickDelete(int position);
    }
    //endregion

}
