/*
 * Single-field reply bean: courseId is text and is null when missing. Serializable lets it go
 * through Java serialization.
 */
package com.synolor.common.network.bean.response.gf;

import com.synolor.framework.network.bean.IGsonBean;

import java.io.Serializable;

/**
 * 合同产品下的课程 id
 */
public class CourseIdResp implements IGsonBean, Serializable {
    private String courseId;

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }
}
