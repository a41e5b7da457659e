/*
 * Gson bean with one String field, set through its setter and sent unchanged.
 */
package com.synolor.common.network.bean.gf;

import com.synolor.framework.network.bean.IGsonBean;

/**
 * 课文跟读任务列表的请求
 */
public class TextFollowReadTaskListReq implements IGsonBean {
    private String textbookSentenceReadId;

    public String getTextbookSentenceReadId() {
        return textbookSentenceReadId;
    }

    public void setTextbookSentenceReadId(String textbookSentenceReadId) {
        this.textbookSentenceReadId = textbookSentenceReadId;
    }
}
