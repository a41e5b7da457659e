/*
 * Pairs a points item id with its point value; both are plain ints, so either reads 0 when the
 * response omits it.
 */
package com.synolor.common.network.bean.reponse.xpet;

import com.synolor.framework.network.bean.IGsonBean;

/**
 * 积分体系中的一项：积分项 id 与对应积分
 */
public class XpointNumInfo implements IGsonBean {
    private int id;
    private int point;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getPoint() {
        return point;
    }

    public void setPoint(int point) {
        this.point = point;
    }
}
