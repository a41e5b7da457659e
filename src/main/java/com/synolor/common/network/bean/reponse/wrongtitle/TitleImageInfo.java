/*
 * Describes an image by its address and pixel size, filled by Gson or by setters and passed as a
 * Parcelable. Both ints start at 0 when the JSON omits them.
 */
package com.synolor.common.network.bean.reponse.wrongtitle;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.synolor.framework.network.bean.IGsonBean;

/**
 * 错题图片：地址与宽高（像素）。The Parcel constructor reads fields in the order writeToParcel
 * writes them.
 */
public class TitleImageInfo implements IGsonBean, Parcelable {

    @SerializedName("url")
    private String url;

    @SerializedName("width")
    private int width;

    @SerializedName("height")
    private int height;

    public TitleImageInfo() {
    }

    protected TitleImageInfo(Parcel in) {
        // The order is url, width, height, as writeToParcel writes them; a mismatch would put the
        // height into width and throw off every later read.
        url = in.readString();
        width = in.readInt();
        height = in.readInt();
    }

    /**
     * Android finds this public static CREATOR field when it rebuilds the object from a Parcel.
     */
    public static final Creator<TitleImageInfo> CREATOR = new TitleImageInfoCreator();

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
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
