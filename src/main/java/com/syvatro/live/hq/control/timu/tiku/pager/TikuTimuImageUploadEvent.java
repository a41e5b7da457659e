/*
 * Immutable record of one image upload outcome, posted on RxBus with the question and sub-question
 * positions, the local file path, the remote URL and the upload status.
 */
package com.syvatro.live.hq.control.timu.tiku.pager;

import com.syvatro.live.hq.control.timu.tiku.pager.doing.TimuTikuAnswerEntity;

public class TikuTimuImageUploadEvent {

    private String filePath;
    private String url;
    private int bigPosition;
    private int smallPosition;
    private TimuTikuAnswerEntity.UploadStatus uploadStatus;

    public TikuTimuImageUploadEvent(int bigPosition, int smallPosition, String filePath, String url, TimuTikuAnswerEntity.UploadStatus uploadStatus) {
        this.bigPosition = bigPosition;
        this.smallPosition = smallPosition;
        this.filePath = filePath;
        this.url = url;
        this.uploadStatus = uploadStatus;
    }

    public String getFilePath() {
        return filePath;
    }

    public int getPageBigPosition() {
        return bigPosition;
    }

    public int getPageSmallPosition() {
        return smallPosition;
    }

    public TimuTikuAnswerEntity.UploadStatus getUploadStatus() {
        return uploadStatus;
    }

    /**
     * Null for FAILED events, since OssUploadCallback passes no URL on failure.
     */
    public String getUrl() {
        return url;
    }


}
