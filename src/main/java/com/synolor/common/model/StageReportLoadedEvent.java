package com.synolor.common.model;

/**
 * RxBus 事件: 阶段报告网页加载完成.
 * Holds two strings fixed at construction; the class exposes no getters.
 */
public class StageReportLoadedEvent {
    private String first;
    private String second;

    public StageReportLoadedEvent(String first_, String second_, String t) {
        first = first_;
        second = second_;
    }
}
