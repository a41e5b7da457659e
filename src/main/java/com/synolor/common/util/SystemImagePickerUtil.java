/*
 * Launches the system camera or image picker and turns the picker's returned Intent into readable
 * local file paths. Callers start a picker with one of the two request codes, then pass the result
 * Intent to getPathsFromResult. That method prefers a single data Uri and otherwise walks the
 * ClipData items. Each Uri is used as a real path when that file is readable, or else copied into
 * the caller's cache directory.
 */
package com.synolor.common.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.synolor.framework.util.FileUtil;

import java.io.File;
import java.util.ArrayList;

public final class SystemImagePickerUtil {
    public static final int REQUEST_SYSTEM_ALBUM = 1008;
    public static final int REQUEST_TAKE_PHOTO = 1009;

    private SystemImagePickerUtil() {
    }

    /** Returns a readable path for the uri, copying it into cacheDir when no real file path is usable. */
    private static String resolveImagePath(Context context, Uri uri, String cacheDir, int index) {
        if (uri == null) {
            return null;
        }
        String path = FileUtil.getRealFilePath(context, uri);
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            if (file.exists() && file.canRead()) {
                return path;
            }
        }
        // cacheDir is concatenated without a separator, so it must end with one; index 2 yields
        // "<millis>_2_album.jpg", keeping names distinct within one millisecond.
        String dstPath = cacheDir + System.currentTimeMillis() + "_" + index + "_album.jpg";
        return FileUtil.copyOutFileToApp(context, uri, dstPath) ? dstPath : null;
    }

    public static ArrayList<String> getPathsFromResult(Context context, Intent data, int maxCount, String cacheDir) {
        ArrayList<String> pathList = new ArrayList<>();
        if (context == null || data == null || TextUtils.isEmpty(cacheDir)) {
            return pathList;
        }
        // A non-positive maxCount falls back to 9; the limit applies only to ClipData items.
        maxCount = maxCount > 0 ? maxCount : 9;

        // A single data Uri takes precedence and yields at most one path, ignoring any ClipData.
        if (data.getData() != null) {
            String dstPath = resolveImagePath(context, data.getData(), cacheDir, 0);
            if (dstPath != null) {
                pathList.add(dstPath);
            }
            return pathList;
        }

        if (data.getClipData() != null) {
            ClipData clipData = data.getClipData();
            // With 12 items selected and maxCount 5, only the first 5 are resolved; items that
            // fail are dropped, so the list can be shorter.
            int count = Math.min(clipData.getItemCount(), maxCount);
            for (int i = 0; i < count; i++) {
                Uri uri = clipData.getItemAt(i).getUri();
                String dstPath = resolveImagePath(context, uri, cacheDir, i);
                if (dstPath != null) {
                    pathList.add(dstPath);
                }
            }
        }
        return pathList;
    }

    public static boolean startCameraForResult(Activity activity, String filePath, String authority) {
        if (activity == null || TextUtils.isEmpty(filePath) || TextUtils.isEmpty(authority)) {
            return false;
        }

        File outputFile = new File(filePath);
        File parent = outputFile.getParentFile();
        // Missing parent directories are created so the camera app has somewhere to write the
        // output file.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // Returns false before launching when no installed app handles image capture.
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            return false;
        }

        // From Android N, file Uris cannot be shared with other apps, so a content Uri from the
        // FileProvider with this authority is passed instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri photoUri = FileProvider.getUriForFile(activity.getApplicationContext(), authority, outputFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        } else {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(outputFile));
        }

        activity.startActivityForResult(intent, REQUEST_TAKE_PHOTO);
        return true;
    }

    public static void startSystemGalleryForResult(Activity activity, int maxCount) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // Multiple selection is only requested for maxCount above 1; the picker does not enforce
        // the count, which getPathsFromResult caps.
        if (maxCount > 1) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        activity.startActivityForResult(intent, REQUEST_SYSTEM_ALBUM);
    }
}
