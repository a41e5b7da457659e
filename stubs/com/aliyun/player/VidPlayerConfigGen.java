/*
 * Stand-in for the Aliyun player SDK (com.aliyun.player), which no registry serves: only the
 * members the app calls.
 */
package com.aliyun.player;

public class VidPlayerConfigGen {
    private String mtsHlsUriToken;

    public String getMtsHlsUriToken() {
        return mtsHlsUriToken;
    }

    public void setMtsHlsUriToken(String token) {
        this.mtsHlsUriToken = token;
    }
}
