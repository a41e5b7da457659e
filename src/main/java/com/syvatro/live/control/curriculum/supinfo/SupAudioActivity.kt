/*
 * Plays one audio resource from a URL on a screen showing its name and description, with a
 * play/pause toggle, a seek bar and elapsed/total time labels. start packs three extras, which
 * initData reads. initializeViews uses them to build the MediaPlayer, and setViewListeners needs
 * that player to exist before it can attach its listeners. The playing flag and the handler are
 * shared state. startPlayback sets the flag and starts a one-second refresh loop on the handler,
 * and the pause, completion and lifecycle paths clear the flag and cancel that loop.
 */
package com.syvatro.live.control.curriculum.supinfo

import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import com.synolor.common.base.view.activity.CommonActivity
import com.synolor.common.util.XToast
import com.synolor.common.widget.titlebar.LImageRImageTitle
import com.syvatro.live.R

class SupAudioActivity : CommonActivity() {

    private var mediaPlayer: MediaPlayer? = null
    /**
     * The toggle, onPause and onStop branch on this flag rather than asking the player, so it must
     * be updated wherever playback starts or stops.
     */
    private var playing:Boolean = false
    private var resourceUrl:String = ""
    private var resourceName:String = ""
    private var introduce:String = ""
    private var extraText:String = ""
    /**
     * Carries the self-reposting progress runnable; removeCallbacksAndMessages(null) on it is the
     * only thing that ends that loop.
     */
    private val handler: Handler = Handler()

    companion object {

        // The extra keys used here must match the ones read back in initData.
        @JvmStatic
        fun start(context:Context, resourceUrl:String, resourceName:String, introduce:String){
            val intent = Intent(context, SupAudioActivity::class.java).putExtra("resourceUrl", resourceUrl).putExtra("resourceName", resourceName).putExtra("introduce", introduce)
            context.startActivity(intent)
        }
    }

    override fun getContentViewId(): Int {
        return R.layout.activiry_sup_audio
    }

    override fun hasFragment(): Boolean {
        return false
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Missing extras become empty strings, so later code never handles null text or URL.
        resourceUrl = intent.getStringExtra("resourceUrl") ?: ""
        resourceName = intent.getStringExtra("resourceName")?:""
        introduce = intent.getStringExtra("introduce")?:""
    }

    override fun initializeViews() {
        val fileTitle = findViewById<TextView>(R.id.mFileTitle)
        fileTitle.text = resourceName
        val tvDesc = findViewById<TextView>(R.id.mTvDescContent)
        tvDesc.text = introduce
        // MediaPlayer.create prepares the player synchronously and returns null on failure; the
        // null case only shows a toast and leaves the screen open with no player.
        mediaPlayer = MediaPlayer.create(this, Uri.parse(resourceUrl))
        if (mediaPlayer == null) {
            XToast.show(this, "音频加载失败", null)
        }
        val audioProgress = findViewById<SeekBar>(R.id.mAudioSb)
        // With no player the bar max is 0 and the total label reads /00:00, because getTimeString
        // returns 00:00 for anything under 1000.
        audioProgress.max = mediaPlayer?.duration?:0
        audioProgress.progress = 0
        val tvProgress = findViewById<TextView>(R.id.mTvProgress)
        tvProgress.text = "00:00"
        val tvAllPro = findViewById<TextView>(R.id.mTvProgressAll)
        tvAllPro.text = "/" + getTimeString(mediaPlayer?.duration ?: 0)
        playing = false
    }

