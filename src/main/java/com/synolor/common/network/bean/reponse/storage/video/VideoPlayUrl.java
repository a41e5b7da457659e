/*
 * Holds the standard, high and super definition urls of one video. It can be read from JSON
 * through Gson and passed between Android components as a Parcelable. getUrl uses the same code
 * mapping as PullUrlInfo.getUrl, applied to this single entry, and the has*Url checks treat null
 * and empty strings alike.
 */
package com.synolor.common.network.bean.reponse.storage.video;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.synolor.framework.marker.Marker;

public class VideoPlayUrl implements Marker, Parcelable {
    @SerializedName("videoSD")
    private String mVideoSD;

    @SerializedName("videoHD")
    private String mVideoHD;

    @SerializedName("videoUD")
    private String mVideoUD;

    public VideoPlayUrl() {
    }

    /**
     * Reads the three strings in SD, HD, UD order. That order must match the write order in
     * writeToParcel, or the values land in the wrong fields.
     */
    protected VideoPlayUrl(Parcel in) {
        mVideoSD = in.readString();
        mVideoHD = in.readString();
        mVideoUD = in.readString();
    }

    /**
     * Required by Parcelable; the creator lives in a separate class that calls the protected
     * Parcel constructor.
     */
    public static final Creator<VideoPlayUrl> CREATOR = new VideoPlayUrlCreator();

    public String getUrl(int definition){

        if(definition == PullUrlInfo.DEFINITION_SUPER_HIGH){
            return getVideoUD();
        }else if(definition == PullUrlInfo.DEFINITION_HIGH){
            return getVideoHD();
        }

        return getVideoSD();
    }

    public String getVideoHD() {
        return mVideoHD;
    }

    public String getVideoSD() {
        return mVideoSD;
    }

    public String getVideoUD() {
        return mVideoUD;
    }

    public boolean hasHighUrl(){
        return !TextUtils.isEmpty(getVideoHD());
    }

    public boolean hasStandardUrl(){
        return !TextUtils.isEmpty(getVideoSD());
    }

    public boolean hasSuperUrl(){
        return !TextUtils.isEmpty(getVideoUD());
    }

    public void setVideoHD(String videoHD) {
        this.mVideoHD = videoHD;
    }

    public void setVideoSD(String videoSD) {
        this.mVideoSD = videoSD;
    }

    public void setVideoUD(String videoUD) {
        this.mVideoUD = videoUD;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mVideoSD);
        dest.writeString(mVideoHD);
        dest.writeString(mVideoUD);
    }
}
