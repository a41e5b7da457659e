/*
 * Gson bean with one String field; StartTextFollowReadResp has a field of the same name, so the
 * value can be copied over directly.
 */
package com.synolor.common.network.bean.gf;

import com.synolor.framework.network.bean.IGsonBean;

/**
 * 结束课文跟读的请求
 */
public class StopTextFollowReadReq implements IGsonBean {
    private String studentSentenceReadTopicId;

    public String getStudentSentenceReadTopicId() {
        return studentSentenceReadTopicId;
    }

    public void setStudentSentenceReadTopicId(String studentSentenceReadTopicId) {
        this.studentSentenceReadTopicId = studentSentenceReadTopicId;
    }
}
