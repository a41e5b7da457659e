/*
 * Listener for playback state changes; none of its methods takes an argument.
 */
package com.xiao.lib_alivideoview.listener;

/**
 * 播放器开始、暂停、停止时的回调
 */
public interface OnVideoStateChangeListener {
    void onStarted();

    void onPaused();

    void onStop();
}
