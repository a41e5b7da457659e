/*
 * App-wide Glide module that sets a disk cache in the app's image cache directory. It also sets
 * default request options that decode as RGB_565 without hardware bitmaps. Glide applies it once,
 * when it is first initialised in the process.
 */
package com.synolor.common.glide;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.annotation.Excludes;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.integration.okhttp3.OkHttpLibraryGlideModule;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;
import com.synolor.framework.util.CacheDirs;
import com.synolor.framework.util.LogUtils;

import java.io.File;

@GlideModule
@Excludes({OkHttpLibraryGlideModule.class})
public class GlideConfiguration extends AppGlideModule {

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        String path = CacheDirs.getImageCacheDir(context);
        File file = new File(path);
        // The directory is created in advance. If mkdirs fails, the error is logged and setup goes
        // on with the same path.
        if (!file.exists()) {
            boolean result = file.mkdirs();
            if (!result) {
                LogUtils.error("GlideConfiguration", " create cache dir failed ");
            }
        }
        // 300 * 1024 * 1024 is 314,572,800 bytes, the size limit of the LRU disk cache. RGB_565
        // uses 2 bytes per pixel instead of 4, so a 1000 x 1000 image takes about 2 MB rather than
        // 4 MB. PREFER lets Glide still use ARGB_8888 where needed.
        builder.setDiskCache(new DiskLruCacheFactory(path, 300 * 1024 * 1024))
                .setDefaultRequestOptions(
                        new RequestOptions()
                                .format(DecodeFormat.PREFER_RGB_565)
                                .disallowHardwareConfig());
    }

    @Override
    public boolean isManifestParsingEnabled() {
        // False turns off scanning the manifest for modules; only the annotation-generated
        // registration is used, minus the excluded OkHttp module.
        return false;
    }
}
