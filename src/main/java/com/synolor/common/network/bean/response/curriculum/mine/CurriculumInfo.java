/*
 * Holds where and when the next lesson takes place and the progress of a curriculum, filled from
 * JSON by Gson. Both next-lesson values stay raw strings, and isWrong never flags an instance, so
 * any response that parses is accepted.
 */
package com.synolor.common.network.bean.response.curriculum.mine;

import com.google.gson.annotations.SerializedName;
import com.synolor.common.network.retrofit.CheckInterface;
import com.synolor.framework.network.bean.IGsonBean;
import com.synolor.common.network.bean.reponse.curriculum.mine.CurriculumProgress;

public class CurriculumInfo implements IGsonBean, CheckInterface {

    @SerializedName("nextLessonAddress")
    private String mNextLessonAddress;
    /**
     * Kept as the unparsed string from "nextLessonAt"; no date conversion happens in this class.
     */
    @SerializedName("nextLessonAt")
    private String mNextlessonat;
    @SerializedName("progress")
    private CurriculumProgress mProgress;

    public String getNextLessonAddress() {
        return mNextLessonAddress;
    }

    public void setNextLessonAddress(String nextLessonAddress) {
        mNextLessonAddress = nextLessonAddress;
    }

    public String getNextlessonat() {
        return mNextlessonat;
    }

    public void setNextlessonat(String nextlessonat) {
        mNextlessonat = nextlessonat;
    }

    public CurriculumProgress getProgress() {
        return mProgress;
    }

    public void setProgress(CurriculumProgress progress) {
        mProgress = progress;
    }

    @Override
    public boolean isWrong() {
        return false;
    }
}
