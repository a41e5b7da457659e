/*
 * Holds one follow-read record for a sentence: the source sentence's audio url, text and
 * translation, a second audio url, record and sentence ids, three integer scores, a record status,
 * a completion flag and two phone-recognition flags. matchingJson is kept as a raw string rather
 * than parsed objects, so a reader has to decode it separately. Every field is a plain getter and
 * setter pair with no range checks.
 */
package com.synolor.common.network.bean.gf;

import com.synolor.framework.network.bean.IGsonBean;

public class TextFollowReadRecordListBean implements IGsonBean {


    /**
     * 原句音频地址
     */
    private String sentenceAudioUrl;


    /**
     * 音频地址
     */
    private String audioUrl;

    /**
     * 翻译
     */
    private String translation;

    /**
     * 当前原文内容
     */
    private String content;

    /**
     * 内容矫正
     */
    private String matchingJson;

    /**
     * 原文id
     */
    private String sentenceReadId;

    /**
     * 记录id
     */
    private String recordId;

    /**
     * 建议分数（0-100）
     */
    private int suggestedScore;

    /**
     * 准确度评分（0-100）
     */
    private int pronAccuracy;

    /**
     * 流利度评分
     */
    private int pronFluency;

    /**
     * COMPLETED/FAILED 要么成功  要么失败
     */
    private String recordStatus;

    /**
     * false为不完整
     */
    private boolean isComplete;


    /**
     * 原音是否全能识别
     */
    private boolean stardardPhoneNormal;

    /**
     * 配音是否能全识别
     */
    private boolean yourPhoneNormal;

    /**
     * Both recognition flags default to false until set.
     */
    public boolean isStardardPhoneNormal() {
        return stardardPhoneNormal;
    }

    public boolean isYourPhoneNormal() {
        return yourPhoneNormal;
    }

    public void setStardardPhoneNormal(boolean stardardPhoneNormal) {
        this.stardardPhoneNormal = stardardPhoneNormal;
    }

    public void setYourPhoneNormal(boolean yourPhoneNormal) {
        this.yourPhoneNormal = yourPhoneNormal;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public String getContent() {
        return content;
    }

    public String getMatchingJson() {
        return matchingJson;
    }

    /**
     * The 0-100 ranges noted on the score fields are not enforced here; any int passed to a setter
     * is kept.
     */
    public int getPronAccuracy() {
        return pronAccuracy;
    }

    public int getPronFluency() {
        return pronFluency;
    }

    public String getRecordId() {
        return recordId;
    }

    /**
     * recordStatus is a free string, so comparisons against COMPLETED or FAILED must match the
     * exact text and case; it is null when never set.
     */
    public String getRecordStatus() {
        return recordStatus;
    }

    public String getSentenceAudioUrl() {
        return sentenceAudioUrl;
    }

    public String getSentenceReadId() {
        return sentenceReadId;
    }

    public int getSuggestedScore() {
        return suggestedScore;
    }

    public String getTranslation() {
        return translation;
    }

    /**
     * isComplete defaults to false, which the field comment reads as incomplete, so an object
     * whose setter never ran reports incomplete.
     */
    public boolean isComplete() {
        return isComplete;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public void setComplete(boolean complete) {
        isComplete = complete;
    }

    public void setContent(String content) {
        this.content = content;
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

    public void setRecordStatus(String recordStatus) {
        this.recordStatus = recordStatus;
    }

    public void setSentenceAudioUrl(String sentenceAudioUrl) {
        this.sentenceAudioUrl = sentenceAudioUrl;
    }

    public void setSentenceReadId(String sentenceReadId) {
        this.sentenceReadId = sentenceReadId;
    }

    public void setSuggestedScore(int suggestedScore) {
        this.suggestedScore = suggestedScore;
    }

    public void setTranslation(String translation) {
        this.translation = translation;
    }

}
