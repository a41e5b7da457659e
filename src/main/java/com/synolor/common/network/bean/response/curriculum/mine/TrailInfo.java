/*
 * Title, number and id of a lesson, filled by Gson from snake_case keys, unlike the camelCase keys
 * of the other beans here. isWrong never reports a problem, so a response missing every field
 * still counts as valid.
 */
package com.synolor.common.network.bean.response.curriculum.mine;

import com.google.gson.annotations.SerializedName;
import com.synolor.common.network.retrofit.CheckInterface;
import com.synolor.framework.network.bean.IGsonBean;

public class TrailInfo implements IGsonBean, CheckInterface {

    @SerializedName("lesson_id")
    private String mLessonId;
    /**
     * Left at 0 when "lesson_num" is absent.
     */
    @SerializedName("lesson_num")
    private int mLessonNum;
    @SerializedName("lesson_title")
    private String mLessonTitle;

    public String getLessonId() {
        return mLessonId;
    }

    public void setLessonId(String lessonId) {
        mLessonId = lessonId;
    }

    public int getLessonNum() {
        return mLessonNum;
    }

    public void setLessonNum(int lessonNum) {
        mLessonNum = lessonNum;
    }

    public String getLessonTitle() {
        return mLessonTitle;
    }

    public void setLessonTitle(String lessonTitle) {
        mLessonTitle = lessonTitle;
    }

    @Override
    public boolean isWrong() {
        return false;
    }
}
