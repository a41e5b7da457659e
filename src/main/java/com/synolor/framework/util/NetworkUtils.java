/*
 * Checks connectivity through ConnectivityManager's active network, and also tests whether an
 * Activity is alive. isConnected and isAvailable are aliases of isNetworkAvailable.
 */
package com.synolor.framework.util;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态工具
 */
public class NetworkUtils {

    /**
     * 当前有可用且已连接的网络
     */
    public static boolean isNetworkAvailable(Context context) {
        if (context == null) {
            return false;
        }
        // The service is fetched through the application context, and a null manager counts as
        // offline.
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        // No active network gives null and counts as offline. A network that exists but is still
        // connecting also returns false.
        return info != null && info.isConnected();
    }

    /**
     * 同 isNetworkAvailable
     */
    public static boolean isConnected(Context context) {
        return isNetworkAvailable(context);
    }

    /**
     * 同 isNetworkAvailable
     */
    public static boolean isAvailable(Context context) {
        return isNetworkAvailable(context);
    }

    /**
     * Activity 存在且没有在结束或已销毁
     */
    public static boolean isActivityAvailable(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }
}
