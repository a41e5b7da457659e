/*
 * Delivers the city list loaded in the background to the city screen's adapter on the main thread;
 * onError and onComplete do nothing, so a failed load leaves the list unchanged.
 */
package com.synolor.common.biz.user.view.userinfo.location;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;

class CityListObserver extends DisposableObserver<ArrayList<LocationItem>> {

    final ModifyCityActivity activity;

    CityListObserver(ModifyCityActivity activity1) {
        activity = activity1;
    }

    @Override
    public void onNext(ArrayList<LocationItem> items) {
        activity.adapter.setItems(items);
    }

    @Override
    public void onError(Throwable throwable) {
    }

    @Override
    public void onComplete() {
    }
}
