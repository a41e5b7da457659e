package com.synolor.common.model;

/**
 * RxBus 事件: 微信授权失败. 不带数据, 发出即为全部信息.
 */
public class WechatAuthFailEvent {
}
