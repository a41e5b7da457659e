/*
 * Gson fills url from the "url" key; there is no setter, so the value comes from parsed JSON.
 */
package com.synolor.common.network.bean.reponse.share;

import com.google.gson.annotations.SerializedName;
import com.synolor.framework.network.bean.IGsonBean;

/**
 * 网页请求分享给家长时传来的信息：要分享的图片地址
 */
public class ShareParentInfo implements IGsonBean {
    @SerializedName("url")
    private String url;

    public String getUrl() {
        return url;
    }
}
