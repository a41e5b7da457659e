/*
 * Image data that Gson reads by SerializedName keys and Android parcels through writeToParcel. It
 * has only getters, so its values are not changed after it is built.
 */
package com.synolor.common.network.bean.reponse.curriculum.oodetail;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.synolor.framework.network.bean.IGsonBean;

/**
 * 一对一报告中的一页图片：地址与宽高（像素）。The Parcel constructor reads fields in the order
 * writeToParcel writes them.
 */
public class OOImage implements IGsonBean, Parcelable {

    @SerializedName("url")
    private String url;

    @SerializedName("width")
    private int width;

    @SerializedName("height")
    private int height;

    /**
     * The only constructor; adding a field means reading it here at the same position where
     * writeToParcel writes it.
     */
    protected OOImage(Parcel in) {
        url = in.readString();
        width = in.readInt();
        height = in.readInt();
    }

    /**
     * Parcelable requires this public static field, which Android looks up by name when it
     * rebuilds an OOImage.
     */
    public static final Creator<OOImage> CREATOR = new OOImageCreator();

    public String getUrl() {
        return url;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeInt(width);
        dest.writeInt(height);
    }
}
