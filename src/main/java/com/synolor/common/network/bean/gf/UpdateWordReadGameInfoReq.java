/*
 * Carries the values for a word-read game update: a detail id, a phonetic string, an uploaded
 * audio url and an AudioDtoInfo. It implements only Serializable, not IGsonBean like the other
 * classes here.
 */
package com.synolor.common.network.bean.gf;

import java.io.Serializable;

public class UpdateWordReadGameInfoReq implements Serializable {


    /**
     * audioDto : {"errorCode":"string","filePhFormat":"string","timestamp":"string","md5":"string","filePh":"string","resultInfo":"string"}
     * audioUrl : 语音上传后返回的url
     * detailId : 游戏详情id
     * phonetic : 音标
     */
    public String detailId;
    /**
     * Fields are public, so they can be changed directly as well as through the setters, and the
     * accessors add no checks.
     */
    public String phonetic;
    public String audioUrl;
    public AudioDtoInfo audioDto;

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
}
