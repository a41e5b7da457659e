/*
 * Static helpers that read app facts through PackageManager: label, version name and code, the
 * CHANNEL meta-data, and whether every signing certificate is listed. A null context or a missing
 * package gives a fallback ("", -1, "default" or false) instead of an exception. getPackageInfo is
 * the shared lookup for version and signatures. isOfficialVersion turns each certificate into an
 * upper-case SHA-256 hex string with sha256 and compares it with OFFICIAL_CERT_SHA256.
 */
package com.synolor.common.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 应用信息: 名称, 版本, 渠道, 是否官方版本
 */
public class AppInfoUtil {

    private static final String TAG = "AppInfoUtil";

    /**
     * 渠道号所在的 manifest meta-data 名
     */
    private static final String META_CHANNEL = "CHANNEL";

    private static final String DEFAULT_CHANNEL = "default";

    /**
     * 官方签名证书的 SHA-256 摘要(大写十六进制). 官方签名证书不在本源码中,
     * 这里没有配置任何摘要, 所以本构建出的包都不是官方版本.
     */
    private static final String[] OFFICIAL_CERT_SHA256 = {};

    public static String getAppName(Context context) {
        if (context == null) {
            return "";
        }
        ApplicationInfo info = context.getApplicationInfo();
        CharSequence label = info.loadLabel(context.getPackageManager());
        return label == null ? "" : label.toString();
    }

    /**
     * 同 getAppName
     */
    public static String getApplicationName(Context context) {
        return getAppName(context);
    }

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context, 0);
        // versionName can be absent from the manifest, so a missing package and a null name both
        // give "".
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /**
     * 版本号, 取不到时为 -1
     */
    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context, 0);
        // Android requires versionCode to be positive, so -1 cannot be mistaken for a real
        // version.
        return info == null ? -1 : info.versionCode;
    }

    /**
     * 渠道号: manifest 中 CHANNEL meta-data 的值, 没有时为 "default"
     */
    public static String getChannel(Context context) {
        if (context == null) {
            return DEFAULT_CHANNEL;
        }
        try {
            // GET_META_DATA is needed; without it ApplicationInfo.metaData is null.
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            if (meta != null) {
                // get() is used instead of getString() so that a numeric channel such as 1001,
                // which the manifest stores as an Integer, is still returned as "1001".
                Object value = meta.get(META_CHANNEL);
                // A value that is empty once converted to text falls back to "default".
                if (value != null && !TextUtils.isEmpty(value.toString())) {
                    return value.toString();
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            AppLog.warnWithStack(TAG, e);
        }
        return DEFAULT_CHANNEL;
    }

    /**
     * 是否官方版本: 安装包的签名证书与官方证书一致才是. 用于拦截被重新打包的版本.
     */
    public static boolean isOfficialVersion(Context context) {
        if (context == null || OFFICIAL_CERT_SHA256.length == 0) {
            return false;
        }
        // Without GET_SIGNATURES the signatures field is not filled, and a missing or empty list
        // returns false.
        PackageInfo info = getPackageInfo(context, PackageManager.GET_SIGNATURES);
        if (info == null || info.signatures == null || info.signatures.length == 0) {
            return false;
        }
        for (Signature signature : info.signatures) {
            String digest = sha256(signature.toByteArray());
            boolean matched = false;
            for (String official : OFFICIAL_CERT_SHA256) {
                // equalsIgnoreCase lets a lower-case digest in the list match the upper-case hex
                // that sha256 produces.
                if (official.equalsIgnoreCase(digest)) {
                    matched = true;
                    break;
                }
            }
            // 每一个签名证书都必须是官方证书
            if (!matched) {
                return false;
            }
        }
        return true;
    }

    /**
     * Logs NameNotFoundException and returns null, so callers only need a null check.
     */
    private static PackageInfo getPackageInfo(Context context, int flags) {
        if (context == null) {
            return null;
        }
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), flags);
        } catch (PackageManager.NameNotFoundException e) {
            AppLog.warnWithStack(TAG, e);
            return null;
        }
    }

    private static String sha256(byte[] data) {
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(data);
            StringBuilder sb = new StringBuilder(hash.length * 2);
            for (byte b : hash) {
                // Each byte becomes two upper-case hex digits, so the 32-byte hash gives 64
                // characters. The & 0xff turns a negative byte such as -1 into 255, printed as FF.
                sb.append(String.format("%02X", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
    }
}
