/*
 * Lists three anchor choices for positioning: center, top-left and bottom-right.
 */
package com.synolor.framework.widget.touchview

/**
 * 定位状态
 *
 */
public enum class FixedPixel {
    CENTER,
    TOP_LEFT,
    BOTTOM_RIGHT;
}
