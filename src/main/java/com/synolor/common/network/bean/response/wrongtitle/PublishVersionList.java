/*
 * Wraps the versionList array of publish versions from a response and passes it through a Parcel
 * as one typed list. isWrong flags an empty list and hands each entry's check to
 * PublishVersion.isWrong.
 */
package com.synolor.common.network.bean.response.wrongtitle;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.synolor.common.network.retrofit.CheckInterface;
import com.synolor.framework.network.bean.IGsonBean;

import java.util.ArrayList;

public class PublishVersionList implements IGsonBean, Parcelable, CheckInterface {

    @SerializedName("versionList")
    private ArrayList<PublishVersion> publishVersionList;

    public PublishVersionList(Parcel in) {
        publishVersionList = in.createTypedArrayList(PublishVersion.CREATOR);
    }

    public static final Creator<PublishVersionList> CREATOR = new Creator<PublishVersionList>() {
        @Override
        public PublishVersionList createFromParcel(Parcel in) {
            return new PublishVersionList(in);
        }

        @Override
        public PublishVersionList[] newArray(int size) {
            return new PublishVersionList[size];
        }
    };

    /**
     * Creates the backing list on first access when Gson or the Parcel left it null. It returns
     * the stored list itself, so edits to the result persist.
     */
    public ArrayList<PublishVersion> getPublishVersionList() {
        if (publishVersionList == null){
            publishVersionList = new ArrayList<>();
        }
        return publishVersionList;
    }

    /**
     * An empty list counts as wrong, including when the JSON had no versionList. Otherwise it
     * returns true on the first entry that reports wrong.
     */
    public boolean isWrong(){
        if (getPublishVersionList().size() == 0){
            return true;
        }
        for (int i = 0, size = getPublishVersionList().size(); i < size; i++) {
            if (getPublishVersionList().get(i).isWrong()){
                return true;
            }
        }
        return false;
    }

    public void setPublishVersionList(ArrayList<PublishVersion> publishVersionList) {
        this.publishVersionList = publishVersionList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(publishVersionList);
    }
}
