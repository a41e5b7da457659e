/*
 * Gson bean that records how an H5 page loaded: durations and timestamps for web view creation,
 * page creation, start, finish and hiding the loading indicator, together with the page name, a
 * success flag and the URL. Every field uses a boxed type, so a value that was never set stays
 * null instead of defaulting to zero or false. With Gson's default settings, such null fields are
 * left out of the JSON.
 */
package com.syvatro.live.control.chooseCourse.base;

import com.google.gson.annotations.SerializedName;
import com.synolor.framework.network.bean.IGsonBean;

public class H5LogBean implements IGsonBean {

    /**
     * Each SerializedName matches its field name, so the JSON keys stay fixed even if the fields
     * are renamed.
     */
    @SerializedName("webViewCreateDuration")
    private Long webViewCreateDuration;
    @SerializedName("pageCreateTime")
    private Long pageCreateTime;
    @SerializedName("startTime")
    private Long startTime;
    @SerializedName("finishTime")
    private Long finishTime;
    @SerializedName("hideLoadingTime")
    private Long hideLoadingTime;
    @SerializedName("loadDuration")
    private Long loadDuration;
    @SerializedName("pageName")
    private String pageName;
    @SerializedName("isSuccess")
    private Boolean isSuccess;
    @SerializedName("url")
    private String url;

    public Long getWebViewCreateDuration() {
        return webViewCreateDuration;
    }

    public void setWebViewCreateDuration(Long webViewCreateDuration) {
        this.webViewCreateDuration = webViewCreateDuration;
    }

    public Long getPageCreateTime() {
        return pageCreateTime;
    }

    public void setPageCreateTime(Long pageCreateTime) {
        this.pageCreateTime = pageCreateTime;
    }

    public Long getStartTime() {
        return startTime;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public Long getFinishTime() {
        return finishTime;
    }

    public void setFinishTime(Long finishTime) {
        this.finishTime = finishTime;
    }

    public Long getHideLoadingTime() {
        return hideLoadingTime;
    }

    public void setHideLoadingTime(Long hideLoadingTime) {
        this.hideLoadingTime = hideLoadingTime;
    }

    public Long getLoadDuration() {
        return loadDuration;
    }

    public void setLoadDuration(Long loadDuration) {
        this.loadDuration = loadDuration;
    }

    public String getPageName() {
        return pageName;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    /**
     * The accessors are named getSuccess and setSuccess, but the JSON key stays "isSuccess"
     * through the annotation on the field.
     */
    public Boolean getSuccess() {
        return isSuccess;
    }

    public void setSuccess(Boolean success) {
        isSuccess = success;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
