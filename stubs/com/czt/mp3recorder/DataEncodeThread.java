/*
 * Stand-in for the MP3 recorder library (com.czt.mp3recorder), which no registry serves: only the
 * members the app calls. No audio is captured or encoded here.
 */
package com.czt.mp3recorder;

public class DataEncodeThread {

    /** Told when the recording has been written to its file, or why it could not be. */
    public interface Listener {
        void onCompleted();

        void onError(String errorMsg);
    }
}
