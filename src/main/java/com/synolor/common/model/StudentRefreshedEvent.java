package com.synolor.common.model;

/**
 * RxBus 事件: 学生信息已刷新. 不带数据, 发出即为全部信息.
 */
public class StudentRefreshedEvent {
}
