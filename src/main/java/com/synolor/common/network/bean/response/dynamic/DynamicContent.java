/*
 * Holds the body of a feed item: text and titles, assignment and report references, a video URL
 * and a nested curriculum, filled by Gson and carried through a Parcel. The display helpers build
 * labels from these fields: getJCFXname joins three curriculum names, and getFDFAname formats the
 * report time through TimeUtil. Writing to and reading from a Parcel follow one fixed field order,
 * with the curriculum written as a nested parcelable. isWrong accepts every instance, so
 * validation of a feed item is left to Dynamic and DynamicCurriculum.
 */
package com.synolor.common.network.bean.response.dynamic;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.synolor.common.network.retrofit.CheckInterface;
import com.synolor.common.util.TimeUtil;
import com.synolor.framework.network.bean.IGsonBean;

public class DynamicContent implements IGsonBean, CheckInterface, Parcelable {

    /**
     * Values for mVersion: the FDFA pair and the CSFX pair both use 1 for an image and 2 for a
     * PDF, so one version field serves either kind of notice.
     */
    public static final int FDFA_VERSION_IMAGE = 1;   //图片
    public static final int FDFA_VERSION_PDF = 2;    //pdf


    public static final int CSFX_VERSION_IMAGE = 1;   //图片
    public static final int CSFX_VERSION_PDF = 2;    //pdf


    /**
     * Compared with assignmentFrom by isHomeworkFromZhibo and isHomeworkFromTeaching; the match is
     * exact and case sensitive.
     */
    private final static String HOMEWORK_FROM_ZHIBO = "zhibo";
    private final static String HOMEWORK_FROM_TEACHING = "teaching";


    @SerializedName("examTitle")
    private String mExamTitle;
    @SerializedName("text")
    private String mText;
    @SerializedName("curriculum")
    private DynamicCurriculum mCurriculum;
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
    /**
     * Kept as a double; getFDFAname passes it unchanged to TimeUtil, so its unit is whatever that
     * formatter expects.
     */
    @SerializedName("reportTime")
    private double mReportTime;
    @SerializedName("version")
    private int mVersion;    //一些通知的版本区分，例如付费范案的图片和pdf等等
    @SerializedName("endTime")
    private long mEndTime;

    @SerializedName("title")
    private String mTitle;
    @SerializedName("subTitle")
    private String mSubTitle;
    @SerializedName("shareContent")
    private String mShareContent;
    @SerializedName("videoURL")
    private String mVideoURL;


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

    public String getExamTitle() {
        return mExamTitle;
    }

    /**
     * Returns a date label for the report time; when reportTime is missing from the JSON, the
     * value is 0.0 and that is what gets formatted.
     */
    public String getFDFAname() {
        return TimeUtil.getOOGFFADateString(getReportTime());
    }

    /**
     * 年级 · 学期 · 进度
     */
    public String getJCFXname() {
        // Returns an empty string when the curriculum is null or when any of the grade, term or
        // progress names is null or empty, so callers never get a partial label. With grade "G",
        // term "T" and progress "P", the result is "G · T · P".
        if (getCurriculum() == null) {
            return "";
        } else {
            if (TextUtils.isEmpty(getCurriculum().getGradeName()) || TextUtils.isEmpty(getCurriculum().getTermName())
                    || TextUtils.isEmpty(getCurriculum().getProgressName())) {
                return "";
            }
            return getCurriculum().getGradeName() + " · " + getCurriculum().getTermName()
                    + " · " + getCurriculum().getProgressName();
        }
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

    public String getShareContent() {
        return mShareContent;
    }

    public String getSubTitle() {
        return mSubTitle;
    }

    public String getText() {
        return mText;
    }

    public String getTitle() {
        return mTitle;
    }

    public int getVersion() {
        return mVersion;
    }

    public String getVideoURL() {
        return mVideoURL;
    }

    public boolean isHasRead() {
        return mHasRead;
    }

    public boolean isHomeworkFromTeaching() {
        // A null assignmentFrom makes both origin checks return false rather than throw.
        return mAssignmentFrom != null && mAssignmentFrom.equals(HOMEWORK_FROM_TEACHING);
    }

    public boolean isHomeworkFromZhibo() {
        return mAssignmentFrom != null && mAssignmentFrom.equals(HOMEWORK_FROM_ZHIBO);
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
        this.mEndTime = endTime;
    }

    public void setExamTitle(String examTitle) {
        mExamTitle = examTitle;
    }

    public void setHasRead(boolean hasRead) {
        this.mHasRead = hasRead;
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

    public void setShareContent(String shareContent) {
        mShareContent = shareContent;
    }

    public void setSubTitle(String subTitle) {
        mSubTitle = subTitle;
    }

    public void setText(String text) {
        mText = text;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setVersion(int version) {
        mVersion = version;
    }

    public void setVideoURL(String videoURL) {
        mVideoURL = videoURL;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DynamicContent> CREATOR = new Creator<DynamicContent>() {
        @Override
        public DynamicContent createFromParcel(Parcel in) {
            return new DynamicContent(in);
        }

        @Override
        public DynamicContent[] newArray(int size) {
            return new DynamicContent[size];
        }
    };

    /**
     * Reads fields in the same order that writeToParcel writes them. Strings come back as null
     * where null was written, and the curriculum is rebuilt through DynamicCurriculum's CREATOR,
     * found with its class loader, or left null.
     */
    public DynamicContent(Parcel in) {
        // 注意：read/write 顺序必须一致
        mExamTitle = in.readString();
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

        mTitle = in.readString();
        mSubTitle = in.readString();
        mShareContent = in.readString();
        mVideoURL = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mExamTitle);
        dest.writeString(mText);
        // writeParcelable records the object's class and then calls its writeToParcel; it also
        // handles a null curriculum, which lets readParcelable return null on the other side.
        dest.writeParcelable(mCurriculum, flags);
        dest.writeString(mAssignmentFrom);
        dest.writeString(mAssignmentID);
        dest.writeString(mReportID);
        dest.writeByte((byte) (mHasRead ? 1 : 0));
        dest.writeString(mReportURL);
        dest.writeDouble(mReportTime);
        dest.writeInt(mVersion);
        dest.writeLong(mEndTime);

        dest.writeString(mTitle);
        dest.writeString(mSubTitle);
        dest.writeString(mShareContent);
        dest.writeString(mVideoURL);
    }

    @Override
    public boolean isWrong() {
        return false;
    }

}
