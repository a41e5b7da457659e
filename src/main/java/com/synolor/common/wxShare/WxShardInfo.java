/*
 * Keeps one business type and an extra-object array in static fields, replaced together by each
 * setShareInfo call.
 */
package com.synolor.common.wxShare;

public class WxShardInfo {
    public static int sBusinessType;
    public static Object[] sExtraObjects;

    public static void setShareInfo(int businessType, Object[] objects) {
        sBusinessType = businessType;
        sExtraObjects = objects;
    }
}
