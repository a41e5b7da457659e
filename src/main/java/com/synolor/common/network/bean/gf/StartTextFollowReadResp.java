/*
 * Gson bean for the reply that starts a text follow-read: it carries the status, two topic ids and
 * the sentence records, all passed through unchanged with no checks.
 */
package com.synolor.common.network.bean.gf;

import com.synolor.framework.network.bean.IGsonBean;

import java.util.List;

/**
 * 开始课文跟读的返回：本次跟读的主题与句子记录
 */
public class StartTextFollowReadResp implements IGsonBean {
    /**
     * 完成状态
     */
    private String completionStatus;
    /**
     * The same field name appears in StopTextFollowReadReq and TextFollowReadRecentRecordResp, so
     * this value can be copied into them as is.
     */
    private String studentSentenceReadTopicId;
    private String sentenceReadTopicId;
    /**
     * Null when the JSON lacks the key; an empty array gives an empty list, so check for null
     * before iterating.
     */
    private List<TextFollowReadRecordListBean> recordList;

    public String getCompletionStatus() {
        return completionStatus;
    }

    public void setCompletionStatus(String completionStatus) {
        this.completionStatus = completionStatus;
    }

    public String getStudentSentenceReadTopicId() {
        return studentSentenceReadTopicId;
    }

    public void setStudentSentenceReadTopicId(String studentSentenceReadTopicId) {
        this.studentSentenceReadTopicId = studentSentenceReadTopicId;
    }

    public String getSentenceReadTopicId() {
        return sentenceReadTopicId;
    }

    public void setSentenceReadTopicId(String sentenceReadTopicId) {
        this.sentenceReadTopicId = sentenceReadTopicId;
    }

    public List<TextFollowReadRecordListBean> getRecordList() {
        return recordList;
    }

    public void setRecordList(List<TextFollowReadRecordListBean> recordList) {
        this.recordList = recordList;
    }
}
