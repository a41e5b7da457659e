/*
 * Holds a question stem with its list of sub-questions and its audio URLs, which Gson fills and
 * Android sends through parcels. Sub-questions travel as a typed list built with
 * SubQuestionEntity.CREATOR, so each one goes through that class's own Parcel order. The getters
 * for the list and the audio array swap a null field for an empty one and keep it.
 */
package com.synolor.common.network.bean.reponse.timu.info.sub;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.synolor.common.network.bean.reponse.timu.info.QuestionContent;
import com.synolor.framework.marker.Marker;

import java.util.ArrayList;

public class TimuWithSubInfoEntity implements Marker, Parcelable {

    @SerializedName("questionContent")
    private QuestionContent questionContent;

    @SerializedName("subQuestions")
    private ArrayList<SubQuestionEntity> subQuestions;

    @SerializedName("audioUrl")
    private String[] audioUrl;

    protected TimuWithSubInfoEntity(Parcel in) {
        // Reads the content with QuestionContent's class loader so that the nested Parcelable
        // class can be resolved; the three reads must follow the order of the writes in
        // writeToParcel.
        questionContent = in.readParcelable(QuestionContent.class.getClassLoader());
        subQuestions = in.createTypedArrayList(SubQuestionEntity.CREATOR);
        audioUrl = in.createStringArray();
    }

    public static final Creator<TimuWithSubInfoEntity> CREATOR = new TimuWithSubInfoEntityCreator();

    public String[] getAudioUrl() {
        if(audioUrl == null)
        {
            audioUrl = new String[0];
        }
        return audioUrl;
    }

    public QuestionContent getQuestionContent() {
        return questionContent;
    }

    public ArrayList<SubQuestionEntity> getSubQuestions() {
        if(subQuestions == null)
        {
            subQuestions = new ArrayList<>();
        }
        return subQuestions;
    }

    public void setAudioUrl(String[] audioUrl) {
        this.audioUrl = audioUrl;
    }

    public void setQuestionContent(QuestionContent questionContent) {
        this.questionContent = questionContent;
    }

    public void setSubQuestions(ArrayList<SubQuestionEntity> subQuestions) {
        this.subQuestions = subQuestions;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(questionContent, flags);
        dest.writeTypedList(subQuestions);
        dest.writeStringArray(audioUrl);
    }
}
