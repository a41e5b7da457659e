/*
 * Display state shared by Activity and Fragment pages. The fields are public and also have
 * accessors, and both paths change the same state. The page name has no setter, so only a direct
 * write to the field changes it after construction.
 */
package com.xiao.tracking.core.entity.view;

/**
 * 页面（Activity或Fragment）的显示状态：页面全名、来源页面、本次显示的开始时间及是否可见
 */
public class PageStateEntity {

    public String mPageName;
    /**
     * Can be updated through its setter after construction, unlike the page name.
     */
    public String mFromPageName;
    /**
     * 0表示没有记录到显示
     */
    public long mStartTime;
    public boolean visible;

    public PageStateEntity(String pageName, String fromPageName, long startTime, boolean visible) {
        this.mPageName = pageName;
        this.mFromPageName = fromPageName;
        this.mStartTime = startTime;
        this.visible = visible;
    }

    public String getmPageName() {
        return mPageName;
    }

    public String getmFromPageName() {
        return mFromPageName;
    }

    public void setmFromPageName(String fromPageName) {
        this.mFromPageName = fromPageName;
    }

    public long getmStartTime() {
        return mStartTime;
    }

    public void setmStartTime(long startTime) {
        this.mStartTime = startTime;
    }

    public boolean isVisible() {
        return visible;
    }

    /**
     * Changing visibility does not reset the start time. Callers must update the start time
     * themselves when a new display begins.
     */
    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
