/*
 * Supplies the device id, brand and model. The id is loaded from SharedPreferences on first use,
 * or generated and stored when absent, and then kept in a static field, so later calls never touch
 * storage again.
 */
package com.xiao.tracking.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import java.util.UUID;

/**
 * 设备信息。设备id为首次生成后保存在本地的随机UUID，卸载重装后才会改变
 */
public class DeviceUtil {

    private static final String SP_NAME = "xiao_tracking";
    private static final String KEY_DEVICE_ID = "device_id";

    /**
     * In-memory cache of the id; empty until the first call that has a context.
     */
    private static String sDeviceId;

    /**
     * 读取（或首次生成并保存）设备id
     */
    public static void initDeviceId(Context context) {
        getDeviceId(context);
    }

    /**
     * Synchronized so two first calls cannot each generate and store a different id.
     */
    public static synchronized String getDeviceId(Context context) {
        if (!TextUtils.isEmpty(sDeviceId)) {
            return sDeviceId;
        }
        if (context == null) {
            // A null context returns "" without caching anything, so a later call with a context
            // still loads the real id.
            return "";
        }
        SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        String deviceId = sp.getString(KEY_DEVICE_ID, null);
        if (TextUtils.isEmpty(deviceId)) {
            // A random UUID without its four hyphens: 32 hex characters.
            deviceId = UUID.randomUUID().toString().replace("-", "");
            // apply writes asynchronously; the value is cached in memory first, so this process
            // sees the same id even before the write finishes.
            sp.edit().putString(KEY_DEVICE_ID, deviceId).apply();
        }
        sDeviceId = deviceId;
        return sDeviceId;
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }
}
