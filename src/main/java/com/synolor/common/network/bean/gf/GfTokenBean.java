/*
 * Gson bean pairing a token String with a time, both set and read back unchanged.
 */
package com.synolor.common.network.bean.gf;

import com.synolor.framework.network.bean.IGsonBean;

/**
 * 本地保存的课堂服务 token，expiredTime 是保存时记下的时间（毫秒）
 */
public class GfTokenBean implements IGsonBean {
    private String token;
    /**
     * Boxed Long, so it is null until set, and unboxing it to long without a null check throws
     * NullPointerException.
     */
    private Long expiredTime;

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
