package com.synolor.common.biz.user.view.userinfo.location;

import d.a.f.a_2;

import java.util.ArrayList;

/**
 * Passes the loaded cities to the adapter.
 */
class CityListObserver extends a_2<ArrayList<LocationItem>> {

    final ModifyCityActivity activity;

    CityListObserver(ModifyCityActivity activity1) {
        activity = activity1;
    }

    @Override
    public void a(ArrayList<LocationItem> items) {
        activity.adapter.setItems(items);
    }

    /**
     * Load errors are dropped, so the list keeps its previous items.
     */
    @Override
    public void a(Throwable throwable) {
    }

    @Override
    public void onComplete() {
    }
}
