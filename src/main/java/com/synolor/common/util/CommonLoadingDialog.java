/*
 * Modal loading dialog themed by R.style.CommonLoadingDialog that inflates common_loading_dialog,
 * centres its window, stops outside touches from closing it, and shows the given text in the
 * layout's text view.
 */
package com.synolor.common.util;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.widget.TextView;

import com.synolor.common.R;

/**
 * 加载中对话框: 转圈和一行提示文字(没有传入时显示"加载中...")
 */
public class CommonLoadingDialog extends Dialog {

    private final String loadingText;

    public CommonLoadingDialog(Context context) {
        this(context, null);
    }

    public CommonLoadingDialog(Context context, String loadingText) {
        super(context, R.style.CommonLoadingDialog);
        this.loadingText = loadingText;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_loading_dialog);
        // Only outside touches are turned off here; back-key cancelling is not changed.
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
        }
        // Null-checked so a layout without this id still shows, just without text.
        TextView textView = findViewById(R.id.loading_textview);
        if (textView != null) {
            textView.setText(TextUtils.isEmpty(loadingText) ? "加载中..." : loadingText);
        }
    }
}
