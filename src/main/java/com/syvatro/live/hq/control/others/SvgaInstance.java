/*
 * Process-wide singleton that decodes two SVGA animations from assets on demand and passes each
 * result to listeners. Both loaders follow the same steps with separate state: a cached entity is
 * returned at once, a call made during decoding is parked as the one pending listener, and
 * otherwise decoding starts. Results are kept only through weak references, so they are reused
 * only while some caller still holds them strongly. A third caller during one decode replaces the
 * second, and on error no listener is called.
 */
package com.syvatro.live.hq.control.others;

import android.content.Context;

import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.synolor.common.util.KLog;

import java.lang.ref.WeakReference;

public class SvgaInstance {

    /**
     * True only while a decode is running; both completion and error reset it, so a later call can
     * start again after a failure.
     */
    private boolean xpointLoading;
    private boolean partLoading;
    /**
     * A weak reference lets the decoded entity be collected once no dialog holds it, after which
     * the next call decodes again.
     */
    private WeakReference<SVGAVideoEntity> xpointEntityRef;
    private WeakReference<SVGAVideoEntity> partEntityRef;
    private OnSvgaLoadedListener xpointPendingListener;
    private OnSvgaLoadedListener partPendingListener;

    /**
     * The holder class is initialised on the first getInstance call, and JVM class initialisation
     * creates the instance exactly once.
     */
    private static class SingletonHolder {
        private static final SvgaInstance instance = new SvgaInstance();
    }

    public static SvgaInstance getInstance() {
        return SingletonHolder.instance;
    }

    public void loadPartFinishSvga(Context context, final OnSvgaLoadedListener loadedListener) {
        if (partEntityRef != null && partEntityRef.get() != null) {
            if (loadedListener != null) {
                // On a cache hit the listener runs synchronously, before this method returns.
                loadedListener.onLoaded(partEntityRef.get());
            }
            return;
        }
        if (partLoading) {
            // The caller that started the decode is kept by the callback, so only this later
            // caller needs storing; a newer one overwrites it.
            partPendingListener = loadedListener;
            return;
        }
        partLoading = true;
        // The application context is used for decoding so the parser does not hold the caller's
        // context.
        new SVGAParser(context.getApplicationContext()).decodeFromAssets("anim/part_finish.svga", new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity videoEntity) {
                partLoading = false;
                partEntityRef = new WeakReference<>(videoEntity);
                if (loadedListener != null) {
                    loadedListener.onLoaded(videoEntity);
                }
                if (partPendingListener != null) {
                    // The starter is notified first, then the parked listener, which is then
                    // cleared.
                    partPendingListener.onLoaded(videoEntity);
                    partPendingListener = null;
                }
            }

            @Override
            public void onError() {
                partLoading = false;
                // The parked listener is dropped without a call, so callers get no signal on
                // failure.
                partPendingListener = null;
                KLog.e("SvgaInstance", "part anim error", false);
            }
        });
    }

    /**
     * Same flow as the part-finish loader, with its own flag, reference and pending listener.
     */
    public void loadXpointGotSvga(Context context, final OnSvgaLoadedListener loadedListener) {
        if (xpointEntityRef != null && xpointEntityRef.get() != null) {
            if (loadedListener != null) {
                loadedListener.onLoaded(xpointEntityRef.get());
            }
            return;
        }
        if (xpointLoading) {
            xpointPendingListener = loadedListener;
            return;
        }
        xpointLoading = true;
        new SVGAParser(context.getApplicationContext()).decodeFromAssets("anim/xpoint_got.svga", new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity videoEntity) {
                xpointLoading = false;
                xpointEntityRef = new WeakReference<>(videoEntity);
                if (loadedListener != null) {
                    loadedListener.onLoaded(videoEntity);
                }
                if (xpointPendingListener != null) {
                    xpointPendingListener.onLoaded(videoEntity);
                    xpointPendingListener = null;
                }
            }

            @Override
            public void onError() {
                xpointLoading = false;
                xpointPendingListener = null;
                KLog.e("SvgaInstance", "xpoint anim error", false);
            }
        });
    }

    public interface OnSvgaLoadedListener {
        void onLoaded(SVGAVideoEntity videoEntity);
    }
}
