/*
 * Callback reporting playback progress with position and duration, then completion.
 */
package com.syvatro.live.config;

public interface OnVideoProgressChangeListener {
    /** 进度改变回调 */
    void onProgressChange(int p, long currentPosition, long duration);

    /** 播放完成回调 */
    void onComplete();
}
