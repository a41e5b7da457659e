/*
 * Settings for one offline web package: whether to use it at all, where to fetch it, how to verify
 * the download and the unpacked result, and which addresses to serve from it. The values are plain
 * fields filled from a reply, and no check or download logic lives here.
 */
package com.synolor.common.network.bean.response.localh5;

import com.synolor.framework.network.bean.IGsonBean;

/**
 * 一类本地 H5 包的配置：版本、是否走线上、离线包地址与校验值、解压后的文件数，以及走本地包的地址规则
 */
public class LocalH5Config implements IGsonBean {
    /**
     * An int, so a reply without it gives 0.
     */
    private int versionCode;
    /**
     * 为 true 时不用离线包，直接打开线上地址
     */
    private boolean online;
    private String offlinePackageUrl;
    /**
     * Checksum text paired with offlinePackageUrl. It is stored as given, so its letter case is
     * whatever the reply sends.
     */
    private String offlinePackageMd5;
    /**
     * 离线包解压后应有的非空文件数
     */
    private int unZipFileNum;
    /**
     * 线上 H5 的域名
     */
    private String h5Host;
    /**
     * 需要替换成本地地址的路径规则
     */
    private String[] regexArray;
    /**
     * Rule list kept apart from regexArray. Either array may be null when the reply lacks it, so
     * check before looping.
     */
    private String[] h5RegexArray;

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public String getOfflinePackageUrl() {
        return offlinePackageUrl;
    }

    public void setOfflinePackageUrl(String offlinePackageUrl) {
        this.offlinePackageUrl = offlinePackageUrl;
    }

    public String getOfflinePackageMd5() {
        return offlinePackageMd5;
    }

    public void setOfflinePackageMd5(String offlinePackageMd5) {
        this.offlinePackageMd5 = offlinePackageMd5;
    }

    public int getUnZipFileNum() {
        return unZipFileNum;
    }

    public void setUnZipFileNum(int unZipFileNum) {
        this.unZipFileNum = unZipFileNum;
    }

    public String getH5Host() {
        return h5Host;
    }

    public void setH5Host(String h5Host) {
        this.h5Host = h5Host;
    }

    /**
     * Returns the stored array itself, so a caller changing an element changes this config too.
     */
    public String[] getRegexArray() {
        return regexArray;
    }

    public void setRegexArray(String[] regexArray) {
        this.regexArray = regexArray;
    }

    public String[] getH5RegexArray() {
        return h5RegexArray;
    }

    public void setH5RegexArray(String[] h5RegexArray) {
        this.h5RegexArray = h5RegexArray;
    }
}
