/*
 * Carries a point value and an integer "hasGet" flag parsed from JSON, and hasGet() turns that
 * flag into a boolean.
 */
package com.synolor.common.network.bean.reponse.xpet;

import com.google.gson.annotations.SerializedName;
import com.synolor.framework.marker.Marker;

public class RewardStatus implements Marker {

    @SerializedName(value = "point")
    private int mPoint;

    @SerializedName(value = "hasGet")
    private int mHasGet;

    public int getHasGet() {
        return mHasGet;
    }

    public int getPoint() {
        return mPoint;
    }

    /**
     * True only for exactly 1, so 0, 2 or a missing key (which reads as 0) all give false.
     */
    public boolean hasGet() {
        return mHasGet == 1;
    }

    public void setHasGet(int mHasGet) {
        this.mHasGet = mHasGet;
    }

    public void setPoint(int mPoint) {
        this.mPoint = mPoint;
    }
}
