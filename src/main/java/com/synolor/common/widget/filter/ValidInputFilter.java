/*
 * InputFilter that accepts an inserted chunk only when StringUtils.isAlphanumeric approves it as a
 * whole; otherwise it replaces the chunk with nothing.
 */
package com.synolor.common.widget.filter;

import android.text.InputFilter;
import android.text.Spanned;

import com.synolor.framework.util.StringUtils;

/**
 * 限制EditText的输入框的输入
 */
final class ValidInputFilter implements InputFilter {
	
	@Override
	public CharSequence filter(CharSequence source, int start, int end,
			Spanned dest, int dstart, int dend) {
		if(source == null){
			return null;
		}
		final String str = source.subSequence(start, end).toString();
		// null keeps the text as typed, while "" below discards the entire chunk.
		if(StringUtils.isAlphanumeric(str)){
			return null;
		}
		
		return "";
	}
}
