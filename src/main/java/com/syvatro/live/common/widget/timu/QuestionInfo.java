/*
 * Holds the data for one question as a Gson model, with each @SerializedName key matching its
 * field name. Callers fill it through setters, and questionOption is its only field with a getter.
 * Every int field reads as 0 when its key is absent.
 */
package com.syvatro.live.common.widget.timu;

import com.google.gson.annotations.SerializedName;

public class QuestionInfo {

    @SerializedName("questionTitle")
    private String questionTitle;
    @SerializedName("questionType")
    private int questionType;
    @SerializedName("choiceCount")
    private int choiceCount;
    @SerializedName("sourceType")
    private int sourceType;
    @SerializedName("pageType")
    private int pageType;
    @SerializedName("teacherComment")
    private String teacherComment;
    /**
     * Integer rather than int, so an absent key leaves it null instead of 0.
     */
    @SerializedName("answerStatus")
    private Integer answerStatus;
    @SerializedName("audio")
    private String audio;
    /**
     * These four arrays stay null when their keys are absent; Gson leaves them unset rather than
     * empty.
     */
    @SerializedName("solutionProcess")
    private String[] solutionProcess;
    @SerializedName("questionOption")
    private String[] questionOption;
    @SerializedName("correctAnswer")
    private String[] correctAnswer;
    @SerializedName("myAnswer")
    private String[] myAnswer;

    public String[] getQuestionOption() {
        return questionOption;
    }

    public void setQuestionTitle(String questionTitle) {
        this.questionTitle = questionTitle;
    }

    public void setQuestionType(int questionType) {
        this.questionType = questionType;
    }

    public void setSolutionProcess(String[] solutionProcess) {
        this.solutionProcess = solutionProcess;
    }

    public void setChoiceCount(int choiceCount) {
        this.choiceCount = choiceCount;
    }

    public void setQuestionOption(String[] questionOption) {
        this.questionOption = questionOption;
    }

    public void setCorrectAnswer(String[] correctAnswer) {
        this.correctAnswer = correctAnswer;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public void setMyAnswer(String[] myAnswer) {
        this.myAnswer = myAnswer;
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    public void setTeacherComment(String teacherComment) {
        this.teacherComment = teacherComment;
    }

    public void setAnswerStatus(Integer answerStatus) {
        this.answerStatus = answerStatus;
    }

    public void setAudio(String audio) {
        this.audio = audio;
    }
}
