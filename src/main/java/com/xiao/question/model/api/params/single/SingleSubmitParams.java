/*
 * Gson body for one answered sub-question in a single-question submit. Gson serialises it under
 * the JSON keys named in the annotations.
 */
package com.xiao.question.model.api.params.single;

import com.google.gson.annotations.SerializedName;
import com.synolor.framework.network.bean.IGsonBean;

/**
 * 单题提交的一道小题：作业题id、学生答案、是否正确（1对，0错，-1未作答）
 */
public class SingleSubmitParams implements IGsonBean {
    @SerializedName("papQuestionId")
    private int papQuestionId;
    @SerializedName("studentAnswer")
    private String studentAnswer;
    /**
     * Holds the marking code from the class comment. A value of -1 is sent for a sub-question the
     * student did not answer.
     */
    @SerializedName("isRight")
    private int isRight;

    /**
     * Each value is stored as given. Callers must supply the marking code themselves, because
     * nothing here checks its range.
     */
    public SingleSubmitParams(int papQuestionId, String studentAnswer, int isRight) {
        this.papQuestionId = papQuestionId;
        this.studentAnswer = studentAnswer;
        this.isRight = isRight;
    }

    public int getPapQuestionId() {
        return papQuestionId;
    }

    public String getStudentAnswer() {
        return studentAnswer;
    }

    public int getIsRight() {
        return isRight;
    }
}
