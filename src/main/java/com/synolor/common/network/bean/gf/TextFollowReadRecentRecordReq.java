/*
 * Gson bean for one request with three String fields, set through setters and sent unchanged; no
 * field is checked or derived here.
 */
package com.synolor.common.network.bean.gf;

import com.synolor.framework.network.bean.IGsonBean;

/**
 * 查询最近一次课文跟读记录的请求
 */
public class TextFollowReadRecentRecordReq implements IGsonBean {
    private String sentenceReadTopicId;
    /**
     * 完成状态，"1" 为已完成
     */
    private String completionStatus;
    /**
     * Stored as a String; nothing here requires a numeric format.
     */
    private String miniClassCourseId;

    public String getSentenceReadTopicId() {
        return sentenceReadTopicId;
    }

    public void setSentenceReadTopicId(String sentenceReadTopicId) {
        this.sentenceReadTopicId = sentenceReadTopicId;
    }

    public String getCompletionStatus() {
        return completionStatus;
    }

    public void setCompletionStatus(String completionStatus) {
        this.completionStatus = completionStatus;
    }

    public String getMiniClassCourseId() {
        return miniClassCourseId;
    }

    public void setMiniClassCourseId(String miniClassCourseId) {
        this.miniClassCourseId = miniClassCourseId;
    }
}
