package com.syvatro.live.control.me.activity;

import com.synolor.common.util.FormatUtils;

import d.a.f.a_2;

/**
 * Writes the measured total into the cache text. On error the text is left as it was.
 */
class CacheSizeObserver extends a_2<Long> {
    final SetActivity activity;

    CacheSizeObserver(SetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Long cacheSize) {
        activity.cacheSizeText.setText(FormatUtils.formatFileSizeShort(activity, cacheSize));
    }

    @Override
    public void a(Throwable throwable) {

    }

    @Override
    public void onComplete() {

    }
}
