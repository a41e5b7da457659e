/*
 * JSON shape that AnswerPreferences uses to store a student's unfinished answer: the answer
 * strings and whether a match question was answered. The serialized names are the stored keys, so
 * renaming them loses earlier saved values on read.
 */
package com.xiao.question.model.sp;

import com.google.gson.annotations.SerializedName;
import com.synolor.framework.network.bean.IGsonBean;

import java.util.ArrayList;

public class CacheAnswerBean implements IGsonBean {

    @SerializedName("answerList")
    public ArrayList<String> answerList;

    @SerializedName("isMatchAnswered")
    public boolean isMatchAnswered;

    public CacheAnswerBean() {
    }

    public ArrayList<String> getAnswerList() {
        return answerList;
    }

    public boolean isMatchAnswered() {
        return isMatchAnswered;
    }

    public void setAnswerList(ArrayList<String> answerList) {
        this.answerList = answerList;
    }

    public void setMatchAnswered(boolean matchAnswered) {
        isMatchAnswered = matchAnswered;
    }
}
