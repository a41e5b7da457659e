/*
 * Handles the end of the background cache deletion started by SetActivity.clearCache: only
 * completion acts, resetting the shown size to a formatted zero and starting the clearing
 * animation.
 */
package com.syvatro.live.control.me.activity;

import com.synolor.common.util.FormatUtils;

import io.reactivex.observers.DisposableObserver;

class ClearCacheObserver extends DisposableObserver<Integer> {
    final SetActivity activity;

    ClearCacheObserver(SetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(Integer integer) {

    }

    @Override
    public void onError(Throwable throwable) {

    }

    @Override
    public void onComplete() {
        activity.cacheSizeText.setText(FormatUtils.formatFileSizeShort(activity, 0L));
        activity.clearCacheView.startAnimation();
    }
}
