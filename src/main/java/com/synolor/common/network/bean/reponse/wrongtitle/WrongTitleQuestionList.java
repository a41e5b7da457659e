/*
 * Holds one page of wrong-title questions that Gson fills from the "list" and "total" keys, and
 * carries it across a Parcel through WrongTitleQuestionListCreator. The Parcel constructor must
 * read fields in the same order writeToParcel writes them, and total is stored as given rather
 * than derived from the list size.
 */
package com.synolor.common.network.bean.reponse.wrongtitle;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.synolor.common.network.ResultCheckable;
import com.synolor.framework.marker.Marker;

import java.util.ArrayList;

public class WrongTitleQuestionList implements Marker, Parcelable, ResultCheckable {

    @SerializedName("list")
    private ArrayList<WrongTitleQuestion> list;
    @SerializedName("total")
    private int                           total;

    /**
     * Reads list before total to mirror writeToParcel; reordering either side would make the int
     * be read as list data.
     */
    protected WrongTitleQuestionList(Parcel in) {
        list = in.createTypedArrayList(WrongTitleQuestion.CREATOR);
        total = in.readInt();
    }

    public ArrayList<WrongTitleQuestion> getList() {
        // A null list, whether from a missing JSON key or a null written to the Parcel, becomes an
        // empty list, so callers never receive null.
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
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(list);
        dest.writeInt(total);
    }

    @Override
    public boolean isWrong() {
        // Always false, whatever the list holds.
        return false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<WrongTitleQuestionList> CREATOR = new WrongTitleQuestionListCreator();
}
