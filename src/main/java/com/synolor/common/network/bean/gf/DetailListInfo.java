/*
 * Carries one word-practice entry: ids for the detail and the word, a phonetic string, an audio
 * url, a record status, integer accuracy, fluency and suggested scores, per-phone PhoneticInfo
 * items, a nested WordListInfoResp and a completion flag. Every field is read and written through
 * a plain getter and setter with no validation. The sample in the class comment shows
 * phoneticInfoList elements keyed by capitalized Phone and ReferencePhone, matching PhoneticInfo's
 * field names.
 */
package com.synolor.common.network.bean.gf;

import com.synolor.framework.network.bean.IGsonBean;

import java.util.List;

public class DetailListInfo implements IGsonBean {

    /**
     * detailId : 1523730768649965570
     * wordId : 1523730288552816641
     * stardardPhoneNormal : false
     * phonetic : S，P，AA2，T，IH1，CH
     * recordStatus : COMPLETED
     * pronAccuracy : 0
     * pronFluency : 0
     * phoneticInfoList : [{"ReferencePhone":"","Phone":"dfg"}]
     * word : {"wordId":"1523730288552816641","word":"spit","phonetic":"ˈkọmjuːtərz","phoneticSvg":"S,P,AA2,T,IH1,CH_1.svg","phoneticWav":"S,P,AA2,T,IH1,CH_0.wav","phoneticMp3":"S,P,AA2,T,IH1,CH.mp3"}
     * isComplete : false
     */
    private String detailId;
    /**
     * wordId is kept apart from the nested word object, so it can be set even while word is null.
     */
    private String wordId;
    /**
     * Both phone-normal flags default to false until their setters run.
     */
    private boolean stardardPhoneNormal;
    private boolean yourPhoneNormal;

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

    private String phonetic;
    private String audioUrl;
    private String recordStatus;
    /**
     * Scores are whole numbers here, while ResultBean holds the same kinds of score as double.
     */
    private int pronAccuracy;
    private int pronFluency;
    private int suggestedScore;
    /**
     * Null until set, so code iterating it needs a null check.
     */
    private List<PhoneticInfo> phoneticInfoList;
    private WordListInfoResp word;
    private boolean isComplete;

    public String getAudioUrl() {
        return audioUrl;
    }

    public String getDetailId() {
        return detailId;
    }

    /**
     * With the getter named isComplete and the setter setComplete, a JavaBeans-style introspector
     * sees a property named complete rather than isComplete.
     */
    public boolean isComplete() {
        return isComplete;
    }

    public String getPhonetic() {
        return phonetic;
    }

    public List<PhoneticInfo> getPhoneticInfoList() {
        return phoneticInfoList;
    }

    public int getPronAccuracy() {
        return pronAccuracy;
    }

    public int getPronFluency() {
        return pronFluency;
    }

    public String getRecordStatus() {
        return recordStatus;
    }

    public int getSuggestedScore() {
        return suggestedScore;
    }

    public WordListInfoResp getWord() {
        return word;
    }

    public String getWordId() {
        return wordId;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public void setComplete(boolean complete) {
        isComplete = complete;
    }

    public void setDetailId(String detailId) {
        this.detailId = detailId;
    }

    public void setPhonetic(String phonetic) {
        this.phonetic = phonetic;
    }

    public void setPhoneticInfoList(List<PhoneticInfo> phoneticInfoList) {
        this.phoneticInfoList = phoneticInfoList;
    }

    public void setPronAccuracy(int pronAccuracy) {
        this.pronAccuracy = pronAccuracy;
    }

    public void setPronFluency(int pronFluency) {
        this.pronFluency = pronFluency;
    }

    public void setRecordStatus(String recordStatus) {
        this.recordStatus = recordStatus;
    }

    public void setSuggestedScore(int suggestedScore) {
        this.suggestedScore = suggestedScore;
    }

    public void setWord(WordListInfoResp word) {
        this.word = word;
    }

    public void setWordId(String wordId) {
        this.wordId = wordId;
    }


    /**
     * Includes stardardPhoneNormal but not yourPhoneNormal, so the second flag never shows here;
     * phoneticInfoList and word print through their own toString.
     */
    @Override
    public String toString() {
        return "DetailListInfo{" +
                "detailId='" + detailId + '\'' +
                ", wordId='" + wordId + '\'' +
                ", stardardPhoneNormal=" + stardardPhoneNormal +
                ", phonetic='" + phonetic + '\'' +
                ", audioUrl='" + audioUrl + '\'' +
                ", suggestedScore=" + suggestedScore +
                ", pronAccuracy=" + pronAccuracy +
                ", pronFluency=" + pronFluency +
                ", recordStatus='" + recordStatus + '\'' +
                ", phoneticInfoList=" + phoneticInfoList +
                ", word=" + word +
                ", isComplete=" + isComplete +
                '}';
    }
}
