/*
 * Request body for submitting one answer, built once in the constructor; only the answer text and
 * the isRight value can be read back through getters.
 */
package com.synolor.common.network.bean.request.timu.single;

import com.google.gson.annotations.SerializedName;
import com.synolor.framework.marker.Marker;

public class TimuSingleSubmitParams implements Marker {

    /**
     * Page type codes 1, 2 and 3 offered to callers; nothing in this class refers to them.
     */
    public static final int PAGE_TYPE_PHONICS = 1;
    public static final int PAGE_TYPE_LISTENING = 2;
    public static final int PAGE_TYPE_WORD = 3;

    @SerializedName("assignmentId")
    private int assignmentId;
    @SerializedName("pageFrom")
    private int pageFrom;
    @SerializedName("papQuestionId")
    private int papQuestionId;
    @SerializedName("studentAnswer")
    private String studentAnswer;
    /**
     * Stored as an int, so Gson emits a number rather than a JSON boolean.
     */
    @SerializedName("isRight")
    private int isRight;

    public TimuSingleSubmitParams(int assignmentId, int pageFrom, int papQuestionId, String studentAnswer, int isRight) {
        this.assignmentId = assignmentId;
        this.pageFrom = pageFrom;
        this.papQuestionId = papQuestionId;
        this.studentAnswer = studentAnswer;
        this.isRight = isRight;
    }

    public int getIsRight() {
        return isRight;
    }
    public String getStudentAnswer() {
        return studentAnswer;
    }

}
