package com.synolor.common.model;

/**
 * RxBus 事件: 作业科目列表中点了一个科目, 带科目名和来源(0: 科目列表).
 * Holds a label and index fixed at construction; both are read-only through getters.
 */
public class SubjectItemClickEvent {
    private String label;
    private int index;


    public SubjectItemClickEvent(String label, int index) {
        this.label = label;
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    public String getLabel() {
        return label;
    }

}
