/*
 * Shows a tabbed pager of product lists, one page per entry of the product_title string array.
 * initLayout builds a FragmentStatePagerAdapter that creates all ProductListFragment pages on the
 * first request and gives each its index through the "product_type" argument, which lines up with
 * the three TYPE constants. The tab strip is linked to the pager, and each tab gets a custom view
 * with a title and an underline. A selection listener then swaps the underline and text color as
 * tabs change, while the first tab is styled as selected by hand.
 */
package com.veldalor.archisketch.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.veldalor.archisketch.R;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

public class ProductListActivity extends ArchiActivity {
    /**
     * Page indices: each page's position is passed as product_type, so these values must stay 0, 1
     * and 2 in the same order as the title array.
     */
    public static final int TYPE_PRODUCT_BUILD = 0;
    public static final int TYPE_PRODUCT_PAINT = 1;
    public static final int TYPE_PRODUCT_INTERIOR = 2;

    @BindView(R.id.product_viewpager)
    ViewPager mViewPager;
    @BindView(R.id.product_tablayout)
    TabLayout mTabLayout;

    /**
     * Holds every page fragment once built; it stays null until the pager first asks for a page.
     */
    ArrayList<Fragment> mListFragment = null;

    @Override
    protected int inflateLayout() {
        return R.layout.activity_product_list;
    }

    @Override
    protected void initLayout() {
        mToolbarTitle.setText(R.string.title_productlist);

        // The length of this array sets the page count, the tab count and the number of fragments.
        final String[] title = getResources().getStringArray(R.array.product_title);

        //어댑터
        FragmentStatePagerAdapter pagerAdapter = new FragmentStatePagerAdapter(getSupportFragmentManager()) {

            @Override
            public int getCount() {
                return title.length;
            }

            @Override
            public Fragment getItem(int position) {
                // The first call builds one fragment per title, so with three titles positions 0,
                // 1 and 2 each get a fragment whose product_type equals its position; later calls
                // only read from the list.
                if (mListFragment == null) {
                    mListFragment = new ArrayList<>();

                    for (int i = 0; i < title.length; i++) {
                        ProductListFragment fragment = new ProductListFragment();

                        Bundle bundle = new Bundle();
                        bundle.putInt("product_type", i);

                        fragment.setArguments(bundle);
                        mListFragment.add(fragment);
                    }
                }

                return mListFragment.get(position);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return title[position];
            }
        };

        // TabLayout listens for the adapter set on the next line and creates one tab per page from
        // getPageTitle, so getTabAt(i) below finds a tab for every title.
        mTabLayout.setupWithViewPager(mViewPager);
        mViewPager.setAdapter(pagerAdapter);

        for(int i=0 ; i < title.length ; i++){
            // Each tab inflates its own layout, and that custom view replaces the default tab
            // text, so the title is set on it here.
            View tabView = View.inflate(mTabLayout.getContext(), R.layout.fragment_two_tab, null);

            ButterKnife.bind(tabView);
            mTabLayout.getTabAt(i).setCustomView(tabView);

            TextView tabTitle = tabView.findViewById(R.id.tab_title);
            tabTitle.setText(title[i]);

            ImageView tabLine  = tabView.findViewById(R.id.tab_line);
            // The first tab starts out selected, but the listener below is registered afterwards
            // and does not run for that initial selection, so its styling is applied here.
            if(i==0){
                tabLine.setVisibility( View.VISIBLE );
                tabTitle.setTextColor(getResources().getColor(R.color.tab_select_text, getTheme()));
            }
        }

        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A selected tab shows its underline and uses the selected text color;
                // onTabUnselected reverses both, and INVISIBLE keeps the underline's space in the
                // layout.
                View tabView = tab.getCustomView();
                tabView.findViewById(R.id.tab_line).setVisibility(View.VISIBLE);

                TextView tabTitle = tabView.findViewById(R.id.tab_title);
                tabTitle.setTextColor(getResources().getColor(R.color.tab_select_text, getTheme()));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View tabView = tab.getCustomView();
                tabView.findViewById(R.id.tab_line).setVisibility(View.INVISIBLE);

                TextView tabTitle = tabView.findViewById(R.id.tab_title);
                tabTitle.setTextColor(getResources().getColor(R.color.tab_basic_text, getTheme()));
            }

            // Tapping the tab that is already selected changes nothing.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }
}
