/*
 * Listener for asGif requests that sends both failure and success to the optional callback.
 * GlideLoader uses it for single-step GIF loads and for the error request behind a
 * GifCallbackListener. Before the callback sees a ready GIF, the loop count from the options is
 * applied and playback starts, from the first frame when isFirstFrame is set. Both methods return
 * false, so Glide still updates the target.
 */
package com.synolor.common.glide;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.synolor.framework.util.LogUtils;

class GifRequestListener implements RequestListener<GifDrawable> {


    final GlideLoader loader;
    final ImageLoadListener callback;
    final GlideOptions options;

    GifRequestListener(GlideLoader loader, ImageLoadListener callback, GlideOptions options) {
        this.loader = loader;
        this.callback = callback;
        this.options = options;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e,
                                Object model,
                                Target<GifDrawable> target,
                                boolean isFirstResource) {
        LogUtils.debug("GlideLoader", "display fail  " + model);
        if (callback != null) {
            // The callback is told of every failure this request sees, with the model as a string
            // or null.
            callback.onLoadFailed(e, model == null ? null : model.toString());
        }
        return false;
    }

    @Override
    public boolean onResourceReady(@NonNull GifDrawable resource,
                                   Object model,
                                   Target<GifDrawable> target,
                                   DataSource dataSource,
                                   boolean isFirstResource) {

        // With the default loop count, LOOP_FOREVER from GlideOptions, the GIF repeats without
        // end. A count of 2 makes it loop twice.
        resource.setLoopCount(options.getLoopCount());

        if (options.isFirstFrame()) {
            resource.startFromFirstFrame();
        } else {
            resource.start();
        }

        if (callback != null) {
            callback.onResourceReady(resource, model == null ? null : model.toString());
        }

        return false;

    }
}
