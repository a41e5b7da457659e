/*
 * Gson response model for a question's explanation, pairing the standard answer with its worked
 * analysis.
 */
package com.xiao.question.model.api.response;

import com.google.gson.annotations.SerializedName;
import com.synolor.framework.network.bean.IGsonBean;

/**
 * 题目解析：标准答案与解答过程。选择题的答案为逗号分隔的选项字母，比如：A,C
 */
public class QuestionExplainBean implements IGsonBean {
    /**
     * For a multiple-choice question, splitting "A,C" on commas yields the two option letters "A"
     * and "C".
     */
    @SerializedName("questionAnswer")
    private String questionAnswer;
    @SerializedName("questionAnalysis")
    private String questionAnalysis;

    public String getQuestionAnswer() {
        return questionAnswer;
    }

    public String getQuestionAnalysis() {
        return questionAnalysis;
    }
}
