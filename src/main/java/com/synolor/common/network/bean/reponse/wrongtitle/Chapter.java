/*
 * Represents a chapter with an int id and a name, filled by Gson or by the constructors and sent
 * between components as a Parcelable. The id is 0 when the object is built with the empty
 * constructor or when the JSON has no id.
 */
package com.synolor.common.network.bean.reponse.wrongtitle;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.synolor.framework.network.bean.IGsonBean;

/**
 * 教材章节（知识点）：id 与名称。The Parcel constructor reads fields in the order writeToParcel
 * writes them.
 */
public class Chapter implements IGsonBean, Parcelable {

    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String name;

    public Chapter() {
    }

    public Chapter(int id, String name) {
        this.id = id;
        this.name = name;
    }

    protected Chapter(Parcel in) {
        // Reads the int first and then the string, the same order writeToParcel uses; the read
        // types must also match, since reading a string where an int was written gives wrong data.
        id = in.readInt();
        name = in.readString();
    }

    public static final Creator<Chapter> CREATOR = new Creator<Chapter>() {
        @Override
        public Chapter createFromParcel(Parcel in) {
            return new Chapter(in);
        }

        @Override
        public Chapter[] newArray(int size) {
            return new Chapter[size];
        }
    };

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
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
        dest.writeInt(id);
        dest.writeString(name);
    }
}
