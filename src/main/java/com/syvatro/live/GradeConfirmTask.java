/*
 * Runnable that, unless the activity is destroyed or finishing, starts the grade-confirm request
 * and subscribes a GradeConfirmCallback that reaches the activity through this task.
 */
package com.syvatro.live;

import com.synolor.common.network.ApiClient;

import io.reactivex.Observable;

class GradeConfirmTask implements Runnable {
    final MainActivity activity;
    GradeConfirmTask(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void run() {
        if (activity.isDestroyed() || activity.isFinishing()) {
            return;
        }
        Observable observable = ApiClient.getInstance()
                .getApiService()
                .userApi()
                .fetchGradeConfirm();

        GradeConfirmCallback callback = new GradeConfirmCallback(this);
        ApiClient.subscribe(observable, callback);
        // The same callback is also handed to the activity through addRetrofitSubscriber.
        activity.addRetrofitSubscriber(callback);
    }
}
