/*
 * Holds the device and app fields that stay the same across events and are read by
 * TrackingBO.toLog for every log. init fills most of them from the Android context. When it fails,
 * it returns false after the device fields are set but before the app and SDK version fields,
 * which stay null on a first call. device_id and uuid are not assigned by init and change only
 * through their setters.
 */
package com.xiao.tracking.core.entity.param;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.xiao.tracking.Constants;
import com.xiao.tracking.util.AppUtil;
import com.xiao.tracking.util.DeviceUtil;
import com.xiao.tracking.util.DisplayUtil;
import com.xiao.tracking.util.LogUtil;
import com.xiao.tracking.util.SystemUtil;

/**
 * 不随页面改变的相关参数
 */
public class IntervalParams {
    /**
     * device_id            ，设备唯一标识
     * client_type          ，设备名称：phone、pad
     * device_name          ，设备型号名称：如 Redmi 9
     * device_version       ，系统版本版本：如 Android 10
     * ratio                ，屏幕尺寸比例： 如1280*768
     * channel_source       ，手机渠道：如：vivo | wandoujia | oppo
     * app_version_code     ，版本号
     * app_version          ，版本名称
     * sdk_version          ，sdk版本
     * uuid                 ，生命周期id
     */
    private String
            device_id = "",
            client_type,
            device_name,
            device_version,
            ratio,
            channel_source,
            app_version_code,
            app_version,
            sdk_version,
            uuid;

    /**
     * Defaults to 1, and init does not change it.
     */
    @Constants.ProjectType
    public int project_type = 1;

    public String getApp_version() {
        return app_version;
    }

    public String getApp_version_code() {
        return app_version_code;
    }

    public String getChannel_source() {
        return channel_source;
    }

    public String getClient_type() {
        return client_type;
    }

    public String getDevice_id() {
        return device_id;
    }

    public String getDevice_name() {
        return device_name;
    }

    public String getDevice_version() {
        return device_version;
    }

    public int getProject_type() {
        return project_type;
    }

    public String getRatio() {
        return ratio;
    }

    public String getSdk_version() {
        return sdk_version;
    }

    public String getUuid() {
        return uuid;
    }

    /**
     * Returns false only when no channel source is found. In that case app_version,
     * app_version_code and sdk_version keep their earlier values.
     */
    public boolean init(Context context, String channelSource) {
        // Only triggers device-id setup in DeviceUtil; nothing from this call is stored in this
        // object.
        DeviceUtil.initDeviceId(context);
        client_type = DisplayUtil.isPhone(context) ? "phone" : "pad";
        device_name = DeviceUtil.getDeviceBrand() + " " + DeviceUtil.getDeviceModel();
        device_version = SystemUtil.getSystemVersion();
        // Width comes first, so a 1080 by 2340 display gives "1080*2340".
        ratio = DisplayUtil.getRealDisplayWidth(context) + "*" + DisplayUtil.getRealDisplayHeight(context);
        // An explicit channelSource wins, and only a null or empty one falls back to the
        // XiaoTracking_CHANNEL meta-data entry of the manifest.
        if (TextUtils.isEmpty(channelSource)) {
            //尝试从AndroidMainfest中获取
            try {
                PackageManager packageManager = context.getPackageManager();
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(),
                        PackageManager.GET_META_DATA);
                if (applicationInfo.metaData != null) {
                    channel_source = applicationInfo.metaData.getString("XiaoTracking_CHANNEL");
                }
            } catch (PackageManager.NameNotFoundException e) {
                // A missing package only prints the trace. channel_source keeps its previous
                // value, and the emptiness check below decides the result.
                e.printStackTrace();
            }
        } else {
            channel_source = channelSource;
        }
        // This check also covers a manifest without metaData or without the key, since
        // channel_source is then left unset or null.
        if (TextUtils.isEmpty(channel_source)) {
            LogUtil.logError("初始化SDK失败:XiaoTracking_CHANNEL为空,请在AndroidMainfest配置或通过Config传入");
            return false;
        }
        app_version = AppUtil.getVerName(context);
        // The int version code is turned into a string, so every value here is a string.
        app_version_code = AppUtil.getVersionCode(context) + "";
        sdk_version = "1.2.0";
        return true;
    }

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }

    public void setApp_version_code(String app_version_code) {
        this.app_version_code = app_version_code;
    }

    public void setChannel_source(String channel_source) {
        this.channel_source = channel_source;
    }

    public void setClient_type(String client_type) {
        this.client_type = client_type;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public void setDevice_name(String device_name) {
        this.device_name = device_name;
    }

    public void setDevice_version(String device_version) {
        this.device_version = device_version;
    }

    public void setProject_type(int project_type) {
        this.project_type = project_type;
    }

    public void setRatio(String ratio) {
        this.ratio = ratio;
    }

    public void setSdk_version(String sdk_version) {
        this.sdk_version = sdk_version;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    @Override
    public String toString() {
        return "IntervalParams{" +
                "device_id='" + device_id + '\'' +
                ", client_type='" + client_type + '\'' +
                ", device_name='" + device_name + '\'' +
                ", device_version='" + device_version + '\'' +
                ", ratio='" + ratio + '\'' +
                ", channel_source='" + channel_source + '\'' +
                ", app_version_code='" + app_version_code + '\'' +
                ", app_version='" + app_version + '\'' +
                ", sdk_version='" + sdk_version + '\'' +
                ", uuid='" + uuid + '\'' +
                '}';
    }
}
