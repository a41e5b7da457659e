/*
 * Holds one page of wrong-question entries and a total count, filled by Gson from the "list" and
 * "total" keys and passed between Android components as a Parcelable. The parcel constructor reads
 * the typed list first and then the int, in the same order that writeToParcel writes them. isWrong
 * always returns false, so this response never fails that check.
 */
package com.synolor.common.network.bean.response.wrongtitle;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.synolor.common.network.retrofit.CheckInterface;
import com.synolor.framework.network.bean.IGsonBean;

import java.util.ArrayList;

public class WrongTitleQuestionList implements IGsonBean, Parcelable, CheckInterface {

    @SerializedName("list")
    private ArrayList<WrongTitleQuestion> list;
    @SerializedName("total")
    private int total;

    public WrongTitleQuestionList(Parcel in) {
        // The read order must match writeToParcel. If the list was written as null, this returns
        // null, and getList later replaces it.
        list = in.createTypedArrayList(WrongTitleQuestion.CREATOR);
        total = in.readInt();
    }

    public static final Creator<WrongTitleQuestionList> CREATOR = new Creator<WrongTitleQuestionList>() {
        @Override
        public WrongTitleQuestionList createFromParcel(Parcel in) {
            return new WrongTitleQuestionList(in);
        }

        @Override
        public WrongTitleQuestionList[] newArray(int size) {
            return new WrongTitleQuestionList[size];
        }
    };

    public ArrayList<WrongTitleQuestion> getList() {
        // The empty list is stored in the field rather than just returned, so anything a caller
        // adds to it stays in this object and appears on the next call.
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

    public int getTotal() {
        return total;
    }

    public void setList(ArrayList<WrongTitleQuestion> list) {
        this.list = list;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    @Override
    public boolean isWrong() {
        return false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null list is written as a marker that createTypedArrayList reads back as null.
        dest.writeTypedList(list);
        dest.writeInt(total);
    }
}
