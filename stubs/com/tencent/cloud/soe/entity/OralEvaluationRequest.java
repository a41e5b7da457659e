package com.tencent.cloud.soe.entity;

import com.tencent.cloud.soe.audio.data.TAIPcmDataSource;

import java.util.Map;

/**
 * Stands in for the Tencent Cloud SOE SDK's evaluation request (the SDK is not served by a
 * registry): the audio source and the API parameters of one session.
 */
public class OralEvaluationRequest {

    private final TAIPcmDataSource dataSource;
    private final Map<String, Object> apiParams;

    private OralEvaluationRequest(Builder builder) {
        this.dataSource = builder.dataSource;
        this.apiParams = builder.apiParams;
    }

    public TAIPcmDataSource getDataSource() {
        return dataSource;
    }

    public Map<String, Object> getApiParams() {
        return apiParams;
    }

    public static class Builder {
        private TAIPcmDataSource dataSource;
        private Map<String, Object> apiParams;

        public Builder pcmAudioDataSource(TAIPcmDataSource dataSource) {
            this.dataSource = dataSource;
            return this;
        }

        public Builder setApiParams(Map<String, Object> apiParams) {
            this.apiParams = apiParams;
            return this;
        }

        public OralEvaluationRequest build() {
            return new OralEvaluationRequest(this);
        }
    }
}
