/*
 * Gson data holder for one point record, whose four fields are serialized under their own names;
 * it has no getters.
 */
package com.synolor.common.model.point;

import com.google.gson.annotations.SerializedName;

public class PointBean {
    @SerializedName("id")
    private String id ;
    @SerializedName("partId")
    private String partId ;
    @SerializedName("pointKindId")
    private int pointKindId ;
    /**
     * Boxed so it may be null, and Gson leaves null fields out by default.
     */
    @SerializedName("accuracy")
    private Double accuracy ;


    public PointBean(String id, String partId, int pointKindId, Double accuracy) {
        this.id = id;
        this.partId = partId;
        this.pointKindId = pointKindId;
        this.accuracy = accuracy;
    }
}
