/*
 * Single-field reply bean. Implementing Serializable as well as IGsonBean lets an instance go
 * through Java serialization, and its only field is a String.
 */
package com.synolor.common.network.bean.response.gf;

import com.synolor.framework.network.bean.IGsonBean;

import java.io.Serializable;

/**
 * 新增学习进度的结果：新进度的 id
 */
public class AddProgressResp implements IGsonBean, Serializable {
    private String progressId;

    public String getProgressId() {
        return progressId;
    }

    public void setProgressId(String progressId) {
        this.progressId = progressId;
    }
}
