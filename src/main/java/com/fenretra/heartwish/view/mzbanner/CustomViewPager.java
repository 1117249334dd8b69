/*
 * Extends ViewPager for a banner where side pages can show in the padding, with clipping to
 * padding and overscroll effects turned off. When Android asks for the child drawing order, pages
 * farther from the pager's on-screen center are drawn first.
 */
package com.fenretra.heartwish.view.mzbanner;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;

public class CustomViewPager extends ViewPager {
    /**
     * Each child's distance from the pager center. After a rebuild it is sorted ascending, and
     * draw step i reads it from the end.
     */
    private ArrayList<Integer> childCenterXAbs = new ArrayList<>();
    /**
     * Maps each distance key back to the index of the child it was measured for.
     */
    private SparseArray<Integer> childIndex = new SparseArray<>();

    public CustomViewPager(Context context) {
        super(context);
        init();
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    private void init() {
        setClipToPadding(false);

        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    // Children nearer to the horizontal center are drawn later, so they appear on top.
    @Override
    protected int getChildDrawingOrder(int childCount, int i) {

        // The tables are rebuilt at the start of each draw pass and whenever the child count has
        // changed.
        if (i == 0 || childIndex.size() != childCount) {

            childCenterXAbs.clear();
            childIndex.clear();

            int centerX = getViewCenterX(this);

            for (int j = 0; j < childCount; j++) {

                View child = getChildAt(j);
                int childAbs = Math.abs(centerX - getViewCenterX(child));

                // An equal distance would overwrite the mapping, so the second one gets its key
                // bumped by one. For example, pages 300 px left and 300 px right both give 300,
                // and the second becomes 301.
                if (childIndex.get(childAbs) != null) {
                    childAbs++;
                }

                childCenterXAbs.add(childAbs);
                childIndex.append(childAbs, j);

            }

            Collections.sort(childCenterXAbs);
        }

        // Reads from the largest distance down. With 3 children at 0, 200 and 400, step i=0
        // returns the child at 400 and step i=2 returns the centered one.
        int pos = childCount - 1 - i;
        int newIndex = childCenterXAbs.get(pos);
        int index = childIndex.get(newIndex);
        return index;
    }

    private int getViewCenterX(View v) {
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        return location[0] + v.getWidth() / 2;
    }

}
