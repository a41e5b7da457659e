package com.synolor.common.event;

/**
 * RxBus 事件: 重新检查版本更新. 不带数据, 发出即为全部信息.
 */
public class UpdateCheckRetryEvent {
}
