/*
 * Gson bean holding temporary credentials for oral evaluation: an app id, a secret id and key, and
 * a token, all plain Strings set and read without validation, plus a saved time. It is
 * Serializable, so the set can be stored as one object.
 */
package com.synolor.common.network.bean.gf;

import com.synolor.framework.network.bean.IGsonBean;

import java.io.Serializable;

/**
 * 口语评测的临时凭证。expiredTime 是本地保存时记下的时间（毫秒），用来判断是否需要重新获取。
 */
public class OralEvaluationFollowReadSts implements IGsonBean, Serializable {
    private String appId;
    private String tmpSecretId;
    private String tmpSecretKey;
    private String token;
    /**
     * Boxed Long, null until set; check it for null before comparing, since unboxing null throws
     * NullPointerException.
     */
    private Long expiredTime;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getTmpSecretId() {
        return tmpSecretId;
    }

    public void setTmpSecretId(String tmpSecretId) {
        this.tmpSecretId = tmpSecretId;
    }

    public String getTmpSecretKey() {
        return tmpSecretKey;
    }

    public void setTmpSecretKey(String tmpSecretKey) {
        this.tmpSecretKey = tmpSecretKey;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public Long getExpiredTime() {
        return expiredTime;
    }

    public void setExpiredTime(Long expiredTime) {
        this.expiredTime = expiredTime;
    }
}
