/*
 * Callback with no argument; TipsView turns it into OnTipClickListener.onExit.
 */
package com.xiao.lib_alivideoview.view.tipsview;

/**
 * 提示页（错误页、重播页）上的返回按钮点击
 */
public interface OnTipsViewBackClickListener {
    void onBackClick();
}
