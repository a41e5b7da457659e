/*
 * Carries a read record made of a date string, a student id and a read flag, with plain accessors.
 */
package com.synolor.common.network.bean.gf;

import com.synolor.framework.network.bean.IGsonBean;

public class WordbankReadBean implements IGsonBean {

    private String date;
    private String studentId;
    private boolean isRead;

    public String getDate() {
        return date;
    }

    public String getStudentId() {
        return studentId;
    }

    public boolean isRead() {
        return isRead;
    }

    public void setDate(String date) {
        this.date = date;
    }

    /**
     * The parameter is named read, so the bare assignment reaches the field isRead without needing
     * this.
     */
    public void setRead(boolean read) {
        isRead = read;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }
}
