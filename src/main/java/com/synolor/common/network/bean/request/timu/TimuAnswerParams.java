/*
 * Mutable request body for one answer, filled through setters; the tkId field is written to JSON
 * under tkID, not tkId.
 */
package com.synolor.common.network.bean.request.timu;

import com.google.gson.annotations.SerializedName;

public class TimuAnswerParams {

    @SerializedName("tkID")
    private int tkId;
    @SerializedName("stuAnswer")
    private String stuAnswer;

    public void setTkId(int tkId) {
        this.tkId = tkId;
    }

    public void setStuAnswer(String stuAnswer) {
        this.stuAnswer = stuAnswer;
    }
}
