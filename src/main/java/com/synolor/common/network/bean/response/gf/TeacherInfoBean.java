/*
 * Three-field teacher bean with getter and setter pairs; all values are text and stay null when
 * missing from the reply.
 */
package com.synolor.common.network.bean.response.gf;

import com.synolor.framework.network.bean.IGsonBean;

import java.io.Serializable;

/**
 * 线下课的老师信息 (OfflineCourseResp.teacherInfo). Serializable, since OfflineCourseResp travels in
 * intents as a Serializable extra.
 */
public class TeacherInfoBean implements IGsonBean, Serializable {
    /**
     * 老师名称
     */
    private String name;
    /**
     * 老师头像
     */
    private String picUrl;
    /**
     * 性别，"0" 为女
     */
    private String sex;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    /**
     * Text, not a number. Compare with "0".equals(sex), which returns false rather than throwing
     * when sex is null.
     */
    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }
}
