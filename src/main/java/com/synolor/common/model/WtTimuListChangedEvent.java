package com.synolor.common.model;

/**
 * RxBus 事件: 错题列表有变化. 不带数据, 发出即为全部信息.
 */
public class WtTimuListChangedEvent {
}
