/*
 * Middle level of the three-level online-course tree. OnlineCourseDetailResp holds a list of
 * these, and each one holds CourseContentSecondChildResp items, which can nest further. Fields are
 * plain values with getter and setter pairs.
 */
package com.synolor.common.network.bean.response.gf;

import com.synolor.framework.network.bean.IGsonBean;

import java.io.Serializable;
import java.util.List;

/**
 * 线上课第二级节点，childrenList 为其中的内容
 */
public class CourseContentChildResp implements IGsonBean, Serializable {
    private String courseContentId;
    private String courseId;
    private String name;
    /**
     * Kept as text, and no values are defined for it here, so compare it with string equality.
     */
    private String completeStatus;
    /**
     * 是否为上次学到的节点
     */
    private boolean isLastLearned;
    /**
     * Null when the reply has no list; check for null before iterating.
     */
    private List<CourseContentSecondChildResp> childrenList;

    public String getCourseContentId() {
        return courseContentId;
    }

    public void setCourseContentId(String courseContentId) {
        this.courseContentId = courseContentId;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCompleteStatus() {
        return completeStatus;
    }

    public void setCompleteStatus(String completeStatus) {
        this.completeStatus = completeStatus;
    }

    public boolean isLastLearned() {
        return isLastLearned;
    }

    /**
     * The setter is named setLastLearned, while the field keeps its is prefix.
     */
    public void setLastLearned(boolean isLastLearned) {
        this.isLastLearned = isLastLearned;
    }

    public List<CourseContentSecondChildResp> getChildrenList() {
        return childrenList;
    }

    public void setChildrenList(List<CourseContentSecondChildResp> childrenList) {
        this.childrenList = childrenList;
    }
}
