package com.synolor.common.model;

/**
 * Holds one token string, which is never changed and may be null.
 */
public class TokenHolder {
    private String token;

    public TokenHolder(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
