package com.synolor.common.model;

/**
 * Holds one key string, which is never changed and may be null.
 */
public class KeyHolder {
    private String key;

    public KeyHolder(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
