package com.synolor.common.model;

/**
 * RxBus 事件: 作业列表需要刷新. 不带数据, 发出即为全部信息.
 */
public class AssignmentListRefreshEvent {
}
