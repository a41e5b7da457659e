/*
 * One final string is set by the sender and never checked, so getUpdatedField may return null.
 */
package com.synolor.common.model;

/**
 * RxBus 事件: 学生资料修改成功, 指明修改的是哪一项(如 "Avatar").
 */
public class StudentModifiedEvent {
    private final String updatedField;

    public StudentModifiedEvent(String updatedField) {
        this.updatedField = updatedField;
    }

    public String getUpdatedField() {
        return updatedField;
    }
}
