/*
 * Shared contract for overlay views: reset restores the initial state, and hide takes a HideType
 * so an End hide can be told apart from a Normal one.
 */
package com.xiao.lib_alivideoview.view.interfaces;

import com.xiao.lib_alivideoview.util.AliScreenMode;

/**
 * 播放器上层视图（控制栏、手势层）的共同操作
 */
public interface ViewAction {

    /**
     * 隐藏类型：Normal 为普通隐藏（点击、超时），End 为播放结束或出错时的隐藏
     */
    enum HideType {
        Normal,
        End
    }

    void reset();

    void show();

    void hide(HideType hideType);

    void setScreenModeStatus(AliScreenMode currentScreenMode);
}
