/*
 * Wraps a list of images and their count, parsed from JSON by Gson and sent between Android
 * components as a Parcelable. The parcel holds the count first and the typed image list second,
 * and the Parcel constructor reads them in that order.
 */
package com.synolor.common.network.bean.response.curriculum.oodetail;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.synolor.framework.network.bean.IGsonBean;

import java.util.ArrayList;

public class OOImageList implements IGsonBean, Parcelable {

    @SerializedName("list")
    private ArrayList<OOImage> imageList;
    @SerializedName("count")
    private int count;

    public OOImageList(Parcel in) {
        count = in.readInt();
        // Restores the list through OOImage.CREATOR; a list written as null is read back as null,
        // which getImageList then replaces with an empty list.
        imageList = in.createTypedArrayList(OOImage.CREATOR);
    }

    public static final Creator<OOImageList> CREATOR = new Creator<OOImageList>() {
        @Override
        public OOImageList createFromParcel(Parcel in) {
            return new OOImageList(in);
        }

        @Override
        public OOImageList[] newArray(int size) {
            return new OOImageList[size];
        }
    };

    public ArrayList<OOImage> getImageList() {
        // Storing the new empty list means items added to the returned list stay in this object.
        if (imageList == null) {
            imageList = new ArrayList<>();
        }
        return imageList;
    }

    public void setImageList(ArrayList<OOImage> imageList) {
        this.imageList = imageList;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(count);
        dest.writeTypedList(imageList);
    }

}
