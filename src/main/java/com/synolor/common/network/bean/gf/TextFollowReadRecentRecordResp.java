/*
 * Gson bean holding two topic ids from the reply, both read back unchanged.
 */
package com.synolor.common.network.bean.gf;

import com.synolor.framework.network.bean.IGsonBean;

/**
 * 最近一次课文跟读记录
 */
public class TextFollowReadRecentRecordResp implements IGsonBean {
    /**
     * StopTextFollowReadReq has a field of the same name, so the value can be copied into it
     * directly.
     */
    private String studentSentenceReadTopicId;
    private String sentenceReadTopicId;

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
}
