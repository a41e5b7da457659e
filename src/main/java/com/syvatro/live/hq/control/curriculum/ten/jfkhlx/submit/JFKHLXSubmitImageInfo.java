package com.syvatro.live.hq.control.curriculum.ten.jfkhlx.submit;

/**
 * <p>
 * 课后练习提交页图片数据
 * </p>
 * One picked image of the submit page: the local file, its upload tag, status and progress, and
 * the address it got once uploaded.
 */
public class JFKHLXSubmitImageInfo {

    /**
     * 上传状态
     */
    public static final int UPLOAD_WAIT = 0;
    public static final int UPLOAD_ING = 1;
    public static final int UPLOAD_FAIL = 2;
    public static final int UPLOAD_SUCCESS = 3;

    private String data; // 本地图片路径
    private boolean inSandBox; // 是否已移动到沙盒
    private String tag; // 上传标签
    private int uploadStatus; // 上传状态(UPLOAD_WAIT,UPLOAD_ING,UPLOAD_FAIL,UPLOAD_SUCCESS)
    private float uploadProgress; // 上传进度, 0 到 1
    private String url; // 上传成功后的图片 URL

    public JFKHLXSubmitImageInfo() {
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    /**
     * The local file shown while the image waits or uploads.
     */
    public String getPath() {
        return data;
    }

    public boolean isInSandBox() {
        return inSandBox;
    }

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

    public int getStatus() {
        return uploadStatus;
    }

    public float getUploadProgress() {
        return uploadProgress;
    }

    public void setUploadProgress(float uploadProgress) {
        this.uploadProgress = uploadProgress;
    }

    public float getProgress() {
        return uploadProgress;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
