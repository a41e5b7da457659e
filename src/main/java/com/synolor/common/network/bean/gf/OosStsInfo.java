/*
 * Gson bean for temporary OSS upload credentials: the key id, secret and security token are kept
 * together with the bucket name, all as plain Strings set and read without validation. It is
 * Serializable, so the whole set can be stored or passed as one object.
 */
package com.synolor.common.network.bean.gf;

import com.synolor.framework.network.bean.IGsonBean;

import java.io.Serializable;

/**
 * OSS 上传凭证（由 OosResp 的 encryption 解密得到）。expiredTime 是本地保存时记下的时间（毫秒）。
 */
public class OosStsInfo implements IGsonBean, Serializable {
    /**
     * These three Strings are used together; a caller that replaces one should replace all three.
     */
    private String accessKeyId;
    private String accessKeySecret;
    private String securityToken;
    private String bucketName;
    /**
     * Boxed Long, null until set; check it for null before comparing with the current time, since
     * unboxing null throws NullPointerException.
     */
    private Long expiredTime;

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public void setAccessKeyId(String accessKeyId) {
        this.accessKeyId = accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public void setAccessKeySecret(String accessKeySecret) {
        this.accessKeySecret = accessKeySecret;
    }

    public String getSecurityToken() {
        return securityToken;
    }

    public void setSecurityToken(String securityToken) {
        this.securityToken = securityToken;
    }

    public String getBucketName() {
        return bucketName;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    public Long getExpiredTime() {
        return expiredTime;
    }

    public void setExpiredTime(Long expiredTime) {
        this.expiredTime = expiredTime;
    }
}
