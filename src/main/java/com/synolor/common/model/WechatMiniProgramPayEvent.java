package com.synolor.common.model;

/**
 * RxBus 事件: 微信小程序支付返回, 带 extMsg.
 * Holds one name string, which is never changed and may be null.
 */
public class WechatMiniProgramPayEvent {

    private String name;

    public WechatMiniProgramPayEvent(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
