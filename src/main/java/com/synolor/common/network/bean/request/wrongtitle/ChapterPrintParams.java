/*
 * Request for a chapter-based export, built once by the constructor and read by Gson through the
 * annotated keys. It is also a Parcelable: the strings go first and the two id lists last, and the
 * reading constructor must follow that order exactly.
 */
package com.synolor.common.network.bean.request.wrongtitle;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * 按章节导出错题 PDF：教材版本、学科，以及所选已掌握与未掌握章节的 id。The Parcel constructor
 * reads fields in the order writeToParcel writes them.
 */
public class ChapterPrintParams implements Parcelable {

    @SerializedName("publishVersionName")
    private String publishVersionName;

    @SerializedName("subjectId")
    private String subjectId;

    @SerializedName("subjectName")
    private String subjectName;

    @SerializedName("curriculumType")
    private String curriculumType;

    @SerializedName("masteredIds")
    private ArrayList<String> masteredIds;

    @SerializedName("unmasteredIds")
    private ArrayList<String> unmasteredIds;

    /**
     * Keeps the given lists by reference, so a caller that edits them afterwards also edits this
     * request.
     */
    public ChapterPrintParams(String publishVersionName, String subjectId, String subjectName, String curriculumType,
                              ArrayList<String> masteredIds, ArrayList<String> unmasteredIds) {
        this.publishVersionName = publishVersionName;
        this.subjectId = subjectId;
        this.subjectName = subjectName;
        this.curriculumType = curriculumType;
        this.masteredIds = masteredIds;
        this.unmasteredIds = unmasteredIds;
    }

    protected ChapterPrintParams(Parcel parcel) {
        publishVersionName = parcel.readString();
        subjectId = parcel.readString();
        subjectName = parcel.readString();
        curriculumType = parcel.readString();
        // createStringArrayList pairs with writeStringList; a null list is written as a marker and
        // read back as null, while an empty list comes back empty.
        masteredIds = parcel.createStringArrayList();
        unmasteredIds = parcel.createStringArrayList();
    }

    public static final Creator<ChapterPrintParams> CREATOR = new ChapterPrintParamsCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(publishVersionName);
        dest.writeString(subjectId);
        dest.writeString(subjectName);
        dest.writeString(curriculumType);
        // masteredIds goes before unmasteredIds, the order they are read back; swapping them would
        // quietly exchange the two selections, since both are string lists.
        dest.writeStringList(masteredIds);
        dest.writeStringList(unmasteredIds);
    }
}
