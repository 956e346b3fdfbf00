/*
 * Builds a row of square page indicators inside a LinearLayout and later moves the selected state
 * between them. initIndicators adds one view per page and marks the first one selected.
 * setIndicatorAsSelected is then called with a page position to select that child and clear all
 * the others. The selector drawable passed in decides how selected and unselected views look.
 */
package com.lorlalor.skytrade.profindo.helper;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;

import com.lorlalor.skytrade.profindo.R;

public class IndicatorHelper {

    public static void initIndicators(Context context, LinearLayout indicatorParentLayout, int indicatorCount, int indicatorSelector) {

        // Nothing is added when the layout is null or the count is zero or negative. Existing
        // children are never removed, so a second call appends another full set of indicators.
        if (indicatorParentLayout == null || indicatorCount <= 0)
            return;

        Resources resources = context.getResources();

        for (int i=0; i < indicatorCount; i++) {
            View indicatorView = new View(context);
            int indicatorSize = resources.getDimensionPixelSize(R.dimen.viewpager_indicator);
            int leftIndicatorSpacing = resources.getDimensionPixelSize(R.dimen.viewpager_indicator_spacing);
            // Every indicator is a square of the viewpager_indicator size, and all views after the
            // first are pushed right by the spacing dimension.
            LinearLayout.LayoutParams indicatorLayoutParams = new LinearLayout.LayoutParams(indicatorSize, indicatorSize);

            if (i == 0) {
                // do not give left margin for first indicator
                leftIndicatorSpacing = 0;
            }

            // margins (left, top, right, bottom)
            indicatorLayoutParams.setMargins(leftIndicatorSpacing, 0, 0, 0);

            indicatorView.setLayoutParams(indicatorLayoutParams);
            indicatorView.setBackgroundResource(indicatorSelector);
            indicatorView.setSelected(i == 0);
            indicatorParentLayout.addView(indicatorView);
        }
    }

    public static void setIndicatorAsSelected(LinearLayout indicatorsLayout, int selectedIndicatorPosition) {
        if (indicatorsLayout != null) {
            for (int i=0; i < indicatorsLayout.getChildCount(); i++) {
                View indicatorView = indicatorsLayout.getChildAt(i);
                // A position outside 0 to childCount-1 matches no child, so every indicator ends
                // up unselected.
                indicatorView.setSelected(i == selectedIndicatorPosition);
            }
        }
    }

}
