/*
 * Gson response model for one question, filled from the detail call. A big question that has
 * sub-questions nests their details in subQuestionList, and each entry reuses this same type. The
 * audio and video getters never return null. The other getters return the raw value, so their
 * arrays may be null.
 */
package com.xiao.question.model.api.response;

import com.google.gson.annotations.SerializedName;
import com.synolor.common.network.bean.response.timu.match.MatchQuestionBO;
import com.synolor.framework.network.bean.IGsonBean;

/**
 * 题目详情（大题或小题）。有小题的大题在subQuestionList中带出各小题的详情
 */
public class QuestionDetailBean implements IGsonBean {
    /**
     * Int fields that are missing from the JSON stay at Java's default of 0, so 0 can mean either
     * absent or a real zero.
     */
    @SerializedName("questionId")
    private int questionId;
    @SerializedName("subQuestionId")
    private int subQuestionId;
    @SerializedName("answerTypeId")
    private int answerTypeId; // 答题类型，见AnswerType
    @SerializedName("answerTypeName")
    private String answerTypeName;
    @SerializedName("questionTypeId")
    private int questionTypeId;
    @SerializedName("questionTypeName")
    private String questionTypeName;
    @SerializedName("bigQuestionContent")
    private String bigQuestionContent; // 大题题干
    /**
     * Null when the response has no options block, so callers must check it before reading the
     * title or options.
     */
    @SerializedName("questionOption")
    private QuestionOptionBean questionOption;
    /**
     * May be null when the response has no explanations.
     */
    @SerializedName("questionExplains")
    private QuestionExplainBean[] questionExplains;
    @SerializedName("matchQuestion")
    private MatchQuestionBO matchQuestion; // 配伍题内容
    @SerializedName("audioList")
    private QuestionAudioBean[] audioList;
    @SerializedName("videoList")
    private QuestionVideoBean[] videoList;
    /**
     * Null for a question without sub-questions. Unlike the audio and video lists, the getter does
     * not substitute an empty array.
     */
    @SerializedName("subQuestionList")
    private QuestionDetailBean[] subQuestionList;

    public int getQuestionId() {
        return questionId;
    }

    public int getSubQuestionId() {
        return subQuestionId;
    }

    public int getAnswerTypeId() {
        return answerTypeId;
    }

    public String getAnswerTypeName() {
        return answerTypeName;
    }

    public int getQuestionTypeId() {
        return questionTypeId;
    }

    public String getQuestionTypeName() {
        return questionTypeName;
    }

    public String getBigQuestionContent() {
        return bigQuestionContent;
    }

    public QuestionOptionBean getQuestionOption() {
        return questionOption;
    }

    public QuestionExplainBean[] getQuestionExplains() {
        return questionExplains;
    }

    public MatchQuestionBO getMatchQuestion() {
        return matchQuestion;
    }

    /**
     * Never null: a missing list is replaced by a stored empty array, as callers read its length
     * directly.
     */
    public QuestionAudioBean[] getAudioList() {
        // The empty array is kept in the field, so later calls return the same instance and skip
        // the allocation.
        if (audioList == null) {
            audioList = new QuestionAudioBean[0];
        }
        return audioList;
    }

    /**
     * Never null, like getAudioList.
     */
    public QuestionVideoBean[] getVideoList() {
        if (videoList == null) {
            videoList = new QuestionVideoBean[0];
        }
        return videoList;
    }

    /**
     * Returns the stored array itself, so changes to its elements show up in this bean.
     */
    public QuestionDetailBean[] getSubQuestionList() {
        return subQuestionList;
    }

    /**
     * Replaces the nested details after parsing. Passing null brings back the "no sub-questions"
     * state.
     */
    public void setSubQuestionList(QuestionDetailBean[] subQuestionList) {
        this.subQuestionList = subQuestionList;
    }
}
