/*
 * Gathers one text follow-read submission: the record id it belongs to, the audio as both a URL
 * and an AudioDtoInfo object, a matching JSON string and three integer scores. The accessors only
 * store and return values, so no score range and no consistency between fields is enforced here.
 */
package com.synolor.common.network.bean.gf;

import com.synolor.framework.network.bean.IGsonBean;

public class SubmitTextFollowReadInfoReq implements IGsonBean {
    private AudioDtoInfo audioDto;
    /**
     * The three int scores default to 0 when not set, which looks the same as a real zero score.
     */
    private int pronAccuracy;
    private int pronFluency;
    private String recordId;
    private String audioUrl;
    /**
     * This is kept as raw text; nothing in this class parses it or checks that it is valid JSON.
     */
    private String matchingJson;
    private int suggestedScore;

    public AudioDtoInfo getAudioDto() {
        return audioDto;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public String getMatchingJson() {
        return matchingJson;
    }

    public int getPronAccuracy() {
        return pronAccuracy;
    }

    public int getPronFluency() {
        return pronFluency;
    }

    public String getRecordId() {
        return recordId;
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

    public void setMatchingJson(String matchingJson) {
        this.matchingJson = matchingJson;
    }

    public void setPronAccuracy(int pronAccuracy) {
        this.pronAccuracy = pronAccuracy;
    }

    public void setPronFluency(int pronFluency) {
        this.pronFluency = pronFluency;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public void setSuggestedScore(int suggestedScore) {
        this.suggestedScore = suggestedScore;
    }
}
