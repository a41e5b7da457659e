/*
 * Wraps a list of SetSubjectVersionParam entries that is read from and written to the JSON key
 * "versionList" and parcelled as a typed list. The Parcel constructor rebuilds each entry with
 * SetSubjectVersionParam.CREATOR, so after a round trip any entry whose hasShow was null carries
 * false.
 */
package com.synolor.common.network.bean.response.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.synolor.framework.network.bean.IGsonBean;

import java.util.ArrayList;

public class SetSubjectVersionsParam implements IGsonBean, Parcelable {

    public SetSubjectVersionsParam(Parcel in) {
        mParams = in.createTypedArrayList(SetSubjectVersionParam.CREATOR);
    }

    public static final Creator<SetSubjectVersionsParam> CREATOR = new Creator<SetSubjectVersionsParam>() {
        @Override
        public SetSubjectVersionsParam createFromParcel(Parcel in) {
            return new SetSubjectVersionsParam(in);
        }

        @Override
        public SetSubjectVersionsParam[] newArray(int size) {
            return new SetSubjectVersionsParam[size];
        }
    };

    /**
     * Returns the list itself, not a copy, and null when none was set or parsed.
     */
    public ArrayList<SetSubjectVersionParam> getParams() {
        return mParams;
    }

    public void setParams(ArrayList<SetSubjectVersionParam> params) {
        this.mParams = params;
    }

    @SerializedName("versionList")
    private ArrayList<SetSubjectVersionParam> mParams;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.mParams);
    }

    public SetSubjectVersionsParam() {
    }
}
