/*
 * Callbacks through which the player reports refresh requests, completion, info events and resume
 * demands.
 */
package cn.welvitor.player.fragment;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public interface PlayerEventListener {
    void refresh(boolean force);
    void onComplete();
    void onInfo(IMediaPlayer mp, int what, int extra);
    void onResumeDemand();
}
