/*
 * Stand-in for the Aliyun player SDK (com.aliyun.player), which no registry serves: only the
 * members the app calls.
 */
package com.aliyun.player;

import com.aliyun.player.source.UrlSource;
import com.aliyun.player.source.VidAuth;
import com.aliyun.player.source.VidSts;

public interface AliPlayer extends IPlayer {
    void setDataSource(UrlSource source);

    void setDataSource(VidAuth source);

    void setDataSource(VidSts source);

    void selectTrack(int index);
}
