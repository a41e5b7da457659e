package com.synolor.common.model;

/**
 * RxBus 事件: 报告通知已标为已读, 带页面的报告类型.
 * Holds one subject string set at construction; it has no getter.
 */
public class ReportNoticeReadEvent {
    private String subject;

    public ReportNoticeReadEvent(String subject){
        this.subject = subject;
    }
}
