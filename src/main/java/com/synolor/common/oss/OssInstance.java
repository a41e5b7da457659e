/*
 * Keeps one shared storage client for the process and rebuilds it only when the host changes. The
 * client gets temporary credentials by calling the server's STS token endpoint whenever the
 * storage SDK asks for them.
 */
package com.synolor.common.oss;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.synolor.common.network.bean.reponse.storage.homework.StsToken;
import com.synolor.common.network.retrofit.KRetrofit;
import com.synolor.framework.BaseApplication;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Response;

public class OssInstance {
    private String endpoint;
    private OSS ossClient;

    /**
     * The holder class delays creating the instance until getInstance() is first called, and the
     * JVM's class initialisation makes that creation thread-safe.
     */
    private static class SingletonHolder {
        private static final OssInstance INSTANCE = new OssInstance();
    }

    public static OssInstance getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Null until initOssIfNecessary has run once.
     */
    public OSS getOSS() {
        return ossClient;
    }

    public void initOssIfNecessary(String host) {
        // Reuses the existing client when the host is unchanged. A different host replaces the
        // client entirely.
        if (ossClient != null && endpoint.equals(host)) {
            return;
        }
        endpoint = host;

        // 通过服务端下发的STS临时凭证授权
        OSSFederationCredentialProvider credentialProvider = new OSSFederationCredentialProvider() {
            @Override
            public OSSFederationToken getFederationToken() {

                Call<StsToken> stsTokenCall = KRetrofit.getInstance().getXiaoHttpService().getOssApi().getStsToken();

                StsToken stsToken;
                try {
                    // This is a blocking call, which relies on the SDK invoking the provider off
                    // the main thread. A null body or an IOException returns null, so no
                    // credentials are supplied.
                    Response<StsToken> response = stsTokenCall.execute();
                    stsToken = response.body();
                    if (stsToken == null) {
                        return null;
                    }
                    return new OSSFederationToken(stsToken.getAccessKeyId(), stsToken.getAccessKeySecret(),
                            stsToken.getSecurityToken(), stsToken.getExpiration());
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return null;
            }
        };

        ClientConfiguration conf = new ClientConfiguration();
        // 15-second connect and socket timeouts, at most 5 parallel requests, and 2 retries after
        // a failure.
        conf.setConnectionTimeout(15 * 1000); // 连接超时
        conf.setSocketTimeout(15 * 1000); // socket超时
        conf.setMaxConcurrentRequest(5); // 最大并发请求数
        conf.setMaxErrorRetry(2); // 失败后最大重试次数

        ossClient = new OSSClient(BaseApplication.getApplication(), host, credentialProvider, conf);
    }
}
