/*
 * Holds one day cell of a learning calendar: date and day strings, flags for today, before today,
 * after today and selected, a has-course flag and that day's course list. It has the same fields
 * as CurriculumScheduleInfo minus isPrev and isNext, and unlike that class it does not implement
 * Serializable.
 */
package com.synolor.common.network.bean.gf;

import com.synolor.common.network.bean.response.gf.OfflineCourseResp;
import com.synolor.framework.network.bean.IGsonBean;

import java.util.List;

public class LearnCalendarItemBean implements IGsonBean {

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
     * Returns the held list without copying; null until set.
     */
    public List<OfflineCourseResp> getCurrentCourseList() {
        return currentCourseList;
    }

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
     * hasCourse is set independently of currentCourseList, so a true flag alongside an empty or
     * null list is possible unless the filling code keeps them aligned.
     */
    public boolean isHasCourse() {
        return hasCourse;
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

    public void setToday(boolean today) {
        isToday = today;
    }
}
