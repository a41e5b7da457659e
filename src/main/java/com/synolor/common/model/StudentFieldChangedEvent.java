package com.synolor.common.model;

/**
 * RxBus 事件: 学生资料的一项已修改, 带该项名称(如 "Grade").
 * Holds one URL string, which is never changed and may be null.
 */
public class StudentFieldChangedEvent {
    private String url;

    public StudentFieldChangedEvent(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
