package com.synolor.common.model;

/**
 * RxBus 事件: 点了当前已显示的底部标签, 带标签位置.
 * Wraps one count set at construction; it can be read but never changed.
 */
public class TabReselectedEvent {
    private int count;

    public TabReselectedEvent(int count) {

        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
