/*
 * Completion handler for the section-finish SVGA decode started by SvgaAnimCache.loadPart. On
 * success it clears partLoading, caches the entity weakly, and notifies the caller that started
 * the load, then any caller queued while it ran. On error it clears the flag and the queued caller
 * and notifies neither.
 */
package com.syvatro.live.control.others;

import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.synolor.common.util.AppLog;

import java.lang.ref.WeakReference;

class PartAnimLoadCallback implements SVGAParser.ParseCompletion {
    final SvgaAnimCache cache;
    final SvgaAnimCache.OnAnimLoadedListener callback;

    PartAnimLoadCallback(SvgaAnimCache cache, SvgaAnimCache.OnAnimLoadedListener callback) {
        this.cache = cache;
        this.callback = callback;
    }

    @Override
    public void onComplete(SVGAVideoEntity videoItem) {
        // Cleared before the callbacks run, and partAnim is set next, so a listener that calls
        // loadPart again is served from the cache instead of being queued.
        cache.partLoading = false;
        // 使用弱引用
        cache.partAnim = new WeakReference<>(videoItem);
        if (callback != null) {
            callback.onAnimLoaded(videoItem);
        }
        if (cache.pendingPartCallback != null) {
            cache.pendingPartCallback.onAnimLoaded(videoItem);
            // Reset after the call, so a queued listener runs at most once per load.
            cache.pendingPartCallback = null;
        }
    }

    @Override
    public void onError() {
        cache.partLoading = false;
        cache.pendingPartCallback = null;
        AppLog.error("SvgaInstance", "part anim error");
    }
}
