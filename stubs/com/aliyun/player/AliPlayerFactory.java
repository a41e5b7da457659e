/*
 * Stand-in for the Aliyun player SDK (com.aliyun.player), which no registry serves: only the
 * members the app calls.
 */
package com.aliyun.player;

import android.content.Context;

public class AliPlayerFactory {

    public static AliPlayer createAliPlayer(Context context) {
        return new StandInPlayer(context);
    }

    public static AliLiveShiftPlayer createAliLiveShiftPlayer(Context context) {
        return new StandInPlayer(context);
    }
}
