/*
 * Two final ints are set by the sender and only read back, with no validation, so subscribers get
 * exactly what was passed.
 */
package com.synolor.common.model;

/**
 * RxBus 事件: 单题作答页需要刷新, 指明页面类型和作业 id.
 */
public class PageRefreshEvent {
    private final int pageType;
    private final int assignmentId;

    public PageRefreshEvent(int pageType, int assignmentId) {
        this.pageType = pageType;
        this.assignmentId = assignmentId;
    }

    public int getPageType() {
        return pageType;
    }

    public int getAssignmentId() {
        return assignmentId;
    }
}
