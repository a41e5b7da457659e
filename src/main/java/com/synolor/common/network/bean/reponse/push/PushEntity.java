/*
 * Models a push message that Gson fills from the JSON keys named in the @SerializedName
 * annotations, carrying the message type and alert, homework source and IDs, report details and an
 * optional nested PushCurriculumEntity. The object crosses Android component boundaries as a
 * Parcelable: writeToParcel and the Parcel constructor must handle the eighteen fields in the same
 * order, and the nested curriculum is written with writeParcelable so its own CREATOR rebuilds it.
 * Display helpers join fields into text, either by formatting reportTime through DateUtils or by
 * joining the grade, term and progress names, and isWrong applies a validity check that can defer
 * to the curriculum's own isWrong.
 */
package com.synolor.common.network.bean.reponse.push;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.synolor.common.network.ResultCheckable;
import com.synolor.common.util.DateUtils;
import com.synolor.framework.marker.Marker;

public class PushEntity implements Marker, Parcelable, ResultCheckable {
    /**
     * isHomeworkFromTeaching matches mAssignmentFrom against this value exactly and
     * case-sensitively.
     */
    private static final String HOMEWORK_FROM_TEACHING = "teaching";

    /**
     * isHomeworkFromZhibo matches mAssignmentFrom against this value exactly and case-sensitively.
     */
    private static final String HOMEWORK_FROM_ZHIBO = "zhibo";

    public static final int PDF=0x2;
    /**
     * Android's Parcel looks up this static CREATOR field, and it delegates to PushEntityCreator.
     */
    public static final Parcelable.Creator<PushEntity> CREATOR = new PushEntityCreator();
    @SerializedName("type")
    private String mType;

    @SerializedName("alert")
    private String mAlert;

    @SerializedName("assignmentFrom")
    private String mAssignmentFrom; // teaching 走教学，zhibo 走直播

    @SerializedName("assignmentID")
    private String mAssignmentID;

    /**
     * A null value is accepted by isWrong and comes back as null after a parcel round trip.
     */
    @SerializedName("curriculum")
    private PushCurriculumEntity mCurriculum;

    @SerializedName("studentAnswerID")
    private String mStudentAnswerID;

    @SerializedName("reportID")
    private String mReportID;
    @SerializedName("reportURL")
    private String mReportURL;

    @SerializedName("knowledgeName")
    private String mKnowledgeName;


    @SerializedName("text")
    private String text;
    @SerializedName("gradeName")
    private String gradeName;
    @SerializedName("termName")
    private String termName;
    @SerializedName("progressName")
    private String progressName;
    /**
     * getFDFAname passes this value unchanged to DateUtils.formatYearMonthDay.
     */
    @SerializedName("reportTime")
    private double reportTime;

    @SerializedName("hasVideo")
    private boolean mHasVideo;

    @SerializedName("version")
    private int version;

    @SerializedName("curriculumCount")
    private int curriculumCount;

    @SerializedName("feedId")
    private String mFeedId;

    /**
     * Reads all eighteen fields in the exact order writeToParcel writes them, so adding or moving
     * a field means changing both methods together.
     */
    protected PushEntity(Parcel in) {
        mType = in.readString();
        mAlert = in.readString();
        mAssignmentFrom = in.readString();
        mAssignmentID = in.readString();
        // Passing the curriculum's class loader lets the Parcel resolve PushCurriculumEntity and
        // find its CREATOR.
        mCurriculum = in.readParcelable(PushCurriculumEntity.class.getClassLoader());
        mStudentAnswerID = in.readString();
        mReportID = in.readString();
        mReportURL = in.readString();
        mKnowledgeName = in.readString();
        text = in.readString();
        gradeName = in.readString();
        termName = in.readString();
        progressName = in.readString();
        reportTime = in.readDouble();
        // A boolean travels as one byte, and any nonzero value reads as true, which matches the 1
        // or 0 written in writeToParcel.
        mHasVideo = in.readByte() != 0;
        version = in.readInt();
        curriculumCount = in.readInt();
        mFeedId = in.readString();
    }

    public String getAlert() {
        return mAlert;

    }

    public String getAssignmentFrom() {
        return mAssignmentFrom;
    }

    public String getAssignmentID() {
        return mAssignmentID;
    }

    public PushCurriculumEntity getCurriculum() {
        return mCurriculum;
    }

    public int getCurriculumCount() {
        return curriculumCount;
    }

    /**
     * Returns reportTime as formatted by DateUtils.formatYearMonthDay.
     */
    public String getFDFAname(){
        return DateUtils.formatYearMonthDay(getReportTime());
    }

