/*
 * Holds one sub-question (id, title, option texts, answer and explanation), which Gson fills from
 * the JSON keys named in the annotations and which Android passes between components as a
 * Parcelable. Its answer helpers turn the raw answer string into arrays: a one-element array for
 * blank and open answers, and zero-based option indexes for choice answers. The Parcel constructor
 * and writeToParcel must keep the same field order, since a parcel is read back strictly in the
 * order it was written.
 */
package com.synolor.common.network.bean.reponse.timu.info.sub;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.synolor.framework.marker.Marker;

public class SubQuestionEntity implements Marker, Parcelable {

    @SerializedName("subQuestionId")
    private long subQuestionId;

    @SerializedName("subQuestionTitle")
    private String subQuestionTitle;

    @SerializedName("subOptions")
    private String[] subOptions;

    @SerializedName("subQuestionAnswer")
    private String subQuestionAnswer;

    @SerializedName("subQuestionExplain")
    private String subQuestionExplain;

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing one side without the
     * other shifts every later value.
     */
    protected SubQuestionEntity(Parcel in) {
        subOptions = in.createStringArray();
        subQuestionTitle = in.readString();
        subQuestionId = in.readLong();
        subQuestionAnswer = in.readString();
        subQuestionExplain = in.readString();
    }

    /**
     * Android looks up this public static CREATOR field by name to rebuild instances, here through
     * SubQuestionEntityCreator.
     */
    public static final Creator<SubQuestionEntity> CREATOR = new SubQuestionEntityCreator();

    /**
     * 获取填空题的目标答案
     * @return 只含一个答案的数组，答案为空时返回null
     */
    public String[] getBlankRightAnswerArray()
    {
        if(TextUtils.isEmpty(getSubQuestionAnswer()))
        {
            return null;
        }
        else
        {
            return new String[]{getSubQuestionAnswer()};
        }
    }

    /**
     * 获取子题的选择题的答案序号（A为0，B为1，依此类推）
     */
    public String[] getChoiceRightAnswerNumArray()
    {
        // Unlike the blank and open-answer helpers, an empty answer gives an empty array here
        // rather than null.
        if(TextUtils.isEmpty(getSubQuestionAnswer()))
        {
            return new String[0];
        }

        String[] right = getSubQuestionAnswer().split(",");
        for(int i=0;i<right.length;i++)
        {
            // Only the first character of each comma-separated piece counts, so "B,D" becomes
            // {"1","3"} and "AB" becomes {"0"}.
            char rightChar = right[i].charAt(0);
            right[i] = String.valueOf(rightChar - 'A');
        }

        return right;
    }

    /**
     * 获取子题的解答题的答案
     */
    public String[] getJiedaRightAnswerArray()
    {
        if(TextUtils.isEmpty(getSubQuestionAnswer()))
        {
            return null;
        }
        else
        {
            return new String[]{getSubQuestionAnswer()};
        }
    }

    /**
     * 获取子题的解题思路
     */
    public String[] getProcessArray()
    {
        if(TextUtils.isEmpty(getSubQuestionExplain()))
        {
            return null;
        }
        else
        {
            return new String[]{getSubQuestionExplain()};
        }
    }

    public String[] getSubOptions() {
        // A subOptions value missing from the JSON is replaced by an empty array and stored, so
        // later callers and writeToParcel see the empty array, not null.
        if(subOptions == null)
        {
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

    public String getSubQuestionTitle() {
        String subQuestionTitle = this.subQuestionTitle;
        // A null title reads as an empty string, but the field itself stays null.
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
        dest.writeStringArray(subOptions);
        dest.writeString(subQuestionTitle);
        dest.writeLong(subQuestionId);
        dest.writeString(subQuestionAnswer);
        dest.writeString(subQuestionExplain);
    }
}
