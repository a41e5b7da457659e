/*
 * Parcelable holder of one boolean per question, serialized by Gson under the key "answers" and
 * parcelled as a single boolean array.
 */
package com.syvatro.live.control.curriculum.detail.ten.ktt;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class TenKttAnswer implements Parcelable {

    @SerializedName("answers")
    private boolean[] selections;

    public TenKttAnswer(boolean[] selections){
        this.selections = selections;
    }
    public boolean[] getSelections() {
        return selections;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads this one array back, and a null array round-trips as null.
        dest.writeBooleanArray(this.selections);
    }

    protected TenKttAnswer(Parcel in) {
        this.selections = in.createBooleanArray();
    }

    public static final Creator<TenKttAnswer> CREATOR = new TenKttAnswerCreator();
}
