/*
 * Describes one question as Gson reads it from JSON, where several fields take differently named
 * keys (the stem, for example, comes from questionContentTranslate). Sub-questions reuse this same
 * class, so a question can nest to any depth. The answer and solution helpers read only the first
 * entry of the explanation array and reshape its text into arrays for display or comparison, with
 * choice letters turned into zero-based indexes. The audio, video and explanation getters replace
 * a missing array with an empty one and store it, while the sub-question list is left as it came.
 */
package com.synolor.common.network.bean.reponse.timu.single.detail;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.synolor.common.network.bean.reponse.timu.status.TimuVideoEntity;
import com.synolor.common.util.QuestionTypeUtils;
import com.synolor.framework.marker.Marker;

public class TimuSingleDetail implements Marker {

    @SerializedName("questionContentTranslate")
    private String BigQuestionContent;

    @SerializedName("questionExplains")
    private TimuSingleDetailExplain[] QuestionExplains;

    @SerializedName("questionId")
    private int QuestionId;

    @SerializedName("questionOption")
    private TimuSingleDetailOption QuestionOption;

    @SerializedName("questionTypeId")
    private int QuestionTypeId;

    @SerializedName("subQuestionId")
    private int SubQuestionId;

    // 子题，结构与当前题目相同
    @SerializedName("subQuestions")
    private TimuSingleDetail[] SubQuestionList;

    @SerializedName("audioList")
    private TimuSingleDetailAudio[] audioList;

    @SerializedName("videoList")
    private TimuVideoEntity[] videoList;

    /**
     * 获取大题题干
     */
    public String getBigQuestionContent() {
        return BigQuestionContent;
    }

    public TimuSingleDetailAudio[] getAudioList() {
        // Replaces a null audio list with an empty array once and keeps it, so callers can loop
        // over it without null checks.
        if (audioList == null) {
            audioList = new TimuSingleDetailAudio[0];
        }
        return audioList;
    }

    public void setAudioList(TimuSingleDetailAudio[] audioList) {
        this.audioList = audioList;
    }

    /**
     * 获取填空题的用户填写的答案
     *
     * @return 只含一个答案的数组，输入为空时返回null
     */
    public String[] getBlankMyAnswerArray( String input ) {
        // Uses only the argument and none of this question's state.
        if (TextUtils.isEmpty(input)) {
            return null;
        } else {
            return new String[]{
                input
            };
        }
    }

    /**
     * 获取填空题的目标答案
     *
     * @return 只含一个答案的数组，答案为空时返回null
     */
    public String[] getBlankRightAnswerArray() {
        // Consults only the first explanation entry and ignores any further entries.
        if (getQuestionExplains() == null || getQuestionExplains().length <= 0 || TextUtils.isEmpty(getQuestionExplains()[0].getQuestionAnswer())) {
            return null;
        } else {
            return new String[]{
                    getQuestionExplains()[0].getQuestionAnswer()
            };
        }
    }

    /**
     * 获取选择题的输入答案序号（A为0，B为1，依此类推）
     */
    public String[] getChoiceMyAnswerNumArray( String input ) {
        // An empty input gives null here, while getChoiceRightAnswerNumArray gives an empty array
        // for an empty answer, so callers comparing the two must handle both results.
        if (TextUtils.isEmpty(input)) {
            return null;
        }

        String[] right = input.split(",");
        for (int i = 0; i < right.length; i++) {
            // Each comma-separated letter maps by its first character, so the input "A,C" becomes
            // {"0","2"}.
            char rightChar = right[i].charAt(0);
            right[i] = String.valueOf(rightChar - 'A');
        }

        return right;
    }

    /**
     * 获取选择题的目标答案序号（A为0，B为1，依此类推）
     */
    public String[] getChoiceRightAnswerNumArray() {
        // No explanation entry or an empty answer yields an empty array rather than null.
        if (getQuestionExplains() == null || getQuestionExplains().length <= 0 || TextUtils.isEmpty(getQuestionExplains()[0].getQuestionAnswer())) {
            return new String[0];
        }

        String[] right = getQuestionExplains()[0].getQuestionAnswer().split(",");
        for (int i = 0; i < right.length; i++) {
            char rightChar = right[i].charAt(0);
            right[i] = String.valueOf(rightChar - 'A');
        }

        return right;
    }

    /**
     * 获取解题思路
     */
    public String[] getProcessArray() {
        // The solution text comes from the first explanation's analysis field and is wrapped as a
        // one-element array, or null when it is empty.
        if (getQuestionExplains() == null || getQuestionExplains().length <= 0 || TextUtils.isEmpty(getQuestionExplains()[0].getQuestionAnalysis())) {
            return null;
        } else {
            return new String[]{
                    getQuestionExplains()[0].getQuestionAnalysis()
            };
        }
    }

    public TimuSingleDetailExplain[] getQuestionExplains() {
        // Stores an empty array for a missing explanation list so that the answer helpers can
        // check its length.
        if (QuestionExplains == null) {
            QuestionExplains = new TimuSingleDetailExplain[0];
        }

        return QuestionExplains;
    }

    /**
     * 获取题目id
     */
    public int getQuestionId() {
        return QuestionId;
    }

    public TimuSingleDetailOption getQuestionOption() {
        return QuestionOption;
    }

    public int getQuestionTypeId() {
        return QuestionTypeId;
    }

    /**
     * 获取子题id
     */
    public int getSubQuestionId() {
        return SubQuestionId;
    }

    /**
     * 获取子题列表
     */
    public TimuSingleDetail[] getSubQuestionList() {
        // Unlike the other array getters, this one can return null; check hasSubQuestion before
        // indexing.
        return SubQuestionList;
    }

    public TimuVideoEntity[] getVideoList() {
        // Uses the same lazy empty-array fill as the audio list.
        if (videoList == null) {
            videoList = new TimuVideoEntity[0];
        }
        return videoList;
    }

    /**
     * 是否存在子问题
     */
    public boolean hasSubQuestion() {
        // True only when the list exists and holds at least one entry.
        return getSubQuestionList() != null && getSubQuestionList().length > 0;
    }

    /**
     * 是否是支持题型
     * true: 支持的题目类型 false:不支持的题目类型
     */
    public boolean isTimuTypeSupport() {
        // True when QuestionTypeUtils classes the type id as single or multiple choice, or as
        // judgment; every other type is reported as unsupported.
        return QuestionTypeUtils.isSingleOrMultiChoice(getQuestionTypeId()) || QuestionTypeUtils.isJudgment(getQuestionTypeId());
    }

    public void setBigQuestionContent( String bigQuestionContent ) {
        BigQuestionContent = bigQuestionContent;
    }

    public void setQuestionExplains( TimuSingleDetailExplain[] questionExplains ) {
        QuestionExplains = questionExplains;
    }

    public void setQuestionId( int questionId ) {
        QuestionId = questionId;
    }

    public void setQuestionOption( TimuSingleDetailOption questionOption ) {
        QuestionOption = questionOption;
    }

    public void setQuestionTypeId( int questionTypeId ) {
        QuestionTypeId = questionTypeId;
    }

    public void setSubQuestionId( int subQuestionId ) {
        SubQuestionId = subQuestionId;
    }

    public void setSubQuestionList( TimuSingleDetail[] subQuestionList ) {
        SubQuestionList = subQuestionList;
    }

    public void setVideoList( TimuVideoEntity[] videoList ) {
        this.videoList = videoList;
    }

}
