/*
 * Models a storage response holding a bucket, a host and a list of ObjectKeyItem entries read from
 * the JSON array object_keys. Gson fills each field by its SerializedName. The list has no
 * initializer, so it stays null when object_keys is absent.
 */
package com.synolor.common.network.bean.reponse.storage;

import com.google.gson.annotations.SerializedName;
import com.synolor.framework.marker.Marker;

import java.util.ArrayList;

public class OssKeys implements Marker {

    @SerializedName("bucket")
    private String bucket;

    @SerializedName("host")
    private String host;

    @SerializedName("object_keys")
    private ArrayList<ObjectKeyItem> objectKeyItemList;

    public String getBucket() {
        return bucket;
    }

    public String getHost() {
        return host;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it are seen by this object.
     */
    public ArrayList<ObjectKeyItem> getObjectKeyItemList() {
        return objectKeyItemList;
    }

    public void setBucket(String bucket) {
        this.bucket = bucket;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setObjectKeyItemList(ArrayList<ObjectKeyItem> objectKeyItemList) {
        this.objectKeyItemList = objectKeyItemList;
    }
}
