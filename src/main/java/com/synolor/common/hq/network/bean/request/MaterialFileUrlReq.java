/*
 * Carries four string identifiers as a request body: an app token, a course id, a course resource
 * id and a textbook content resource id. Each field is only stored and returned, with no checks.
 */
package com.synolor.common.hq.network.bean.request;

import com.synolor.framework.network.bean.IGsonBean;

public class MaterialFileUrlReq implements IGsonBean {

    /**
     * appToken : curriculum-teaching
     * miniClassCourseId : 909a7853-5623-4a98-a2d0-9fb21f426eca
     * miniClassCourseResourceId : bfc65342-c9c6-4da8-8657-8d55d7c28f8d
     * textbookContentResourceId:196dbe33-ea63-408c-ab45-ee0e7a7a8be6
     */

    private String appToken;
    /**
     * A field that is never set stays null. With Gson's default settings, a null field is left out
     * of the serialized JSON rather than sent as null.
     */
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
