/*
 * Describes one word from a student's word library: its id, display name, phonetic text,
 * pronunciation, image URL and an integer sort value, held in mutable fields with plain getters
 * and setters.
 */
package com.synolor.common.network.bean.gf;

import com.synolor.framework.network.bean.IGsonBean;

/**
 * 获取学生单词库内所有单词信息
 */

public class WordListInfoResp implements IGsonBean {
    private String wordId;
    private String imageUrl;
    private String name;
    private String phonetic;
    private String pronunciation;
    /**
     * This is a primitive int that defaults to 0; the class only stores it and does no ordering
     * itself.
     */
    private int sort;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getName() {
        return name;
    }

    public String getPhonetic() {
        return phonetic;
    }

    public String getPronunciation() {
        return pronunciation;
    }

    public int getSort() {
        return sort;
    }

    public String getWordId() {
        return wordId;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhonetic(String phonetic) {
        this.phonetic = phonetic;
    }

    public void setPronunciation(String pronunciation) {
        this.pronunciation = pronunciation;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setWordId(String wordId) {
        this.wordId = wordId;
    }
}
