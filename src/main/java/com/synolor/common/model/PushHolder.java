package com.synolor.common.model;

import com.synolor.common.network.bean.response.push.PushEntity;

/**
 * The pushEntity field is public and mutable, and it may be null.
 */
public class PushHolder {

    public PushEntity pushEntity;

    public PushHolder(PushEntity pushEntity_) {
        pushEntity = pushEntity_;
    }
}
