package com.tencent.cloud.soe.listener;

import com.tencent.cloud.soe.entity.OralEvaluationRequest;

/**
 * Stands in for the Tencent Cloud SOE SDK's recording state callback (the SDK is not served by a
 * registry).
 */
public interface OralEvaluationStateListener {

    void onStartRecord(OralEvaluationRequest request);

    void onStopRecord(OralEvaluationRequest request);

    void onAudioData(short[] audioData, int readBufferLength);
}
