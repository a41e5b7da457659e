/*
 * Holds one titled group of grades for a grouped grade list.
 */
package com.synolor.common.biz.user.view.grade;

import com.synolor.common.network.bean.reponse.user.Grade;

import java.util.ArrayList;

public class GradeGroupBean {
    private ArrayList<Grade> gradeList;

    /**
     * Creates an empty list on first access, so callers never get null here, even after
     * setGradeList(null).
     */
    public ArrayList<Grade> getGradeList() {
        if(gradeList == null){
            gradeList = new ArrayList<Grade>();
        }
        return gradeList;
    }

    /**
     * 分组头标题
     */
    private String groupTitle;

    public String getGroupTitle() {
        return groupTitle;
    }

    public void setGradeList(ArrayList<Grade> gradeList) {
        this.gradeList = gradeList;
    }

    public void setGroupTitle(String groupTitle) {
        this.groupTitle = groupTitle;
    }
}
