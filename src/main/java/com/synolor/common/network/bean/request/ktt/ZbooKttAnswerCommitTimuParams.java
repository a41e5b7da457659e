/*
 * One question's answer inside a commit request, pairing the question id with the student's answer
 * string under snake_case keys.
 */
package com.synolor.common.network.bean.request.ktt;

import com.google.gson.annotations.SerializedName;
import com.synolor.framework.network.bean.IGsonBean;

public class ZbooKttAnswerCommitTimuParams implements IGsonBean {

    @SerializedName("teach_que_id")
    private int mTeachQuestionId;   //问题Id

    @SerializedName("stu_answer")
    private String mAnswer;   //答案

    public String getAnswer() {
        return mAnswer;
    }

    public int getTeachQuestionId() {
        return mTeachQuestionId;
    }

    /**
     * The answer is stored as given, with no trimming or null check.
     */
    public void setAnswer(String answer) {
        mAnswer = answer;
    }

    public void setTeachQuestionId(int teachQuestionId) {
        mTeachQuestionId = teachQuestionId;
    }
}
