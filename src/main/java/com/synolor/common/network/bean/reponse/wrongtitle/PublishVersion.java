/*
 * Models a publishing version with an id, a name and its BookVersion entries, filled by Gson from
 * the id, name and bookVersionList keys. isWrong and getBookVersionByID both read the entries
 * through getBookVersionList, so a missing list behaves as empty. Fields are parcelled in one
 * fixed order.
 */
package com.synolor.common.network.bean.reponse.wrongtitle;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.synolor.common.network.ResultCheckable;
import com.synolor.framework.marker.Marker;

import java.util.ArrayList;
import com.synolor.common.network.bean.response.wrongtitle.BookVersion;

public class PublishVersion implements Marker, Parcelable, ResultCheckable {

    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;

    @SerializedName("bookVersionList")
    private ArrayList<BookVersion> bookVersionList;

    /**
     * Replaces a null list, as left by an omitted JSON key or a parcelled null, with an empty one
     * and keeps it, so items added to the result stay in this object.
     */
    public ArrayList<BookVersion> getBookVersionList() {
        if(bookVersionList == null){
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

    @Override
    public boolean isWrong() {
        // Any nested BookVersion that reports itself wrong makes this version wrong, even when id
        // and name are set; id and name are checked only after every entry passes.
        int size = getBookVersionList().size();
        for (int i = 0; i < size; i++) {
            if(getBookVersionList().get(i).isWrong()){
                return true;
            }
        }
        return TextUtils.isEmpty(id) || TextUtils.isEmpty(name);
    }

    public BookVersion getBookVersionByID(String bookVersionID){
        int size = getBookVersionList().size();
        for (int i = 0; i < size; i++) {
            // A null or empty ID never matches, so an entry whose id is null cannot be returned;
            // the first entry with an equal id wins.
            if(!TextUtils.isEmpty(bookVersionID) && bookVersionID.equals(getBookVersionList().get(i).getId())){
                return getBookVersionList().get(i);
            }
        }
        return null;
    }

    public void setBookVersionList(ArrayList<BookVersion> bookVersionlist) {
        this.bookVersionList = bookVersionlist;
    }


    public void setId(String id) {
        this.id = id;
    }


    public void setName(String name) {
        this.name = name;
    }

    protected PublishVersion(Parcel in) {
        id = in.readString();
        name = in.readString();
        bookVersionList = in.createTypedArrayList(BookVersion.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeTypedList(bookVersionList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PublishVersion> CREATOR = new PublishVersionCreator();

}
