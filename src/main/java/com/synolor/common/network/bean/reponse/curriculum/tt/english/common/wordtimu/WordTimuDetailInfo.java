/*
 * Gson-mapped detail of one word question, holding its audio list, option content, question id and
 * type id. Helpers turn comma-separated option letters into zero-based index strings. A type check
 * reports whether QuestionTypeUtils classes the type id as multiple-or-blank or as judgment.
 */
package com.synolor.common.network.bean.reponse.curriculum.tt.english.common.wordtimu;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.synolor.common.util.QuestionTypeUtils;
import com.synolor.framework.marker.Marker;

public class WordTimuDetailInfo implements Marker {
  @SerializedName("audioList")
  private WordTimuDetailAudio[] audioList;
  @SerializedName("questionOption")
  private WordTimuDetailContent content;
  @SerializedName("questionId")
  private int questionId;
  @SerializedName("questionTypeId")
  private int questionTypeId;

  public WordTimuDetailAudio[] getAudioList() {
    // Same lazy empty-array default as the option list, so iteration never meets null.
    if (audioList == null) {
      audioList = new WordTimuDetailAudio[0];
    }
    return audioList;
  }

  /**
   * Converts comma-separated option letters (A, B, ...) into zero-based index strings.
   * Returns null for empty input.
   */
  public String[] getChoiceMyAnswerNumArray(String studentOption) {
    if (TextUtils.isEmpty(studentOption)) {
      return null;
    }
    // Example: "A,C" splits into ["A","C"]; 'A'-65 is 0 and 'C'-65 is 2, so the result is
    // ["0","2"]. Only the first character of each piece is read, and split drops trailing empty
    // pieces, so "B," gives ["1"].
    String[] optionList = studentOption.split(",");
    for (int i = 0; i < optionList.length; i++) {
      String ascii = String.valueOf(optionList[i].charAt(0) - 65);
      optionList[i] = ascii;
    }
    return optionList;
  }

  /**
   * Converts comma-separated option letters (A, B, ...) into zero-based index strings.
   * Returns an empty array for empty input.
   */
  public String[] getChoiceRightAnswerNumArray(String option) {
    if (TextUtils.isEmpty(option)) {
      return new String[0];
    }
    // Same conversion as the student version, differing only in the result for empty input. The
    // array returned by split is overwritten in place and returned.
    String[] optionList = option.split(",");
    for (int i = 0; i < optionList.length; i++) {
      String ascii = String.valueOf(optionList[i].charAt(0) - 65);
      optionList[i] = ascii;
    }
    return optionList;
  }

  public WordTimuDetailContent getContent() {
    return content;
  }

  public int getQuestionId() {
    return questionId;
  }

  public int getQuestionTypeId() {
    return questionTypeId;
  }

  /**
   * Whether the question type is supported.
   */
  public boolean isTimuTypeSupport(){
    // True when either QuestionTypeUtils check accepts the type id. The judgment check runs only
    // if the first check fails, and a missing JSON key leaves the id at 0 for both checks.
    return QuestionTypeUtils.isMultipleOrBlank(getQuestionTypeId()) || QuestionTypeUtils.isJudgment(getQuestionTypeId());
  }

  public void setAudioList(WordTimuDetailAudio[] audioList) {
    this.audioList = audioList;
  }

  public void setContent(WordTimuDetailContent content) {
    this.content = content;
  }

  public void setQuestionId(int questionId) {
    this.questionId = questionId;
  }

  public void setQuestionTypeId(int questionTypeId) {
    this.questionTypeId = questionTypeId;
  }
}
