/*
 * Turns byte counts and integers into display text. The size methods divide a size by 1024 while
 * it exceeds 900 and join the number to a unit string resource. The two public size methods differ
 * only in the decimals kept between 1 and 100, and both delegate to formatFileSizeInternal.
 * toChineseNumeral spells an int by recursing on the remainder after its leading digit.
 * toChineseDigits walks the decimal digits once, using the chineseUnits and chineseDigits tables.
 */
package com.synolor.common.util;

import android.content.Context;

import com.synolor.common.StringResources;

import java.util.Locale;

public class FormatUtils {

    /**
     * 格式化文件大小。
     */
    public static String formatFileSize(Context context, long size) {
        // Negative sizes return an empty string before any resource lookup.
        return size >= 0
                ? formatFileSizeInternal(context, size, true)
                : "";
    }

    /**
     * 格式化文件大小，小于100时保留两位小数。
     */
    public static String formatFileSizeShort(Context context, long size) {
        return size >= 0
                ? formatFileSizeInternal(context, size, false)
                : "";
    }

    private static String formatFileSizeInternal(Context context, long size, boolean appendUnit) {
        if (context == null) {
            return "";
        }

        // Each step divides by 1024 while the value exceeds 900, up to petabytes; 1,000,000 bytes
        // becomes about 976.6 KB, then about 0.95 MB, printed as 0.95. Values still above 900 PB
        // stay in PB.
        float engFileSize = size;

        int engUnit = StringResources.utils_byteShort;

        if (engFileSize > 900) {
            engFileSize /= 1024;
            engUnit = StringResources.utils_kilobyteShort;
        }

        if (engFileSize > 900) {
            engFileSize /= 1024;
            engUnit = StringResources.utils_megabyteShort;
        }

        if (engFileSize > 900) {
            engFileSize /= 1024;
            engUnit = StringResources.utils_gigabyteShort;
        }

        if (engFileSize > 900) {
            engFileSize /= 1024;
            engUnit = StringResources.utils_terabyteShort;
        }

        if (engFileSize > 900) {
            engFileSize /= 1024;
            engUnit = StringResources.utils_petabyteShort;
        }

        String engSizeText;

        if (engFileSize < 1) {
            // 小数点后面恒定取两位
            engSizeText = String.format(Locale.US, "%.2f", engFileSize);
        } else if (engFileSize < 10) {
            // Between 1 and 100 the flag picks one decimal when true and two when false, so 4.88
            // KB prints as 4.9 or 4.88; the unit is passed to the suffix resource either way.
            engSizeText = appendUnit
                    ? String.format(Locale.US, "%.1f", engFileSize)
                    : String.format(Locale.US, "%.2f", engFileSize);
        } else if (engFileSize < 100) {
            engSizeText = appendUnit
                    ? String.format(Locale.US, "%.1f", engFileSize)
                    : String.format(Locale.US, "%.2f", engFileSize);
        } else {
            // From 100 upward the value is rounded to a whole number; Locale.US keeps the dot as
            // the decimal separator whatever the device locale.
            engSizeText = String.format(Locale.US, "%.0f", engFileSize);
        }

        return context.getResources().getString(StringResources.utils_fileSizeSuffix, engSizeText, context.getString(engUnit));
    }

    /**
     * Indexed by digit position counted from the right; toChineseDigits uses only the first four
     * entries for inputs up to 9999.
     */
    private static String[] chineseUnits = {"", "十", "百", "千", "万", "十万", "百万", "千万", "亿", "十亿", "百亿", "千亿", "万亿"};
    private static char[] chineseDigits = {'零', '一', '二', '三', '四', '五', '六', '七', '八', '九'};

    /**
     * Handles inputs of 1 to 5 characters and returns an empty string for longer ones. Zero digits
     * map to an empty string, so 0 yields nothing and 20 yields 二十. A top-level teen drops the
     * leading one (15 gives 十五), while a nested teen gets 一 prepended, so 115 gives 一百一十五.
     */
    public static String toChineseNumeral(int num) {
        String numStr = String.valueOf(num);
        final int numOfDigits = numStr.length();
        if (numOfDigits == 1) {
            return "" + digitToChinese(num);
        } else if (numStr.length() == 2) {
            String first = num < 20 ? "" : digitToChinese(num / 10);

            return "" + first + "十" + toChineseNumeral(num % 10);
        } else if (numStr.length() == 3) {
            String pre = digitToChinese(num / 100) + "百";
            num = num % 100;
            // 零 is inserted when the remainder has fewer digits than the next place needs: 105
            // gives 一百零五 and 1015 gives 一千零一十五, while 500 and 1500 add none.
            if (num != 0 && String.valueOf(num).length() < 2) {
                pre += "零";
            }
            return pre + (num >= 10 && num < 20 ? "一" : "") + toChineseNumeral(num);
        } else if (numStr.length() == 4) {
            String pre = digitToChinese(num / 1000) + "千";
            num = num % 1000;
            if (num != 0 && String.valueOf(num).length() < 3) {
                pre += "零";
            }
            return pre + (num >= 10 && num < 20 ? "一" : "") + toChineseNumeral(num);
        } else if (numStr.length() == 5) {
            String pre = digitToChinese(num / 10000) + "萬";
            num = num % 10000;
            if (num != 0 && String.valueOf(num).length() < 4) {
                pre += "零";
            }
            return pre + (num >= 10 && num < 20 ? "一" : "") + toChineseNumeral(num);
        } else {
            return "";
        }
    }

    /**
     * 转汉字计数的方法：仅仅适用于0-9999
     */
    public static String toChineseDigits(int num) {
        // Values under 10 index chineseDigits directly.
        if (num < 10) {
            return String.valueOf(chineseDigits[num]);
        }
        char[] val = String.valueOf(num).toCharArray();
        int len = val.length;
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < len; i++) {
            int n = Integer.valueOf("" + val[i]);
            boolean isZero = n == 0;
            String unit = chineseUnits[(len - 1) - i];
            if (isZero) {
                // 连续的零和末尾的零不输出
                if ('0' == val[i - 1] || num % (int) Math.pow(10, len - i) == 0) {
                    continue;
                } else {
                    sb.append(chineseDigits[n]);
                    continue;
                }
            } else {
                sb.append(chineseDigits[n]);
                sb.append(unit);
            }
        }
        return sb.toString();
    }

    /**
     * Returns an empty string for 0 and for any value outside 1 to 9, which lets callers drop zero
     * digits.
     */
    private static String digitToChinese(int digit) {
        switch (digit) {
            case 1:return "一";
            case 2:return "二";
            case 3:return "三";
            case 4:return "四";
            case 5:return "五";
            case 6:return "六";
            case 7:return "七";
            case 8:return "八";
            case 9:return "九";
        }
        return "";
    }
}
