package com.synolor.common.model;

/**
 * RxBus 事件: 我的错题: 稍后重新加载. 不带数据, 发出即为全部信息.
 */
public class DelayedReloadEvent {
}
