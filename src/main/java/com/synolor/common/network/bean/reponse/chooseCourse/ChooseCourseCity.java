/*
 * Serializable Gson bean for one city, set and read without checks, so it can be passed between
 * components as one object.
 */
package com.synolor.common.network.bean.reponse.chooseCourse;

import com.synolor.framework.network.bean.IGsonBean;

import java.io.Serializable;

/**
 * 选课城市：城市 id 与名称，以及所属省份名
 */
public class ChooseCourseCity implements IGsonBean, Serializable {
    /**
     * A primitive int, unlike the String id in OrgCity; a missing key reads as 0.
     */
    private int cityId;
    private String cityName;
    private String provinceName;
    /**
     * 城市所属分校 id
     */
    private String branchId;

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getBranchId() {
        return branchId;
    }

    public void setBranchId(String branchId) {
        this.branchId = branchId;
    }
}
