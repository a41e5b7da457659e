package com.synolor.common.network.bean.reponse.dynamic;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.synolor.common.network.retrofit.CheckInterface;
import com.synolor.framework.network.bean.IGsonBean;

/**
 * 动态的发布人：id、名称与头像。The Parcel constructor reads fields in the order writeToParcel
 * writes them.
 */
public class CreatorUser implements IGsonBean, CheckInterface, Parcelable {

    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    @SerializedName("portraitUrl")
    private String portraitUrl;

    public CreatorUser() {
    }

    protected CreatorUser(Parcel in) {
        id = in.readString();
        name = in.readString();
        portraitUrl = in.readString();
    }

    public static final Creator<CreatorUser> CREATOR = new CreatorUserCreator();

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPortraitUrl() {
        return portraitUrl;
    }

    /**
     * Like the other parts of a Dynamic, a creator without an id is wrong; name and portrait may
     * be empty.
     */
    @Override
    public boolean isWrong() {
        return TextUtils.isEmpty(id);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(portraitUrl);
    }
}
