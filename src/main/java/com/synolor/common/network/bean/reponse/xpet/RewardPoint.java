/*
 * Holds a points value read from JSON, pairing "point" with "beforePoint". Both are plain ints
 * with getters and setters and no checks, and a missing key leaves the value at 0.
 */
package com.synolor.common.network.bean.reponse.xpet;

import com.google.gson.annotations.SerializedName;
import com.synolor.framework.marker.Marker;

public class RewardPoint implements Marker {

    @SerializedName(value = "point")
    private int mPoint;

    @SerializedName(value = "beforePoint")
    private int beforePoint;

    public int getBeforePoint() {
        return beforePoint;
    }

    public int getPoint() {
        return mPoint;
    }

    public void setBeforePoint(int beforePoint) {
        this.beforePoint = beforePoint;
    }

    public void setPoint(int point) {
        this.mPoint = point;
    }
}
