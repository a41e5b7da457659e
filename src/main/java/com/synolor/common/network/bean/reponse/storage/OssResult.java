/*
 * Carries four strings mapped by Gson from bucket, key, storage_id and url. It shares the bucket,
 * key and storage_id names with OssKeys and ObjectKeyItem but refers to neither type. Each field
 * is null unless its key is present.
 */
package com.synolor.common.network.bean.reponse.storage;

import com.google.gson.annotations.SerializedName;
import com.synolor.framework.marker.Marker;

public class OssResult implements Marker {
    @SerializedName("bucket")
    private String bucket;

    @SerializedName("key")
    private String key;

    @SerializedName("storage_id")
    private String storageId;

    @SerializedName("url")
    private String url;

    public String getBucket() {
        return bucket;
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

    public void setBucket(String bucket) {
        this.bucket = bucket;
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
