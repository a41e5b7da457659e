package com.synolor.common.model;

/**
 * RxBus 事件: 提示页点击重试. 不带数据, 发出即为全部信息.
 */
public class TipsRetryEvent {
}
