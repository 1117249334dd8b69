/*
 * Builds five star ImageViews in the constructor and redraws them through setRating, which both
 * taps and callers use. The listener is optional; a null one is skipped.
 */
package com.fenretra.heartwish.ui.mall.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Five stars; a tap on star n rates n and tells the listener.
 */
public class RatingBar extends LinearLayout {

    public interface OnRatingChangeListener {
        void onRatingChange(float RatingCount);
    }

    private OnRatingChangeListener listener;

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int i = 0; i < 5; i++) {
            // Copied into a final local so that each click listener keeps its own value, 1 to 5,
            // rather than the loop counter.
            final int rating = i + 1;
            ImageView star = new ImageView(context);
            star.setImageResource(android.R.drawable.btn_star_big_off);
            star.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The stars are redrawn before the listener runs. A caller's own setRating
                    // call redraws but never notifies.
                    setRating(rating);
                    if (listener != null) {
                        listener.onRatingChange(rating);
                    }
                }
            });
            addView(star);
        }
    }

    public void setRating(int rating) {
        // Stars whose index is below rating light up. Rating 3 lights indices 0 to 2 and dims 3
        // and 4. Zero or less dims all five, and five or more lights all of them.
        for (int i = 0; i < getChildCount(); i++) {
            ((ImageView) getChildAt(i)).setImageResource(i < rating ? android.R.drawable.btn_star_big_on : android.R.drawable.btn_star_big_off);
        }
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.listener = listener;
    }
}
