/*
 * Carries the payload of a feed entry: free text, an optional DynamicCurriculum, the assignment
 * origin and id, the report id, URL, time and version, a read flag and an end time. Gson fills the
 * fields from the annotated JSON keys, and writeToParcel and the Parcel constructor move them in
 * one shared order. Helper getters build display strings from the curriculum or the report time,
 * and classify the assignment origin by comparing it with fixed strings. isWrong returns false for
 * every state, so Dynamic's check on content rejects only a null content.
 */
package com.synolor.common.network.bean.reponse.dynamic;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.synolor.common.network.ResultCheckable;
import com.synolor.common.util.DateUtils;
import com.synolor.framework.marker.Marker;

/**
 * 动态内容
 *
 */
public class DynamicContent implements Marker, ResultCheckable, Parcelable {

    public static final Parcelable.Creator<DynamicContent> CREATOR = new DynamicContentCreator();
    /**
     * The CSFX and FDFA versions share the values 1 for image and 2 for PDF, and mVersion holds
     * one of them.
     */
    public static final int CSFX_VERSION_IMAGE = 1;
    public static final int CSFX_VERSION_PDF = 2;
    public static final int FDFA_VERSION_IMAGE = 1;
    public static final int FDFA_VERSION_PDF = 2;
    /**
     * The two isHomeworkFrom checks match these strings case-sensitively against mAssignmentFrom.
     */
    private static final String HOMEWORK_FROM_TEACHING = "teaching";
    private static final String HOMEWORK_FROM_ZHIBO = "zhibo";

    @SerializedName("curriculum")
    private DynamicCurriculum mCurriculum;
    @SerializedName("text")
    private String mText;
    @SerializedName("assignmentFrom")
    private String mAssignmentFrom;
    @SerializedName("assignmentID")
    private String mAssignmentID;
    @SerializedName("reportID")
    private String mReportID;
    @SerializedName("hasRead")
    private boolean mHasRead;
    @SerializedName("reportURL")
    private String mReportURL;
    @SerializedName("reportTime")
    private double mReportTime;
    /**
     * 报告版本
     *
     * @see #CSFX_VERSION_PDF
     * @see #CSFX_VERSION_IMAGE
     */
    @SerializedName("version")
    private int mVersion;
    @SerializedName("endTime")
    private long mEndTime;

    /**
     * Reads in the same order writeToParcel writes. Text comes before curriculum here, unlike the
     * order in which the fields are declared, and both methods must keep that order.
     */
    protected DynamicContent(Parcel in) {
        mText = in.readString();
        mCurriculum = in.readParcelable(DynamicCurriculum.class.getClassLoader());
        mAssignmentFrom = in.readString();
        mAssignmentID = in.readString();
        mReportID = in.readString();
        mHasRead = in.readByte() != 0;
        mReportURL = in.readString();
        mReportTime = in.readDouble();
        mVersion = in.readInt();
        mEndTime = in.readLong();
    }

    public String getAssignmentFrom() {
        return mAssignmentFrom;
    }

    public String getAssignmentID() {
        return mAssignmentID;
    }

    public DynamicCurriculum getCurriculum() {
        return mCurriculum;
    }

    public long getEndTime() {
        return mEndTime;
    }

    /**
     * Passes the report time to DateUtils.formatYearMonthDay and returns its result unchanged.
     */
    public String getFDFAname() {
        String result = DateUtils.formatYearMonthDay(getReportTime());
        return result;
    }

    /**
     * Joins the grade, term and progress names with " · ". For example, grade "G1", term "T2" and
     * progress "P3" give "G1 · T2 · P3". A null curriculum, or any part that is null or empty,
     * gives an empty string rather than a partial label.
     */
    public String getJCFXname() {
        if (mCurriculum == null)
            return "";

        if (TextUtils.isEmpty(mCurriculum.getGradeName())
                || TextUtils.isEmpty(mCurriculum.getTermName())
                || TextUtils.isEmpty(mCurriculum.getProgressName())) {
            return "";
        }
        return mCurriculum.getGradeName() + " · " + mCurriculum.getTermName() + " · " + mCurriculum.getProgressName();
    }

    public String getReportID() {
        return mReportID;
    }

    public double getReportTime() {
        return mReportTime;
    }

    public String getReportURL() {
        return mReportURL;
    }

    public String getText() {
        return mText;
    }

    public int getVersion() {
        return mVersion;
    }

    public boolean isHasRead() {
        return mHasRead;
    }

    /**
     * A null assignmentFrom yields false rather than throwing, and the same holds for the zhibo
     * check below.
     */
    public boolean isHomeworkFromTeaching() {
        return mAssignmentFrom != null && mAssignmentFrom.equals(HOMEWORK_FROM_TEACHING);
    }

    public boolean isHomeworkFromZhibo() {
        return mAssignmentFrom != null && mAssignmentFrom.equals(HOMEWORK_FROM_ZHIBO);
    }

    @Override
    public boolean isWrong() {
        return false;
    }

    public void setAssignmentFrom(String assignmentFrom) {
        mAssignmentFrom = assignmentFrom;
    }

    public void setAssignmentID(String assignmentID) {
        mAssignmentID = assignmentID;
    }

    public void setCurriculum(DynamicCurriculum curriculum) {
        mCurriculum = curriculum;
    }

    public void setEndTime(long endTime) {
        mEndTime = endTime;
    }

    public void setHasRead(boolean hasRead) {
        mHasRead = hasRead;
    }

    public void setReportID(String reportID) {
        mReportID = reportID;
    }

    public void setReportTime(double reportTime) {
        mReportTime = reportTime;
    }

    public void setReportURL(String reportURL) {
        mReportURL = reportURL;
    }

    public void setText(String text) {
        mText = text;
    }

    public void setVersion(int version) {
        mVersion = version;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order must match the Parcel constructor: text, curriculum, the assignment fields, report
     * id, read flag as a byte, URL, time, version and end time.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mText);
        dest.writeParcelable(mCurriculum, flags);
        dest.writeString(mAssignmentFrom);
        dest.writeString(mAssignmentID);
        dest.writeString(mReportID);
        dest.writeByte((byte) (mHasRead ? 1 : 0));
        dest.writeString(mReportURL);
        dest.writeDouble(mReportTime);
        dest.writeInt(mVersion);
        dest.writeLong(mEndTime);
    }
}
