package com.synolor.common.biz.user.view.userinfo.location;

import d.a.f.a_2;

import java.util.ArrayList;

/**
 * Fills the province list of the owning activity from a loaded location list.
 */
class ProvinceLoadObserver extends a_2<ArrayList<LocationItem>> {
    final ModifyProvinceActivity activity;

    ProvinceLoadObserver(ModifyProvinceActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void a(ArrayList<LocationItem> locations) {
        // The loaded list goes straight to the activity's shared adapter.
        activity.adapter.setData(locations);
    }

    @Override
    public void a(Throwable e) {
    }

    @Override
    public void onComplete() {
    }
}
