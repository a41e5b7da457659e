/*
 * Holds a question's text, options, solution steps, answers and audio URLs as parsed from JSON,
 * and passes them through a Parcel in one fixed field order. Array getters replace a null with a
 * zero-length array and keep it, while the two string getters can return null.
 */
package com.synolor.common.network.bean.reponse.wrongtitle.timu;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.synolor.framework.marker.Marker;

public class WtTkInfo implements Marker, Parcelable {

  public static final Creator<WtTkInfo> CREATOR = new WtTkInfoCreator();
  @SerializedName("questionContentTranslate") private String questionContentTranslate;
  @SerializedName("optionList") private String[] optionList;
  @SerializedName("solutionProcessTranslateList") private String[] solutionProcessTranslateList;
  /**
   * WtTimuDetailInfo.getTikuRightAnswerNumArray splits only the first element of this array on
   * commas to get option indexes.
   */
  @SerializedName("answerTranslateList") private String[] answerTranslateList;
  @SerializedName("mainQuestionContentTranslate") private String mainQuestionContentTranslate;
  @SerializedName("audioUrl") private String[] audioUrl;

  /**
   * Reads in the order writeToParcel writes. A null array written by writeStringArray comes back
   * null from createStringArray, and the getters replace it afterwards.
   */
  protected WtTkInfo(Parcel in) {
    questionContentTranslate = in.readString();
    optionList = in.createStringArray();
    solutionProcessTranslateList = in.createStringArray();
    answerTranslateList = in.createStringArray();
    mainQuestionContentTranslate = in.readString();
    audioUrl = in.createStringArray();
  }

  /**
   * Because the empty array is stored, repeated calls return the same instance, and a later
   * writeToParcel writes zero items instead of null.
   */
  public String[] getAnswerTranslateList() {
    if (answerTranslateList == null) {
      answerTranslateList = new String[0];
    }
    return answerTranslateList;
  }

  public String[] getAudioUrl() {
    if (audioUrl == null) {
      audioUrl = new String[0];
    }
    return audioUrl;
  }

  public String getMainQuestionContentTranslate() {
    return mainQuestionContentTranslate;
  }

  public String[] getOptionList() {
    if (optionList == null) {
      optionList = new String[0];
    }
    return optionList;
  }

  public String getQuestionContentTranslate() {
    return questionContentTranslate;
  }

  public String[] getSolutionProcessTranslateList() {
    if (solutionProcessTranslateList == null) {
      solutionProcessTranslateList = new String[0];
    }
    return solutionProcessTranslateList;
  }

  public void setAnswerTranslateList(String[] answerTranslateList) {
    this.answerTranslateList = answerTranslateList;
  }

  public void setAudioUrl(String[] audioUrl) {
    this.audioUrl = audioUrl;
  }

  public void setMainQuestionContentTranslate(String mainQuestionContentTranslate) {
    this.mainQuestionContentTranslate = mainQuestionContentTranslate;
  }

  public void setOptionList(String[] optionList) {
    this.optionList = optionList;
  }

  public void setQuestionContentTranslate(String questionContentTranslate) {
    this.questionContentTranslate = questionContentTranslate;
  }

  public void setSolutionProcessTranslateList(String[] solutionProcessTranslateList) {
    this.solutionProcessTranslateList = solutionProcessTranslateList;
  }

  @Override public int describeContents() {
    return 0;
  }

  /**
   * Writes fields directly rather than through the getters, so an array that was never requested
   * is written as null and read back as null.
   */
  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(questionContentTranslate);
    dest.writeStringArray(optionList);
    dest.writeStringArray(solutionProcessTranslateList);
    dest.writeStringArray(answerTranslateList);
    dest.writeString(mainQuestionContentTranslate);
    dest.writeStringArray(audioUrl);
  }
}
