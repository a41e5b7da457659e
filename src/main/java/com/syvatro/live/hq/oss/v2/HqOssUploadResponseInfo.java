/*
 * Mutable per-item upload state. It carries the request's data, tag and flags together with the
 * byte counts, storage id and URL, and it derives the upload's progress and outcome from those
 * fields.
 */
package com.syvatro.live.hq.oss.v2;

import android.text.TextUtils;

public class HqOssUploadResponseInfo {
    private Object tag;
    private long currentSize;
    private long totalSize;
    private String data;

    private boolean inSandBox;
    private boolean delete;
    private String storageId;
    private String url;

    public long getCurrentSize() {
        return currentSize;
    }

    public String getData() {
        return data;
    }

    public String getStorageId() {
        return storageId;
    }

    public Object getTag() {
        return tag;
    }

    public long getTotalSize() {
        return totalSize;
    }

    /**
     * Returns a fraction from 0 to 1, not a percent: 512 of 2048 bytes gives 0.25. A zero total
     * returns 0 instead of dividing, because float division by zero would give NaN or infinity.
     */
    public float getUploadProgress() {
        if (0 == totalSize) {
            return 0;
        }
        return (currentSize * 1.0f) / totalSize;
    }

    public String getUrl() {
        return url;
    }

    public boolean isDelete() {
        return delete;
    }

    public boolean isInSandBox() {
        return inSandBox;
    }

    /**
     * Success depends only on a non-empty URL; a set storageId with no URL still counts as not
     * uploaded.
     */
    public boolean isUploadSuccess() {
        return !TextUtils.isEmpty(url);
    }

    public void setCurrentSize(long currentSize) {
        this.currentSize = currentSize;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setDelete(boolean delete) {
        this.delete = delete;
    }

    public void setInSandBox(boolean inSandBox) {
        this.inSandBox = inSandBox;
    }

    public void setStorageId(String storageId) {
        this.storageId = storageId;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
