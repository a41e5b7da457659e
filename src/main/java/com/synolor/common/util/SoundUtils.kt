/*
 * Plays short sounds through one shared SoundPool, with two separate maps from resource id to pool
 * sound id so that two groups of sounds can be loaded, played and forgotten on their own.
 * initSoundPool must run before any load or play call, because the pool is set only there.
 * Playback volume follows the current music stream level, read anew on each play.
 */
package com.synolor.common.util

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.SoundPool
import android.util.Log

object SoundUtils {
    private val soundIds = mutableMapOf<Int, Int>() // 存储资源ID和声音ID的映射
    private val soundIds2 = mutableMapOf<Int, Int>() // 存储资源ID和声音ID的映射
    /**
     * Touching this before initSoundPool throws UninitializedPropertyAccessException, and calling
     * initSoundPool again replaces the pool, so ids already in the maps then point into the old
     * pool.
     */
    private lateinit var soundPool: SoundPool

    @JvmStatic
    fun loadSound(context: Context, resIds: List<Int>) {
        for (it in resIds) {
            // The returned id is stored straight away. Loading a resource id that is already
            // present overwrites its entry with the new sound id.
            val soundId = soundPool.load(context, it, 1)
            soundIds[it] = soundId
        }
    }

    @JvmStatic
    fun loadSound2(context: Context, resIds: List<Int>) {
        for (it in resIds) {
            val soundId = soundPool.load(context, it, 1)
            soundIds2[it] = soundId
        }
    }

    @JvmStatic
    fun playSound(context: Context, resId: Int) {
        val audioManager =
            context.applicationContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // The current level is divided by the maximum as a float to get a 0 to 1 gain, so a level
        // of 7 out of 15 gives about 0.47.
        val volume =
            audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) / audioManager.getStreamMaxVolume(
                AudioManager.STREAM_MUSIC
            ).toFloat()

        // A resource id that was never loaded, or was cleared, has no entry and plays nothing.
        soundIds[resId]?.let {
            // The arguments are equal left and right volume, priority 1, loop count 0 (play once)
            // and normal rate 1.0.
            soundPool.play(it, volume, volume, 1, 0, 1.0f)
        }
    }

    @JvmStatic
    fun playSound2(context: Context, resId: Int) {
        Log.e("play", "playSound2: ", )
        val audioManager =
            context.applicationContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val volume =
            audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) / audioManager.getStreamMaxVolume(
                AudioManager.STREAM_MUSIC
            ).toFloat()

        soundIds2[resId]?.let {
            soundPool.play(it, volume, volume, 1, 0, 1.0f)
        }
    }

    fun initSoundPool() {
        val audioAttributes = AudioAttributes.Builder()
            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
            .setLegacyStreamType(AudioManager.STREAM_MUSIC)
            .setUsage(AudioAttributes.USAGE_MEDIA)
            .build()
        soundPool = SoundPool.Builder()
            .setAudioAttributes(audioAttributes)
            .setMaxStreams(5)
            .build()
    }

    /**
     * Only the map is emptied, so later playSound calls ignore these ids while the pool itself
     * stays as it is.
     */
    fun releaseSound() {
        soundIds.clear()
    }

    fun releaseSound2() {
        soundIds2.clear()
    }
}
