/*
 * Holds one sub-question of a compound question: its id, title, option texts, answer and
 * explanation, each bound by Gson to the key of the same name. The helpers here share their names
 * with those in TimuInfoEntity, which read nested answer and analysis objects, but these work
 * directly on the flat answer and explanation strings. They follow the same null and empty-array
 * rules. Instances travel inside TimuWithSubInfoEntity's list through the CREATOR below.
 */
package com.synolor.common.network.bean.response.timu.info.sub;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.synolor.framework.network.bean.IGsonBean;

public class SubQuestionEntity implements IGsonBean, Parcelable {

    public static final Creator<SubQuestionEntity> CREATOR = new Creator<SubQuestionEntity>() {
        @Override
        public SubQuestionEntity createFromParcel(Parcel in) {
            return new SubQuestionEntity(in);
        }

        @Override
        public SubQuestionEntity[] newArray(int size) {
            return new SubQuestionEntity[size];
        }
    };

    @SerializedName("subOptions")
    private String[] subOptions;

    @SerializedName("subQuestionTitle")
    private String subQuestionTitle;

    @SerializedName("subQuestionId")
    private long subQuestionId;

    @SerializedName("subQuestionAnswer")
    private String subQuestionAnswer;

    @SerializedName("subQuestionExplain")
    private String subQuestionExplain;

    /**
     * A null or empty answer gives null; otherwise the full answer string becomes one element,
     * without splitting on commas.
     */
    public String[] getBlankRightAnswerArray() {
        if (TextUtils.isEmpty(getSubQuestionAnswer())) {
            return null;
        }
        return new String[] {getSubQuestionAnswer()};
    }

    /**
     * An empty answer gives an empty array instead of null. Otherwise "A,C" splits into ["A","C"]
     * and becomes ["0","2"] by subtracting 65, the code of 'A', from each first character.
     */
    public String[] getChoiceRightAnswerNumArray() {
        String[] data = null;
        if (TextUtils.isEmpty(getSubQuestionAnswer())) {
            return new String[0];
        } else {
            data = getSubQuestionAnswer().split(",");
        }

        for (int i = 0; i < data.length; i++) {
            data[i] = String.valueOf(data[i].charAt(0) - 65);
        }
        return data;
    }

    public String[] getJiedaRightAnswerArray() {
        if (TextUtils.isEmpty(getSubQuestionAnswer())) {
            return null;
        }
        return new String[] {getSubQuestionAnswer()};
    }

    /**
     * Wraps the explanation text as a single element, or gives null when it is empty.
     */
    public String[] getProcessArray() {
        if (TextUtils.isEmpty(getSubQuestionExplain())) {
            return null;
        }
        return new String[] {getSubQuestionExplain()};
    }

    public String[] getSubOptions() {
        if (subOptions == null) {
            subOptions = new String[0];
        }
        return subOptions;
    }

    public String getSubQuestionAnswer() {
        return subQuestionAnswer;
    }

    public String getSubQuestionExplain() {
        return subQuestionExplain;
    }

    public long getSubQuestionId() {
        return subQuestionId;
    }

    /**
     * Never returns null, so callers can use the title without a check; a missing title reads as
     * "".
     */
    public String getSubQuestionTitle() {
        return subQuestionTitle == null ? "" : subQuestionTitle;
    }

    public void setSubOptions(String[] subOptions) {
        this.subOptions = subOptions;
    }

    public void setSubQuestionAnswer(String subQuestionAnswer) {
        this.subQuestionAnswer = subQuestionAnswer;
    }

    public void setSubQuestionExplain(String subQuestionExplain) {
        this.subQuestionExplain = subQuestionExplain;
    }

    public void setSubQuestionId(long subQuestionId) {
        this.subQuestionId = subQuestionId;
    }

    public void setSubQuestionTitle(String subQuestionTitle) {
        this.subQuestionTitle = subQuestionTitle;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in the order the Parcel constructor reads them; changing only one
        // side would shift every later field.
        dest.writeStringArray(subOptions);
        dest.writeString(subQuestionTitle);
        dest.writeLong(subQuestionId);
        dest.writeString(subQuestionAnswer);
        dest.writeString(subQuestionExplain);
    }

    public SubQuestionEntity(Parcel in) {
        subOptions = in.createStringArray();
        subQuestionTitle = in.readString();
        subQuestionId = in.readLong();
        subQuestionAnswer = in.readString();
        subQuestionExplain = in.readString();
    }

}
