/*
 * Holds one word library entry as a plain data bean: identity, name, cover image fields and
 * progress counts, plus three boolean flags. Each getter returns its field unchanged and each
 * setter overwrites it with no checks, so any range or null rule lives with the caller. It
 * implements both Java's Serializable and the IGsonBean marker.
 */
package com.synolor.common.network.bean.gf;

import com.synolor.framework.network.bean.IGsonBean;

import java.io.Serializable;

/**
 * 单词库列表
 */
public class WordBankInfo implements IGsonBean, Serializable{

    private String name;
    private String wordLibraryId;
    //答对数量
    private int correctCount;
    //总题数
    private int wordCount;

    //单词库排列顺序
    private int sort;
    //背诵过的单词数量
    private int completeCount;
    private String coverImageUrl;
    private String coverImageOpenUrl;
    /**
     * isCustomCoverImage and isCurrentWordLibraryId are Strings, not booleans, so tests against
     * them compare text rather than a true or false flag.
     */
    private String isCustomCoverImage;
    private String isCurrentWordLibraryId;

    /**
     * The field is capitalized while its accessors are isChecked and setChecked; the setter
     * parameter checked differs in case, so its bare assignment writes this field. Under Gson's
     * default naming the JSON key is the field name as written, capital C included.
     */
    private boolean Checked;

    /**
     * selected and hasPlayedAnimation start false by initializer; Checked gets the same value from
     * the language default.
     */
    private boolean selected = false;

    private boolean hasPlayedAnimation = false;

    public int getCompleteCount() {
        return completeCount;
    }

    public int getCorrectCount() {
        return correctCount;
    }

    public String getCoverImageOpenUrl() {
        return coverImageOpenUrl;
    }

    public String getCoverImageUrl() {
        return coverImageUrl;
    }

    public String getIsCurrentWordLibraryId() {
        return isCurrentWordLibraryId;
    }

    public String getIsCustomCoverImage() {
        return isCustomCoverImage;
    }

    public String getName() {
        return name;
    }

    public int getSort() {
        return sort;
    }

    /**
     * No ratio is computed in this bean, so a caller turning correctCount and wordCount into a
     * rate must guard a wordCount of 0.
     */
    public int getWordCount() {
        return wordCount;
    }

    public String getWordLibraryId() {
        return wordLibraryId;
    }

    public boolean isChecked() {
        return Checked;
    }

    public boolean isHasPlayedAnimation() {
        return hasPlayedAnimation;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setChecked(boolean checked) {
        Checked = checked;
    }

    public void setCompleteCount(int completeCount) {
        this.completeCount = completeCount;
    }

    public void setCorrectCount(int correctCount) {
        this.correctCount = correctCount;
    }

    public void setCoverImageOpenUrl(String coverImageOpenUrl) {
        this.coverImageOpenUrl = coverImageOpenUrl;
    }

    public void setCoverImageUrl(String coverImageUrl) {
        this.coverImageUrl = coverImageUrl;
    }

    public void setHasPlayedAnimation(boolean hasPlayedAnimation) {
        this.hasPlayedAnimation = hasPlayedAnimation;
    }

    public void setIsCurrentWordLibraryId(String isCurrentWordLibraryId) {
        this.isCurrentWordLibraryId = isCurrentWordLibraryId;
    }

    public void setIsCustomCoverImage(String isCustomCoverImage) {
        this.isCustomCoverImage = isCustomCoverImage;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setWordCount(int wordCount) {
        this.wordCount = wordCount;
    }

    public void setWordLibraryId(String wordLibraryId) {
        this.wordLibraryId = wordLibraryId;
    }
}
