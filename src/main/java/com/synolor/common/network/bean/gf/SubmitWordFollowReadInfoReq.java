/*
 * Holds the data sent for one word follow-read result: a detail id, the phonetic text, the
 * recorded audio as a URL and an AudioDtoInfo, and three integer scores. Besides plain accessors,
 * it overrides toString to give a readable dump of its fields, and that is its only behaviour
 * beyond storing values.
 */
package com.synolor.common.network.bean.gf;

import com.synolor.framework.network.bean.IGsonBean;

/**
 * 提交跟读数据
 */

public class SubmitWordFollowReadInfoReq implements IGsonBean {
    private String detailId;
    private String phonetic;
    private String audioUrl;
    /**
     * Scores are primitive ints, so an unset score reads 0, and no range is checked when one is
     * set.
     */
    private int suggestedScore;
    private int pronAccuracy;
    private int pronFluency;
    private AudioDtoInfo audioDto;

    public AudioDtoInfo getAudioDto() {
        return audioDto;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public String getDetailId() {
        return detailId;
    }

    public String getPhonetic() {
        return phonetic;
    }

    public int getPronAccuracy() {
        return pronAccuracy;
    }

    public int getPronFluency() {
        return pronFluency;
    }

    public int getSuggestedScore() {
        return suggestedScore;
    }

    public void setAudioDto(AudioDtoInfo audioDto) {
        this.audioDto = audioDto;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public void setDetailId(String detailId) {
        this.detailId = detailId;
    }

    public void setPhonetic(String phonetic) {
        this.phonetic = phonetic;
    }

    public void setPronAccuracy(int pronAccuracy) {
        this.pronAccuracy = pronAccuracy;
    }

    public void setPronFluency(int pronFluency) {
        this.pronFluency = pronFluency;
    }

    public void setSuggestedScore(int suggestedScore) {
        this.suggestedScore = suggestedScore;
    }

    /**
     * The printed prefix is SubmitFollowReadInfoReq, and audioDto is not included, so two requests
     * that differ only in audioDto print the same. Null strings appear as the text null inside the
     * quotes, for example detailId='null'.
     */
    @Override
    public String toString() {
        return "SubmitFollowReadInfoReq{" +
                "detailId='" + detailId + '\'' +
                ", phonetic='" + phonetic + '\'' +
                ", audioUrl='" + audioUrl + '\'' +
                ", suggestedScore=" + suggestedScore +
                ", pronAccuracy=" + pronAccuracy +
                ", pronFluency=" + pronFluency +
                '}';
    }
}
