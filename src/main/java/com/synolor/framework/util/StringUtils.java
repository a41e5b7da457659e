/*
 * Formats phone numbers, removes spaces and checks strings against allowed character sets with
 * regular expressions and TextUtils.
 */
package com.synolor.framework.util;

import android.text.TextUtils;

public class StringUtils {

	/**
	 * 转换手机号字符串,格式(XXX XXXX XXXX)
	 */
	public static String formatPhone(String phoneNumber) {
		if (!TextUtils.isEmpty(phoneNumber)) {
			StringBuffer buffer = new StringBuffer(phoneNumber);
			// Strings of 4 to 7 characters get one space after the third character; strings of 8
			// to 11 also get one after the seventh original character. So "13812345678" becomes
			// "138 1234 5678" and "12345" becomes "123 45"; other lengths stay unchanged.
			if (phoneNumber.length() >= 4 && phoneNumber.length() <= 7) {
				buffer.insert(3, " ");
			} else if (phoneNumber.length() >= 8 && phoneNumber.length() <= 11) {
				buffer.insert(3, " ");
				buffer.insert(8, " ");
			}
			phoneNumber = buffer.toString();
		}
		return phoneNumber;
	}

	public static String removeSpaces(String str) {
		// Removes only the ASCII space; tabs and other whitespace stay unless they sit at the
		// ends.
		return !TextUtils.isEmpty(str) ? str.replace(" ", "").trim() : str;
	}

	/**
	 * 判断是否为字母或数字,为空时返回true
	 */
	public static boolean isAlphanumeric(String str) {
		if (TextUtils.isEmpty(str)) return true;

		if (!str.matches("[0-9a-zA-Z]*")) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * 判断是否为字母或数字或中文汉字,为空时返回false
	 */
	public static boolean isAlphanumericOrChinese(String str) {
		if (TextUtils.isEmpty(str)) {
			return false;
		}
		// 正则表达式(注:中文汉字区间是\u4e00-\u9fa5)
		String patternStr = "[0-9a-zA-Z\\u4e00-\\u9fa5]+";
		if (!str.matches(patternStr)) {
			return false;
		} else {
			return true;
		}
	}

	public static boolean isMobileNumber(String mobiles) {
		if (mobiles == null) return false;
		// matches tests the whole string, so only exactly 11 digits starting with 1 pass.
		return mobiles.matches("1[0-9]{10}");
	}
}
