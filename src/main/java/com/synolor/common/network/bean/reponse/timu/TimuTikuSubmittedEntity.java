/*
 * Holds a Gson-mapped submission result with a completion rate and a point count. It has only
 * getters and setters, and it does not implement Parcelable.
 */
package com.synolor.common.network.bean.reponse.timu;

import com.google.gson.annotations.SerializedName;
import com.synolor.framework.marker.Marker;

public class TimuTikuSubmittedEntity implements Marker {
    @SerializedName("completionRate")
    private double completionRate;
    @SerializedName("point")
    private int point;

    public double getCompletionRate() {
        return completionRate;
    }

    public int getPoint() {
        return point;
    }

    public void setCompletionRate(double completionRate) {
        this.completionRate = completionRate;
    }

    public void setPoint(int point) {
        this.point = point;
    }
}
