/*
 * Loads two SVGA animations from the app's assets and hands the decoded entity to a listener,
 * keeping one cached copy and one in-flight flag per animation in a single process-wide instance.
 * Each load method first serves the cached entity if the weak reference still holds it, and
 * otherwise starts one decode. A call made while that decode runs is parked in the matching
 * pending-listener field and answered when the decode finishes. The two animations share no state,
 * so the same pattern is repeated with separate fields.
 */
package com.syvatro.live.control.others;

import android.content.Context;

import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.synolor.common.util.KLog;

import java.lang.ref.WeakReference;

/**
 * description: svga工具类
 */
public class SvgaInstance {
    /**
     * Held weakly so the decoded animation can be collected when nothing else holds it; the next
     * load then decodes again.
     */
    private WeakReference<SVGAVideoEntity> xpointGotVideo;
    /**
     * True from the start of a decode until its completion or error, so a second parse does not
     * start meanwhile.
     */
    private boolean xpointGotLoading;
    /**
     * Listener from a call made while the decode was running; only one is held, so a later waiting
     * call replaces an earlier one.
     */
    private OnSvgaLoadedListener xpointGotCallback;

    private WeakReference<SVGAVideoEntity> partFinishVideo;
    private boolean partFinishLoading;
    private OnSvgaLoadedListener partFinishCallback;

    public interface OnSvgaLoadedListener {
        void onLoaded(SVGAVideoEntity svgaVideoEntity);
    }

    /**
     * Created lazily through the holder class, which the JVM initializes on first access.
     */
    public static SvgaInstance getInstance(){
        return InstanceHolder.INSTANCE;
    }

    private static class InstanceHolder{
        private static final SvgaInstance INSTANCE = new SvgaInstance();
    }

    public void loadXpointGotSvga(Context context, OnSvgaLoadedListener callback) {
        // Both checks are needed: the reference exists after the first success, but its referent
        // may have been cleared since.
        if (xpointGotVideo != null && xpointGotVideo.get() != null) {
            if (callback != null) {
                callback.onLoaded(xpointGotVideo.get());
            }
        } else {
            if (xpointGotLoading) {
                // The parked listener is called in onComplete, after the listener of the call that
                // started the decode.
                xpointGotCallback = callback;
                return;
            }
            xpointGotLoading = true;
            // Uses the application context so the parser keeps no reference to an activity.
            SVGAParser parser = new SVGAParser(context.getApplicationContext());
            parser.decodeFromAssets("anim/xpoint_got.svga", new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                    xpointGotLoading = false;
                    xpointGotVideo = new WeakReference<>(svgaVideoEntity);
                    if (callback != null) {
                        callback.onLoaded(svgaVideoEntity);
                    }
                    if (xpointGotCallback != null) {
                        xpointGotCallback.onLoaded(svgaVideoEntity);
                        // Cleared so a later load does not call it again.
                        xpointGotCallback = null;
                    }
                }

                @Override
                public void onError() {
                    // On failure no listener is called, neither the starting one nor the parked
                    // one; resetting the flag lets the next call retry.
                    xpointGotLoading = false;
                    xpointGotCallback = null;
                    KLog.e("SvgaInstance", "xpoint anim error", false);
                }
            });
        }
    }

    /**
     * Same flow as loadXpointGotSvga, over the part-finish fields and asset.
     */
    public void loadPartFinishSvga(Context context, OnSvgaLoadedListener callback) {
        if (partFinishVideo != null && partFinishVideo.get() != null) {
            if (callback != null) {
                callback.onLoaded(partFinishVideo.get());
            }
        } else {
            if (partFinishLoading) {
                partFinishCallback = callback;
                return;
            }
            partFinishLoading = true;
            SVGAParser parser = new SVGAParser(context.getApplicationContext());
            parser.decodeFromAssets("anim/part_finish.svga", new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                    partFinishLoading = false;
                    partFinishVideo = new WeakReference<>(svgaVideoEntity);
                    if (callback != null) {
                        callback.onLoaded(svgaVideoEntity);
                    }
                    if (partFinishCallback != null) {
                        partFinishCallback.onLoaded(svgaVideoEntity);
                        partFinishCallback = null;
                    }
                }

                @Override
                public void onError() {
                    partFinishLoading = false;
                    partFinishCallback = null;
                    KLog.e("SvgaInstance", "part anim error", false);
                }
            });
        }
    }
}
