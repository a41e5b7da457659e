/*
 * Gson request body for submitting one answer, holding five values set once in the constructor;
 * each field maps to the JSON key in its annotation.
 */
package com.synolor.common.network.bean.request.curriculum.tt.english.common.wordtimu;

import com.google.gson.annotations.SerializedName;
import com.synolor.framework.marker.Marker;

public class WordTimuSubmitParams implements Marker {

    @SerializedName("assignmentId")
    private String assignmentId;
    /**
     * Kept as an int rather than a boolean, so Gson writes it as a JSON number.
     */
    @SerializedName("isRight")
    private int isRight;
    @SerializedName("pageFrom")
    private int pageFrom;
    @SerializedName("papQuestionId")
    private int papQuestionId;
    @SerializedName("studentAnswer")
    private String studentAnswer;

    public WordTimuSubmitParams(String assignmentId, int isRight, int pageFrom, int papQuestionId, String studentAnswer) {
        this.assignmentId = assignmentId;
        this.isRight = isRight;
        this.pageFrom = pageFrom;
        this.papQuestionId = papQuestionId;
        this.studentAnswer = studentAnswer;
    }

}
