/*
 * Holds the same subject, publisher and book version fields as SetSubjectVersionParam but with a
 * primitive hasShow flag, read from matching JSON keys and parcelled as six strings followed by
 * one flag byte. The Parcel constructor must read in the same order writeToParcel writes:
 * subjectID, subjectName, publishVersionID, publishVersionName, bookVersionID, bookVersionName,
 * then hasShow. Since the flag is primitive it defaults to false, so it is never null and survives
 * a parcel round trip unchanged.
 */
package com.synolor.common.network.bean.response.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.synolor.framework.network.bean.IGsonBean;

public class SetSubjectVersionVisibleParam implements IGsonBean, Parcelable {
    /**
     * Leaves all strings null and hasShow false.
     */
    public SetSubjectVersionVisibleParam() {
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
     * Never null; false unless set through setHasShow, the seven-argument constructor, a parcel or
     * a "hasShow" JSON key.
     */
    public boolean isHasShow() {
        return hasShow;
    }

    public void setBookVersionID(String bookVersionID) {
        this.bookVersionID = bookVersionID;
    }

    public void setBookVersionName(String bookVersionName) {
        this.bookVersionName = bookVersionName;
    }

    public void setHasShow(boolean hasShow) {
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
     * Primitive, so a JSON body or caller that gives no value leaves it false rather than null.
     */
    @SerializedName("hasShow")
    private boolean hasShow;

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
        // One byte, 1 for true and 0 for false; the Parcel constructor treats any non-zero byte as
        // true.
        dest.writeByte((byte) (this.hasShow ? 1 : 0));
    }

    /**
     * Each readString call consumes the next string in write order; adding a field on only one
     * side shifts every later value, so hasShow would be read from the wrong position.
     */
    public SetSubjectVersionVisibleParam(Parcel in) {
        this.subjectID = in.readString();
        this.subjectName = in.readString();
        this.publishVersionID = in.readString();
        this.publishVersionName = in.readString();
        this.bookVersionID = in.readString();
        this.bookVersionName = in.readString();
        this.hasShow = in.readByte() != 0;
    }

    public static final Creator<SetSubjectVersionVisibleParam> CREATOR = new Creator<SetSubjectVersionVisibleParam>() {
        @Override
        public SetSubjectVersionVisibleParam createFromParcel(Parcel source) {
            return new SetSubjectVersionVisibleParam(source);
        }

        @Override
        public SetSubjectVersionVisibleParam[] newArray(int size) {
            return new SetSubjectVersionVisibleParam[size];
        }
    };

    /**
     * Same as the seven-argument form with hasShow left at false.
     */
    public SetSubjectVersionVisibleParam(String subjectID, String subjectName, String publishVersionID, String publishVersionName, String bookVersionID, String bookVersionName) {
        this.subjectID = subjectID;
        this.subjectName = subjectName;
        this.publishVersionID = publishVersionID;
        this.publishVersionName = publishVersionName;
        this.bookVersionID = bookVersionID;
        this.bookVersionName = bookVersionName;
    }

    /**
     * Sets every field, including the visibility flag.
     */
    public SetSubjectVersionVisibleParam(String subjectID, String subjectName, String publishVersionID, String publishVersionName, String bookVersionID, String bookVersionName, boolean hasShow) {
        this.subjectID = subjectID;
        this.subjectName = subjectName;
        this.publishVersionID = publishVersionID;
        this.publishVersionName = publishVersionName;
        this.bookVersionID = bookVersionID;
        this.bookVersionName = bookVersionName;
        this.hasShow = hasShow;
    }
}
