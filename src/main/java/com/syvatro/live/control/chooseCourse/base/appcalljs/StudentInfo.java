/*
 * Holds a student's identity, gender, school and grade as Gson-bound strings, nested in
 * ChooseCourseAppDataTl under studentInfo; its getters and setters only read and write the fields.
 */
package com.syvatro.live.control.chooseCourse.base.appcalljs;

import com.google.gson.annotations.SerializedName;
import com.synolor.framework.network.bean.IGsonBean;

/**
 * Every field is a String, so a JSON number such as a grade id of 3 is read by Gson as the text
 * "3" and must be compared as a string; keys absent from the JSON leave their fields null.
 */
public class StudentInfo implements IGsonBean {
    @SerializedName("studentId")
    private String studentId;//学生ID
    @SerializedName("studentName")
    private String studentName;//学生姓名
    @SerializedName("gender")
    private String gender;//性别
    @SerializedName("school")
    private String school;//学校
    @SerializedName("gradeId")
    private String gradeId;//年级ID
    @SerializedName("gradeName")
    private String gradeName;//年级名称
    @SerializedName("xhBossId")
    private String xhBossId;
    @SerializedName("ssBossId")
    private String ssBossId;
    /**
     * This key ends in "ID" with a capital D, while the two keys before it end in "Id"; Gson
     * matches keys by exact case, so the JSON must use this spelling.
     */
    @SerializedName("pyBossID")
    private String pyBossID;

    /**
     * These accessors check and copy nothing, and Gson sets the fields by reflection without
     * calling them, so logic placed here does not run during parsing.
     */
    public String getGender() {
        return gender;
    }

    public String getGradeId() {
        return gradeId;
    }

    public String getGradeName() {
        return gradeName;
    }

    public String getPyBossID() {
        return pyBossID;
    }

    public String getSchool() {
        return school;
    }

    public String getSsBossId() {
        return ssBossId;
    }

    public String getStudentId() {
        return studentId;
    }

    public String getStudentName() {
        return studentName;
    }

    public String getXhBossId() {
        return xhBossId;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setGradeId(String gradeId) {
        this.gradeId = gradeId;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    public void setPyBossID(String pyBossID) {
        this.pyBossID = pyBossID;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public void setSsBossId(String ssBossId) {
        this.ssBossId = ssBossId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public void setXhBossId(String xhBossId) {
        this.xhBossId = xhBossId;
    }
}
