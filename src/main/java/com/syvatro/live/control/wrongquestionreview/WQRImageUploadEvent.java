/*
 * An immutable event that reports how the upload of one image is going in the wrong-question
 * review. It carries two position indexes, the local file path, the resulting url and an
 * UploadStatus; all are set in the constructor and exposed only through getters.
 */
package com.syvatro.live.control.wrongquestionreview;

import com.syvatro.live.control.wrongquestionreview.bean.WQRAnswerEntity;

/**
 * 错题回顾中图片上传状态的事件
 */
public class WQRImageUploadEvent {

    private int pageBigPosition;
    private int pageSmallPosition;
    private String filePath;
    private String url;
    private WQRAnswerEntity.UploadStatus uploadStatus;

    public WQRImageUploadEvent(int pageBigPosition,int pageSmallPosition, String filePath, String url,WQRAnswerEntity.UploadStatus uploadStatus) {
        this.pageBigPosition = pageBigPosition;
        this.pageSmallPosition = pageSmallPosition;
        this.filePath = filePath;
        this.url = url;
        this.uploadStatus = uploadStatus;
    }


    public String getFilePath() {
        return filePath;
    }

    public int getPageBigPosition() {
        return pageBigPosition;
    }

    public int getPageSmallPosition() {
        return pageSmallPosition;
    }

    public WQRAnswerEntity.UploadStatus getUploadStatus() {
        return uploadStatus;
    }


    public String getUrl() {
        return url;
    }
}
