/*
 * Describes one subject's publisher version and book version, as ID/name pairs, plus a nullable
 * hasShow flag. It is serialized with Gson and can be parceled; SetSubjectVersionsParam carries a
 * list of these objects.
 */
package com.synolor.common.network.bean.reponse.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.synolor.framework.marker.Marker;

public class SetSubjectVersionParam implements Marker, Parcelable {
    /**
     * Constant tag string equal to the class name.
     */
    public static final String TAG = "SetSubjectVersionParam";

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
     * The boxed Boolean has three states: null until set, true or false. Null is also what Gson
     * leaves when the key is missing.
     */
    @SerializedName("hasShow")
    private Boolean hasShow;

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
     * May return null, so unboxing the result directly, for example in an if statement, throws
     * NullPointerException.
     */
    public Boolean isHasShow() {
        return hasShow;
    }

    /**
     * Sets the six ID and name fields and leaves hasShow null.
     */
    public SetSubjectVersionParam(String subjectID, String subjectName, String publishVersionID, String publishVersionName, String bookVersionID, String bookVersionName) {
        this.subjectID = subjectID;
        this.subjectName = subjectName;
        this.publishVersionID = publishVersionID;
        this.publishVersionName = publishVersionName;
        this.bookVersionID = bookVersionID;
        this.bookVersionName = bookVersionName;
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
        // hasShow stays null unless set, so treat null as false
        dest.writeByte(this.hasShow != null && this.hasShow ? (byte) 1 : (byte) 0);
    }

    public SetSubjectVersionParam() {
    }

    /**
     * Reads the six strings in the exact order writeToParcel writes them, then the flag byte.
     */
    protected SetSubjectVersionParam(Parcel in) {
        this.subjectID = in.readString();
        this.subjectName = in.readString();
        this.publishVersionID = in.readString();
        this.publishVersionName = in.readString();
        this.bookVersionID = in.readString();
        this.bookVersionName = in.readString();
        // After a Parcel round trip hasShow is never null. A null value that was written comes
        // back as false.
        this.hasShow = in.readByte() != 0;
    }

    public static final Parcelable.Creator<SetSubjectVersionParam> CREATOR = new SetSubjectVersionParamCreator();

    /**
     * Sets only hasShow, leaving all six strings null.
     */
    public SetSubjectVersionParam(Boolean hasShow) {
        this.hasShow = hasShow;
    }
}
