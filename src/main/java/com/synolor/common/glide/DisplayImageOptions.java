/*
 * Mutable set of options for displaying an image with Glide: placeholder resources for loading, an
 * empty URI and failure, matching optional Drawable overrides, GIF playback flags, and cache
 * choices. Most setters return this so that calls can be chained, e.g. new
 * DisplayImageOptions().setIsGif(true).setGifTimes(1). setOriginal and the three Drawable setters
 * return void and so end a chain. Every field is also public, so code can read or write it
 * directly without the accessors. No setter checks the value it is given.
 */
package com.synolor.common.glide;

import android.graphics.drawable.Drawable;

import androidx.annotation.DrawableRes;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.synolor.common.R;

public class DisplayImageOptions {
    /**
     * All three placeholder resources default to a transparent drawable, so an unset option shows
     * nothing visible.
     */
    public int resOnLoading = R.drawable.transparent;
    public int resForEmptyUri = R.drawable.transparent;
    public int resOnFail = R.drawable.transparent;
    public boolean original = false;
    public boolean isGif = false;
    /**
     * -1 is the default repeat count; this class gives it no special meaning and setGifTimes
     * stores any int unchanged.
     */
    public int gifTimes = -1;
    public boolean gifStartFromFirstFrame = false;
    /**
     * The Drawable overrides start as null, and nothing in this class decides whether a Drawable
     * or its resource id takes priority.
     */
    public Drawable drawableOnLoading;
    public Drawable drawableForEmptyUri;
    public Drawable drawableOnFail;
    /**
     * Glide's ALL strategy caches both the source data and the decoded result on disk.
     */
    public DiskCacheStrategy diskCacheStrategy = DiskCacheStrategy.ALL;
    /**
     * False by default, so Glide's memory cache stays in use unless a caller turns it off.
     */
    public boolean disableMemoryCache = false;


    public DisplayImageOptions() {
    }

    /**
     * Sets only the three placeholder ids; every other field keeps its default.
     */
    public DisplayImageOptions(@DrawableRes int imageResOnLoading, @DrawableRes int imageResForEmptyUri, @DrawableRes int imageResOnFail) {
        this.resOnLoading = imageResOnLoading;
        this.resForEmptyUri = imageResForEmptyUri;
        this.resOnFail = imageResOnFail;
    }

    public DiskCacheStrategy getDiskCacheStrategy() {
        return diskCacheStrategy;
    }

    public DisplayImageOptions setDiskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
        this.diskCacheStrategy = diskCacheStrategy;

        return this;
    }

    public int getGifTimes() {
        return gifTimes;
    }

    public DisplayImageOptions setGifTimes(int gifTimes) {
        this.gifTimes = gifTimes;

        return this;
    }

    public int getImageResForEmptyUri() {
        return resForEmptyUri;
    }

    public DisplayImageOptions setImageResForEmptyUri(@DrawableRes int imageResForEmptyUri) {
        this.resForEmptyUri = imageResForEmptyUri;

        return this;
    }

    public int getImageResOnFail() {
        return resOnFail;
    }

    public DisplayImageOptions setImageResOnFail(@DrawableRes int imageResOnFail) {
        this.resOnFail = imageResOnFail;

        return this;
    }

    public int getImageResOnLoading() {
        return resOnLoading;
    }

    public DisplayImageOptions setImageResOnLoading(@DrawableRes int imageResOnLoading) {
        this.resOnLoading = imageResOnLoading;

        return this;
    }

    public boolean isDisableMemoryCache() {
        return disableMemoryCache;
    }

    public DisplayImageOptions setDisableMemoryCache(boolean disableMemoryCache) {
        this.disableMemoryCache = disableMemoryCache;

        return this;
    }

    public boolean isGifStartFromFirstFrame() {
        return gifStartFromFirstFrame;
    }

    public DisplayImageOptions setIsGifStartFromFirstFrame(boolean isGifStartFromFirstFrame) {
        this.gifStartFromFirstFrame = isGifStartFromFirstFrame;

        return this;
    }

    /**
     * Reads the isGif field, even though this getter's name differs from both the field and its
     * setter.
     */
    public boolean isShownAsGif() {
        return isGif;
    }

    public DisplayImageOptions setIsGif(boolean isGif) {
        this.isGif = isGif;

        return this;
    }

    public boolean isOriginal() {
        return original;
    }

    public void setOriginal(boolean original) {
        this.original = original;
    }

    public void setImageDrawableOnLoading(Drawable drawableOnLoading) {
        this.drawableOnLoading = drawableOnLoading;
    }

    public Drawable getImageDrawableOnLoading() {
        return drawableOnLoading;
    }

    public void setImageDrawableForEmptyUri(Drawable drawableForEmptyUri) {
        this.drawableForEmptyUri = drawableForEmptyUri;
    }

    public Drawable getImageDrawableForEmptyUri() {
        return drawableForEmptyUri;
    }

    public void setImageDrawableOnFail(Drawable drawableOnFail) {
        this.drawableOnFail = drawableOnFail;
    }

    public Drawable getImageDrawableOnFail() {
        return drawableOnFail;
    }
}
