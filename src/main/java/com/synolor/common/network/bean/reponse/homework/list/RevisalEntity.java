/*
 * Identifies one student's lesson by id strings and carries a map of String arrays keyed by
 * integer, all set and read through plain accessors and mapped by Gson.
 */
package com.synolor.common.network.bean.reponse.homework.list;

import com.google.gson.annotations.SerializedName;
import com.synolor.framework.marker.Marker;

import java.util.HashMap;

public class RevisalEntity implements Marker {

    @SerializedName("student_id")
    private String studentId;

    @SerializedName("lesson_id")
    private String lessonId;
    @SerializedName("titles")
    private HashMap<Integer, String[]> titles;

    public String getLessonId() {
        return lessonId;
    }

    public String getStudentId() {
        return studentId;
    }

    /**
     * Unlike the similar getter in AnswersheetBean, this returns null when the map was never set
     * or was absent from JSON, so callers must check before use.
     */
    public HashMap<Integer, String[]> getTitles() {
        return titles;
    }

    public void setLessonId(String lessonId) {
        this.lessonId = lessonId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public void setTitles(HashMap<Integer, String[]> titles) {
        this.titles = titles;
    }
}
