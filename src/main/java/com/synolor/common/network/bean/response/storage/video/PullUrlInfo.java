/*
 * Holds a playback response parsed by Gson: duration, a server timestamp, a status string and a
 * list of VideoUrl entries, one per xianlu index, each with SD, HD and UD addresses. Callers pass
 * a xianlu index and a definition constant to getUrl or the has*Url checks, which test the index
 * against mVideoUrls.size() before reading an entry. getMaxDefinitionCount uses those checks on
 * indexes 0 and 1 only. The three status predicates compare mVideoStatus with the status constants
 * and return false when it is null.
 */
package com.synolor.common.network.bean.response.storage.video;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.synolor.common.R;
import com.synolor.framework.network.bean.IGsonBean;

import java.util.ArrayList;

public class PullUrlInfo implements IGsonBean {

	public static final int DEFINITION_SUPER_HIGH = 1;
	public static final int DEFINITION_HIGH = 2;
	public static final int DEFINITION_NORMAL = 3;
	/**
	 * Indexed by the DEFINITION_* value, so DEFINITION_HIGH (2) selects R.string.definition_high;
	 * no constant maps to slot 0, which holds 0.
	 */
	public static final int[] DEFINITION_STRING_ID = {0, R.string.definition_super, R.string.definition_high, R.string.definition_standard};

	/**
	 * Compared with equals, which is case-sensitive, by isLiveNotStart, isLiving and isLiveEnd.
	 */
	public static final String Unpublishing = "Unpublishing";
    public static final String Publishing = "Publishing";        //推流正在进行
    public static final String Published = "Published";

	@SerializedName("duration")
	private int mDuration;				//时长
	@SerializedName("time_now")
	private long mServiceTime;			//时间戳
	@SerializedName("video_status")
	private String mVideoStatus;
	@SerializedName("videos")
    private ArrayList<VideoUrl> mVideoUrls = new ArrayList<>();	//分线路的视频url

	public int getDuration() {
		return mDuration;
	}

	/**
	 * Counts the non-empty SD, HD and UD addresses on index 0 and on index 1 separately and
	 * returns the larger count; later indexes are ignored. Example: index 0 has SD and HD, index 1
	 * has only SD, giving max(2, 1) = 2; an empty list gives 0.
	 */
	public int getMaxDefinitionCount() {

		int definitionSize = 0;
		int mainXinglu = 0;
        if (getXianluCount() > mainXinglu) {
			int currentDefinitionSize = 0;
            if (hasStandardUrl(mainXinglu)) {
				++currentDefinitionSize;
			}
            if (hasHighUrl(mainXinglu)) {
				++currentDefinitionSize;
			}
            if (hasSuperUrl(mainXinglu)) {
				++currentDefinitionSize;
			}
			definitionSize = Math.max(definitionSize, currentDefinitionSize);
		}
        // The second entry, checked only when the list has at least two items.
        int bakXianlu = mainXinglu + 1;
        if (getXianluCount() > bakXianlu) {
			int currentDefinitionSize = 0;
            if (hasStandardUrl(bakXianlu)) {
				++currentDefinitionSize;
			}
            if (hasHighUrl(bakXianlu)) {
				++currentDefinitionSize;
			}
            if (hasSuperUrl(bakXianlu)) {
				++currentDefinitionSize;
			}
			definitionSize = Math.max(definitionSize, currentDefinitionSize);
		}
		return definitionSize;
	}

	public long getServiceTime() {
		return mServiceTime;
	}

	/**
	 * 获取视频播放url
	 * @param xianlu 线路
	 * @param definition 清晰度
	 * @return 视频播放url
	 */
	public String getUrl(int xianlu, int definition) {
		// An index at or past the end returns null instead of throwing.
		if (mVideoUrls.size() <= xianlu) {
			return null;
		}
		if (definition == DEFINITION_SUPER_HIGH) {
			return mVideoUrls.get(xianlu).getVideoUD();
		} else if (definition == DEFINITION_HIGH) {
			return mVideoUrls.get(xianlu).getVideoHD();
		} else {
			return mVideoUrls.get(xianlu).getVideoSD();
		}
	}

	public String getVideoStatus() {
		return mVideoStatus;
	}

	/**
	 * Returns the live list, so a caller's changes are seen by every method here.
	 */
	public ArrayList<VideoUrl> getVideoUrls() {
		return mVideoUrls;
	}

	public int getXianluCount() {
		return mVideoUrls.size();
	}

	public boolean hasHighUrl(int xianlu) {
		// The size check short-circuits before get; a null or empty address counts as absent.
		return mVideoUrls.size() > xianlu && !TextUtils.isEmpty(mVideoUrls.get(xianlu).getVideoHD());
	}

	public boolean hasStandardUrl(int xianlu) {
		return mVideoUrls.size() > xianlu && !TextUtils.isEmpty(mVideoUrls.get(xianlu).getVideoSD());
	}

	public boolean hasSuperUrl(int xianlu) {
		return mVideoUrls.size() > xianlu && !TextUtils.isEmpty(mVideoUrls.get(xianlu).getVideoUD());
	}

	/**
	 * When the status is null, all three predicates return false, so the object reports none of
	 * the three states.
	 */
	public boolean isLiveEnd(){
        if(mVideoStatus != null) {
            return mVideoStatus.equals(Published);
        }else{
            return false;
        }
    }
    public boolean isLiveNotStart(){
        if(mVideoStatus != null) {
            return mVideoStatus.equals(Unpublishing);
        }else{
            return false;
        }
    }

    public boolean isLiving(){
        if(mVideoStatus != null) {
            return mVideoStatus.equals(Publishing);
        }else{
            return false;
        }
    }
	public void setDuration(int duration) {
		mDuration = duration;
	}

	public void setServiceTime(long serviceTime) {
		mServiceTime = serviceTime;
	}

	public void setVideoStatus(String videoStatus) {
		mVideoStatus = videoStatus;
	}

	public void setVideoUrls(ArrayList<VideoUrl> videoUrls) {
		mVideoUrls = videoUrls;
	}

}
