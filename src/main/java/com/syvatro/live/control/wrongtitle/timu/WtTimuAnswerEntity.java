/*
 * Holds one question's answer state for submission, namely its id, status, type code and answer
 * strings, with helpers that test whether an answer was given and format it for fill-in-blank or
 * choice submission.
 */
package com.syvatro.live.control.wrongtitle.timu;

import android.text.TextUtils;

import com.synolor.common.util.TimuTypeUtil;

import java.util.ArrayList;

public class WtTimuAnswerEntity {

    //题目状态
    public enum TimuStatus{
        DOING,
        RESULT_WAITING,
        RESULT_RIGHT,
        RESULT_WRONG
    }

    private int questionId;
    private TimuStatus timuStatus;
    private Integer timuType;
    private ArrayList<String> answers;

    public int getQuestionId() {
        return questionId;
    }

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }

    public TimuStatus getTimuStatus() {
        return timuStatus;
    }

    public void setTimuStatus(TimuStatus timuStatus) {
        this.timuStatus = timuStatus;
    }

    public Integer getTimuType() {
        return timuType;
    }

    public void setTimuType(Integer timuType) {
        this.timuType = timuType;
    }

    /**
     * Creates the list on first access, so callers never receive null and items they add are kept.
     */
    public ArrayList<String> getAnswers() {
        if(answers == null) {
            answers = new ArrayList<>();
        }
        return answers;
    }

    public void setAnswers(ArrayList<String> answers) {
        this.answers = answers;
    }

    /**
     * An empty list counts as empty; for fill-in-blank only the first entry is checked, so a list
     * holding just an empty string is empty.
     */
    public boolean isAnswerEmpty(){
        if (getAnswers().isEmpty()){
            return true;
        }
        if (TimuTypeUtil.isTypeFillBlank(getTimuType())){
            return TextUtils.isEmpty(getAnswers().get(0));
        }
        return false;
    }

    /**
     * The fill-in-blank answer is the first entry, or null when there is none.
     */
    public String getBlankSubmitString(){
        return getAnswers().isEmpty() ? null : getAnswers().get(0);
    }

    /**
     * Joins with commas by prefixing each entry and dropping the first character: A and C give
     * ,A,C then A,C; an empty list gives an empty string.
     */
    public String getChoiceSubmitString(){
        String answerString = "";
        for(String answer : getAnswers()){
            answerString += ","+ answer;
        }
        return !TextUtils.isEmpty(answerString) ? answerString.substring(1) : answerString;
    }

}
