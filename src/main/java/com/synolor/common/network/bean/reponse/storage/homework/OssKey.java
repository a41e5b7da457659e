/*
 * Describes one entry of the object_keys array in OssInfo: the storage key and id, a callback
 * body, its type and a callback url, plus the object's url. Gson maps each snake_case JSON name
 * onto its field. No field has a default, so each stays null unless present in the JSON.
 */
package com.synolor.common.network.bean.reponse.storage.homework;

import com.google.gson.annotations.SerializedName;
import com.synolor.framework.marker.Marker;

public class OssKey implements Marker {
    @SerializedName("callback_body")
    private String callbackBody;

    /**
     * Kept as a raw string; nothing in this class parses callbackBody or checks it against this
     * type.
     */
    @SerializedName("callback_body_type")
    private String callbackBodyType;

    @SerializedName("callback_url")
    private String callbackUrl;

    @SerializedName("key")
    private String key;

    @SerializedName("storage_id")
    private String storageId;

    /**
     * Address of the uploaded object
     */
    @SerializedName("url")
    private String url;

    public String getCallbackBody() {
        return callbackBody;
    }

    public String getCallbackBodyType() {
        return callbackBodyType;
    }

    public String getCallbackUrl() {
        return callbackUrl;
    }

    public String getKey() {
        return key;
    }

    public String getStorageId() {
        return storageId;
    }

    public String getUrl() {
        return url;
    }

    public void setCallbackBody(String callbackBody) {
        this.callbackBody = callbackBody;
    }

    public void setCallbackBodyType(String callbackBodyType) {
        this.callbackBodyType = callbackBodyType;
    }

    public void setCallbackUrl(String callbackUrl) {
        this.callbackUrl = callbackUrl;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setStorageId(String storageId) {
        this.storageId = storageId;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
