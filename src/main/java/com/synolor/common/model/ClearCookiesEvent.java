package com.synolor.common.model;

/**
 * RxBus 事件: 清除网页 Cookie. 不带数据, 发出即为全部信息.
 */
public class ClearCookiesEvent {
}
