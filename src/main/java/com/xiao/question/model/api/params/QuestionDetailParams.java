/*
 * Gson request body for the question-detail call, carrying the question-bank ids as a JSON array
 * under "questionIds".
 */
package com.xiao.question.model.api.params;

import com.google.gson.annotations.SerializedName;
import com.synolor.framework.network.bean.IGsonBean;

/**
 * 获取题目详情的参数：大题的题库id列表
 */
public class QuestionDetailParams implements IGsonBean {
    @SerializedName("questionIds")
    private String[] questionIds;

    /**
     * The array is stored as given, with no copy and no null check.
     */
    public QuestionDetailParams(String[] questionIds) {
        this.questionIds = questionIds;
    }

    public String[] getQuestionIds() {
        return questionIds;
    }
}