    public String getFeedId() {
        return mFeedId;
    }

    public String getGradeName() {
        return gradeName;
    }

    /**
     * Example: grade "A", term "B" and progress "C" give "A · B · C". If any of the three is null
     * or empty, the result is "" rather than a partly joined string.
     */
    public String getJCFXname(){
        if (TextUtils.isEmpty(getGradeName())||TextUtils.isEmpty(getTermName())||TextUtils.isEmpty(getProgressName())){
            return  "";
        }
        return getGradeName()
                + " \u00b7 "
                + getTermName()
                + " \u00b7 "
                + getProgressName();
    }

    public String getKnowledgeName() {
        return mKnowledgeName;
    }

    public String getProgressName() {
        return progressName;
    }

    public String getReportID() {
        return mReportID;
    }

    public double getReportTime() {
        return reportTime;
    }

    public String getReportURL() {
        return mReportURL;
    }

    public String getStudentAnswerID() {
        return mStudentAnswerID;
    }

    public String getTermName() {
        return termName;
    }

    public String getText() {
        return text;
    }

    public String getType() {
        return mType;
    }

    public int getVersion() {
        return version;
    }

    public boolean isHasVideo() {
        return mHasVideo;
    }

    /**
     * 判断作业来源是否为教学
     */
    public boolean isHomeworkFromTeaching() {
        // Checking for null before equals keeps a missing source from throwing, and a null source
        // counts as not matching.
        return mAssignmentFrom != null && mAssignmentFrom.equals(HOMEWORK_FROM_TEACHING);
    }

    /**
     * 判断作业来源是否为直播
     */
    public boolean isHomeworkFromZhibo() {
        return mAssignmentFrom != null && mAssignmentFrom.equals(HOMEWORK_FROM_ZHIBO);
    }

    /**
     * Example: an empty type returns true, type "CSFX" returns false even if the curriculum is
     * wrong, and any other type returns true only when a curriculum is present and its isWrong is
     * true.
     */
    @Override
    public boolean isWrong() {
        if (TextUtils.isEmpty(mType)) return true;

        if (mType.equals("CSFX")) return false;

        // For any other type, a missing curriculum counts as valid, and only a present curriculum
        // that fails its own check marks this push as wrong.
        return mCurriculum != null && mCurriculum.isWrong();
    }

    public void setAlert(String alert) {
        mAlert = alert;
    }

    public void setAssignmentFrom(String assignmentFrom) {
        mAssignmentFrom = assignmentFrom;
    }

    public void setAssignmentID(String assignmentID) {
        mAssignmentID = assignmentID;
    }

    public void setCurriculum(PushCurriculumEntity curriculum) {

        mCurriculum = curriculum;
    }

    public void setCurriculumCount(int curriculumCount) {
        this.curriculumCount = curriculumCount;
    }

    public void setFeedId(String feedId) {
        mFeedId = feedId;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    public void setHasVideo(boolean hasVideo) {
        mHasVideo = hasVideo;
    }

    public void setKnowledgeName(String knowledgeName) {
        mKnowledgeName = knowledgeName;
    }

    public void setProgressName(String progressName) {
        this.progressName = progressName;
    }

    public void setReportID(String reportID) {
        mReportID = reportID;
    }

    public void setReportTime(double reportTime) {
        this.reportTime = reportTime;
    }

    public void setReportURL(String reportURL) {
        mReportURL = reportURL;
    }

    public void setStudentAnswerID(String studentAnswerID) {
        mStudentAnswerID = studentAnswerID;
    }

    public void setTermName(String termName) {
        this.termName = termName;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setType(String type) {
        mType = type;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mType);
        dest.writeString(mAlert);
        dest.writeString(mAssignmentFrom);
        dest.writeString(mAssignmentID);
        // Nests the curriculum through its own Parcelable implementation, and the constructor
        // reads it back with readParcelable.
        dest.writeParcelable(mCurriculum, flags);
        dest.writeString(mStudentAnswerID);
        dest.writeString(mReportID);
        dest.writeString(mReportURL);
        dest.writeString(mKnowledgeName);
        dest.writeString(text);
        dest.writeString(gradeName);
        dest.writeString(termName);
        dest.writeString(progressName);
        dest.writeDouble(reportTime);
        // Encodes the boolean as 1 or 0 because it is written as a single byte.
        dest.writeByte((byte) (mHasVideo ? 1 : 0));
        dest.writeInt(version);
        dest.writeInt(curriculumCount);
        dest.writeString(mFeedId);
    }
}
