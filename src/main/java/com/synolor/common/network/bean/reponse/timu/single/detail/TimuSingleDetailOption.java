/*
 * Holds a question's option texts and its title without options, read from the optionList and
 * questionTitleWithoutOption keys.
 */
package com.synolor.common.network.bean.reponse.timu.single.detail;

import com.google.gson.annotations.SerializedName;
import com.synolor.framework.marker.Marker;

public class TimuSingleDetailOption implements Marker {

    @SerializedName("optionList")
    private String[] OptionList;

    @SerializedName("questionTitleWithoutOption")
    private String QuestionTitle;

    public String[] getOptionList() {
        // A missing option list becomes an empty array that is stored; the title getter has no
        // such fallback and can return null.
        if (OptionList == null) {
            OptionList = new String[0];
        }
        return OptionList;
    }

    public String getQuestionTitle() {
        return QuestionTitle;
    }

    public void setOptionList( String[] optionList ) {
        OptionList = optionList;
    }

    public void setQuestionTitle( String questionTitle ) {
        QuestionTitle = questionTitle;
    }
}
