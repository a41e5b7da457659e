/*
 * Collects session settings through a chained builder and copies them into a config whose fields
 * never change after build; only the data source and the API parameter map can be read back.
 */
package com.tencent.cloud.soe.entity;

import com.tencent.cloud.soe.audio.data.TAIPcmDataSource;

import java.util.Map;

/**
 * Stands in for the Tencent Cloud SOE SDK's session configuration (the SDK is not served by a
 * registry): credentials, API parameters, VAD settings and the audio source.
 */
public class TAIConfig {

    private final int appId;
    private final String secretId;
    private final String secretKey;
    private final String token;
    private final Map<String, Object> apiParams;
    private final boolean vadEnabled;
    private final long vadInterval;
    private final int vadDBThreshold;
    private final boolean stopOnVadDetected;
    private final TAIPcmDataSource dataSource;

    private TAIConfig(Builder builder) {
        appId = builder.appId;
        secretId = builder.secretId;
        secretKey = builder.secretKey;
        token = builder.token;
        apiParams = builder.apiParams;
        vadEnabled = builder.vadEnabled;
        vadInterval = builder.vadInterval;
        vadDBThreshold = builder.vadDBThreshold;
        stopOnVadDetected = builder.stopOnVadDetected;
        dataSource = builder.dataSource;
    }

    public TAIPcmDataSource getDataSource() {
        return dataSource;
    }

    public Map<String, Object> getApiParams() {
        return apiParams;
    }

    public static class Builder {
        private int appId;
        private String secretId;
        private String secretKey;
        private String token;
        private Map<String, Object> apiParams;
        private boolean vadEnabled;
        private long vadInterval;
        private int vadDBThreshold;
        private boolean stopOnVadDetected;
        private TAIPcmDataSource dataSource;

        public Builder appID(int appId) {
            this.appId = appId;
            return this;
        }

        public Builder secretID(String secretId) {
            this.secretId = secretId;
            return this;
        }

        public Builder secretKey(String secretKey) {
            this.secretKey = secretKey;
            return this;
        }

        public Builder token(String token) {
            this.token = token;
            return this;
        }

        public Builder apiParams(Map<String, Object> apiParams) {
            this.apiParams = apiParams;
            return this;
        }

        public Builder enableVAD(boolean vadEnabled) {
            this.vadEnabled = vadEnabled;
            return this;
        }

        public Builder vadInterval(long vadInterval) {
            this.vadInterval = vadInterval;
            return this;
        }

        public Builder vadDBThreshold(int vadDBThreshold) {
            this.vadDBThreshold = vadDBThreshold;
            return this;
        }

        public Builder stopOnVadDetected(boolean stopOnVadDetected) {
            this.stopOnVadDetected = stopOnVadDetected;
            return this;
        }

        public Builder dataSource(TAIPcmDataSource dataSource) {
            this.dataSource = dataSource;
            return this;
        }

        public TAIConfig build() {
            return new TAIConfig(this);
        }
    }
}
