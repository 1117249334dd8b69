/*
 * Builds SpannableStrings that give two parts of one line different colors and absolute pixel
 * sizes, converting dp or sp through DensityUtil. Each method computes its split indices from the
 * lengths of its input strings, so where the spans fall depends on the exact text the caller
 * passes.
 */
package com.fenretra.heartwish.utils;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import com.fenretra.heartwish.R;

public class SpanUtil {

    /**
     * 心愿评论规格
     *
     * @param commentName
     * @param commentContent
     * @return
     */
    public static SpannableString getWishCommentSpan(String commentName, String commentContent, Context context) {
        // Example: name Amy and content hi give "Amy. hi" with startIndex 3. "Amy." gets the name
        // color and " hi" the grey color. "Amy" is 14dp and " hi" is 10dp, while the dot keeps the
        // view's own size.
        String fullStr = commentName + ". " + commentContent;
        // 昵称后 "." 的索引
        int startIndex = String.valueOf(commentName).length();
        int endIndex = fullStr.length();

        SpannableString s = new SpannableString(fullStr);
        // 昵称颜色
        ForegroundColorSpan v = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.text3));

        // 评论颜色
        ForegroundColorSpan vb = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.text_grey));

        // 拟定 昵称和评论的 字体大小
        AbsoluteSizeSpan sv = new AbsoluteSizeSpan(DensityUtil.dip2px(context, 14));
        AbsoluteSizeSpan svb = new AbsoluteSizeSpan(DensityUtil.dip2px(context, 10));

        // EXCLUSIVE_INCLUSIVE means text inserted at a span's end is absorbed into that span.
        s.setSpan(v, 0, startIndex + 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        s.setSpan(vb, startIndex + 1, endIndex, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        // Span 指定 大小
        s.setSpan(sv, 0, startIndex, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        s.setSpan(svb, startIndex + 1, endIndex, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        return s;
    }

    /**
     * 心愿 金额展示规格   字体大小不同
     *
     * @param price 前段文字
     * @param unit  金额
     * @return
     */
    public static SpannableString getWishAmountSpan(String price, String unit, Context context) {
        // Either part empty yields an empty span string rather than a partial label.
        if (TextUtils.isEmpty(price) || TextUtils.isEmpty(unit)) {
            return new SpannableString("");
        }
        String fullStr = price + " " + unit + context.getString(R.string.yuan);
        int endIndex = fullStr.length();
        // 最后一个字符（"元"）的索引
        int startIndex = endIndex - 1;

        SpannableString s = new SpannableString(fullStr);

        int priceStartIndex = price.length();

        // 前段文字颜色
        ForegroundColorSpan v = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.text3));
        // 前段文字和"元" 大小为 12 sp
        AbsoluteSizeSpan sv = new AbsoluteSizeSpan(DensityUtil.sp2px(context, 12));

        // 金额颜色
        ForegroundColorSpan ve = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorPrimaryDark));
        // 金额大小为 16 dp
        AbsoluteSizeSpan sve = new AbsoluteSizeSpan(DensityUtil.dip2px(context, 16));

        s.setSpan(v, 0, priceStartIndex, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        s.setSpan(sv, 0, priceStartIndex, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        // The 16dp size runs from the space before unit up to, but not including, the last
        // character, which gets its own 12sp span below. For example, "Goal 50" plus a
        // one-character suffix splits as "Goal" at 12sp, " 50" at 16dp and the suffix at 12sp.
        s.setSpan(sve, priceStartIndex, startIndex, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        // The accent color runs to the end, so the last character shares it while the leading text
        // keeps text3.
        s.setSpan(ve, priceStartIndex, endIndex, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        s.setSpan(new AbsoluteSizeSpan(DensityUtil.sp2px(context, 12)), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);


        return s;
    }
}
