package com.synolor.common.model;

/**
 * RxBus 事件: 任务状态改变. 不带数据, 发出即为全部信息.
 */
public class TaskStateEvent {
}
