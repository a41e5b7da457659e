package com.synolor.common.model;

/**
 * RxBus 事件: 十分课前预习的一段已完成, 带段 id 和是否最后一段.
 * Holds a text and a flag, both fixed at construction; it has no accessors.
 */
public class TenKQYXPartFinishedEvent {

    private String text;
    private boolean flag;

    public TenKQYXPartFinishedEvent(String text, boolean flag){
        this.text = text;
        this.flag = flag;
    }
}
