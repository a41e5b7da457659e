/*
 * Holds a group name and its list of grades. getGrades creates an empty list on first use, so it
 * never returns null. setGrades stores whatever list it is given, including null, and the next
 * getGrades call replaces a null with an empty list.
 */
package com.synolor.common.biz.user.view.grade;

import com.synolor.common.network.bean.reponse.user.Grade;

import java.util.ArrayList;

public class GradeGroup {

    private String name;

    private ArrayList<Grade> grades;

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public ArrayList<Grade> getGrades() {
        if (grades == null) {
            grades = new ArrayList<>();
        }
        return grades;
    }

    public void setGrades(ArrayList<Grade> grades) {
        this.grades = grades;
    }
}
