package com.synolor.common.model;

/**
 * RxBus 事件: 十分课前预习得到积分, 带积分数.
 * Wraps one int that is set at construction and never changed afterwards.
 */
public class TenKQYXPointsEarnedEvent {
    private int value;

    public TenKQYXPointsEarnedEvent(int value_) {
        value = value_;
    }

    public int getValue() {
        return value;
    }
}
