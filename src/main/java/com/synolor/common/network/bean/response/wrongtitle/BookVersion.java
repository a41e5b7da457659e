/*
 * Describes one textbook version with an id, a name and a list of Chapter objects that Gson fills
 * from the knowledgeList key. It is copied across a Parcel in the order id, name, chapter list,
 * and the constructor reads the fields back in that order. Through CheckInterface, isWrong lets
 * callers reject an entry whose id or name is missing.
 */
package com.synolor.common.network.bean.response.wrongtitle;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.synolor.common.network.retrofit.CheckInterface;
import com.synolor.framework.network.bean.IGsonBean;

import java.util.ArrayList;
import com.synolor.common.network.bean.reponse.wrongtitle.Chapter;

/** 我的错题本 教材版本 */
public class BookVersion implements IGsonBean, Parcelable, CheckInterface {

    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    @SerializedName("knowledgeList")
    private ArrayList<Chapter> chapterList;

    public BookVersion(Parcel in) {
        id = in.readString();
        name = in.readString();
        chapterList = in.createTypedArrayList(Chapter.CREATOR);
    }

    public static final Creator<BookVersion> CREATOR = new Creator<BookVersion>() {
        @Override
        public BookVersion createFromParcel(Parcel in) {
            return new BookVersion(in);
        }

        @Override
        public BookVersion[] newArray(int size) {
            return new BookVersion[size];
        }
    };

    public ArrayList<Chapter> getChapterList() {
        // Null becomes a stored empty list, so later calls and writeToParcel see that same
        // instance.
        if (chapterList == null) {
            chapterList = new ArrayList<>();
        }
        return chapterList;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean isWrong() {
        // The entry counts as invalid when either id or name is null or empty; the chapter list is
        // not checked, so a version with no chapters still passes.
        if (TextUtils.isEmpty(id)
            || TextUtils.isEmpty(name)) {
            return true;
        }
        return false;
    }

    public void setChapterList(ArrayList<Chapter> chapterList) {
        this.chapterList = chapterList;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(id);
        parcel.writeString(name);
        parcel.writeTypedList(chapterList);
    }
}
