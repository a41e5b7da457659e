/*
 * Holds the data for starting a word-study session: student and record ids, the study date, a word
 * count, the per-word detail list and two switch values, all behind plain getters and setters with
 * no checks. Every field except totalWords is a String, so dates and switches are kept as text and
 * never parsed here.
 */
package com.synolor.common.network.bean.gf;

import com.synolor.framework.network.bean.IGsonBean;

import java.io.Serializable;
import java.util.List;

public class StartStudyWordBean implements IGsonBean, Serializable {
    private String appStudentId;
    private String studyDate;
    private String translationSelectionSwitch;
    private String wordStudyRecordId;
    /**
     * This is a primitive int, so it reads 0 if never set, and nothing here ties it to the size of
     * detailList.
     */
    private int totalWords;
    /**
     * Because the class is Serializable, Java serialization only succeeds if the list and each
     * DetailListBean in it can be serialized too. The setter stores the given reference as is.
     */
    private List<DetailListBean> detailList;

    private String graphicSelectionSwitch;

    public String getAppStudentId() {
        return appStudentId;
    }

    public List<DetailListBean> getDetailList() {
        return detailList;
    }

    public String getGraphicSelectionSwitch() {
        return graphicSelectionSwitch;
    }

    public String getStudyDate() {
        return studyDate;
    }

    public int getTotalWords() {
        return totalWords;
    }

    public String getTranslationSelectionSwitch() {
        return translationSelectionSwitch;
    }

    public String getWordStudyRecordId() {
        return wordStudyRecordId;
    }

    public void setAppStudentId(String appStudentId) {
        this.appStudentId = appStudentId;
    }

    public void setDetailList(List<DetailListBean> detailList) {
        this.detailList = detailList;
    }

    public void setGraphicSelectionSwitch(String graphicSelectionSwitch) {
        this.graphicSelectionSwitch = graphicSelectionSwitch;
    }

    public void setStudyDate(String studyDate) {
        this.studyDate = studyDate;
    }

    public void setTotalWords(int totalWords) {
        this.totalWords = totalWords;
    }

    public void setTranslationSelectionSwitch(String translationSelectionSwitch) {
        this.translationSelectionSwitch = translationSelectionSwitch;
    }

    public void setWordStudyRecordId(String wordStudyRecordId) {
        this.wordStudyRecordId = wordStudyRecordId;
    }
}
