/*
 * Holds three strings read from the JSON keys access_id, content and signature. Gson binds them
 * through SerializedName and the class adds no checks or derived values, so each is null when its
 * key is missing.
 */
package com.synolor.common.network.bean.reponse.storage;

import com.google.gson.annotations.SerializedName;
import com.synolor.framework.marker.Marker;

public class OssSignature implements Marker {
    @SerializedName("access_id")
    private String accessId;

    @SerializedName("content")
    private String content;

    @SerializedName("signature")
    private String signature;

    public String getAccessId() {
        return accessId;
    }

    public String getContent() {
        return content;
    }

    public String getSignature() {
        return signature;
    }

    public void setAccessId(String accessId) {
        this.accessId = accessId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }
}
