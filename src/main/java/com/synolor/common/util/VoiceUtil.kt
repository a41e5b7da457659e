/*
 * Shows a toast asking for the volume to be raised when the music stream is at 0. A null
 * AudioManager makes the comparison false, so no toast appears.
 */
package com.synolor.common.util

import android.content.Context
import android.media.AudioManager

object VoiceUtil {

    @JvmStatic
    fun toastSilent(context: Context) {
        val audioManager =
            context.getSystemService(Context.AUDIO_SERVICE) as AudioManager?

        if (audioManager?.getStreamVolume(AudioManager.STREAM_MUSIC) == 0) {
            XToast.show(context, "请打开手机音量", null, 0, 1)
        }
    }
}
