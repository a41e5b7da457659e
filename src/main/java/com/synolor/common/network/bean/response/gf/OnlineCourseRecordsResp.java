/*
 * Holds one online course record for a user as a plain data object: identifiers, a name and
 * picture URL, paired total and finished counts for videos, questions, PDFs and exercises, and a
 * progress value. It implements IGsonBean and has only getters and setters, so all state is set
 * and read field by field with no checks or derived values.
 */
package com.synolor.common.network.bean.response.gf;

import com.synolor.framework.network.bean.IGsonBean;

public class OnlineCourseRecordsResp implements IGsonBean {

    private String courseUserId;
    private String courseId;
    private String name;
    private String picUrl;
    /**
     * Each count is kept as a String rather than a number, so a caller must parse it before
     * comparing or summing, and the following *FinishNum field holds the finished count for the
     * same kind.
     */
    private String videoNum;
    private String videoFinishNum;
    private String questionNum;
    private String questionFinishNum;
    private String pdfNum;
    private String pdfFinishNum;
    private String exerciseNum;
    private String exerciseFinishNum;
    /**
     * This is the only numeric field, and as a primitive double it reads 0.0 until set, while the
     * String fields read null.
     */
    private double progress;
    public String getCourseUserId() {
        return courseUserId;
    }

    public void setCourseUserId(String courseUserId) {
        this.courseUserId = courseUserId;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getVideoNum() {
        return videoNum;
    }

    public void setVideoNum(String videoNum) {
        this.videoNum = videoNum;
    }

    public String getVideoFinishNum() {
        return videoFinishNum;
    }

    public void setVideoFinishNum(String videoFinishNum) {
        this.videoFinishNum = videoFinishNum;
    }

    public String getQuestionNum() {
        return questionNum;
    }

    public void setQuestionNum(String questionNum) {
        this.questionNum = questionNum;
    }

    public String getQuestionFinishNum() {
        return questionFinishNum;
    }

    public void setQuestionFinishNum(String questionFinishNum) {
        this.questionFinishNum = questionFinishNum;
    }

    public String getPdfNum() {
        return pdfNum;
    }

    public void setPdfNum(String pdfNum) {
        this.pdfNum = pdfNum;
    }

    public String getPdfFinishNum() {
        return pdfFinishNum;
    }

    public void setPdfFinishNum(String pdfFinishNum) {
        this.pdfFinishNum = pdfFinishNum;
    }

    public String getExerciseNum() {
        return exerciseNum;
    }

    public void setExerciseNum(String exerciseNum) {
        this.exerciseNum = exerciseNum;
    }

    public String getExerciseFinishNum() {
        return exerciseFinishNum;
    }

    public void setExerciseFinishNum(String exerciseFinishNum) {
        this.exerciseFinishNum = exerciseFinishNum;
    }

    public double getProgress() {
        return progress;
    }

    public void setProgress(double progress) {
        this.progress = progress;
    }

    @Override
    public String toString() {
        // The text is labelled RecordsBean and shows only the first six fields, leaving out the
        // question, PDF and exercise counts and progress, and a null field appears as 'null'
        // inside quotes.
        return "RecordsBean{" +
                "courseUserId='" + courseUserId + '\'' +
                ", courseId='" + courseId + '\'' +
                ", name='" + name + '\'' +
                ", picUrl='" + picUrl + '\'' +
                ", videoNum='" + videoNum + '\'' +
                ", videoFinishNum='" + videoFinishNum + '\'' +
                '}';
    }
}
