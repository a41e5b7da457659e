/*
 * Progress report for one piece of course content, filled through setters. Every value, even the
 * duration and the status, is a String, and any value never set stays null. Since all fields are
 * Strings, Java serialization handles the class without extra code.
 */
package com.synolor.common.network.bean.request.gf;

import com.synolor.framework.network.bean.IGsonBean;

import java.io.Serializable;

/**
 * 新增或更新学习进度的请求。progressId 为空时新增，否则更新。
 */
public class UpdateProgressReq implements IGsonBean, Serializable {
    private String progressId;
    private String courseContentId;
    /**
     * 已学时长（秒），文本
     */
    private String learnedDuration;
    /**
     * 完成状态，"1" 为已完成
     */
    private String completeStatus;
    /**
     * 线下课才带
     */
    private String miniClassId;
    /**
     * 线下课才带
     */
    private String studentId;

    public String getProgressId() {
        return progressId;
    }

    public void setProgressId(String progressId) {
        this.progressId = progressId;
    }

    public String getCourseContentId() {
        return courseContentId;
    }

    public void setCourseContentId(String courseContentId) {
        this.courseContentId = courseContentId;
    }

    public String getLearnedDuration() {
        return learnedDuration;
    }

    /**
     * The caller must turn the seconds into text, for example 90 seconds becomes "90"; no
     * conversion happens here.
     */
    public void setLearnedDuration(String learnedDuration) {
        this.learnedDuration = learnedDuration;
    }

    public String getCompleteStatus() {
        return completeStatus;
    }

    public void setCompleteStatus(String completeStatus) {
        this.completeStatus = completeStatus;
    }

    public String getMiniClassId() {
        return miniClassId;
    }

    public void setMiniClassId(String miniClassId) {
        this.miniClassId = miniClassId;
    }

    public String getStudentId() {
        return studentId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }
}
