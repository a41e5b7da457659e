/*
 * A single set of SD, HD and UD playback addresses that Gson fills from JSON and that can be
 * passed between components as a Parcelable. getUrl selects an address with PullUrlInfo's
 * definition constants, and the has*Url checks treat null or empty strings as missing. The Parcel
 * constructor and writeToParcel must keep the same SD, HD, UD field order.
 */
package com.synolor.common.network.bean.response.storage.video;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.synolor.framework.network.bean.IGsonBean;

/**
 * 点播视频播放地址-不同清晰度
 *
 */
public class VideoPlayUrl implements IGsonBean, Parcelable {

	@SerializedName("videoSD")
	private String mVideoSD;
	@SerializedName("videoHD")
	private String mVideoHD;
	@SerializedName("videoUD")
	private String mVideoUD;

    /**
     * Allows an empty instance, filled by the setters or by Gson.
     */
    public VideoPlayUrl() {}

    /**
     * Reads in the order writeToParcel writes; changing the order on only one side would swap
     * definitions after unparcelling.
     */
    public VideoPlayUrl(Parcel in) {
        mVideoSD = in.readString();
        mVideoHD = in.readString();
        mVideoUD = in.readString();
    }

    public static final Creator<VideoPlayUrl> CREATOR = new Creator<VideoPlayUrl>() {
        @Override
        public VideoPlayUrl createFromParcel(Parcel in) {
            return new VideoPlayUrl(in);
        }

        @Override
        public VideoPlayUrl[] newArray(int size) {
            return new VideoPlayUrl[size];
        }
    };

	/**
	 * Uses the same mapping as PullUrlInfo.getUrl: 1 gives UD, 2 gives HD, anything else gives SD;
	 * the result is null if that field was never set.
	 */
	public String getUrl(int definition) {

		if (definition == PullUrlInfo.DEFINITION_SUPER_HIGH) {
			return getVideoUD();
		} else if (definition == PullUrlInfo.DEFINITION_HIGH) {
			return getVideoHD();
		} else {
			return getVideoSD();
		}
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

	/**
	 * TextUtils.isEmpty is true for both null and "", so either one gives false.
	 */
	public boolean hasHighUrl() {
		return !TextUtils.isEmpty(getVideoHD());
	}

	public boolean hasStandardUrl() {
		return !TextUtils.isEmpty(getVideoSD());
	}

	public boolean hasSuperUrl() {
		return !TextUtils.isEmpty(getVideoUD());
	}

	public void setVideoHD(String videoHD) {
		mVideoHD = videoHD;
	}

	public void setVideoSD(String videoSD) {
		mVideoSD = videoSD;
	}

	public void setVideoUD(String videoUD) {
		mVideoUD = videoUD;
	}

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are set.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mVideoSD);
        dest.writeString(mVideoHD);
        dest.writeString(mVideoUD);
    }
}
