/*
 * Holds one entry of PullUrlInfo's videos array: the SD, HD and UD urls, bound by Gson to JSON
 * keys of the same names. Unlike VideoPlayUrl it is not Parcelable and has no selection logic;
 * PullUrlInfo performs those checks.
 */
package com.synolor.common.network.bean.reponse.storage.video;

import com.google.gson.annotations.SerializedName;
import com.synolor.framework.marker.Marker;

public class VideoUrl implements Marker {
    @SerializedName("videoHD")
    private String videoHD;

    @SerializedName("videoSD")
    private String videoSD;

    @SerializedName("videoUD")
    private String videoUD;

    public String getVideoHD() {
        return videoHD;
    }

    public String getVideoSD() {
        return videoSD;
    }

    public String getVideoUD() {
        return videoUD;
    }

    public void setVideoHD(String videoHD) {
        this.videoHD = videoHD;
    }

    public void setVideoSD(String videoSD) {
        this.videoSD = videoSD;
    }

    public void setVideoUD(String videoUD) {
        this.videoUD = videoUD;
    }
}
