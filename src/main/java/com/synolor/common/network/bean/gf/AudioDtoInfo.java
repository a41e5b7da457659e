/*
 * Plain Gson bean describing one uploaded recording; each field is filled through its setter and
 * read back through its getter, with no checks or derived values. It is Serializable as well, so
 * one instance can be stored or passed between components as a single object.
 */
package com.synolor.common.network.bean.gf;

import com.synolor.framework.network.bean.IGsonBean;

import java.io.Serializable;

/**
 * 上传到 OSS 的录音文件信息
 */
public class AudioDtoInfo implements IGsonBean, Serializable {
    /**
     * Stored and returned as given; no value is checked here.
     */
    private String channel;
    private String type;
    /**
     * OSS 对象名
     */
    private String fileName;
    /**
     * 本地文件名
     */
    private String original;
    /**
     * 文件大小（字节）
     */
    private long fileSize;
    private String control;

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getOriginal() {
        return original;
    }

    public void setOriginal(String original) {
        this.original = original;
    }

    /**
     * A primitive long that defaults to 0 when unset or absent from the JSON, so a size of 0
     * cannot be told apart from a missing one.
     */
    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public String getControl() {
        return control;
    }

    public void setControl(String control) {
        this.control = control;
    }
}
