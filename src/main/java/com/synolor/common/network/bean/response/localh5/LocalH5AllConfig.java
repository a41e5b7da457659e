/*
 * Wrapper holding one config per local H5 package kind; getXuanke returns null when the reply has
 * no xuanke key.
 */
package com.synolor.common.network.bean.response.localh5;

import com.synolor.framework.network.bean.IGsonBean;

/**
 * 各类本地 H5 包的配置；目前只有选课（xuanke）
 */
public class LocalH5AllConfig implements IGsonBean {
    private LocalH5Config xuanke;

    public LocalH5Config getXuanke() {
        return xuanke;
    }

    public void setXuanke(LocalH5Config xuanke) {
        this.xuanke = xuanke;
    }
}
