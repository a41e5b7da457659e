/*
 * Gson bean with one String field, set through its setter before the request is sent.
 */
package com.synolor.common.network.bean.gf;

import com.synolor.framework.network.bean.IGsonBean;

/**
 * 结束单词跟读（AI 朗读）的请求
 */
public class StopWordFollowReadReq implements IGsonBean {
    private String recordId;

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }
}
