/*
 * A single-field reply bean: soulSoother is its only value, and it stays null when the reply has
 * no such key.
 */
package com.synolor.common.network.bean.response.dynamic;

import com.synolor.framework.network.bean.IGsonBean;

/**
 * 学习页顶部的一句寄语
 */
public class SoulSootherBean implements IGsonBean {
    private String soulSoother;

    public String getSoulSoother() {
        return soulSoother;
    }

    public void setSoulSoother(String soulSoother) {
        this.soulSoother = soulSoother;
    }
}
