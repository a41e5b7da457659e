/*
 * Gson bean wrapping one evaluation reply: an int code, a message, and the sentence result.
 */
package com.synolor.common.network.bean.gf.soe;

import com.synolor.framework.network.bean.IGsonBean;

import java.io.Serializable;

/**
 * 口语评测返回：code 0 为成功，result 为整句结果，message 为失败说明
 */
public class SoeResult implements IGsonBean, Serializable {
    /**
     * A primitive int, so a reply without a code key reads as 0, the same as success.
     */
    private int code;
    private String message;
    private TAIOralEvaluationSentenceInfo result;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public TAIOralEvaluationSentenceInfo getResult() {
        return result;
    }

    public void setResult(TAIOralEvaluationSentenceInfo result) {
        this.result = result;
    }
}
