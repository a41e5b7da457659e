/*
 * Request bean whose three fields Gson writes under the keys lesson_id, student_id and titles,
 * where titles maps each string key to an array of strings. Getters and setters pass values
 * straight through, so the map and its arrays are shared with the caller rather than copied, and
 * an unset field stays null.
 */
package com.synolor.common.network.bean.reponse.exercise;

import com.google.gson.annotations.SerializedName;
import com.synolor.framework.marker.Marker;

import java.util.Map;

/**
 * description：发送练习的提交
 */
public class CommitEntity implements Marker {

    @SerializedName("lesson_id")
    private String lesson_id;
    @SerializedName("student_id")
    private String student_id;
    @SerializedName("titles")
    private Map<String, String[]> titles;


    public String getLesson_id() {
        return lesson_id;
    }

    public String getStudent_id() {
        return student_id;
    }

    public Map<String, String[]> getTitles() {
        return titles;
    }

    public void setLesson_id(String lesson_id) {
        this.lesson_id = lesson_id;
    }

    public void setStudent_id(String student_id) {
        this.student_id = student_id;
    }

    public void setTitles(Map<String, String[]> titles) {
        this.titles = titles;
    }
}
