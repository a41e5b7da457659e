package com.tencent.cloud.soe.listener;

import com.tencent.cloud.soe.entity.ClientException;
import com.tencent.cloud.soe.entity.OralEvaluationRequest;
import com.tencent.cloud.soe.entity.ServerException;

/**
 * Stands in for the Tencent Cloud SOE SDK's result callback (the SDK is not served by a registry).
 */
public interface TAIListener {

    void onMessage(String message);

    /** The evaluation ended with an error; response is a JSON object with "code" and "message". */
    void onError(OralEvaluationRequest request, ClientException clientException, ServerException serverException, String response);

    void onVolumeDb(float volumeDb);

    /** The evaluation ended with a result JSON. */
    void onFinish(String result);

    void onVad();
}
