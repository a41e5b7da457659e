/*
 * Carries the identifiers and accuracy of a lesson part as a Gson request body, with each field
 * mapped to its JSON key by its annotation; the two constructors differ only in whether an
 * assignment id is set.
 */
package com.synolor.common.network.bean.request.xpet;

import com.google.gson.annotations.SerializedName;
import com.synolor.framework.network.bean.IGsonBean;

public class RewardStatusParams implements IGsonBean {

    @SerializedName("id")
    private String mLessonId;
    @SerializedName("partId")
    private String mPartId;
    @SerializedName("pointKindId")
    private int mPointKindId;
    @SerializedName("accuracy")
    private Double mAccuracy;
    @SerializedName("assignmentId")
    private String mAssignmentId;

    /**
     * Leaves mAssignmentId null; only the five-argument constructor sets it.
     */
    public RewardStatusParams(String lessonId, String partId, int pointKindId, Double accuracy) {
        mLessonId = lessonId;
        mPartId = partId;
        mPointKindId = pointKindId;
        mAccuracy = accuracy;
    }

    public RewardStatusParams(String assignmentId, String lessonId, String partId, int pointKindId, Double accuracy) {
        mAssignmentId = assignmentId;
        mLessonId = lessonId;
        mPartId = partId;
        mPointKindId = pointKindId;
        mAccuracy = accuracy;
    }
}
