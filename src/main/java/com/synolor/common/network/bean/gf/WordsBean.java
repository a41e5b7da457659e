/*
 * Holds per-word speech scoring data: keyword and match tags, begin and end times, accuracy and
 * fluency scores, the Word and ReferenceWord strings, and a list of PhoneInfosBean items. Fields
 * are capitalized, so under Gson's default naming each JSON key matches the field name exactly,
 * such as "PronAccuracy".
 */
package com.synolor.common.network.bean.gf;

import com.synolor.framework.network.bean.IGsonBean;

import java.util.List;

public class WordsBean implements IGsonBean{

    private int KeywordTag;
    private int MatchTag;
    private int MemBeginTime;
    private int MemEndTime;
    private double PronAccuracy;
    private double PronFluency;
    private String ReferenceWord;
    private String Word;
    private List<PhoneInfosBean> PhoneInfos;

    public int getKeywordTag() {
        return KeywordTag;
    }

    public int getMatchTag() {
        return MatchTag;
    }

    public int getMemBeginTime() {
        return MemBeginTime;
    }

    public int getMemEndTime() {
        return MemEndTime;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made by the caller show in this bean;
     * it is null until set.
     */
    public List<PhoneInfosBean> getPhoneInfos() {
        return PhoneInfos;
    }

    public double getPronAccuracy() {
        return PronAccuracy;
    }

    public double getPronFluency() {
        return PronFluency;
    }

    public String getReferenceWord() {
        return ReferenceWord;
    }

    public String getWord() {
        return Word;
    }

    /**
     * Each setter's parameter has the same name as its field, so the this prefix is what makes the
     * write reach the field; without it the parameter would be assigned to itself.
     */
    public void setKeywordTag(int KeywordTag) {
        this.KeywordTag = KeywordTag;
    }

    public void setMatchTag(int MatchTag) {
        this.MatchTag = MatchTag;
    }

    public void setMemBeginTime(int MemBeginTime) {
        this.MemBeginTime = MemBeginTime;
    }

    public void setMemEndTime(int MemEndTime) {
        this.MemEndTime = MemEndTime;
    }

    public void setPhoneInfos(List<PhoneInfosBean> PhoneInfos) {
        this.PhoneInfos = PhoneInfos;
    }

    public void setPronAccuracy(double PronAccuracy) {
        this.PronAccuracy = PronAccuracy;
    }

    public void setPronFluency(double PronFluency) {
        this.PronFluency = PronFluency;
    }

    public void setReferenceWord(String ReferenceWord) {
        this.ReferenceWord = ReferenceWord;
    }

    public void setWord(String Word) {
        this.Word = Word;
    }

}
