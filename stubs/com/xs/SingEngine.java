/*
 * A live session runs on a thread of its own, and createEngine must come first. start opens the
 * microphone and hands off to record. stop only clears the recording flag, so the loop ends and
 * that thread scores what it holds. cancel also clears and interrupts the thread, so it reports
 * nothing. The live path and startWithPCM both end in finish, which writes the WAV and passes the
 * start config to evaluate for the result JSON. deleteSafe cancels and drops the listener, so a
 * thread that finishes late stays silent.
 */
package com.xs;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.constraint.CoreProvideTypeEnum;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the SingSound speech engine SDK's engine (the SDK is not served by a registry).
 * createEngine reports onReady; start records from the microphone (16 kHz mono 16-bit, in real
 * time) and reports onBegin, the volume and the buffers; stop (or a PCM/WAV file evaluation) keeps
 * the recording as a WAV file (getWavPath), reports onRecordStop, then onResult and onEnd(0).
 * The result is scored from what it was given: the start request's refText (its words, in order;
 * for en.pred.score its sentences) and the recording, each word taking an equal share of it; a
 * word's score is the share of that part that holds voice (20 ms frames louder than about
 * -40 dBFS), so silence scores 0. Result: {tokenId, recordId, refText, result: {overall, pron,
 * accuracy, integrity, fluency, wavetime, systime, details, info}}. Playback reports completion at
 * once.
 */
public class SingEngine extends BaseSingEngine {

    /** The engine's "starting the recording failed" and "reading the audio file failed" codes. */
    private static final int ERROR_RECORD_START = 70004;
    private static final int ERROR_READ_FILE = 70011;
    private static final int SAMPLE_RATE = 16000;
    /** 20 ms frames; a frame holds voice when its mean square is above this (about -40 dBFS). */
    private static final int FRAME = 320;
    private static final double VOICE_MEAN_SQUARE = 100000;

    private final Context context;
    private ResultListener listener;
    private CoreProvideTypeEnum serverType = CoreProvideTypeEnum.CLOUD;
    private JSONObject initConfig;
    private JSONObject startConfig;
    private boolean created;
    private volatile boolean recording;
    private volatile Thread recorder;
    private String wavPath = "";

    private SingEngine(Context context) {
        this.context = context;
    }

    public static SingEngine newInstance(Context context) {
        return new SingEngine(context);
    }

    public void setListener(ResultListener listener) {
        this.listener = listener;
    }

    public void setServerType(CoreProvideTypeEnum serverType) {
        this.serverType = serverType;
    }

    public void setLogEnable(int enable) {
    }

