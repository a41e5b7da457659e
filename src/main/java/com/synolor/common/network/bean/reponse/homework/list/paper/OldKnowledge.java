/*
 * Holds an id and a name string for a knowledge entry, mapped by Gson from the id and
 * knowledgeName keys and carried as a Parcelable. The two strings are written and read in the
 * order id then name. Either may be null, because Parcel string writes and reads keep null.
 */
package com.synolor.common.network.bean.reponse.homework.list.paper;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.synolor.framework.marker.Marker;

public class OldKnowledge implements Marker, Parcelable {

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
        mId = id;
    }

    public void setKnowLedgeName(String knowLedgeName) {
        mKnowLedgeName = knowLedgeName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mId);
        dest.writeString(this.mKnowLedgeName);
    }

    protected OldKnowledge(Parcel in) {
        this.mId = in.readString();
        this.mKnowLedgeName = in.readString();
    }

    public static final Parcelable.Creator<OldKnowledge> CREATOR = new OldKnowledgeCreator();
}
