/*
 * Request body pairing a subject id, sent as subjectID, with an integer point value; both are
 * fixed in the constructor.
 */
package com.synolor.common.network.bean.request.wrongtitle;

import com.google.gson.annotations.SerializedName;

public class SubjectPointParams {

    @SerializedName("subjectID")
    private String subjectId;
    @SerializedName("point")
    private int point;

    public SubjectPointParams(String subjectId, int point) {
        this.subjectId = subjectId;
        this.point = point;
    }

}
