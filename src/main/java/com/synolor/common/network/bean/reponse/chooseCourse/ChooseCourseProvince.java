/*
 * Gson bean for one province and its cities; the city list getter never returns null.
 */
package com.synolor.common.network.bean.reponse.chooseCourse;

import com.synolor.framework.network.bean.IGsonBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 选课的省份及其下的城市
 */
public class ChooseCourseProvince implements IGsonBean, Serializable {
    private String provinceName;
    private List<ChooseCourseCity> cityList;

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    /**
     * Never null: a missing list reads as empty, as callers check isEmpty() and get(0) directly.
     */
    public List<ChooseCourseCity> getCityList() {
        // The created list is kept in the field, so items a caller adds to the returned list stay
        // in this bean.
        if (cityList == null) {
            cityList = new ArrayList<>();
        }
        return cityList;
    }

    public void setCityList(List<ChooseCourseCity> cityList) {
        this.cityList = cityList;
    }
}
