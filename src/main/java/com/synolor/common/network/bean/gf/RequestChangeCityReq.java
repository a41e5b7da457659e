/*
 * Gson bean for the request that saves a chosen city, grade and organisation. Every field is a
 * String passed through unchanged, so the caller must fill all of them before sending; nothing is
 * derived or checked here.
 */
package com.synolor.common.network.bean.gf;

import com.synolor.framework.network.bean.IGsonBean;

/**
 * 保存切换城市的请求：城市、地区名、年级与机构
 */
public class RequestChangeCityReq implements IGsonBean {
    /**
     * Same String type as the id, name and regionDisplayName of OrgCity, so those values can be
     * copied across directly.
     */
    private String cityId;
    private String cityName;
    private String regionDisplayName;
    /**
     * Kept beside gradeName; set both from the same grade so the id and the shown name match.
     */
    private String bossGradeId;
    private String gradeName;
    /**
     * 城市下第一个机构的 bossId；没有时为空串
     */
    private String branchId;

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getRegionDisplayName() {
        return regionDisplayName;
    }

    public void setRegionDisplayName(String regionDisplayName) {
        this.regionDisplayName = regionDisplayName;
    }

    public String getBossGradeId() {
        return bossGradeId;
    }

    public void setBossGradeId(String bossGradeId) {
        this.bossGradeId = bossGradeId;
    }

    public String getGradeName() {
        // Returned as stored; no lookup from bossGradeId is made here.
        return gradeName;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    public String getBranchId() {
        return branchId;
    }

    public void setBranchId(String branchId) {
        this.branchId = branchId;
    }
}
