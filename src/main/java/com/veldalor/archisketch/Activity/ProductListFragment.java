/*
 * Shows one page of product rows in a RecyclerView, choosing its contents from the integer
 * "product_type" argument. onViewCreated binds the views, reads the type, attaches a
 * ProductListAdapter over the fragment's own list, and then fills that list. Because the adapter
 * holds the same list instance, requestList only changes the list and notifies the adapter. A new
 * adapter is made each time the view is recreated, and the view binding is released in
 * onDestroyView.
 */
package com.veldalor.archisketch.Activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.veldalor.archisketch.Api.Models.ProductModel;
import com.veldalor.archisketch.R;

import java.util.ArrayList;

public class ProductListFragment extends Fragment {
    /**
     * This is set on each view creation and is null before the first onViewCreated, hence the
     * check in onDestroyView.
     */
    Unbinder mButterknife;
    /**
     * Stays 0, the BUILD type, when arguments are missing.
     */
    int mType;

    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    ProductListAdapter mAdapter;

    /**
     * This is the same instance the adapter displays.
     */
    ArrayList<ProductModel> mListProduct = new ArrayList<ProductModel>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_product_list, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mButterknife = ButterKnife.bind(this, view);
        Bundle bundle = this.getArguments();

        if(bundle != null){
            // getInt returns 0 when the key is absent.
            mType = bundle.getInt("product_type");
        }

        //리스트 설정.
        mAdapter = new ProductListAdapter(getActivity(), mListProduct);
        // LinearLayoutManager lays the rows out vertically by default.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mAdapter);

        requestList();
    }

    private void requestList() {
        // BUILD adds 10 placeholder models, PAINT adds one, INTERIOR and any other value add none,
        // which shows the adapter's empty row. The pager hands back the same fragment when its
        // page is shown again, so the list starts empty each time.
        mListProduct.clear();
        switch(mType){
            case ProductListActivity.TYPE_PRODUCT_BUILD:
                for(int i=0;i<10;i++){
                    mListProduct.add( new ProductModel() );
                }
                break;

            case ProductListActivity.TYPE_PRODUCT_PAINT:
                mListProduct.add( new ProductModel() );
                break;

            case ProductListActivity.TYPE_PRODUCT_INTERIOR:
                break;
        }

        // This redraws the whole list; with no items, the adapter switches to its single empty
        // row.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the bound RecyclerView field to null once the view is gone.
        if(mButterknife != null) mButterknife.unbind();
    }
}
