/*
 * Wraps a list of SetSubjectVersionParam entries, serialized by Gson under "versionList" and
 * parceled as a typed list.
 */
package com.synolor.common.network.bean.reponse.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.synolor.framework.marker.Marker;

import java.util.ArrayList;

public class SetSubjectVersionsParam implements Marker, Parcelable {

    @SerializedName("versionList")
    private ArrayList<SetSubjectVersionParam> mParams;

    /**
     * Returns the stored list as is, which may be null.
     */
    public ArrayList<SetSubjectVersionParam> getParams() {
        return mParams;
    }

    public void setParams(ArrayList<SetSubjectVersionParam> mParams) {
        this.mParams = mParams;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each element is written through SetSubjectVersionParam.writeToParcel, so a null hasShow
        // in any element arrives as false on the other side.
        dest.writeTypedList(this.mParams);
    }

    public SetSubjectVersionsParam() {
    }

    protected SetSubjectVersionsParam(Parcel in) {
        // Rebuilds each element through SetSubjectVersionParam.CREATOR. A list written as null
        // reads back as null.
        this.mParams = in.createTypedArrayList(SetSubjectVersionParam.CREATOR);
    }

    public static final Parcelable.Creator<SetSubjectVersionsParam> CREATOR = new SetSubjectVersionsParamCreator();
}
