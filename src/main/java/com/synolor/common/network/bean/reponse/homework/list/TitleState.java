/*
 * Describes the state of one numbered title: its number, status, type and choice count, all plain
 * ints filled by Gson or by a Parcel. writeToParcel writes num, type, status, choicenum, an order
 * that differs from the field declarations. The Parcel constructor reads in exactly that written
 * order, so any new field must be added at the same position in both.
 */
package com.synolor.common.network.bean.reponse.homework.list;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.synolor.framework.marker.Marker;

public class TitleState implements Marker, Parcelable {
    /**
     * Values the type field may hold; nothing in this class checks that type is one of them.
     */
    public static final int CHOICE_TYPE = 0;
    public static final int ANSWER_TYPE = 1;

    @SerializedName("num")
    private int num;

    @SerializedName("status")
    private int status;

    @SerializedName("type")
    private int type;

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

    protected TitleState(Parcel in) {
        this.num = in.readInt();
        this.type = in.readInt();
        this.status = in.readInt();
        this.choicenum = in.readInt();
    }

    public static final Parcelable.Creator<TitleState> CREATOR = new TitleStateCreator();
}
