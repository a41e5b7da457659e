/*
 * Mutable description of one item to upload: a data string, an opaque caller tag, and sandbox and
 * delete flags.
 */
package com.syvatro.live.hq.oss.v2;

public class HqOssUploadRequestInfo {
    private String data;
    private Object tag;
    private boolean inSandBox;
    private boolean delete;

    /**
     * Delete is not a constructor argument; it stays false unless setDelete is called.
     */
    public HqOssUploadRequestInfo(String data, boolean inSandBox, Object tag) {
        this.data = data;
        this.inSandBox = inSandBox;
        this.tag = tag;
    }

    public String getData() {
        return data;
    }

    public Object getTag() {
        return tag;
    }

    public boolean isDelete() {
        return delete;
    }

    public boolean isInSandBox() {
        return inSandBox;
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

    public void setTag(Object tag) {
        this.tag = tag;
    }
}
