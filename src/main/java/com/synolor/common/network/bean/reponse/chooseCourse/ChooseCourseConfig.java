/*
 * Gson-mapped course-selection config. It holds a branch and city, a remaining-times count, an
 * h5Token, a set of page URLs and a grade list. The page URLs cover ordering, refunds, course and
 * class changes, campaigns, coupons and re-enrolment. Each field is private, with plain accessors
 * and no checks, so absent JSON fields stay null. Of the page URLs, choseCourseNewPageUrl and
 * studiousPageUrl have getters but no setters, so only Gson fills them.
 */
package com.synolor.common.network.bean.reponse.chooseCourse;

import com.google.gson.annotations.SerializedName;
import com.synolor.common.network.bean.reponse.user.Grade;
import com.synolor.framework.marker.Marker;

import java.util.ArrayList;

public class ChooseCourseConfig implements Marker {

    @SerializedName("branchId")
    private String branchId;
    /**
     * A primitive int, so a missing field reads as 0 and can't be told apart from an explicit
     * zero.
     */
    @SerializedName("remainTimes")
    private int remainTimes;
    @SerializedName("cityName")
    private String cityName;
    /**
     * Boxed, so a missing cityId stays null; unboxing it into an int throws a NullPointerException
     * in that case.
     */
    @SerializedName("cityId")
    private Integer cityId;
    /**
     * The token is kept exactly as the reply sent it; nothing here checks or refreshes it.
     */
    @SerializedName("h5Token")
    private String h5Token;
    @SerializedName("orderHadPayPageUrl")
    private String orderHadPayPageUrl;
    @SerializedName("changeCoursePageUrl")
    private String changeCoursePageUrl;
    @SerializedName("orderRefundPageUrl")
    private String orderRefundPageUrl;
    @SerializedName("choseCoursePageUrl")
    private String choseCoursePageUrl;
    /**
     * A separate key from choseCoursePageUrl; both may be present, and neither falls back to the
     * other.
     */
    @SerializedName("choseCourseNewPageUrl")
    private String choseCourseNewPageUrl;
    @SerializedName("studiousPageUrl")
    private String studiousPageUrl;
    @SerializedName("lecturePageUrl")
    private String lecturePageUrl;
    @SerializedName("changeClassPageUrl")
    private String changeClassPageUrl;
    @SerializedName("orderNeedPayPageUrl")
    private String orderNeedPayPageUrl;
    @SerializedName("campaignPageUrl")
    private String campaignPageUrl;
    @SerializedName("courseOrderPageUrl")
    private String courseOrderPageUrl;
    @SerializedName("orderGroupPageUrl")
    private String orderGroupPageUrl;
    @SerializedName("reEnrollPageUrl")
    private String reEnrollPageUrl;
    @SerializedName("couponPageUrl")
    private String couponPageUrl;

    /**
     * Stays null when the reply lacks it; unlike the list getters in SelectionList, getGradeList
     * does not swap null for an empty list.
     */
    @SerializedName("gradeList")
    private ArrayList<Grade> gradeList;

    public String getBranchId() {
        return branchId;
    }

    public String getCampaignPageUrl() {
        return campaignPageUrl;
    }

    public String getChangeClassPageUrl() {
        return changeClassPageUrl;
    }

    public String getChangeCoursePageUrl() {
        return changeCoursePageUrl;
    }

    public String getChoseCoursePageUrl() {
        return choseCoursePageUrl;
    }

    public String getChoseCourseNewPageUrl() {
        return choseCourseNewPageUrl;
    }

    public String getStudiousPageUrl() {
        return studiousPageUrl;
    }

    /**
     * Returns the boxed value, null when the reply had no cityId.
     */
    public Integer getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCouponPageUrl() {
        return couponPageUrl;
    }

    public String getCourseOrderPageUrl() {
        return courseOrderPageUrl;
    }

    /**
     * Returns the list held in the field, so changes made by a caller alter this config.
     */
    public ArrayList<Grade> getGradeList() {
        return gradeList;
    }

    public String getH5Token() {
        return h5Token;
    }

    public String getLecturePageUrl() {
        return lecturePageUrl;
    }

    public String getOrderGroupPageUrl() {
        return orderGroupPageUrl;
    }

    public String getOrderHadPayPageUrl() {
        return orderHadPayPageUrl;
    }

    public String getOrderNeedPayPageUrl() {
        return orderNeedPayPageUrl;
    }

    public String getOrderRefundPageUrl() {
        return orderRefundPageUrl;
    }

    public String getReEnrollPageUrl() {
        return reEnrollPageUrl;
    }

    /**
     * Returns 0 when the reply had no remainTimes.
     */
    public int getRemainTimes() {
        return remainTimes;
    }

    public void setBranchId(String branchId) {
        this.branchId = branchId;
    }

    public void setCampaignPageUrl(String campaignPageUrl) {
        this.campaignPageUrl = campaignPageUrl;
    }

    public void setChangeClassPageUrl(String changeClassPageUrl) {
        this.changeClassPageUrl = changeClassPageUrl;
    }

    public void setChangeCoursePageUrl(String changeCoursePageUrl) {
        this.changeCoursePageUrl = changeCoursePageUrl;
    }

    public void setChoseCoursePageUrl(String choseCoursePageUrl) {
        this.choseCoursePageUrl = choseCoursePageUrl;
    }

    public void setCityId(Integer cityId) {
        this.cityId = cityId;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setCouponPageUrl(String couponPageUrl) {
        this.couponPageUrl = couponPageUrl;
    }

    public void setCourseOrderPageUrl(String courseOrderPageUrl) {
        this.courseOrderPageUrl = courseOrderPageUrl;
    }

    public void setGradeList(ArrayList<Grade> gradeList) {
        this.gradeList = gradeList;
    }

    public void setH5Token(String h5Token) {
        this.h5Token = h5Token;
    }

    public void setLecturePageUrl(String lecturePageUrl) {
        this.lecturePageUrl = lecturePageUrl;
    }

    public void setOrderGroupPageUrl(String orderGroupPageUrl) {
        this.orderGroupPageUrl = orderGroupPageUrl;
    }

    public void setOrderHadPayPageUrl(String orderHadPayPageUrl) {
        this.orderHadPayPageUrl = orderHadPayPageUrl;
    }

    public void setOrderNeedPayPageUrl(String orderNeedPayPageUrl) {
        this.orderNeedPayPageUrl = orderNeedPayPageUrl;
    }

    public void setOrderRefundPageUrl(String orderRefundPageUrl) {
        this.orderRefundPageUrl = orderRefundPageUrl;
    }

    public void setReEnrollPageUrl(String reEnrollPageUrl) {
        this.reEnrollPageUrl = reEnrollPageUrl;
    }

    public void setRemainTimes(int remainTimes) {
        this.remainTimes = remainTimes;
    }
}
