/*
 * Wraps a playback response: a server time, a duration, a status string and a list of VideoUrl
 * entries. Each entry is addressed by index and carries standard, high and super definition urls.
 * getUrl and the has*Url checks return null or false for an index past the end of the list, rather
 * than throwing. The three is* methods compare the status string with fixed constants.
 */
package com.synolor.common.network.bean.reponse.storage.video;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.synolor.common.StringResources;
import com.synolor.framework.marker.Marker;

import java.util.ArrayList;

public class PullUrlInfo implements Marker {

    /**
     * Definition codes read by getUrl and used as indexes into DEFINITION_STRING_ID, whose slot 0
     * has no code.
     */
    public static final int DEFINITION_SUPER_HIGH = 1;
    public static final int DEFINITION_HIGH = 2;
    public static final int DEFINITION_NORMAL = 3;

    public static final String Published = "Published";
    public static final String Unpublishing = "Unpublishing";
    public static final String Publishing = "Publishing";

    @SerializedName("time_now")
    private long mServiceTime;

    /**
     * Starts as an empty list, so size checks work when the JSON has no videos key.
     */
    @SerializedName("videos")
    private ArrayList<VideoUrl> mVideoUrls = new ArrayList<>();

    @SerializedName("duration")
    private int mDuration;

    @SerializedName("video_status")
    private String mVideoStatus;

    public int getDuration() {
        return mDuration;
    }

    /**
     * For each of the first two entries, counts how many of the three urls are non-empty and
     * returns the larger count; later entries are ignored. Example: entry 0 with SD and HD set
     * gives 2, and entry 1 with only SD gives 1, so the result is 2. An empty list gives 0.
     */
    public int getMaxDefinitionCount(){
        int count = 0;

        if(getXianluCount() > 0) {

            int definitionCount = 0;
            if(hasStandardUrl(0)){
                definitionCount++;
            }

            if(hasHighUrl(0)){
                definitionCount++;
            }

            if(hasSuperUrl(0)){
                definitionCount++;
            }
            count = Math.max(count, definitionCount);
        }

        if(getXianluCount() > 1) {

            int definitionCount = 0;
            if(hasStandardUrl(1)){
                definitionCount++;
            }

            if(hasHighUrl(1)){
                definitionCount++;
            }

            if(hasSuperUrl(1)){
                definitionCount++;
            }
            count = Math.max(count, definitionCount);
        }
        return count;
    }

    public long getServiceTime() {
        return mServiceTime;
    }

    /**
     * Returns null for an index at or past the end of the list. Any definition other than 1 or 2
     * falls through to the SD url: getUrl(0, 2) returns entry 0's HD url, while getUrl(0, 7)
     * returns its SD url. The index must not be negative.
     */
    public String getUrl(int index, int definition){

        if(mVideoUrls.size() <= index){
            return null;
        }

        if(definition == DEFINITION_SUPER_HIGH){
            return mVideoUrls.get(index).getVideoUD();
        }else if(definition == DEFINITION_HIGH){
            return mVideoUrls.get(index).getVideoHD();
        }

        return mVideoUrls.get(index).getVideoSD();
    }

    public String getVideoStatus() {
        return mVideoStatus;
    }

    public ArrayList<VideoUrl> getVideoUrls() {
        return mVideoUrls;
    }

    public int getXianluCount(){
        return mVideoUrls.size();
    }

    public boolean hasHighUrl(int index) {

        return mVideoUrls.size() > index && !TextUtils.isEmpty(mVideoUrls.get(index).getVideoHD());
    }

    public boolean hasStandardUrl(int index) {
        return mVideoUrls.size() > index && !TextUtils.isEmpty(mVideoUrls.get(index).getVideoSD());
    }

    public boolean hasSuperUrl(int index) {
        return mVideoUrls.size() > index && !TextUtils.isEmpty(mVideoUrls.get(index).getVideoUD());
    }

    public boolean isLiveEnd(){
        return mVideoStatus != null && mVideoStatus.equals(Published);
    }

    public boolean isLiveNotStart(){
        return mVideoStatus != null && mVideoStatus.equals(Unpublishing);
    }

    public boolean isLiving(){
        return mVideoStatus != null && mVideoStatus.equals(Publishing);
    }

    public void setDuration(int duration) {
        this.mDuration = duration;
    }

    public void setServiceTime(long serviceTime) {
        this.mServiceTime = serviceTime;
    }

    public void setVideoStatus(String videoStatus) {
        this.mVideoStatus = videoStatus;
    }

    public void setVideoUrls(ArrayList<VideoUrl> videoPlayUrls) {
        this.mVideoUrls = videoPlayUrls;
    }

    /**
     * Indexed by definition code: 1 maps to super, 2 to high, 3 to standard.
     */
    public static final int[] DEFINITION_STRING_ID = new int[]
            {
                    0,
                    StringResources.definition_super,
                    StringResources.definition_high,
                    StringResources.definition_standard
            };
}
