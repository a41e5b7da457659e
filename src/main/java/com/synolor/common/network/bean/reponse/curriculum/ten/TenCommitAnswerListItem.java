/*
 * Describes one answered question for Gson: its id, the answer text and an array of picture URLs,
 * with the fields declared after their accessors.
 */
package com.synolor.common.network.bean.reponse.curriculum.ten;

import com.google.gson.annotations.SerializedName;
import com.synolor.framework.marker.Marker;

public class TenCommitAnswerListItem implements Marker {
    public int getQuestionId() {
        return questionId;
    }

    public String getStuAnswer() {
        return stuAnswer;
    }

    /**
     * Returns the stored array itself, so element changes made by the caller alter this object;
     * null when none was set.
     */
    public String[] getStuPicUrls() {
        return stuPicUrls;
    }

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }

    public void setStuAnswer(String stuAnswer) {
        this.stuAnswer = stuAnswer;
    }

    public void setStuPicUrls(String[] stuPicUrls) {
        this.stuPicUrls = stuPicUrls;
    }

    @SerializedName("questionId")
    private int questionId;

    @SerializedName("stuAnswer")
    private String stuAnswer;

    @SerializedName("stuPicUrls")
    private String[] stuPicUrls;

}
