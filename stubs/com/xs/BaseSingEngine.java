package com.xs;

import android.content.Context;

import org.json.JSONObject;

import java.io.File;

/**
 * Stands in for the SingSound speech engine SDK's engine base (the SDK is not served by a
 * registry): the result callback contract and the recordings folder.
 */
public abstract class BaseSingEngine {

    /** Callbacks of one engine; the engine calls them on its own threads. */
    public interface ResultListener {
        void onBegin();

        void onResult(JSONObject result);

        /** The session ended; a nonzero code is an error, described by message. */
        void onEnd(int errorCode, String message);

        void onUpdateVolume(int volume);

        void onFrontVadTimeOut();

        void onBackVadTimeOut();

        void onRecordingBuffer(byte[] buffer, int length);

        void onRecordLengthOut();

        void onReady();

        void onPlayCompeleted();

        void onRecordStop();
    }

    /** The folder the engine keeps its recordings in. */
    public static String getWavDefaultPath(Context context) {
        File base = context.getExternalFilesDir(null);
        if (base == null) {
            base = context.getFilesDir();
        }
        return new File(base, "singsound_record").getAbsolutePath();
    }
}
