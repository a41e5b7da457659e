/*
 * Four playback speed choices, as constants with no numeric values attached.
 */
package com.xiao.lib_alivideoview.more;

/**
 * 定义速度枚举
 */
public enum SpeedValue {
    One,
    OneQuartern,
    OneHalf,
    Twice,
}
