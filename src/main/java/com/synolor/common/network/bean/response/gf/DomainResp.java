/*
 * Single-field reply bean; url is plain text, null when missing, and is not checked or normalised
 * here.
 */
package com.synolor.common.network.bean.response.gf;

import com.synolor.framework.network.bean.IGsonBean;

import java.io.Serializable;

/**
 * 课堂 H5 的域名
 */
public class DomainResp implements IGsonBean, Serializable {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
