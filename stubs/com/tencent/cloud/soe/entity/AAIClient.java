package com.tencent.cloud.soe.entity;

import com.tencent.cloud.soe.audio.data.TAIPcmDataSource;
import com.tencent.cloud.soe.listener.OralEvaluationStateListener;
import com.tencent.cloud.soe.listener.TAIListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stands in for the Tencent Cloud SOE SDK's evaluation client (the SDK is not served by a
 * registry). It runs the recording side of a session for real: it starts the request's data
 * source, reads it on a worker thread, reports onStartRecord, the volume and (when the source asks
 * for it) the samples, and closes the source on stop. There is no scoring service behind it, so a
 * stopped session ends with onError(NO_EVALUATION_SERVICE) and never with onFinish; the error
 * comes before onStopRecord, as the callers read it there. A cancelled session reports only
 * onStopRecord.
 */
public class AAIClient {

    private static final int READ_SIZE = 1024;

    private final TAIConfig config;
    private volatile Session session;

    public AAIClient(TAIConfig config) {
        this.config = config;
    }

    public void startOralEvaluation(OralEvaluationRequest request, TAIListener listener,
                                    OralEvaluationStateListener stateListener, TAIConfig taiConfig) {
        if (session != null) {
            reportError(request, listener, new ClientException(ClientExceptionType.AUDIO_RECORD_MULTIPLE_START));
            return;
        }
        TAIPcmDataSource source = request.getDataSource() != null ? request.getDataSource()
                : (taiConfig != null ? taiConfig : config).getDataSource();
        Session current = new Session(request, source, listener, stateListener);
        session = current;
        new Thread(current, "soe-record").start();
    }

    public void stopOralEvaluation() {
        Session current = session;
        if (current != null) {
            current.stopped = true;
        }
    }

    public boolean cancelOralEvaluation() {
        Session current = session;
        if (current == null) {
            return false;
        }
        current.cancelled = true;
        current.stopped = true;
        return true;
    }

    public void release() {
        cancelOralEvaluation();
    }

    private static void reportError(OralEvaluationRequest request, TAIListener listener, ClientException error) {
        if (listener == null) {
            return;
        }
        String response;
        try {
            response = new JSONObject().put("code", error.getCode()).put("message", error.getMessage()).toString();
        } catch (JSONException e) {
            response = null;
        }
        listener.onError(request, error, null, response);
    }

    private final class Session implements Runnable {
        final OralEvaluationRequest request;
        final TAIPcmDataSource source;
        final TAIListener listener;
        final OralEvaluationStateListener stateListener;
        volatile boolean stopped;
        volatile boolean cancelled;

        Session(OralEvaluationRequest request, TAIPcmDataSource source, TAIListener listener,
                OralEvaluationStateListener stateListener) {
            this.request = request;
            this.source = source;
            this.listener = listener;
            this.stateListener = stateListener;
        }

        @Override
        public void run() {
            try {
                if (source == null) {
                    reportError(request, listener, new ClientException(ClientExceptionType.AUDIO_RECORD_INIT_FAILED));
                    return;
                }
                try {
                    source.start();
                } catch (ClientException e) {
                    reportError(request, listener, e);
                    return;
                }
                if (stateListener != null) {
                    stateListener.onStartRecord(request);
                }
                short[] buffer = new short[READ_SIZE];
                while (!stopped) {
                    int read = source.read(buffer, READ_SIZE);
                    if (read < 0) {
                        break;
                    }
                    if (read == 0) {
                        continue;
                    }
                    if (listener != null) {
                        listener.onVolumeDb(volumeDb(buffer, read));
                    }
                    if (stateListener != null && source.isCallbackAudioData()) {
                        stateListener.onAudioData(buffer.clone(), read);
                    }
                }
                source.stop();
                if (!cancelled) {
                    reportError(request, listener, new ClientException(ClientExceptionType.NO_EVALUATION_SERVICE));
                }
                if (stateListener != null) {
                    stateListener.onStopRecord(request);
                }
            } finally {
                if (session == this) {
                    session = null;
                }
            }
        }
    }

    /** Loudness of the samples in dB relative to one quantisation step (0 for silence). */
    private static float volumeDb(short[] samples, int count) {
        double sum = 0;
        for (int i = 0; i < count; i++) {
            sum += (double) samples[i] * samples[i];
        }
        double meanSquare = sum / count;
        return meanSquare <= 1 ? 0f : (float) (10 * Math.log10(meanSquare));
    }
}
