/*
 * Task run by DialogPayActivity's timer. When its condition holds, it refreshes the seed list and
 * stops both the timer and the handler's pending refreshTask.
 */
package com.chinaums.pppay;

import java.util.TimerTask;

final class DialogPayTimerTask extends TimerTask {
    final DialogPayActivity activity;

    DialogPayTimerTask(DialogPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // 计数与最大时长不一致或最大时长无效时，更新种子列表并停止定时刷新
        if (activity.elapsedSeconds != DialogPayActivity.maxSeconds || DialogPayActivity.maxSeconds < 0) {
            DialogPayActivity.updateSeedList(activity);
            activity.timer.cancel();
            activity.handler.removeCallbacks(activity.refreshTask);
        }
    }
}
