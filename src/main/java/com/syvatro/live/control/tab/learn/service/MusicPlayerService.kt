/*
 * Plays one audio URL at a time for clients bound to this service and reports playback milestones
 * on RxBus. A bound client calls openAudio, which stores the url, name and position and builds a
 * fresh MediaPlayer that prepares asynchronously. When it is ready, onPrepared posts a
 * PlayMusicEvent with the stored url and position. Sound begins only when the client calls start,
 * which also posts a notification that leads back to AudioNewUIActivity. When a track ends, a
 * next-track event is posted, so moving through a list is left to whoever listens on the bus.
 */
package com.syvatro.live.control.tab.learn.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.media.MediaPlayer
import android.os.Binder
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import com.synolor.common.event.RxEvents
import com.synolor.common.util.FileUrlUtils
import com.synolor.framework.bus.RxBus
import com.syvatro.live.R
import com.syvatro.live.control.tab.learn.activity.AudioNewUIActivity
import java.io.IOException

class MusicPlayerService : Service() {
    /**
     * Shared by the binder calls and the listeners, and replaced on every openAudio. It is null
     * before the first openAudio and after release, and the binder calls that use it then do
     * nothing or return false or 0.
     */
    private var player: MediaPlayer? = null
    private var notificationManager: NotificationManager? = null
    /**
     * Set only by openAudio and sent back unchanged in the PlayMusicEvent; the service never
     * changes it itself.
     */
    private var position = 0//播放的位置
    /**
     * Only REPEAT_SINGLE changes the player, by making it loop; the other values only reach
     * callers through getPlayMode.
     */
    private var playMode = 1//播放模式 1 顺序播放，2单曲播放 3全集循环
    var url = ""
    var songName = ""

    /**
     * Kept as fields so that every new MediaPlayer built in playAudio gets the same three
     * handlers.
     */
    private val preparedListener = MediaPlayer.OnPreparedListener { mp -> onPrepared(mp) }
    private val errorListener = MediaPlayer.OnErrorListener { mp, what, extra -> onPlaybackError(mp, what, extra) }
    private val completionListener = MediaPlayer.OnCompletionListener { mp -> onPlaybackCompleted(mp) }

    companion object {
        @JvmStatic
        val REPEAT_NORMAL = 1
        @JvmStatic
        val REPEAT_SINGLE = 2
        @JvmStatic
        val REPEAT_ALL = 3
    }

    /**
     * Each onBind returns a new instance, but every instance acts on the same player, url and play
     * mode of the service.
     */
    inner class MyBiner : Binder(), IMusicService {
        override fun openAudio(url: String, name: String, position: Int) {
            this@MusicPlayerService.url = url
            this@MusicPlayerService.songName = name
            this@MusicPlayerService.position = position
            playAudio(url)//直接播放音乐
        }

        override fun isPlaying(): Boolean {//把状态继续暴露到服务里
            return player?.isPlaying ?: false
        }

        override fun start() {//调用后台的service
            this@MusicPlayerService.startPlayback()
        }

        override fun pause() {
            player?.pause()
        }

        /**
         * After this, start, pause, seekTo and stop do nothing until openAudio builds a new
         * player.
         */
        override fun release() {
            player?.reset()
            player?.release()
            player = null
        }

        override fun seekTo(progress: Int) {
            player?.seekTo(progress)
        }

        override fun getCurrentPosition(): Int { // 当前播放的位置
            return player?.currentPosition ?: 0
        }

        override fun getDuration(): Int { //当前音乐的总时长
            return player?.duration ?: 0
        }

        // 获取当前的播放模式
        override fun getPlayMode(): Int {
            return playMode
        }

        /**
         * Takes effect on the current player at once and is also remembered. For example,
         * setPlayMode(2) makes the current track loop, and playAudio reads playMode again so the
         * next player loops too.
         */
        override fun setPlayMode(playmode: Int) {
            //1 顺序播放
            //2单曲播放
            //3全集循环
            playMode = playmode
            if (playmode == REPEAT_SINGLE) {
                // While a MediaPlayer loops, it restarts at the end of the track instead of
                // calling its completion listener, so no next-track event is posted in single
                // mode.
                player?.isLooping = true
            } else {
                player?.isLooping = false
            }
        }

        /**
         * A stopped MediaPlayer has to be prepared again before it can start; openAudio does this
         * by building a new player.
         */
        override fun stop() {
            player?.stop()
        }
    }

