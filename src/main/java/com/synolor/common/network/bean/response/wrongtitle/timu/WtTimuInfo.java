/*
 * Summarizes a wrong question so callers can decide what extra content exists. It holds the ids of
 * the question-bank entry, sub-question and relevant question, a knowledge flag, publisher and
 * book version ids and names, and a chapter list. The has* predicates reduce raw fields to yes/no:
 * a positive id means present, four non-empty version strings mean a book version, and a non-empty
 * chapter list means chapters. The Parcel constructor reads fields in the order writeToParcel
 * writes them.
 */
package com.synolor.common.network.bean.response.wrongtitle.timu;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.synolor.common.network.bean.reponse.wrongtitle.Chapter;
import com.synolor.framework.network.bean.IGsonBean;

import java.util.ArrayList;

public class WtTimuInfo implements IGsonBean, Parcelable {
    @SerializedName("id")
    private int id;
    @SerializedName("tkid")
    private int tkid;
    /**
     * The JSON key "subID" fills tkSubID, and hasSubQuestion tests it for a value above zero.
     */
    @SerializedName("subID")
    private int tkSubID;
    @SerializedName("relevantID")
    private int relevantID;
    @SerializedName("isShowKnowledge")
    private boolean isShowKnowledge;

    @SerializedName("publishVersionID")
    private String publishVersionID;
    @SerializedName("publishVersionName")
    private String publishVersionName;
    @SerializedName("bookVersionID")
    private String bookVersionID;
    @SerializedName("bookVersionName")
    private String bookVersionName;

    /**
     * Here the JSON key "knowledgeList" holds Chapter objects, which back getChapterList and
     * hasChapter.
     */
    @SerializedName("knowledgeList")
    private ArrayList<Chapter> chapterList;

    /**
     * Reads the fields in writeToParcel's order, with the boolean carried as one byte where
     * nonzero means true.
     */
    public WtTimuInfo(Parcel in) {
        id = in.readInt();
        tkid = in.readInt();
        tkSubID = in.readInt();
        relevantID = in.readInt();
        isShowKnowledge = in.readByte() != 0;
        publishVersionID = in.readString();
        publishVersionName = in.readString();
        bookVersionID = in.readString();
        bookVersionName = in.readString();
        chapterList = in.createTypedArrayList(Chapter.CREATOR);
    }

    public static final Creator<WtTimuInfo> CREATOR = new Creator<WtTimuInfo>() {
        @Override
        public WtTimuInfo createFromParcel(Parcel in) {
            return new WtTimuInfo(in);
        }

        @Override
        public WtTimuInfo[] newArray(int size) {
            return new WtTimuInfo[size];
        }
    };

    public String getBookVersionID() {
        return bookVersionID;
    }

    public String getBookVersionName() {
        return bookVersionName;
    }

    /**
     * The empty list is created and stored, so hasChapter never sees null.
     */
    public ArrayList<Chapter> getChapterList() {
        if (chapterList == null) {
            chapterList = new ArrayList<>();
        }
        return chapterList;
    }

    public int getId() {
        return id;
    }

    public String getPublishVersionID() {
        return publishVersionID;
    }

    public String getPublishVersionName() {
        return publishVersionName;
    }

    public int getRelevantID() {
        return relevantID;
    }

    public int getTkSubID() {
        return tkSubID;
    }

    public int getTkid() {
        return tkid;
    }

    /**
     * All four strings must be non-empty. Example: with all ids set but bookVersionName null, the
     * result is false.
     */
    public boolean hasBookVersion() {
        return !TextUtils.isEmpty(getPublishVersionID())
                && !TextUtils.isEmpty(getPublishVersionName())
                && !TextUtils.isEmpty(getBookVersionID())
                && !TextUtils.isEmpty(getBookVersionName());
    }

    public boolean hasChapter() {
        return !getChapterList().isEmpty();
    }

    /**
     * A value of 0, the default when the JSON omits the field, reads as no relevant question.
     * Negative values also return false.
     */
    public boolean hasRelevant() {
        return getRelevantID() > 0;
    }

    public boolean hasSubQuestion() {
        return getTkSubID() > 0;
    }

    public boolean isShowKnowledge() {
        return isShowKnowledge;
    }

    public void setBookVersionID(String bookVersionID) {
        this.bookVersionID = bookVersionID;
    }

    public void setBookVersionName(String bookVersionName) {
        this.bookVersionName = bookVersionName;
    }

    public void setChapterList(ArrayList<Chapter> chapterList) {
        this.chapterList = chapterList;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPublishVersionID(String publishVersionID) {
        this.publishVersionID = publishVersionID;
    }

    public void setPublishVersionName(String publishVersionName) {
        this.publishVersionName = publishVersionName;
    }

    public void setRelevantID(int relevantID) {
        this.relevantID = relevantID;
    }

    public void setShowKnowledge(boolean showKnowledge) {
        isShowKnowledge = showKnowledge;
    }

    public void setTkSubID(int tkSubID) {
        this.tkSubID = tkSubID;
    }

    public void setTkid(int tkid) {
        this.tkid = tkid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(tkid);
        dest.writeInt(tkSubID);
        dest.writeInt(relevantID);
        dest.writeByte((byte) (isShowKnowledge ? 1 : 0));
        dest.writeString(publishVersionID);
        dest.writeString(publishVersionName);
        dest.writeString(bookVersionID);
        dest.writeString(bookVersionName);
        // A null chapter list is written as a marker and read back as null, and getChapterList
        // then replaces it with an empty list.
        dest.writeTypedList(chapterList);
    }
}
