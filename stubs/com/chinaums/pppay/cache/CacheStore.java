package com.chinaums.pppay.cache;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the payment SDK's cache of tokens and bound cards (com.chinaums.pppay; the SDK is
 * not served by any registry). Only the members the code calls. The values are kept in memory for
 * the life of the process; nothing is written to storage.
 */
public final class CacheStore {

    private static final Map<String, String> VALUES = new HashMap<>();

    private CacheStore() {
    }

    public static synchronized String get(String key) {
        return VALUES.get(key);
    }

    public static synchronized void put(String key, String value) {
        VALUES.put(key, value);
    }

    public static synchronized void clear() {
        VALUES.clear();
    }

    public static String getAuthToken(Context context) {
        return get("authToken");
    }

    public static void saveAuthToken(Context context, String value) {
        put("authToken", value);
    }

    public static String getBindCardList(Context context) {
        return get("bindCardList");
    }

    public static void saveBindCardList(Context context, String value) {
        put("bindCardList", value);
    }

    public static void saveFreePwdValue(Context context, String value) {
        put("userFreePwdValue", value);
    }

    public static void saveLoginToken(Context context, String value) {
        put("loginToken", value);
    }

    public static void saveSessionId(Context context, String value) {
        put("sessionId", value);
    }

    public static void saveSubSessionId(Context context, String value) {
        put("subSessionId", value);
    }

    public static void saveToken(Context context, String value) {
        put("token", value);
    }

    public static void saveUserId(Context context, String value) {
        put("userId", value);
    }

    public static void saveUserToken(Context context, String value) {
        put("userToken", value);
    }
}
