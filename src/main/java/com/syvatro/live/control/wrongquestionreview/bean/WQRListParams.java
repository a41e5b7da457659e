/*
 * Carries the lesson, plan, chapter and question identifiers for the wrong-question review list,
 * readable from JSON through Gson's serialized names and passed between Android components as a
 * Parcelable. Parceling writes and reads the seven fields in one fixed order, and the static
 * CREATOR rebuilds instances through the protected Parcel constructor.
 */
package com.syvatro.live.control.wrongquestionreview.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class WQRListParams implements Parcelable {

    @SerializedName("lessonId")
    private String lessonId;
    @SerializedName("lessonPlanId")
    private String lessonPlanId;
    @SerializedName("lessonNum")
    private int lessonNum;
    @SerializedName("chapterId")
    private int chapterId;
    @SerializedName("chapterNum")
    private int chapterNum;
    @SerializedName("timuCount")
    private int timuCount;
    @SerializedName("questionId")
    private int questionId;

    public WQRListParams() {

    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing one order without the
     * other shifts every later value.
     */
    protected WQRListParams(Parcel in) {
        lessonId = in.readString();
        lessonPlanId = in.readString();
        lessonNum = in.readInt();
        chapterId = in.readInt();
        chapterNum = in.readInt();
        timuCount = in.readInt();
        questionId = in.readInt();
    }

    /**
     * Android looks up this static field to unparcel the class; construction is delegated to the
     * companion creator.
     */
    public static final Creator<WQRListParams> CREATOR = new WQRListParamsCreator();

    public void setLessonId(String lessonId) {
        this.lessonId = lessonId;
    }

    public String getLessonId() {
        return lessonId;
    }

    public String getLessonPlanId() {
        return lessonPlanId;
    }

    public void setLessonPlanId(String lessonPlanId) {
        this.lessonPlanId = lessonPlanId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(lessonId);
        dest.writeString(lessonPlanId);
        dest.writeInt(lessonNum);
        dest.writeInt(chapterId);
        dest.writeInt(chapterNum);
        dest.writeInt(timuCount);
        dest.writeInt(questionId);
    }

    public int getChapterId() {
        return chapterId;
    }

    public int getQuestionId() {
        return questionId;
    }
}
