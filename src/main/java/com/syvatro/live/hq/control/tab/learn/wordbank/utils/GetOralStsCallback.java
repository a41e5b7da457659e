/*
 * Callback for fetching temporary STS credentials from the server: onSuccess receives the
 * credential bean and onFailed a message.
 */
package com.syvatro.live.hq.control.tab.learn.wordbank.utils;

import com.synolor.common.hq.network.bean.StsCredentialBean;

/**
 * 从服务端获取临时秘钥的结果回调
 */
public interface GetOralStsCallback {

    void onSuccess(StsCredentialBean bean);

    void onFailed(String msg);
}
