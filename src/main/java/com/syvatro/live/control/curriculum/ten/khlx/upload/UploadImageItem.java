package com.syvatro.live.control.curriculum.ten.khlx.upload;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 课后练习提交页的一张待上传图片
 *
 * Upload status: 0 waiting, 1 uploading, 2 failed, 3 uploaded. The tag is the key the upload
 * callbacks use to find the item; url is set once the file reached the server.
 */
public class UploadImageItem implements Parcelable {
    private String localPath;
    private boolean inSandBox;
    private String tag;
    private int uploadStatus;
    private float uploadProgress;
    private String url;

    public UploadImageItem() {
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    /**
     * True for a temporary (cropped) file, false for a picture picked from the album.
     */
    public void setInSandBox(boolean inSandBox) {
        this.inSandBox = inSandBox;
    }

    public boolean isInSandBox() {
        return inSandBox;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getUploadStatus() {
        return uploadStatus;
    }

    public void setUploadStatus(int uploadStatus) {
        this.uploadStatus = uploadStatus;
    }

    /**
     * The same value as getUploadStatus, under the name the image list reads.
     */
    public int getStatus() {
        return uploadStatus;
    }

    public void setUploadProgress(float uploadProgress) {
        this.uploadProgress = uploadProgress;
    }

    /**
     * Fraction uploaded, from 0 to 1.
     */
    public float getProgress() {
        return uploadProgress;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * The uploaded address, under the name the image list reads.
     */
    public String getImageUrl() {
        return url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Kept across a restart of the submit page (saved instance state); read back in the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.localPath);
        dest.writeByte((byte) (this.inSandBox ? 1 : 0));
        dest.writeString(this.tag);
        dest.writeInt(this.uploadStatus);
        dest.writeFloat(this.uploadProgress);
        dest.writeString(this.url);
    }

    protected UploadImageItem(Parcel in) {
        this.localPath = in.readString();
        this.inSandBox = in.readByte() != 0;
        this.tag = in.readString();
        this.uploadStatus = in.readInt();
        this.uploadProgress = in.readFloat();
        this.url = in.readString();
    }

    public static final Creator<UploadImageItem> CREATOR = new Creator<UploadImageItem>() {
        @Override
        public UploadImageItem createFromParcel(Parcel source) {
            return new UploadImageItem(source);
        }

        @Override
        public UploadImageItem[] newArray(int size) {
            return new UploadImageItem[size];
        }
    };
}
