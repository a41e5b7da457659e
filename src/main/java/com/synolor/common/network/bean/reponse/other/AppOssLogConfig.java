/*
 * Carries the student id array from a config response; the array stays null when the response
 * leaves that field out.
 */
package com.synolor.common.network.bean.reponse.other;

import com.synolor.framework.network.bean.IGsonBean;

/**
 * OSS 日志上传配置：需要上传日志的学生 id
 */
public class AppOssLogConfig implements IGsonBean {
    private String[] studentIds;

    public String[] getStudentIds() {
        return studentIds;
    }

    public void setStudentIds(String[] studentIds) {
        this.studentIds = studentIds;
    }
}
