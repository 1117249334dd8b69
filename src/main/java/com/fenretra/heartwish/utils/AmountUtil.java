package com.fenretra.heartwish.utils;

import java.math.BigDecimal;

/**
 * Money in another unit: amount × rate, to two decimals ("37.5", 1.0 → "37.50").
 */
public class AmountUtil {

    public static String getAmount(String amount, double rate) {
        return new BigDecimal(amount).multiply(BigDecimal.valueOf(rate)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }
}
