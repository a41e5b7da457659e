/*
 * Carries the "list" array of Chapter entries from a Gson response and across Parcel boundaries,
 * and the constructor restores exactly the list that writeToParcel wrote. Unlike the other list
 * wrappers here, getChapterArrayList returns the field as it is. It is therefore null when the
 * JSON lacked "list" or a null list was parceled, and callers must check for that.
 */
package com.synolor.common.network.bean.response.wrongtitle.timu;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.synolor.common.network.bean.reponse.wrongtitle.Chapter;
import com.synolor.framework.network.bean.IGsonBean;

import java.util.ArrayList;

public class ChapterListData implements IGsonBean, Parcelable {
    @SerializedName("list")
    private ArrayList<Chapter> chapterArrayList;

    public ChapterListData(Parcel in) {
        // Chapter.CREATOR rebuilds each element, and the call yields null if a null list was
        // written.
        chapterArrayList = in.createTypedArrayList(Chapter.CREATOR);
    }

    public static final Creator<ChapterListData> CREATOR = new Creator<ChapterListData>() {
        @Override
        public ChapterListData createFromParcel(Parcel in) {
            return new ChapterListData(in);
        }

        @Override
        public ChapterListData[] newArray(int size) {
            return new ChapterListData[size];
        }
    };

    public ArrayList<Chapter> getChapterArrayList() {
        return chapterArrayList;
    }

    public void setChapterArrayList(ArrayList<Chapter> chapterArrayList) {
        this.chapterArrayList = chapterArrayList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(chapterArrayList);
    }
}
