/*
 * Stand-in for the Aliyun player SDK (com.aliyun.player), which no registry serves: only the
 * members the app calls.
 */
package com.aliyun.player.source;

public class LiveShift {
    private String url;
    private String timeLineUrl;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTimeLineUrl() {
        return timeLineUrl;
    }

    public void setTimeLineUrl(String timeLineUrl) {
        this.timeLineUrl = timeLineUrl;
    }
}
