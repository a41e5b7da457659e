/*
 * Supplies temporary STS credentials to the OSS client by fetching them from the app's storage API
 * each time the SDK asks for them.
 */
package com.synolor.common.oss;

import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.synolor.common.network.ApiClient;
import com.synolor.common.network.bean.reponse.storage.homework.StsToken;

import retrofit2.Call;

import java.io.IOException;

class StsCredentialProvider extends OSSFederationCredentialProvider {
    final OssClientManager clientManager;

    StsCredentialProvider(OssClientManager clientManager) {
        this.clientManager = clientManager;
    }
    
    @Override
    public OSSFederationToken getFederationToken() {
        // The call runs synchronously through execute, so it blocks the calling thread. A missing
        // body or an IOException yields null instead of a token.
        Call<StsToken> tokenCall = ApiClient.getInstance().getApiService().storageApi().fetchStsToken();
        try {
            StsToken token = tokenCall.execute().body();
            if (token == null) {
                return null;
            }
            return new OSSFederationToken(token.getAccessKeyId(), token.getAccessKeySecret(),
                    token.getSecurityToken(), token.getExpiration());
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
}
