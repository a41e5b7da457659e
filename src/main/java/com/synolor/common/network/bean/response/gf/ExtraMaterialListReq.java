/*
 * Request body naming a class course and a textbook resource by id; both are text.
 */
package com.synolor.common.network.bean.response.gf;

import com.synolor.framework.network.bean.IGsonBean;

import java.io.Serializable;

/**
 * 拓展资料列表请求
 */
public class ExtraMaterialListReq implements IGsonBean, Serializable {
    /**
     * Neither id has a default; set both through the setters before sending, or they stay null.
     */
    private String miniClassCourseId;
    private String textbookContentResourceId;

    public String getMiniClassCourseId() {
        return miniClassCourseId;
    }

    public void setMiniClassCourseId(String miniClassCourseId) {
        this.miniClassCourseId = miniClassCourseId;
    }

    public String getTextbookContentResourceId() {
        return textbookContentResourceId;
    }

    public void setTextbookContentResourceId(String textbookContentResourceId) {
        this.textbookContentResourceId = textbookContentResourceId;
    }
}
