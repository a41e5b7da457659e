package com.synolor.common.model;

/**
 * Holds one URL string, which is never changed and may be null.
 */
public class UrlHolder {
    private String url;

    public UrlHolder(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
