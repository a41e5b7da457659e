/*
 * Turns counts into short display strings. Both formatNum overloads share one rule: in hot mode
 * any value of 100 or more becomes "99+", and otherwise values under 10000 print as they are.
 * Larger values are divided by 10000 or 100000000, cut to at most one decimal and followed by a
 * unit. formatToepara separately groups a float by thousands.
 */
package com.xiao.lib_alivideoview.util;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**  数字格式化工具
 * @Class名称:NumberFormatUtils
 */
public class NumberFormatUtils {


    /**
     * The int overload uses the ASCII units W and E; ishot must be non-null because it is unboxed.
     */
    public static StringBuffer formatNum(int num, Boolean ishot) {
        StringBuffer result = new StringBuffer();
        BigDecimal std0 = new BigDecimal("100");
        BigDecimal std1 = new BigDecimal("10000");
        BigDecimal std2 = new BigDecimal("100000000");

        BigDecimal BigNum = new BigDecimal(num);
        String temp = "";
        String unit = "";
        int index;
        if (ishot) {
            // compareTo returns -1, 0 or 1 here, so this tests value >= 100; e.g. 100 gives "99+"
            // and 99 gives "99".
            if (BigNum.compareTo(std0) == 0 || BigNum.compareTo(std0) == 1) {
                return result.append("99+");
            } else {
                return result.append(num);
            }
        } else {
            if (BigNum.compareTo(std1) == -1) {
                temp = BigNum.toString();
                unit = "";
            } else if (BigNum.compareTo(std1) == 0 && BigNum.compareTo(std1) == 1 || BigNum.compareTo(std2) == -1) {
                // divide without a scale is exact here since the divisor is a power of ten; 12345
                // becomes 1.2345, while 20000 becomes 2 with no point.
                temp = BigNum.divide(std1).toString();
                unit = "W";
            } else if (BigNum.compareTo(std2) == 0 || BigNum.compareTo(std2) == 1) {
                temp = BigNum.divide(std2).toString();
                unit = "E";
            }
            if (!"".equals(temp)) {
                index = temp.indexOf(".");
                if (index == -1) {
                    result.append(temp);
                    result.append(unit);
                } else {
                    // Keeps only the first decimal, truncating rather than rounding: 1.2345 yields
                    // "1.2W", 19999 yields "1.9W", and 1.05 drops to "1W" because that digit is 0.
                    String string = temp.substring(index + 1, index + 2);
                    if (!string.equals("0")) {
                        result.append(temp.substring(0, index + 2));
                        result.append(unit);
                    } else {
                        result.append(temp.substring(0, index));
                        result.append(unit);
                    }

                }
            }
            if (result.length() == 0){
                result.append("0");
            }
        }
        return result;
    }

    /** 格式化带","的
     */


    public static String formatToepara(float data) {
        // Groups thousands and prints no fraction, rounding half-even, so 1234567.8f formats as
        // "1,234,568".
        DecimalFormat decimalFormat=new DecimalFormat("#,###");
        String p=decimalFormat.format(data);//format 返回的是字符串
        return p;
    }
    /**  数量格式：小面单位为万，一，以面大于等于亿之后单位为亿，一位小数
     */

    public static StringBuffer formatNum(long value, Boolean ishot) {
        StringBuffer result = new StringBuffer();
        BigDecimal std0 = new BigDecimal("100");
        BigDecimal std1 = new BigDecimal("10000");
        BigDecimal std2 = new BigDecimal("100000000");

        BigDecimal BigNum = new BigDecimal(value);
        String temp = "";
        String unit = "";
        int index;
        if (ishot) {
            if (BigNum.compareTo(std0) == 0 || BigNum.compareTo(std0) == 1) {
                return result.append("99+");
            } else {
                return result.append(value);
            }
        } else {
            if (BigNum.compareTo(std1) == -1) {
                temp = BigNum.toString();
                unit = "";
            } else if (BigNum.compareTo(std1) == 0 && BigNum.compareTo(std1) == 1 || BigNum.compareTo(std2) == -1) {
                temp = BigNum.divide(std1).toString();
                unit = "万";
            } else if (BigNum.compareTo(std2) == 0 || BigNum.compareTo(std2) == 1) {
                // Same thresholds as the int overload, but the units are 万 and 亿; e.g. 150000000
                // gives 1.5 and then "1.5亿".
                temp = BigNum.divide(std2).toString();
                unit = "亿";
            }
            if (!"".equals(temp)) {
                index = temp.indexOf(".");
                if (index == -1) {
                    result.append(temp);
                    result.append(unit);
                } else {
                    String string = temp.substring(index + 1, index + 2);
                    if (!string.equals("0")) {
                        result.append(temp.substring(0, index + 2));
                        result.append(unit);
                    } else {
                        result.append(temp.substring(0, index));
                        result.append(unit);
                    }
                }
            }
            if (result.length() == 0){
                result.append("0");
            }
        }
        return result;
    }
}
