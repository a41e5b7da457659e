/*
 * Launches another installed app through its package's launch intent. It shows a short toast when
 * the package has no launch intent or the start fails.
 */
package com.synolor.framework.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

/**
 * 跳转到其他应用
 */
public class AppJumpUtil {

    private static final String WECHAT_PACKAGE = "com.tencent.mm";

    /**
     * 打开微信; 未安装时提示
     */
    public static void jumpToWeChat(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(WECHAT_PACKAGE);
        if (intent == null) {
            Toast.makeText(context, "请先安装微信", Toast.LENGTH_SHORT).show();
            return;
        }
        // Needed because the context may not be an Activity, and starting an activity from a
        // non-Activity context requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "请先安装微信", Toast.LENGTH_SHORT).show();
        }
    }
}
