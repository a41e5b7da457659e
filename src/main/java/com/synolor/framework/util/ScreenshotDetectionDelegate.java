/*
 * Detects new screenshots by observing the MediaStore image tables. Start registers one observer
 * on the internal images URI and one on the external images URI, and every change goes through
 * ScreenshotObserver.onChange. With read permission, it queries the changed URI for the newest
 * row's file path and passes the path to the listener only if the lowercased path contains a
 * screenshot keyword. Without permission, it sends the denied callback instead. The activity is
 * held weakly, so start, stop and the permission check return early or false once it has been
 * collected, and stop must be called on the same instance to unregister both observers.
 */
package com.synolor.framework.util;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import java.lang.ref.WeakReference;

public class ScreenshotDetectionDelegate {
    /**
     * 读取媒体数据库时需要读取的列
     */
    private static final String[] MEDIA_PROJECTIONS = {
            MediaStore.Images.ImageColumns.DISPLAY_NAME,
            MediaStore.Images.ImageColumns.DATA
    };

    /**
     * 截屏依据中的路径判断关键字
     */
    public static final String[] screenshotKeywords = {
            "screenshot", "screen_shot", "screen-shot", "screen shot",
            "screencapture", "screen_capture", "screen-capture", "screen capture",
            "screencap", "screen_cap", "screen-cap", "screen cap"
    };
    public WeakReference<Activity> activityRef;

    /**
     * 内部存储器内容观察者
     */
    public ContentObserver internalObserver;

    /**
     * 外部存储器内容观察者
     */
    public ContentObserver externalObserver;

    /**
     * 监听到截屏后的回调
     */
    public ScreenshotDetectionListener listener;

    /**
     * A no-argument Handler binds to the Looper of the constructing thread, and the observers'
     * onChange calls are delivered through it; constructing the delegate on a thread without a
     * Looper throws.
     */
    public Handler handler = new Handler();

    public ScreenshotDetectionDelegate(Activity activity, ScreenshotDetectionListener listener) {
        this.activityRef = new WeakReference<>(activity);
        this.listener = listener;

        internalObserver = new ScreenshotObserver(handler);
        externalObserver = new ScreenshotObserver(handler);
    }

    /**
     * 是否有存储权限
     *
     * @return true / false
     */
    public final boolean checkStoragePermission() {
        if (activityRef.get() == null) {
            return false;
        }

        // Only READ_EXTERNAL_STORAGE is checked. A collected activity counts as no permission,
        // which makes onChange send the denied callback.
        return ContextCompat.checkSelfPermission(activityRef.get(), Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 查询指定URI的图片路径
     *
     * @param context Context
     * @param contentUri Uri
     * @return 图片绝对路径
     */
    public final String queryImagePath(Context context, Uri contentUri) {
        try {
            // Sorting by DATE_ADDED descending makes moveToFirst land on the most recently added
            // image under the URI; for a single-item URI, it is simply that row.
            Cursor cursor = context.getContentResolver().query(contentUri, MEDIA_PROJECTIONS, null, null,
                    MediaStore.Images.ImageColumns.DATE_ADDED + " DESC");
            if (cursor == null) {
                return null;
            }
            String path = null;
            if (cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                path = cursor.getString(columnIndex);
            }
            cursor.close();
            return path;
        } catch (Throwable ignored) {
            return null;
        }
    }

    /**
     * 判断指定的文件是否为截屏文件
     *
     * @param path 文件绝对路径
     * @return 判断结果
     */
    public final boolean isScreenshotPath(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        // Lowercasing lets the all-lowercase keywords match mixed-case names; for example,
        // "/Pictures/Screenshots/Screenshot_1.png" contains "screenshot".
        String imagePath = path.toLowerCase();

        // 判断图片路径是否含有指定的关键字之一，如果有，则认为当前截屏了
        for (String keyWork : screenshotKeywords) {
            if (imagePath.contains(keyWork)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 处理截屏通知
     */
    public final void notifyScreenCaptured(String path) {
        // 回调
        if (listener != null) {
            listener.onScreenCaptured(path);
        }
    }

    public final void notifyPermissionDenied() {
        if (listener != null) {
            listener.onScreenCapturedWithDeniedPermission();
        }
    }

    /**
     * 开始截屏检测
     */
    public void startScreenshotDetection() {
        if (activityRef.get() == null) {
            return;
        }
        ContentResolver resolver = activityRef.get().getContentResolver();
        // 注册内容观察者
        resolver.registerContentObserver(
                MediaStore.Images.Media.INTERNAL_CONTENT_URI,
                true,
                internalObserver
        );
        // The true flag (notifyForDescendants) makes changes to URIs below each table root fire
        // the observer as well.
        resolver.registerContentObserver(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                true,
                externalObserver
        );
    }

    /**
     * 停止截屏检测
     */
    public void stopScreenshotDetection() {
        if (activityRef.get() == null) {
            return;
        }
        // 取消注册内容观察者
        ContentResolver resolver = activityRef.get().getContentResolver();
        resolver.unregisterContentObserver(internalObserver);
        resolver.unregisterContentObserver(externalObserver);
    }


    public class ScreenshotObserver extends ContentObserver {

        public ScreenshotObserver(Handler handler) {
            super(handler);
        }

        @Override
        public void onChange(boolean selfChange, Uri uri) {
            super.onChange(selfChange, uri);

            // Each change is checked on its own: the permission first, then the newest row under
            // the reported uri.
            if (checkStoragePermission()) {
                // 查询数据库
                String imagePath = queryImagePath(activityRef.get(), uri);
                if (isScreenshotPath(imagePath)) {
                    // 处理截屏请求
                    notifyScreenCaptured(imagePath);
                }
            } else {
                notifyPermissionDenied();
            }
        }
    }

    public interface ScreenshotDetectionListener {
        /**
         * 截屏回调
         *
         * @param path 保存路径
         */
        void onScreenCaptured(String path);

        /**
         * 权限拒绝提醒
         */
        void onScreenCapturedWithDeniedPermission();
    }
}
