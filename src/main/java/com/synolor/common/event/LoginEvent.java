package com.synolor.common.event;

/**
 * RxBus 事件: 登录成功. 不带数据, 发出即为全部信息.
 */
public class LoginEvent {
}
