/*
 * Gson-mapped curriculum summary: the next lesson's address and time, both kept as raw strings,
 * and a nested progress object. isWrong always returns false, so MyCurriculum.isWrong rejects a
 * curriculum over its info only when the info is null.
 */
package com.synolor.common.network.bean.reponse.curriculum.mine;

import com.google.gson.annotations.SerializedName;
import com.synolor.common.network.ResultCheckable;
import com.synolor.framework.marker.Marker;

public class CurriculumInfo implements Marker, ResultCheckable {

    @SerializedName("nextLessonAddress")
    private String mNextLessonAddress;
    @SerializedName("nextLessonAt")
    private String mNextlessonat;
    @SerializedName("progress")
    private CurriculumProgress mProgress;

    public String getNextLessonAddress() {
        return mNextLessonAddress;
    }

    public String getNextlessonat() {
        return mNextlessonat;
    }

    public CurriculumProgress getProgress() {
        return mProgress;
    }

    public void setNextLessonAddress(String nextLessonAddress) {
        mNextLessonAddress = nextLessonAddress;
    }

    public void setNextlessonat(String nextlessonat) {
        mNextlessonat = nextlessonat;
    }

    public void setProgress(CurriculumProgress progress) {
        mProgress = progress;
    }

    /**
     * No field is checked, so a reply missing all three still passes.
     */
    @Override
    public boolean isWrong() {

        return false;
    }
}
