/*
 * Holds the result for one item, which OssHelper fills in: it copies the source data, tag and
 * sandbox flag at construction, updates sizes during progress, and sets the storage id and URL on
 * success.
 */
package com.synolor.common.oss.v2;

import android.text.TextUtils;

/**
 * Description：oss的相应数据
 */
public class OssUploadResponseInfo {
    public String storageId;
    public String url;
    public String data;
    public Object tag;//可以存储需要携带的数据
    public long currentSize;
    public long totalSize;
    public boolean delete;
    public boolean inSandBox;//是不是APP沙盒内的文件

    public String getStorageId() {
        return storageId;
    }

    public void setStorageId(String storageId) {
        this.storageId = storageId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public long getCurrentSize() {
        return currentSize;
    }

    public void setCurrentSize(long currentSize) {
        this.currentSize = currentSize;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    /**
     * Returns the uploaded fraction from 0 to 1, or 0 before any size is known; for example, 512
     * of 2048 bytes gives 0.25.
     */
    public float getUploadProgress() {
        if (0 == totalSize) {
            return 0;
        }
        float rate = currentSize * 1.0f / totalSize;
        return rate;
    }

    public boolean isDelete() {
        return delete;
    }

    public void setDelete(boolean delete) {
        this.delete = delete;
    }

    public boolean isInSandBox() {
        return inSandBox;
    }

    public void setInSandBox(boolean inSandBox) {
        this.inSandBox = inSandBox;
    }

    /**
     * Success is judged only by a non-empty URL, which OssHelper sets after the upload completes.
     */
    public boolean isUploadSuccess() {
        return !TextUtils.isEmpty(url);
    }
}
