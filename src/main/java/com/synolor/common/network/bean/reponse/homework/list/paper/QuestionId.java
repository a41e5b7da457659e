/*
 * Identifies one question by questionId and typeId. isWrong flags the object when either value is
 * empty, and isChoice and isSingleChoice classify the question by exact string match on typeId.
 */
package com.synolor.common.network.bean.reponse.homework.list.paper;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.synolor.common.network.ResultCheckable;
import com.synolor.framework.marker.Marker;

/**
 * @description: 试题Id
 */
public class QuestionId implements Marker,ResultCheckable {
    @Override
    public boolean isWrong() {
        if (TextUtils.isEmpty(typeId)){
            return true;
        }
        if (TextUtils.isEmpty(questionId)){
            return true;
        }
        return false;
    }

    public boolean isVersionSupport() {
        return true;
    }

    @SerializedName("questionId")
    private String questionId;
    @SerializedName("typeId")
    private String typeId;

    public String getQuestionId() {
        return questionId;
    }

    public String getTypeId() {
        return typeId;
    }

    public boolean isChoice(){
        // Calls equals on typeId, so typeId must be non-null; isWrong returning false guarantees
        // this. The choice types are "1", "9", "10", "13" and "37".
        return typeId.equals("1")||typeId.equals("9")||typeId.equals("10")
                ||typeId.equals("13")||typeId.equals("37");
    }

    public boolean isSingleChoice() {
        return typeId.equals("9");
    }
}
