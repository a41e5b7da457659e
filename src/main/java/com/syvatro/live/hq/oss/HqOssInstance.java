/*
 * Keeps one shared OSS client built from STS temporary credentials and rebuilds it only when the
 * endpoint or access key id changes. Callers pass the endpoint and credentials to
 * initOssIfNecessary and then read the client with getOSS, which returns null until an init has
 * completed. The single instance is created by the nested holder class the first time getInstance
 * runs.
 */
package com.syvatro.live.hq.oss;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.synolor.common.hq.network.bean.response.Credentials;
import com.synolor.framework.BaseApplication;

public class HqOssInstance {
    
    private String endpoint;
    private Credentials credentials;

    private OSS oss;

    public static HqOssInstance getInstance() {
        return HqOssInstanceHolder.instance;
    }

    public OSS getOSS(){
        return oss;
    }

    public void initOssIfNecessary(String endpoint, Credentials credentials) {
        // A changed secret or token under the same key id and endpoint takes the else branch and
        // returns, so the existing client keeps its old token; null credentials always enter here
        // and then throw.
        if (oss == null
                || this.endpoint == null || !this.endpoint.equals(endpoint)
                || this.credentials == null
                || credentials == null || credentials.getAccessKeyId() == null ||
                !credentials.getAccessKeyId().equals(this.credentials.getAccessKeyId())) {
            // Checked before they are stored, so incomplete credentials leave the stored ones
            // matching the client that is still in use.
            if (credentials == null || credentials.getAccessKeyId() == null || credentials.getAccessKeySecret() == null || credentials.getSecurityToken() == null) {
                throw new IllegalArgumentException("STS凭证信息不完整");
            }
            this.endpoint = endpoint;
            this.credentials = credentials;
        } else {
            return;
        }

        OSSStsTokenCredentialProvider stsTokenCredentialProvider = new OSSStsTokenCredentialProvider(credentials.getAccessKeyId(),
                credentials.getAccessKeySecret(), credentials.getSecurityToken());
        ClientConfiguration conf = new ClientConfiguration();
        // Timeouts are in milliseconds, so 15 * 1000 gives 15000 ms.
        conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
        conf.setSocketTimeout(15 * 1000); // socket超时15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数5个
        conf.setMaxErrorRetry(2); // 失败后最大重试次数2次
        // The client is built on the application context, so it is not bound to any Activity's
        // lifetime.
        oss = new OSSClient(BaseApplication.getApplication(), endpoint, stsTokenCredentialProvider, conf);
    }

    /**
     * The instance is created when this class is first loaded, which happens on the first
     * getInstance call.
     */
    private static class HqOssInstanceHolder {
        private static final HqOssInstance instance = new HqOssInstance();
    }

}
