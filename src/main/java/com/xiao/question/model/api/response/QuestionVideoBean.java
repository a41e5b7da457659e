/*
 * Holds video metadata that Gson fills from the JSON keys named in each @SerializedName, with
 * plain getters and setters. Two helpers turn raw values into display text: the byte size is
 * formatted by StringUtil using a Context the caller supplies, and the duration string is turned
 * into a minutes:seconds label.
 */
package com.xiao.question.model.api.response;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.synolor.common.util.StringUtil;
import com.synolor.framework.network.bean.IGsonBean;

import java.util.Locale;

public class QuestionVideoBean implements IGsonBean {
    @SerializedName("videoCoverUrl")
    private String videoCoverUrl;
    @SerializedName("videoId")
    private String videoId;
    @SerializedName("videoName")
    private String videoName;
    @SerializedName("videoPlayUrlFD")
    private String videoPlayUrlFD;
    @SerializedName("videoPlayUrlLD")
    private String videoPlayUrlLD;
    @SerializedName("videoPlayUrlOD")
    private String videoPlayUrlOD;
    @SerializedName("videoSize")
    private long videoSize;
    @SerializedName("videoTime")
    private String videoTime;

    public String getVideoCoverUrl() {
        return videoCoverUrl;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getVideoName() {
        return videoName;
    }

    public String getVideoPlayUrlFD() {
        return videoPlayUrlFD;
    }

    public String getVideoPlayUrlLD() {
        return videoPlayUrlLD;
    }

    public String getVideoPlayUrlOD() {
        return videoPlayUrlOD;
    }

    public long getVideoSize() {
        return videoSize;
    }

    public String getVideoSizeString(Context context) {
        return StringUtil.getDownloadSizeText(context, getVideoSize());
    }

    public String getVideoTime() {
        return videoTime;
    }

    public String getVideoTimeLengthString() {
        String videoDuration;
        try {
            // The time string is parsed as seconds and rounded, so "125.6" becomes 126, which
            // gives 2 minutes and 6 seconds, shown as "02:06".
            int durationOfSeconds = (int) Math.round(Double.parseDouble(getVideoTime()));
            int seconds = durationOfSeconds % 60;
            // Minutes are not wrapped at 60, so 3725 seconds shows as "62:05".
            int minutes = durationOfSeconds / 60;
            // Locale.US keeps the digits ASCII whatever the device locale is.
            videoDuration = String.format(Locale.US, "%02d:%02d", minutes, seconds);
        } catch (Exception e) {
            e.printStackTrace();
            videoDuration = "00:00";
        }
        return videoDuration;
    }

    public void setVideoCoverUrl(String videoCoverUrl) {
        this.videoCoverUrl = videoCoverUrl;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public void setVideoPlayUrlFD(String videoPlayUrlFD) {
        this.videoPlayUrlFD = videoPlayUrlFD;
    }

    public void setVideoPlayUrlLD(String videoPlayUrlLD) {
        this.videoPlayUrlLD = videoPlayUrlLD;
    }

    public void setVideoPlayUrlOD(String videoPlayUrlOD) {
        this.videoPlayUrlOD = videoPlayUrlOD;
    }

    public void setVideoSize(long videoSize) {
        this.videoSize = videoSize;
    }

    public void setVideoTime(String videoTime) {
        this.videoTime = videoTime;
    }
}
