/*
 * Shows or hides the soft keyboard for one EditText through InputMethodManager, and each method
 * returns silently when the field or the service is null.
 */
package com.syvatro.live.control.tab.learn.live;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyboardUtils {
    /**
     * 隐藏软键盘
     *
     * @param context   Context对象
     * @param editText  绑定的editText对象
     */
    public static void hideSoftInput(Context context, EditText editText) {
        if (editText == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        // Clearing focus first stops the field from holding input focus. The field's window token
        // tells the manager which window's keyboard to hide.
        editText.clearFocus();
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * 弹出软键盘
     *
     * @param context  Context对象
     * @param editText 绑定的editText对象
     */
    public static void showSoftInput(Context context,final  EditText editText) {
        if (editText == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        // Makes the field focusable and gives it focus before the request, since showSoftInput
        // targets the view that currently has input focus.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        imm.showSoftInput(editText,0);
    }
}
