/*
 * Drops any click that arrives less than 400 ms after the last accepted one, and passes the others
 * to onSingleClick.
 */
package com.synolor.framework.widget;

import android.view.View;

/**
 * 防止重复点击：两次点击间隔不足400ms时，后一次点击被忽略
 */
public abstract class OnSingleClickListener implements View.OnClickListener {

    private long lastClickTime;

    /**
     * 子类实现单击事件
     */
    public abstract void onSingleClick(View v);

    @Override
    public void onClick(View v) {
        // lastClickTime starts at 0, so the first click passes. With clicks at 1000, 1300 and 1450
        // ms, the one at 1300 is dropped and the one at 1450 passes.
        long now = System.currentTimeMillis();
        // Only accepted clicks move lastClickTime, as in OnSingleClickLogListener.
        if (now - lastClickTime >= 400) {
            lastClickTime = now;
            onSingleClick(v);
        }
    }
}
