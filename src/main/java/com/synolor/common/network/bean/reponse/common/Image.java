/*
 * Image data that Gson can parse and Android can parcel. Gson fills the fields by their
 * SerializedName keys, while writeToParcel and the Parcel constructor copy the same four fields in
 * one fixed order. The ratio method derives the aspect ratio from the width and height.
 */
package com.synolor.common.network.bean.reponse.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.synolor.framework.network.bean.IGsonBean;

/**
 * 图片：存储 id、地址与宽高（像素）。The Parcel constructor reads fields in the order
 * writeToParcel writes them.
 */
public class Image implements IGsonBean, Parcelable {

    @SerializedName("id")
    private String id;

    @SerializedName("url")
    private String url;

    @SerializedName("width")
    private int width;

    @SerializedName("height")
    private int height;

    public Image() {
    }

    /**
     * Adding a field means reading it here at the same position where writeToParcel writes it;
     * otherwise later fields get shifted values.
     */
    protected Image(Parcel in) {
        id = in.readString();
        url = in.readString();
        width = in.readInt();
        height = in.readInt();
    }

    /**
     * Parcelable requires this public static field, which Android looks up by name when it
     * rebuilds an Image.
     */
    public static final Creator<Image> CREATOR = new Creator<Image>() {
        @Override
        public Image createFromParcel(Parcel in) {
            return new Image(in);
        }

        @Override
        public Image[] newArray(int size) {
            return new Image[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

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

    /**
     * 宽高比（宽/高），供按宽度缩放高度的图片控件使用；宽或高未知时为 -1，即不按比例缩放
     */
    public float widthDividerHeightOnPortrait() {
        // A zero or negative side, including the int default of 0 when the JSON lacks the key,
        // returns -1; this also avoids dividing by zero.
        if (width <= 0 || height <= 0) {
            return -1;
        }
        // Cast before dividing so the fraction is kept: 800 by 600 gives about 1.333, where int
        // division would give 1.
        return (float) width / height;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(url);
        dest.writeInt(width);
        dest.writeInt(height);
    }
}
