/*
 * The constructor stacks a CustomViewPager and a dot row, and a page-change listener recolours the
 * dots. setPages installs a new adapter over the list and one dot per page. The turn runnable
 * moves to the next page, wrapping from the last to the first, and reposts itself every 3 s while
 * playing.
 */
package com.fenretra.heartwish.view.mzbanner;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.fenretra.heartwish.view.mzbanner.holder.MZHolderCreator;
import com.fenretra.heartwish.view.mzbanner.holder.MZViewHolder;
import com.fenretra.heartwish.view.mzbanner.transformer.ScaleYTransformer;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner of pages made by an MZHolderCreator's holders, the centre page drawn on top. start()
 * turns the pages every few seconds, pause() stops; a tap on a page reaches the
 * BannerPageClickListener; dots under the pages show the current one unless hidden.
 */
public class MZBannerView extends FrameLayout {

    private static final long DELAY_MS = 3000;

    public interface BannerPageClickListener {
        void onPageClick(View view, int position);
    }

    private final CustomViewPager pager;
    private final LinearLayout indicator;
    private List<?> pages = new ArrayList<>();
    private MZHolderCreator creator;
    private BannerPageClickListener clickListener;
    private boolean playing;

    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            // With fewer than two pages the chain ends; start() must be called again after pages
            // are added.
            if (playing && pages.size() > 1) {
                // With 4 pages, index 3 goes to (3 + 1) % 4 = 0.
                pager.setCurrentItem((pager.getCurrentItem() + 1) % pages.size());
                postDelayed(this, DELAY_MS);
            }
        }
    };

    public MZBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new CustomViewPager(context);
        pager.setPageTransformer(false, new ScaleYTransformer());
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        addView(indicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                markDot(position);
            }
        });
    }

    public void setIndicatorVisible(boolean visible) {
        indicator.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setBannerPageClickListener(BannerPageClickListener listener) {
        clickListener = listener;
    }

    public void setPages(List<?> pages, MZHolderCreator creator) {
        // A null list becomes an empty one, so the adapter and the dot loop see zero pages.
        this.pages = pages == null ? new ArrayList<>() : pages;
        this.creator = creator;
        pager.setAdapter(new Adapter());
        indicator.removeAllViews();
        // Dots are 6 dp, with half that size as side margins and the full size above and below; at
        // density 2 that is 12 px dots 12 px apart.
        int size = (int) (6 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < this.pages.size(); i++) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(size / 2, size, size / 2, size);
            indicator.addView(new View(getContext()), params);
        }
        // Assumes the first page is shown after a new adapter; with no pages there are no dots to
        // mark.
        markDot(0);
    }

    public void start() {
        // Cancelling a pending turn first keeps repeated start() calls from queuing extra turns.
        pause();
        playing = true;
        postDelayed(turn, DELAY_MS);
    }

    public void pause() {
        playing = false;
        // The current page stays where it is.
        removeCallbacks(turn);
    }

    public ViewPager getViewPager() {
        return pager;
    }

    private void markDot(int position) {
        for (int i = 0; i < indicator.getChildCount(); i++) {
            indicator.getChildAt(i).setBackgroundColor(i == position ? Color.WHITE : Color.GRAY);
        }
    }

    private class Adapter extends PagerAdapter {

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // The page view itself is the key object returned by instantiateItem.
            return view == object;
        }

        @NonNull
        @Override
        @SuppressWarnings("unchecked")
        public Object instantiateItem(@NonNull ViewGroup container, final int position) {
            // creator comes from setPages; a null creator fails here once the list has pages.
            // Every instantiation makes a new holder and view.
            MZViewHolder holder = creator.createViewHolder();
            View view = holder.createView(container.getContext());
            holder.onBind(container.getContext(), position, pages.get(position));
            view.setOnClickListener(v -> {
                if (clickListener != null) {
                    // Reports the adapter position captured when this page was built.
                    clickListener.onPageClick(v, position);
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
