/*
 * Dialog that builds its content in code: a rounded, translucent dark card holding a ProgressBar
 * and one TextView. Title, message and indeterminate are kept in fields so the setters work both
 * before and after show(). Before onCreate the views are null and the setters only store values,
 * which onCreate then applies. After onCreate the setters update the views directly, and
 * updateMessage merges title and message into the one TextView.
 */
package com.synolor.common.widget.progressbar;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载中弹窗：转圈进度条加一行提示文字，用法与系统ProgressDialog的show相同
 */
public class KProgressDialog extends Dialog {

    private CharSequence title;
    private CharSequence message;
    /**
     * Kept here so a value set before onCreate is applied when the ProgressBar is built.
     */
    private boolean indeterminate = true;
    private ProgressBar progressBar;
    private TextView messageView;

    public KProgressDialog(Context context) {
        super(context);
    }

    /**
     * 创建并显示加载弹窗
     *
     * @param title          标题，可为null
     * @param message        提示文字，为空时只显示进度条
     * @param indeterminate  是否为不确定进度
     * @param cancelable     返回键是否可以关闭
     * @param cancelListener 关闭监听，可为null
     */
    public static KProgressDialog show(Context context, CharSequence title, CharSequence message,
                                       boolean indeterminate, boolean cancelable,
                                       DialogInterface.OnCancelListener cancelListener) {
        KProgressDialog dialog = new KProgressDialog(context);
        // These run before show(), while the views do not exist yet, so they only store values.
        // setTitle here is this class's override and does not set a window title.
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setIndeterminate(indeterminate);
        dialog.setCancelable(cancelable);
        dialog.setOnCancelListener(cancelListener);
        dialog.show();
        return dialog;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The title is shown inside the card with the message, not in the window's title bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // requestWindowFeature has to come before setContentView below, which is why it runs
        // first.
        super.onCreate(savedInstanceState);
        Context context = getContext();
        float density = context.getResources().getDisplayMetrics().density;
        // Sizes are in dp. On a density 3.0 screen this gives 60px padding, a 24px corner radius
        // and a 30px top margin for the message.
        int padding = (int) (20 * density);

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#CC000000"));
        background.setCornerRadius(8 * density);
        layout.setBackground(background);

        progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(indeterminate);
        layout.addView(progressBar);

        messageView = new TextView(context);
        messageView.setTextColor(Color.WHITE);
        // A size without units is taken as sp.
        messageView.setTextSize(14);
        messageView.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams messageParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        messageParams.topMargin = (int) (10 * density);
        layout.addView(messageView, messageParams);

        setContentView(layout);
        if (getWindow() != null) {
            // The transparent window background leaves only the rounded card visible.
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        // Applies the title and message that were stored before the TextView existed.
        updateMessage();
    }

    @Override
    public void setTitle(CharSequence title) {
        // Dialog.setTitle is not called, so nothing ever goes to the window title, which onCreate
        // removes anyway.
        this.title = title;
        updateMessage();
    }

    public void setMessage(CharSequence message) {
        this.message = message;
        updateMessage();
    }

    public void setIndeterminate(boolean indeterminate) {
        this.indeterminate = indeterminate;
        if (progressBar != null) {
            progressBar.setIndeterminate(indeterminate);
        }
    }

    /**
     * Title and message share the one text line; it hides when both are empty.
     */
    private void updateMessage() {
        // Before onCreate there is no TextView; onCreate calls this again once it has built the
        // view.
        if (messageView == null) {
            return;
        }
        CharSequence text;
        if (TextUtils.isEmpty(title)) {
            text = message;
        } else if (TextUtils.isEmpty(message)) {
            text = title;
        } else {
            // For example, title "Upload" with message "Please wait" shows two lines, title alone
            // shows "Upload", and when both are empty the view is GONE, leaving only the spinner.
            text = TextUtils.concat(title, "\n", message);
        }
        messageView.setText(text);
        messageView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }
}
