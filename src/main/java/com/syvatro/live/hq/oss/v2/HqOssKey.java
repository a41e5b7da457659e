package com.syvatro.live.hq.oss.v2;

/**
 * One object key of an HqOssHelper upload with the address the uploaded file is read from.
 * The helper appends the file suffix to the key once the type is known and rebuilds the url.
 */
public class HqOssKey {
    private String key;
    private String url;

    public HqOssKey(String key, String url) {
        this.key = key;
        this.url = url;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
