package com.synolor.common.model;

/**
 * RxBus 事件: 题目已上报. 不带数据, 发出即为全部信息.
 */
public class TimuReportedEvent {
}
