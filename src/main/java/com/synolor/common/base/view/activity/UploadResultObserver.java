package com.synolor.common.base.view.activity;

import d.a.f.a_2;

import java.util.ArrayList;

class UploadResultObserver extends a_2<String> {

    final CommonActivity activity;
    final ArrayList pendingList;
    final boolean forceComplete;

    UploadResultObserver(CommonActivity activity, ArrayList pendingList, boolean forceComplete) {
        this.activity = activity;
        this.pendingList = pendingList;
        this.forceComplete = forceComplete;
    }

    @Override
    public void onComplete() {
        if (pendingList.size() <= 0 && !forceComplete) {
            return;
        }
        activity.onImagesSelected(pendingList, activity.extraInfo);
    }

    @Override
    public void a(Throwable t) {

    }

    @Override
    public void a(String s) {
        pendingList.remove(s);
    }
}
