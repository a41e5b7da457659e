/*
 * Holds one item to upload: the path, URI or JSON text, whether it already lives in the app
 * sandbox, and a caller tag; OssHelper sets the delete flag to skip the item.
 */
package com.synolor.common.oss.v2;

/**
 * Description：oss的请求数据
 */
public class OssUploadRequestInfo {
    public String data;
    public boolean inSandBox;//是不是APP沙盒内的文件
    public Object tag;//可以存储需要携带的数据
    /**
     * Set through OssHelper.deleteByTag; a deleted request is skipped rather than removed, which
     * keeps indexes aligned with the key and response lists.
     */
    public boolean delete;

    public OssUploadRequestInfo(String data, boolean inSandBox, Object tag) {
        this.data = data;
        this.inSandBox = inSandBox;
        this.tag = tag;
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
}
