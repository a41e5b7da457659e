/*
 * Holds an image list and a count that Gson fills from JSON through the serialized names, and
 * passes both between Android components as a Parcelable. The Parcel constructor must read count
 * first and the list second, exactly as writeToParcel writes them, or the list is read from the
 * wrong bytes.
 */
package com.synolor.common.network.bean.reponse.curriculum.oodetail;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.synolor.framework.marker.Marker;

import java.util.ArrayList;

public class OOImageList implements Marker, Parcelable{

    @SerializedName("count")
    private int count;

    @SerializedName("list")
    private ArrayList<OOImage> imageList;


    public static final Creator<OOImageList> CREATOR = new OOImageListCreator();

    protected OOImageList(Parcel in) {
        count = in.readInt();
        imageList = in.createTypedArrayList(OOImage.CREATOR);
    }


    public int getCount() {
        return count;
    }

    /**
     * Replaces a missing list with an empty one and keeps it, so this getter never returns null,
     * even after a Parcel round trip brought back a null list.
     */
    public ArrayList<OOImage> getImageList() {
        if(imageList==null){

            imageList = new ArrayList<>();
        }
        return imageList;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setImageList(ArrayList<OOImage> imageList) {
        this.imageList = imageList;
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
