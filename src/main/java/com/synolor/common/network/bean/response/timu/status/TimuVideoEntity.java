/*
 * Describes one video attached to a question: its cover, name, three play URLs, size, duration and
 * a watch status, filled from JSON by Gson and passed between components as a Parcelable. The
 * helpers format the size through StringUtil and the duration as mm:ss. isFinishWatch compares the
 * status with STATUS_FINISH. writeToParcel and the Parcel constructor share one fixed order for
 * all ten fields.
 */
package com.synolor.common.network.bean.response.timu.status;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.synolor.common.util.StringUtil;
import com.synolor.framework.network.bean.IGsonBean;

import java.util.Locale;

/**
 * Page : 题目详情业务，视频对象实体
 */
public class TimuVideoEntity implements IGsonBean, Parcelable {
	public static final Parcelable.Creator<TimuVideoEntity> CREATOR = new Parcelable.Creator<TimuVideoEntity>() {

	    @Override
	    public TimuVideoEntity createFromParcel(Parcel source) {
	        return new TimuVideoEntity(source);
	    }

	    @Override
	    public TimuVideoEntity[] newArray(int size) {
	        return new TimuVideoEntity[size];
	    }
	};
	/**
	 * These are the values of newStatus; isFinishWatch tests only STATUS_FINISH.
	 */
	public static final int STATUS_FINISH = 2; //已观看
	public static final int STATUS_LOCK = 5; //已锁定
	public static final int STATUS_UNDO = 1; //未观看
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
	/**
	 * The JSON key newStatus is exposed through getStatus and setStatus rather than getter and
	 * setter names of its own.
	 */
	@SerializedName("newStatus")
    private int newStatus;
    @SerializedName("paperVideoId")
    private int paperVideoId;


    /**
     * Reads the ten fields in exactly writeToParcel's order. Changing one side without the other
     * misaligns every later value.
     */
    public TimuVideoEntity(Parcel in) {
    	videoCoverUrl = in.readString();
        videoId = in.readString();
        videoName = in.readString();
        videoPlayUrlFD = in.readString();
        videoPlayUrlLD = in.readString();
        videoPlayUrlOD = in.readString();
        videoSize = in.readLong();
        videoTime = in.readString();
        newStatus = in.readInt();
        paperVideoId = in.readInt();
	}

	public int getPaperVideoId() {
		return paperVideoId;
	}

	public int getStatus() {
		return newStatus;
	}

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

    /**
     * Formatting of the size value is left to StringUtil.getDownloadSizeText, which needs a
     * Context.
     */
    public String getVideoSizeString(Context context) {
        return StringUtil.getDownloadSizeText(context, getVideoSize());
    }

    public String getVideoTime() {
        return videoTime;
    }

    /**
     * Parses videoTime as seconds, possibly fractional, and rounds: "125.6" gives 126, which is 2
     * minutes 6 seconds, or "02:06". Minutes are not capped at 59, so 3725 gives "62:05". A null
     * or non-numeric value throws inside the try, and the default "00:00" is returned.
     */
    public String getVideoTimeLengthString() {
        String videoLength = "00:00";
        try {
            int length = (int) Math.round(Double.parseDouble(getVideoTime()));
            int second = length % 60;
            int minute = length / 60;
            // Locale.US keeps the digits ASCII whatever the device locale.
            videoLength = String.format(Locale.US, "%02d:%02d", minute, second);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return videoLength;
    }

	public boolean isFinishWatch() {
		return (getStatus() == STATUS_FINISH);
	}

	public void setPaperVideoId(int paperVideoId) {
		this.paperVideoId = paperVideoId;
	}

	/**
	 * Despite the parameter name, this sets newStatus, which getStatus and isFinishWatch read.
	 */
	public void setStatus(int finishFlag) {
		this.newStatus = finishFlag;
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

	@Override
	public int describeContents() {
		return 0;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// This write order is the layout the Parcel constructor expects, with the size as a long
		// and status and paper video id as ints.
		dest.writeString(videoCoverUrl);
        dest.writeString(videoId);
        dest.writeString(videoName);
        dest.writeString(videoPlayUrlFD);
        dest.writeString(videoPlayUrlLD);
        dest.writeString(videoPlayUrlOD);
        dest.writeLong(videoSize);
        dest.writeString(videoTime);
        dest.writeInt(newStatus);
        dest.writeInt(paperVideoId);
	}
	
}
