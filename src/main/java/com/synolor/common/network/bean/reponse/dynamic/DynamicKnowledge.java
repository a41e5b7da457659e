/*
 * Describes one knowledge point together with its section, subject, publish version, book version
 * and first-knowledge id and name. Gson maps JSON keys onto fields whose names differ from the
 * keys: publishVersion and bookVersion fill the Id fields, and id and name fill knowledgeId and
 * knowledgeName. Instances pass between components through writeToParcel and the protected Parcel
 * constructor, which handle the twelve fields in the same order. isWrong treats the point as
 * usable only when knowledgeId is present.
 */
package com.synolor.common.network.bean.reponse.dynamic;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.synolor.common.network.ResultCheckable;
import com.synolor.framework.marker.Marker;

public class DynamicKnowledge implements Marker, Parcelable, ResultCheckable {

    /**
     * Android looks up this static field by name to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<DynamicKnowledge> CREATOR = new DynamicKnowledgeCreator();

    @SerializedName("sectionId")
    private int sectionId;
    @SerializedName("sectionName")
    private String sectionName;
    @SerializedName("subjectId")
    private String subjectId;
    @SerializedName("subjectName")
    private String subjectName;
    @SerializedName("publishVersion")
    private String publishVersionId;
    @SerializedName("publishVersionName")
    private String publishVersionName;
    @SerializedName("bookVersion")
    private String bookVersionId;
    @SerializedName("bookVersionName")
    private String bookVersionName;
    @SerializedName("firstKnowledgeId")
    private String firstKnowledgeId;
    @SerializedName("firstKnowledgeName")
    private String firstKnowledgeName;
    /**
     * The JSON keys id and name map to knowledgeId and knowledgeName. Renaming these Java fields
     * leaves the JSON unchanged, but editing the annotation changes which key is read.
     */
    @SerializedName("id")
    private String knowledgeId;
    @SerializedName("name")
    private String knowledgeName;

    /**
     * This public no-argument constructor lets an instance be created empty and filled through the
     * setters, besides the Parcel route.
     */
    public DynamicKnowledge() {
    }

    public String getBookVersionId() {
        return bookVersionId;
    }

    public String getBookVersionName() {
        return bookVersionName;
    }

    public String getFirstKnowledgeId() {
        return firstKnowledgeId;
    }

    public String getFirstKnowledgeName() {
        return firstKnowledgeName;
    }

    public String getKnowledgeId() {
        return knowledgeId;
    }

    public String getKnowledgeName() {
        return knowledgeName;
    }

    public String getPublishVersionId() {
        return publishVersionId;
    }

    public String getPublishVersionName() {
        return publishVersionName;
    }

    public int getSectionId() {
        return sectionId;
    }

    public String getSectionName() {
        return sectionName;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public String getSubjectName() {
        return subjectName;
    }

    /**
     * Checks only knowledgeId: a null or empty value marks the object unusable. Every other field
     * is accepted, including a sectionId of 0.
     */
    @Override
    public boolean isWrong() {
        return TextUtils.isEmpty(knowledgeId);
    }

    public void setBookVersionId(String bookVersionId) {
        this.bookVersionId = bookVersionId;
    }

    public void setBookVersionName(String bookVersionName) {
        this.bookVersionName = bookVersionName;
    }

    public void setFirstKnowledgeId(String firstKnowledgeId) {
        this.firstKnowledgeId = firstKnowledgeId;
    }

    public void setFirstKnowledgeName(String firstKnowledgeName) {
        this.firstKnowledgeName = firstKnowledgeName;
    }

    public void setKnowledgeId(String knowledgeId) {
        this.knowledgeId = knowledgeId;
    }

    public void setKnowledgeName(String knowledgeName) {
        this.knowledgeName = knowledgeName;
    }

    public void setPublishVersionId(String publishVersionId) {
        this.publishVersionId = publishVersionId;
    }

    public void setPublishVersionName(String publishVersionName) {
        this.publishVersionName = publishVersionName;
    }

    public void setSectionId(int sectionId) {
        this.sectionId = sectionId;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes sectionId first as an int, followed by eleven strings. The Parcel constructor reads
     * them back in this same sequence.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(sectionId);
        dest.writeString(sectionName);
        dest.writeString(subjectId);
        dest.writeString(subjectName);
        dest.writeString(publishVersionId);
        dest.writeString(publishVersionName);
        dest.writeString(bookVersionId);
        dest.writeString(bookVersionName);
        dest.writeString(firstKnowledgeId);
        dest.writeString(firstKnowledgeName);
        dest.writeString(knowledgeId);
        dest.writeString(knowledgeName);
    }

    /**
     * Must mirror writeToParcel: reads the int section id first, then the eleven strings in the
     * same sequence.
     */
    protected DynamicKnowledge(Parcel in) {
        sectionId = in.readInt();
        sectionName = in.readString();
        subjectId = in.readString();
        subjectName = in.readString();
        publishVersionId = in.readString();
        publishVersionName = in.readString();
        bookVersionId = in.readString();
        bookVersionName = in.readString();
        firstKnowledgeId = in.readString();
        firstKnowledgeName = in.readString();
        knowledgeId = in.readString();
        knowledgeName = in.readString();
    }
}
