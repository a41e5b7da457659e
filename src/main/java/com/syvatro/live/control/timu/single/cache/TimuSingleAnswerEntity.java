/*
 * Holds one question's answer, located by its big and small position, and turns it into the forms
 * sent or checked later: the first entry for fill-blank, a comma list or zero-based index array
 * for choices. getAnswers and getSubQuestionId create a value when the field is null, so callers
 * get an empty list or empty string instead of null.
 */
package com.syvatro.live.control.timu.single.cache;

import android.text.TextUtils;

import com.synolor.common.util.TimuTypeUtil;

import java.util.ArrayList;

public class TimuSingleAnswerEntity {
    private int timuType;
    private int bigPosition;
    private int smallPosition;
    private String questionId;
    private String subQuestionId;
    private ArrayList<String> answers;

    /**
     * Lazily creates the list and stores it, so items added to the returned list stay in this
     * entity.
     */
    public ArrayList<String> getAnswers() {
        if (answers == null) {
            answers = new ArrayList<>();
        }
        return answers;
    }

    public int getBigPosition() {
        return bigPosition;
    }

    public void setBigPosition(int bigPosition) {
        this.bigPosition = bigPosition;
    }

    /**
     * For fill-blank only the first entry is submitted; with no entries the result is null rather
     * than an empty string.
     */
    public String getBlankSubmitString(){
        if(getAnswers().isEmpty()){
            return null;
        }else {
            return getAnswers().get(0);
        }
    }

    public String[] getChoiceMyAnswerNumArray(){
        return getChoiceMyAnswerNumArray(getAnswers());
    }
    /**
     * The static form accepts null and treats it as an empty list, giving an empty array.
     */
    public static String[] getChoiceMyAnswerNumArray(ArrayList<String> answers){
        if(answers == null){
            answers = new ArrayList<>();
        }
        String[] choiceIds = new String[answers.size()];
        for (int i = 0; i < choiceIds.length; i++) {
            // Each answer's first letter becomes its offset from 'A': "A" gives "0" and "C" gives
            // "2". Each answer must be non-empty, or charAt(0) throws.
            choiceIds[i] = String.valueOf(answers.get(i).charAt(0) -'A');
        }
        return choiceIds;
    }

    /**
     * Every answer gets a leading comma and the first is then cut off: ["A","C"] builds ",A,C" and
     * returns "A,C"; no answers gives "".
     */
    public String getChoiceSubmitString(){
        String id = "";
        for (String s : getAnswers()) {
            id +=","+s;
        }
        return TextUtils.isEmpty(id) ? id:id.substring(1);
    }

    public String getQuestionId() {
        return questionId;
    }

    public int getSmallPosition() {
        return smallPosition;
    }

    /**
     * Stores an empty string the first time it is read while null, so later reads and the field
     * both hold "".
     */
    public String getSubQuestionId() {
        if(subQuestionId == null){
            subQuestionId = "";
        }
        return subQuestionId;
    }

    public int getTimuType() {
        return timuType;
    }

    /**
     * No entries always means empty. For fill-blank, an empty first string still counts as empty;
     * any other type counts as answered once the list has an entry.
     */
    public boolean isAnswerEmpty(){
        if(getAnswers().isEmpty()){
            return true;
        }else {
            if(TimuTypeUtil.isTypeFillBlank(getTimuType())){
                return TextUtils.isEmpty(getAnswers().get(0));
            }else {
                return false;
            }
        }
    }

    public void setAnswers(ArrayList<String> answers) {
        this.answers = answers;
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
}
