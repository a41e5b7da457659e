/*
 * Gson bean for a paged request; the caller sets the page, page size, date and student id before
 * sending, and nothing is checked here.
 */
package com.synolor.common.network.bean.gf;

import com.synolor.framework.network.bean.IGsonBean;

/**
 * 按日期查询学生积分流水的请求（分页）
 */
public class StudentFlowListParmas implements IGsonBean {
    /**
     * 页码，从 1 开始
     */
    private int current;
    /**
     * A primitive int, so it is sent as 0 if never set; to ask for page 2 with 20 rows, set
     * current to 2 and pageSize to 20.
     */
    private int pageSize;
    /**
     * 日期；为空时不限
     */
    private String flowTime;
    private String studentId;

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public String getFlowTime() {
        return flowTime;
    }

    public void setFlowTime(String flowTime) {
        this.flowTime = flowTime;
    }

    public String getStudentId() {
        return studentId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }
}
