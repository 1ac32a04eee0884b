package com.evsavik.matrobbc.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Money sums without double rounding errors; results are text with two decimals, e.g.
 * add(0.1, 0.2) gives "0.30" and a zero sum gives "0.00".
 */
public class BigDecimalUtil {

    public static String add(double v1, double v2) {
        return scale(BigDecimal.valueOf(v1).add(BigDecimal.valueOf(v2)));
    }

    public static String sub(double v1, double v2) {
        return scale(BigDecimal.valueOf(v1).subtract(BigDecimal.valueOf(v2)));
    }

    private static String scale(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
