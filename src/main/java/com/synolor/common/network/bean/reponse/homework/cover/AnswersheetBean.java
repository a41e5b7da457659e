/*
 * Holds one student's answer sheet for a lesson as a Gson-mapped bean: answer image strings, a map
 * of titles keyed by integer, and a live-room flag. When a collection field is null, its getter
 * creates an empty collection and stores it. Callers can therefore add to the returned object, and
 * the additions stay in the bean.
 */
package com.synolor.common.network.bean.reponse.homework.cover;

import com.google.gson.annotations.SerializedName;
import com.synolor.framework.marker.Marker;

import java.util.ArrayList;
import java.util.HashMap;

public class AnswersheetBean implements Marker {
    @SerializedName("student_id")
    private String studentId;

    @SerializedName("lesson_id")
    private String lessonId;

    @SerializedName("answer_images")
    private ArrayList<String> answerImages;

    @SerializedName("titles")
    private HashMap<Integer, String[]> choicetitles;

    @SerializedName("isInLiveRoom")
    private boolean isInLiveRoom;

    public ArrayList<String> getAnswerImages() {
        if (answerImages == null) {
            answerImages = new ArrayList<>();
        }
        return answerImages;
    }
    public HashMap<Integer, String[]> getChoicetitles() {
        if (choicetitles == null){
            choicetitles = new HashMap<>();
        }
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

    public void setLessonId(String lessonId) {
        this.lessonId = lessonId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }
}
