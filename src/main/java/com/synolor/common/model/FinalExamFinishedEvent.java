package com.synolor.common.model;

/**
 * RxBus 事件: 期末考试最后一题已作答, 带来源页和作业 id.
 * Holds an index and text set at construction; it has no accessors.
 */
public class FinalExamFinishedEvent {
    private int index;
    private String text;

    public FinalExamFinishedEvent(int index, String text) {
        this.index = index;
        this.text = text;
    }
}
