/*
 * Static helpers for sharing: they check whether a client is installed by looking up package
 * names, supply the default share icon as a file path or as compressed bytes, and build and show
 * share dialogs. Each dialog factory first asks DialogUtil.canShowDialog. When that refuses, the
 * factory returns null, or nothing for shareTenKQYX; otherwise it shows the dialog and returns it.
 */
package com.synolor.common.wxShare;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.synolor.common.R;
import com.synolor.common.util.DetachDialogDismissListener;
import com.synolor.framework.BaseApplication;
import com.synolor.framework.util.DialogUtil;
import com.synolor.framework.util.FileUtil;
import com.synolor.framework.util.ImageUtil;
import com.synolor.framework.util.StoragePathUtil;

import java.io.File;
import java.util.ArrayList;

public class ShareUtil {
    public static final int KQYX_TYPE_TEN=1;

    public static final int KQYX_TYPE_TT=2;

    /**
     * Tries the five package names in a fixed order and returns the versionName of the first one
     * that is installed. Any Throwable, such as a lookup of a package that is not installed, moves
     * on to the next name. If none is found the result is null, so despite its name this method
     * returns a version name, not a package name.
     */
    public static String getQQClientPackageName(Context context) {
        String qqClientVerName = null;
        try {
            qqClientVerName = context.getPackageManager().getPackageInfo("com.tencent.mobileqq", 0).versionName;
        } catch (Throwable e) {
            try {
                qqClientVerName = context.getPackageManager().getPackageInfo("com.tencent.tim", 0).versionName;
            } catch (Throwable e1) {
                try {
                    qqClientVerName = context.getPackageManager().getPackageInfo("com.tencent.minihd.qq", 0).versionName;
                } catch (Throwable e2) {
                    try {
                        qqClientVerName = context.getPackageManager().getPackageInfo("com.tencent.mobileqqi", 0).versionName;
                    } catch (Throwable e3) {
                        try {
                            qqClientVerName = context.getPackageManager().getPackageInfo("com.tencent.qqlite", 0).versionName;
                        } catch (Throwable e4) {
                            qqClientVerName = null;
                        }
                    }
                }
            }
        }
        return qqClientVerName;
    }

    public static boolean isQQClientInstalled(Context context) {
        // Treats a null or empty version name as not installed.
        return !TextUtils.isEmpty(getQQClientPackageName(context));
    }


    /**
     * Returns the cached icon file if both the folder and the file exist; otherwise it writes the
     * default icon there. The path is joined without a separator, so getIconDirPath must return a
     * path ending in one. The bitmap is decoded even when the cached file is used.
     */
    public static String getQQShareIconPath() {
        String path = StoragePathUtil.getIconDirPath(BaseApplication.getApplication());

        Bitmap bitmap = BitmapFactory.decodeResource(BaseApplication.getApplication().getResources(), R.mipmap.ic_xiao_share_default);

        File dir = new File(path);
        File file = new File(path + "icon_xh.png");
        if (dir.exists() && file.exists()) {
            return file.getAbsolutePath();
        } else {
            return FileUtil.saveImage(bitmap, path, "icon_xh.png");
        }
    }

    public static byte[] getWxShareIconBytes() {
        Bitmap bitmap = BitmapFactory.decodeResource(BaseApplication.getApplication().getResources(), R.mipmap.ic_xiao_share_default);
        // 32 * 1024L gives 32768, the byte limit passed to compressBitmapToBytes for the default
        // icon.
        return ImageUtil.compressBitmapToBytes(bitmap, 32 * 1024L);
    }

    public static ShareDialog share(Activity activity, String title, String describe, String iconUrl, String clickUrl) {
        if (!DialogUtil.canShowDialog(activity)) {
            return null;
        }
        // ShareDialog is given a fixed 1 and an empty string after the click URL.
        ShareDialog shareDialog = new ShareDialog(activity, title, describe, iconUrl, clickUrl, 1, "", R.style.share_dialog_style);
        shareDialog.show();
        return shareDialog;
    }

    public static H5ShareDialog studiousShare(Activity activity, String title, String describe, String iconUrl, String clickUrl) {
        if (!DialogUtil.canShowDialog(activity)) {
            return null;
        }
        // Offers only channels 1 and 2, with type 1 and an empty base64 image.
        ArrayList<Integer> shareWayList = new ArrayList<>();
        shareWayList.add(1);
        shareWayList.add(2);
        H5ShareDialog h5ShareDialog = new H5ShareDialog(activity,shareWayList,1,title, describe, iconUrl,clickUrl,
                "",R.style.ten_kqyx_share_dialog_style_delblock);
        h5ShareDialog.show();
        return h5ShareDialog;
    }

    public static H5ShareDialog h5share(Activity activity, ArrayList<Integer> shareWayList,int type, String title, String describe, String iconUrl, String clickUrl, String base64ImageUrl, DialogInterface.OnDismissListener onDismissListener) {
        if (!DialogUtil.canShowDialog(activity)) {
            return null;
        }
        H5ShareDialog h5ShareDialog = new H5ShareDialog(activity,shareWayList,type,title, describe, iconUrl,clickUrl,
                base64ImageUrl,R.style.ten_kqyx_share_dialog_style_delblock);
        // The caller's dismiss listener is passed through DetachDialogDismissListener.wrap before
        // being attached, and it is set before show().
        h5ShareDialog.setOnDismissListener(DetachDialogDismissListener.wrap(onDismissListener));
        h5ShareDialog.show();
        return h5ShareDialog;
    }

    /**
     * 使用默认的分享方式列表
     */
    public static H5ShareDialog h5share(Activity activity,int shareType,String title, String describe, String iconUrl, String clickUrl, String base64ImageUrl, DialogInterface.OnDismissListener onDismissListener) {
        if (!DialogUtil.canShowDialog(activity)) {
            return null;
        }
        // The default channel list is 1, 2, 3, 4 and 6, in that order.
        ArrayList<Integer> shareWayList = new ArrayList<>();
        shareWayList.add(1);
        shareWayList.add(2);
        shareWayList.add(3);
        shareWayList.add(4);
        shareWayList.add(6);
        H5ShareDialog h5ShareDialog = new H5ShareDialog(activity,shareWayList,shareType,title, describe, iconUrl,clickUrl,
                base64ImageUrl,R.style.ten_kqyx_share_dialog_style_delblock);
        h5ShareDialog.setOnDismissListener(DetachDialogDismissListener.wrap(onDismissListener));
        h5ShareDialog.show();
        return h5ShareDialog;
    }

    public static void shareTenKQYX(Activity activity, String title, String describe, String iconUrl, String clickUrl,int type) {
        if (!DialogUtil.canShowDialog(activity)) {
            return;
        }
        // The dialog is shown but not returned, so callers cannot dismiss it or read a result from
        // it.
        TenKQYXShareDialog tenKQYXShareDialog = new TenKQYXShareDialog(activity, title, describe, iconUrl, clickUrl, R.style.ten_kqyx_share_dialog_style_delblock);

        tenKQYXShareDialog.show();

    }

}
