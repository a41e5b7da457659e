/*
 * Holds one OSS client for the whole process, built lazily by initClient and read through
 * getOssClient. The client is null until initClient runs, so an upload must initialize it before
 * any put. It is rebuilt only when the endpoint changes.
 */
package com.synolor.common.oss;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.synolor.framework.BaseApplication;

public class OssClientManager {

    public static OssClientManager getInstance() {
        return InstanceHolder.instance;
    }

    private static class InstanceHolder {
        private static final OssClientManager instance = new OssClientManager();
    }

    private OSS ossClient;
    private String endpoint;

    public OSS getOssClient() {
        return ossClient;
    }

    /**
     * With an existing client and the same endpoint this returns early. A new endpoint replaces
     * the client, which gets credentials from StsCredentialProvider and 15-second timeouts.
     */
    public void initClient(String endpoint) {
        if (ossClient != null && this.endpoint.equals(endpoint)) {
            return;
        }

        this.endpoint = endpoint;
        StsCredentialProvider credentialProvider = new StsCredentialProvider(this);

        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000);
        conf.setSocketTimeout(15 * 1000);
        conf.setMaxConcurrentRequest(5);
        conf.setMaxErrorRetry(2);

        ossClient = new OSSClient(BaseApplication.getApplication(), endpoint, credentialProvider, conf);
    }
}
