/*
 * Holds a knowledge point's id and name, taken from the Gson keys "id" and "knowledgeName", and
 * moves it between components as a Parcelable. The Parcel constructor reads the id and then the
 * name, the same order in which writeToParcel writes them.
 */
package com.synolor.common.network.bean.response.homework.list.paper;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.synolor.framework.network.bean.IGsonBean;

public class OldKnowledge implements IGsonBean, Parcelable {
    /**
     * Parcel.createTypedArrayList uses this CREATOR to rebuild lists of these objects, as
     * PaperQuestion does for its two knowledge lists.
     */
    public static final Creator<OldKnowledge> CREATOR = new Creator<OldKnowledge>() {
        @Override
        public OldKnowledge createFromParcel(Parcel in) {
            return new OldKnowledge(in);
        }

        @Override
        public OldKnowledge[] newArray(int size) {
            return new OldKnowledge[size];
        }
    };

    public OldKnowledge(Parcel in) {
        mId = in.readString();
        mKnowLedgeName = in.readString();
    }


    @SerializedName("id")
    private String mId;
    @SerializedName("knowledgeName")
    private String mKnowLedgeName;

    public String getId() {
        return mId;
    }

    public String getKnowLedgeName() {
        return mKnowLedgeName;
    }

    public void setId(String id) {
        this.mId = id;
    }

    public void setKnowLedgeName(String knowLedgeName) {
        this.mKnowLedgeName = knowLedgeName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Either string may be null; Parcel.writeString accepts null, and readString gives it back
        // as null.
        dest.writeString(mId);
        dest.writeString(mKnowLedgeName);
    }
}
