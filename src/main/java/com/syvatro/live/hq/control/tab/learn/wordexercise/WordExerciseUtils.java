/*
 * Builds the follow-read audio folder path under the app's external cache directory.
 */
package com.syvatro.live.hq.control.tab.learn.wordexercise;

import android.content.Context;

import java.io.File;

public class WordExerciseUtils {

    public static String getSaveAudioDirPath(Context ctx) {
        // The folder is not created here, and a null from getExternalCacheDir() makes this line
        // throw.
        return ctx.getExternalCacheDir().getAbsolutePath() + File.separator + "follow_read_audio";
    }
}
