/*
 * Value object describing one answer's upload outcome: the page and question it belongs to, the
 * answer, its submitted form and its upload status. It exposes getters only.
 */
package com.syvatro.live.control.timu.tiku.pager;

import com.syvatro.live.control.timu.tiku.pager.doing.TimuAnswerEntity;

public class AnswerRecord {

    private int pageIndex;
    private int questionIndex;
    /**
     * AnswerSubmitCallback fills this with the local file path of the uploaded answer.
     */
    private String answer;
    /**
     * Holds the uploaded URL on success and null when the upload failed.
     */
    private String submittedAnswer;
    private TimuAnswerEntity.UploadStatus status;

    public AnswerRecord(int pageIndex, int questionIndex, String answer, String submittedAnswer, TimuAnswerEntity.UploadStatus status) {
        this.pageIndex = pageIndex;
        this.questionIndex = questionIndex;
        this.answer = answer;
        this.submittedAnswer = submittedAnswer;
        this.status = status;
    }

    public String getAnswer() {
        return answer;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public int getQuestionIndex() {
        return questionIndex;
    }

    public TimuAnswerEntity.UploadStatus getStatus() {
        return status;
    }

    public String getSubmittedAnswer() {
        return submittedAnswer;
    }

}
