/*
 * Holds a set of access credentials read from JSON: a key id, a key secret, a security token and
 * an expiration value. Gson binds each snake_case name onto its field. Expiration is kept as the
 * raw response string and is never parsed or compared here, so deciding whether the credentials
 * are still usable is left to code outside this class.
 */
package com.synolor.common.network.bean.reponse.storage.homework;

import com.google.gson.annotations.SerializedName;
import com.synolor.framework.marker.Marker;

public class StsToken implements Marker {
    @SerializedName("access_key_id")
    private String accessKeyId;

    @SerializedName("access_key_secret")
    private String accessKeySecret;

    @SerializedName("expiration")
    private String expiration;

    @SerializedName("security_token")
    private String securityToken;

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public String getExpiration() {
        return expiration;
    }

    public String getSecurityToken() {
        return securityToken;
    }

    public void setAccessKeyId(String accessKeyId) {
        this.accessKeyId = accessKeyId;
    }

    public void setAccessKeySecret(String accessKeySecret) {
        this.accessKeySecret = accessKeySecret;
    }

    public void setExpiration(String expiration) {
        this.expiration = expiration;
    }

    public void setSecurityToken(String securityToken) {
        this.securityToken = securityToken;
    }
}
