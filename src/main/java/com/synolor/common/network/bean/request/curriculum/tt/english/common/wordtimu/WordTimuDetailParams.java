/*
 * Gson request body that sends question ids as the JSON array explainQuestionIds; the constructor
 * stores the caller's array reference as passed.
 */
package com.synolor.common.network.bean.request.curriculum.tt.english.common.wordtimu;

import com.google.gson.annotations.SerializedName;
import com.synolor.framework.marker.Marker;

public class WordTimuDetailParams implements Marker {

    @SerializedName("explainQuestionIds")
    private String[] explainQuestionIds;

    public WordTimuDetailParams(String[] explainQuestionIds) {
        this.explainQuestionIds = explainQuestionIds;
    }

}
