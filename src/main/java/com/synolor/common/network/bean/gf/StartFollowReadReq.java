/*
 * Carries request fields: course, read-config and exercise ids, two topic ids, a completion status
 * and a reset flag. Field declarations are mixed in among the methods, which has no effect on
 * behaviour.
 */
package com.synolor.common.network.bean.gf;

import com.synolor.framework.network.bean.IGsonBean;

public class StartFollowReadReq implements IGsonBean {

    /**
     * miniClassCourseId : 062d1c4b-578e-4b80-a1f9-ac23192f553a
     * readConfigId : 09b69aa7-7078-4c5c-b0d8-f2d1b8819aeb
     * studentSentenceReadTopicId  : b92a58a0-9dfb-43f4-8799-650f2fa6d287
     */

    private String miniClassCourseId;
    private String readConfigId;
    /**
     * studentSentenceReadTopicId and sentenceReadTopicId are two separate fields with separate
     * accessors, so setting one leaves the other unchanged.
     */
    private String studentSentenceReadTopicId;

    public String getStudentSentenceReadTopicId() {
        return studentSentenceReadTopicId;
    }

    public void setStudentSentenceReadTopicId(String studentSentenceReadTopicId) {
        this.studentSentenceReadTopicId = studentSentenceReadTopicId;
    }

    public String getMiniClassCourseId() {
        return miniClassCourseId;
    }

    public String getReadConfigId() {
        return readConfigId;
    }

    public void setMiniClassCourseId(String miniClassCourseId) {
        this.miniClassCourseId = miniClassCourseId;
    }

    public void setReadConfigId(String readConfigId) {
        this.readConfigId = readConfigId;
    }

    private String textbookWordExerciseId;

    public String getTextbookWordExerciseId() {
        return textbookWordExerciseId;
    }

    public void setTextbookWordExerciseId(String textbookWordExerciseId) {
        this.textbookWordExerciseId = textbookWordExerciseId;
    }

    public String getSentenceReadTopicId() {
        return sentenceReadTopicId;
    }

    public void setSentenceReadTopicId(String sentenceReadTopicId) {
        this.sentenceReadTopicId = sentenceReadTopicId;
    }

    private String sentenceReadTopicId;
    /**
     * completionStatus is free text, and no set of allowed values is enforced here.
     */
    private String completionStatus;
    /**
     * reset is a primitive, so it is always serialized, as false unless set. String fields left
     * null are omitted under Gson's default settings.
     */
    private boolean reset;

    public String getCompletionStatus() {
        return completionStatus;
    }

    public boolean isReset() {
        return reset;
    }

    public void setCompletionStatus(String completionStatus) {
        this.completionStatus = completionStatus;
    }

    public void setReset(boolean reset) {
        this.reset = reset;
    }
}
