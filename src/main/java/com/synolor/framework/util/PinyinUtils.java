/*
 * Converts Chinese characters to toneless upper-case pinyin with pinyin4j. One static output
 * format is shared by every call.
 */
package com.synolor.framework.util;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class PinyinUtils {

    private static HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

    /**
     * 获取汉字的第一个拼音（大写）, 无拼音时返回 "~"
     */
    public static String getFirstPinyinLetter(char chinase) {
        // 输出拼音不带声调
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        String[] answers = null;
        try {
            // pinyin4j returns null for a character that is not Chinese, and that becomes "~". For
            // a character with several readings only the first is used, and the whole syllable,
            // such as "ZHONG", is returned.
            answers = PinyinHelper.toHanyuPinyinStringArray(chinase, format);
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            e.printStackTrace();
        }
        if (answers == null) {
            return "~";
        }
        return answers[0].toUpperCase();
    }

    /**
     * 获取汉字的拼音首字母（大写）
     */
    public static String getPinyinInitials(String chinase) {
        if (chinase == null) return null;
        String pinyin = "";
        String s = chinase.trim();
        for (int i = 0; i < s.length(); i++) {
            // Keeps only the first letter of each syllable, so "中国" gives "ZG" and each
            // non-Chinese character adds "~". The input is trimmed first, and null returns null.
            pinyin += getFirstPinyinLetter(s.charAt(i)).trim().charAt(0);
        }
        return pinyin;
    }
}
