package com.synolor.framework.widget.imageview.cropper;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Parcelable;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.synolor.framework.util.StoragePathUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 选图入口: 拍照或从相册选择的选择器 Intent, 以及拍照结果的保存位置
 */
public final class CropImage {

    private static final String CAPTURE_FILE_NAME = "pickImageResult.jpeg";

    private CropImage() {
    }

    /**
     * 选择器: 所有能拍照的相机应用(结果写到 getCaptureImageOutputUri)和所有能选图的相册应用
     */
    public static Intent getPickImageChooserIntent(Context context) {
        PackageManager packageManager = context.getPackageManager();
        List<Intent> intents = new ArrayList<>();

        // Computed once and shared by every camera intent. When it is null, the camera intents
        // carry no output extra and no grant.
        Uri outputUri = getCaptureImageOutputUri(context);
        Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        for (ResolveInfo info : packageManager.queryIntentActivities(captureIntent, 0)) {
            Intent intent = new Intent(captureIntent);
            // Pinning each intent to one activity makes every app its own entry in the chooser.
            intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
            intent.setPackage(info.activityInfo.packageName);
            if (outputUri != null) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
            intents.add(intent);
        }

        Intent galleryIntent = new Intent(Intent.ACTION_GET_CONTENT);
        galleryIntent.setType("image/*");
        for (ResolveInfo info : packageManager.queryIntentActivities(galleryIntent, 0)) {
            Intent intent = new Intent(galleryIntent);
            intent.setComponent(new android.content.ComponentName(info.activityInfo.packageName, info.activityInfo.name));
            intent.setPackage(info.activityInfo.packageName);
            intents.add(intent);
        }

        // 没有相册应用时, 以系统的选图 Intent 作为选择器的主 Intent
        Intent target = intents.isEmpty() ? galleryIntent : intents.remove(intents.size() - 1);
        // The last collected intent becomes the chooser's main target and the rest go into
        // EXTRA_INITIAL_INTENTS. For example, two cameras and one gallery app make the gallery the
        // target and put the two cameras in the extras.
        Intent chooser = Intent.createChooser(target, "选择图片");
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, intents.toArray(new Parcelable[0]));
        return chooser;
    }

    /**
     * 拍照结果的保存位置: 外部缓存目录下的 pickImageResult.jpeg. 应用声明了分享用的 FileProvider 时
     * 返回其 content Uri, 否则返回 file Uri; 没有外部缓存目录时为 null
     */
    public static Uri getCaptureImageOutputUri(Context context) {
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            return null;
        }
        File file = new File(dir, CAPTURE_FILE_NAME);
        try {
            // FileProvider.getUriForFile throws IllegalArgumentException when no provider is
            // configured for that authority or its paths do not cover the file. In that case a
            // plain file Uri is returned.
            return FileProvider.getUriForFile(context, StoragePathUtil.getShareFileProvider(context), file);
        } catch (IllegalArgumentException e) {
            return Uri.fromFile(file);
        }
    }
}
