package com.syvatro.live;

import com.synolor.common.network.ApiClient;

import d.a.i_2;

class GradeConfirmTask implements Runnable {
    final MainActivity activity;
    GradeConfirmTask(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void run() {
        // Does nothing once the activity is finishing or destroyed, so no request or dialog starts
        // for it.
        if (activity.isDestroyed() || activity.isFinishing()) {
            return;
        }
        i_2 observable = ApiClient.getInstance()
                .getApiService()
                .getService()
                .getObservable();

        GradeConfirmCallback callback = new GradeConfirmCallback(this);
        ApiClient.subscribe(observable, callback);
        // The callback is handed to the activity only after subscribing.
        activity.addRetrofitSubscriber(callback);
    }
}
