/*
 * Formats doubles to a fixed number of decimals with half-up rounding; formatDecimal and
 * formatAmount both delegate to format.
 */
package com.brarifen.user.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 金额、折扣的小数格式化（四舍五入，保留固定位数）
 */
public class DecimalUtils {

    private DecimalUtils() {
    }

    /**
     * 保留 scale 位小数，例如 format(12.5, 2) = "12.50"，format(8.55, 1) = "8.6"
     */
    public static String format(double value, int scale) {
        // BigDecimal.valueOf works from the double's shortest decimal string, so 8.55 rounds to
        // 8.6 rather than depending on its exact binary value. toPlainString avoids exponent
        // notation.
        return BigDecimal.valueOf(value).setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }

    public static String formatDecimal(double value, int scale) {
        return format(value, scale);
    }

    /**
     * 提交给服务器的金额，两位小数，例如 15.0 → "15.00"
     */
    public static String formatAmount(double value) {
        return format(value, 2);
    }
}
