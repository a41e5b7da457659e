/*
 * Holds one question's saved answer state: its place in a two-level question list (big and small
 * position), its ids, a type code, the answer strings and one upload status per answer. The answer
 * and status lists are created on first access, so their getters never return null. The submit
 * helpers shape the same answer list differently by type: the first entry for a blank, a
 * comma-joined string for choices, and an array otherwise. isAnswerEmpty, hasWrong and
 * hasUploading feed the answer sheet's cell states and tips.
 */
package com.syvatro.live.hq.control.timu.tiku.pager.doing;

import android.text.TextUtils;

import com.synolor.common.util.TimuTypeUtil;

import java.util.ArrayList;

public class TimuTikuAnswerEntity {

    private int bigPosition;
    private int smallPosition;
    /**
     * For choice questions each entry must be non-empty because its first character is read as an
     * option letter; for blank questions only index 0 is ever read.
     */
    private ArrayList<String> answers;
    /**
     * Read by index alongside answers in getUploadSuccessAnswers, so it needs at least as many
     * entries as answers.
     */
    private ArrayList<UploadStatus> picStatus;
    private String subQuestionId;
    private String questionId;
    private int timuType;

    public ArrayList<String> getAnswers() {
        if (answers == null) {
            answers = new ArrayList<>();
        }
        return answers;
    }

    public int getBigPosition() {
        return bigPosition;
    }

    /**
     * Null rather than an empty string when nothing was saved, so callers can tell "never
     * answered" from "answered blank".
     */
    public String getBlankSubmitString() {
        if (getAnswers().isEmpty()) {
            return null;
        }
        return getAnswers().get(0);
    }

    /**
     * 获取已存的选择题的答案
     */
    public String[] getChoiceMyAnswerNumArray() {
        // Turns each stored letter into a zero-based index string, e.g. "C" gives 'C' - 'A' = 2,
        // so "2"; an empty entry throws StringIndexOutOfBoundsException.
        String[] numberArr = new String[getAnswers().size()];
        for (int i = 0; i < numberArr.length; i++) {
            numberArr[i] = String.valueOf(getAnswers().get(i).charAt(0) - 'A');
        }
        return numberArr;
    }

    public String getChoiceSubmitString() {
        // Builds ",A,C" and then drops the leading comma to give "A,C"; with no answers the empty
        // string is returned without the substring call.
        String answersJoin = "";
        for (String answer : getAnswers()) {
            answersJoin += "," + answer;
        }
        return TextUtils.isEmpty(answersJoin) ? answersJoin : answersJoin.substring(1);
    }

    public String[] getJiedatiSubmitStringArray() {
        // Each index is written exactly once, so walking backwards gives the same array as a
        // forward copy.
        String[] urls = new String[getAnswers().size()];
        for (int i = getAnswers().size() - 1; i >= 0; i--) {
            urls[i] = getAnswers().get(i);
        }
        return urls;
    }

    public ArrayList<UploadStatus> getPicStatus() {
        if (picStatus == null) {
            picStatus = new ArrayList<>();
        }
        return picStatus;
    }

    public String getQuestionId() {
        return questionId;
    }

    public int getSmallPosition() {
        return smallPosition;
    }

    public String getSubQuestionId() {
        if (subQuestionId == null) {
            subQuestionId = "";
        }
        return subQuestionId;
    }

    public int getTimuType() {
        return timuType;
    }

    /**
     * Keeps answers whose status at the same index is SUCCESS, e.g. answers [a,b,c] with
     * [SUCCESS,FAILED,SUCCESS] gives [a,c]; a status list shorter than answers throws
     * IndexOutOfBoundsException.
     */
    public ArrayList<String> getUploadSuccessAnswers() {
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < getAnswers().size(); i++) {
            if (getPicStatus().get(i) == UploadStatus.SUCCESS) {
                list.add(getAnswers().get(i));
            }
        }
        return list;
    }

    public boolean hasUploading() {
        for (UploadStatus status : getPicStatus()) {
            if (status == UploadStatus.UPLOADING) {
                return true;
            }
        }
        return false;
    }

    public boolean hasWrong() {
        for (UploadStatus status : getPicStatus()) {
            if (status == UploadStatus.FAILED) {
                return true;
            }
        }
        return false;
    }

    /**
     * For types other than fill-blank, a single entry counts as answered even if that string is
     * empty.
     */
    public boolean isAnswerEmpty() { // 选择、填空、解答 题型统一
        if (getAnswers().isEmpty()) {
            return true;
        }
        if (TimuTypeUtil.isTypeFillBlank(getTimuType())) { // 填空题，做了但未输入内容
            return TextUtils.isEmpty(getAnswers().get(0));
        }
        return false;
    }

    public void setAnswers(ArrayList<String> answers) {
        this.answers = answers;
    }

    public void setBigPosition(int bigPosition) {
        this.bigPosition = bigPosition;
    }

    public void setPicStatus(ArrayList<UploadStatus> picStatus) {
        this.picStatus = picStatus;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public void setSmallPosition(int smallPosition) {
        this.smallPosition = smallPosition;
    }

    public void setSubQuestionId(String subQuestionId) {
        this.subQuestionId = subQuestionId;
    }

    public void setTimuType(int timuType) {
        this.timuType = timuType;
    }

    /**
     * The answer sheet gives FAILED precedence over UPLOADING when an entity holds both.
     */
    public enum UploadStatus {
        SUCCESS, UPLOADING, FAILED
    }
}
