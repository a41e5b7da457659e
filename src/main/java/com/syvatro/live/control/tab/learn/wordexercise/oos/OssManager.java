/*
 * Holds one process-wide Alibaba Cloud OSS client built from temporary STS credentials. initOOS
 * must run before getOSS, because the client field stays null until then. Each later initOOS call
 * swaps in a new client.
 */
package com.syvatro.live.control.tab.learn.wordexercise.oos;

import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.synolor.framework.BaseApplication;

public class OssManager {

    public static final String ENDPOINT = "https://oss-cn-shenzhen.aliyuncs.com";

    public OSS oss;

    public static OssManager getInstance(){
        return OssManager.SingletonHolder.getInstance();
    }

    public static class SingletonHolder {
        /**
         * The JVM creates this instance once, when the nested class is first initialised through
         * getInstance.
         */
        public static final OssManager instance = new OssManager();
        public static OssManager getInstance() {
            return SingletonHolder.instance;
        }
    }

    public OSS getOSS(){
        return oss;
    }

    /**
     * Builds a new client on every call, so refreshed tokens take effect only through another
     * call; references kept from an earlier call still point at the old client.
     */
    public void initOOS(String accessKeyId,String accessKeySecret,String securityToken){
        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(accessKeyId,accessKeySecret,securityToken);
        oss = new OSSClient(BaseApplication.getApplication(), ENDPOINT, credentialProvider);
    }
}
