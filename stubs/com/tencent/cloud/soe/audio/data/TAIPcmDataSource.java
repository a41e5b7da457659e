package com.tencent.cloud.soe.audio.data;

import com.tencent.cloud.soe.entity.ClientException;

/**
 * Stands in for the Tencent Cloud SOE (oral evaluation) SDK's PCM source contract; the SDK is not
 * served by a registry. A source delivers 16-bit PCM samples to the evaluation client.
 */
public interface TAIPcmDataSource {

    /** Opens the source; throws when the recorder can't be set up or started. */
    void start() throws ClientException;

    /** Closes the source. */
    void stop();

    /** Reads up to size samples into pcmData; returns how many were read, or a negative value when nothing can be read. */
    int read(short[] pcmData, int size);

    /** Whether the samples read are also handed to OralEvaluationStateListener.onAudioData. */
    boolean isCallbackAudioData();
}
