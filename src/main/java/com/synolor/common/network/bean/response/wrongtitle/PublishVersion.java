/*
 * Models a publish version with an id, a name and its nested book versions. Gson fills it, and it
 * is carried between components as a Parcelable. The Parcel constructor and writeToParcel must
 * keep the same field order: id, name, then the book-version list. The list getter replaces null
 * with an empty list, and the lookup and isWrong rely on that.
 */
package com.synolor.common.network.bean.response.wrongtitle;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.synolor.common.network.retrofit.CheckInterface;
import com.synolor.framework.network.bean.IGsonBean;

import java.util.ArrayList;

public class PublishVersion implements IGsonBean, Parcelable, CheckInterface {

    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    @SerializedName("bookVersionList")
    private ArrayList<BookVersion> bookVersionList;

    public PublishVersion(Parcel in) {
        id = in.readString();
        name = in.readString();
        bookVersionList = in.createTypedArrayList(BookVersion.CREATOR);
    }

    public static final Creator<PublishVersion> CREATOR = new Creator<PublishVersion>() {
        @Override
        public PublishVersion createFromParcel(Parcel in) {
            return new PublishVersion(in);
        }

        @Override
        public PublishVersion[] newArray(int size) {
            return new PublishVersion[size];
        }
    };

    /**
     * Returns the first book version whose id equals the argument. A null or empty argument never
     * matches, so it yields null, just as a miss does.
     */
    public BookVersion getBookVersionByID(String bookVersionID){
        for (int i = 0, size = getBookVersionList().size(); i < size; i++) {
            if (!TextUtils.isEmpty(bookVersionID) && bookVersionID.equals(getBookVersionList().get(i).getId())){
                return getBookVersionList().get(i);
            }
        }
        return null;
    }

    public ArrayList<BookVersion> getBookVersionList() {
        if (bookVersionList == null){
            bookVersionList = new ArrayList<>();
        }
        return bookVersionList;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Any nested book version that reports wrong makes this entry wrong. Otherwise it is wrong
     * only when id or name is null or empty; for example, id "7" with name "" gives true.
     */
    public boolean isWrong(){
        for (int i = 0, size = getBookVersionList().size(); i < size; i++) {
            if (getBookVersionList().get(i).isWrong()){
                return true;
            }
        }
        return TextUtils.isEmpty(id) || TextUtils.isEmpty(name);
    }

    public void setBookVersionList(ArrayList<BookVersion> bookVersionList) {
        this.bookVersionList = bookVersionList;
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
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeTypedList(bookVersionList);
    }
}
