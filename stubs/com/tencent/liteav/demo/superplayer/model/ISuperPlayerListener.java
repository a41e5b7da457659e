/*
 * Stand-in for the Tencent SuperPlayer module (com.tencent.liteav.demo.superplayer), which is
 * sample source and no registry serves: only the members the app uses.
 */
package com.tencent.liteav.demo.superplayer.model;

import android.os.Bundle;

import com.tencent.rtmp.TXVodPlayer;

public interface ISuperPlayerListener {
    void onVodPlayEvent(TXVodPlayer player, int event, Bundle param);

    void onVodNetStatus(TXVodPlayer player, Bundle status);

    void onLivePlayEvent(int event, Bundle param);

    void onLiveNetStatus(Bundle status);

    void onPlaying();

    void onPlayEnd();

    void onError(int code);
}
