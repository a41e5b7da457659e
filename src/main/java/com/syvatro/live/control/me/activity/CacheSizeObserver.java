/*
 * Receives the total cache size in bytes, measured by SetActivity on a background thread, and
 * shows it formatted in the activity's cache size text on the main thread.
 */
package com.syvatro.live.control.me.activity;

import com.synolor.common.util.FormatUtils;

import io.reactivex.observers.DisposableObserver;

class CacheSizeObserver extends DisposableObserver<Long> {
    final SetActivity activity;

    CacheSizeObserver(SetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(Long cacheSize) {
        activity.cacheSizeText.setText(FormatUtils.formatFileSizeShort(activity, cacheSize));
    }

    @Override
    public void onError(Throwable throwable) {

    }

    @Override
    public void onComplete() {

    }
}
