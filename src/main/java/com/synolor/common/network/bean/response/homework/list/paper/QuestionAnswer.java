/*
 * Stores a student's answer to one question beside the right answer, a right/wrong flag and an
 * accuracy score, and edits and formats them for display. Choices are kept as a single
 * comma-separated string. getMyChoice and getRightChoice split that string, addMyChoice and
 * removeMyChoice rebuild it, and the letter formatters join the pieces back with no separator. The
 * Parcel constructor reads the five stored fields in the order writeToParcel writes them.
 */
package com.synolor.common.network.bean.response.homework.list.paper;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.synolor.common.network.retrofit.CheckInterface;
import com.synolor.framework.network.bean.IGsonBean;

/**
 * 答案
 */

public class QuestionAnswer implements IGsonBean, CheckInterface, Parcelable {
    /**
     * Rebuilds answers through the Parcel constructor; newArray returns an array of nulls.
     */
    public static final Creator< QuestionAnswer > CREATOR = new Creator< QuestionAnswer >() {
        @Override
        public QuestionAnswer createFromParcel( Parcel in ) {
            return new QuestionAnswer( in );
        }

        @Override
        public QuestionAnswer[] newArray( int size ) {
            return new QuestionAnswer[ size ];
        }
    };
    
    /**
     * 未作答
     */
    public static final  int     ANSWER_NOT_COMMITED = -2;
    /**
     * 提交了空答案
     */
    public static final  int     ANSWER_NULL_COMMITED = -1;
    /**
     * 答错
     */
    public static final  int     ANSWER_WRONG = 0;
    /**
     * 答对
     */
    public static final  int     ANSWER_RIGHT = 1;
    /**
     * 答对一半
     */
    public static final  int     ANSWER_HALF_RIGHT = 2;
    
    /**
     * Starts at -1, so when JSON omits accuracy, getAccuracyString shows "-%" instead of "0%".
     */
    @SerializedName( "accuracy" )
    private double  accuracy = -1;
    
    /**
     * 0 错误 1 正确 2 一半正确
     */
    @SerializedName( "rightFlag" )
    private int rightFlag;
    /**
     * 正确答案
     */
    @SerializedName( "rightAnswer" )
    private String rightAnswer;
    /**
     * 学生答案
     */
    @SerializedName( "studentAnswer" )
    private String studentAnswer;
    /**
     * 学生答案切图
     */
    @SerializedName( "studentSpiltPic" )
    private String[] studentSpiltPic;
    
    /**
     * Joins the pieces with no separator, so {"A","C"} becomes "AC". The array must not be null,
     * which holds for the getMyChoice and getRightChoice results passed in.
     */
    private String stringArray2String( String[] strs ) {
        int length = strs.length;
        String ret = "";
        for ( int i = 0; i < length; i++ ) {
            ret += strs[ i ];
        }
        return ret;
    }

    /**
     * A no-argument constructor lets Gson run the field initializers, so accuracy really starts at
     * -1.
     */
    public QuestionAnswer(){}
    
    /**
     * Inserts letter while keeping the choices in ascending string order, provided they were
     * ordered before. For "A,C" plus "B", the first loop keeps "A" and stops at "C", then "B" is
     * appended, and the second loop appends "C", giving "A,B,C".
     */
    public void addMyChoice( String letter ) {
        // Empty letters and letters isMyChoice already finds leave studentAnswer untouched.
        if ( TextUtils.isEmpty( letter ) ) {
            return;
        }
        if ( isMyChoice( letter ) ) {
            return;
        }
        String[] myChoice = getMyChoice();
        studentAnswer = "";
        // i is declared outside the loop so the second loop resumes at the first choice not
        // sorting before letter.
        int i;
        for ( i = 0 ;i < myChoice.length; i++ ) {
            String s = myChoice[ i ];
            if ( s.compareTo( letter ) < 0 ) {
                if ( studentAnswer.length() > 0 ) {
                    studentAnswer = studentAnswer + "," + s;
                } else {
                    studentAnswer = studentAnswer + s;
                }
            } else {
                break;
            }
        }
        if ( studentAnswer.length() > 0 ) {
            studentAnswer = studentAnswer + "," + letter;
        } else {
            studentAnswer = studentAnswer + letter;
        }
        for( ; i < myChoice.length; i++ ) {
            String s = myChoice[ i ];
            if ( studentAnswer.length() > 0 ) {
                studentAnswer = studentAnswer + "," + s;
            } else {
                studentAnswer = studentAnswer + s;
            }
        }
    }

    public double getAccuracy() {
        return accuracy;
    }
    
