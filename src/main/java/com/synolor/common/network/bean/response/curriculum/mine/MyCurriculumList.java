/*
 * Response body for a learner's curricula, split into opening and closed lists and accompanied by
 * grade and subject lists and a total count. The two curriculum lists are created on demand so
 * callers can iterate them without a null check, while the grade and subject lists are returned
 * exactly as parsed.
 */
package com.synolor.common.network.bean.response.curriculum.mine;

import com.google.gson.annotations.SerializedName;
import com.synolor.common.network.bean.response.user.Subject;
import com.synolor.framework.network.bean.IGsonBean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import com.synolor.common.network.bean.reponse.curriculum.mine.MyCurriculum;

public class MyCurriculumList implements IGsonBean {

    /**
     * Source-only marker for int status values: 0 unfinished, 1 finished, 2 all. It is dropped
     * after compilation and nothing in this class reads it.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface CurriculumStatus {
        int STATUS_UNFINISHED = 0;
        int STATUS_FINISHED = 1;
        int STATUS_ALL = 2;
    }

    @SerializedName("closed")
    private ArrayList<MyCurriculum> mClosed;
    @SerializedName("gradeList")
    private ArrayList<CurriculumGrade> mGrades;
    @SerializedName("opening")
    private ArrayList<MyCurriculum> mOpening;
    @SerializedName("subjectList")
    private ArrayList<Subject> mSubjects;
    /**
     * Stays 0 when the key is absent from the JSON.
     */
    @SerializedName("totalAmount")
    private int mTotalAmount;

    public ArrayList<MyCurriculum> getClosed() {
        // A missing "closed" key leaves the field null; an empty list is stored in its place so
        // later calls return that same list.
        if (mClosed == null) {
            mClosed = new ArrayList<>();
        }
        return mClosed;
    }

    public void setClosed(ArrayList<MyCurriculum> closed) {
        mClosed = closed;
    }

    public ArrayList<CurriculumGrade> getGrades() {
        // May return null when the response had no "gradeList"; the same holds for getSubjects and
        // "subjectList".
        return mGrades;
    }

    public void setGrades(ArrayList<CurriculumGrade> grades) {
        mGrades = grades;
    }

    public ArrayList<MyCurriculum> getOpening() {
        if (mOpening == null) {
            mOpening = new ArrayList<>();
        }
        return mOpening;
    }

    public void setOpening(ArrayList<MyCurriculum> opening) {
        mOpening = opening;
    }

    public ArrayList<Subject> getSubjects() {
        return mSubjects;
    }

    public void setSubjects(ArrayList<Subject> subjects) {
        mSubjects = subjects;
    }

    public int getTotalAmount() {
        return mTotalAmount;
    }

    public void setTotalAmount(int totalAmount) {
        mTotalAmount = totalAmount;
    }
}
