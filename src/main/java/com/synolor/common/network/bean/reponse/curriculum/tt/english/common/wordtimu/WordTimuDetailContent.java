/*
 * Gson-mapped option texts and title for one word question, with the title read from the JSON key
 * questionTitleWithoutOption.
 */
package com.synolor.common.network.bean.reponse.curriculum.tt.english.common.wordtimu;

import com.google.gson.annotations.SerializedName;
import com.synolor.framework.marker.Marker;

public class WordTimuDetailContent implements Marker {
    @SerializedName("optionList")
    private String[] optionList;
    @SerializedName("questionTitleWithoutOption")
    private String questionTitle;

    public String[] getOptionList() {
        // Stores an empty array in place of null, so callers can loop without a null check. A
        // later setOptionList(null) brings null back until the next get.
        if(optionList == null){
            optionList = new String[0];
        }
        return optionList;
    }

    public String getQuestionTitle() {
        return questionTitle;
    }

    public void setOptionList(String[] optionList) {
        this.optionList = optionList;
    }

    public void setQuestionTitle(String questionTitle) {
        this.questionTitle = questionTitle;
    }
}
