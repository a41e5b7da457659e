package com.synolor.common.model;

/**
 * Holds one content string, which is never changed and may be null.
 */
public class ContentHolder {
    private String content;

    public ContentHolder(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
