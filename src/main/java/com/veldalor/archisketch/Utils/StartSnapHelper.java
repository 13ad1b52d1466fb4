/*
 * Makes a horizontal list settle with the chosen item's leading edge on its padded start,
 * measuring only along the x axis.
 */
package com.veldalor.archisketch.Utils;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

public class StartSnapHelper extends LinearSnapHelper {

    OrientationHelper mHelper = null;

    // Snaps the target view to the start edge instead of the center.
    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        // The helper is built once from the first layout manager seen and reused afterward.
        if (mHelper == null)
            mHelper = OrientationHelper.createHorizontalHelper(layoutManager);
        int[] out = new int[2];
        // With decorated start 48 and start padding 16 this is 32, the distance still to scroll.
        out[0] = distanceToStart(targetView, mHelper);
        out[1] = 0;
        return out;
    }

    private int distanceToStart(View targetView, OrientationHelper helper) {
        return helper.getDecoratedStart(targetView) - helper.getStartAfterPadding();
    }
}
