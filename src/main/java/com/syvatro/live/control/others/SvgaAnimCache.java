/*
 * Process-wide cache for two SVGA animations read from assets, an X-point animation and a
 * section-finish animation. Each load method takes the same three steps: return the cached entity
 * at once while its weak reference is live, otherwise queue the caller if a decode is already
 * running, otherwise set the loading flag and start a decode. These package-private fields are
 * shared with XpointAnimLoadCallback and PartAnimLoadCallback, which clear the flags and drain the
 * pending callbacks.
 */
package com.syvatro.live.control.others;

import android.content.Context;

import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.lang.ref.WeakReference;

/**
 * SVGA动画缓存单例
 * 用于缓存常用的小动画，避免重复加载
 */
public class SvgaAnimCache {

    /**
     * Holder idiom: the instance is created on the first getInstance() call, and class
     * initialization makes it a single instance.
     */
    private static class SingletonHolder {
        private static final SvgaAnimCache INSTANCE = new SvgaAnimCache();
    }

    public static SvgaAnimCache getInstance() {
        return SingletonHolder.INSTANCE;
    }

    // 使用弱引用缓存动画
    WeakReference<SVGAVideoEntity> xpointAnim;
    WeakReference<SVGAVideoEntity> partAnim;

    boolean xpointLoading = false;
    /**
     * True from the start of a decode until its completion or error callback, so the same file is
     * never decoded twice at once.
     */
    boolean partLoading = false;

    // 加载过程中等待的回调
    OnAnimLoadedListener pendingXpointCallback;
    /**
     * One slot per animation: a later caller during the same load replaces an earlier one, so only
     * the last queued listener is notified.
     */
    OnAnimLoadedListener pendingPartCallback;

    public interface OnAnimLoadedListener {
        void onAnimLoaded(SVGAVideoEntity entity);
    }

    /**
     * 加载X点动画
     */
    public void loadXpoint(Context context, OnAnimLoadedListener callback) {
        // get() returns null once the entity has been collected, which sends control on to a fresh
        // decode.
        if (xpointAnim != null && xpointAnim.get() != null) {
            if (callback != null) {
                callback.onAnimLoaded(xpointAnim.get());
            }
            return;
        }

        if (xpointLoading) {
            // The caller that started the decode keeps its callback inside XpointAnimLoadCallback,
            // so only later callers wait here.
            pendingXpointCallback = callback;
            return;
        }

        xpointLoading = true;
        SVGAParser parser = new SVGAParser(context.getApplicationContext());
        parser.decodeFromAssets("anim/xpoint_got.svga", new XpointAnimLoadCallback(this, callback));
    }

    /**
     * 加载小节完成动画
     */
    public void loadPart(Context context, OnAnimLoadedListener callback) {
        if (partAnim != null && partAnim.get() != null) {
            if (callback != null) {
                callback.onAnimLoaded(partAnim.get());
            }
            return;
        }

        // Same flow as loadXpoint, using the part fields and PartAnimLoadCallback.
        if (partLoading) {
            pendingPartCallback = callback;
            return;
        }

        partLoading = true;
        SVGAParser parser = new SVGAParser(context.getApplicationContext());
        parser.decodeFromAssets("anim/part_finish.svga", new PartAnimLoadCallback(this, callback));
    }
}
