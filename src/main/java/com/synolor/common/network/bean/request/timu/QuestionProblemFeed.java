/*
 * Feedback on one question: a list of chosen problem codes, free text, and the question's identity
 * as id, sub-id and category code. Values are set one by one through setters; the two ids are ints
 * and read 0 until set, while the list and strings stay null.
 */
package com.synolor.common.network.bean.request.timu;

import com.synolor.framework.network.bean.IGsonBean;

import java.util.List;

/**
 * 题目反馈：所选问题类型码、描述与题目信息
 */
public class QuestionProblemFeed implements IGsonBean {
    private List<String> problemCode;
    private String problemDescription;
    private int questionId;
    private int questionSubId;
    /**
     * 题目类别码，如 COMMON_QUESTION
     */
    private String questionType;

    public List<String> getProblemCode() {
        return problemCode;
    }

    /**
     * Stores the caller's list reference, not a copy, so later changes to that list also change
     * what is sent.
     */
    public void setProblemCode(List<String> problemCode) {
        this.problemCode = problemCode;
    }

    public String getProblemDescription() {
        return problemDescription;
    }

    public void setProblemDescription(String problemDescription) {
        this.problemDescription = problemDescription;
    }

    public int getQuestionId() {
        return questionId;
    }

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }

    public int getQuestionSubId() {
        return questionSubId;
    }

    public void setQuestionSubId(int questionSubId) {
        this.questionSubId = questionSubId;
    }

    public String getQuestionType() {
        return questionType;
    }

    public void setQuestionType(String questionType) {
        this.questionType = questionType;
    }
}
