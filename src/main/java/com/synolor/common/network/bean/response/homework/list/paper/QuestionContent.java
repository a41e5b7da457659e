/*
 * Holds a question's title and its option strings as parsed by Gson, and copies both through a
 * Parcel. The option getter never returns null, and the Parcel constructor reads the array before
 * the title, matching writeToParcel.
 */
package com.synolor.common.network.bean.response.homework.list.paper;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.synolor.common.network.retrofit.CheckInterface;
import com.synolor.framework.network.bean.IGsonBean;

public class QuestionContent implements IGsonBean, CheckInterface, Parcelable {
    /**
     * Rebuilds contents through the Parcel constructor; newArray returns an array of nulls.
     */
    public static final Creator< QuestionContent > CREATOR = new Creator< QuestionContent >() {
        @Override
        public QuestionContent createFromParcel( Parcel in ) {
            return new QuestionContent( in );
        }
        
        @Override
        public QuestionContent[] newArray( int size ) {
            return new QuestionContent[ size ];
        }
    };
    
    @SerializedName( "questionOption" )
    private String[] questionOption;
    @SerializedName( "questionTitle" )
    private String   questionTitle;
    
    /**
     * The option array comes first and the title second; reversing either side alone would break
     * reading.
     */
    public QuestionContent( Parcel in ) {
        questionOption = in.createStringArray();
        questionTitle = in.readString();
    }
    
    @Override
    public boolean isWrong() {
        // Returns false whatever the title or options hold.
        return false;
    }
    
    /**
     * A null array, as left when JSON lacks questionOption, is replaced by an empty array kept in
     * the field. Callers can iterate without a null check, and later calls return the same array.
     */
    public String[] getQuestionOption() {
        if ( questionOption == null ) {
            questionOption = new String[]{};
        }
        return questionOption;
    }
    
    public String getQuestionTitle() {
        return questionTitle;
    }
    
    public void setQuestionOption( String[] questionOption ) {
        this.questionOption = questionOption;
    }
    
    public void setQuestionTitle( String questionTitle ) {
        this.questionTitle = questionTitle;
    }
    
    @Override
    public int describeContents() {
        return 0;
    }
    
    @Override
    public void writeToParcel( Parcel dest, int flags ) {
        // Written in the order the Parcel constructor reads: options first, then the title.
        dest.writeStringArray( questionOption );
        dest.writeString( questionTitle );
    }
}
