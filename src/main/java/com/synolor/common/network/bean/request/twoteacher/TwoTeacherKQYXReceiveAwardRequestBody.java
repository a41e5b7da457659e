/*
 * Request body with two string ids that can travel both as Gson JSON and inside an Android Parcel.
 * writeToParcel and the Parcel constructor must handle the fields in the same order,
 * uniqueBusinessId then typeId, because Parcel reads are positional.
 */
package com.synolor.common.network.bean.request.twoteacher;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class TwoTeacherKQYXReceiveAwardRequestBody implements Parcelable {

    @SerializedName("uniqueBusinessId")
    private String uniqueBusinessId;
    @SerializedName("typeId")
    private String typeId;

    public TwoTeacherKQYXReceiveAwardRequestBody(String uniqueBusinessId, String typeId) {
        this.uniqueBusinessId = uniqueBusinessId;
        this.typeId = typeId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.uniqueBusinessId);
        dest.writeString(this.typeId);
    }

    /**
     * Used by CREATOR to rebuild an instance; reordering these reads against writeToParcel would
     * swap the two ids.
     */
    protected TwoTeacherKQYXReceiveAwardRequestBody(Parcel in) {
        this.uniqueBusinessId = in.readString();
        this.typeId = in.readString();
    }

    public static final Parcelable.Creator<TwoTeacherKQYXReceiveAwardRequestBody> CREATOR = new TwoTeacherKQYXReceiveAwardRequestBodyCreator();
}
