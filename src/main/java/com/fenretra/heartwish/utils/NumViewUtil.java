/*
 * Maps one character of a number to the image drawn for it, so a number string can be shown as
 * pictures one character at a time.
 */
package com.fenretra.heartwish.utils;

import com.fenretra.heartwish.R;

/**
 * 将数字字符映射为对应的图片资源
 */
public class NumViewUtil {
    public static int getRes(char mChar) {
        // Any character other than '0' to '9' and '.' leaves this at 0. Android treats 0 as no
        // resource, so callers need to check for it before using the value.
        int mRes = 0;
        switch (mChar) {
            case '0':
                mRes = R.mipmap.ic_zero;
                break;
            case '1':
                mRes = R.mipmap.ic_one;
                break;
            case '2':
                mRes = R.mipmap.ic_two;
                break;
            case '3':
                mRes = R.mipmap.ic_three;
                break;
            case '4':
                mRes = R.mipmap.ic_four;
                break;
            case '5':
                mRes = R.mipmap.ic_five;
                break;
            case '6':
                mRes = R.mipmap.ic_six;
                break;
            case '7':
                mRes = R.mipmap.ic_seven;
                break;
            case '8':
                mRes = R.mipmap.ic_eight;
                break;
            case '9':
                mRes = R.mipmap.ic_nine;
                break;
            case '.':
                mRes = R.mipmap.ic_point;
                break;
            default:
                break;
        }
        return mRes;
    }
}
