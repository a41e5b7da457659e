/*
 * Request body whose fields Gson writes under their annotated keys. Each constructor sets one
 * field, and setters fill the others. Any field not set stays false or null.
 */
package com.synolor.common.network.body.revision;

import com.google.gson.annotations.SerializedName;
import com.synolor.common.network.bean.reponse.wrongtitle.timu.WtKnowledgeInfo;

import java.util.ArrayList;

/**
 * @Des：错题本修改接口所需的请求体
 */

public class RevisionBody {
    @SerializedName("hasRevised")
    private boolean hasRevised;
    @SerializedName("imageUrls")
    private ArrayList<String> imageUrls;
    @SerializedName("knowledgeList")
    private ArrayList<WtKnowledgeInfo> knowledgeList;
    @SerializedName("lastQuestion")
    private boolean lastQuestion;
    @SerializedName("lessonPlanId")
    private String lessonPlanId;
    @SerializedName("studentAnswer")
    private String studentAnswer;
    @SerializedName("lessonId")
    private String lessonId;

    /**
     * Leaves knowledgeList and imageUrls null until they are set.
     */
    public RevisionBody(boolean hasRevised) {
        this.hasRevised = hasRevised;
    }


    public void setLastQuestion(boolean lastQuestion) {
        this.lastQuestion = lastQuestion;
    }

    public void setLessonPlanId(String lessonPlanId) {
        this.lessonPlanId = lessonPlanId;
    }

    public void setStudentAnswer(String studentAnswer) {
        this.studentAnswer = studentAnswer;
    }

    public void setLessonId(String lessonId) {
        this.lessonId = lessonId;
    }

    /**
     * Stores the given list by reference and leaves hasRevised false, since only the other
     * constructor sets it.
     */
    public RevisionBody(ArrayList<WtKnowledgeInfo> mKnowLedgeList) {
        this.knowledgeList = mKnowLedgeList;
    }

    public void setImageUrls(ArrayList<String> imageUrls) {
        this.imageUrls = imageUrls;
    }
}
