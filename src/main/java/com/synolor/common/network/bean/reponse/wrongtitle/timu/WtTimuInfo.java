/*
 * Carries a question's tiku identifiers, related-question link, textbook edition and chapter list,
 * filled from JSON and passed on through a Parcel. The has* helpers turn raw fields into yes/no
 * tests that callers can branch on: positive IDs mean a link exists, and the edition counts only
 * when all four of its strings are present. Parcel reading and writing follow the same field
 * order.
 */
package com.synolor.common.network.bean.reponse.wrongtitle.timu;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.synolor.common.network.bean.reponse.wrongtitle.Chapter;
import com.synolor.framework.marker.Marker;

import java.util.ArrayList;

public class WtTimuInfo implements Marker, Parcelable {

  public static final Creator<WtTimuInfo> CREATOR = new WtTimuInfoCreator();
  @SerializedName("id") private int id;
  @SerializedName("tkid") private int tkid;
  /**
   * Read from the JSON key "subID"; hasSubQuestion treats only values above zero as a
   * sub-question.
   */
  @SerializedName("subID") private int tkSubID;
  @SerializedName("relevantID") private int relevantID;
  @SerializedName("isShowKnowledge") private boolean isShowKnowledge;
  @SerializedName("publishVersionID") private String publishVersionID;
  @SerializedName("publishVersionName") private String publishVersionName;
  @SerializedName("bookVersionID") private String bookVersionID;
  @SerializedName("bookVersionName") private String bookVersionName;
  /**
   * Read from the JSON key "knowledgeList" even though it holds Chapter objects; getChapterList
   * replaces null with an empty list.
   */
  @SerializedName("knowledgeList") private ArrayList<Chapter> chapterList;

  /**
   * Must read in the exact order writeToParcel writes; the boolean travels as one byte, where any
   * non-zero value means true.
   */
  protected WtTimuInfo(Parcel in) {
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

  public String getBookVersionID() {
    return bookVersionID;
  }

  public String getBookVersionName() {
    return bookVersionName;
  }

  /**
   * Keeps the list it creates, so hasChapter, which goes through this getter, never sees null and
   * leaves an empty list behind.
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
   * All four strings must be non-empty. TextUtils.isEmpty counts null as empty, so an edition with
   * IDs but a missing name returns false.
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
   * Zero, which is the value when the JSON has no relevantID, and negative IDs both mean there is
   * no related question.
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

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(id);
    dest.writeInt(tkid);
    dest.writeInt(tkSubID);
    dest.writeInt(relevantID);
    dest.writeByte((byte) (isShowKnowledge ? 1 : 0));
    dest.writeString(publishVersionID);
    dest.writeString(publishVersionName);
    dest.writeString(bookVersionID);
    dest.writeString(bookVersionName);
    dest.writeTypedList(chapterList);
  }
}
