package com.synolor.common.network.constant;

/**
 * Ids of the outside SDKs the app signs in to. They are settings, not part of the code: the
 * Agora app id comes from the system property {@value #PROPERTY_AGORA_APPID} and is empty when
 * unset.
 */
public class SdkID {

    public static final String PROPERTY_AGORA_APPID = "syvatro.agora.appid";

    public static String getAgoraAppid() {
        String appId = System.getProperty(PROPERTY_AGORA_APPID);
        return appId == null ? "" : appId;
    }
}
