package com.synolor.common.model;

/**
 * RxBus 事件: 文档已显示, 带文档地址.
 * Holds one tag string set at construction; it has no getter.
 */
public class DocumentLoadedEvent {
    private String tag;

    public DocumentLoadedEvent(String tag) {
     this.tag = tag;
    }
}
