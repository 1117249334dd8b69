/*
 * Holds a Rect type for width and height, and a sizing method that starts from fixed 200 by 100
 * bounds put through DensityUtil.dip2px.
 */
package com.fenretra.heartwish.utils;

import android.content.Context;

public class PicSizeUtil {

    public static Rect getWidth(Context context, int width, int height){
        // 固定宽度
        int fixedWidth = DensityUtil.dip2px(context,200);
        // 固定高度
        int fixedHeight = DensityUtil.dip2px(context,100);
        if (width != 0){
            // 根据宽度的比例进行一个缩放
            fixedWidth = height/width;
        }

        Rect mRect = new Rect(0,0);
        return mRect;
    }

    /**
     * The fields are package-private and set only by the constructor.
     */
    public static  class Rect {
        int width;
        int height;

        public Rect(int w, int h) {
            this.width = w;
            this.height = h;
        }
    }

}
