/*
 * Holds the details of a scheduled class session: the contract product, mini-class and mini-class
 * course ids, the course date, start and end times, and a course number. Every field, including
 * the date, the times and the course number, is a String that is never parsed or compared here, so
 * callers must interpret the formats themselves. Since all fields are Strings, Serializable lets
 * instances be written with Java serialization as they are.
 */
package com.synolor.common.network.bean.request.gf;

import com.synolor.framework.network.bean.IGsonBean;

import java.io.Serializable;

public class NextTimeResp implements IGsonBean, Serializable {
    private String contractProductId;
    private String courseDate;
    private String courseEndTime;
    /**
     * Although it reads like a count, it is a String, so any numeric use needs parsing first.
     */
    private String courseNum;
    private String courseTime;
    private String miniClassCourseId;
    private String miniClassId;

    public String getContractProductId() {
        return contractProductId;
    }

    public String getCourseDate() {
        return courseDate;
    }

    public String getCourseEndTime() {
        return courseEndTime;
    }

    public String getCourseNum() {
        return courseNum;
    }

    public String getCourseTime() {
        return courseTime;
    }

    public String getMiniClassCourseId() {
        return miniClassCourseId;
    }

    public String getMiniClassId() {
        return miniClassId;
    }

    public void setContractProductId(String contractProductId) {
        this.contractProductId = contractProductId;
    }

    public void setCourseDate(String courseDate) {
        this.courseDate = courseDate;
    }

    public void setCourseEndTime(String courseEndTime) {
        this.courseEndTime = courseEndTime;
    }

    public void setCourseNum(String courseNum) {
        this.courseNum = courseNum;
    }

    public void setCourseTime(String courseTime) {
        this.courseTime = courseTime;
    }

    public void setMiniClassCourseId(String miniClassCourseId) {
        this.miniClassCourseId = miniClassCourseId;
    }

    public void setMiniClassId(String miniClassId) {
        this.miniClassId = miniClassId;
    }
}
