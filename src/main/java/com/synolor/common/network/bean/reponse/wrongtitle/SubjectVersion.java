/*
 * Describes one subject, the publishing and book version currently chosen for it, and the
 * PublishVersion options it offers, as read by Gson. hasSetVersion reports whether a full choice
 * is stored. isWrong validates the options and the subject's own fields, and getPublishVersionByID
 * selects an option by id. Setters write chosen ids and names back, and every field is parcelled
 * in one fixed order.
 */
package com.synolor.common.network.bean.reponse.wrongtitle;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.synolor.common.network.ResultCheckable;
import com.synolor.framework.marker.Marker;

import java.util.ArrayList;

public class SubjectVersion implements Marker, Parcelable, ResultCheckable {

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

    public String getBookVersionID() {
        return bookVersionID;
    }

    public String getBookVersionName() {
        return bookVersionName;
    }

    @SerializedName("publishVersionList")
    private ArrayList<PublishVersion> publishVersionList;

    /**
     * Stores an empty list in place of null, so isWrong and getPublishVersionByID can loop without
     * null checks.
     */
    public ArrayList<PublishVersion> getPublishVersionList() {
        if(publishVersionList == null){
            publishVersionList = new ArrayList<>();
        }
        return publishVersionList;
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
     * Requires all four stored choice fields to be non-empty, so an id and name for the publish
     * version without a book version name still counts as not set. The ids are not checked against
     * publishVersionList.
     */
    public boolean hasSetVersion(){
        return !TextUtils.isEmpty(getPublishVersionID())
                && !TextUtils.isEmpty(getPublishVersionName())
                && !TextUtils.isEmpty(getBookVersionID())
                && !TextUtils.isEmpty(getBookVersionName());
    }

    @Override
    public boolean isWrong() {
        // Nested options are checked first. The subject is then wrong if its id or name is empty
        // or it offers no publish versions, so an empty option list alone makes it wrong.
        int size = getPublishVersionList().size();
        for (int i = 0; i < size; i++) {
            if(getPublishVersionList().get(i).isWrong()){
                return true;
            }
        }
        return TextUtils.isEmpty(getSubjectID())
                || TextUtils.isEmpty(getSubjectName())
                || getPublishVersionList().size() <=0;
    }

    public PublishVersion getPublishVersionByID(String publishVersionID){
        int size = getPublishVersionList().size();
        for (int i = 0; i < size; i++) {
            // Uses the same rule as PublishVersion.getBookVersionByID: null or empty input returns
            // null, otherwise the first option with an equal id is returned.
            if(!TextUtils.isEmpty(publishVersionID) && publishVersionID.equals(getPublishVersionList().get(i).getId())){
                return getPublishVersionList().get(i);
            }
        }
        return null;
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


    public void setPublishVersionList(ArrayList<PublishVersion> publishVersionlist) {
        this.publishVersionList = publishVersionlist;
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


    /**
     * Reads in the exact order writeToParcel writes: six strings, one byte for hasShow, then the
     * typed list. Reordering either side shifts every later field.
     */
    protected SubjectVersion(Parcel in) {
        subjectID = in.readString();
        subjectName = in.readString();
        publishVersionID = in.readString();
        publishVersionName = in.readString();
        bookVersionID = in.readString();
        bookVersionName = in.readString();
        // Any nonzero byte reads as true; writeToParcel only writes 1 or 0.
        hasShow = in.readByte() != 0;
        publishVersionList = in.createTypedArrayList(PublishVersion.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(subjectID);
        dest.writeString(subjectName);
        dest.writeString(publishVersionID);
        dest.writeString(publishVersionName);
        dest.writeString(bookVersionID);
        dest.writeString(bookVersionName);
        dest.writeByte((byte) (hasShow ? 1 : 0));
        dest.writeTypedList(publishVersionList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SubjectVersion> CREATOR = new SubjectVersionCreator();
}
