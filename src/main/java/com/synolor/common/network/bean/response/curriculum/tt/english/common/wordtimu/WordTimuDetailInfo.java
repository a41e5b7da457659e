/*
 * Holds one word exercise as parsed from JSON by Gson: its question id, type id, option content
 * and an audio list. The two choice helpers turn a comma separated letter answer into zero based
 * option indexes, so an answer can be matched against option positions. isTimuTypeSupport lets
 * callers keep only the single choice and fill blank types that TimuTypeUtil recognises.
 */
package com.synolor.common.network.bean.response.curriculum.tt.english.common.wordtimu;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.synolor.common.util.TimuTypeUtil;
import com.synolor.framework.network.bean.IGsonBean;

public class WordTimuDetailInfo implements IGsonBean {

    @SerializedName("questionId")
    private int questionId;

    @SerializedName("questionOption")
    private WordTimuDetailContent content;

    @SerializedName("questionTypeId")
    private int questionTypeId;

    @SerializedName("audioList")
    private WordTimuDetailAudio[] audioList;

    /**
     * Replaces a missing audio list with an empty array and keeps it, so callers can loop without
     * a null check and later calls return that same array.
     */
    public WordTimuDetailAudio[] getAudioList() {
        if (audioList == null) {
            audioList = new WordTimuDetailAudio[0];
        }
        return audioList;
    }

    /**
     * 获取选择题“学生选择”答案序列
     */
    public String[] getChoiceMyAnswerNumArray(String stuAnswer) {
        // Returns null for a null or empty answer, while the right-answer variant returns an empty
        // array in that case. Only the first character of each segment counts, so every segment
        // must be non-empty; for example "A,C" gives ["0", "2"].
        String[] strArr;
        if (TextUtils.isEmpty(stuAnswer)) {
            return null;
        }
        strArr = stuAnswer.split(",");
        //序号化
        for (int i = 0; i < strArr.length; i++) {
            strArr[i] = String.valueOf(strArr[i].charAt(0) - 'A');
        }

        return strArr;
    }

    /**
     * 获取选择题“选择题正确答案序列”
     */
    public String[] getChoiceRightAnswerNumArray(String rightAnswer) {
        String[] strArr;
        if (TextUtils.isEmpty(rightAnswer)) {
            return new String[0];
        }
        strArr = rightAnswer.split(",");
        for (int i = 0; i < strArr.length; i++) {
            strArr[i] = String.valueOf(strArr[i].charAt(0) - 'A');
        }
        return strArr;
    }

    public WordTimuDetailContent getContent() {
        return content;
    }

    public int getQuestionId() {
        return questionId;
    }

    public int getQuestionTypeId() {
        return questionTypeId;
    }

    /**
     * 是否支持
     */
    public boolean isTimuTypeSupport() {
        //选择
        if (TimuTypeUtil.isTypeSingleChoice(this.getQuestionTypeId()))
            return true;
        //单词拼写
        if (TimuTypeUtil.isTypeFillBlank(this.getQuestionTypeId()))
            return true;
        return false;
    }

    public void setAudioList(WordTimuDetailAudio[] audioList) {
        this.audioList = audioList;
    }

    public void setContent(WordTimuDetailContent content) {
        this.content = content;
    }

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }

    public void setQuestionTypeId(int questionTypeId) {
        this.questionTypeId = questionTypeId;
    }
}
