/*
 * Display state for an Activity, adding the hash code of its visible Fragment to the shared page
 * state.
 */
package com.xiao.tracking.core.entity.view;

/**
 * Activity的显示状态，另记录当前可见的Fragment（hashCode，-1表示没有）
 */
public class ActivityStateEntity extends PageStateEntity {

    /**
     * The field initializer sets this to -1, meaning no Fragment, because the constructor does not
     * take it.
     */
    public int mCurrentFragmentHasCode = -1;

    public ActivityStateEntity(String pageName, String fromPageName, long startTime, boolean visible) {
        super(pageName, fromPageName, startTime, visible);
    }

    public int getmCurrentFragmentHasCode() {
        return mCurrentFragmentHasCode;
    }

    public void setmCurrentFragmentHasCode(int currentFragmentHasCode) {
        this.mCurrentFragmentHasCode = currentFragmentHasCode;
    }
}
