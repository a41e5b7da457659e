/*
 * Describes where a material file can be fetched: original and current addresses, type, size,
 * decoding status, and the vod identifiers needed to play a decoded video. Accessors read and
 * write fields as they are, and nothing here derives one field from another.
 */
package com.synolor.common.network.bean.response.gf;

import com.synolor.framework.network.bean.IGsonBean;

public class MaterialFileUrlResp implements IGsonBean {

    /**
     * 原始url
     */
    private String original;

    /**
     * 编码状态 0等待解码 1完成（如果 vodFileId有值这个也就有值）2日志服文件上传失败 3日志服文件编解码失败 4编解码后的文件上传失败 5日志服解码文件超时
     */
    private String decodeStatus;
    /**
     * 文件类型
     */
    private String type;

    /**
     * 文件地址
     */
    private String url;


    /**
     * 文件大小(字节)
     */
    private String fileSize;

    /**
     * vod视频的文件id（表示日志服解码文件完成可以播放视频）
     */
    private String vodFileId;

    /**
     * vod视频的文件token（表示日志服解码文件完成可以播放视频）
     */
    private String vodFileToken;

    /**
     * vod的sdkId
     */
    private String vodSdkId;

    public String getDecodeStatus() {
        return decodeStatus;
    }

    /**
     * The size is a string of bytes, so callers must parse it, for example "2048" to 2048, and
     * handle null.
     */
    public String getFileSize() {
        return fileSize;
    }

    public String getOriginal() {
        return original;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Null until set; check it together with vodFileToken and vodSdkId before treating the video
     * as playable.
     */
    public String getVodFileId() {
        return vodFileId;
    }

    public String getVodFileToken() {
        return vodFileToken;
    }

    public String getVodSdkId() {
        return vodSdkId;
    }

    public void setDecodeStatus(String decodeStatus) {
        this.decodeStatus = decodeStatus;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public void setOriginal(String original) {
        this.original = original;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVodFileId(String vodFileId) {
        this.vodFileId = vodFileId;
    }

    public void setVodFileToken(String vodFileToken) {
        this.vodFileToken = vodFileToken;
    }

    public void setVodSdkId(String vodSdkId) {
        this.vodSdkId = vodSdkId;
    }

    /**
     * Prints five fields and leaves out vodFileId, vodFileToken and vodSdkId, so log lines built
     * from it show the decode state but not the vod identifiers.
     */
    @Override
    public String toString() {
        return "MaterialFileUrlResp{" +
                "original='" + original + '\'' +
                ", decodeStatus='" + decodeStatus + '\'' +
                ", type='" + type + '\'' +
                ", fileSize='" + fileSize + '\'' +
                ", url='" + url + '\'' +
                '}';
    }
}
