/*
 * Receives a loaded list of districts and hands each emitted list to the activity's adapter.
 * Errors and completion are ignored.
 */
package com.synolor.common.biz.user.view.userinfo.location;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;

class DistrictLoadObserver extends DisposableObserver<ArrayList<LocationItem>> {
    final ModifyDistrictActivity activity;

    DistrictLoadObserver(ModifyDistrictActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onNext(ArrayList<LocationItem> locations) {
        // Each emission replaces the adapter's items.
        activity.adapter.setItems(locations);
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onComplete() {
    }
}
