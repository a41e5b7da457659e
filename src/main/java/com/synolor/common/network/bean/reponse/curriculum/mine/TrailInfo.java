/*
 * Gson-mapped lesson reference that uses snake_case keys: a title, an id and a lesson number.
 * isWrong always returns false, so any reply passes the result check, even one with no lesson id.
 */
package com.synolor.common.network.bean.reponse.curriculum.mine;

import com.google.gson.annotations.SerializedName;
import com.synolor.common.network.ResultCheckable;
import com.synolor.framework.marker.Marker;

public class TrailInfo implements Marker, ResultCheckable {

    @SerializedName("lesson_title")
    private String mLessonTitle;
    @SerializedName("lesson_id")
    private String mLessonId;
    /**
     * A primitive int, so a missing lesson_num and an explicit 0 look the same.
     */
    @SerializedName("lesson_num")
    private int mLessonNum;

    public String getLessonId() {
        return mLessonId;
    }

    public int getLessonNum() {
        return mLessonNum;
    }

    public String getLessonTitle() {
        return mLessonTitle;
    }

    public void setLessonId(String lessonId) {
        mLessonId = lessonId;
    }

    public void setLessonNum(int lessonNum) {
        mLessonNum = lessonNum;
    }

    public void setLessonTitle(String lessonTitle) {
        mLessonTitle = lessonTitle;
    }

    @Override
    public boolean isWrong() {
        return false;
    }
}
