/*
 * Glide listener for drawable requests that reports both outcomes to the optional callback.
 * GlideLoader uses it for single-step loads and for the error request behind a
 * DrawableCallbackListener, so it gives the final result in both cases. On success an animated
 * result is set to loop and is started per the options before the callback runs. Both methods
 * return false, which leaves Glide to put the resource or the error drawable on the target.
 */
package com.synolor.common.glide;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.synolor.framework.util.LogUtils;

class DrawableRequestListener implements RequestListener<Drawable> {

    final GlideLoader loader;
    final ImageLoadListener callback;
    final GlideOptions options;

    DrawableRequestListener(GlideLoader loader, ImageLoadListener callback, GlideOptions options) {
        this.loader = loader;
        this.callback = callback;
        this.options = options;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e,
                                Object model,
                                Target<Drawable> target,
                                boolean isFirstResource) {
        LogUtils.debug("GlideLoader", "display fail  " + model);
        if (callback != null) {
            // e may be null, as the annotation allows, and is passed on unchanged. The model
            // arrives as its string form, or as null when there is none.
            callback.onLoadFailed(e, model == null ? null : model.toString());
        }
        return false;
    }

    @Override
    public boolean onResourceReady(@NonNull Drawable resource,
                                   Object model,
                                   Target<Drawable> target,
                                   DataSource dataSource,
                                   boolean isFirstResource) {


        // Without this guard a bitmap result would fail the cast, so the playback settings apply
        // only to real GifDrawable results.
        if (options.isGif() && resource instanceof GifDrawable) {
            GifDrawable gifDrawable = (GifDrawable) resource;
            gifDrawable.setLoopCount(options.getLoopCount());
            if (options.isFirstFrame()) {
                gifDrawable.startFromFirstFrame();
            } else {
                gifDrawable.start();
            }
        }


        if (callback != null) {
            callback.onResourceReady(resource, model == null ? null : model.toString());
        }

        return false;

    }
}
