/*
 * InputFilter that rejects a whole inserted chunk if any character in it is not 0 to 9 or a space;
 * returning null keeps the input unchanged.
 */
package com.synolor.common.widget.filter;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 限制EditText的输入框的输入，仅允许数字和空格
 */
final class DigitsInputFilter implements InputFilter {

	@Override
	public CharSequence filter(CharSequence source, int start, int end,
			Spanned dest, int dstart, int dend) {
		for (int i = start; i < end; i++) {
			if (source.charAt(i) > '9' || source.charAt(i) < '0'){
				if (source.charAt(i) == ' ') {
				} else {
					// Pasting "12a" drops all three characters, not only "a".
					return "";
				}
			}

		}
		return null;
	}

}
