package com.synolor.common.widget.pulltorefresh;

import android.view.ViewGroup;

/**
 * 下拉刷新头部视图接口
 */
public interface IXListViewHeader {

    int getState();

    void setState(int state);

    /**
     * 设置头部可见高度
     */
    void setVisiableHeight(int height);

    int getVisiableHeight();

    void setBackgroundColor(int color);

    /**
     * 获取头部内容
     */
    ViewGroup getContentLayout();

    /***
     * limit height,
     * -1:would not limit the max height
     *  > 0 : would limit the max height to the limit value
     */
    void setMaxHeight(int maxHeight);

    int getMaxHeight();
}
