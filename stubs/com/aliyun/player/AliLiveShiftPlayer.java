/*
 * Stand-in for the Aliyun player SDK (com.aliyun.player), which no registry serves: only the
 * members the app calls.
 */
package com.aliyun.player;

import com.aliyun.player.source.LiveShift;

public interface AliLiveShiftPlayer extends IPlayer {

    interface OnSeekLiveCompletionListener {
        void onSeekLiveCompletion(long playTime);
    }

    interface OnTimeShiftUpdaterListener {
        void onUpdater(long currentTime, long shiftStartTime, long shiftEndTime);
    }

    void setDataSource(LiveShift liveShift);

    long getCurrentLiveTime();

    long getCurrentTime();

    void seekToLiveTime(long liveTime);

    void setOnSeekLiveCompletionListener(OnSeekLiveCompletionListener listener);

    void setOnTimeShiftUpdaterListener(OnTimeShiftUpdaterListener listener);
}
