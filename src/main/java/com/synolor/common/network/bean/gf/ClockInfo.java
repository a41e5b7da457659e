/*
 * Holds one day's clock-in record: a day label, a today flag, a status string, a sign date and a
 * before-seven flag, each read and written through its own getter and setter with no checks or
 * conversions.
 */
package com.synolor.common.network.bean.gf;

import com.synolor.framework.network.bean.IGsonBean;

/**
 * 打卡对象
 */
public class ClockInfo implements IGsonBean {

    /**
     * 时间天，如今天返回 06-29
     */
    private String day;
    /**
     * 是否今天，如是true
     */
    private boolean isToday;
    /**
     * 打卡状态
     */
    private String status;
    /**
     * 签到日期
     */
    private String signDate;
    /**
     * Like the other boolean here, this defaults to false until setBeforeSeven is called.
     */
    private boolean isBeforeSeven;

    public String getDay() {
        return day;
    }

    public String getSignDate() {
        return signDate;
    }

    public String getStatus() {
        return status;
    }

    public boolean isBeforeSeven() {
        return isBeforeSeven;
    }

    public boolean isToday() {
        return isToday;
    }

    public void setBeforeSeven(boolean beforeSeven) {
        isBeforeSeven = beforeSeven;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public void setSignDate(String signDate) {
        this.signDate = signDate;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setToday(boolean today) {
        isToday = today;
    }

    /**
     * Prints only day, status and signDate, so isToday and isBeforeSeven never appear in this
     * string.
     */
    @Override
    public String toString() {
        return "ClockInfo{" +
                "day='" + day + '\'' +
                ", status='" + status + '\'' +
                ", signDate='" + signDate + '\'' +
                '}';
    }
}
