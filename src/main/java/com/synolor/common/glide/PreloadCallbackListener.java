/*
 * Drawable listener for targetless preloads that passes both failure and success to the optional
 * callback. GlideLoader uses it alone for a single URL, or on the error request when a fallback
 * URL exists, so it gives the final outcome either way. Both methods return false, which leaves
 * Glide's own handling unchanged.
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

class PreloadCallbackListener implements RequestListener<Drawable> {

    final GlideLoader loader;
    final ImageLoadListener callback;

    PreloadCallbackListener(GlideLoader loader, ImageLoadListener callback) {
        this.loader = loader;
        this.callback = callback;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e,
                                Object model,
                                Target<Drawable> target,
                                boolean isFirstResource) {
        LogUtils.debug("GlideLoader", "load fail " + model);
        if (callback != null) {
            // The callback gets the exception, which may be null, and the model as a string, or
            // null when there is no model.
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
        if (callback != null) {
            callback.onResourceReady(resource, model == null ? null : model.toString());
        }
        return false;
    }
}
