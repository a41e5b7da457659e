/*
 * Holds a knowledge point as an int id and a name from the "id" and "name" keys; it can also be
 * built by hand and is passed as a Parcelable. The id is 0 when never set.
 */
package com.synolor.common.network.bean.reponse.wrongtitle.timu;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.synolor.framework.network.bean.IGsonBean;

/**
 * 错题关联的知识点（章节）：id 与名称。The Parcel constructor reads fields in the order writeToParcel
 * writes them.
 */
public class WtKnowledgeInfo implements IGsonBean, Parcelable {

    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String name;

    public WtKnowledgeInfo() {
    }

    public WtKnowledgeInfo(int id, String name) {
        this.id = id;
        this.name = name;
    }

    protected WtKnowledgeInfo(Parcel in) {
        // Reads id as an int and then name, mirroring writeToParcel; changing one side alone
        // corrupts the object rebuilt from the Parcel.
        id = in.readInt();
        name = in.readString();
    }

    /**
     * The framework uses this CREATOR field to rebuild instances.
     */
    public static final Creator<WtKnowledgeInfo> CREATOR = new WtKnowledgeInfoCreator();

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
