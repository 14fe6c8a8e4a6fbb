/*
 * Rounds a double half-up to scale decimals and returns plain text; going through Double.toString
 * makes 2.675 at scale 2 give "2.68".
 */
package com.talrivel.saidi.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 数值格式化
 */
public class MathUtils {

    /**
     * 四舍五入保留 scale 位小数，例如 setScale(87.6, 0) 为 "88"
     */
    public static String setScale(double value, int scale) {
        return new BigDecimal(Double.toString(value)).setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }
}