    public JSONObject buildInitJson(String appKey, String secretKey) {
        JSONObject json = new JSONObject();
        try {
            json.put("appKey", appKey).put("secretKey", secretKey);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    public void setNewCfg(JSONObject config) {
        this.initConfig = config;
    }

    public void createEngine() {
        created = true;
        if (listener != null) {
            listener.onReady();
        }
    }

    public JSONObject buildStartJson(String userId, JSONObject request) {
        JSONObject json = new JSONObject();
        try {
            json.put("userId", userId).put("serverType", serverType.name()).put("request", request);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    public void setStartCfg(JSONObject config) {
        this.startConfig = config;
    }

    public void start() {
        if (!created || recording) {
            return;
        }
        int bufferSize = Math.max(AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT), 2 * FRAME);
        AudioRecord record;
        try {
            record = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, bufferSize);
            record.startRecording();
        } catch (RuntimeException e) {
            if (listener != null) {
                listener.onEnd(ERROR_RECORD_START, e.toString());
            }
            return;
        }
        recording = true;
        ResultListener current = listener;
        if (current != null) {
            current.onBegin();
        }
        JSONObject config = startConfig;
        recorder = new Thread(() -> record(record, current, config), "singsound-record");
        recorder.start();
    }

    /** Reads the microphone until stop or cancel, then scores the recording unless cancelled. */
    private void record(AudioRecord record, ResultListener current, JSONObject config) {
        ByteArrayOutputStream pcm = new ByteArrayOutputStream();
        byte[] buffer = new byte[2 * FRAME * 5];
        long startedAt = System.currentTimeMillis();
        try {
            while (recording) {
                int read = record.read(buffer, 0, buffer.length);
                if (read < 0) {
                    break;
                }
                pcm.write(buffer, 0, read);
                if (current != null && read > 0) {
                    current.onRecordingBuffer(buffer, read);
                    current.onUpdateVolume(volume(buffer, read));
                }
                // Paces reads to real time: milliseconds of audio held minus milliseconds elapsed.
                // For example, 32000 bytes make 1000 ms, so after 900 ms the thread sleeps 100 ms.
                long ahead = pcm.size() * 1000L / (2 * SAMPLE_RATE) - (System.currentTimeMillis() - startedAt);
                if (ahead > 0) {
                    Thread.sleep(ahead);
                }
            }
        } catch (InterruptedException e) {
            // cancelled
        } finally {
            record.stop();
            record.release();
        }
        // Scores only while this thread is still the recorder and the listener is unchanged.
        // cancel nulls the recorder, deleteSafe nulls the listener, and a start after stop
        // replaces the recorder, so an older thread stays silent.
        if (recorder == Thread.currentThread() && current != null && current == listener) {
            finish(pcm.toByteArray(), current, config);
        }
    }

    public void stop() {
        recording = false;
    }

    public void cancel() {
        recording = false;
        Thread thread = recorder;
        recorder = null;
        if (thread != null) {
            thread.interrupt();
        }
    }

    /** Evaluates a recorded PCM (or WAV) file against the last start request. */
    public void startWithPCM(String path) {
        if (!created || listener == null) {
            return;
        }
        byte[] pcm;
        try (RandomAccessFile file = new RandomAccessFile(path, "r")) {
            pcm = new byte[(int) file.length()];
            file.readFully(pcm);
        } catch (IOException e) {
            listener.onEnd(ERROR_READ_FILE, e.toString());
            return;
        }
        // Drops a 44-byte header only when the bytes begin with RIFF; anything else is read as raw
        // 16-bit PCM.
        if (pcm.length >= 44 && pcm[0] == 'R' && pcm[1] == 'I' && pcm[2] == 'F' && pcm[3] == 'F') {
            byte[] data = new byte[pcm.length - 44];
            System.arraycopy(pcm, 44, data, 0, data.length);
            pcm = data;
        }
        listener.onBegin();
        finish(pcm, listener, startConfig);
    }

    /** Keeps the recording as the newest WAV file and reports its result. */
    private void finish(byte[] pcm, ResultListener current, JSONObject config) {
        String tokenId = Long.toHexString(System.nanoTime());
        File dir = new File(getWavDefaultPath(context));
        File wav = new File(dir, tokenId + ".wav");
        try {
            dir.mkdirs();
            writeWav(wav, pcm);
            wavPath = wav.getAbsolutePath();
        } catch (IOException e) {
            wavPath = "";
        }
        current.onRecordStop();
        try {
            current.onResult(evaluate(config, pcm, tokenId));
            current.onEnd(0, "");
        } catch (JSONException e) {
            current.onEnd(ERROR_READ_FILE, e.toString());
        }
    }

    private static JSONObject evaluate(JSONObject config, byte[] pcm, String tokenId) throws JSONException {
        JSONObject request = config == null ? null : config.optJSONObject("request");
        String coreType = request == null ? "" : request.optString("coreType");
        String refText = request == null ? "" : request.optString("refText", request.optString("para"));
        short[] samples = new short[pcm.length / 2];
        for (int i = 0; i < samples.length; i++) {
            samples[i] = (short) ((pcm[2 * i] & 0xff) | (pcm[2 * i + 1] << 8));
        }
        List<String> words = words(refText);
        JSONArray wordDetails = new JSONArray();
        double total = 0;
        int heard = 0;
        for (int i = 0; i < words.size(); i++) {
            // Each word takes an equal slice of the samples. With 32000 samples and 4 words, word
            // 1 spans 8000 to 16000, which is 25 full frames.
            double score = voicedPercent(samples, samples.length * i / words.size(), samples.length * (i + 1) / words.size());
            total += score;
            heard += score > 0 ? 1 : 0;
            wordDetails.put(new JSONObject().put("char", words.get(i)).put("score", score).put("fake_pron", 0)
                    .put("is_pause", 0).put("dp_type", 0));
        }
        int overall = (int) (words.isEmpty() ? voicedPercent(samples, 0, samples.length) : Math.round(total / words.size()));
        JSONArray details = wordDetails;
        if ("en.pred.score".equals(coreType)) {
            details = new JSONArray();
            int next = 0;
            for (String sentence : refText.split("(?<=[.!?])\\s+")) {
                int count = words(sentence).size();
                if (count == 0) {
                    continue;
                }
                JSONArray sentenceWords = new JSONArray();
                double sum = 0;
                for (int i = next; i < next + count; i++) {
                    sentenceWords.put(wordDetails.get(i));
                    sum += wordDetails.getJSONObject(i).getDouble("score");
                }
                next += count;
                long score = Math.round(sum / count);
                details.put(new JSONObject().put("text", sentence.trim()).put("score", score)
                        .put("fluency", new JSONObject().put("overall", score).put("pause", 0).put("speed", 0))
                        .put("snt_details", sentenceWords));
            }
        }
        int integrity = words.isEmpty() ? (overall > 0 ? 100 : 0) : Math.round(100f * heard / words.size());
        JSONObject result = new JSONObject().put("overall", overall).put("pron", overall).put("accuracy", overall)
                .put("integrity", integrity).put("fluency", overall).put("wavetime", samples.length * 1000L / SAMPLE_RATE)
                .put("systime", 0).put("details", details)
                .put("info", new JSONObject().put("snr", 0).put("clip", 0).put("volume", volume(pcm, pcm.length))
                        .put("tipId", overall > 0 ? 0 : 10001));
        return new JSONObject().put("tokenId", tokenId).put("recordId", tokenId).put("refText", refText)
                .put("result", result);
    }

    /** The words of a text, in order, without the punctuation around them. */
    private static List<String> words(String text) {
        List<String> words = new ArrayList<>();
        for (String word : text.trim().split("\\s+")) {
            word = word.replaceAll("^[^\\p{L}\\p{N}']+|[^\\p{L}\\p{N}']+$", "");
            if (!word.isEmpty()) {
                words.add(word);
            }
        }
        return words;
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

    /** The loudest sample of 16-bit PCM bytes, on a 0..100 scale. */
    private static int volume(byte[] pcm, int length) {
        int peak = 0;
        for (int i = 0; i + 1 < length; i += 2) {
            peak = Math.max(peak, Math.abs((short) ((pcm[i] & 0xff) | (pcm[i + 1] << 8))));
        }
        return peak * 100 / 32768;
    }

    private static void writeWav(File file, byte[] pcm) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            byte[] header = new byte[44];
            put(header, 0, "RIFF");
            putInt(header, 4, 36 + pcm.length);
            put(header, 8, "WAVEfmt ");
            putInt(header, 16, 16);
            header[20] = 1;
            header[22] = 1;
            putInt(header, 24, SAMPLE_RATE);
            putInt(header, 28, SAMPLE_RATE * 2);
            header[32] = 2;
            header[34] = 16;
            put(header, 36, "data");
            putInt(header, 40, pcm.length);
            out.write(header);
            out.write(pcm);
        }
    }

    private static void put(byte[] to, int at, String text) {
        for (int i = 0; i < text.length(); i++) {
            to[at + i] = (byte) text.charAt(i);
        }
    }

    private static void putInt(byte[] to, int at, int value) {
        for (int i = 0; i < 4; i++) {
            to[at + i] = (byte) (value >> (8 * i));
        }
    }

    /** The newest recording (a WAV file), or "" before the first. */
    public String getWavPath() {
        return wavPath;
    }

    public void playback() {
        if (listener != null) {
            listener.onPlayCompeleted();
        }
    }

    public void playback(String path) {
        if (listener != null) {
            listener.onPlayCompeleted();
        }
    }

    public void stopPlayBack() {
    }

    public void deleteSafe() {
        cancel();
        created = false;
        listener = null;
    }
}
