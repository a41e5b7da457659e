/*
 * Gives the device's IPv4 address and a network type label for reports. Both turn failures into a
 * fixed value, "" and "none" respectively, instead of throwing.
 */
package com.xiao.tracking.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * 上报用的网络信息
 */
public class NetworkUtil {

    /**
     * @return 本机第一个非回环IPv4地址，没有时为""
     */
    public static String getIpAddress(Context context) {
        // The context argument is not used; the address comes from the Java network interfaces.
        try {
            // The first match in interface enumeration order wins. A null enumeration makes
            // Collections.list throw, which the catch below turns into "".
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            LogUtil.logError("获取IP失败:" + e.getMessage());
        }
        return "";
    }

    /**
     * @return 网络类型：none、wifi、2g、3g、4g、5g、mobile（其他移动网络）或unknown
     */
    @SuppressWarnings("deprecation")
    public static String getSDKNetworkType(Context context) {
        // A null context or missing service leads to null info, reported as "none".
        ConnectivityManager manager = context == null ? null
                : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // A network that exists but is not connected also counts as "none".
        if (info == null || !info.isConnected()) {
            return "none";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "wifi";
        }
        // Any other connected transport, such as Ethernet or Bluetooth, is "unknown".
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return "unknown";
        }
        // Mobile subtypes are grouped by generation, e.g. HSPAP maps to "3g" and LTE to "4g".
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return "2g";
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return "3g";
            case TelephonyManager.NETWORK_TYPE_LTE:
                return "4g";
            case TelephonyManager.NETWORK_TYPE_NR:
                return "5g";
            default:
                // Subtypes not listed, including an unknown subtype, fall back to the generic
                // "mobile".
                return "mobile";
        }
    }
}
