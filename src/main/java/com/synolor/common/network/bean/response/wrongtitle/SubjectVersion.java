/*
 * Models a subject with the publish versions available to it, plus the publish-version and
 * book-version ids and names stored for it. Gson reads it, and it is passed around as a
 * Parcelable. Those four strings are set one at a time, and hasSetVersion treats them as complete
 * only when all four are non-empty. getPublishVersionByID finds an entry in the nested list, and
 * each PublishVersion then offers getBookVersionByID for the next level down. The Parcel
 * constructor and writeToParcel must list the fields in the same order.
 */
package com.synolor.common.network.bean.response.wrongtitle;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.synolor.common.network.retrofit.CheckInterface;
import com.synolor.framework.network.bean.IGsonBean;

import java.util.ArrayList;

public class SubjectVersion implements IGsonBean, Parcelable, CheckInterface {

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

    @SerializedName("hasShow")
    private boolean hasShow;

    @SerializedName("publishVersionList")
    private ArrayList<PublishVersion> publishVersionList;

    /**
     * The read order mirrors writeToParcel: six strings, one byte for hasShow, then the typed
     * publish-version list. A new field has to go in at the same position on both sides.
     */
    public SubjectVersion(Parcel in) {
        subjectID = in.readString();
        subjectName = in.readString();
        publishVersionID = in.readString();
        publishVersionName = in.readString();
        bookVersionID = in.readString();
        bookVersionName = in.readString();
        // A boolean travels as one byte, written as 1 for true and 0 for false, and any non-zero
        // byte reads back as true.
        hasShow = in.readByte() != 0;
        publishVersionList = in.createTypedArrayList(PublishVersion.CREATOR);
    }

    public String getBookVersionID() {
        return bookVersionID;
    }

    public String getBookVersionName() {
        return bookVersionName;
    }

    /**
     * Returns the first entry whose id equals the argument. It returns null on no match or when
     * the argument is null or empty.
     */
    public PublishVersion getPublishVersionByID(String publishVersionID){
        for (int i = 0, size = getPublishVersionList().size(); i < size; i++) {
            if (!TextUtils.isEmpty(publishVersionID) && publishVersionID.equals(getPublishVersionList().get(i).getId())){
                return getPublishVersionList().get(i);
            }
        }
        return null;
    }

    public String getPublishVersionID() {
        return publishVersionID;
    }

    public ArrayList<PublishVersion> getPublishVersionList() {
        if (publishVersionList == null){
            publishVersionList = new ArrayList<>();
        }
        return publishVersionList;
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
     * All four id and name fields must be non-empty. Setting only the publish-version id and name,
     * without the book-version fields, returns false.
     */
    public boolean hasSetVersion(){
        return !TextUtils.isEmpty(getPublishVersionID())
                && !TextUtils.isEmpty(getPublishVersionName())
                && !TextUtils.isEmpty(getBookVersionID())
                && !TextUtils.isEmpty(getBookVersionName());
    }

    public boolean isHasShow() {
        return hasShow;
    }

    /**
     * Nested entries are checked first, so one bad publish version makes the subject wrong. After
     * that the subject needs a non-empty id and name and at least one publish version, so a
     * missing or empty list makes it wrong.
     */
    @Override
    public boolean isWrong(){
        for (int i = 0, size = getPublishVersionList().size(); i < size; i++) {
            if (getPublishVersionList().get(i).isWrong()){
                return true;
            }
        }
        return TextUtils.isEmpty(getSubjectID())
                || TextUtils.isEmpty(getSubjectName())
                || getPublishVersionList().size() <= 0;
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

    public void setPublishVersionList(ArrayList<PublishVersion> publishVersionList) {
        this.publishVersionList = publishVersionList;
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

    public static final Creator<SubjectVersion> CREATOR = new Creator<SubjectVersion>() {
        @Override
        public SubjectVersion createFromParcel(Parcel in) {
            return new SubjectVersion(in);
        }

        @Override
        public SubjectVersion[] newArray(int size) {
            return new SubjectVersion[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(subjectID);
        dest.writeString(subjectName);
        dest.writeString(publishVersionID);
        dest.writeString(publishVersionName);
        dest.writeString(bookVersionID);
        dest.writeString(bookVersionName);
        // This byte must stay at the same position as the readByte in the constructor.
        dest.writeByte((byte) (hasShow ? 1 : 0));
        dest.writeTypedList(publishVersionList);
    }
}
