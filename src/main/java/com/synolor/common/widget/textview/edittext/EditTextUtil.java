/*
 * Appends one input filter to an EditText and keeps the filters it already has, such as a
 * maxLength set in XML. A null view or a null filter leaves the EditText unchanged.
 */
package com.synolor.common.widget.textview.edittext;

import android.text.InputFilter;
import android.widget.EditText;

/**
 * EditText工具类
 */
public class EditTextUtil {

    /**
     * 限制输入：在EditText已有的过滤器之后追加过滤器，已有的过滤器（如xml中的maxLength）保留
     *
     * @param editText 要限制的EditText
     * @param filter   追加的过滤器，如InputFilter.LengthFilter
     */
    public static void xianzhiNum(EditText editText, InputFilter filter) {
        if (editText == null || filter == null) {
            return;
        }
        InputFilter[] oldFilters = editText.getFilters();
        InputFilter[] filters = new InputFilter[oldFilters.length + 1];
        // The existing filters keep their order and the new one goes last, so it runs after them.
        // For example, two existing filters give a three-slot array with the new filter at index
        // 2.
        System.arraycopy(oldFilters, 0, filters, 0, oldFilters.length);
        filters[oldFilters.length] = filter;
        editText.setFilters(filters);
    }
}
