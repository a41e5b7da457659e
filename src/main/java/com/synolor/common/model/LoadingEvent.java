package com.synolor.common.model;

/**
 * RxBus 事件: 动态列表: 切换加载状态. 不带数据, 发出即为全部信息.
 */
public class LoadingEvent {
}
