package com.syvatro.live.control.wrongtitle.timu;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One entry of the review list handed to WtTimuReviewActivity: a lesson of a curriculum (lesson
 * id, lesson number, question count and the first question id) or a chapter (chapter id, chapter
 * number and question count). The activity reviews one entry at a time and offers the next one.
 */
public class WtTimuReviewListParams implements Parcelable {

    private String lessonId;
    private int lessonNumber;
    private int chapterId;
    private int chapterNumber;
    private int questionCount;
    private int questionId;

    /**
     * A lesson entry of the curriculum list.
     */
    public WtTimuReviewListParams(String lessonId, int lessonNumber, int questionCount, int questionId) {
        this.lessonId = lessonId;
        this.lessonNumber = lessonNumber;
        this.questionCount = questionCount;
        this.questionId = questionId;
    }

    /**
     * A chapter entry of the chapter list; a chapter number of 0 or less means no chapter was
     * chosen.
     */
    public WtTimuReviewListParams(int chapterId, int chapterNumber, int questionCount) {
        this.chapterId = chapterId;
        this.chapterNumber = chapterNumber;
        this.questionCount = questionCount;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them.
     */
    protected WtTimuReviewListParams(Parcel in) {
        lessonId = in.readString();
        lessonNumber = in.readInt();
        chapterId = in.readInt();
        chapterNumber = in.readInt();
        questionCount = in.readInt();
        questionId = in.readInt();
    }

    public static final Creator<WtTimuReviewListParams> CREATOR = new WtTimuReviewListParamsCreator();

    public String getLessonId() {
        return lessonId;
    }

    /**
     * The lesson of the curriculum that the entry stands for.
     */
    public String getCurriculumId() {
        return lessonId;
    }

    public int getLessonNumber() {
        return lessonNumber;
    }

    public int getChapterId() {
        return chapterId;
    }

    public int getChapterNumber() {
        return chapterNumber;
    }

    public int getQuestionCount() {
        return questionCount;
    }

    public int getQuestionId() {
        return questionId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(lessonId);
        dest.writeInt(lessonNumber);
        dest.writeInt(chapterId);
        dest.writeInt(chapterNumber);
        dest.writeInt(questionCount);
        dest.writeInt(questionId);
    }
}
