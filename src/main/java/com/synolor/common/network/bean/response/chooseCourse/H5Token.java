/*
 * Holds a token and its expiry for a web page; compare expired with System.currentTimeMillis() /
 * 1000, since the expiry is in seconds.
 */
package com.synolor.common.network.bean.response.chooseCourse;

import com.google.gson.annotations.SerializedName;
import com.synolor.framework.network.bean.IGsonBean;

/**
 * 选课 H5 使用的 token 与其过期时间（秒级时间戳）
 */
public class H5Token implements IGsonBean {
    @SerializedName("token")
    public String token;

    @SerializedName("expired")
    public long expired;
}
