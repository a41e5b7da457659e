/*
 * Request naming one course and a parent id, both set through setters before sending; a value
 * never set stays null. Because its fields are Strings, Java serialization can write it as is.
 */
package com.synolor.common.network.bean.request.gf;

import com.synolor.framework.network.bean.IGsonBean;

import java.io.Serializable;

/**
 * 线上课课节详情请求
 */
public class OnlineCourseDetailReq implements IGsonBean, Serializable {
    private String courseId;
    private String parentId;

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }
}
