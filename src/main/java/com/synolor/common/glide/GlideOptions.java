/*
 * Mutable, chainable settings for one display through GlideLoader. They cover placeholder,
 * fallback and error images as resource ids or drawables, GIF handling with loop count and start
 * frame, disk cache strategy and memory-cache skipping. displayInternal reads the settings when it
 * builds a request. The GIF listeners keep the same object and read the loop and frame settings
 * again when the resource is ready, so changes made in between affect playback.
 */
package com.synolor.common.glide;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.synolor.common.DrawableIds;

public class GlideOptions {
    /**
     * When one of these drawables is non-null, displayInternal uses it instead of the matching
     * resource id.
     */
    private Drawable placeholderDrawable;
    private Drawable fallbackDrawable;
    private Drawable errorDrawable;

    /**
     * Setting this to true makes displayInternal build an asGif request, so a source that is not a
     * GIF fails to decode and takes the error path.
     */
    public GlideOptions setGif(boolean gif) {
        this.gif = gif;
        return this;
    }

    /**
     * These default to the transparent drawable, so an unset option shows nothing while loading,
     * for a null model or on error.
     */
    private int placeholderRes = DrawableIds.transparent;
    private int fallbackRes = DrawableIds.transparent;
    private int errorRes = DrawableIds.transparent;

    private boolean preload = false;
    private boolean gif = false;
    /**
     * This stays LOOP_FOREVER unless it is set. GlideLoader's conversion overwrites it only with a
     * count of 0 or more.
     */
    private int loopCount = GifDrawable.LOOP_FOREVER;

    /**
     * Sets the placeholder, fallback and error ids in one call; the chainable setters can change
     * each one afterwards.
     */
    public GlideOptions(int placeholderRes, int fallbackRes, int errorRes) {
        this.placeholderRes = placeholderRes;
        this.fallbackRes = fallbackRes;
        this.errorRes = errorRes;
    }

    public GlideOptions() {
    }

    public GlideOptions setFallbackRes(int fallbackRes) {
        this.fallbackRes = fallbackRes;
        return this;
    }

    public GlideOptions setErrorRes(int errorRes) {
        this.errorRes = errorRes;
        return this;
    }

    public GlideOptions setPlaceholderRes(int placeholderRes) {
        this.placeholderRes = placeholderRes;
        return this;
    }

    public Drawable getPlaceholderDrawable() {
        return placeholderDrawable;
    }

    public int getFallbackRes() {
        return fallbackRes;
    }

    public int getErrorRes() {
        return errorRes;
    }

    public int getPlaceholderRes() {
        return placeholderRes;
    }

    public boolean isFirstFrame() {
        return firstFrame;
    }

    public boolean isPreload() {
        return preload;
    }

    public boolean isGif() {
        return gif;
    }


    public GlideOptions setLoopCount(int loopCount) {
        this.loopCount = loopCount;
        return this;
    }

    public int getLoopCount() {
        return loopCount;
    }

    public Drawable getFallbackDrawable() {
        return fallbackDrawable;
    }

    public Drawable getErrorDrawable() {
        return errorDrawable;
    }

    public DiskCacheStrategy getCacheStrategy() {
        return cacheStrategy;
    }

    /**
     * When this is true, the GIF listeners call startFromFirstFrame instead of start.
     */
    private boolean firstFrame = false;

    /**
     * ALL stores both the source data and the decoded resource on disk.
     */
    private DiskCacheStrategy cacheStrategy = DiskCacheStrategy.ALL;

    public GlideOptions setFirstFrame(boolean firstFrame) {
        this.firstFrame = firstFrame;
        return this;
    }

    public GlideOptions setCacheStrategy(DiskCacheStrategy cacheStrategy) {
        this.cacheStrategy = cacheStrategy;
        return this;
    }

    /**
     * When set, the request neither reads nor fills Glide's memory cache.
     */
    private boolean skipMemoryCache = false;

    public boolean isSkipMemoryCache() {
        return skipMemoryCache;
    }

    public GlideOptions setSkipMemoryCache(boolean skipMemoryCache) {
        this.skipMemoryCache = skipMemoryCache;
        return this;
    }
}
