/*
 * Setters fill code, msg and data, and data reuses the follow-read submit bean as its type. Its
 * code scheme of 0 and -1 differs from ApiGfGsonBean, where 200 means success, so the two must not
 * be checked the same way.
 */
package com.synolor.common.network.bean.response.gf;

import com.synolor.common.network.bean.gf.SubmitWordFollowReadInfoReq;
import com.synolor.framework.network.bean.IGsonBean;

import java.io.Serializable;

/**
 * 回给课前预习游戏页的跟读结果：code 0 成功，-1 失败，data 为打分
 */
public class GameBean implements IGsonBean, Serializable {
    private int code;
    private String msg;
    private SubmitWordFollowReadInfoReq data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public SubmitWordFollowReadInfoReq getData() {
        return data;
    }

    public void setData(SubmitWordFollowReadInfoReq data) {
        this.data = data;
    }
}
