/*
 * A Gson-mapped record of one knowledge point, together with the section, subject, publish
 * version, book version and first-level knowledge it belongs to, that can also travel through an
 * Android Parcel. Gson fills the fields by the JSON keys in the annotations. isWrong judges the
 * record only by its own id. writeToParcel and the Parcel constructor must handle the same fields
 * in the same order, because the Parcel carries values without names.
 */
package com.synolor.common.network.bean.response.dynamic;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.synolor.common.network.retrofit.CheckInterface;
import com.synolor.framework.network.bean.IGsonBean;

public class DynamicKnowledge implements IGsonBean, Parcelable, CheckInterface {
    /**
     * Stored as an int, unlike the string ids, so a missing "sectionId" key leaves the default 0
     * rather than null.
     */
    @SerializedName("sectionId")
    private int sectionId;
    @SerializedName("sectionName")
    private String sectionName;
    @SerializedName("subjectId")
    private String subjectId;
    @SerializedName("subjectName")
    private String subjectName;
    /**
     * The JSON key "publishVersion" fills publishVersionId, and "bookVersion" below fills
     * bookVersionId in the same way, so the keys do not match the field names.
     */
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
     * The plain JSON keys "id" and "name" belong to the knowledge point itself, not to its section
     * or subject.
     */
    @SerializedName("id")
    private String knowledgeId;
    @SerializedName("name")
    private String knowledgeName;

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
     * True when knowledgeId is null or "", so a record whose JSON lacks "id" counts as invalid. No
     * other field is checked, so a record with only an id passes.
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

    /**
     * Writes sectionId as an int, then the eleven strings in declaration order. The Parcel
     * constructor reads them back in exactly this order, so a new field must be added at the same
     * position in both. writeString accepts null, and a null comes back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.sectionId);
        dest.writeString(this.sectionName);
        dest.writeString(this.subjectId);
        dest.writeString(this.subjectName);
        dest.writeString(this.publishVersionId);
        dest.writeString(this.publishVersionName);
        dest.writeString(this.bookVersionId);
        dest.writeString(this.bookVersionName);
        dest.writeString(this.firstKnowledgeId);
        dest.writeString(this.firstKnowledgeName);
        dest.writeString(this.knowledgeId);
        dest.writeString(this.knowledgeName);
    }

    /**
     * Plain constructor that leaves every field at its default, so that Gson or the calling code
     * can create an empty instance and fill it.
     */
    public DynamicKnowledge() {
    }

    /**
     * Mirrors writeToParcel: an int first, then strings from sectionName through knowledgeName. A
     * mismatch would shift every later value into the wrong field.
     */
    public DynamicKnowledge(Parcel in) {
        this.sectionId = in.readInt();
        this.sectionName = in.readString();
        this.subjectId = in.readString();
        this.subjectName = in.readString();
        this.publishVersionId = in.readString();
        this.publishVersionName = in.readString();
        this.bookVersionId = in.readString();
        this.bookVersionName = in.readString();
        this.firstKnowledgeId = in.readString();
        this.firstKnowledgeName = in.readString();
        this.knowledgeId = in.readString();
        this.knowledgeName = in.readString();
    }

    /**
     * 0 because the object holds only an int and strings, with no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Rebuilds instances from a Parcel. KnowledgeList passes it to createTypedArrayList to restore
     * its lists.
     */
    public static final Parcelable.Creator<DynamicKnowledge> CREATOR = new Parcelable.Creator<DynamicKnowledge>() {
        @Override
        public DynamicKnowledge createFromParcel(Parcel source) {
            return new DynamicKnowledge(source);
        }

        @Override
        public DynamicKnowledge[] newArray(int size) {
            return new DynamicKnowledge[size];
        }
    };
}
