/*
 * Generic envelope for API replies, mapping errorCode, msg and a typed data payload; isWrong is
 * true for any errorCode other than zero.
 */
package com.synolor.common.network.bean.reponse;

import com.google.gson.annotations.SerializedName;
import com.synolor.framework.marker.Marker;

/**
 * 统一封装接口返回格式
 */

public class ApiGsonBean<T> implements Marker {
    public static final int ERROR_CODE_OK = 0;

    @SerializedName("errorCode")
    public int errorCode;

    @SerializedName("msg")
    public String msg;

    @SerializedName("data")
    public T data;

    public boolean isWrong(){
        return errorCode != ERROR_CODE_OK;
    }
}
