/*
 * Answer for one sub-question; the constructor fixes the type, id, answer text and right flag, and
 * only the picture answer mode can be set afterwards.
 */
package com.synolor.common.network.bean.request.timu.multiple;

import com.synolor.framework.network.bean.IGsonBean;

/**
 * 答题卡中一道小题的答案
 */
public class MultipleSubmitParams implements IGsonBean {
    /**
     * 小题答题类型
     */
    private int answerType;
    private int papQuestionId;
    /**
     * 答案文本：选择题为逗号分隔的选项，填空题为填写内容
     */
    private String answer;
    private int rightFlag;
    /**
     * 解答题的图片作答方式；其他题型不设
     */
    private Integer picAnswerType;

    public MultipleSubmitParams(int answerType, int papQuestionId, String answer, int rightFlag) {
        this.answerType = answerType;
        this.papQuestionId = papQuestionId;
        this.answer = answer;
        this.rightFlag = rightFlag;
    }

    public int getAnswerType() {
        return answerType;
    }

    public int getPapQuestionId() {
        return papQuestionId;
    }

    public String getAnswer() {
        return answer;
    }

    public int getRightFlag() {
        return rightFlag;
    }

    public Integer getPicAnswerType() {
        return picAnswerType;
    }

    /**
     * Integer rather than int, so it can stay null for question kinds that take no picture answer;
     * an int would always carry 0.
     */
    public void setPicAnswerType(Integer picAnswerType) {
        this.picAnswerType = picAnswerType;
    }
}
