package com.synolor.common.model;

/**
 * RxBus 事件: 双师课前预习视频已看完, 带视频 id.
 * Holds one content string, which is never changed and may be null.
 */
public class TwoTeacherKQYXVideoWatchedEvent {
    private String content;

    public TwoTeacherKQYXVideoWatchedEvent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
