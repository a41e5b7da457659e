/*
 * Response for the preview screen, which Gson parses into public fields; each list item carries a
 * type and four VO slots of one shared type.
 */
package com.synolor.common.network.bean.request.timu.single.beforeQuestion;

import com.google.gson.annotations.SerializedName;
import com.synolor.framework.network.bean.IGsonBean;

import java.util.ArrayList;

/**
 * 双师英语课前预习的内容：题目列表与全班平均正确率
 */
public class TTBeforeQuestion implements IGsonBean {
    /**
     * 平均正确率，0 到 1
     */
    @SerializedName("avgRightRate")
    public Double avgRightRate;

    /**
     * Null, not empty, when the JSON has no list, so check it before looping.
     */
    @SerializedName("beforeQuestionList")
    public ArrayList<BeforeQuestionListBean> beforeQuestionList;

    /**
     * One item of the preview. type picks the filled VO: 1 单词 (englishWordVO), 2 自然拼读
     * (englishSpellVO), 3 句型 (englishSentencePatternVO), 4 练习 (englishExerciseVO).
     */
    public static class BeforeQuestionListBean implements IGsonBean {
        /**
         * An int, so a missing key reads as 0, which matches none of the four types.
         */
        @SerializedName("type")
        public int type;

        @SerializedName("englishWordVO")
        public EnglishCommonPattern englishWordVO;

        @SerializedName("englishSpellVO")
        public EnglishCommonPattern englishSpellVO;

        @SerializedName("englishSentencePatternVO")
        public EnglishCommonPattern englishSentencePatternVO;

        @SerializedName("englishExerciseVO")
        public EnglishCommonPattern englishExerciseVO;
    }
}
