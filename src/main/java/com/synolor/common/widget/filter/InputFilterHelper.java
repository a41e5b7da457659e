/*
 * Static helpers that install a new DigitsInputFilter or ValidInputFilter on an EditText, placed
 * ahead of any extra filters passed in.
 */
package com.synolor.common.widget.filter;

import android.text.InputFilter;
import android.widget.EditText;

/**
 * 输入格式限制帮助类
 */
public class InputFilterHelper {

	/**
	 * 添加仅允许数字和空格输入的过滤器
	 * @param editText 要添加的editText
	 * @param otherFilter 其他的InpuFilter
	 */
	public static void addDigitsFilter(EditText editText, InputFilter ... otherFilter){
		InputFilter inputFilter = new DigitsInputFilter();
		// setFilters replaces the EditText's existing filters, so earlier filters are lost unless
		// they are passed again here; with no extras, the array holds only the one filter.
		InputFilter [] filters = new InputFilter[otherFilter.length+1];
		filters[0] = inputFilter;
		for(int i=0;i<otherFilter.length;i++){
			filters[i+1] = otherFilter[i];
		}
		editText.setFilters(filters);
	}
	
	/**
	 * 添加输入校验过滤器
	 * @param editText 要添加的editText
	 * @param otherFilter 其他的InpuFilter
	 */
	public static void addValidFilter(EditText editText,InputFilter ... otherFilter){
		InputFilter inputFilter = new ValidInputFilter();
		// Same layout as addDigitsFilter: the validity filter sits at index 0 and runs before the
		// extras.
		InputFilter [] filters = new InputFilter[otherFilter.length+1];
		filters[0] = inputFilter;
		for(int i=0;i<otherFilter.length;i++){
			filters[i+1] = otherFilter[i];
		}
		editText.setFilters(filters);
	}
}
