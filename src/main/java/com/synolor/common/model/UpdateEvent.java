package com.synolor.common.model;

/**
 * RxBus 事件: 数据有更新. 不带数据, 发出即为全部信息.
 */
public class UpdateEvent {
}
