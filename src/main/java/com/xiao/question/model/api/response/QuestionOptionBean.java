/*
 * Gson response model for a question's stem and its answer options.
 */
package com.xiao.question.model.api.response;

import com.google.gson.annotations.SerializedName;
import com.synolor.framework.network.bean.IGsonBean;

/**
 * 题目的题干与选项列表
 */
public class QuestionOptionBean implements IGsonBean {
    @SerializedName("questionTitle")
    private String questionTitle;
    /**
     * Null when the response has no "optionList". Otherwise each element is the text of one
     * option, in the order received.
     */
    @SerializedName("optionList")
    private String[] optionList;

    public String getQuestionTitle() {
        return questionTitle;
    }

    public String[] getOptionList() {
        return optionList;
    }
}
