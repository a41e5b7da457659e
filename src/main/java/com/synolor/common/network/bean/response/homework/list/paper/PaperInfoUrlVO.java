/*
 * Wraps the list of per-question PaperInfoUrl results taken from the key "questionUrlInfoList". It
 * implements CheckInterface, but isWrong always returns false, so the wrapper never fails the
 * check and its elements are not checked here. Parcelling writes the list as a typed list and
 * rebuilds it with PaperInfoUrl.CREATOR.
 */
package com.synolor.common.network.bean.response.homework.list.paper;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.synolor.common.network.retrofit.CheckInterface;
import com.synolor.framework.network.bean.IGsonBean;

import java.util.ArrayList;

public class PaperInfoUrlVO implements IGsonBean, CheckInterface, Parcelable {

    @SerializedName("questionUrlInfoList")
    private ArrayList<PaperInfoUrl> questionUrlInfoList;

    public PaperInfoUrlVO(Parcel in) {
        questionUrlInfoList = in.createTypedArrayList(PaperInfoUrl.CREATOR);
    }

    public static final Creator<PaperInfoUrlVO> CREATOR = new Creator<PaperInfoUrlVO>() {
        @Override
        public PaperInfoUrlVO createFromParcel(Parcel in) {
            return new PaperInfoUrlVO(in);
        }

        @Override
        public PaperInfoUrlVO[] newArray(int size) {
            return new PaperInfoUrlVO[size];
        }
    };

    public ArrayList<PaperInfoUrl> getQuestionUrlInfoList() {
        // A missing list is replaced by an empty one and stored, so later calls return the same
        // instance and anything a caller adds is kept.
        if(questionUrlInfoList == null){
            questionUrlInfoList = new ArrayList<>();
        }
        return questionUrlInfoList;
    }

    public void setQuestionUrlInfoList(ArrayList<PaperInfoUrl> mQuestionUrlInfoList) {
        this.questionUrlInfoList = mQuestionUrlInfoList;
    }

    @Override
    public boolean isWrong() {
        return false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(questionUrlInfoList);
    }
}
