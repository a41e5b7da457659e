package com.synolor.common.model;

/**
 * RxBus 事件: 课后视频已看完, 带视频 id.
 * Holds one string set at construction; it has no getter.
 */
public class AfterClassVideoWatchedEvent {
    private String text;

    public AfterClassVideoWatchedEvent(String text) {
        this.text = text;
    }
}
