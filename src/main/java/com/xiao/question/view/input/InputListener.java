package com.xiao.question.view.input;

/**
 * 答案输入框收起时的回调
 */
public interface InputListener {
    /**
     * @param text            输入框中的答案
     * @param isHideBySureBtn 是否由确定按钮（或键盘完成键）收起
     */
    void onDismiss(String text, boolean isHideBySureBtn);
}
