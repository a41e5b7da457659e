package com.syvatro.live.control.me.activity;

import com.synolor.common.util.FormatUtils;

import d.a.f.a_2;

/**
 * Handles the end of cache clearing. It ignores values and errors and acts only on completion.
 */
class ClearCacheObserver extends a_2<Integer> {
    final SetActivity activity;

    ClearCacheObserver(SetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Integer integer) {

    }

    @Override
    public void a(Throwable throwable) {

    }

    @Override
    public void onComplete() {
        // Sets the formatted zero that clearCache compares against, so later taps show the "no
        // cache" toast.
        activity.cacheSizeText.setText(FormatUtils.formatFileSizeShort(activity, 0L));
        activity.clearCacheView.startAnimation();
    }
}
