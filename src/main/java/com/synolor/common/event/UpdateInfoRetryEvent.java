package com.synolor.common.event;

/**
 * RxBus 事件: 重新获取更新信息. 不带数据, 发出即为全部信息.
 */
public class UpdateInfoRetryEvent {
}
