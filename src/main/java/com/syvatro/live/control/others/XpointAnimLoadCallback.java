/*
 * Completion handler for the X-point SVGA decode started by SvgaAnimCache.loadXpoint, working the
 * same way as the section-finish handler but on the xpoint fields. Success clears xpointLoading,
 * caches the entity weakly, and notifies the starting caller and then any queued caller. An error
 * clears the flag and the queued caller, logs the failure, and notifies neither.
 */
package com.syvatro.live.control.others;

import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.synolor.common.util.AppLog;

import java.lang.ref.WeakReference;

class XpointAnimLoadCallback implements SVGAParser.ParseCompletion {
    final SvgaAnimCache cache;
    final SvgaAnimCache.OnAnimLoadedListener callback;

    XpointAnimLoadCallback(SvgaAnimCache cache, SvgaAnimCache.OnAnimLoadedListener callback) {
        this.cache = cache;
        this.callback = callback;
    }

    @Override
    public void onComplete(SVGAVideoEntity videoItem) {
        cache.xpointLoading = false;
        // 使用弱引用
        cache.xpointAnim = new WeakReference<>(videoItem);
        if (callback != null) {
            callback.onAnimLoaded(videoItem);
        }
        if (cache.pendingXpointCallback != null) {
            cache.pendingXpointCallback.onAnimLoaded(videoItem);
            cache.pendingXpointCallback = null;
        }
    }

    @Override
    public void onError() {
        cache.xpointLoading = false;
        // The queued listener is dropped without a call, so it never learns of the failure; the
        // next loadXpoint starts a new decode.
        cache.pendingXpointCallback = null;
        AppLog.error("SvgaInstance", "xpoint anim error");
    }
}
