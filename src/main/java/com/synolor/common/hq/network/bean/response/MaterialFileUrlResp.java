/*
 * Receives file details as plain strings: the original file name, decode status, MIME type, size,
 * a URL and three vod fields. Nothing is parsed or checked here, so numeric-looking values such as
 * fileSize and decodeStatus stay text and may be null.
 */
package com.synolor.common.hq.network.bean.response;

import com.synolor.framework.network.bean.IGsonBean;

public class MaterialFileUrlResp implements IGsonBean {

    /**
     * original : Screenshot_20230621-142703.jpg
     * decodeStatus : 1
     * type : image/jpeg
     * fileSize : 67730
     * vodFileId : 3084431586598784687
     */

    private String original;
    private String decodeStatus;
    private String type;
    /**
     * fileSize is text, so a caller that needs a number must parse it; for example,
     * Long.parseLong("67730") gives 67730. The caller must also handle null, and a non-numeric
     * value, which throws NumberFormatException.
     */
    private String fileSize;
    private String url;
    private String vodFileId;
    private String vodFileToken;
    private String vodSdkId;

    public String getDecodeStatus() {
        return decodeStatus;
    }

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

    @Override
    public String toString() {
        // Prints only original, decodeStatus, type, fileSize and url. vodFileId, vodFileToken and
        // vodSdkId do not appear in this output.
        return "MaterialFileUrlResp{" +
                "original='" + original + '\'' +
                ", decodeStatus='" + decodeStatus + '\'' +
                ", type='" + type + '\'' +
                ", fileSize='" + fileSize + '\'' +
                ", url='" + url + '\'' +
                '}';
    }
}
