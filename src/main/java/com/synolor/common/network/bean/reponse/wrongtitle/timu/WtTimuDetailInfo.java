/*
 * Describes one question's detail, filled from JSON and passed on through a Parcel: images and
 * marks, comments, the student's answer, knowledge points and an optional WtTkInfo. List and array
 * getters swap a null field for an empty one and keep it. Derived helpers prefer marked images
 * over plain ones, turn letter answers into zero-based indexes and test where the question came
 * from. The Parcel constructor must read fields in the order writeToParcel writes them.
 */
package com.synolor.common.network.bean.reponse.wrongtitle.timu;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.synolor.common.network.bean.reponse.common.Image;
import com.synolor.common.network.bean.reponse.homework.cover.TeacherVoice;
import com.synolor.common.network.bean.reponse.timu.status.TimuVideoEntity;
import com.synolor.framework.marker.Marker;

import java.util.ArrayList;

public class WtTimuDetailInfo implements Marker, Parcelable {

  /**
   * HISTORY_* and ANSWER_* reuse 0 and 1, so a number only has meaning next to its field; SOURCE_*
   * values are compared with sourceType, as isSourceRelevant does with 2.
   */
  public static final int HISTORY_WRONG = 0;
  public static final int HISTORY_RIGHT = 1;
  public static final int ANSWER_WRONG = 0;
  public static final int ANSWER_HALF_RIGHT = 1;
  public static final int ANSWER_RIGHT = 2;
  public static final int ANSWER_EMPTY = 3;
  public static final int FROM_UPLOAD = -1;
  public static final int FROM_ZHIBO_IMAGE = -2;
  public static final int SOURCE_NORMAL = 0;
  public static final int SOURCE_TEACHER = 1;
  public static final int SOURCE_RELEVANT = 2;
  public static final Creator<WtTimuDetailInfo> CREATOR = new WtTimuDetailInfoCreator();
  @SerializedName("questionID") private int questionID;
  @SerializedName("imageList") private ArrayList<Image> imageList;
  @SerializedName("markImageList") private ArrayList<Image> markImageList;
  @SerializedName("analysisImageInfoList") private ArrayList<Image> analysisImageInfoList;
  @SerializedName("rightType") private int rightType;
  @SerializedName("comment") private String comment;
  @SerializedName("zhiBoComment") private TeacherVoice zhiBoComment;

  @SerializedName("typeID") private int typeID;
  @SerializedName("studentAnswer") private String studentAnswer;
  /**
   * Bound to the JSON key "questionAnswer", not to the field name.
   */
  @SerializedName("questionAnswer") private String zhiboQuestionAnswer;
  @SerializedName("knowledgeList") private ArrayList<WtKnowledgeInfo> knowledgeList;
  @SerializedName("markHistory") private int[] markHistorys;
  @SerializedName("tkid") private int tkid;
  @SerializedName("tkInfo") private WtTkInfo wtTkInfo;
  @SerializedName("questionVideoList") private ArrayList<TimuVideoEntity> videoList;

  @SerializedName("sourceType") private int sourceType;

  /**
   * Changing the field order on either side shifts every later read. A list written as null comes
   * back null here, and the lazy getters replace it later.
   */
  protected WtTimuDetailInfo(Parcel in) {
    questionID = in.readInt();
    imageList = in.createTypedArrayList(Image.CREATOR);
    markImageList = in.createTypedArrayList(Image.CREATOR);
    analysisImageInfoList = in.createTypedArrayList(Image.CREATOR);
    rightType = in.readInt();
    comment = in.readString();
    zhiBoComment = in.readParcelable(TeacherVoice.class.getClassLoader());
    typeID = in.readInt();
    studentAnswer = in.readString();
    zhiboQuestionAnswer = in.readString();
    knowledgeList = in.createTypedArrayList(WtKnowledgeInfo.CREATOR);
    markHistorys = in.createIntArray();
    tkid = in.readInt();
    wtTkInfo = in.readParcelable(WtTkInfo.class.getClassLoader());
    videoList = in.createTypedArrayList(TimuVideoEntity.CREATOR);
    sourceType = in.readInt();
  }

  /**
   * Keeps the list it creates, so repeated calls return one instance and items a caller adds stay
   * in this object.
   */
  public ArrayList<Image> getAnalysisImageInfoList() {
    if (this.analysisImageInfoList == null) {
      this.analysisImageInfoList = new ArrayList<>();
    }
    return this.analysisImageInfoList;
  }

  public String getComment() {
    return this.comment;
  }

  public ArrayList<Image> getImageList() {
    if (this.imageList == null) {
      this.imageList = new ArrayList<>();
    }
    return this.imageList;
  }

  public ArrayList<WtKnowledgeInfo> getKnowledgeList() {
    if (this.knowledgeList == null) {
      this.knowledgeList = new ArrayList<>();
    }
    return this.knowledgeList;
  }

  public int[] getMarkHistorys() {
    if (this.markHistorys == null) {
      this.markHistorys = new int[0];
    }
    return this.markHistorys;
  }

  public ArrayList<Image> getMarkImageList() {
    if (this.markImageList == null) {
      this.markImageList = new ArrayList<>();
    }
    return this.markImageList;
  }

  /**
   * Falls back to the plain images only when the marked list is empty or null: no marks and two
   * images returns those two images.
   */
  public ArrayList<Image> getMarkOrImageList() {
    if (this.getMarkImageList().isEmpty()) {
      return this.getImageList();
    }
    return this.getMarkImageList();
  }

  /**
   * Produces one URL per image, in list order; an empty list gives a zero-length array.
   */
  public String[] getMarkOrImageUrlArray() {
    ArrayList<Image> list = this.getMarkOrImageList();
    String[] array = new String[list.size()];
    for (int i = 0; i < array.length; ++i) {
      array[i] = list.get(i).getUrl();
    }
    return array;
  }

