package com.synolor.common.util;

/**
 * 获取 gf token 的回调
 */
public interface GfTokenCallBack {

    void onSuccess(String gfToken);

    void onFailed(String errMsg);
}
