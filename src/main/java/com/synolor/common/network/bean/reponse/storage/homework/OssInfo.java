/*
 * Mirrors OssKeys for the homework package, using the same bucket, host and object_keys JSON
 * names. Its list, however, holds OssKey entries, which add callback type, callback url and url
 * fields. The list has no initializer, so it is null when object_keys is absent.
 */
package com.synolor.common.network.bean.reponse.storage.homework;

import com.google.gson.annotations.SerializedName;
import com.synolor.framework.marker.Marker;

import java.util.ArrayList;

public class OssInfo implements Marker {
    @SerializedName("bucket")
    private String bucket;

    @SerializedName("host")
    private String host;

    @SerializedName("object_keys")
    private ArrayList<OssKey> ossKeyArrayList;

    public String getBucket() {
        return bucket;
    }

    public String getHost() {
        return host;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public ArrayList<OssKey> getOssKeyArrayList() {
        return ossKeyArrayList;
    }

    public void setBucket(String bucket) {
        this.bucket = bucket;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setOssKeyArrayList(ArrayList<OssKey> ossKeyArrayList) {
        this.ossKeyArrayList = ossKeyArrayList;
    }
}
