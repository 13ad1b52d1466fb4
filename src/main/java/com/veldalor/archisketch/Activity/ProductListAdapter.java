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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.veldalor.archisketch.Api.Models.ProductModel;
import com.veldalor.archisketch.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class ProductListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "ProductListAdapter";

    /**
     * This is the caller's own list instance, assigned rather than copied.
     */
    ArrayList<ProductModel> mList;
    Activity mActivity;
    /**
     * 10dp converted to pixels, e.g. 30 on a display with density 3.0. If the conversion throws,
     * the value stays 0 and the first row gets no extra margin.
     */
    int mMarginPx;

    /**
     * super.getItemViewType returns 0, so product rows never collide with this value.
     */
    private int TYPE_EMPTY = 2000;

    public ProductListAdapter(Activity activity, ArrayList<ProductModel> list) {
        mList = list;
        mActivity = activity;

        try {
            mMarginPx = (int) TypedValue.applyDimension( TypedValue.COMPLEX_UNIT_DIP, 10, activity.getResources().getDisplayMetrics());
        }
        catch (Exception ex) {
            Log.e( TAG, ex.getMessage() );
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if(viewType == TYPE_EMPTY) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_common_empty, parent, false);
            return new ProductListAdapter.EmptyViewHolder(view);

        }
        else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_product, parent, false);
            return new ProductListAdapter.ListViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The empty row's text was set in its constructor, so there is nothing to bind.
        if(holder instanceof EmptyViewHolder){
            return;
        }

        bindViewHolderList( (ListViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        // An empty list still yields one row at position 0 for the message: 0 models give 1 row,
        // and 3 models give 3 rows.
        return mList.size() == 0 ? 1 : mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        if(mList.size() == 0){
            return TYPE_EMPTY;
        }

        return super.getItemViewType(position);
    }

    private void bindViewHolderList(ProductListAdapter.ListViewHolder holder, int position) {
        ProductModel model = mList.get(position);
        // A null entry is skipped without touching the row's views.
        if(model == null) return;

        //첫번째 아이템 마진 처리.
        if(position == 0){
            // requestLayout makes the changed margin take effect on the next layout pass.
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)holder.mProductLayout.getLayoutParams();
            params.topMargin = mMarginPx;

            holder.mProductLayout.requestLayout();
        } else {
            // A recycled first row keeps its margin otherwise.
            ((ViewGroup.MarginLayoutParams) holder.mProductLayout.getLayoutParams()).topMargin = 0;
        }

        //이미지 설정.
        Glide.with( mActivity ).
                load( R.drawable.i_warning )
                .into( holder.mProductImage );

        // Title and content come straight from the model's getters.
        holder.mProductTitle.setText( model.getTitle() );
        holder.mProductContents.setText( model.getContent() );
    }

    /**
     * This is an inner class so it can read mActivity for the message string.
     */
    public class EmptyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.empty_text)
        TextView mTextView;

        public EmptyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // The message is fixed at creation; holders of this type exist only for the empty
            // case, so binding never changes it.
            mTextView.setText(mActivity.getString(R.string.list_empty));
        }
    }

    /**
     * ButterKnife.bind fills the four fields through the generated binding, so they are ready
     * before onBindViewHolder runs.
     */
    public class ListViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.product_layout)
        ConstraintLayout mProductLayout;
        @BindView(R.id.product_image)
        ImageView mProductImage;
        @BindView(R.id.product_title)
        TextView mProductTitle;
        @BindView(R.id.product_contents)
        TextView mProductContents;

        public ListViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
