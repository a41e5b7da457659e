/*
 * Two player display modes, small and full screen, as plain constants.
 */
package com.xiao.lib_alivideoview.util;

/**
 * 定义播放器屏幕显示模式
 */
public enum AliScreenMode {
    Small,
    Full;
}
