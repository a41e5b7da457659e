/*
 * Describes one title's state as four ints, its number, type, status and choice count, taken from
 * the Gson keys "num", "type", "status" and "choice_num". It is Parcelable, and the four ints are
 * written and read back in the fixed order num, type, status, choicenum.
 */
package com.synolor.common.network.bean.response.homework.list;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.synolor.framework.network.bean.IGsonBean;

public class TitleState implements IGsonBean, Parcelable {
    /**
     * These are the values for the type field that getType's doc names, 0 for a choice question
     * and 1 for an answer question; nothing in this class checks that type holds one of them.
     */
    public static final int CHOICE_TYPE = 0;
    public static final int ANSWER_TYPE = 1;

    public static final Creator<TitleState> CREATOR = new Creator<TitleState>() {
        @Override
        public TitleState createFromParcel(Parcel in) {
            return new TitleState(in);
        }

        @Override
        public TitleState[] newArray(int size) {
            return new TitleState[size];
        }
    };

    public TitleState(Parcel in) {
        // Reads the four ints in the order writeToParcel writes them; if the two orders drifted
        // apart, values would land in the wrong fields without any error.
        this.num = in.readInt();
        this.type = in.readInt();
        this.status = in.readInt();
        this.choicenum = in.readInt();
    }

    @SerializedName("num")
    private int num;
    @SerializedName("type")
    private int type;
    @SerializedName("status")
    private int status;
    @SerializedName("choice_num")
    private int choicenum;

    public int getChoicenum() {
        return choicenum;
    }

    public int getNum() {
        return num;
    }

    public int getStatus() {
        return status;
    }

    /**
     * @return 0:选择题，1：解答题
     */
    public int getType() {
        return type;
    }

    public void setChoicenum(int choicenum) {
        this.choicenum = choicenum;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.num);
        dest.writeInt(this.type);
        dest.writeInt(this.status);
        dest.writeInt(this.choicenum);
    }
}
