package com.syvatro.live.control.curriculum.ten.khlx.upload;

/**
 * 课后练习提交页的一张待上传图片
 *
 * Upload status: 0 waiting, 1 uploading, 2 failed, 3 uploaded. The tag is the key the upload
 * callbacks use to find the item; url is set once the file reached the server.
 */
public class UploadImageItem {
    private String localPath;
    private boolean inSandBox;
    private String tag;
    private int uploadStatus;
    private float uploadProgress;
    private String url;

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
}
