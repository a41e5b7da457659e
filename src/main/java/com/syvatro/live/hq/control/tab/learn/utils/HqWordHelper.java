/*
 * Supplies oral-evaluation STS credentials through a callback. A cached credential from
 * HqWordkUtils is returned immediately if it has not expired. Otherwise the credential is
 * requested from the server with the login token, and a non-null result is cached before it is
 * passed on. Failures report only a message string.
 */
package com.syvatro.live.hq.control.tab.learn.utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.synolor.common.biz.user.AccountManager;
import com.synolor.common.hq.network.bean.StsCredentialBean;
import com.synolor.common.hq.network.retrofit.KRetrofitHq;
import com.synolor.common.network.retrofit.api.BaseNewSubscriber;
import com.synolor.framework.BaseApplication;
import com.syvatro.live.hq.control.tab.learn.wordbank.utils.GetOralStsCallback;

public class HqWordHelper {
    public static HqWordHelper getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Holder idiom: the instance is created on the first getInstance call, with thread safety
     * given by class initialization.
     */
    private static class InstanceHolder{
        private static final HqWordHelper instance = new HqWordHelper();
    }

    public void getStsCredentialBean(final GetOralStsCallback callback) {
        StsCredentialBean stsCredentialBean = HqWordkUtils.getOralEvaluationSTS(BaseApplication.getApplication());
        // On a cache hit, onSuccess is called synchronously before this method returns, and no
        // request is made.
        if(stsCredentialBean != null){
            callback.onSuccess(stsCredentialBean);
            return;
        }
        KRetrofitHq.subscriberNew(KRetrofitHq.getInstance().getHqXiaoHttpsService().getOralEvaluationApi().getOralEvaluationStsCredential(AccountManager.getInstance().getLoginToken()), new BaseNewSubscriber<StsCredentialBean>() {
            @Override
            public void onNewFailed(int i, @NonNull String s, @Nullable StsCredentialBean stsCredentialBean, boolean b) {
                // Only the message string is forwarded; the error code and flag are dropped.
                callback.onFailed(s);
            }

            @Override
            public void onNewSuccess(@Nullable StsCredentialBean stsCredentialBean) {
                // A successful response with no body is reported as a failure and is not cached.
                if(stsCredentialBean != null) {
                    HqWordkUtils.setOralEvaluationSTS(BaseApplication.getApplication(), stsCredentialBean);
                    callback.onSuccess(stsCredentialBean);
                } else {
                    callback.onFailed("Empty STS response");
                }
            }
        });
    }
}
