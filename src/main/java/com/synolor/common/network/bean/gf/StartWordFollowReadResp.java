/*
 * Carries the reply for a started word follow-read: a completion status, a record id, an exercise
 * id and a list of DetailListInfo items, set and read through plain accessors with no validation
 * or defaults.
 */
package com.synolor.common.network.bean.gf;

import com.synolor.framework.network.bean.IGsonBean;

import java.util.List;

/**
 * 开始跟读返回结果
 */

public class StartWordFollowReadResp implements IGsonBean {
    private String completionStatus;
    private String recordId;
    private String textbookWordExerciseId;
    /**
     * This stays null until setDetailList is called. The getter returns the stored list itself, so
     * changes made through it affect this object.
     */
    private List<DetailListInfo> detailList;

    public String getCompletionStatus() {
        return completionStatus;
    }

    public List<DetailListInfo> getDetailList() {
        return detailList;
    }

    public String getRecordId() {
        return recordId;
    }

    public String getTextbookWordExerciseId() {
        return textbookWordExerciseId;
    }

    public void setCompletionStatus(String completionStatus) {
        this.completionStatus = completionStatus;
    }

    public void setDetailList(List<DetailListInfo> detailList) {
        this.detailList = detailList;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public void setTextbookWordExerciseId(String textbookWordExerciseId) {
        this.textbookWordExerciseId = textbookWordExerciseId;
    }
}
