/*
 * Builds path strings for the app's storage directories, most of them derived from one root that
 * is computed once and cached in a static field. Most getters return a directory ending in a
 * separator so callers can append a name, while a few return a file or leaf path without one. User
 * and content identifiers pass through MD5Util.encode before becoming path segments. Only strings
 * are built here; no directory is created.
 */
package com.synolor.framework.util;

import android.content.Context;

import java.io.File;

/**
 * 客户端手机存储的目录
 */
public class StoragePathUtil {

    /**
     * Cached root used directly, or through getCacheDataDir, by most getters. It stays null until
     * the first getRootDirPath call and is never reset, so the first Context passed decides it for
     * the process.
     */
    public static String rootDirPath;

    public static String getIconDirPath(Context context) {
        return getRootDirPath(context) + "icon" + File.separator;
    }

    public static String getImageCacheDir(Context context) {
        return getCacheDataDir(context) + "imageCache" + File.separator;
    }

    public static String getVoiceCacheDir(Context context) {
        return getCacheDataDir(context) + "voiceCache" + File.separator;
    }

    public static String getCropAvatarDir(Context context) {
        return getCacheDataDir(context) + "avatarCache" + File.separator;
    }

    public static String getCropDir(Context context) {
        return getCacheDataDir(context) + "crop" + File.separator;
    }

    public static String getDownloadAPK(Context context) {
        return getRootDirPath(context) + "updateApk" + File.separator;
    }

    public static String getDownloadVoicePath(Context context, String studentId, String url) {
        // Example: root + "CacheData/voiceCache/lesson/" + encoded student id + "/" + encoded url
        // + ".mp3".
        return getVoiceCacheDir(context) + "lesson" + File.separator + MD5Util.encode(studentId) + File.separator + MD5Util.encode(url) + ".mp3";
    }

    public static String getDownloadDocumentPath(Context context, String studentId, String url, String subPath) {
        return getDocumentCacheDir(context) + "lesson" + File.separator + MD5Util.encode(studentId) + File.separator + MD5Util.encode(url) + File.separator + subPath;
    }

    public static String getDownloadDocumentPath2(Context context, String studentId, String url, String subPath) {
        // Returns the directory part of getDownloadDocumentPath, ending at the encoded url folder
        // with a trailing separator.
        return getDocumentCacheDir(context) + "lesson" + File.separator + MD5Util.encode(studentId) + File.separator + MD5Util.encode(url) + File.separator;
    }

    public static String getDownloadFilePath(Context context, String studentId, String chapterId, int lessonId) {
        // The "_" keeps chapter "12" with lesson 3 apart from chapter "1" with lesson 23.
        return getRootDirPath(context) + "lesson" + File.separator + MD5Util.encode(studentId) + File.separator + MD5Util.encode(chapterId + "_" + lessonId) + File.separator;
    }

    public static String getTenListenSpeakAudioDir(Context context, int chapterSkillId) {
        // Unlike most getters, this ends with the id and no trailing separator; for example,
        // chapterSkillId 7 gives root + "ten/listenSpeak/7".
        return getRootDirPath(context) + "ten" + File.separator + "listenSpeak"+ File.separator + chapterSkillId;
    }




    public static String getTakePhotoPath(Context context) {
        // The file name comes from the current millisecond time, so two calls within the same
        // millisecond return the same path.
        return getRootDirPath(context) + "photo" + File.separator + System.currentTimeMillis() + ".jpg";
    }

    public static String getHomeworkImageDir(Context context, String studentId) {
        return getRootDirPath(context) + "homework" + File.separator + MD5Util.encode(studentId) + File.separator;

    }

    public static String getKHLXDir(Context context, String studentId, String shskillType, String skillTypeInstitution) {
        // The two skill type strings go into the path unencoded, so each becomes a directory level
        // exactly as given.
        return getRootDirPath(context) + "khlx" + File.separator + MD5Util.encode(studentId) + File.separator + shskillType + File.separator + skillTypeInstitution + File.separator;
    }

    public static String getOssCompressDir(Context context) {
        return getRootDirPath(context) + "osscompress" + File.separator;
    }

    public static String getShareFileProvider(Context c) {
        // Returns an authority string rather than a path; for example, package com.example.app
        // gives "com.example.app.appFileProvider".
        return c.getPackageName() + ".appFileProvider";
    }

    public static String getZBOODocumentCachePath(Context context, String documentUrl) {
        // No trailing separator here: the encoded url is the final file name under "zboopdf".
        return getDocumentCacheDir(context) + "zboopdf" + File.separator + MD5Util.encode(documentUrl);
    }

    /**
     * PDF的缓存
     */
    public static String getDocumentCacheDir(Context c) {
        return getCacheDataDir(c) + "PDFCache" + File.separator;
    }

    public static String getCacheDataDir(Context c) {
        return getRootDirPath(c) + "CacheData" + File.separator;
    }

    public static String getRootDirPath(Context context) {
        if (rootDirPath == null) {
            try {
                // The parent of the external cache directory is the app's Android/data/<package>
                // directory. If getExternalCacheDir returns null, getParent throws, and the catch
                // builds that same path under StorageUtils.getExternalRootPath() instead.
                rootDirPath = context.getExternalCacheDir().getParent() + File.separator;
            } catch (Exception e) {
                rootDirPath = StorageUtils.getExternalRootPath() + File.separator + "Android" + File.separator + "data" + File.separator + context.getPackageName() +
                        File.separator;
            }
        }
        return rootDirPath;
    }

    public static String getFont(Context context) {
        return getRootDirPath(context) + "font" + File.separator;
    }

    public static String getqqShareDirPath(Context context) {
        return getShareDir(context) + "qqshare" + File.separator;
    }

    public static String getXpetShareImageDir(Context context) {
        return getShareDir(context) + "pet" + File.separator;
    }

    public static String getShareDir(Context context) {
        // Uses getExternalFilesDir(null) rather than the cached root and recomputes it on every
        // call; concatenation turns the File into its path string.
        return context.getExternalFilesDir(null) + File.separator + "shareData" + File.separator;
    }

    public static String getDynamicCameraDir(Context context) {
        return getRootDirPath(context) + "dynamiccamera" + File.separator;
    }

    public static String getLocalH5DownloadPath(Context context, String projectName, String env, int versionNo) {
        // Example: project "home", env "test", version 3 gives root + "localH5/test/home/3/";
        // getLocalH5UnZipPath then appends "unzip/".
        return getRootDirPath(context) + "localH5" + File.separator + env + File.separator + projectName + File.separator + versionNo + File.separator;
    }

    public static String getLocalH5UnZipPath(Context context, String projectName, String env, int versionNo) {
        return getLocalH5DownloadPath(context, projectName, env, versionNo) + "unzip" + File.separator;
    }

}
