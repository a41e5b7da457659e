/*
 * Carries a query for an online course: the course id plus two int values, current and size, which
 * are both 0 until set and are not range-checked.
 */
package com.synolor.common.network.bean.request.gf;

import com.synolor.framework.network.bean.IGsonBean;

public class OnlineCourseReq implements IGsonBean {
    private String courseId;
    private int current;
    private int size;

    public String getCourseId() {
        return courseId;
    }

    public int getCurrent() {
        return current;
    }

    public int getSize() {
        return size;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
