package com.fenretra.heartwish.ui.mine;

import android.content.Context;
import android.util.AttributeSet;

import com.fenretra.heartwish.utils.DensityUtil;
import com.fenretra.heartwish.view.mzbanner.MZBannerView;

/**
 * The podium carousel of the rankings: the app's MZBannerView with the neighbouring pages peeking
 * in at the sides.
 */
public class MZRankBannerView extends MZBannerView {

    public MZRankBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int side = DensityUtil.dip2px(context, 60);
        getViewPager().setPadding(side, 0, side, 0);
    }
}
