package com.synolor.framework.contract;

import android.os.Bundle;

/**
 * view层初始化
 */
public interface ViewInitializer{
    /**
     * 初始化数据
     * @param savedInstanceState 上次存储状态
     */
    void initData(Bundle savedInstanceState);
    /**
     * view初始化
     */
    void initializeViews();

    /**
     * 设置view监听器
     */
    void setViewListeners();
}
