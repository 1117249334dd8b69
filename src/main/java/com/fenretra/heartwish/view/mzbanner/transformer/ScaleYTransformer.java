package com.fenretra.heartwish.view.mzbanner.transformer;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 上下缩放的动画效果实现
 */

public class ScaleYTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.9f;

    @Override
    public void transformPage(View view, float position) {

        if (position < -1) {
            // This page is way off-screen to the left.
            view.setScaleY(MIN_SCALE);

        } else if (position <= 1) { // a页滑动至b页 ； a页从 0.0 -1 ；b页从1 ~ 0.0
            // Modify the default slide transition to shrink the page as well
            float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));

            view.setScaleY(scaleFactor);

        } else {
            // This page is way off-screen to the right.
            view.setScaleY(MIN_SCALE);

        }
    }

}
