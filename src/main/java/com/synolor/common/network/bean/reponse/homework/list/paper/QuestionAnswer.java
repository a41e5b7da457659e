/*
 * Holds one student's answer to a question together with the correct answer, a correctness flag
 * and an accuracy, and moves it between components as a Parcelable. Both answers are stored as
 * comma-separated choice strings. getMyChoice and getRightChoice split them into arrays, and
 * addMyChoice and removeMyChoice rebuild studentAnswer from that array after each edit. rightFlag
 * is compared with the ANSWER_* constants by isRight, isHalfRight and getKttMyAnswerLetter.
 */
package com.synolor.common.network.bean.reponse.homework.list.paper;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.synolor.common.network.ResultCheckable;
import com.synolor.framework.marker.Marker;

/**
 * @description: 学生试题答案
 */
public class QuestionAnswer implements Marker, ResultCheckable, Parcelable {

    /**
     * 答案是正确的
     */
    public static final int ANSWER_RIGHT = 1;
    /**
     * 答案是错误的
     */
    public static final int ANSWER_WRONG = 0;
    /**
     * 答案是半对
     */
    public static final int ANSWER_HALF_RIGHT = 2;
    /**
     * 空提交
     */
    public static final int ANSWER_NULL_COMMITED = -1;
    /**
     * 未提交
     */
    public static final int ANSWER_NOT_COMMITED = -2;
    /**
     * Starts at -1.0, so an accuracy that is never set stays negative and getAccuracyString shows
     * it as "-%".
     */
    @SerializedName("accuracy")
    private double accuracy = -1.0;//正确率

    @SerializedName("rightFlag")
    private int rightFlag;

    @SerializedName("rightAnswer")
    private String rightAnswer;

    @SerializedName("studentAnswer")
    private String studentAnswer;

    @Override
    public boolean isWrong() {
        return false;
    }

    @SerializedName("studentSpiltPic")
    private String[] studentSpiltPic;

    public QuestionAnswer() {
    }

    /**
     * Inserts choice into the comma list in compareTo order. Empty choices and choices isMyChoice
     * already finds are ignored. Example: with "A,C", adding "B" copies "A", stops at "C", appends
     * ",B" and then ",C", giving "A,B,C".
     */
    public void addMyChoice(String choice) {
        if (TextUtils.isEmpty(choice)) {
            return;
        }
        if (isMyChoice(choice)) {
            return;
        }
        String[] myChoice = getMyChoice();
        studentAnswer = "";

        int index = 0;
        while (index < myChoice.length) {
            // Stops at the first existing choice that sorts at or after the new one, which marks
            // the insertion point. The result stays ordered only if the existing list was ordered.
            if (myChoice[index].compareTo(choice) >= 0) {
                break;
            }
            if (studentAnswer.length() > 0) {
                studentAnswer += "," + myChoice[index];
            } else {
                studentAnswer += myChoice[index];
            }
            index++;
        }
        if (studentAnswer.length() > 0) {
            studentAnswer += "," + choice;
        } else {
            studentAnswer += choice;
        }
        // Copies the remaining choices after the inserted one, keeping their order.
        while (index < myChoice.length) {
            if (studentAnswer.length() > 0) {
                studentAnswer += "," + myChoice[index];
            } else {
                studentAnswer += myChoice[index];
            }
            index++;
        }
    }

    public double getAccuracy() {
        return accuracy;
    }

    /**
     * Truncates rather than rounds: 0.857 becomes (int) 85.7 = 85, giving "85%". Any negative
     * value, including the -1.0 default, gives "-%".
     */
    public String getAccuracyString() {
        if (accuracy < 0) {
            return "-%";
        }
        return ((int) (accuracy * 100)) + "%";
    }

    /**
     * With no chosen options, returns "未做" when rightFlag is -2 (ANSWER_NOT_COMMITED) and "空"
     * otherwise. Otherwise returns the choices joined with no separator, for example "AC".
     */
    public String getKttMyAnswerLetter() {
        String[] myChoice = getMyChoice();
        if (myChoice.length <= 0) {
            if (rightFlag == -2) {
                return "未做";
            } else {
                return "空";
            }
        }
        return stringArray2String(myChoice);
    }

