/*
 * Gson bean carrying one string exactly as received; nothing here decrypts it, so callers must do
 * that before any field inside it can be used.
 */
package com.synolor.common.network.bean.gf;

import com.synolor.framework.network.bean.IGsonBean;

import java.io.Serializable;

/**
 * OSS 上传凭证的返回：encryption 为加密的凭证 JSON
 */
public class OosResp implements IGsonBean, Serializable {
    private String encryption;

    public String getEncryption() {
        return encryption;
    }

    public void setEncryption(String encryption) {
        this.encryption = encryption;
    }
}
