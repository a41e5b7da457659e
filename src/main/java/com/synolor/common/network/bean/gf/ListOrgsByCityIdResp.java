/*
 * Gson bean with one String field; bossId is the only field, so Gson skips every other key of the
 * item.
 */
package com.synolor.common.network.bean.gf;

import com.synolor.framework.network.bean.IGsonBean;

/**
 * 城市下的机构
 */
public class ListOrgsByCityIdResp implements IGsonBean {
    private String bossId;

    public String getBossId() {
        return bossId;
    }

    public void setBossId(String bossId) {
        this.bossId = bossId;
    }
}
