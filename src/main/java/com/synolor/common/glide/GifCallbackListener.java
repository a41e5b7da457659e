/*
 * GIF counterpart of DrawableCallbackListener, attached by GlideLoader to the first asGif request
 * when a fallback URL exists. A failure is only logged, and the GifRequestListener on the error
 * request reports the result. A ready GIF gets its loop count, is started from the first frame or
 * simply started, and is passed to the callback.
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

class GifCallbackListener implements RequestListener<GifDrawable> {

    final GlideLoader loader;
    final GlideOptions options;
    final ImageLoadListener callback;

    GifCallbackListener(GlideLoader loader, GlideOptions options, ImageLoadListener callback) {
        this.loader = loader;
        this.options = options;
        this.callback = callback;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e,
                                Object model,
                                Target<GifDrawable> target,
                                boolean isFirstResource) {
        LogUtils.debug("GlideLoader", "display fail  " + model);
        return false;
    }

    @Override
    public boolean onResourceReady(@NonNull GifDrawable resource,
                                   Object model,
                                   Target<GifDrawable> target,
                                   DataSource dataSource,
                                   boolean isFirstResource) {

        // No type check is needed here, because the request was built with asGif and so the
        // resource is always a GifDrawable.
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
