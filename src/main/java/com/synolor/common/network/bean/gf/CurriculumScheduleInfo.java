/*
 * Describes one cell of a timetable calendar: a date and a day string, flags placing the day
 * against today and the shown month, a selected flag, a has-course flag and that date's courses.
 * It implements Serializable as well as IGsonBean, so whole instances can go through Java
 * serialization, which then only succeeds if the OfflineCourseResp elements held in
 * currentCourseList are serializable too.
 */
package com.synolor.common.network.bean.gf;

import com.synolor.common.network.bean.response.gf.OfflineCourseResp;
import com.synolor.framework.network.bean.IGsonBean;

import java.io.Serializable;
import java.util.List;

/**
 * 课程表每日数据对象
 */
public class CurriculumScheduleInfo implements IGsonBean, Serializable {
    /**
     * 日期
     */
    private String date;
    /**
     * 日期
     */
    private String day;
    /**
     * 是否是今天
     */
    private boolean isToday;

    /**
     * 是否是上一月
     */
    private boolean isPrev;
    /**
     * 是否是下一月
     */
    private boolean isNext;

    /**
     * 是否是在今天之前
     */
    private boolean isBefore;
    /**
     * 是否是在今天之后
     */
    private boolean isAfter;
    /**
     * 是否选中这天
     */
    private boolean checked;

    /**
     * 	是否有课程
     */
    private boolean hasCourse;

    /**
     * 当前日期课程对象集合
     */
    private List<OfflineCourseResp> currentCourseList;

    /**
     * Returns the stored list itself rather than a copy, so changes a caller makes show up in this
     * object; it is null until setCurrentCourseList is called.
     */
    public List<OfflineCourseResp> getCurrentCourseList() {
        return currentCourseList;
    }

    /**
     * 获取日期
     */
    public String getDate() {
        return date;
    }

    public String getDay() {
        return day;
    }

    public boolean isAfter() {
        return isAfter;
    }

    public boolean isBefore() {
        return isBefore;
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * hasCourse is stored on its own and not derived from currentCourseList, so the code that
     * fills this object has to keep the two in step.
     */
    public boolean isHasCourse() {
        return hasCourse;
    }

    public boolean isNext() {
        return isNext;
    }

    public boolean isPrev() {
        return isPrev;
    }

    public boolean isToday() {
        return isToday;
    }

    public void setAfter(boolean after) {
        isAfter = after;
    }

    public void setBefore(boolean before) {
        isBefore = before;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setCurrentCourseList(List<OfflineCourseResp> currentCourseList) {
        this.currentCourseList = currentCourseList;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public void setHasCourse(boolean hasCourse) {
        this.hasCourse = hasCourse;
    }

    public void setNext(boolean next) {
        isNext = next;
    }

    public void setPrev(boolean prev) {
        isPrev = prev;
    }

    public void setToday(boolean today) {
        isToday = today;
    }
}
