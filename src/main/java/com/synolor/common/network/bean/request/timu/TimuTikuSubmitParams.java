/*
 * Request body for submitting a batch of question-bank answers: TimuTikuSubmitItemParams entries
 * are gathered in submitQuestionList alongside work, module, assignment and part identifiers. The
 * two constructors differ only in whether moduleType is set, and lessonId is added afterwards
 * through its setter.
 */
package com.synolor.common.network.bean.request.timu;

import com.google.gson.annotations.SerializedName;
import com.synolor.framework.marker.Marker;

import java.util.ArrayList;

public class TimuTikuSubmitParams implements Marker {

    @SerializedName("lessonId")
    private String lessonId;
    @SerializedName("workType")
    private int workType;
    /**
     * Boxed and left null by the four-argument constructor, so Gson drops it from the JSON in that
     * case.
     */
    @SerializedName("moduleType")
    private Integer moduleType;
    @SerializedName("assignmentId")
    private Integer assignmentId;
    @SerializedName("partId")
    private Integer partId;
    @SerializedName("submitQuestionList")
    private ArrayList<TimuTikuSubmitItemParams> submitQuestionList;

    public TimuTikuSubmitParams(int workType, Integer assignmentId, Integer partId, ArrayList<TimuTikuSubmitItemParams> submitQuestionList) {
        this.workType = workType;
        this.assignmentId = assignmentId;
        this.partId = partId;
        this.submitQuestionList = submitQuestionList;
    }

    /**
     * Creates an empty list on first call when none was passed, so callers can add items to the
     * returned list and have them serialized.
     */
    public ArrayList<TimuTikuSubmitItemParams> getSubmitQuestionList() {
        if (submitQuestionList == null) {
            submitQuestionList = new ArrayList<>();
        }
        return submitQuestionList;
    }

    public void setLessonId(String lessonId) {
        this.lessonId = lessonId;
    }

    public TimuTikuSubmitParams(int workType, Integer moduleType, Integer assignmentId, Integer partId, ArrayList<TimuTikuSubmitItemParams> submitQuestionList) {
        this.workType = workType;
        this.moduleType = moduleType;
        this.assignmentId = assignmentId;
        this.partId = partId;
        this.submitQuestionList = submitQuestionList;
    }
}
