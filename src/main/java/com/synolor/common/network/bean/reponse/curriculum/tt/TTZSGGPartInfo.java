/*
 * Holds one question entry of a paper part, filled by Gson from the JSON keys named in the
 * SerializedName annotations and carried across Android parcels. Data arrives either through Gson
 * writing into the private fields or through the parcel constructor. That constructor is reached
 * by the package-private TTZSGGPartInfoCreator via CREATOR, and writeToParcel is its mirror. The
 * two parcel methods share one fixed field order, so adding, removing or moving a field means
 * changing both in step. Getters and setters hand out and store list references directly, with no
 * copying.
 */
package com.synolor.common.network.bean.reponse.curriculum.tt;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.synolor.common.network.bean.reponse.timu.status.TimuVideoEntity;
import com.synolor.framework.marker.Marker;

import java.util.ArrayList;

public class TTZSGGPartInfo implements Marker, Parcelable {
  //未批改
  public static final int UNDO = -2;
  //错误
  public static final int WRONG = 0;
  //正确
  public static final int RIGHT = 1;
  //半对
  public static final int HALF = 2;
  /**
   * Android looks up this public static field by name when unparcelling. It delegates to a
   * separate creator class, which is why the parcel constructor is protected rather than private.
   */
  public static final Creator<TTZSGGPartInfo> CREATOR = new TTZSGGPartInfoCreator();

  @SerializedName("correctFlag")
  private int correctFlag;
  @SerializedName("paperPartId")
  private int paperPartId;
  @SerializedName("questionId")
  private int questionId;
  @SerializedName("questionNum")
  private int questionNum;
  @SerializedName("questionType")
  private int questionType;
  @SerializedName("questionUrl")
  private String questionUrl;
  @SerializedName("questionVideoFlag")
  private int questionVideoFlag;
  /**
   * The Java name differs from the JSON key questionVideoList. Gson matches on the annotation, so
   * renaming the field keeps parsing intact, but changing the annotation breaks it.
   */
  @SerializedName("questionVideoList")
  private ArrayList<TimuVideoEntity> videoInfoList;

  public void setVideoInfoList(ArrayList<TimuVideoEntity> videoInfoList) {
    this.videoInfoList = videoInfoList;
  }

  /**
   * Returns the stored list itself, so a caller's changes show up in this object and in any parcel
   * written from it later.
   */
  public ArrayList<TimuVideoEntity> getVideoInfoList() {
    return videoInfoList;
  }


  @SerializedName("rightFlag")
  private int rightFlag;
  @SerializedName("stuAnswer")
  private String stuAnswer;
  @SerializedName("stuAnswerPicList")
  private ArrayList<String> stuAnswerPicList;
  @SerializedName("tikuSubQuestionId")
  private int tikuSubQuestionId;
  @SerializedName("titleName")
  private String titleName;
  @SerializedName("titleNamePrefix")
  private String titleNamePrefix;
  @SerializedName("titleNameSuffix")
  private String titleNameSuffix;

  /**
   * Reads in exactly the order writeToParcel writes: ints and strings by position, and lists with
   * their length prefixes. One mismatch shifts every later read onto the wrong bytes.
   */
  protected TTZSGGPartInfo(Parcel in) {
    correctFlag = in.readInt();
    paperPartId = in.readInt();
    questionId = in.readInt();
    questionNum = in.readInt();
    questionType = in.readInt();
    questionUrl = in.readString();
    questionVideoFlag = in.readInt();
    // Gives null when a null list was written, because writeTypedList marks that case and
    // createTypedArrayList returns null for it. The getter can therefore return null.
    videoInfoList = in.createTypedArrayList(TimuVideoEntity.CREATOR);
    rightFlag = in.readInt();
    stuAnswer = in.readString();
    // The picture list makes the same null round trip through writeStringList and
    // createStringArrayList.
    stuAnswerPicList = in.createStringArrayList();
    tikuSubQuestionId = in.readInt();
    titleName = in.readString();
    titleNamePrefix = in.readString();
    titleNameSuffix = in.readString();
  }

  public int getCorrectFlag() {
    return correctFlag;
  }

  public int getPaperPartId() {
    return paperPartId;
  }

  public int getQuestionId() {
    return questionId;
  }

  public int getQuestionNum() {
    return questionNum;
  }

  public int getQuestionType() {
    return questionType;
  }

  public String getQuestionUrl() {
    return questionUrl;
  }

  public int getQuestionVideoFlag() {
    return questionVideoFlag;
  }

  public int getRightFlag() {
    return rightFlag;
  }

  public String getStuAnswer() {
    return stuAnswer;
  }

  /**
   * Returns the live list, not a copy. It is null when the JSON key was absent or when a null list
   * was unparcelled.
   */
  public ArrayList<String> getStuAnswerPicList() {
    return stuAnswerPicList;
  }

  public int getTikuSubQuestionId() {
    return tikuSubQuestionId;
  }

  public String getTitleName() {
    return titleName;
  }

  public String getTitleNamePrefix() {
    return titleNamePrefix;
  }

  public String getTitleNameSuffix() {
    return titleNameSuffix;
  }


  public void setCorrectFlag(int correctFlag) {
    this.correctFlag = correctFlag;
  }

  public void setPaperPartId(int paperPartId) {
    this.paperPartId = paperPartId;
  }

  public void setQuestionId(int questionId) {
    this.questionId = questionId;
  }

  public void setQuestionNum(int questionNum) {
    this.questionNum = questionNum;
  }

  public void setQuestionType(int questionType) {
    this.questionType = questionType;
  }

  public void setQuestionUrl(String questionUrl) {
    this.questionUrl = questionUrl;
  }

  public void setQuestionVideoFlag(int questionVideoFlag) {
    this.questionVideoFlag = questionVideoFlag;
  }

  public void setRightFlag(int rightFlag) {
    this.rightFlag = rightFlag;
  }

  public void setStuAnswer(String stuAnswer) {
    this.stuAnswer = stuAnswer;
  }

  public void setStuAnswerPicList(ArrayList<String> stuAnswerPicList) {
    this.stuAnswerPicList = stuAnswerPicList;
  }

  public void setTikuSubQuestionId(int tikuSubQuestionId) {
    this.tikuSubQuestionId = tikuSubQuestionId;
  }

  public void setTitleName(String titleName) {
    this.titleName = titleName;
  }

  public void setTitleNamePrefix(String titleNamePrefix) {
    this.titleNamePrefix = titleNamePrefix;
  }

  public void setTitleNameSuffix(String titleNameSuffix) {
    this.titleNameSuffix = titleNameSuffix;
  }


  /**
   * Each video entity is written by its own writeToParcel inside writeTypedList. Null elements are
   * marked so that they read back as null.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(correctFlag);
    dest.writeInt(paperPartId);
    dest.writeInt(questionId);
    dest.writeInt(questionNum);
    dest.writeInt(questionType);
    dest.writeString(questionUrl);
    dest.writeInt(questionVideoFlag);
    dest.writeTypedList(videoInfoList);
    dest.writeInt(rightFlag);
    dest.writeString(stuAnswer);
    dest.writeStringList(stuAnswerPicList);
    dest.writeInt(tikuSubQuestionId);
    dest.writeString(titleName);
    dest.writeString(titleNamePrefix);
    dest.writeString(titleNameSuffix);
  }

  /**
   * Returns 0 because no field holds a file descriptor.
   */
  @Override
  public int describeContents() {
    return 0;
  }
}
