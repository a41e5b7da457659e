/*
 * Read-only holder for four template strings that Gson fills from the "stem", "stem_option",
 * "option" and "answer" keys. Each getter returns its field as-is, and the class has no setters.
 */
package com.synolor.common.network.bean.reponse.homework.list.paper;

import com.google.gson.annotations.SerializedName;
import com.synolor.framework.marker.Marker;

/**
 * @description: 按照切分 stem stem_option option answer解析模板
 */
public class TemplateEntity implements Marker {


    @SerializedName("stem")
    private String mStemTemplate;
    @SerializedName("stem_option")
    private String mStemOptionTemplate;
    @SerializedName("option")
    private String mOptionTemplate;
    @SerializedName("answer")
    private String mAnswerTemplate;

    public String getAnswerTemplate() {
        return mAnswerTemplate;
    }

    public String getOptionTemplate() {
        return mOptionTemplate;
    }

    public String getStemOptionTemplate() {
        return mStemOptionTemplate;
    }

    public String getStemTemplate() {
        return mStemTemplate;
    }
}
