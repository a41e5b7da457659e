/*
 * Gson bean with one audio address read from the audioUrl key, which is null when the key is
 * missing.
 */
package com.synolor.common.network.bean.reponse.curriculum.tt.english.common.wordtimu;

import com.google.gson.annotations.SerializedName;
import com.synolor.framework.network.bean.IGsonBean;

/**
 * 单词题的音频
 */
public class WordTimuDetailAudio implements IGsonBean {
    @SerializedName("audioUrl")
    private String audioUrl;

    public String getAudioUrl() {
        return audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }
}
