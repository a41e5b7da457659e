/*
 * Builds a fresh Retrofit and TimuApi proxy for a caller-chosen base URL on every call, with no
 * caching; synchronized keeps one call's URL setting and build together on the shared builder.
 */
package com.synolor.common.api.client;

import com.synolor.common.network.subscriber.timu.TimuApi;
import com.synolor.framework.network.RetrofitBuilder;

public class TimuApiProvider {
    private RetrofitBuilder client;

    public TimuApiProvider(RetrofitBuilder provider) {
        client = provider;
    }

    public synchronized TimuApi timuApi(String baseUrl) {
        client.setBaseUrl(baseUrl);
        return client
        .build()
        .create(TimuApi.class);
    }
}
