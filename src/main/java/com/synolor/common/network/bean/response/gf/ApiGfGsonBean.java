package com.synolor.common.network.bean.response.gf;

import com.google.gson.annotations.SerializedName;
import com.synolor.framework.network.bean.IGsonBean;

/**
 * Envelope of the gf (课堂) service replies: code 200 means success, msg carries the server's
 * message and data the payload.
 */
public class ApiGfGsonBean<T> implements IGsonBean {
    public static final int CODE_SUCCESS = 200;

    @SerializedName("code")
    public int code;

    @SerializedName("msg")
    public String msg;

    @SerializedName("data")
    public T data;

    public boolean success() {
        return code == CODE_SUCCESS;
    }

    /**
     * Any code other than 200 counts as wrong, a missing code (0) included.
     */
    public boolean isWrong() {
        return !success();
    }
}
