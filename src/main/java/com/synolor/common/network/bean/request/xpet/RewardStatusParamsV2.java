/*
 * Gson request body that names a lesson part by assignment, curriculum type, lesson, subject and
 * work type; unlike RewardStatusParams it sends the lesson id under "lessonId" rather than "id"
 * and carries no accuracy.
 */
package com.synolor.common.network.bean.request.xpet;

import com.google.gson.annotations.SerializedName;
import com.synolor.framework.network.bean.IGsonBean;

public class RewardStatusParamsV2 implements IGsonBean {

    @SerializedName("assignmentId")
    private String mAssignmentId;
    @SerializedName("curriculumType")
    private String mCurriculumType;
    @SerializedName("lessonId")
    private String mLessonId;
    @SerializedName("partId")
    private String mPartId;
    @SerializedName("pointKindId")
    private int mPointKindId;
    @SerializedName("subjectId")
    private String mSubjectId;
    @SerializedName("workType")
    private int mWorkType;

    /**
     * Every field is set here and the class has no setters, so the body is fixed once built;
     * pointKindId and workType are primitives and so always hold a number.
     */
    public RewardStatusParamsV2(String assignmentId, String curriculumType, String lessonId, String partId,
                                int pointKindId, String subjectId, int workType) {
        mAssignmentId = assignmentId;
        mCurriculumType = curriculumType;
        mLessonId = lessonId;
        mPartId = partId;
        mPointKindId = pointKindId;
        mSubjectId = subjectId;
        mWorkType = workType;
    }
}
