package com.synolor.common.model;

/**
 * RxBus 事件: 收到直播或报告类推送, 带推送类型.
 * Holds one key string, which is never changed and may be null.
 */
public class CoursePushEvent {
    private String key;

    public CoursePushEvent(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