  public int getQuestionID() {
    return this.questionID;
  }

  public int getRightType() {
    return this.rightType;
  }

  public int getSourceType() {
    return this.sourceType;
  }

  public String getStudentAnswer() {
    return this.studentAnswer;
  }

  /**
   * Treats the whole answer as one blank entry without splitting it: "x,y" gives ["x,y"], and a
   * null or empty answer gives an empty array.
   */
  public String[] getTikuBlankMyAnswerArray() {
    if (TextUtils.isEmpty(this.getStudentAnswer())) {
      return new String[0];
    }
    return new String[] { this.getStudentAnswer() };
  }

  /**
   * Turns comma-separated option letters into zero-based indexes by subtracting 65, the code of
   * 'A': "A,C" becomes ["0","2"]. Only the first character of each piece is read, so every piece
   * must be non-empty. Split drops trailing empty pieces, so "A," gives ["0"]. A letter outside
   * A-Z maps outside 0-25; for example, "a" gives "32".
   */
  public String[] getTikuMyAnswerNumArray() {
    if (TextUtils.isEmpty(this.getStudentAnswer())) {
      return new String[0];
    }
    String[] array = this.getStudentAnswer().split(",");
    for (int i = 0; i < array.length; ++i) {
      array[i] = String.valueOf(array[i].charAt(0) - 65);
    }
    return array;
  }

  /**
   * Applies the same letter-to-index conversion to the first entry of the WtTkInfo answer list
   * only, so "B,D" gives ["1","3"]. Returns null, not an empty array, when there is no WtTkInfo or
   * its answer list is empty, so callers must check for null.
   */
  public String[] getTikuRightAnswerNumArray() {
    if (this.getWtTkInfo() == null || this.getWtTkInfo().getAnswerTranslateList().length <= 0) {
      return null;
    }
    String[] array = this.getWtTkInfo().getAnswerTranslateList()[0].split(",");
    for (int i = 0; i < array.length; ++i) {
      array[i] = String.valueOf(array[i].charAt(0) - 65);
    }
    return array;
  }

  public int getTkid() {
    return this.tkid;
  }

  public int getTypeID() {
    return this.typeID;
  }

  public ArrayList<TimuVideoEntity> getVideoList() {
    if (this.videoList == null) {
      this.videoList = new ArrayList<>();
    }
    return this.videoList;
  }

  public WtTkInfo getWtTkInfo() {
    return this.wtTkInfo;
  }

  public TeacherVoice getZhiBoComment() {
    return this.zhiBoComment;
  }

  public String getZhiboQuestionAnswer() {
    return this.zhiboQuestionAnswer;
  }

  /**
   * Zero, which is the value when the JSON has no tkid, and negative values both count as false.
   */
  public boolean isFromTiku() {
    return this.getTkid() > 0;
  }

  public boolean isSourceRelevant() {
    return this.getSourceType() == SOURCE_RELEVANT;
  }

  public void setAnalysisImageInfoList(ArrayList<Image> analysisImageInfoList) {
    this.analysisImageInfoList = analysisImageInfoList;
  }

  public void setComment(String comment) {
    this.comment = comment;
  }

  public void setImageList(ArrayList<Image> imageList) {
    this.imageList = imageList;
  }

  public void setKnowledgeList(ArrayList<WtKnowledgeInfo> knowledgeList) {
    this.knowledgeList = knowledgeList;
  }

  public void setMarkHistorys(int[] markHistorys) {
    this.markHistorys = markHistorys;
  }

  public void setMarkImageList(ArrayList<Image> markImageList) {
    this.markImageList = markImageList;
  }

  public void setQuestionID(int questionID) {
    this.questionID = questionID;
  }

  public void setRightType(int rightType) {
    this.rightType = rightType;
  }

  public void setSourceType(int sourceType) {
    this.sourceType = sourceType;
  }

  public void setStudentAnswer(String studentAnswer) {
    this.studentAnswer = studentAnswer;
  }

  public void setTkid(int tkid) {
    this.tkid = tkid;
  }

  public void setTypeID(int typeID) {
    this.typeID = typeID;
  }

  public void setVideoList(ArrayList<TimuVideoEntity> videoList) {
    this.videoList = videoList;
  }

  public void setWtTkInfo(WtTkInfo wtTkInfo) {
    this.wtTkInfo = wtTkInfo;
  }

  public void setZhiBoComment(TeacherVoice zhiBoComment) {
    this.zhiBoComment = zhiBoComment;
  }

  public void setZhiboQuestionAnswer(String zhiboQuestionAnswer) {
    this.zhiboQuestionAnswer = zhiboQuestionAnswer;
  }

  @Override public int describeContents() {
    return 0;
  }

  /**
   * The write order here is the contract the Parcel constructor reads back. writeParcelable also
   * records the class name that the read side uses to find the nested CREATOR.
   */
  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(questionID);
    dest.writeTypedList(imageList);
    dest.writeTypedList(markImageList);
    dest.writeTypedList(analysisImageInfoList);
    dest.writeInt(rightType);
    dest.writeString(comment);
    dest.writeParcelable(zhiBoComment, flags);
    dest.writeInt(typeID);
    dest.writeString(studentAnswer);
    dest.writeString(zhiboQuestionAnswer);
    dest.writeTypedList(knowledgeList);
    dest.writeIntArray(markHistorys);
    dest.writeInt(tkid);
    dest.writeParcelable(wtTkInfo, flags);
    dest.writeTypedList(videoList);
    dest.writeInt(sourceType);
  }
}
