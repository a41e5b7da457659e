/*
 * Listener with three callbacks, none taking an argument; userPresent is separate from onScreenOn.
 */
package com.xiao.lib_alivideoview.listener;

/**
 * 屏幕亮灭、解锁的回调
 */
public interface ScreenStatusListener {
    void onScreenOn();

    void onScreenOff();

    void userPresent();
}
