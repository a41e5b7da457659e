/*
 * Image operation states; a zoom animation sets ANIMATE_ZOOM, then NONE when finished.
 */
package com.synolor.framework.widget.touchview

/**
 * 图片操作相关
 */
public enum class ImageActionState {
    NONE,
    DRAG,
    ZOOM,
    FLING,
    ANIMATE_ZOOM;
}
