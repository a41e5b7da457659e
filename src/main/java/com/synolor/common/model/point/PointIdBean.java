/*
 * Gson data holder wrapping one integer id.
 */
package com.synolor.common.model.point;

import com.google.gson.annotations.SerializedName;

public class PointIdBean {

    @SerializedName("id")
    private int id ;


    public PointIdBean(int id) {
        this.id = id;
    }
}
