/*
 * Holds an assignment id, a status and the list of QuestionId entries. isWrong flags the whole
 * object when any list entry is null or reports itself wrong. A missing or empty list is not
 * treated as an error, and getQuestionIdList replaces a null list with an empty one.
 */
package com.synolor.common.network.bean.reponse.homework.list.paper;

import com.google.gson.annotations.SerializedName;
import com.synolor.common.network.ResultCheckable;
import com.synolor.framework.marker.Marker;

import java.util.ArrayList;

/**
 * @description: 试题Id列表
 */
public class QuestionIds implements Marker,ResultCheckable {
    @Override
    public boolean isWrong() {
        if (questionIdList != null) {
            for (QuestionId question : questionIdList) {
                if (question == null||question.isWrong()){
                    return true;
                }
            }
        }
        return false;
    }
    @SerializedName("assignmentId")
    private String assignmentId;
    @SerializedName("questionIdList")
    private ArrayList<QuestionId> questionIdList;
    @SerializedName("status")
    private int status;

    public String getAssignmentId() {
        return assignmentId;
    }

    public ArrayList<QuestionId> getQuestionIdList() {
        // Creates the list once and keeps it, so additions through the returned list persist in
        // this object.
        if (questionIdList == null) {
            questionIdList = new ArrayList<>();
        }
        return questionIdList;
    }

    public int getStatus() {
        return status;
    }
}
