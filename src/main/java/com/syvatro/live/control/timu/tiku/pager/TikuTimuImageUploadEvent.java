/*
 * Carries the result of one image upload for a question page: the page's big and small position,
 * the local file path, the returned url and the upload status. All values are fixed by the
 * constructor and only read through getters.
 */
package com.syvatro.live.control.timu.tiku.pager;

import com.syvatro.live.control.timu.tiku.pager.doing.TimuTikuAnswerEntity;

public class TikuTimuImageUploadEvent {
    private String filePath;
    private String url;
    private int pageBigPosition;
    private int pageSmallPosition;
    /**
     * Package-private and without a setter, so only code in this package could change it after
     * construction.
     */
    TimuTikuAnswerEntity.UploadStatus uploadStatus;

    public TikuTimuImageUploadEvent( int pageBigPosition,int pageSmallPosition, String filePath,String url, TimuTikuAnswerEntity.UploadStatus uploadStatus) {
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

    public TimuTikuAnswerEntity.UploadStatus getUploadStatus() {
        return uploadStatus;
    }

    public String getUrl() {
        return url;
    }
}
