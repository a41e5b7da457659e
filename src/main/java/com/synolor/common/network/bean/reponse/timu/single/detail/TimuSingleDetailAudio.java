/*
 * Wraps the single audio address of a question, mapped from the "audioUrl" key; it stays null when
 * the key is absent.
 */
package com.synolor.common.network.bean.reponse.timu.single.detail;

import com.google.gson.annotations.SerializedName;
import com.synolor.framework.network.bean.IGsonBean;

/**
 * 题目的音频
 */
public class TimuSingleDetailAudio implements IGsonBean {
    @SerializedName("audioUrl")
    private String audioUrl;

    public String getAudioUrl() {
        return audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }
}
