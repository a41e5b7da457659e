/*
 * Holds the total as a String, so callers parse it before any arithmetic; it is null when the key
 * is missing.
 */
package com.synolor.common.network.bean.gf;

import com.synolor.framework.network.bean.IGsonBean;

/**
 * 学生总积分
 */
public class TotalStudentPointResp implements IGsonBean {
    /**
     * 总积分，文本
     */
    private String point;

    public String getPoint() {
        return point;
    }

    public void setPoint(String point) {
        this.point = point;
    }
}
