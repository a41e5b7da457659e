/*
 * Builds path strings for the app's cache and data folders, all under one base directory that is
 * resolved once and kept in a static field. getBaseDir uses the parent of the external cache dir
 * and falls back to Android/data/<package> under the external storage root from StorageUtils.
 * getDataDir adds CacheData beneath the base, and each getter appends its own subfolder. Only
 * strings are returned, and no directory is created here.
 */
package com.synolor.framework.util;

import android.content.Context;

import java.io.File;

public class CacheDirs {

    /**
     * Set by the first getBaseDir call and reused after that, so later calls ignore the Context
     * they are given.
     */
    private static String baseDir;

    private static String getDataDir(Context context) {
        return getBaseDir(context) + "CacheData" + File.separator;
    }

    public static String getAvatarCacheDir(Context context) {
        return getDataDir(context) + "avatarCache" + File.separator;
    }

    public static String getVoiceCacheDir(Context context) {
        return getDataDir(context) + "voiceCache" + File.separator;
    }

    /**
     * 應用的外部數據根目錄，獲取失敗時退回到外部存儲下的 Android/data/包名
     */
    public static String getBaseDir(Context context) {
        if (baseDir == null) {
            try {
                // getExternalCacheDir returns null when external storage is unavailable, and the
                // resulting exception sends control to the fallback. Example: a cache dir of
                // /storage/emulated/0/Android/data/pkg/cache gives the base
                // /storage/emulated/0/Android/data/pkg/.
                baseDir = context.getExternalCacheDir().getParent() + File.separator;
            } catch (Exception e) {
                String packageName = context.getPackageName();
                String rootDir = "Android" + File.separator + "data" + File.separator + packageName;
                baseDir = StorageUtils.getExternalRootPath() + File.separator + rootDir + File.separator;
            }
        }
        return baseDir;
    }

    public static String getPhotoFilePath(Context context) {
        // The file name comes from the current millisecond, so two calls within the same
        // millisecond return the same path.
        return getBaseDir(context) + "photo" + File.separator + System.currentTimeMillis() + ".jpg";
    }

    public static String getCropDir(Context context) {
        return getDataDir(context) + "crop" + File.separator;
    }

    public static String getIconDir(Context context) {
        return getBaseDir(context) + "icon" + File.separator;
    }

    public static String getDynamicCameraDir(Context context) {
        return getBaseDir(context) + "dynamiccamera" + File.separator;
    }


    public static String getImageCacheDir(Context context) {
        return getDataDir(context) + "imageCache" + File.separator;
    }

    public static String getPetDir(Context context) {
        return getBaseDir(context) + "pet" + File.separator;
    }

    public static String getUpdateApkDir(Context context) {
        return getBaseDir(context) + "updateApk" + File.separator;
    }

    /**
     * 獲取 OSS壓縮圖片的路徑
     */
    public static String getOssCompressDir(Context context) {
        return getBaseDir(context) + "osscompress" + File.separator;
    }

    /**
     * 獲取 PDF 數據緩存目錄
     */
    public static String getPdfCacheDir(Context context) {
        return getDataDir(context) + "PDFCache" + File.separator;
    }

    /**
     * 獲取某門課程某一課對應的緩存 pdf 數據
     */
    public static String getLessonDir(Context context, String courseId, String categoryId, String urlMd5) {
        // The course and category ids are hashed through HashUtil, while urlMd5 is appended as
        // given and, unlike the other getters, gets no trailing separator.
        return getPdfCacheDir(context) + "lesson" + File.separator +
                HashUtil.hash(courseId) + File.separator + HashUtil.hash(categoryId) + File.separator + urlMd5;
    }
}
