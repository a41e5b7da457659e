/*
 * Request body for committing a student's answers to one lesson work item: lesson id, student id,
 * work type, work id and a list of per-question answers. Keys are fixed in snake_case by
 * @SerializedName, so renaming a field leaves the JSON unchanged.
 */
package com.synolor.common.network.bean.request.ktt;

import com.google.gson.annotations.SerializedName;
import com.synolor.framework.network.bean.IGsonBean;

import java.util.ArrayList;

public class ZbooKttAnswerCommitParams implements IGsonBean {

    @SerializedName("lesson_id")
    private int mLessonId;

    @SerializedName("student_id")
    private String mStudentId;

    @SerializedName("lesson_work_type")
    private int mLessonWorkType;

    @SerializedName("lesson_work_id")
    private int mLessonWorkId;

    /**
     * Entries are ZbooKttAnswerCommitTimuParams; the list is null until setTimuAnswerList is
     * called, and with Gson's default settings a null field is left out of the JSON.
     */
    @SerializedName("stu_answer_detail_list")
    private ArrayList<ZbooKttAnswerCommitTimuParams> mTimuAnswerList;

    public int getLessonId() {
        return mLessonId;
    }
    public int getLessonWorkId() {
        return mLessonWorkId;
    }
    public int getLessonWorkType() {
        return mLessonWorkType;
    }
    public String getStudentId() {
        return mStudentId;
    }
    public ArrayList<ZbooKttAnswerCommitTimuParams> getTimuAnswerList() {
        return mTimuAnswerList;
    }

    public void setLessonId(int lessonId) {
        mLessonId = lessonId;
    }
    public void setLessonWorkId(int lessonWorkId) {
        mLessonWorkId = lessonWorkId;
    }
    public void setLessonWorkType(int lessonWorkType) {
        mLessonWorkType = lessonWorkType;
    }
    public void setStudentId(String studentId) {
        mStudentId = studentId;
    }
    public void setTimuAnswerList(ArrayList<ZbooKttAnswerCommitTimuParams> timuAnswerList) {
        mTimuAnswerList = timuAnswerList;
    }
}
