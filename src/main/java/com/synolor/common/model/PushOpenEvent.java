package com.synolor.common.model;

import com.synolor.common.network.bean.response.push.PushEntity;

/**
 * RxBus 事件: 打开推送的目标页, 带推送内容.
 * The pushEntity field is public and mutable, and it may be null.
 */
public class PushOpenEvent {

    public PushEntity pushEntity;

    public PushOpenEvent(PushEntity pushEntity_) {
        pushEntity = pushEntity_;
    }
}
