/*
 * Models one question entry of one of two kinds. A TK question is identified by a positive tkid
 * and described by a nested TKInfo; an image question is described by its image list. isTK picks
 * the kind and isWrong applies the requirement for that kind. Gson builds the object from the keys
 * shown, and it travels through a Parcel where the constructor and writeToParcel share one field
 * order. The list getters replace null with a stored empty list.
 */
package com.synolor.common.network.bean.response.wrongtitle;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.synolor.common.network.retrofit.CheckInterface;
import com.synolor.framework.network.bean.IGsonBean;

import java.util.ArrayList;

public class WrongTitleQuestion implements IGsonBean, Parcelable, CheckInterface {

    public static final int TK = 0;
    public static final int IMAGE = -1;

    @SerializedName("imageList")
    private ArrayList<TitleImageInfo> imageList;

    @SerializedName("markImageList")
    private ArrayList<TitleImageInfo> markImageList;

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

    /**
     * The field name differs from the JSON key knowledgeList, and Gson maps the two through the
     * annotation. Renaming the field keeps the mapping, but changing the key breaks it.
     */
    @SerializedName("knowledgeList")
    private ArrayList<Chapter> knowledgesList;

    @SerializedName("createdAt")
    private long createdAt;

    @SerializedName("updatedAt")
    private long updatedAt;

    /**
     * The order is images, marked images, questionID, two flag bytes, tkid, typeID, the nested
     * TKInfo, the knowledge list and two longs, matching writeToParcel exactly. Any reorder shifts
     * every later read.
     */
    public WrongTitleQuestion(Parcel in) {
        imageList = in.createTypedArrayList(TitleImageInfo.CREATOR);
        markImageList = in.createTypedArrayList(TitleImageInfo.CREATOR);
        questionID = in.readInt();
        hasKnowledge = in.readByte() != 0;
        hasRevised = in.readByte() != 0;
        tkid = in.readInt();
        typeID = in.readInt();
        // readParcelable uses TKInfo's class loader to find its CREATOR. A null tkInfo written by
        // writeParcelable reads back as null.
        tkInfo = in.readParcelable(TKInfo.class.getClassLoader());
        knowledgesList = in.createTypedArrayList(Chapter.CREATOR);
        createdAt = in.readLong();
        updatedAt = in.readLong();
    }

    public static final Creator<WrongTitleQuestion> CREATOR = new Creator<WrongTitleQuestion>() {
        @Override
        public WrongTitleQuestion createFromParcel(Parcel in) {
            return new WrongTitleQuestion(in);
        }

        @Override
        public WrongTitleQuestion[] newArray(int size) {
            return new WrongTitleQuestion[size];
        }
    };

    public long getCreatedAt() {
        return createdAt;
    }

    public ArrayList<TitleImageInfo> getImageList() {
        if (imageList == null) {
            imageList = new ArrayList<>();
        }
        return imageList;
    }

    public ArrayList<Chapter> getKnowledgesList() {
        if (knowledgesList == null) {
            knowledgesList = new ArrayList<>();
        }
        return knowledgesList;
    }

    public ArrayList<TitleImageInfo> getMarkImageList() {
        if (markImageList == null) {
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
     * Only a positive tkid counts as TK. A tkid of 0 or a negative value such as -1 makes the
     * entry an image question.
     */
    public boolean isTK() {
        return getTkid() > 0;
    }

    /**
     * A TK question is wrong when tkInfo is missing or its question text is null or empty; any
     * other question is wrong when the image list is empty. For example, tkid 12 with tkInfo null
     * gives true, and tkid 0 with one image gives false. The null check on getTkInfo must come
     * before the text check, or a missing tkInfo throws a NullPointerException.
     */
    @Override
    public boolean isWrong() {
        return (isTK() && (getTkInfo() == null || TextUtils.isEmpty(getTkInfo().getQuestionContentTranslate())))
                || (!isTK() && getImageList().size() == 0);
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public void setHasKnowledge(boolean hasKnowledge) {
        this.hasKnowledge = hasKnowledge;
    }

    public void setHasRevised(boolean hasRevised) {
        this.hasRevised = hasRevised;
    }

    public void setImageList(ArrayList<TitleImageInfo> imageList) {
        this.imageList = imageList;
    }

    public void setKnowledgesList(ArrayList<Chapter> knowledgesList) {
        this.knowledgesList = knowledgesList;
    }

    public void setMarkImageList(ArrayList<TitleImageInfo> markImageList) {
        this.markImageList = markImageList;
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

    public void setTypeID(int typeID) {
        this.typeID = typeID;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(imageList);
        dest.writeTypedList(markImageList);
        dest.writeInt(questionID);
        dest.writeByte((byte) (hasKnowledge ? 1 : 0));
        dest.writeByte((byte) (hasRevised ? 1 : 0));
        dest.writeInt(tkid);
        dest.writeInt(typeID);
        // Passes flags through to TKInfo, and writes a null marker when tkInfo is null.
        dest.writeParcelable(tkInfo, flags);
        dest.writeTypedList(knowledgesList);
        dest.writeLong(createdAt);
        dest.writeLong(updatedAt);
    }
}
