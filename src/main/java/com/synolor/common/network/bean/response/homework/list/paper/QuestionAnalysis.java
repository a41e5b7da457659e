/*
 * Holds three text parts of a question's analysis: process, thought and explanation. Gson fills
 * them from the JSON keys of the same names, and a Parcel carries them between components. The
 * Parcel constructor must read the strings in exactly the order writeToParcel writes them, so the
 * two change together.
 */
package com.synolor.common.network.bean.response.homework.list.paper;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.synolor.common.network.retrofit.CheckInterface;
import com.synolor.framework.network.bean.IGsonBean;

/**
 * 题解析
 */

public class QuestionAnalysis implements IGsonBean, CheckInterface, Parcelable {
    /**
     * Rebuilds each instance through the Parcel constructor; newArray only allocates an array of
     * nulls of the requested size.
     */
    public static final Creator< QuestionAnalysis > CREATOR = new Creator< QuestionAnalysis >() {
        @Override
        public QuestionAnalysis createFromParcel( Parcel in ) {
            return new QuestionAnalysis( in );
        }

        @Override
        public QuestionAnalysis[] newArray( int size ) {
            return new QuestionAnalysis[ size ];
        }
    };

    @SerializedName( "questionProcess" )
    private String questionProcess;
    @SerializedName( "questionThought" )
    private String  questionThought;
    
    /**
     * Without a SerializedName annotation, Gson matches this field by its own name,
     * questionExplain.
     */
    private String  questionExplain;
    
    @Override
    public boolean isWrong() {
        // Returns false for any field values, including all-null ones.
        return false;
    }
    
    /**
     * Reads process, thought, then explain, mirroring writeToParcel; swapping two reads would
     * silently exchange their values.
     */
    public QuestionAnalysis( Parcel in ) {
        questionProcess = in.readString();
        questionThought = in.readString();
        questionExplain = in.readString();
    }
    
    public String getQuestionExplain() {
        return questionExplain;
    }
    
    public String getQuestionProcess() {
        return questionProcess;
    }
    
    public String getQuestionThought() {
        return questionThought;
    }
    
    public void setQuestionExplain( String questionExplain ) {
        this.questionExplain = questionExplain;
    }
    
    public void setQuestionProcess( String questionProcess ) {
        this.questionProcess = questionProcess;
    }
    
    @Override
    public int describeContents() {
        return 0;
    }
    
    @Override
    public void writeToParcel( Parcel dest, int flags ) {
        dest.writeString( questionProcess );
        dest.writeString( questionThought );
        dest.writeString( questionExplain );
    }
}
