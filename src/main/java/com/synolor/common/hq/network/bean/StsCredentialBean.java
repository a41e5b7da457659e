/*
 * Holds a temporary access credential: an app id, a description, two expiry values, a success
 * flag, a timestamp, a temporary secret id and key, and a token. It implements IGsonBean and
 * Serializable and has no logic, so each getter returns exactly what was last parsed or set.
 */
package com.synolor.common.hq.network.bean;

import com.synolor.framework.network.bean.IGsonBean;

import java.io.Serializable;

/**
 * 临时访问凭证
 */
public class StsCredentialBean implements IGsonBean, Serializable {
    private String appId;
    private String desc;
    private String expiration;

    /**
     * These three fields use Long and Boolean wrappers, so they stay null when the value is
     * absent. Unboxing getExpiredTime, getSuccess or getTimeStamp into a long or boolean then
     * throws NullPointerException.
     */
    private Long expiredTime;
    private Boolean success;
    private Long timeStamp;
    private String tmpSecretId;
    private String tmpSecretKey;
    private String token;

    public String getAppId() {
        return appId;
    }

    public String getDesc() {
        return desc;
    }

    public String getExpiration() {
        return expiration;
    }

    public Long getExpiredTime() {
        return expiredTime;
    }

    public Boolean getSuccess() {
        return success;
    }

    public Long getTimeStamp() {
        return timeStamp;
    }

    public String getTmpSecretId() {
        return tmpSecretId;
    }

    public String getTmpSecretKey() {
        return tmpSecretKey;
    }

    public String getToken() {
        return token;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setExpiration(String expiration) {
        this.expiration = expiration;
    }

    public void setExpiredTime(Long expiredTime) {
        this.expiredTime = expiredTime;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public void setTimeStamp(Long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setTmpSecretId(String tmpSecretId) {
        this.tmpSecretId = tmpSecretId;
    }

    public void setTmpSecretKey(String tmpSecretKey) {
        this.tmpSecretKey = tmpSecretKey;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
