/*
 * Login reply bean holding one token string.
 */
package com.synolor.common.network.bean.response.gf;

import com.google.gson.annotations.SerializedName;
import com.synolor.framework.network.bean.IGsonBean;

import java.io.Serializable;

/**
 * 课堂服务登录结果：访问令牌
 */
public class GfUserResp implements IGsonBean, Serializable {
    /**
     * Gson reads the token from "access_token" or "accessToken" and writes it back as
     * "access_token"; when both keys appear, the one read last wins.
     */
    @SerializedName(value = "access_token", alternate = {"accessToken"})
    private String accessToken;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }
}
