/*
 * Carries the same subject, publisher and book version ID/name pairs as SetSubjectVersionParam,
 * but with a primitive hasShow flag. The flag defaults to false instead of null. The object is
 * serialized by Gson and can be parceled in a fixed field order.
 */
package com.synolor.common.network.bean.reponse.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.synolor.framework.marker.Marker;

public class SetSubjectVersionVisibleParam implements Marker, Parcelable {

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
     * Because this field is primitive, it is false when the JSON key is absent or a constructor
     * does not set it.
     */
    @SerializedName("hasShow")
    private boolean hasShow;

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

    public boolean isHasShow() {
        return hasShow;
    }

    /**
     * Leaves hasShow false. Use the seven-argument constructor to set it at creation time.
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
     * Same as the six-argument constructor, plus an explicit visibility flag.
     */
    public SetSubjectVersionVisibleParam(String subjectID, String subjectName, String publishVersionID,
                                         String publishVersionName, String bookVersionID, String bookVersionName, boolean hasShow) {
        this.subjectID = subjectID;
        this.subjectName = subjectName;
        this.publishVersionID = publishVersionID;
        this.publishVersionName = publishVersionName;
        this.bookVersionID = bookVersionID;
        this.bookVersionName = bookVersionName;
        this.hasShow = hasShow;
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is subjectID, subjectName, publishVersionID, publishVersionName,
        // bookVersionID, bookVersionName, then the flag. The constructor below must match this
        // order exactly.
        dest.writeString(this.subjectID);
        dest.writeString(this.subjectName);
        dest.writeString(this.publishVersionID);
        dest.writeString(this.publishVersionName);
        dest.writeString(this.bookVersionID);
        dest.writeString(this.bookVersionName);
        // Encodes true as 1 and false as 0. Reading maps any nonzero byte to true.
        dest.writeByte(this.hasShow ? (byte) 1 : (byte) 0);
    }

    /**
     * Used by Gson and by callers that fill the fields through setters afterward.
     */
    public SetSubjectVersionVisibleParam() {
    }

    /**
     * Mirrors writeToParcel field for field. Reordering either side shifts every following string
     * into the wrong field.
     */
    protected SetSubjectVersionVisibleParam(Parcel in) {
        this.subjectID = in.readString();
        this.subjectName = in.readString();
        this.publishVersionID = in.readString();
        this.publishVersionName = in.readString();
        this.bookVersionID = in.readString();
        this.bookVersionName = in.readString();
        this.hasShow = in.readByte() != 0;
    }

    public static final Parcelable.Creator<SetSubjectVersionVisibleParam> CREATOR = new SetSubjectVersionVisibleParamCreator();
}
