/*
 * Two-field reply bean. The plain url can be used as it is, while encryption has to be decrypted
 * and parsed as JSON before its url is available. Either field may be null.
 */
package com.synolor.common.network.bean.response.gf;

import com.synolor.framework.network.bean.IGsonBean;

import java.io.Serializable;

/**
 * 资源文件地址。encryption 为加密的 JSON（解密后含 url），url 为明文地址。
 */
public class FileUrlResp implements IGsonBean, Serializable {
    private String encryption;
    private String url;

    public String getEncryption() {
        return encryption;
    }

    public void setEncryption(String encryption) {
        this.encryption = encryption;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
