package com.fenretra.heartwish.utils;

import java.util.Arrays;
import java.util.List;

/**
 * Fixed lists the screens show without asking the server.
 */
public class CreateDataUtil {

    /**
     * The tips of the wish-match page and the coupon sheet.
     */
    public static List<String> createTip() {
        return Arrays.asList(
                "Fill in your business, marriage and lifestyle answers to be matched",
                "Grow your match tree with up to 10 recommended people",
                "Chat with a match before sending a wish",
                "Red packets go to the people your wish is meant for",
                "Coupons apply to goods of the shop that gave them");
    }
}
