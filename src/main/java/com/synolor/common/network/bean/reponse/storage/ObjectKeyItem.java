/*
 * Maps one JSON entry onto three strings, with Gson's SerializedName binding callback_body, key
 * and storage_id to camelCase fields. Items of this type make up the object_keys list held by
 * OssKeys.
 */
package com.synolor.common.network.bean.reponse.storage;

import com.google.gson.annotations.SerializedName;
import com.synolor.framework.marker.Marker;

public class ObjectKeyItem implements Marker {
    @SerializedName("callback_body")
    private String callbackBody;

    @SerializedName("key")
    private String key;

    @SerializedName("storage_id")
    private String storageId;

    public String getCallbackBody() {
        return callbackBody;
    }

    public String getKey() {
        return key;
    }

    public String getStorageId() {
        return storageId;
    }

    public void setCallbackBody(String callbackBody) {
        this.callbackBody = callbackBody;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setStorageId(String storageId) {
        this.storageId = storageId;
    }
}
