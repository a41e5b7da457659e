/*
 * Groups every sub-question answer of one submission under an assignment id and an optional paper
 * part id.
 */
package com.synolor.common.network.bean.request.timu.multiple;

import com.synolor.framework.network.bean.IGsonBean;

import java.util.ArrayList;

/**
 * 提交答题卡：作业、试卷部分与各小题答案
 */
public class MultipleSubmitParamsList implements IGsonBean {
    private String assignmentId;
    private Integer paperPartId;
    /**
     * Created empty and never replaced by the shown code, so callers add answers through
     * getExerciseList, as there is no setter.
     */
    private ArrayList<MultipleSubmitParams> exerciseList = new ArrayList<>();

    public MultipleSubmitParamsList(String assignmentId) {
        this.assignmentId = assignmentId;
    }

    public String getAssignmentId() {
        return assignmentId;
    }

    public Integer getPaperPartId() {
        return paperPartId;
    }

    public void setPaperPartId(Integer paperPartId) {
        this.paperPartId = paperPartId;
    }

    public ArrayList<MultipleSubmitParams> getExerciseList() {
        return exerciseList;
    }
}
