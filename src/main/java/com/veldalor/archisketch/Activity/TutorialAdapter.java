/*
 * Runs a three-page tutorial inside a ViewPager. The pager calls instantiateItem for each page it
 * needs, which inflates one shared layout, attaches it to the container and fills its image, title
 * and text according to position. destroyItem later removes that same view. The inflated View is
 * also the key object the pager tracks for the page, which is why isViewFromObject compares by
 * equality.
 */
package com.veldalor.archisketch.Activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.veldalor.archisketch.R;

public class TutorialAdapter extends PagerAdapter {

    public Context mContext;

    public TutorialAdapter(Context context){
        mContext = context;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view.equals(object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // attachToRoot is false, so inflate returns the page view itself rather than the
        // container. The explicit addView below is therefore required, or the page would never
        // appear.
        View view = inflater.inflate(R.layout.adapter_tutorial,container,false);

        container.addView(view);

        ImageView tutorialImage = view.findViewById(R.id.tutorial_image);
        TextView tutorialTitle = view.findViewById(R.id.tutorial_title);
        TextView tutorialText = view.findViewById(R.id.tutorial_text);

        // Positions outside 0 to 2 match no case and would keep the layout's defaults; getCount
        // stops the pager from asking for them.
        switch (position){
            case 0 :
                tutorialImage.setBackgroundResource(R.drawable.img_intro_01);
                tutorialTitle.setText(mContext.getString(R.string.tutorial_title_1));
                tutorialText.setText(mContext.getString(R.string.tutorial_text_1));
                break;

            case 1 :
                tutorialImage.setBackgroundResource(R.drawable.img_intro_02);
                tutorialTitle.setText(mContext.getString(R.string.tutorial_title_2));
                tutorialText.setText(mContext.getString(R.string.tutorial_text_2));
                break;

            case 2 :
                tutorialImage.setBackgroundResource(R.drawable.img_intro_03);
                tutorialTitle.setText(mContext.getString(R.string.tutorial_title_3));
                tutorialText.setText(mContext.getString(R.string.tutorial_text_3));
                break;
        }

        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View)object);
    }

    @Override
    public int getCount() {
        // Must equal the number of cases in instantiateItem's switch, or pages would show unfilled
        // layouts.
        return 3;
    }
}
