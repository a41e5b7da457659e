/*
 * Builds the request for viewing a material file, identified by an app token plus three ids: the
 * mini-class course, its resource and a textbook content resource. Each field is an independent
 * String that starts null and is set one at a time, and the class neither requires nor checks any
 * of them.
 */
package com.synolor.common.network.bean.request.gf;

import com.synolor.framework.network.bean.IGsonBean;

/**
 * 查看文件接口
 */

public class MaterialFileUrlReq implements IGsonBean {
    private String appToken;
    private String miniClassCourseId;
    private String miniClassCourseResourceId;
    private String textbookContentResourceId;

    public String getAppToken() {
        return appToken;
    }

    public String getMiniClassCourseId() {
        return miniClassCourseId;
    }

    public String getMiniClassCourseResourceId() {
        return miniClassCourseResourceId;
    }

    public String getTextbookContentResourceId() {
        return textbookContentResourceId;
    }

    public void setAppToken(String appToken) {
        this.appToken = appToken;
    }

    public void setMiniClassCourseId(String miniClassCourseId) {
        this.miniClassCourseId = miniClassCourseId;
    }

    public void setMiniClassCourseResourceId(String miniClassCourseResourceId) {
        this.miniClassCourseResourceId = miniClassCourseResourceId;
    }

    public void setTextbookContentResourceId(String textbookContentResourceId) {
        this.textbookContentResourceId = textbookContentResourceId;
    }
}
