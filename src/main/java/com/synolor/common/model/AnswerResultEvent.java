/*
 * The three ints are fixed in the constructor and only read through getters, so every subscriber
 * of one instance sees the same values. None of them is range-checked.
 */
package com.synolor.common.model;

/**
 * RxBus 事件: 错题: 作答结果. 指明是哪道题(题目 id)以及它在大题/小题中的位置.
 */
public class AnswerResultEvent {
    private final int timuId;
    private final int bigPosition;
    private final int smallPosition;

    public AnswerResultEvent(int timuId, int bigPosition, int smallPosition) {
        this.timuId = timuId;
        this.bigPosition = bigPosition;
        this.smallPosition = smallPosition;
    }

    public int getTimuId() {
        return timuId;
    }

    public int getBigPosition() {
        return bigPosition;
    }

    public int getSmallPosition() {
        return smallPosition;
    }
}
