/*
 * Top of the three-level online-course tree. One lecture carries its schedule, its class and a
 * list of CourseContentChildResp, each of which lists CourseContentSecondChildResp items. Schedule
 * values are kept as text exactly as sent, so any time comparison needs parsing by the caller.
 */
package com.synolor.common.network.bean.response.gf;

import com.synolor.framework.network.bean.IGsonBean;

import java.io.Serializable;
import java.util.List;

/**
 * 线上课一讲：上课时间、班级与下级节点
 */
public class OnlineCourseDetailResp implements IGsonBean, Serializable {
    private String name;
    private String courseNum;
    /**
     * courseDate, courseTime and courseEndTime are separate strings with no parsing here, and
     * nothing checks that courseEndTime comes after courseTime.
     */
    private String courseDate;
    private String courseTime;
    private String courseEndTime;
    /**
     * 1 为调课到其他班级
     */
    private int isChange;
    private String miniClassId;
    private String miniClassName;
    /**
     * Text, like the completeStatus of the lower levels; nothing here derives it from the
     * children.
     */
    private String completeStatus;
    private String progressId;
    /**
     * Null when the reply has no list. A tree walk starts here and goes down through
     * CourseContentChildResp.getChildrenList.
     */
    private List<CourseContentChildResp> childrenList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCourseNum() {
        return courseNum;
    }

    public void setCourseNum(String courseNum) {
        this.courseNum = courseNum;
    }

    public String getCourseDate() {
        return courseDate;
    }

    public void setCourseDate(String courseDate) {
        this.courseDate = courseDate;
    }

    public String getCourseTime() {
        return courseTime;
    }

    public void setCourseTime(String courseTime) {
        this.courseTime = courseTime;
    }

    public String getCourseEndTime() {
        return courseEndTime;
    }

    public void setCourseEndTime(String courseEndTime) {
        this.courseEndTime = courseEndTime;
    }

    /**
     * An int, so a reply without the key gives 0, which reads the same as no change; only 1 has a
     * meaning defined here.
     */
    public int getIsChange() {
        return isChange;
    }

    public void setIsChange(int isChange) {
        this.isChange = isChange;
    }

    public String getMiniClassId() {
        return miniClassId;
    }

    public void setMiniClassId(String miniClassId) {
        this.miniClassId = miniClassId;
    }

    public String getMiniClassName() {
        return miniClassName;
    }

    public void setMiniClassName(String miniClassName) {
        this.miniClassName = miniClassName;
    }

    public String getCompleteStatus() {
        return completeStatus;
    }

    public void setCompleteStatus(String completeStatus) {
        this.completeStatus = completeStatus;
    }

    public String getProgressId() {
        return progressId;
    }

    public void setProgressId(String progressId) {
        this.progressId = progressId;
    }

    public List<CourseContentChildResp> getChildrenList() {
        return childrenList;
    }

    public void setChildrenList(List<CourseContentChildResp> childrenList) {
        this.childrenList = childrenList;
    }
}
