/*
 * Glide listener for the first request of a two-step drawable load. GlideLoader pairs it with an
 * error request that carries a DrawableRequestListener. A failure is only logged here. On success
 * it sets GIF looping and playback from the options when the result is animated, then hands the
 * drawable and model string to the optional callback. Both methods return false, so Glide still
 * updates the target itself.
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

class DrawableCallbackListener implements RequestListener<Drawable> {

    final GlideLoader loader;
    final GlideOptions options;
    final ImageLoadListener callback;

    DrawableCallbackListener(GlideLoader loader, GlideOptions options, ImageLoadListener callback) {
        this.loader = loader;
        this.options = options;
        this.callback = callback;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e,
                                Object model,
                                Target<Drawable> target,
                                boolean isFirstResource) {
        // The callback is not told here. When this request fails, Glide starts the error request,
        // and that request's listener reports the final outcome.
        LogUtils.debug("GlideLoader", "display fail  " + model);
        return false;
    }

    @Override
    public boolean onResourceReady(@NonNull Drawable resource,
                                   Object model,
                                   Target<Drawable> target,
                                   DataSource dataSource,
                                   boolean isFirstResource) {

        // The cast happens only when both hold: the options ask for GIF handling and the decoded
        // drawable really is a GifDrawable.
        if (options.isGif() && resource instanceof GifDrawable) {
            GifDrawable gifDrawable = (GifDrawable) resource;
            // The loop count is set before start so that the first run already uses it.
            gifDrawable.setLoopCount(options.getLoopCount());
            if (options.isFirstFrame()) {
                gifDrawable.startFromFirstFrame();
            } else {
                gifDrawable.start();
            }
        }

        if (callback != null) {
            // A null model is passed as null rather than the string "null". Otherwise the callback
            // gets the model's toString, such as the URL that was loaded.
            callback.onResourceReady(resource, model == null ? null : model.toString());
        }

        return false;

    }
}
