package com.xs;

import android.content.Context;

import com.constraint.CoreProvideTypeEnum;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stands in for the SingSound speech engine SDK's engine (the SDK is not served by a registry).
 * It scores nothing: createEngine reports onReady, start reports onBegin, and stop (or a PCM file
 * evaluation) reports onRecordStop and then ends the session with the engine's connection-failure
 * code, as no scoring service is reached from this build. It records nothing, so there is no
 * newest recording; playback reports completion at once.
 */
public class SingEngine extends BaseSingEngine {

    /** The engine's "connection failed, evaluation failed" code. */
    private static final int ERROR_NO_SERVICE = 16385;
    private static final String MESSAGE_NO_SERVICE = "no scoring service in this build";

    private final Context context;
    private ResultListener listener;
    private CoreProvideTypeEnum serverType = CoreProvideTypeEnum.CLOUD;
    private JSONObject initConfig;
    private JSONObject startConfig;
    private boolean created;
    private boolean recording;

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
        if (!created) {
            return;
        }
        recording = true;
        if (listener != null) {
            listener.onBegin();
        }
    }

    public void stop() {
        if (!recording) {
            return;
        }
        recording = false;
        if (listener != null) {
            listener.onRecordStop();
            listener.onEnd(ERROR_NO_SERVICE, MESSAGE_NO_SERVICE);
        }
    }

    public void cancel() {
        recording = false;
    }

    /** Evaluates a recorded PCM file. */
    public void startWithPCM(String path) {
        if (!created || listener == null) {
            return;
        }
        listener.onBegin();
        listener.onRecordStop();
        listener.onEnd(ERROR_NO_SERVICE, MESSAGE_NO_SERVICE);
    }

    /** The newest recording; none is ever made here. */
    public String getWavPath() {
        return "";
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
        recording = false;
        created = false;
        listener = null;
    }
}
