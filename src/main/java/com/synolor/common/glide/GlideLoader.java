/*
 * Front end for loading images into ImageViews and caches with Glide. Each instance wraps one
 * RequestManager, scoped by the factory that was used. Every public display method funnels into
 * displayInternal. That method turns a GlideOptions into RequestOptions, picks a GIF or drawable
 * request, decodes at full size for preload options, and chains a second URL as Glide's error
 * request when one is given. preloadInternal does the same for loads with no target. A second
 * block keeps older method names and converts DisplayImageOptions to GlideOptions before calling
 * the same paths.
 */
package com.synolor.common.glide;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.synolor.common.DrawableIds;
import com.synolor.framework.util.LogUtils;

public class GlideLoader {

    /**
     * These are shared presets. The setters change an instance in place and return it, so altering
     * one of these static objects alters every later load that passes it.
     */
    public static GlideOptions imageOptions = new GlideOptions(DrawableIds.image_loading, DrawableIds.image_loading, DrawableIds.image_loading);

    /**
     * Only the disk strategy differs from the defaults. RESOURCE stores the decoded, transformed
     * result rather than the source data.
     */
    public static GlideOptions imageCacheOptions = new GlideOptions().setCacheStrategy(DiskCacheStrategy.RESOURCE);

    public static GlideOptions avatarOptions = new GlideOptions(DrawableIds.avatar_loading, DrawableIds.avatar_loading, DrawableIds.avatar_loading);

    public static GlideOptions transparentOptions = new GlideOptions(DrawableIds.transparent, DrawableIds.transparent, DrawableIds.transparent);

    /**
     * NONE bypasses the disk cache for reads and writes. The memory cache is still used unless
     * skipMemoryCache is set.
     */
    public static GlideOptions noCacheOptions = new GlideOptions().setCacheStrategy(DiskCacheStrategy.NONE);

    /**
     * Marks loads as GIF, so displayInternal builds asGif requests with the GIF listeners, using
     * RESOURCE caching.
     */
    public static GlideOptions avatarGifOptions = new GlideOptions().setGif(true).setCacheStrategy(DiskCacheStrategy.RESOURCE);

    /**
     * This field is null only if Glide.with returned null. clear, displayInternal and
     * preloadInternal check it and do nothing in that case.
     */
    private RequestManager requestManager;

    /**
     * Private constructor; instances come only from the factory methods below.
     */
    private GlideLoader(RequestManager requestManager) {
        this.requestManager = requestManager;
        if (this.requestManager == null) {
            LogUtils.error("GlideLoader", "glideRequests null");
        }
    }

    /**
     * The RequestManager follows the lifecycle of what is passed in. Requests from a fragment or
     * activity loader are paused and cleared along with that component, while an application
     * context lives as long as the app.
     */
    public static GlideLoader fromContext(@NonNull Context context) {
        return new GlideLoader(Glide.with(context));
    }

    public static GlideLoader fromFragment(@NonNull Fragment fragment) {
        return new GlideLoader(Glide.with(fragment));
    }

    public static GlideLoader fromActivity(@NonNull Activity activity) {
        return new GlideLoader(Glide.with(activity));
    }

    public static GlideLoader fromFragmentActivity(@NonNull FragmentActivity activity) {
        return new GlideLoader(Glide.with(activity));
    }

    public static GlideLoader fromView(@NonNull View view) {
        return new GlideLoader(Glide.with(view));
    }

    /**
     * Glide performs the disk clearing on the calling thread and requires that thread to be a
     * background one.
     */
    public static void clearDiskCache2(Context context) {
        Glide.get(context.getApplicationContext()).clearDiskCache();
    }


