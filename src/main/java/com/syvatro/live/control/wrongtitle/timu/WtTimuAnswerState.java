/*
 * Holds one question's answer progress: its question id, type id, a status that goes from DOING to
 * waiting or a right/wrong result, and the answer strings. The answer list is created lazily, so
 * getAnswers and the helpers built on it never see null.
 */
package com.syvatro.live.control.wrongtitle.timu;

import android.text.TextUtils;

import com.synolor.common.util.QuestionTypeUtils;

import java.util.ArrayList;

public class WtTimuAnswerState {
    private int index;
    private Integer typeId;
    private AnswerStatus status;
    private ArrayList<String> answers;

    public enum AnswerStatus {
        DOING,
        RESULT_WAITING,
        RESULT_RIGHT,
        RESULT_WRONG,
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * Returns null rather than throwing when no answer has been given.
     */
    public String getFirstAnswer() {
        if (getAnswers().isEmpty()) {
            return null;
        }
        return getAnswers().get(0);
    }

    /**
     * Prefixes each answer with a comma and then drops the first character; e.g. [A, C] builds
     * ",A,C" and returns "A,C", and an empty list returns an empty string.
     */
    public String getJoinedAnswers() {
        String ans = "";
        for (String s : getAnswers()) {
            ans = ans + "," + s;
        }
        if (!TextUtils.isEmpty(ans)) {
            ans = ans.substring(1);
        }
        return ans;
    }

    public AnswerStatus getStatus() {
        return this.status;
    }

    public Integer getTypeId() {
        return this.typeId;
    }

    /**
     * A judgment answer counts as empty when its first entry is an empty string, even though the
     * list holds an item; other types only need a non-empty list.
     */
    public boolean isAnswerEmpty() {
        if (getAnswers().isEmpty()) {
            return true;
        }
        if (QuestionTypeUtils.isJudgment(getTypeId()) && TextUtils.isEmpty(getAnswers().get(0))) {
            return true;
        }
        return false;
    }

    public void setTypeId(Integer typeId) {
        this.typeId = typeId;
    }

    public void setStatus(AnswerStatus answerStatus) {
        this.status = answerStatus;
    }

    /**
     * The created list is stored on this object, so callers can add to the returned list directly.
     */
    public ArrayList<String> getAnswers() {
        if (this.answers == null) {
            this.answers = new ArrayList<>();
        }
        return this.answers;
    }

    public void setAnswers(ArrayList<String> answers) {
        this.answers = answers;
    }
}
