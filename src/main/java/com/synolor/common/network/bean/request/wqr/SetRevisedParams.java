/*
 * Holds the request fields serialized by Gson under the JSON keys in each annotation: a revised
 * flag, image URLs, lesson and lesson plan ids, a student answer, a last-question flag and a
 * knowledge list. One constructor sets only the revised flag and the other sets only the knowledge
 * list. Every other field starts as null or false and is filled through the setters.
 */
package com.synolor.common.network.bean.request.wqr;

import com.google.gson.annotations.SerializedName;
import com.synolor.common.network.bean.reponse.wrongtitle.timu.WtKnowledgeInfo;
import com.synolor.framework.network.bean.IGsonBean;

import java.util.ArrayList;

public class SetRevisedParams implements IGsonBean {

    @SerializedName("hasRevised")
    private boolean hasRevised;
    @SerializedName("imageUrls")
    private ArrayList<String> imageUrls;
    @SerializedName("lessonId")
    private String lessonId;
    @SerializedName("lessonPlanId")
    private String lessonPlanId;
    @SerializedName("studentAnswer")
    private String studentAnswer;

    /**
     * Neither constructor sets this, so it stays false unless setLastQuestion is called.
     */
    @SerializedName("lastQuestion")
    private boolean lastQuestion;

    @SerializedName("knowledgeList")
    private ArrayList<WtKnowledgeInfo> knowledgeList;

    /**
     * The knowledge list stays null here, while the lesson, answer and image fields must be
     * supplied through the setters.
     */
    public SetRevisedParams(boolean hasRevised) {
        this.hasRevised = hasRevised;
    }

    /**
     * hasRevised keeps its default of false here, and as a primitive it is still written to the
     * JSON as false.
     */
    public SetRevisedParams(ArrayList<WtKnowledgeInfo> knowledgeList) {
        this.knowledgeList = knowledgeList;
    }

    public ArrayList<String> getImageUrls() {
        return imageUrls;
    }

    public String getLessonId() {
        return lessonId;
    }

    public String getLessonPlanId() {
        return lessonPlanId;
    }

    public String getStudentAnswer() {
        return studentAnswer;
    }

    public void setImageUrls(ArrayList<String> imageUrls) {
        this.imageUrls = imageUrls;
    }

    public void setLastQuestion(boolean lastQuestion) {
        this.lastQuestion = lastQuestion;
    }

    public void setLessonId(String lessonId) {
        this.lessonId = lessonId;
    }

    public void setLessonPlanId(String lessonPlanId) {
        this.lessonPlanId = lessonPlanId;
    }

    public void setStudentAnswer(String studentAnswer) {
        this.studentAnswer = studentAnswer;
    }
}
