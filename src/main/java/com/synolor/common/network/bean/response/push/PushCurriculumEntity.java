/*
 * Describes the course part of a pushed message: curriculum and lesson ids, names, lesson number,
 * exam title, subject and feed id. Gson fills these from the JSON keys named in the annotations.
 * isWrong validates the entity: a type is always required, and a curriculum id is also required
 * unless the type is "xhOneOnOne". writeToParcel and the Parcel constructor move the ten fields in
 * one fixed order, with the lesson number as an int among nine strings.
 */
package com.synolor.common.network.bean.response.push;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.synolor.common.network.retrofit.CheckInterface;
import com.synolor.framework.network.bean.IGsonBean;

public class PushCurriculumEntity implements IGsonBean, Parcelable, CheckInterface {
    /**
     * Rebuilds entities through the Parcel constructor; readParcelable on a containing object
     * reaches this through the class's CREATOR field.
     */
    public static final Creator< PushCurriculumEntity > CREATOR = new Creator< PushCurriculumEntity >() {
        @Override
        public PushCurriculumEntity createFromParcel( Parcel in ) {
            return new PushCurriculumEntity( in );
        }

        @Override
        public PushCurriculumEntity[] newArray( int size ) {
            return new PushCurriculumEntity[ size ];
        }
    };

    @SerializedName( "curriculumID" )
    private String mCurriculumID;
    @SerializedName( "curriculumType" )
    private String mCurriculumType;
    @SerializedName( "lessonID" )
    private String mLessonID;
    @SerializedName( "lessonPlanId" )
    private String mLessonPlanId;
    @SerializedName( "curriculumName" )
    private String mCurriculumName;
    /**
     * Stays 0 when JSON leaves lessonNo out.
     */
    @SerializedName( "lessonNo" )
    private int    mLessonNo;
    @SerializedName( "examTitle" )
    private String examTitle;
    @SerializedName( "subjectId" )
    private String subjectId;
    @SerializedName( "subjectName" )
    private String subjectName;
    @SerializedName( "feedId" )
    private String feedId;

    /**
     * Reads the nine strings and the int in the exact sequence writeToParcel uses; inserting a
     * field on one side only shifts every later value.
     */
    public PushCurriculumEntity( Parcel in ) {
        mCurriculumID = in.readString();
        mCurriculumType = in.readString();
        mLessonID = in.readString();
        mLessonPlanId = in.readString();
        mCurriculumName = in.readString();
        mLessonNo = in.readInt();
        examTitle = in.readString();
        subjectId = in.readString();
        subjectName = in.readString();
        feedId = in.readString();
    }

    @Override
    public boolean isWrong() {
        // A null or empty type always fails, before any other check.
        if ( TextUtils.isEmpty( mCurriculumType ) ) {
            return true;
        }
        // The "xhOneOnOne" type passes even without a curriculum id. For example, that type with a
        // null id returns false.
        if ( "xhOneOnOne".equals( mCurriculumType ) ) {
            return false;
        }
        // Any other type fails only when the curriculum id is empty: type "x" with id "" gives
        // true, and with id "7" gives false.
        return TextUtils.isEmpty( mCurriculumID );
    }

    public String getCurriculumID() {
        return mCurriculumID;
    }

    public String getCurriculumName() {
        return mCurriculumName;
    }

    public String getCurriculumType() {
        return mCurriculumType;
    }

    public String getExamTitle() {
        return examTitle;
    }

    public String getFeedId() {
        return feedId;
    }

    public String getLessonID() {
        return mLessonID;
    }

    public int getLessonNo() {
        return mLessonNo;
    }

    public String getLessonPlanId() {
        return mLessonPlanId;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setCurriculumID( String curriculumID ) {
        mCurriculumID = curriculumID;
    }

    public void setCurriculumName( String curriculumName ) {
        mCurriculumName = curriculumName;
    }

    public void setCurriculumType( String curriculumType ) {
        mCurriculumType = curriculumType;
    }

    public void setExamTitle( String examTitle ) {
        this.examTitle = examTitle;
    }

    public void setFeedId( String feedId ) {
        this.feedId = feedId;
    }

    public void setLessonID( String lessonID ) {
        mLessonID = lessonID;
    }

    public void setLessonNo( int lessonNo ) {
        mLessonNo = lessonNo;
    }

    public void setLessonPlanId( String lessonPlanId ) {
        mLessonPlanId = lessonPlanId;
    }

    public void setSubjectId( String subjectId ) {
        this.subjectId = subjectId;
    }

    public void setSubjectName( String subjectName ) {
        this.subjectName = subjectName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel( Parcel dest, int flags ) {
        dest.writeString( mCurriculumID );
        dest.writeString( mCurriculumType );
        dest.writeString( mLessonID );
        dest.writeString( mLessonPlanId );
        dest.writeString( mCurriculumName );
        // The lesson number sits between mCurriculumName and examTitle here and in the Parcel
        // constructor.
        dest.writeInt( mLessonNo );
        dest.writeString( examTitle );
        dest.writeString( subjectId );
        dest.writeString( subjectName );
        dest.writeString( feedId );
    }
}
