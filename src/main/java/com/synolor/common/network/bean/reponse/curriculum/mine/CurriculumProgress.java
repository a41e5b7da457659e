/*
 * Gson-mapped progress counts: done and total lessons as plain ints, each 0 when missing. It has
 * no isWrong, so nothing checks that done stays within total.
 */
package com.synolor.common.network.bean.reponse.curriculum.mine;

import com.google.gson.annotations.SerializedName;
import com.synolor.framework.marker.Marker;

/**
 * 课程进度
 */
public class CurriculumProgress implements Marker  {

    @SerializedName("done")
    private int mDone;
    @SerializedName("total")
    private int mTotal;

    public int getDone() {
        return mDone;
    }

    public int getTotal() {
        return mTotal;
    }

    public void setDone(int done) {
        mDone = done;
    }

    public void setTotal(int total) {
        mTotal = total;
    }

}