    /**
     * Truncates instead of rounding: 0.876 gives "87%". Any negative value, including the -1
     * default, gives "-%".
     */
    public String getAccuracyString() {
        if ( accuracy < 0 ) {
            return "-%";
        }
        return ( ( int ) ( accuracy * 100 ) ) + "%";
    }
    
    /**
     * With no choices, the label depends only on whether rightFlag equals ANSWER_NOT_COMMITED;
     * otherwise it returns the joined letters, so "A,C" becomes "AC".
     */
    public String getKttMyAnswerLetter() {
        String[] myChoice = getMyChoice();
        if ( myChoice.length <= 0 ) {
            if ( rightFlag == ANSWER_NOT_COMMITED ) {
                return "未做";
            }
            return "空";
        }
        return stringArray2String( myChoice );
    }
    
    /**
     * A null or empty answer yields an empty array, never null, so callers can read length
     * directly.
     */
    public String[] getMyChoice() {
        if ( TextUtils.isEmpty( studentAnswer ) ) {
            return new String[] {};
        }
        return studentAnswer.split( "," );
    }

    public String getRightAnswer() {
        return rightAnswer;
    }

    public String getRightAnswerLetter() {
        return stringArray2String( getRightChoice() );
    }

    public String[] getRightChoice() {
        if ( TextUtils.isEmpty( rightAnswer ) ) {
            return new String[] {};
        }
        return rightAnswer.split( "," );
    }
    public int getRightFlag() {
        return rightFlag;
    }
    
    public String getStudentAnswer() {
        return studentAnswer;
    }
    
    /**
     * Replaces null with an empty array stored back in the field, so later calls and writeToParcel
     * see that same array.
     */
    public String[] getStudentSpiltPic() {
        if ( studentSpiltPic == null ) {
            studentSpiltPic = new String[] {};
        }
        return studentSpiltPic;
    }
    
    public boolean isHalfRight() {
        return rightFlag == ANSWER_HALF_RIGHT;
    }
    
    /**
     * Uses a substring search over the whole stored string rather than comparing each split
     * choice.
     */
    public boolean isMyChoice( String letter ) {
        if ( TextUtils.isEmpty( studentAnswer ) ) {
            return false;
        }
        return studentAnswer.indexOf( letter ) >= 0;
    }

    public boolean isRight() {
        return rightFlag == ANSWER_RIGHT;
    }
    
    /**
     * Same substring search as isMyChoice, applied to rightAnswer.
     */
    public boolean isRightChoice( String letter ) {
        if ( TextUtils.isEmpty( rightAnswer ) ) {
            return false;
        }
        return rightAnswer.indexOf( letter ) >= 0;
    }

    /**
     * Rebuilds the string without every entry equal to letter, keeping the others in order.
     * "A,B,C" minus "B" becomes "A,C", and removing the only choice leaves "".
     */
    public void removeMyChoice( String letter ) {
        if ( TextUtils.isEmpty( letter ) ) {
            return;
        }
        String[] myChoice = getMyChoice();
        studentAnswer = "";
        for ( String s : myChoice ) {
            if ( s.equals( letter ) ) {
                continue;
            }
            if ( studentAnswer.length() > 0 ) {
                studentAnswer = studentAnswer + "," + s;
            } else {
                studentAnswer = studentAnswer + s;
            }
        }
    }

    public void setAccuracy( double accuracy ) {
        this.accuracy = accuracy;
    }

    public void setRightAnswer( String rightAnswer ) {
        this.rightAnswer = rightAnswer;
    }

    public void setRightFlag( int rightFlag ) {
        this.rightFlag = rightFlag;
    }
    
    public void setStudentAnswer( String studentAnswer ) {
        this.studentAnswer = studentAnswer;
    }

    public void setStudentSpiltPic( String[] studentSpiltPic ) {
        this.studentSpiltPic = studentSpiltPic;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel( Parcel dest, int flags ) {
        // The write order (accuracy, flag, right answer, student answer, pictures) must match the
        // reads in the Parcel constructor.
        dest.writeDouble( accuracy );
        dest.writeInt( rightFlag );
        dest.writeString( rightAnswer );
        dest.writeString( studentAnswer );
        dest.writeStringArray( studentSpiltPic );
    }
    
    public QuestionAnswer( Parcel in ) {
        accuracy = in.readDouble();
        rightFlag = in.readInt();
        rightAnswer = in.readString();
        studentAnswer = in.readString();
        studentSpiltPic = in.createStringArray();
    }
    
    @Override
    public boolean isWrong() {
        // Returns false for any answer state.
        return false;
    }
}
