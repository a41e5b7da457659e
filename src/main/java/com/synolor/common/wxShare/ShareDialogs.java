/*
 * Shows share dialogs over an activity and checks whether a QQ client is installed. Both show
 * methods return early when NetworkUtils reports no network; otherwise they build the dialog with
 * a style from StyleIds, call show(), and then pass the dialog to VdsAgent.showDialog. The QQ
 * check asks the package manager for several package names in turn and treats the first one found
 * as installed.
 */
package com.synolor.common.wxShare;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.synolor.common.StyleIds;
import com.synolor.framework.util.NetworkUtils;

public class ShareDialogs {

    /**
     * Returns null when offline, so callers must check the result before using it; otherwise it
     * returns a dialog that is already on screen.
     */
    public static ShareDialog showShareDialog(Activity activity, String title, String content, String wwwpageUrl, String coverImages, int flag) {
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            return null;
        }
        ShareDialog dialog;
        // A flag of 1 selects the delblock style and every other value the plain style; the flag
        // itself is still passed on to the dialog.
        if (flag == 1) {
            dialog = new ShareDialog(activity, title, content, wwwpageUrl, coverImages, flag, "", StyleIds.share_dialog_style_delblock);
        } else {
            dialog = new ShareDialog(activity, title, content, wwwpageUrl, coverImages, flag, "", StyleIds.share_dialog_style);
        }

        dialog.show();
        VdsAgent.showDialog(dialog);
        return dialog;
    }

    /**
     * 判断 用户是否安装qq客户端
     */
    public static boolean isQqInstalled(Context context) {
        String version;
        // Each failed lookup, such as a package that is not installed, falls through to the next
        // name, so the five names are tried in order until one succeeds.
        try {
            final String packageQQ = "com.tencent.mobileqq";
            version = context.getPackageManager().getPackageInfo(packageQQ, 0).versionName;
        } catch (Throwable e) {
            try {
                final String packageQQ = "com.tencent.tim";
                version = context.getPackageManager().getPackageInfo(packageQQ, 0).versionName;
            } catch (Throwable e1) {
                try {
                    final String packageQQ = "com.tencent.minihd.qq";
                    version = context.getPackageManager().getPackageInfo(packageQQ, 0).versionName;
                } catch (Throwable e2) {
                    try {
                        final String packageQQ = "com.tencent.mobileqqi";
                        version = context.getPackageManager().getPackageInfo(packageQQ, 0).versionName;
                    } catch (Throwable e3) {
                        try {
                            final String packageQQ = "com.tencent.qqlite";
                            version = context.getPackageManager().getPackageInfo(packageQQ, 0).versionName;
                        } catch (Throwable e4) {
                            version = null;
                        }
                    }
                }
            }
        }
        // An installed package whose versionName is null or empty still counts as not installed.
        return (!TextUtils.isEmpty(version));
    }

    /**
     * Returns nothing, so an offline call ends silently; the style is always the delblock one.
     */
    public static void showTenKqyxShareDialog(Activity activity, String title, String content, String wwwpageUrl, String coverImages) {
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            return;
        }
        Dialog dialog = new TenKQYXShareDialog(activity, title, content, wwwpageUrl, coverImages, StyleIds.ten_kqyx_share_dialog_style_delblock);
        dialog.show();
        VdsAgent.showDialog(dialog);
    }

}
