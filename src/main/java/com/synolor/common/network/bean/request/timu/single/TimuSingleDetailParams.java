/*
 * Gson request body sending question ids as the explainQuestionIds array; the constructor keeps
 * the caller's array reference.
 */
package com.synolor.common.network.bean.request.timu.single;

import com.google.gson.annotations.SerializedName;
import com.synolor.framework.marker.Marker;

public class TimuSingleDetailParams implements Marker {

    @SerializedName("explainQuestionIds")
    private String[] explainQuestionIds;

    public TimuSingleDetailParams(String[] explainQuestionIds) {
        this.explainQuestionIds = explainQuestionIds;
    }

}
