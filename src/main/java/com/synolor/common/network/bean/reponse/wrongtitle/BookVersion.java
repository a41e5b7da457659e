/*
 * Holds one book version with its chapters, filled by Gson from the "id", "name" and
 * "knowledgeList" keys. The chapter getter never returns null. isWrong rejects an entry missing
 * either its id or its name. The Parcel constructor reads id, name and chapters in the order
 * writeToParcel writes them.
 */
package com.synolor.common.network.bean.reponse.wrongtitle;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.synolor.common.network.ResultCheckable;
import com.synolor.framework.marker.Marker;

import java.util.ArrayList;

public class BookVersion implements Marker,Parcelable,ResultCheckable {

    @SerializedName("id") private String id;
    @SerializedName("name") private String name;
    /**
     * Mapped from the JSON key "knowledgeList", not "chapterList", so renaming the field leaves
     * deserialization unchanged while renaming the key breaks it.
     */
    @SerializedName("knowledgeList") private ArrayList<Chapter> chapterList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Creates and keeps an empty list when none was set, so callers can iterate or add without a
     * null check.
     */
    public ArrayList<Chapter> getChapterList() {
        if(chapterList == null){
            chapterList = new ArrayList<>();
        }
        return chapterList;
    }

    public void setChapterList(ArrayList<Chapter> chapterList) {
        this.chapterList = chapterList;
    }

    /**
     * True when either field is null or empty. Example: id "5" with a null name counts as wrong.
     */
    @Override
    public boolean isWrong() {
        return TextUtils.isEmpty(id) ||
                TextUtils.isEmpty(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeTypedList(this.chapterList);
    }

    /**
     * Chapter.CREATOR builds each list element. A list written as null comes back null, which the
     * getter then turns into an empty list.
     */
    protected BookVersion(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.chapterList = in.createTypedArrayList(Chapter.CREATOR);
    }

    public static final Parcelable.Creator<BookVersion> CREATOR = new BookVersionCreator();
}
