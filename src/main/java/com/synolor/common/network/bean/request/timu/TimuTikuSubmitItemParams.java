/*
 * One entry of a question-bank submission, filled through setters and collected in the
 * submitQuestionList of TimuTikuSubmitParams.
 */
package com.synolor.common.network.bean.request.timu;

import com.google.gson.annotations.SerializedName;
import com.synolor.framework.marker.Marker;

public class TimuTikuSubmitItemParams implements Marker {

    /**
     * Boxed Integer so it can stay null; Gson omits null fields by default, so an unset id is left
     * out of the JSON.
     */
    @SerializedName("questionId")
    private Integer questionId;
    @SerializedName("stuAnswer")
    private String stuAnswer;
    @SerializedName("stuPicUrls")
    private String[] stuPicUrls;
    @SerializedName("subQuestionId")
    private String subQuestionId;

    public void setQuestionId(Integer questionId) {
        this.questionId = questionId;
    }

    public void setStuAnswer(String stuAnswer) {
        this.stuAnswer = stuAnswer;
    }

    public void setStuPicUrls(String[] stuPicUrls) {
        this.stuPicUrls = stuPicUrls;
    }

    public void setSubQuestionId(String subQuestionId) {
        this.subQuestionId = subQuestionId;
    }
}
