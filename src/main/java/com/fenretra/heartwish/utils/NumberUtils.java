/*
 * Checks whether a whole string parses as a number in the device's default locale.
 */
package com.fenretra.heartwish.utils;

import java.text.NumberFormat;
import java.text.ParsePosition;

public class NumberUtils {

    /**
     * 判断字符串能否被完整解析为数字
     *
     * @param str 传入的字符
     * @return 是数字 true 返回
     */
    public static boolean isNumeric(String str) {
//      使用ParsePosition类，解析到末尾即为数字
        NumberFormat formatter = NumberFormat.getInstance();
        ParsePosition pos = new ParsePosition(0);
        formatter.parse(str, pos);
        // The parse stops at the first character it cannot use. For "12a", the index stops at 2,
        // which differs from the length of 3, so the result is false. An empty string gives 0 ==
        // 0, which is true. Because the locale decides grouping, "1,234" parses in full where a
        // comma is the grouping mark.
        return str.length() == pos.getIndex();
    }


}
