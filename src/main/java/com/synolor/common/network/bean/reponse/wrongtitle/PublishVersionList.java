/*
 * Wraps the PublishVersion entries that Gson reads from the versionList key and judges the whole
 * response, then parcels the list through the PublishVersion creator.
 */
package com.synolor.common.network.bean.reponse.wrongtitle;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.synolor.common.network.ResultCheckable;
import com.synolor.framework.marker.Marker;

import java.util.ArrayList;

public class PublishVersionList implements Marker, Parcelable, ResultCheckable {

    @SerializedName("versionList")
    private ArrayList<PublishVersion> publishVersionList;


    public ArrayList<PublishVersion> getPublishVersionList() {
        if(publishVersionList == null){
            publishVersionList = new ArrayList<>();
        }
        return publishVersionList;
    }


    @Override
    public boolean isWrong() {
        // An empty or absent list counts as wrong. With entries, one wrong entry is enough: for
        // three entries where the second has an empty name, the loop returns true at i = 1.
        if (getPublishVersionList().size() == 0) {
            return true;
        }
        int size = getPublishVersionList().size();
        for (int i = 0; i < size; i++) {
            if(getPublishVersionList().get(i).isWrong()){
                return true;
            }
        }
        return false;
    }


    public void setPublishVersionList(ArrayList<PublishVersion> publishVersionlist) {
        this.publishVersionList = publishVersionlist;
    }


    protected PublishVersionList(Parcel in) {
        publishVersionList = in.createTypedArrayList(PublishVersion.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(publishVersionList);
    }

    @Override
    public int describeContents() {
        return 0;
    }


    public static final Creator<PublishVersionList> CREATOR = new PublishVersionListCreator();

}