    override fun setViewListeners() {
        val backIv = findViewById<LImageRImageTitle>(R.id.mTitleView).leftImageView
        backIv.setOnClickListener { onBackClick() }
        mediaPlayer?.setOnPreparedListener{onAudioPrepared(it) }
        findViewById<LinearLayout>(R.id.mPlayAndPauseLl).setOnClickListener { onPlayPauseClick() }
        mediaPlayer?.setOnCompletionListener { onAudioCompleted(it) }
        findViewById<SeekBar>(R.id.mAudioSb).setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener{
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {

            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // Seeks only when the thumb is released. Progress is in milliseconds because the
                // bar max was set to the duration in milliseconds.
                mediaPlayer?.seekTo(seekBar!!.progress)
            }

        })
    }

    private fun onBackClick() {
        finish()
    }

    /**
     * Rewinds to 0 and resets the labels and the toggle, so the next tap plays from the start. It
     * also cancels the refresh loop so it stops moving the bar.
     */
    private fun onAudioCompleted(mp: MediaPlayer) {
        playing = false
        findViewById<TextView>(R.id.mTvProgress).text = "00:00"
        findViewById<TextView>(R.id.mTvProgressAll).text = "/" + "${getTimeString(mediaPlayer!!.duration)}"
        mediaPlayer?.seekTo(0)
        findViewById<SeekBar>(R.id.mAudioSb).progress = 0
        findViewById<TextView>(R.id.mTvPlayAdnPause).text = "点击播放"
        findViewById<ImageView>(R.id.mIvPlayAndPause).setImageResource(R.drawable.media_icon_play)
        handler.removeCallbacksAndMessages(null)
    }

    private fun onPlayPauseClick() {
        Log.e("xyh", "setViewListeners: ${playing}")
        if (!playing){
            startPlayback()
        }else{
            pausePlayback()
        }
    }

    fun pausePlayback() {
        mediaPlayer?.pause()
        findViewById<TextView>(R.id.mTvPlayAdnPause).text = "点击播放"
        findViewById<ImageView>(R.id.mIvPlayAndPause).setImageResource(R.drawable.media_icon_play)
        handler.removeCallbacksAndMessages(null)
        playing = false
    }

    fun startPlayback() {
        // Without a player the toggle does nothing and playing stays false.
        if (mediaPlayer == null) return
        Log.e("xyh", "currentPosition=${mediaPlayer?.getCurrentPosition()}")
        mediaPlayer?.start()
        findViewById<TextView>(R.id.mTvPlayAdnPause).text = "暂停播放"
        findViewById<ImageView>(R.id.mIvPlayAndPause).setImageResource(R.drawable.media_icon_stop)
        playing = true
        // The first refresh comes one second after start, then the runnable reposts itself every
        // second. pausePlayback, onAudioCompleted, onPause and onStop each cancel it with
        // removeCallbacksAndMessages(null).
        handler.postDelayed(object : Runnable {
            override fun run() {
                val currentPosition = mediaPlayer?.currentPosition
                findViewById<SeekBar>(R.id.mAudioSb).progress = currentPosition ?: 0
                findViewById<TextView>(R.id.mTvProgress).text = "${getTimeString(currentPosition!!)}"
                findViewById<TextView>(R.id.mTvProgressAll).text = "/" + "${getTimeString(mediaPlayer!!.duration)}"

                handler.postDelayed(this,1000)
            }
        }, 1000)
    }

    /**
     * Sets the bar max and total label from the prepared player and leaves the toggle in the
     * not-playing state.
     */
    private fun onAudioPrepared(mp: MediaPlayer) {
        val audioProgress = findViewById<SeekBar>(R.id.mAudioSb)
        audioProgress.max = mediaPlayer?.duration?:0
        val tvProgress = findViewById<TextView>(R.id.mTvProgress)
        tvProgress.text = "00:00"

        val tvAllPro = findViewById<TextView>(R.id.mTvProgressAll)
        tvAllPro.text = "/" + getTimeString(mp.duration)
        playing = false
    }

    /**
     * Formats milliseconds as mm:ss, or with a leading hour field once there is at least one hour.
     * Example: 65000 gives second 65, ss 5, m 1 and hour part 0, so 01:05; 3725000 gives second
     * 3725, ss 5, m 62, which splits into 1 hour and m 2, giving 01:02:05.
     */
    fun getTimeString(millisecond:Int):String? {
        if (millisecond < 1000){
            return "00:00"
        }
        val second = millisecond / 1000
        var ss = second % 60
        var m = second / 60
        var mm:Long
        // Minutes wrap into the hour part only at 60 or more, so 59 minutes still prints as 59:ss.
        if (m >= 60){
            mm = m / 60L
            m %= 60
        }else{
            mm = 0
        }
        var mmString: String = if (mm < 10){
            "0$mm:"
        }else{
            "${mm}:"
        }
        var mString:String = if (m < 10 && mm < 1){
            "0$m:"
        }else if (m < 10){
            "0$m:"
        }else{
            "${m}:"
        }
        var ssString:String
        if (ss < 10){
            ssString = "0$ss"
        }else{
            ssString = "${ss}"
        }
        // The hour field is left out when it is zero, so durations under an hour never show a
        // leading 00:.
        var timeString = if (mm != 0L){
            "$mmString$mString$ssString"
        } else{
            "$mString$ssString"
        }
        return timeString
    }

    override fun getStatisticTag(): String {
        return "SupAudioActivity"
    }

    override fun onRestart() {
        super.onRestart()
        Log.e("xyh", "onRestart: ${playing}")
        mediaPlayer?.duration
    }

    override fun onStop() {
        super.onStop()
        Log.e("xyh", "onStop: ${playing}")
        if (playing){
            mediaPlayer?.stop()
            findViewById<TextView>(R.id.mTvPlayAdnPause).text = "点击播放"
            findViewById<ImageView>(R.id.mIvPlayAndPause).setImageResource(R.drawable.media_icon_play)
            playing = false
            handler.removeCallbacksAndMessages(null)
        }
    }

    override fun onPause() {
        super.onPause()
        Log.e("xyh", "onPause: ${playing}")
        // Leaving the screen pauses and resets the toggle but keeps the player position, so a
        // later tap on the toggle resumes from the same point.
        if (playing){
            mediaPlayer?.pause()
            findViewById<TextView>(R.id.mTvPlayAdnPause).text = "点击播放"
            findViewById<ImageView>(R.id.mIvPlayAndPause).setImageResource(R.drawable.media_icon_play)
            playing = false
            handler.removeCallbacksAndMessages(null)
        }
    }

    override fun onDestroy() {
        // Releases the player before base teardown; setting the field to null turns the remaining
        // safe calls on it into no-ops.
        mediaPlayer?.release()
        mediaPlayer = null
        super.onDestroy()
    }
}