    /**
     * A null or empty studentAnswer gives a zero-length array rather than one empty element, so
     * callers can loop over the result without a null check.
     */
    public String[] getMyChoice() {
        if (TextUtils.isEmpty(studentAnswer)) {
            return new String[0];
        }
        return studentAnswer.split(",");
    }

    public String getRightAnswer() {
        return rightAnswer;
    }

    public String getRightAnswerLetter() {
        return stringArray2String(getRightChoice());
    }

    public String[] getRightChoice() {
        if (TextUtils.isEmpty(rightAnswer)) {
            return new String[0];
        }
        return rightAnswer.split(",");
    }

    public int getRightFlag() {
        return rightFlag;
    }

    public String getStudentAnswer() {
        return studentAnswer;
    }

    /**
     * Replaces a null field with an empty array and keeps it, so later parcelling writes that
     * empty array.
     */
    public String[] getStudentSpiltPic() {
        if (studentSpiltPic == null) {
            studentSpiltPic = new String[0];
        }
        return studentSpiltPic;
    }

    /**
     * Field order here must match writeToParcel exactly: accuracy, rightFlag, rightAnswer,
     * studentAnswer, studentSpiltPic.
     */
    protected QuestionAnswer(Parcel in) {
        accuracy = in.readDouble();
        rightFlag = in.readInt();
        rightAnswer = in.readString();
        studentAnswer = in.readString();
        studentSpiltPic = in.createStringArray();
    }

    public static final Creator<QuestionAnswer> CREATOR = new QuestionAnswerCreator();

    public boolean isHalfRight() {
        return rightFlag == ANSWER_HALF_RIGHT;
    }

    /**
     * Searches the raw comma-joined string for choice as a substring, not as a whole element, and
     * returns false when there is no answer.
     */
    public boolean isMyChoice(String choice) {
        if (TextUtils.isEmpty(studentAnswer)) {
            return false;
        }
        return studentAnswer.indexOf(choice) >= 0;
    }

    public boolean isRight() {
        return rightFlag == ANSWER_RIGHT;
    }

    /**
     * Uses the same substring search as isMyChoice, applied to rightAnswer.
     */
    public boolean isRightChoice(String choice) {
        if (TextUtils.isEmpty(rightAnswer)) {
            return false;
        }
        return rightAnswer.indexOf(choice) >= 0;
    }

    /**
     * Rebuilds studentAnswer from every element not exactly equal to choice. A null studentAnswer
     * becomes "" once the method passes the empty-choice guard.
     */
    public void removeMyChoice(String choice) {
        if (TextUtils.isEmpty(choice)) {
            return;
        }

        String[] myChoice = getMyChoice();
        studentAnswer = "";
        for (String ch : myChoice) {
            if (!ch.equals(choice)) {
                if (studentAnswer.length() > 0) {
                    studentAnswer += "," + ch;
                } else {
                    studentAnswer += ch;
                }
            }
        }
    }

    public void setAccuracy(double accuracy) {
        this.accuracy = accuracy;
    }

    public void setRightAnswer(String rightAnswer) {
        this.rightAnswer = rightAnswer;
    }

    public void setRightFlag(int rightFlag) {
        this.rightFlag = rightFlag;
    }

    public void setStudentAnswer(String studentAnswer) {
        this.studentAnswer = studentAnswer;
    }

    public void setStudentSpiltPic(String[] studentSpiltPic) {
        this.studentSpiltPic = studentSpiltPic;
    }

    /**
     * Joins the elements with no separator: ["A","C"] gives "AC", and an empty array gives "".
     */
    private String stringArray2String(String[] array) {
        String ret = "";
        for (String s : array) {
            ret += s;
        }
        return ret;
    }

    /**
     * Writes the fields in the order the parcel constructor reads them. A null studentSpiltPic is
     * passed to writeStringArray unchanged.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(accuracy);
        dest.writeInt(rightFlag);
        dest.writeString(rightAnswer);
        dest.writeString(studentAnswer);
        dest.writeStringArray(studentSpiltPic);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
