package com.unionpay.tsmservice.mi;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the UnionPay TSM service's client (com.unionpay.tsmservice.mi; not served by any
 * registry). Only the members the code calls: the registered activity callbacks, by request key
 * and then by the current client key, and the hand-over of a start request to one of them.
 */
public class UPTsmAddon {

    private final Map<Integer, Map<String, ITsmActivityCallback>> callbacks = new HashMap<>();

    private String clientKey = "";

    public static Map<String, ITsmActivityCallback> access$4300(UPTsmAddon addon, int requestKey) {
        Map<String, ITsmActivityCallback> byClient = addon.callbacks.get(requestKey);
        if (byClient == null) {
            byClient = new HashMap<>();
            addon.callbacks.put(requestKey, byClient);
        }
        return byClient;
    }

    public static String access$4500(UPTsmAddon addon) {
        return addon.clientKey;
    }

    public static void access$4000(ITsmActivityCallback callback, String packageName, String className, int flags,
                                   Bundle extras) {
        if (callback != null) {
            callback.startActivity(packageName, className, flags, extras);
        }
    }
}
