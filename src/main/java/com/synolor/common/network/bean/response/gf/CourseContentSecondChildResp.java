/*
 * Lower levels of the online-course tree. childrenList makes the type recursive, so a practice
 * item can carry its questions as instances of the same class. Every number-like field (type,
 * durations, status, rule) is a String, so callers compare text such as "3" and parse durations
 * themselves.
 */
package com.synolor.common.network.bean.response.gf;

import com.synolor.framework.network.bean.IGsonBean;

import java.io.Serializable;
import java.util.List;

/**
 * 线上课第三级内容（视频、练习、pdf）。type "3" 视频，"4" 练习，"6" pdf。
 */
public class CourseContentSecondChildResp implements IGsonBean, Serializable {
    private String courseContentId;
    private String courseId;
    private String eventId;
    private String name;
    /**
     * Compare with string equality: "3" is not the number 3, and no meaning is defined here for
     * any value other than 3, 4 and 6.
     */
    private String type;
    private String url;
    /**
     * 视频时长（秒），文本
     */
    private String videoDuration;
    /**
     * 已学时长（秒），文本
     */
    private String learnedDuration;
    /**
     * 完成状态，"1" 为已完成
     */
    private String completeStatus;
    /**
     * Text id of the learning-progress record; null when the reply has none.
     */
    private String progressId;
    /**
     * 开放规则："1" 课前开放，"2" 课后开放
     */
    private String openTimeRule;
    /**
     * Stored independently of openTimeRule: nothing here derives one from the other, so both come
     * from the reply as they are.
     */
    private boolean isOpen;
    /**
     * 下一级内容（如练习下的题目），与本级同一结构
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

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Progress as a share needs both texts parsed. For example, a videoDuration of "600" and a
     * learnedDuration of "150" give 150 / 600 = 25 %. Handle null or empty text before parsing.
     */
    public String getVideoDuration() {
        return videoDuration;
    }

    public void setVideoDuration(String videoDuration) {
        this.videoDuration = videoDuration;
    }

    public String getLearnedDuration() {
        return learnedDuration;
    }

    public void setLearnedDuration(String learnedDuration) {
        this.learnedDuration = learnedDuration;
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

    public String getOpenTimeRule() {
        return openTimeRule;
    }

    public void setOpenTimeRule(String openTimeRule) {
        this.openTimeRule = openTimeRule;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean isOpen) {
        this.isOpen = isOpen;
    }

    /**
     * Null or empty at a leaf; a recursive walk should stop at either, since every level has the
     * same shape.
     */
    public List<CourseContentSecondChildResp> getChildrenList() {
        return childrenList;
    }

    public void setChildrenList(List<CourseContentSecondChildResp> childrenList) {
        this.childrenList = childrenList;
    }
}
