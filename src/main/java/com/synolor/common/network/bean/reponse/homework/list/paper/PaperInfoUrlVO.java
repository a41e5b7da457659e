/*
 * Wraps a list of PaperInfoUrl entries mapped from the questionUrlInfoList key and passes it
 * through a Parcel as a typed list.
 */
package com.synolor.common.network.bean.reponse.homework.list.paper;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.synolor.common.network.ResultCheckable;
import com.synolor.framework.marker.Marker;

import java.util.ArrayList;

public class PaperInfoUrlVO implements Marker, ResultCheckable, Parcelable {
    @SerializedName("questionUrlInfoList")
    private ArrayList<PaperInfoUrl> questionUrlInfoList;

    public ArrayList<PaperInfoUrl> getQuestionUrlInfoList() {
        // A null list, whether absent from JSON or restored from a parcel that held null, is
        // replaced by a stored empty list. Callers never get null, and their additions persist.
        if (questionUrlInfoList == null) {
            questionUrlInfoList = new ArrayList<>();
        }
        return questionUrlInfoList;
    }

    public void setQuestionUrlInfoList(ArrayList<PaperInfoUrl> questionUrlInfoList) {
        this.questionUrlInfoList = questionUrlInfoList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.questionUrlInfoList);
    }

    protected PaperInfoUrlVO(Parcel in) {
        this.questionUrlInfoList = in.createTypedArrayList(PaperInfoUrl.CREATOR);
    }

    public static final Parcelable.Creator<PaperInfoUrlVO> CREATOR = new PaperInfoUrlVOCreator();

    @Override
    public boolean isWrong() {
        return false;
    }
}
