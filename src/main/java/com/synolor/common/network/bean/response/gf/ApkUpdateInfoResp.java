/*
 * Two-field reply bean pairing a release note with a package address. Both are plain strings, null
 * when the reply lacks them, and nothing here validates or parses the address.
 */
package com.synolor.common.network.bean.response.gf;

import com.synolor.framework.network.bean.IGsonBean;

import java.io.Serializable;

/**
 * 安装包更新信息
 */
public class ApkUpdateInfoResp implements IGsonBean, Serializable {
    /**
     * 更新说明
     */
    private String updateContent;
    /**
     * 安装包地址
     */
    private String downloadUrl;

    public String getUpdateContent() {
        return updateContent;
    }

    public void setUpdateContent(String updateContent) {
        this.updateContent = updateContent;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }
}
