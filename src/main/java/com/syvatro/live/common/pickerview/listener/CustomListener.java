/*
 * Hook that receives the picker's content view before the dialog is created.
 */
package com.syvatro.live.common.pickerview.listener;

import android.view.View;

/**
 * 自定义布局加载后的回调，用于查找布局中的按钮并设置点击事件
 */
public interface CustomListener {

    void customLayout(View v);
}
