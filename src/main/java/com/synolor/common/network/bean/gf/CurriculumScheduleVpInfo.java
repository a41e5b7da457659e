/*
 * Groups the CurriculumScheduleInfo day cells of one month under a year-and-month label, a
 * position index and an isThisMoth flag, as one unit of timetable data.
 */
package com.synolor.common.network.bean.gf;

import com.synolor.framework.network.bean.IGsonBean;

import java.util.List;

/**
 * 课程表VP对象
 */
public class CurriculumScheduleVpInfo implements IGsonBean {
    /**
     * 是否是这个月
     */
    private boolean isThisMoth;
    /**
     * 当前位置
     */
    private int pos;
    /**
     * 这一年这一月
     */
    private String yearAndMonth;
    /**
     * 集合数据
     */
    private List<CurriculumScheduleInfo> dataList;

    /**
     * Returns the held list without copying; null until setDataList is called.
     */
    public List<CurriculumScheduleInfo> getDataList() {
        return dataList;
    }

    /**
     * pos is 0 when never set.
     */
    public int getPos() {
        return pos;
    }

    public String getYearAndMonth() {
        return yearAndMonth;
    }

    public boolean isThisMoth() {
        return isThisMoth;
    }

    public void setDataList(List<CurriculumScheduleInfo> dataList) {
        this.dataList = dataList;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public void setThisMoth(boolean thisMoth) {
        isThisMoth = thisMoth;
    }

    public void setYearAndMonth(String yearAndMonth) {
        this.yearAndMonth = yearAndMonth;
    }
}
