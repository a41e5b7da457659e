/*
 * Single int field, so a reply without pointNum reads as 0 points rather than null.
 */
package com.synolor.common.network.bean.response.xpet;

import com.synolor.framework.network.bean.IGsonBean;

/**
 * 领取奖励的结果：本次获得的积分
 */
public class RewardPointV2 implements IGsonBean {
    private int pointNum;

    public int getPointNum() {
        return pointNum;
    }

    public void setPointNum(int pointNum) {
        this.pointNum = pointNum;
    }
}
