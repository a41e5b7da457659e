package com.synolor.common.model;

/**
 * RxBus 事件: ZSGG 报告已标为已读, 带课程 id 和课次 id.
 * Holds a title and subtitle set once; it has no accessors.
 */
public class ZsggReportReadEvent {
    private String title;
    private String subtitle;

    public ZsggReportReadEvent(String title, String subtitle) {
        this.title = title;
        this.subtitle = subtitle;
    }
}
