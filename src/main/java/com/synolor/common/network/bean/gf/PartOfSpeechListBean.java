/*
 * Holds one part-of-speech entry as seven plain strings: the part-of-speech label and its id,
 * Chinese and English meanings and examples, and a word id. It implements IGsonBean and
 * Serializable and only stores and returns values.
 */
package com.synolor.common.network.bean.gf;

import com.synolor.framework.network.bean.IGsonBean;

import java.io.Serializable;

public class PartOfSpeechListBean implements IGsonBean, Serializable {

    /**
     * partOfSpeech : n.
     * partOfSpeechId : 0cbd7109afab323db5b6883c7c651a23
     * chineseExample : 他吃了一个苹果。
     * englishMeaning : Apple tree
     * englishExample : I have an Apple
     * chineseMeaning : 苹果树
     * wordId : 31f36db6-9fff-4b21-a6e2-b88873ae6c45
     */

    private String partOfSpeech;
    /**
     * partOfSpeechId and wordId are kept as separate ids, and neither is parsed or validated here.
     */
    private String partOfSpeechId;
    /**
     * The Chinese and English texts are set independently, so one language can be present while
     * the other is null or empty.
     */
    private String chineseExample;
    private String englishMeaning;
    private String englishExample;
    private String chineseMeaning;
    private String wordId;

    public String getPartOfSpeech() {
        return partOfSpeech;
    }

    public String getPartOfSpeechId() {
        return partOfSpeechId;
    }

    public String getChineseExample() {
        return chineseExample;
    }

    public String getEnglishMeaning() {
        return englishMeaning;
    }

    public String getEnglishExample() {
        return englishExample;
    }

    public String getChineseMeaning() {
        return chineseMeaning;
    }

    public String getWordId() {
        return wordId;
    }

    public void setPartOfSpeech(String partOfSpeech) {
        this.partOfSpeech = partOfSpeech;
    }

    public void setPartOfSpeechId(String partOfSpeechId) {
        this.partOfSpeechId = partOfSpeechId;
    }

    public void setChineseExample(String chineseExample) {
        this.chineseExample = chineseExample;
    }

    public void setEnglishMeaning(String englishMeaning) {
        this.englishMeaning = englishMeaning;
    }

    public void setEnglishExample(String englishExample) {
        this.englishExample = englishExample;
    }

    public void setChineseMeaning(String chineseMeaning) {
        this.chineseMeaning = chineseMeaning;
    }

    public void setWordId(String wordId) {
        this.wordId = wordId;
    }
}
