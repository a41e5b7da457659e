/*
 * Gson bean for one word: its id and spelling, pronunciation data, an image and a list of parts of
 * speech, all read and written as given. It is Serializable, so a word can be stored or passed as
 * one object, which requires PartOfSpeechListBean to be Serializable too.
 */
package com.synolor.common.network.bean.gf;

import com.synolor.framework.network.bean.IGsonBean;

import java.io.Serializable;
import java.util.List;

/**
 * 词库中的单词：拼写、音标、图片、读音与词性释义
 */
public class WordBean implements IGsonBean, Serializable {
    /**
     * A String id, passed through unchanged; no format is assumed here.
     */
    private String wordId;
    private String name;
    /**
     * 音标
     */
    private String phonetic;
    private String imageUrl;
    /**
     * 读音地址
     */
    private String pronunciationMp3Url;
    /**
     * Null when the JSON lacks the key, so check before iterating; each entry must itself be
     * Serializable for this bean to serialize.
     */
    private List<PartOfSpeechListBean> partOfSpeechList;

    public String getWordId() {
        return wordId;
    }

    public void setWordId(String wordId) {
        this.wordId = wordId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhonetic() {
        return phonetic;
    }

    public void setPhonetic(String phonetic) {
        this.phonetic = phonetic;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getPronunciationMp3Url() {
        return pronunciationMp3Url;
    }

    public void setPronunciationMp3Url(String pronunciationMp3Url) {
        this.pronunciationMp3Url = pronunciationMp3Url;
    }

    public List<PartOfSpeechListBean> getPartOfSpeechList() {
        return partOfSpeechList;
    }

    public void setPartOfSpeechList(List<PartOfSpeechListBean> partOfSpeechList) {
        this.partOfSpeechList = partOfSpeechList;
    }
}