    private static String resourceUri(Context context, int placeholderRes) {
        return Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" +
                context.getApplicationContext().getPackageName() + "/" + placeholderRes).toString();
    }

    /**
     * Cancels any request on the view and frees its resources, so a recycled view does not later
     * receive an old image.
     */
    public void clear(@NonNull View view) {
        if (requestManager == null) return;
        requestManager.clear(view);
    }


    /**
     * The radius is in pixels. A value of 0 or less leaves the corners square, because rounding is
     * applied only when radius > 0.
     */
    public void displayWithRadius(@Nullable String image,
                                  @NonNull ImageView target,
                                  @Nullable GlideOptions options, int radius) {
        displayInternal(image, null, target, options, null, radius, false);
    }

    public void display(@Nullable String image,
                        @NonNull ImageView target,
                        @Nullable GlideOptions options) {
        displayWithCallback(image, target, options, null);
    }

    public void displayWithCallback(@Nullable String image,
                                    @NonNull ImageView target,
                                    @Nullable GlideOptions options,
                                    @Nullable ImageLoadListener callback) {
        displayInternal(image, null, target, options, callback, 0, false);
    }


    /**
     * The resource is loaded through its android.resource URI, so it passes through the disk cache
     * strategy and listeners like any URL.
     */
    public void displayResource(@NonNull Context context, @DrawableRes int resId,
                                @NonNull ImageView target, @Nullable GlideOptions options) {
        displayResourceWithCallback(context, resId, target, options, null);
    }

    public void displayResourceWithCallback(@NonNull Context context,
                                            @DrawableRes int resId,
                                            @NonNull ImageView target,
                                            @Nullable GlideOptions options,
                                            @Nullable ImageLoadListener callback) {
        displayInternal(resourceUri(context, resId), null, target, options, callback, 0, false);
    }

    /**
     * Passing true overrides the RGB_565 default from GlideConfiguration for this request only.
     */
    public void displayResourceFormatted(@NonNull Context context,
                                         @DrawableRes int resId,
                                         @NonNull ImageView target,
                                         @Nullable GlideOptions options,
                                         @Nullable ImageLoadListener callback,
                                         boolean argb8888) {
        displayInternal(resourceUri(context, resId), null, target, options, callback, 0, argb8888);
    }

    /**
     * maxSizePx is the wanted long side of the image, capped at 1920 px in
     * displayResizedWithCallback.
     */
    public void displayResized(@Nullable String image,
                               int maxSizePx,
                               @NonNull ImageView target,
                               @Nullable GlideOptions options) {
        displayResizedWithCallback(image, maxSizePx, target, options, null);
    }

    public void displayResizedWithCallback(@Nullable String image,
                                           int maxSizePx,
                                           @NonNull ImageView target,
                                           @Nullable GlideOptions options,
                                           @Nullable ImageLoadListener callback) {

        // The requested size is capped before the URL is built: 3000 asks for 1920, while 800
        // stays 800.
        String resizedUrl = ImageUrlBuilder.buildUrlWithLongSide(image, Math.min(maxSizePx, 1920));

        // the original url serves as fallback when the resized one fails
        if (TextUtils.isEmpty(resizedUrl) || resizedUrl.equals(image)) {
            // When the result is empty or unchanged, the original URL is loaded once, with no
            // error request.
            displayInternal(image, null, target, options, callback, 0, false);
        } else {
            // The resized URL is tried first; if it fails, Glide loads the original URL as the
            // error request.
            displayInternal(resizedUrl, image, target, options, callback, 0, false);
        }
    }


    /**
     * When errorImage is not empty, it becomes a second request that Glide starts only if the
     * first one fails. A radius above 0 adds fit-center and rounded corners, and argb8888 asks for
     * 32-bit decoding. The request starts at into, which replaces any earlier request on the
     * target.
     */
    private void displayInternal(@Nullable String image, @Nullable String errorImage,
                                 @NonNull ImageView target, @Nullable GlideOptions options,
                                 @Nullable ImageLoadListener callback, int radius, boolean argb8888) {

        if (requestManager == null || target == null) {
            return;
        }

        LogUtils.debug("GlideLoader", "display url: " + image + "   err:" + errorImage);

        // Null is allowed and means a fresh GlideOptions with no GIF handling, no full-size decode
        // and the memory cache in use.
        if (options == null) {
            options = new GlideOptions();
        }

        RequestOptions requestOptions = new RequestOptions();


        // For each of placeholder, fallback and error, a Drawable on the options wins over the
        // resource id. Glide shows the fallback for a null model and the error image when loading
        // fails.
        if (options.getPlaceholderDrawable() == null) {
            requestOptions.placeholder(options.getPlaceholderRes());
        } else {
            requestOptions.placeholder(options.getPlaceholderDrawable());
        }

        if (options.getFallbackDrawable() == null) {
            requestOptions.fallback(options.getFallbackRes());
        } else {
            requestOptions.fallback(options.getFallbackDrawable());
        }

        if (options.getErrorDrawable() == null) {
            requestOptions.error(options.getErrorRes());
        } else {
            requestOptions.error(options.getErrorDrawable());
        }


        // FitCenter runs first, so the corners are rounded on the image after it is scaled to fit
        // the view; radius 16 gives each corner a 16 px curve.
        if (radius > 0) {
            requestOptions.transform(new FitCenter(), new RoundedCorners(radius));
        }

        // The disk strategy always comes from the options, and for default options it is ALL.
        requestOptions.diskCacheStrategy(options.getCacheStrategy());
        requestOptions.skipMemoryCache(options.isSkipMemoryCache());


        RequestBuilder requestBuilder = null;

        // Only the listener that matches the request type is built. In the two-step branch below,
        // these listeners go on the error request and the callback listeners go on the first
        // request.
        GifRequestListener gifListener = options.isGif() ? new GifRequestListener(this, callback, options) : null;
        DrawableRequestListener drawableListener = options.isGif() ? null : new DrawableRequestListener(this, callback, options);

        if (TextUtils.isEmpty(errorImage)) {
            // Preload options decode at SIZE_ORIGINAL, the full source size, instead of the
            // ImageView's size.
            if (options.isPreload()) {
                if (options.isGif()) {
                    requestBuilder = requestManager
                            .asGif()
                            .load(image)
                            .apply(requestOptions)
                            .override(Target.SIZE_ORIGINAL)
                            .listener(gifListener);
                } else {
                    requestBuilder = requestManager
                            .load(image)
                            .apply(requestOptions)
                            .override(Target.SIZE_ORIGINAL)
                            .listener(drawableListener);
                }
            } else {
                if (options.isGif()) {
                    requestBuilder = requestManager.asGif().load(image).apply(requestOptions).listener(gifListener);
                } else {
                    requestBuilder = requestManager.load(image).apply(requestOptions).listener(drawableListener);
                }
            }
        } else {

            // Callback listeners on the first request only log failures, so a failed first URL is
            // not reported; the listener on the error request gives the final result.
            GifCallbackListener gifCallbackListener = options.isGif() ? new GifCallbackListener(this, options, callback) : null;
            DrawableCallbackListener drawableCallbackListener = options.isGif() ? null : new DrawableCallbackListener(this, options, callback);

            if (options.isPreload()) {
                if (options.isGif()) {
                    requestBuilder = requestManager
                            .asGif()
                            .load(image)
                            .apply(requestOptions)
                            .override(Target.SIZE_ORIGINAL)
                            .listener(gifCallbackListener)
                            .error(requestManager
                                    .asGif()
                                    .load(errorImage)
                                    .apply(requestOptions)
                                    .listener(gifListener));
                } else {

                    // The error request reuses the same RequestOptions but not the SIZE_ORIGINAL
                    // override.
                    requestBuilder = requestManager
                            .load(image)
                            .apply(requestOptions)
                            .override(Target.SIZE_ORIGINAL)
                            .listener(drawableCallbackListener)
                            .error(requestManager.load(errorImage).apply(requestOptions).listener(drawableListener));
                }
            } else {
                if (options.isGif()) {
                    requestManager.asGif()
                            .load(image)
                            .apply(requestOptions)
                            .listener(gifCallbackListener)
                            .error(
                                    requestManager
                                            .asGif()
                                            .load(errorImage)
                                            .apply(requestOptions)
                                            .listener(gifListener))
                            .into(target);
                } else {
                    requestBuilder = requestManager
                            .load(image)
                            .apply(requestOptions)
                            .listener(drawableCallbackListener)
                            .error(requestManager.load(errorImage).apply(requestOptions).listener(drawableListener));
                }
            }
        }

        // requestBuilder is null only in the non-preload two-step GIF branch, which has already
        // called into itself, so the format step below does not touch it.
        if (requestBuilder != null) {
            // The format is set on the finished builder after apply, so it takes effect for the
            // first request over the RGB_565 default.
            if (argb8888) {
                requestBuilder.format(DecodeFormat.PREFER_ARGB_8888);
            }
            requestBuilder.into(target);
        }

    }


    /**
     * Loads into Glide's caches with no view attached. With a single URL, PreloadCallbackListener
     * reports both outcomes. With errorImage, the first request uses PreloadListener, which
     * reports only success, so the callback learns of failure only when both URLs fail. A null
     * diskCacheStrategy keeps the default strategy.
     */
    private void preloadInternal(@Nullable String image,
                                 @Nullable String errorImage,
                                 @Nullable DiskCacheStrategy diskCacheStrategy,
                                 int radius,
                                 @Nullable ImageLoadListener callback) {
        if (requestManager == null) {
            return;
        }

        LogUtils.debug("GlideLoader", "load url: " + image + "   err:" + errorImage);

        RequestOptions options = new RequestOptions();
        if (diskCacheStrategy != null) {
            options.diskCacheStrategy(diskCacheStrategy);
        }

        if (radius > 0) {
            options.transform(new FitCenter(), new RoundedCorners(radius));
        }

        PreloadCallbackListener callbackListener = new PreloadCallbackListener(this, callback);

        // preload() decodes at the original size, since there is no view to measure.
        if (TextUtils.isEmpty(errorImage)) {
            requestManager
                    .load(image)
                    .apply(options)
                    .listener(callbackListener)
                    .preload();
        } else {
            // This listener gets only the first URL's success. Failures of that URL go unreported
            // while the error request runs.
            PreloadListener preloadListener = new PreloadListener(this, callback);
            requestManager
                    .load(image)
                    .apply(options)
                    .listener(preloadListener)
                    .error(requestManager
                            .load(errorImage)
                            .apply(options)
                            .listener(callbackListener))
                    .preload();
        }
    }


    /**
     * Public entry for targetless loads, using a single URL and no rounding.
     */
    public void preload2(@Nullable String image,
                         @Nullable DiskCacheStrategy diskCacheStrategy,
                         @Nullable ImageLoadListener callback) {
        preloadInternal(image, null, diskCacheStrategy, 0, callback);
    }


    // ---- The same loader under its older names, with DisplayImageOptions ----

    public static final DisplayImageOptions DEFAULT_OPTIONS_NORMAL =
            new DisplayImageOptions(DrawableIds.image_loading, DrawableIds.image_loading, DrawableIds.image_loading);
    /**
     * Uses the same resources as DEFAULT_OPTIONS_AVATAR, but as a separate instance.
     */
    public static final DisplayImageOptions DEFAULT_OPTIONS_AVATAR =
            new DisplayImageOptions(DrawableIds.avatar_loading, DrawableIds.avatar_loading, DrawableIds.avatar_loading);
    public static final DisplayImageOptions DEFAULT_OPTIONS_TEACHER_AVATAR =
            new DisplayImageOptions(DrawableIds.avatar_loading, DrawableIds.avatar_loading, DrawableIds.avatar_loading);
    public static final DisplayImageOptions DEFAULT_OPTIONS_TRANSPARENT = new DisplayImageOptions();
    /**
     * Resources are cached on disk after decoding, like imageCacheOptions.
     */
    public static final DisplayImageOptions DEFAULT_OPTIONS_RESOURCE =
            new DisplayImageOptions().setDiskCacheStrategy(DiskCacheStrategy.RESOURCE);
    public static final DisplayImageOptions DEFAULT_OPTIONS_GIF =
            new DisplayImageOptions().setIsGif(true).setDiskCacheStrategy(DiskCacheStrategy.RESOURCE);
    /**
     * The disk cache is off, but the memory cache is still used.
     */
    public static final DisplayImageOptions DEFAULT_OPTIONS_DISK_NONE =
            new DisplayImageOptions().setDiskCacheStrategy(DiskCacheStrategy.NONE);
    /**
     * For a file that is rewritten in place, so neither cache may return an older copy.
     */
    public static final DisplayImageOptions DEFAULT_OPTIONS_DISK_NONE_DISABLE_MEMORY =
            new DisplayImageOptions().setDiskCacheStrategy(DiskCacheStrategy.NONE).setDisableMemoryCache(true);

    /**
     * Each get overload returns a new GlideLoader from the matching factory above, so lifecycle
     * scoping is the same.
     */
    public static GlideLoader get(Context context) {
        return fromContext(context);
    }

    public static GlideLoader get(Activity activity) {
        return fromActivity(activity);
    }

    public static GlideLoader get(FragmentActivity activity) {
        return fromFragmentActivity(activity);
    }

    public static GlideLoader get(Fragment fragment) {
        return fromFragment(fragment);
    }

    public static GlideLoader get(View view) {
        return fromView(view);
    }

    /**
     * Null options mean the defaults of GlideOptions (transparent placeholders, ALL disk cache).
     */
    private static GlideOptions toGlideOptions(DisplayImageOptions options) {
        if (options == null) {
            return null;
        }
        // Copies the three resource ids, GIF mode, first-frame start and the memory-cache flag
        // into a new GlideOptions on each call.
        GlideOptions glideOptions = new GlideOptions(options.getImageResOnLoading(),
                options.getImageResForEmptyUri(), options.getImageResOnFail())
                .setGif(options.isShownAsGif())
                .setFirstFrame(options.isGifStartFromFirstFrame())
                .setSkipMemoryCache(options.isDisableMemoryCache());
        // A null disk strategy keeps the ALL default.
        if (options.getDiskCacheStrategy() != null) {
            glideOptions.setCacheStrategy(options.getDiskCacheStrategy());
        }
        // A negative count keeps GlideOptions' default of looping forever.
        if (options.getGifTimes() >= 0) {
            glideOptions.setLoopCount(options.getGifTimes());
        }
        return glideOptions;
    }

    /**
     * Null options reach displayInternal as null and are replaced there by default GlideOptions.
     */
    public void displayImage(String image, ImageView target,
                             DisplayImageOptions options) {
        display(image, target, toGlideOptions(options));
    }

    public void displayImage(Context context, int resId,
                             ImageView target, DisplayImageOptions options) {
        displayResource(context, resId, target, toGlideOptions(options));
    }

    public void displayImage(Context context, int resId,
                             ImageView target, DisplayImageOptions options,
                             ImageLoadListener callback) {
        displayResourceWithCallback(context, resId, target, toGlideOptions(options), callback);
    }

    /**
     * Pass true to decode as ARGB_8888, as displayResourceFormatted does.
     */
    public void displayImage(Context context, int resId,
                             ImageView target, DisplayImageOptions options,
                             ImageLoadListener callback, boolean argb8888) {
        displayResourceFormatted(context, resId, target, toGlideOptions(options), callback, argb8888);
    }

    /**
     * Loads a copy resized to width px when the host supports it, as displayResized does.
     */
    public void displayImageWithWidth(String image, int width, ImageView target,
                                      DisplayImageOptions options) {
        displayResized(image, width, target, toGlideOptions(options));
    }

    /**
     * Takes GlideOptions directly, with no conversion.
     */
    public void displayImageWithWidth(String image, int width, ImageView target,
                                      GlideOptions options) {
        displayResized(image, width, target, options);
    }

    public void displayImageWithWidth(String image, int width, ImageView target,
                                      DisplayImageOptions options,
                                      ImageLoadListener callback) {
        displayResizedWithCallback(image, width, target, toGlideOptions(options), callback);
    }

    public void displayRoundImage(String image, ImageView target,
                                  DisplayImageOptions options, int radius) {
        displayWithRadius(image, target, toGlideOptions(options), radius);
    }

    /**
     * Goes straight to displayInternal, because displayWithRadius takes no callback.
     */
    public void displayRoundImage(String image, ImageView target,
                                  DisplayImageOptions options, int radius,
                                  ImageLoadListener callback) {
        displayInternal(image, null, target, toGlideOptions(options), callback, radius, false);
    }

    /**
     * Loads into the caches without a target, as preload2 does; the callback gets the drawable.
     */
    public void loadImage(String image, DiskCacheStrategy diskCacheStrategy,
                          ImageLoadListener callback) {
        preload2(image, diskCacheStrategy, callback);
    }
}
