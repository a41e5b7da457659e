/*
 * Gson-mapped holder for an answer sheet: a map from integer keys to string arrays read from
 * "titles", a list of answer image strings, student and lesson ids, and a live-room flag. The two
 * collection getters create an empty map or list on first read when the field is null and store
 * it, so callers can add to the result directly.
 */
package com.synolor.common.network.bean.response.homework.cover;

import com.google.gson.annotations.SerializedName;
import com.synolor.framework.network.bean.IGsonBean;

import java.util.ArrayList;
import java.util.HashMap;

public class AnswersheetBean implements IGsonBean {

    @SerializedName("titles")
    private HashMap<Integer, String[]> choicetitles;
    @SerializedName("answer_images")
    private ArrayList<String> answerImages;
    @SerializedName("student_id")
    private String studentId;
    @SerializedName("lesson_id")
    private String lessonId;
    @SerializedName("isInLiveRoom")
    private boolean isInLiveRoom;

    public ArrayList<String> getAnswerImages() {
        if (answerImages == null)
            answerImages = new ArrayList<>();
        return answerImages;
    }

    /**
     * Returns the stored map itself rather than a copy, so entries put through the result stay in
     * this bean.
     */
    public HashMap<Integer, String[]> getChoicetitles() {
        if (choicetitles == null)
            choicetitles = new HashMap<>();

        return choicetitles;
    }

    public String getLessonId() {
        return lessonId;
    }

    public String getStudentId() {
        return studentId;
    }

    public void setAnswerImages(ArrayList<String> answerImages) {
        this.answerImages = answerImages;
    }

    public void setChoicetitles(HashMap<Integer, String[]> choicetitles) {
        this.choicetitles = choicetitles;
    }

    public void setInLiveRoom(boolean inLiveRoom) {
        isInLiveRoom = inLiveRoom;
    }

    public void setLessonId(String lesson_id) {
        this.lessonId = lesson_id;
    }

    public void setStudentId(String student_id) {
        this.studentId = student_id;
    }
}
