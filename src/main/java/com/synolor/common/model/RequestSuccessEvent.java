package com.synolor.common.model;

/**
 * RxBus 事件: 请求成功. 不带数据, 发出即为全部信息.
 */
public class RequestSuccessEvent {
}
