/*
 * Carries one teacher comment: its text, a numeric date and the teacher's name, parsed by Gson and
 * copied through Parcels. The name getter never returns null. The Parcel constructor reads
 * comment, date and name in the order writeToParcel writes them.
 */
package com.synolor.common.network.bean.response.homework.list.paper;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.synolor.common.network.retrofit.CheckInterface;
import com.synolor.framework.network.bean.IGsonBean;

/**
 * 内容描述：教师评语
 */

public class TeacherComment implements IGsonBean, CheckInterface, Parcelable {
    
    /**
     * Rebuilds comments through the Parcel constructor; newArray returns an array of nulls.
     */
    public static final Creator< TeacherComment > CREATOR = new Creator< TeacherComment >() {
        @Override
        public TeacherComment createFromParcel( Parcel in ) {
            return new TeacherComment( in );
        }
        
        @Override
        public TeacherComment[] newArray( int size ) {
            return new TeacherComment[ size ];
        }
    };
    
    @SerializedName( "comment" )
    private String comment;
    @SerializedName( "date" )
    private double date;
    @SerializedName( "teacherName" )
    private String teacherName;
    
    /**
     * Gives Gson a no-argument constructor to instantiate through.
     */
    public TeacherComment(){}
    
    @Override
    public boolean isWrong() {
        // Returns false for any field values.
        return false;
    }
    
    public String getComment() {
        return comment;
    }
    
    public double getDate() {
        return date;
    }
    
    public String getTeacherName() {
        // The space is written back into the field, so after the first read a missing name is
        // parcelled as " " rather than null.
        if ( teacherName == null ) {
            teacherName = " ";/*名称为空时用空格占位*/
        }
        return teacherName;
    }
    
    public void setComment( String comment ) {
        this.comment = comment;
    }
    
    public void setDate( double date ) {
        this.date = date;
    }
    
    public void setTeacherName( String teacherName ) {
        this.teacherName = teacherName;
    }
    
    @Override
    public int describeContents() {
        return 0;
    }
    
    @Override
    public void writeToParcel( Parcel dest, int flags ) {
        // The order comment, date, name must stay in step with the Parcel constructor.
        dest.writeString( comment );
        dest.writeDouble( date );
        dest.writeString( teacherName );
    }
    
    public TeacherComment( Parcel in ) {
        comment = in.readString();
        date = in.readDouble();
        teacherName = in.readString();
    }
}
