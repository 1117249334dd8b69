package com.fenretra.heartwish.utils;

import android.view.View;
import android.widget.FrameLayout;

/**
 * Places a view inside its FrameLayout parent.
 */
public class WidgetController {

    /**
     * Moves view to x, y (pixels) from its parent's top-left corner.
     */
    public static void setFrameLayoutXY(View view, int x, int y) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
        params.leftMargin = x;
        params.topMargin = y;
        view.setLayoutParams(params);
    }
}
