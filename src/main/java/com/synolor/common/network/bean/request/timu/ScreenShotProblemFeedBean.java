/*
 * Feedback sent with a screenshot: a problem type and tab as ints, a description, the screenshot
 * address, and the phone model and system version. Each value comes from a setter; the ints read 0
 * and the strings null when never set.
 */
package com.synolor.common.network.bean.request.timu;

import com.synolor.framework.network.bean.IGsonBean;

/**
 * 截屏反馈：问题类型、所在页签、描述、截图与设备信息
 */
public class ScreenShotProblemFeedBean implements IGsonBean {
    private int problemType;
    private int tab;
    private String problemDescription;
    private String screenshotUrl;
    private String phoneModel;
    private String phoneSystemVersion;

    public int getProblemType() {
        return problemType;
    }

    public void setProblemType(int problemType) {
        this.problemType = problemType;
    }

    public int getTab() {
        return tab;
    }

    public void setTab(int tab) {
        this.tab = tab;
    }

    public String getProblemDescription() {
        return problemDescription;
    }

    public void setProblemDescription(String problemDescription) {
        this.problemDescription = problemDescription;
    }

    public String getScreenshotUrl() {
        return screenshotUrl;
    }

    /**
     * The screenshot travels only as this address string; the bean holds no image data.
     */
    public void setScreenshotUrl(String screenshotUrl) {
        this.screenshotUrl = screenshotUrl;
    }

    public String getPhoneModel() {
        return phoneModel;
    }

    /**
     * Model and system version are free strings; nothing here formats or checks them.
     */
    public void setPhoneModel(String phoneModel) {
        this.phoneModel = phoneModel;
    }

    public String getPhoneSystemVersion() {
        return phoneSystemVersion;
    }

    public void setPhoneSystemVersion(String phoneSystemVersion) {
        this.phoneSystemVersion = phoneSystemVersion;
    }
}
