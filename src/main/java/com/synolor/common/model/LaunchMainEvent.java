package com.synolor.common.model;

/**
 * RxBus 事件: 进入首页(未登录时进入登录页). 不带数据, 发出即为全部信息.
 */
public class LaunchMainEvent {
}
