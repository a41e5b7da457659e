/*
 * Describes one subject's chosen publisher and book version, six strings plus an optional hasShow
 * flag, mapped to JSON keys of the same names and passed between components as a Parcelable.
 * writeToParcel writes the six strings in declaration order followed by one byte for hasShow, and
 * the Parcel constructor reads them back in that same order. Because hasShow is a nullable
 * Boolean, a round trip through a parcel turns an unset flag into false.
 */
package com.synolor.common.network.bean.response.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.synolor.framework.network.bean.IGsonBean;

public class SetSubjectVersionParam implements IGsonBean, Parcelable {
    /**
     * Static, so writeToParcel leaves it out.
     */
    public final static String TAG = "SetSubjectVersionParam";
    @SerializedName("subjectID")
    private String subjectID;
    @SerializedName("subjectName")
    private String subjectName;
    @SerializedName("publishVersionID")
    private String publishVersionID;
    @SerializedName("publishVersionName")
    private String publishVersionName;
    @SerializedName("bookVersionID")
    private String bookVersionID;
    @SerializedName("bookVersionName")
    private String bookVersionName;
    /**
     * Nullable: null means the flag was never set or was absent from the JSON, which stays
     * distinct from false until the object is parcelled.
     */
    @SerializedName("hasShow")
    private Boolean hasShow;

    /**
     * Leaves hasShow null; use setHasShow or the Boolean constructor to give it a value.
     */
    public SetSubjectVersionParam(String subjectID, String subjectName, String publishVersionID, String publishVersionName, String bookVersionID, String bookVersionName) {
        this.subjectID = subjectID;
        this.subjectName = subjectName;
        this.publishVersionID = publishVersionID;
        this.publishVersionName = publishVersionName;
        this.bookVersionID = bookVersionID;
        this.bookVersionName = bookVersionName;
    }

    public String getBookVersionID() {
        return bookVersionID;
    }

    public String getBookVersionName() {
        return bookVersionName;
    }

    public String getPublishVersionID() {
        return publishVersionID;
    }

    public String getPublishVersionName() {
        return publishVersionName;
    }

    public String getSubjectID() {
        return subjectID;
    }

    public String getSubjectName() {
        return subjectName;
    }

    /**
     * Can return null, so assigning the result to a primitive boolean without a check throws
     * NullPointerException for an object built by the six-string constructor.
     */
    public Boolean isHasShow() {
        return hasShow;
    }

    public void setBookVersionID(String bookVersionID) {
        this.bookVersionID = bookVersionID;
    }

    public void setBookVersionName(String bookVersionName) {
        this.bookVersionName = bookVersionName;
    }

    public void setHasShow(Boolean hasShow) {
        this.hasShow = hasShow;
    }

    public void setPublishVersionID(String publishVersionID) {
        this.publishVersionID = publishVersionID;
    }

    public void setPublishVersionName(String publishVersionName) {
        this.publishVersionName = publishVersionName;
    }

    public void setSubjectID(String subjectID) {
        this.subjectID = subjectID;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.subjectID);
        dest.writeString(this.subjectName);
        dest.writeString(this.publishVersionID);
        dest.writeString(this.publishVersionName);
        dest.writeString(this.bookVersionID);
        dest.writeString(this.bookVersionName);
        // an unset hasShow is written as false
        dest.writeByte((byte) (this.hasShow != null && this.hasShow ? 1 : 0));
    }

    public SetSubjectVersionParam() {
    }

    public SetSubjectVersionParam(Parcel in) {
        this.subjectID = in.readString();
        this.subjectName = in.readString();
        this.publishVersionID = in.readString();
        this.publishVersionName = in.readString();
        this.bookVersionID = in.readString();
        this.bookVersionName = in.readString();
        // Always produces a non-null Boolean: a source whose hasShow was null was written as byte
        // 0 and reads back as false, while true was written as 1 and reads back as true.
        this.hasShow = in.readByte() != 0;
    }

    /**
     * Sets only the flag; all six strings stay null.
     */
    public SetSubjectVersionParam(Boolean hasShow) {
        this.hasShow = hasShow;
    }

    public static final Parcelable.Creator<SetSubjectVersionParam> CREATOR = new Parcelable.Creator<SetSubjectVersionParam>() {
        @Override
        public SetSubjectVersionParam createFromParcel(Parcel source) {
            return new SetSubjectVersionParam(source);
        }

        @Override
        public SetSubjectVersionParam[] newArray(int size) {
            return new SetSubjectVersionParam[size];
        }
    };
}