    override fun onBind(intent: Intent?): IBinder? {
        return MyBiner()
    }

    override fun onCreate() {
        super.onCreate()
        // The channel is created here so that it exists before startPlayback posts to
        // "music_channel".
        createNotificationChannel2()
    }

    /**
     * 播放下一首
     */
    private fun postPlayNextEvent() {
        RxBus.getInstance().post(RxEvents.PlayMusicNextEvent())
    }

    /**
     * 1.创建渠道（兼容Android8.0）
     */
    private fun createNotificationChannel2() {
        // Below Android 8.0 there are no channels, and the builder ignores the channel id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Must match the channel id used by the builder in startPlayback.
            val channelId = "music_channel"
            val channelName = "Music Channel"
            val importance = NotificationManager.IMPORTANCE_LOW
            val channel = NotificationChannel(channelId, channelName, importance)
            channel.description = "Music playback controls"
            val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }
    }

    /**
     * 2.播放
     */
    private fun playAudio(url: String) {
        // Any previous player is reset and released first; a fresh MediaPlayer then takes its place, and all
        // three listeners are attached before preparing.
        player?.reset() //确保mmediaPlayer是空闲的
        player?.release()
        try {
            //2.设置准备播放及播放完成监听
            player = MediaPlayer()
            player?.setOnPreparedListener(preparedListener)
            player?.setOnCompletionListener(completionListener)
            player?.setOnErrorListener(errorListener)
            // If this throws IOException, the catch leaves the new, unprepared player in the field
            // and no prepared event is posted.
            player?.setDataSource(FileUrlUtils.getFileUrl(url))
            player?.prepareAsync()  //进行一步缓冲，准备好会自接回调onPrepared（）方法
            // Reapplies the mode saved by an earlier setPlayMode to the new player.
            player?.isLooping = playMode == REPEAT_SINGLE
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * 4.准备好后发送播放事件
     */
    private fun onPrepared(mp: MediaPlayer?) {
        // Built from the values stored by the latest openAudio, not read from mp; playback does
        // not start here.
        val mPlayMusicEvent = RxEvents.PlayMusicEvent()
        mPlayMusicEvent.url = this@MusicPlayerService.url
        mPlayMusicEvent.position = this@MusicPlayerService.position
        //发送RxBus播放 音乐事件
        RxBus.getInstance().post(mPlayMusicEvent)
    }

    private fun startPlayback() {
        // The notification always uses id 0, so each start replaces the earlier one instead of
        // adding another.
        player?.start()//开始播放
        //创建通知 点击通知可以返回到界面
        notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        val builder: NotificationCompat.Builder = NotificationCompat.Builder(this@MusicPlayerService, "music_channel")
        builder.setSmallIcon(R.mipmap.ic_xiao)
        builder.setContentTitle("示例应用")
        builder.setContentText("正在播放:$songName")

        builder.setContentIntent(getDefalutIntent())
        val notification: Notification = builder.build()
        notificationManager?.notify(0, notification)
    }

    // 出错时视为已处理
    private fun onPlaybackError(mp: MediaPlayer, what: Int, extra: Int): Boolean {
        // Returning true marks the error as handled, so MediaPlayer does not then call the
        // completion listener and no next-track event follows an error.
        return true
    }

    private fun onPlaybackCompleted(mp: MediaPlayer?) {
        postPlayNextEvent()
    }

    /**
     * 获取跳转Intent
     *
     * @return PendingIntent意图
     */
    private fun getDefalutIntent(): PendingIntent {
        // The Intent carries no extras, so the activity opens without any track data; the
        // immutable flag is required when targeting Android 12 or later.
        return PendingIntent.getActivity(this, 0, Intent(this, AudioNewUIActivity::class.java), PendingIntent.FLAG_IMMUTABLE)
    }
}
