/*
 * Holds one explanation entry, with the answer read from answerTranslate and the solution steps
 * read from solutionProcessTranslate; TimuSingleDetail reads both from the first entry only. Both
 * getters return null when the JSON omits the keys.
 */
package com.synolor.common.network.bean.reponse.timu.single.detail;

import com.google.gson.annotations.SerializedName;
import com.synolor.framework.marker.Marker;

public class TimuSingleDetailExplain implements Marker {

    @SerializedName("answerTranslate")
    private String QuestionAnswer;

    @SerializedName("solutionProcessTranslate")
    private String QuestionAnalysis;

    public String getQuestionAnalysis() {
        return QuestionAnalysis;
    }

    public String getQuestionAnswer() {
        return QuestionAnswer;
    }

    public void setQuestionAnalysis( String questionAnalysis ) {
        QuestionAnalysis = questionAnalysis;
    }

    public void setQuestionAnswer( String questionAnswer ) {
        QuestionAnswer = questionAnswer;
    }
}
