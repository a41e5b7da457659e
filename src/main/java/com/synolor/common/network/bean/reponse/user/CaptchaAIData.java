/*
 * Carries five captcha values that Gson serializes under the same JSON key names. They are set
 * only through the constructor, and the class has no getters or setters.
 */
package com.synolor.common.network.bean.reponse.user;

import com.google.gson.annotations.SerializedName;
import com.synolor.framework.marker.Marker;

public class CaptchaAIData implements Marker {


    @SerializedName("appKey")
    private String appKey;

    @SerializedName("scene")
    private String scene;

    @SerializedName("sig")
    private String sig;

    @SerializedName("token")
    private String token;

    @SerializedName("sessionId")
    private String sessionId;

    /**
     * The parameter order puts token before sig, which differs from the field order. Swapping the
     * two arguments silently sends each value under the other JSON key.
     */
    public CaptchaAIData(String appKey, String scene, String token, String sig, String sessionId) {
        this.appKey = appKey;
        this.scene = scene;
        this.token = token;
        this.sig = sig;
        this.sessionId = sessionId;
    }

}
