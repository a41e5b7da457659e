/*
 * Describes one question in a ZhiboRound: its number, title and analysis images, the chosen and
 * standard answers as string arrays, a choice count and a status code, all mapped from JSON by
 * Gson. The letter getters read only the first array element and fall back to a fixed placeholder
 * literal when it is missing. isWrong depends only on the title image, and Parcelable transport
 * through ZhiboTimuCreator relies on matching write and read order.
 */
package com.synolor.common.network.bean.reponse.exercise.playback;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.synolor.common.network.ResultCheckable;
import com.synolor.common.network.bean.reponse.common.Image;
import com.synolor.framework.marker.Marker;

public class ZhiboTimu implements Marker, ResultCheckable, Parcelable {
	@SerializedName("num")
	private int mNum;
	@SerializedName("title_img")
	private Image mTitleImg;
	@SerializedName("analysis_img")
	private Image mAnalysisImg;
	@SerializedName("my_answer")
	private String[] mMyAnswer;
	@SerializedName("answer")
	private String[] mStandardAnswer;
	@SerializedName("choice_num")
	private int mChoiceNum;
	@SerializedName("status")
	private int mStatus;

	public int getNum() {
		return mNum;
	}

	public void setNum(int num) {
		mNum = num;
	}

	public Image getTitleImg() {
		return mTitleImg;
	}

	public void setTitleImg(Image titleImg) {
		mTitleImg = titleImg;
	}

	public Image getAnalysisImg() {
		return mAnalysisImg;
	}

	public void setAnalysisImg(Image analysisImg) {
		mAnalysisImg = analysisImg;
	}

	public String[] getMyAnswer() {
		return mMyAnswer;
	}

	/**
	 * Returns the first chosen answer, or the placeholder when the array is null, has no elements
	 * or starts with an empty string; {"B","D"} gives "B" and {""} gives the placeholder.
	 */
	public String getMyAnswerLetter() {
		String answer;
		if (mMyAnswer!=null && mMyAnswer.length>0 && !TextUtils.isEmpty(mMyAnswer[0])) {
			answer = mMyAnswer[0];
		}
		else {
			answer = "空";
		}
		return answer;
	}

	public void setMyAnswer(String[] myAnswer) {
		mMyAnswer = myAnswer;
	}

	public String[] getStandardAnswer() {
		return mStandardAnswer;
	}

	public String getRightAnswerLetter() {
		String answer;
		if (mStandardAnswer!=null && mStandardAnswer.length>0 && !TextUtils.isEmpty(mStandardAnswer[0])) {
			answer = mStandardAnswer[0];
		}
		else {
			answer = "空";
		}
		return answer;
	}

	public void setStandardAnswer(String[] standardAnswer) {
		mStandardAnswer = standardAnswer;
	}

	/**
	 * Negation of the condition in getMyAnswerLetter, so it is true exactly when that getter falls
	 * back to the placeholder.
	 */
	public boolean isMyAnswerEmpty() {
		return mMyAnswer==null || mMyAnswer.length<=0 || TextUtils.isEmpty(mMyAnswer[0]);
	}

	public int getChoiceNum() {
		return mChoiceNum;
	}

	public void setChoiceNum(int choiceNum) {
		mChoiceNum = choiceNum;
	}

	public int getStatus() {
		return mStatus;
	}

	public void setStatus(int status) {
		mStatus = status;
	}

	@Override
	public boolean isWrong() {
		// Only a missing title image counts as wrong; answers, the analysis image, status and
		// choice count are not checked.
		return mTitleImg==null;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.mNum);
		dest.writeParcelable(this.mTitleImg, flags);
		dest.writeParcelable(this.mAnalysisImg, flags);
		// writeStringArray accepts null and createStringArray reads it back as null, so the answer
		// getters may return null after a round trip.
		dest.writeStringArray(this.mMyAnswer);
		dest.writeStringArray(this.mStandardAnswer);
		dest.writeInt(this.mChoiceNum);
		dest.writeInt(this.mStatus);
	}

	protected ZhiboTimu(Parcel in) {
		this.mNum = in.readInt();
		this.mTitleImg = in.readParcelable(Image.class.getClassLoader());
		this.mAnalysisImg = in.readParcelable(Image.class.getClassLoader());
		this.mMyAnswer = in.createStringArray();
		this.mStandardAnswer = in.createStringArray();
		this.mChoiceNum = in.readInt();
		this.mStatus = in.readInt();
	}

	public static final Parcelable.Creator<ZhiboTimu> CREATOR = new ZhiboTimuCreator();
}
