/*
 * Models a pass-through push message. It carries a type, alert text, homework and report ids,
 * grade, term and progress names, sharing data and an optional curriculum object. Gson fills it
 * from the JSON keys named in the annotations. writeToParcel and the Parcel constructor list all
 * twenty fields in one order, with the curriculum nested through writeParcelable and
 * readParcelable. isWrong combines its own type check with the curriculum's isWrong, and the
 * helper getters build display labels from several fields.
 */
package com.synolor.common.network.bean.response.push;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.synolor.common.network.retrofit.CheckInterface;
import com.synolor.common.util.TimeUtil;
import com.synolor.framework.network.bean.IGsonBean;
import com.synolor.common.network.bean.reponse.push.PushCurriculumEntity;

/**
 * 内容描述：透传消息
 */

public class PushEntity implements IGsonBean, Parcelable, CheckInterface {

    public static final  int     IMAGE_LIST = 1;
    /**
     * pdf
     */
    public static final  int     PDF = 2;

    /**
     * Compared against mAssignmentFrom by exact, case-sensitive equals in isHomeworkFromZhibo and
     * isHomeworkFromTeaching.
     */
    private static final String HOMEWORK_FROM_ZHIBO = "zhibo";
    private static final String HOMEWORK_FROM_TEACHING = "teaching";

    /**
     * 消息类型
     */
    @SerializedName( "type" )
    private String mType;
    /**
     * 提示信息
     */
    @SerializedName( "alert" )
    private String mAlert;
    /**
     * 作业来源 teaching / zhibo
     */
    @SerializedName( "assignmentFrom" )
    private String mAssignmentFrom;
    /**
     * 作业id
     */
    @SerializedName( "assignmentID" )
    private String mAssignmentID;
    /**
     * 课程对象
     */
    @SerializedName( "curriculum" )
    private PushCurriculumEntity mCurriculum;
    /**
     * 学生答题id
     */
    @SerializedName( "studentAnswerID" )
    private String mStudentAnswerID;
    /**
     * 报告id
     */
    @SerializedName( "reportID" )
    private String mReportID;
    /**
     * 报告 url
     */
    @SerializedName( "reportURL" )
    private String mReportURL;
    /**
     * 知识点
     */
    @SerializedName( "knowledgeName" )
    private String mKnowledgeName;
    /**
     * id
     */
    @SerializedName( "feedId" )
    private String mFeedId;
    @SerializedName( "text" )
    private String text;
    /**
     * 年级
     */
    @SerializedName( "gradeName" )
    private String gradeName;
    /**
     * Read by getJCFXname together with gradeName and progressName.
     */
    @SerializedName( "termName" )
    private String termName;
    /**
     * 进度
     */
    @SerializedName( "progressName" )
    private String progressName;
    /**
     * 报告时间
     */
    @SerializedName( "reportTime" )
    private double reportTime;
    /**
     * 是否包含视频
     */
    @SerializedName( "hasVideo" )
    private boolean mHasVideo;
    @SerializedName( "version" )
    private int version;
    /**
     * 课程个数
     */
    @SerializedName( "curriculumCount" )
    private int curriculumCount;
    @SerializedName( "url" )
    private String url;
    @SerializedName( "shareContent" )
    private String shareContent;

    /**
     * Reads the twenty fields in the order writeToParcel writes them, so any new field must be
     * added at the same position on both sides.
     */
    public PushEntity( Parcel in ) {
        mType = in.readString();
        mAlert = in.readString();
        mAssignmentFrom = in.readString();
        mAssignmentID = in.readString();
        // Uses the curriculum class's loader so its CREATOR can be found. It yields null when a
        // null curriculum was written.
        mCurriculum = in.readParcelable( PushCurriculumEntity.class.getClassLoader() );
        mStudentAnswerID = in.readString();
        mReportID = in.readString();
        mReportURL = in.readString();
        mKnowledgeName = in.readString();
        mFeedId = in.readString();
        text = in.readString();
        gradeName = in.readString();
        termName = in.readString();
        progressName = in.readString();
        reportTime = in.readDouble();
        // Turns the single byte written for mHasVideo back into a boolean; any nonzero byte counts
        // as true.
        mHasVideo = in.readByte() != 0;
        version = in.readInt();
        curriculumCount = in.readInt();
        url = in.readString();
        shareContent = in.readString();
    }

