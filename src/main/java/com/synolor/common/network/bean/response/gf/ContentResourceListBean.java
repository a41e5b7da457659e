/*
 * Holds one resource entry as plain mutable state in twenty-two private fields. Each field is read
 * through a getter and replaced through a setter that assigns the argument unchanged, with no
 * validation, copying or derived values. It implements IGsonBean and Serializable, and every field
 * is a String, int or boolean with none marked transient, so the whole entry goes through Java
 * serialization. Unset fields stay at Java defaults: null for the Strings, 0 for courseNum,
 * fileSize and sort, and false for isCurrent, openFlag and selected.
 */
package com.synolor.common.network.bean.response.gf;

import com.synolor.framework.network.bean.IGsonBean;

import java.io.Serializable;

/**
 * 教材资源
 */
public class ContentResourceListBean implements IGsonBean, Serializable {
    private String courseDate;
    private String courseEndTime;
    /**
     * courseNum is an int here, while OfflineCourseMaterialsResp keeps its courseNum as a String,
     * so copying between them needs Integer.parseInt or String.valueOf and a plan for null or
     * non-numeric text.
     */
    private int courseNum;
    private String courseTime;
    private String eventId;
    private String eventType;
    /**
     * fileSize is an int, so it cannot hold sizes above Integer.MAX_VALUE (2147483647), and this
     * class fixes no unit for it.
     */
    private int fileSize;
    /**
     * The field keeps the is prefix while its accessors are isCurrent() and setCurrent(boolean),
     * so JavaBeans-style introspection reports a property named current, not isCurrent.
     */
    private boolean isCurrent;
    /**
     * learnedDuration is kept as a String, not a number, so any arithmetic on it needs the caller
     * to parse it and handle null.
     */
    private String learnedDuration;
    private String miniClassCourseResourceId;
    private String name;
    /**
     * openFlag (boolean) and openStatus (String) are stored independently, and no code here keeps
     * them consistent with each other.
     */
    private boolean openFlag;
    private String openStatus;
    private boolean selected;
    /**
     * sort is 0 when never set, so if a caller orders by sort, unset entries tie with any entry
     * that really has sort 0.
     */
    private int sort;
    private String textbookContentId;
    private String textbookContentResourceId;
    private String textbookId;
    private String textbookPreviewId;
    private String textbookTestAfterClassExplainId;
    private String type;//类型
    private String url;

    public String getCourseDate() {
        return courseDate;
    }

    public String getCourseEndTime() {
        return courseEndTime;
    }

    public int getCourseNum() {
        return courseNum;
    }

    public String getCourseTime() {
        return courseTime;
    }

    public String getEventId() {
        return eventId;
    }

    public String getEventType() {
        return eventType;
    }

    public int getFileSize() {
        return fileSize;
    }

    public String getLearnedDuration() {
        return learnedDuration;
    }

    public String getMiniClassCourseResourceId() {
        return miniClassCourseResourceId;
    }

    public String getName() {
        return name;
    }

    public String getOpenStatus() {
        return openStatus;
    }

    public int getSort() {
        return sort;
    }

    public String getTextbookContentId() {
        return textbookContentId;
    }

    public String getTextbookContentResourceId() {
        return textbookContentResourceId;
    }

    public String getTextbookId() {
        return textbookId;
    }

    public String getTextbookPreviewId() {
        return textbookPreviewId;
    }

    public String getTextbookTestAfterClassExplainId() {
        return textbookTestAfterClassExplainId;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public boolean isCurrent() {
        return isCurrent;
    }

    public boolean isOpenFlag() {
        return openFlag;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setCourseDate(String courseDate) {
        this.courseDate = courseDate;
    }

    public void setCourseEndTime(String courseEndTime) {
        this.courseEndTime = courseEndTime;
    }

    public void setCourseNum(int courseNum) {
        this.courseNum = courseNum;
    }

    public void setCourseTime(String courseTime) {
        this.courseTime = courseTime;
    }

    /**
     * Takes current, without the is prefix, and writes the isCurrent field; the parameter name
     * differs from the field, so no this. qualifier is needed.
     */
    public void setCurrent(boolean current) {
        isCurrent = current;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public void setFileSize(int fileSize) {
        this.fileSize = fileSize;
    }

    public void setLearnedDuration(String learnedDuration) {
        this.learnedDuration = learnedDuration;
    }

    public void setMiniClassCourseResourceId(String miniClassCourseResourceId) {
        this.miniClassCourseResourceId = miniClassCourseResourceId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOpenFlag(boolean openFlag) {
        this.openFlag = openFlag;
    }

    public void setOpenStatus(String openStatus) {
        this.openStatus = openStatus;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setTextbookContentId(String textbookContentId) {
        this.textbookContentId = textbookContentId;
    }

    public void setTextbookContentResourceId(String textbookContentResourceId) {
        this.textbookContentResourceId = textbookContentResourceId;
    }

    public void setTextbookId(String textbookId) {
        this.textbookId = textbookId;
    }

    public void setTextbookPreviewId(String textbookPreviewId) {
        this.textbookPreviewId = textbookPreviewId;
    }

    public void setTextbookTestAfterClassExplainId(String textbookTestAfterClassExplainId) {
        this.textbookTestAfterClassExplainId = textbookTestAfterClassExplainId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
