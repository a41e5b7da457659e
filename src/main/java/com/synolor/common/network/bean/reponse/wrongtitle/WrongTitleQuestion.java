/*
 * Describes one recorded question: either an image question carrying photos, or, when tkid is
 * positive, a question backed by a TKInfo record. isTK decides which kind it is, and isWrong
 * applies a separate completeness rule to each. List getters default to empty lists. Every field,
 * including the nested TKInfo and the Chapter entries, is parcelled in one fixed order.
 */
package com.synolor.common.network.bean.reponse.wrongtitle;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.synolor.common.network.ResultCheckable;
import com.synolor.framework.marker.Marker;

import java.util.ArrayList;

public class WrongTitleQuestion implements Marker, Parcelable, ResultCheckable {

    public static final int IMAGE = -1;
    public static final int TK = 0;

    @SerializedName("imageList")
    private ArrayList<TitleImageInfo> imageList;

    public ArrayList<TitleImageInfo> getImageList() {
        if(imageList == null){
            imageList = new ArrayList<>();
        }
        return imageList;
    }


    @SerializedName("markImageList")
    private ArrayList<TitleImageInfo> markImageList;

    /**
     * questionID, tkid and typeID are ints, so an omitted key leaves 0, and a tkid of 0 makes isTK
     * false.
     */
    @SerializedName("questionID")
    private int questionID;
    @SerializedName("hasKnowledge")
    private boolean hasKnowledge;

    @SerializedName("hasRevised")
    private boolean hasRevised;

    @SerializedName("tkid")
    private int tkid;
    @SerializedName("typeID")
    private int typeID;
    @SerializedName("tkInfo")
    private TKInfo tkInfo;

    @SerializedName("knowledgeList")
    private ArrayList<Chapter> knowledgesList;

    @SerializedName("createdAt")
    private long createdAt;//添加时间
    @SerializedName("updatedAt")
    private long updatedAt;

    public long getCreatedAt() {
        return createdAt;
    }

    public ArrayList<Chapter> getKnowledgesList() {
        if(knowledgesList == null){
            knowledgesList = new ArrayList<>();
        }
        return knowledgesList;
    }

    public ArrayList<TitleImageInfo> getMarkImageList() {
        if(markImageList == null){
            markImageList = new ArrayList<>();
        }
        return markImageList;
    }

    public int getQuestionID() {
        return questionID;
    }

    public TKInfo getTkInfo() {
        return tkInfo;
    }

    public int getTkid() {
        return tkid;
    }

    public int getTypeID() {
        return typeID;
    }


    public long getUpdatedAt() {
        return updatedAt;
    }

    public boolean isHasKnowledge() {
        return hasKnowledge;
    }

    public boolean isHasRevised() {
        return hasRevised;
    }

    /**
     * Zero or negative tkid counts as not TK: tkid 0 and tkid -1 both give false, while tkid 12
     * gives true.
     */
    public boolean isTK(){
        return getTkid() > 0;
    }

    @Override
    public boolean isWrong() {
        // For tkid 12 the question is wrong when tkInfo is null or its questionContentTranslate is
        // null or empty, whatever images exist. For tkid 0 it is wrong only when imageList is
        // empty, with an absent list counted as empty through getImageList. markImageList and
        // knowledgesList are not checked.
        return isTK() ? (getTkInfo() == null || TextUtils.isEmpty(getTkInfo().getQuestionContentTranslate())) : getImageList().size() == 0;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public void setHasKnowledge(boolean hasknowledge) {

        this.hasKnowledge = hasknowledge;
    }

    public void setHasRevised(boolean hasRevised) {
        this.hasRevised = hasRevised;
    }

    public void setImageList(ArrayList<TitleImageInfo> imagelist) {

        this.imageList = imagelist;
    }

    public void setKnowledgesList(ArrayList<Chapter> knowledgeslist) {

        this.knowledgesList = knowledgeslist;
    }

    public void setMarkImageList(ArrayList<TitleImageInfo> markimagelist) {

        this.markImageList = markimagelist;
    }

    public void setQuestionID(int questionID) {

        this.questionID = questionID;
    }

    public void setTkInfo(TKInfo tkInfo) {
        this.tkInfo = tkInfo;
    }

    public void setTkid(int tkid) {
        this.tkid = tkid;
    }

    public void setTypeID(int typeid) {
        this.typeID = typeid;
    }

    public void setUpdatedAt(long updatedat) {
        this.updatedAt = updatedat;
    }

    /**
     * Reads fields in the order writeToParcel writes them; an added field must take the same
     * position on both sides, or every later read picks up the wrong bytes.
     */
    protected WrongTitleQuestion(Parcel in) {
        imageList = in.createTypedArrayList(TitleImageInfo.CREATOR);
        markImageList = in.createTypedArrayList(TitleImageInfo.CREATOR);
        questionID = in.readInt();
        hasKnowledge = in.readByte() != 0;
        hasRevised = in.readByte() != 0;
        tkid = in.readInt();
        typeID = in.readInt();
        // writeParcelable records the nested object's class and allows null, so tkInfo may
        // round-trip as null; TKInfo's class loader is passed to resolve that class when reading.
        tkInfo = in.readParcelable(TKInfo.class.getClassLoader());
        knowledgesList = in.createTypedArrayList(Chapter.CREATOR);
        createdAt = in.readLong();
        updatedAt = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The raw fields are written rather than the getters, so a list that was never set goes
        // out as null and comes back null until its getter fills it in.
        dest.writeTypedList(imageList);
        dest.writeTypedList(markImageList);
        dest.writeInt(questionID);
        dest.writeByte((byte) (hasKnowledge ? 1 : 0));
        dest.writeByte((byte) (hasRevised ? 1 : 0));
        dest.writeInt(tkid);
        dest.writeInt(typeID);
        dest.writeParcelable(tkInfo, flags);
        dest.writeTypedList(knowledgesList);
        dest.writeLong(createdAt);
        dest.writeLong(updatedAt);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<WrongTitleQuestion> CREATOR = new WrongTitleQuestionCreator();
}
