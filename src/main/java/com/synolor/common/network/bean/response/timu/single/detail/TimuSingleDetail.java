/*
 * Gson-mapped detail of one question, which may nest sub-questions of the same type through
 * subQuestionList. The getters for audio, explanations and videos replace a null array with an
 * empty one on first call and keep it, so callers can loop without null checks. The answer helpers
 * take the correct answer and the analysis from the first explanation entry. They turn a
 * caller-supplied student answer into the same array shapes, with choice letters mapped to
 * zero-based option indexes.
 */
package com.synolor.common.network.bean.response.timu.single.detail;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.synolor.common.network.bean.response.timu.status.TimuVideoEntity;
import com.synolor.common.util.TimuTypeUtil;
import com.synolor.framework.network.bean.IGsonBean;

/**
 * Page : 题目详情
 */
public class TimuSingleDetail implements IGsonBean {

	@SerializedName("audioList")
	private TimuSingleDetailAudio[] audioList;
	/**
	 * The JSON key questionContentTranslate fills the field named bigQuestionContent.
	 */
	@SerializedName("questionContentTranslate")
	private String bigQuestionContent;
	@SerializedName("questionExplains")
	private TimuSingleDetailExplain[] questionExplains;
	@SerializedName("questionId")
	private int questionId;
	@SerializedName("questionOption")
	private TimuSingleDetailOption questionOption;
	@SerializedName("questionTypeId")
	private int questionTypeId;
	@SerializedName("subQuestionId")
	private int subQuestionId;
	@SerializedName("subQuestions")
	private TimuSingleDetail[] subQuestionList;
	@SerializedName("videoList")
	private TimuVideoEntity[] videoList;
	
	
	public TimuSingleDetailAudio[] getAudioList() {
		if (audioList == null) {
			audioList = new TimuSingleDetailAudio[0];
		}
		return audioList;
	}
	
	public String getBigQuestionContent() {
		return bigQuestionContent;
	}
	
	/**
	 * Wraps a non-empty fill-in answer as a one-element array; null or empty input gives null, not
	 * an empty array.
	 */
	public String[] getBlankMyAnswerArray(String stuAnswer) {
		String[] answerArray = null;
		if (TextUtils.isEmpty(stuAnswer)) {
			answerArray = null;
		} else {
			answerArray = new String[1];
			answerArray[0] = stuAnswer;
		}
		return answerArray;
	}
	
	public String[] getBlankRightAnswerArray() {
		String[] answerArray = null;
		// Only the first explanation entry is used, and its answer is returned whole, without
		// splitting on commas.
		if ((getQuestionExplains() == null) || (getQuestionExplains().length <= 0) || TextUtils.isEmpty(getQuestionExplains()[0].getQuestionAnswer())) {
			answerArray = null;
		} else {
			answerArray = new String[1];
			answerArray[0] = getQuestionExplains()[0].getQuestionAnswer();
		}
		return answerArray;
	}

	/**
	 * Splits on commas and maps each part's first character to its offset from 'A' (code 65), so
	 * "A,C" gives ["0","2"]. Only the first character of each part counts, so "AB" yields "0".
	 */
	public String[] getChoiceMyAnswerNumArray(String stuAnswer) {
		String[] answerArray = null;
		if (TextUtils.isEmpty(stuAnswer)) {
			answerArray = null;
		} else {
			answerArray = stuAnswer.split(",");
			for (int i = 0; i < answerArray.length; i++) {
				int end = answerArray[i].charAt(0) - 65;
				answerArray[i] = String.valueOf(end);
			}
		}
		return answerArray;
	}

	public String[] getChoiceRightAnswerNumArray() {
		String[] answerArray;
		// Unlike the blank helpers, a missing answer here yields an empty array rather than null.
		if ((getQuestionExplains() == null) || (getQuestionExplains().length <= 0) || TextUtils.isEmpty(getQuestionExplains()[0].getQuestionAnswer())) {
			answerArray = new String[0];
		} else {
			// Uses the same letter-to-index mapping as getChoiceMyAnswerNumArray, so "B,D" becomes
			// ["1","3"].
			answerArray = getQuestionExplains()[0].getQuestionAnswer().split(",");
			for (int i = 0; i < answerArray.length; i++) {
				int end = answerArray[i].charAt(0) - 65;
				answerArray[i] = String.valueOf(end);
			}
		}
		return answerArray;
	}
	
	/**
	 * Returns the first explanation's analysis text as a one-element array, or null when it is
	 * absent or empty.
	 */
	public String[] getProcessArray() {
		String[] answerArray = null;
		if ((getQuestionExplains() == null) || (getQuestionExplains().length <= 0) || TextUtils.isEmpty(getQuestionExplains()[0].getQuestionAnalysis())) {
			answerArray = null;
		} else {
			answerArray = new String[1];
			answerArray[0] = getQuestionExplains()[0].getQuestionAnalysis();
		}
		return answerArray;
	}
	
	public TimuSingleDetailExplain[] getQuestionExplains() {
		if (questionExplains == null) {
			questionExplains = new TimuSingleDetailExplain[0];
		}
		return questionExplains;
	}
	
	public int getQuestionId() {
		return questionId;
	}
	
	public TimuSingleDetailOption getQuestionOption() {
		return questionOption;
	}
	
	public int getQuestionTypeId() {
		return questionTypeId;
	}
	
	public int getSubQuestionId() {
		return subQuestionId;
	}
	
	/**
	 * This array is not lazily filled like the others, so the getter can return null;
	 * hasSubQuestion checks for that before reading the length.
	 */
	public TimuSingleDetail[] getSubQuestionList() {
		return subQuestionList;
	}
	
	public TimuVideoEntity[] getVideoList() {
		if (videoList == null) {
			videoList = new TimuVideoEntity[0];
		}
		return videoList;
	}
	
	public boolean hasSubQuestion() {
		return ((getSubQuestionList() != null) && (getSubQuestionList().length > 0));
	}
	
	/**
	 * Only choice and fill-in-blank types, as classified by TimuTypeUtil, count as supported.
	 */
	public boolean isTimuTypeSupport() {
		return (TimuTypeUtil.isTypeChoice(getQuestionTypeId()) || TimuTypeUtil.isTypeFillBlank(getQuestionTypeId()));
	}

	public void setAudioList(TimuSingleDetailAudio[] audioList) {
		this.audioList = audioList;
	}
	
	public void setBigQuestionContent(String bigQuestionContent) {
		this.bigQuestionContent = bigQuestionContent;
	}

	public void setQuestionExplains(TimuSingleDetailExplain[] questionExplains) {
		this.questionExplains = questionExplains;
	}

	public void setQuestionId(int questionId) {
		this.questionId = questionId;
	}

	public void setQuestionOption(TimuSingleDetailOption questionOption) {
		this.questionOption = questionOption;
	}

	public void setQuestionTypeId(int questionTypeId) {
		this.questionTypeId = questionTypeId;
	}
	
	public void setSubQuestionId(int subQuestionId) {
		this.subQuestionId = subQuestionId;
	}
	
	public void setSubQuestionList(TimuSingleDetail[] subQuestionList) {
		this.subQuestionList = subQuestionList;
	}
	
	public void setVideoList(TimuVideoEntity[] videoList) {
		this.videoList = videoList;
	}
	
}
