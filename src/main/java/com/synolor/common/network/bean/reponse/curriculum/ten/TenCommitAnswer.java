/*
 * Groups an assignment id, a paper part id and a list of TenCommitAnswerListItem entries under the
 * given JSON keys, for Gson to write or fill; unlike the other beans here it is not Parcelable.
 */
package com.synolor.common.network.bean.reponse.curriculum.ten;

import com.google.gson.annotations.SerializedName;
import com.synolor.framework.marker.Marker;

import java.util.ArrayList;

public class TenCommitAnswer implements Marker {

    @SerializedName("assignmentId")
    private int assignmentId;

    @SerializedName("paperPartId")
    private int paperPartId;

    @SerializedName("submitQuestionList")
    private ArrayList<TenCommitAnswerListItem> submitQuestionList;

    public int getAssignmentId() {
        return assignmentId;
    }

    public int getPaperPartId() {
        return paperPartId;
    }

    /**
     * Has no null guard, unlike the list getters of the Parcelable beans, so it returns null until
     * a list is set or parsed.
     */
    public ArrayList<TenCommitAnswerListItem> getSubmitQuestionList() {
        return submitQuestionList;
    }

    public void setAssignmentId(int assignmentId) {
        this.assignmentId = assignmentId;
    }

    public void setPaperPartId(int paperPartId) {
        this.paperPartId = paperPartId;
    }

    public void setSubmitQuestionList(ArrayList<TenCommitAnswerListItem> submitQuestionList) {
        this.submitQuestionList = submitQuestionList;
    }
}
