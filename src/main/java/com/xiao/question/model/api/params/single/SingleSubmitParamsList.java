/*
 * Gson body for a single-question submit: one assignment id plus the list of answered
 * sub-questions.
 */
package com.xiao.question.model.api.params.single;

import com.google.gson.annotations.SerializedName;
import com.synolor.framework.network.bean.IGsonBean;

import java.util.ArrayList;

/**
 * 单题提交的参数：作业id与本次提交的全部小题
 */
public class SingleSubmitParamsList implements IGsonBean {
    @SerializedName("assignmentId")
    private int assignmentId;
    /**
     * Starts out empty and has no setter. Callers fill it by adding to the live list returned by
     * getExerciseList.
     */
    @SerializedName("exerciseList")
    private ArrayList<SingleSubmitParams> exerciseList = new ArrayList<>();

    /**
     * Only the assignment id is set here, so the exercise list stays empty until entries are
     * added.
     */
    public SingleSubmitParamsList(int assignmentId) {
        this.assignmentId = assignmentId;
    }

    public int getAssignmentId() {
        return assignmentId;
    }

    public ArrayList<SingleSubmitParams> getExerciseList() {
        return exerciseList;
    }
}
