/*
 * Listener for the first request of a preload that has a fallback URL. Success goes to the
 * callback. Failure is only logged, because Glide then starts the error request, whose
 * PreloadCallbackListener reports the result. Returning false keeps Glide's normal handling.
 */
package com.synolor.common.glide;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.synolor.framework.util.LogUtils;

class PreloadListener implements RequestListener<Drawable> {

    final GlideLoader loader;
    final ImageLoadListener callback;

    PreloadListener(GlideLoader loader, ImageLoadListener callback) {
        this.loader = loader;
        this.callback = callback;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e,
                                Object model,
                                Target<Drawable> target,
                                boolean isFirstResource) {
        LogUtils.debug("GlideLoader", "load fail " + model);
        return false;
    }

    @Override
    public boolean onResourceReady(@NonNull Drawable resource,
                                   Object model,
                                   Target<Drawable> target,
                                   DataSource dataSource,
                                   boolean isFirstResource) {
        // The model here is the first URL. If the fallback succeeds instead, the other listener
        // makes the one callback call, with the fallback URL.
        if (callback != null) {
            callback.onResourceReady(resource, model == null ? null : model.toString());
        }
        return false;
    }
}
