package com.fenretra.heartwish.ui.mine;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.fenretra.heartwish.utils.DensityUtil;
import com.fenretra.heartwish.view.mzbanner.CustomViewPager;
import com.fenretra.heartwish.view.mzbanner.holder.MZHolderCreator;
import com.fenretra.heartwish.view.mzbanner.holder.MZViewHolder;
import com.fenretra.heartwish.view.mzbanner.transformer.ScaleYTransformer;

import java.util.List;

/**
 * The podium carousel of the rankings: one page per entry, the neighbours peeking in at the sides,
 * turning every three seconds between start() and pause(); an indicator reads "page/pages".
 */
public class MZRankBannerView extends FrameLayout {

    private final CustomViewPager pager;
    private final TextView indicator;
    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            int count = pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
            if (count > 1) {
                pager.setCurrentItem((pager.getCurrentItem() + 1) % count);
            }
            postDelayed(this, 3000);
        }
    };

    public MZRankBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new CustomViewPager(context);
        int side = DensityUtil.dip2px(context, 60);
        pager.setPadding(side, 0, side, 0);
        pager.setPageTransformer(false, new ScaleYTransformer());
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new TextView(context);
        addView(indicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                indicator.setText((position + 1) + "/" + pager.getAdapter().getCount());
            }
        });
    }

    public void setIndicatorVisible(boolean visible) {
        indicator.setVisibility(visible ? VISIBLE : GONE);
    }

    public <T> void setPages(final List<T> pages, final MZHolderCreator creator) {
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            @SuppressWarnings("unchecked")
            public Object instantiateItem(ViewGroup container, int position) {
                MZViewHolder<T> holder = creator.createViewHolder();
                View view = holder.createView(container.getContext());
                holder.onBind(container.getContext(), position, pages.get(position));
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        indicator.setText("1/" + pages.size());
    }

    public void start() {
        pause();
        postDelayed(turn, 3000);
    }

    public void pause() {
        removeCallbacks(turn);
    }
}
