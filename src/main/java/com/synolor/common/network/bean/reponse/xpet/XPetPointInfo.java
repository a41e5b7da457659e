/*
 * Read-only view of a JSON object giving an awaken id, a url string and a total point count. There
 * are no setters or constructor, so the values are filled in only by the JSON parser.
 */
package com.synolor.common.network.bean.reponse.xpet;

import com.google.gson.annotations.SerializedName;
import com.synolor.framework.marker.Marker;

public class XPetPointInfo implements Marker {
    @SerializedName(value = "awakenID")
    private int awakenID;
    @SerializedName(value = "url")
    private String mUrl;
    @SerializedName(value = "totalPoint")
    private int mTotalPoint;

    public int getAwakenID() {
        return awakenID;
    }

    public int getTotalPoint() {
        return mTotalPoint;
    }

    public String getUrl() {
        return mUrl;
    }
}
