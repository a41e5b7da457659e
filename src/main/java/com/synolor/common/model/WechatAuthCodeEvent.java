package com.synolor.common.model;

/**
 * RxBus 事件: 微信授权返回, 带授权 code.
 * Holds one token string, which is never changed and may be null.
 */
public class WechatAuthCodeEvent {
    private String token;

    public WechatAuthCodeEvent(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
