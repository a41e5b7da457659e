package com.synolor.common.model;

/**
 * RxBus 事件: 作业列表需要全部重新加载. 不带数据, 发出即为全部信息.
 */
public class AssignmentReloadEvent {
}
