package com.synolor.common.event;

/**
 * RxBus 事件: 退出登录. 不带数据, 发出即为全部信息.
 */
public class LogoutEvent {
}
