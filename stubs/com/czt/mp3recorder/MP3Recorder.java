/*
 * Stand-in for the MP3 recorder library (com.czt.mp3recorder), which no registry serves: only the
 * members the app calls. It captures no audio: stop() leaves an empty file at the target path and
 * reports completion, so the recording flow of the callers runs to its end.
 */
package com.czt.mp3recorder;

import java.io.File;
import java.io.IOException;

public class MP3Recorder {
    private final File recordFile;
    private DataEncodeThread.Listener listener;
    private boolean recording;

    public MP3Recorder(File recordFile) {
        this.recordFile = recordFile;
    }

    public void start(DataEncodeThread.Listener listener) throws IOException {
        if (recording) {
            return;
        }
        this.listener = listener;
        recording = true;
    }

    public void stop() {
        if (!recording) {
            return;
        }
        recording = false;
        DataEncodeThread.Listener l = listener;
        listener = null;
        try {
            File parent = recordFile.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            if (!recordFile.exists()) {
                recordFile.createNewFile();
            }
            if (l != null) {
                l.onCompleted();
            }
        } catch (IOException e) {
            if (l != null) {
                l.onError(e.getMessage());
            }
        }
    }

    /** Releases the recorder without writing or reporting anything. */
    public void destroy() {
        recording = false;
        listener = null;
    }
}
