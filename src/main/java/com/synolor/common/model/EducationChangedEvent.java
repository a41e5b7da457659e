package com.synolor.common.model;

/**
 * RxBus 事件: 学生的学段(年级)改变. 不带数据, 发出即为全部信息.
 */
public class EducationChangedEvent {
}
