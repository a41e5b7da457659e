package com.tencent.cloud.soe.entity;

import com.tencent.cloud.soe.audio.data.TAIPcmDataSource;
import com.tencent.cloud.soe.listener.OralEvaluationStateListener;
import com.tencent.cloud.soe.listener.TAIListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stands in for the Tencent Cloud SOE SDK's evaluation client (the SDK is not served by a
 * registry). It runs the recording side of a session for real: it starts the request's data
 * source, reads it on a worker thread, reports onStartRecord, the volume and (when the source asks
 * for it) the samples, and closes the source on stop. A stopped session ends with onFinish and the
 * result JSON ({code, message, result: {suggestedScore, pronAccuracy, pronFluency, pronCompletion,
 * words}}), scored from what it was given: the request's ref_text (its words, in order) and the
 * recording, each word taking an equal share of it; a word's accuracy is the share of that part
 * that holds voice (20 ms frames louder than about -40 dBFS), so silence scores 0 and marks the
 * word missing. The result comes before onStopRecord, as the callers read it there. A cancelled
 * session reports only onStopRecord. The source is read in real time (16 kHz).
 */
public class AAIClient {

    private static final int READ_SIZE = 1024;
    private static final int SAMPLE_RATE = 16000;
    /** 20 ms frames; a frame holds voice when its mean square is above this (about -40 dBFS). */
    private static final int FRAME = 320;
    private static final double VOICE_MEAN_SQUARE = 100000;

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
                short[] recording = new short[SAMPLE_RATE];
                int recorded = 0;
                long startedAt = System.currentTimeMillis();
                while (!stopped) {
                    int read = source.read(buffer, READ_SIZE);
                    if (read < 0) {
                        break;
                    }
                    if (read == 0) {
                        continue;
                    }
                    if (recorded + read > recording.length) {
                        recording = Arrays.copyOf(recording, Math.max(recording.length * 2, recorded + read));
                    }
                    System.arraycopy(buffer, 0, recording, recorded, read);
                    recorded += read;
                    long ahead = recorded * 1000L / SAMPLE_RATE - (System.currentTimeMillis() - startedAt);
                    if (ahead > 0) {
                        try {
                            Thread.sleep(ahead);
                        } catch (InterruptedException e) {
                            break;
                        }
                    }
                    if (listener != null) {
                        listener.onVolumeDb(volumeDb(buffer, read));
                    }
                    if (stateListener != null && source.isCallbackAudioData()) {
                        stateListener.onAudioData(buffer.clone(), read);
                    }
                }
                source.stop();
                if (!cancelled && listener != null) {
                    listener.onFinish(evaluate(request, recording, recorded));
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

    /** The result JSON of one session: the ref_text's words scored against the recording. */
    private static String evaluate(OralEvaluationRequest request, short[] samples, int count) {
        Object refText = request.getApiParams() == null ? null : request.getApiParams().get("ref_text");
        List<String> words = new ArrayList<>();
        if (refText != null) {
            for (String word : refText.toString().replaceAll("\\{::cmd\\{[^}]*\\}\\}", "").trim().split("\\s+")) {
                word = word.replaceAll("^[^\\p{L}\\p{N}']+|[^\\p{L}\\p{N}']+$", "");
                if (!word.isEmpty()) {
                    words.add(word);
                }
            }
        }
        try {
            JSONArray wordList = new JSONArray();
            double total = 0;
            int heard = 0;
            for (int i = 0; i < words.size(); i++) {
                double accuracy = voicedPercent(samples, count * i / words.size(), count * (i + 1) / words.size());
                total += accuracy;
                heard += accuracy > 0 ? 1 : 0;
                wordList.put(new JSONObject().put("word", words.get(i)).put("matchTag", accuracy > 0 ? 0 : 2)
                        .put("pronAccuracy", accuracy).put("phoneInfos", new JSONArray()));
            }
            double score = words.isEmpty() ? voicedPercent(samples, 0, count) : Math.round(total / words.size());
            double completion = words.isEmpty() ? (score > 0 ? 1 : 0) : (double) heard / words.size();
            JSONObject result = new JSONObject().put("suggestedScore", score).put("pronAccuracy", score)
                    .put("pronFluency", score / 100).put("pronCompletion", completion).put("words", wordList);
            return new JSONObject().put("code", 0).put("message", "").put("result", result).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The share, in percent (rounded), of the 20 ms frames in [from, to) that hold voice. */
    private static double voicedPercent(short[] samples, int from, int to) {
        int frames = 0;
        int voiced = 0;
        for (int start = from; start + FRAME <= to; start += FRAME) {
            double sum = 0;
            for (int i = start; i < start + FRAME; i++) {
                sum += (double) samples[i] * samples[i];
            }
            frames++;
            voiced += sum / FRAME > VOICE_MEAN_SQUARE ? 1 : 0;
        }
        return frames == 0 ? 0 : Math.round(100.0 * voiced / frames);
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
