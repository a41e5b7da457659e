/*
 * Gson response model for one audio clip attached to a question.
 */
package com.xiao.question.model.api.response;

import com.google.gson.annotations.SerializedName;
import com.synolor.framework.network.bean.IGsonBean;

/**
 * 题目音频
 */
public class QuestionAudioBean implements IGsonBean {
    @SerializedName("audioUrl")
    private String audioUrl;

    /**
     * Returns null if the response omitted "audioUrl".
     */
    public String getAudioUrl() {
        return audioUrl;
    }
}
