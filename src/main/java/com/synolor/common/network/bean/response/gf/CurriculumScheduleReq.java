/*
 * Request body with two text dates. Nothing here checks their format or that startDate comes
 * before endDate, so the caller is responsible for both.
 */
package com.synolor.common.network.bean.response.gf;

import com.synolor.framework.network.bean.IGsonBean;

import java.io.Serializable;

/**
 * 课表请求：起止日期（yyyy-MM-dd）
 */
public class CurriculumScheduleReq implements IGsonBean, Serializable {
    private String startDate;
    private String endDate;

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }
}
