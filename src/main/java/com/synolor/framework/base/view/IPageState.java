/*
 * Declares the page states a screen can be in and the calls that switch between them. PageState
 * restricts getState to the five constants at compile time.
 */
package com.synolor.framework.base.view;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 页面状态: 成功、加载中、空数据、错误
 */
public interface IPageState {

    int STATE_SUCCESS = 0;
    int STATE_LOADING = 1;
    int STATE_EMPTY = 2;
    int STATE_ERROR = 3;
    /** 带错误信息的错误 */
    int STATE_ERROR_MSG = 4;

    /**
     * Source retention only: lint checks these values, but nothing enforces them at run time.
     */
    @IntDef({STATE_SUCCESS, STATE_LOADING, STATE_EMPTY, STATE_ERROR, STATE_ERROR_MSG})
    @Retention(RetentionPolicy.SOURCE)
    @interface PageState {
    }

    /**
     * 当前页面状态
     */
    @PageState
    int getState();

    /**
     * 显示加载中页面
     */
    void showLoadingView();

    /**
     * 显示加载成功的内容
     */
    void showSuccessView();

    /**
     * 显示空数据页面
     */
    void showEmptyView();

    /**
     * 显示错误页面
     *
     * @param errorCode {@link #STATE_ERROR}对应2，{@link #STATE_ERROR_MSG}对应4
     * @param reason    错误信息，可为null
     */
    void showErrorView(int errorCode, String reason);
}