    @Override
    public boolean isWrong() {
        // A null or empty type always fails.
        if ( TextUtils.isEmpty( mType ) ) {
            return true;
        }
        // "CSFX" messages pass whatever the curriculum holds, even an invalid one.
        if ( mType.equals( "CSFX" ) ) {
            return false;
        }
        // For other types, a missing curriculum passes, and only a present curriculum whose own
        // isWrong returns true rejects the message.
        return mCurriculum != null && mCurriculum.isWrong();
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

    public String getFDFAname() {
        // Hands reportTime unchanged to TimeUtil; the resulting text depends entirely on that
        // helper.
        return TimeUtil.getOOGFFADateString( getReportTime() );
    }

    public String getFeedId() {
        return mFeedId;
    }

    public String getGradeName() {
        return gradeName;
    }

    /**
     * 年级 · 学期 · 进度
     */
    public String getJCFXname() {
        // Returns "" if any of the three names is null or empty. Otherwise it joins them with " ·
        // ", so "G3", "T1" and "P2" give "G3 · T1 · P2".
        if ( TextUtils.isEmpty( getGradeName() ) || TextUtils.isEmpty( getTermName() ) || TextUtils.isEmpty(
                getProgressName() ) ) {
            return "";
        }
        return getGradeName() + " · " + getTermName() + " · " + getProgressName();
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

    public String getShareContent() {
        return shareContent;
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

    public String getUrl() {
        return url;
    }

    public int getVersion() {
        return version;
    }

    public boolean isHasVideo() {
        return mHasVideo;
    }

    public boolean isHomeworkFromTeaching() {
        // Returns false when the source is null; otherwise only an exact "teaching" matches.
        return mAssignmentFrom != null && mAssignmentFrom.equals( HOMEWORK_FROM_TEACHING );
    }

    public boolean isHomeworkFromZhibo() {
        // Returns false when the source is null; otherwise only an exact "zhibo" matches.
        return mAssignmentFrom != null && mAssignmentFrom.equals( HOMEWORK_FROM_ZHIBO );
    }

    public void setAlert( String alert ) {
        mAlert = alert;
    }

    public void setAssignmentFrom( String assignmentFrom ) {
        mAssignmentFrom = assignmentFrom;
    }

    public void setAssignmentID( String assignmentID ) {
        mAssignmentID = assignmentID;
    }

    public void setCurriculum( PushCurriculumEntity curriculum ) {
        mCurriculum = curriculum;
    }

    public void setCurriculumCount( int curriculumCount ) {
        this.curriculumCount = curriculumCount;
    }

    public void setFeedId( String feedId ) {
        mFeedId = feedId;
    }

    public void setGradeName( String gradeName ) {
        this.gradeName = gradeName;
    }

    public void setHasVideo( boolean hasVideo ) {
        mHasVideo = hasVideo;
    }

    public void setKnowledgeName( String knowledgeName ) {
        mKnowledgeName = knowledgeName;
    }

    public void setProgressName( String progressName ) {
        this.progressName = progressName;
    }

    public void setReportID( String reportID ) {
        mReportID = reportID;
    }

    public void setReportTime( double reportTime ) {
        this.reportTime = reportTime;
    }

    public void setReportURL( String reportURL ) {
        mReportURL = reportURL;
    }

    public void setShareContent( String shareContent ) {
        this.shareContent = shareContent;
    }

    public void setStudentAnswerID( String studentAnswerID ) {
        mStudentAnswerID = studentAnswerID;
    }

    public void setTermName( String termName ) {
        this.termName = termName;
    }

    public void setText( String text ) {
        this.text = text;
    }

    public void setType( String type ) {
        mType = type;
    }

    public void setUrl( String url ) {
        this.url = url;
    }

    public void setVersion( int version ) {
        this.version = version;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel( Parcel dest, int flags ) {
        dest.writeString( mType );
        dest.writeString( mAlert );
        dest.writeString( mAssignmentFrom );
        dest.writeString( mAssignmentID );
        // writeParcelable records a null curriculum so that readParcelable returns null on the
        // other side.
        dest.writeParcelable( mCurriculum, flags );
        dest.writeString( mStudentAnswerID );
        dest.writeString( mReportID );
        dest.writeString( mReportURL );
        dest.writeString( mKnowledgeName );
        dest.writeString( mFeedId );
        dest.writeString( text );
        dest.writeString( gradeName );
        dest.writeString( termName );
        dest.writeString( progressName );
        dest.writeDouble( reportTime );
        // Stored as one byte, 1 for true and 0 for false, which the Parcel constructor reads back.
        dest.writeByte( ( byte ) ( mHasVideo ? 1 : 0 ) );
        dest.writeInt( version );
        dest.writeInt( curriculumCount );
        dest.writeString( url );
        dest.writeString( shareContent );
    }

    /**
     * Rebuilds messages through the Parcel constructor; newArray returns an array of nulls.
     */
    public static final Creator< PushEntity > CREATOR = new Creator< PushEntity >() {
        @Override
        public PushEntity createFromParcel( Parcel in ) {
            return new PushEntity( in );
        }

        @Override
        public PushEntity[] newArray( int size ) {
            return new PushEntity[ size ];
        }
    };
}
