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
        // The room is outside the pager, not its padding, so the page transformer sees the centre
        // page at position 0 and enlarges it; the neighbours are drawn in that room.
        int side = DensityUtil.dip2px(context, 60);
        setClipChildren(false);
        ((LayoutParams) getViewPager().getLayoutParams()).setMargins(side, 0, side, 0);
    }
}
