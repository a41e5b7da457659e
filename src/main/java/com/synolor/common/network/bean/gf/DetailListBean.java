/*
 * Holds one word study record entry: a type string (text even when the value looks numeric), the
 * nested word, a record id, two completion flags and four int counters. It implements IGsonBean
 * and Serializable, and each getter returns its field exactly as parsed or set, with nothing
 * computed or checked.
 */
package com.synolor.common.network.bean.gf;

import com.synolor.framework.network.bean.IGsonBean;

import java.io.Serializable;

public class DetailListBean implements IGsonBean, Serializable {

    /**
     * type : 1
     * word : {"vocabularyType":"A","grade":"4","description":"","semester":"1","pronunciation":"[təˈmɑːtəʊ]","englishPhrase":"","content":"番茄","phraseChinese":"","id":"9bc4544c-ab70-4ba6-91f9-e5c6243bcac3","relevance":"","audioUrl":"","englishWord":"tomato","materialVersions":""}
     * wordStudyRecordDetailId : 8c5b8f89-6eb1-4e9c-bb7f-87f2905e99dd
     * firstTimeCorrect : false
     * completed : false
     * studyDuration : 15 //每轮作答时长
     * completionCount : 2 //学会该单词的轮数
     * completionCountIsReview : 2 //复习轮数
     * studyDurationIsReview : 2 //复习活动作答时长
     */

    private String type;
    /**
     * word is a nested WordBean object and is null when the data has no word, so getWord() must be
     * null-checked before reading its fields. WordBean must itself be Serializable for a non-null
     * value to serialize with this bean.
     */
    private WordBean word;
    private String wordStudyRecordDetailId;
    /**
     * The flags and counters are primitives, so a key missing from the data reads as false or 0,
     * which cannot be told apart from a real false or 0.
     */
    private boolean firstTimeCorrect;
    private boolean completed;
    /**
     * Each counter is stored independently. Nothing here ties completionCount to
     * completionCountIsReview or keeps any counter non-negative.
     */
    private int studyDuration;
    private int completionCount;
    private int completionCountIsReview;
    private int studyDurationIsReview;

    public String getType() {
        return type;
    }

    public WordBean getWord() {
        return word;
    }

    public String getWordStudyRecordDetailId() {
        return wordStudyRecordDetailId;
    }

    public boolean isFirstTimeCorrect() {
        return firstTimeCorrect;
    }

    public boolean isCompleted() {
        return completed;
    }

    public int getStudyDuration() {
        return studyDuration;
    }

    public int getCompletionCount() {
        return completionCount;
    }

    public int getCompletionCountIsReview() {
        return completionCountIsReview;
    }

    public int getStudyDurationIsReview() {
        return studyDurationIsReview;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setWord(WordBean word) {
        this.word = word;
    }

    public void setWordStudyRecordDetailId(String wordStudyRecordDetailId) {
        this.wordStudyRecordDetailId = wordStudyRecordDetailId;
    }

    public void setFirstTimeCorrect(boolean firstTimeCorrect) {
        this.firstTimeCorrect = firstTimeCorrect;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }

    public void setStudyDuration(int studyDuration) {
        this.studyDuration = studyDuration;
    }

    public void setCompletionCount(int completionCount) {
        this.completionCount = completionCount;
    }

    public void setCompletionCountIsReview(int completionCountIsReview) {
        this.completionCountIsReview = completionCountIsReview;
    }

    public void setStudyDurationIsReview(int studyDurationIsReview) {
        this.studyDurationIsReview = studyDurationIsReview;
    }
}
