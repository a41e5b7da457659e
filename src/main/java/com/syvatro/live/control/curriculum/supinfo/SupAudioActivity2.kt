/*
 * Plays one audio resource for a course. The launch extras choose between the textbook and
 * mini-class URL endpoints, and setupPlayer turns a reply with a non-empty url into a prepared
 * MediaPlayer. The play/pause area uses the isPlaying flag to switch between startPlayback and
 * pausePlayback. While audio plays, a handler runnable refreshes the seek bar and time labels once
 * per second. Seek bar progress is kept in milliseconds, so a drag maps straight to seekTo.
 * Lifecycle callbacks pause or stop playback and cancel the runnable, and onDestroy releases the
 * player.
 */
package com.syvatro.live.control.curriculum.supinfo

import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.widget.SeekBar
import com.synolor.common.base.view.activity.CommonActivity
import com.synolor.common.network.bean.request.gf.MaterialFileUrlReq
import com.synolor.common.network.bean.response.gf.MaterialFileUrlResp
import com.synolor.common.network.retrofit.KRetrofitGf
import com.synolor.common.network.retrofit.gf.ErrorObserver
import com.synolor.common.network.retrofit.gf.RxHttpReponseCompat
import com.synolor.common.sharedPreferences.login.LoginPreferences
import com.synolor.common.util.XToast
import com.syvatro.live.R
import kotlinx.android.synthetic.main.activiry_sup_audio2.*

class SupAudioActivity2 : CommonActivity() {
    // initData reads these extras back under the same keys; resourceId is stored under
    // miniClassCourseResourceId.
    companion object {
        @JvmStatic
        fun start(
            context: Context,
            tabType: String,
            videoName: String,
            miniClassCourseId: String,
            resourceId: String
        ) {
            context.startActivity(
                Intent(
                    context,
                    SupAudioActivity2::class.java
                ).putExtra("tabType", tabType).putExtra("videoName", videoName)
                    .putExtra("miniClassCourseId", miniClassCourseId)
                    .putExtra("miniClassCourseResourceId", resourceId)
            )
        }
    }

    // Stays null until a URL request succeeds and MediaPlayer.create returns a player; most uses
    // go through ?. and so do nothing before then.
    private var mediaPlayer: MediaPlayer? = null
    // Records whether this screen started playback. The play/pause click reads it to choose an
    // action, and onPause and onStop act only when it is true.
    private var isPlaying: Boolean = false
    private var miniClassCourseId: String = ""
    private var resourceId: String = ""
    private var videoName: String = ""
    private var tabType: String = ""
    // Created on the thread that constructs the activity, so the progress runnable runs on that
    // thread's looper; removeCallbacksAndMessages(null) on it ends the loop.
    private val handler = Handler()
    override fun getContentViewId(): Int = R.layout.activiry_sup_audio2

    override fun initData(savedInstanceState: Bundle?) {
        tabType = intent.getStringExtra("tabType") ?: ""
        videoName = intent.getStringExtra("videoName") ?: ""
        miniClassCourseId = intent.getStringExtra("miniClassCourseId") ?: ""
        resourceId = intent.getStringExtra("miniClassCourseResourceId") ?: ""
    }

    override fun initializeViews() {
        mFileTitle.text = videoName
        // Only the exact value tab_text_book selects the textbook endpoint. Any other value,
        // including the empty string from a missing extra, requests the mini-class URL.
        if (tabType == "tab_text_book") {
            requestTextBookFileUrl()
        } else {
            requestMiniClassFileUrl()
        }

    }

    // Because of ?., the two mediaPlayer listeners attach only when a player exists; setupPlayer
    // calls this method again after creating one so they are registered then.
    override fun setViewListeners() {
        mTitleView.leftImageView.setOnClickListener {
            finish()
        }
        mediaPlayer?.setOnPreparedListener {
            mAudioSb.max = (mediaPlayer?.duration ?: 0)
            mTvProgress.text = "00:00"
            mTvProgressAll.text = "/${getTimeString(it.duration)}"
            isPlaying = false
        }
        mPlayAndPauseLl.setOnClickListener {
            Log.e("xyh", "setViewListeners: $isPlaying")
            // When isPlaying is false the tap starts playback, resuming from the player's current
            // position; when true it pauses.
            if (!isPlaying) {
                startPlayback()
            } else {
                pausePlayback()
            }
        }
        // Rewinds to 0 and resets the seek bar and labels so the next tap plays from the start,
        // and cancels the progress loop since nothing is playing.
        mediaPlayer?.setOnCompletionListener {
            isPlaying = false
            mTvProgress.text = "00:00"
            mTvProgressAll.text = "/${getTimeString(mediaPlayer!!.duration)}"
            mediaPlayer?.seekTo(0)
            mAudioSb.progress=0
            mTvPlayAdnPause.text = "点击播放"
            mIvPlayAndPause.setImageResource(R.drawable.media_icon_play)
            handler.removeCallbacksAndMessages(null)
        }
        // Progress is in milliseconds because max is set to the player's duration. For example,
        // releasing the thumb at the middle of a 120000 ms track seeks to 60000.
        mAudioSb.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {

            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            // Seeking happens only on release, so dragging does not send a seek for every
            // intermediate value.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                mediaPlayer?.seekTo(seekBar!!.progress)
            }

        })

    }

    override fun getStatisticTag(): String = "SupAudioActivity"

    override fun hasFragment(): Boolean = false

    private fun requestTextBookFileUrl() {
        // Looks up textbook audio through the textbookContentResourceId field. The mini-class
        // variant below differs only in its endpoint and in sending the id as
        // miniClassCourseResourceId.
        KRetrofitGf.getInstance().gfXiaoHttpsService.offlineCourseApi.getTextBookFileUrl(
            MaterialFileUrlReq().apply {
                // Inside apply the implicit receiver is the request, so the labelled this is
                // needed to reach the activity's context and fields rather than the request's own
                // properties.
                appToken = LoginPreferences.getLoginToken(this@SupAudioActivity2)
                this.miniClassCourseId = this@SupAudioActivity2.miniClassCourseId
                textbookContentResourceId = resourceId
            }
        ).compose(RxHttpReponseCompat.applySchedulersT()).subscribe(object :
            ErrorObserver<MaterialFileUrlResp>(false) {
            override fun onFailed(errCode: Int, errTipsMsg: String?) {
                XToast.show(this@SupAudioActivity2, errTipsMsg, null)
            }

            override fun onSuccess(response: MaterialFileUrlResp?) {
                // A null response or an empty url is shown as a toast instead of creating a
                // player.
                if (response != null && !TextUtils.isEmpty(response.url)) {
                    setupPlayer(response)
                } else {
                    XToast.show(this@SupAudioActivity2, "音频播放地址为空", null)
                }
            }
        })
    }

    private fun requestMiniClassFileUrl() {
        KRetrofitGf.getInstance().gfXiaoHttpsService.offlineCourseApi.getMiniClassFileUrl(
            MaterialFileUrlReq().apply {
                appToken = LoginPreferences.getLoginToken(this@SupAudioActivity2)
                miniClassCourseId = this@SupAudioActivity2.miniClassCourseId
                miniClassCourseResourceId = resourceId
            }
        ).compose(RxHttpReponseCompat.applySchedulersT()).subscribe(object :
            ErrorObserver<MaterialFileUrlResp>(false) {
            override fun onFailed(errCode: Int, errTipsMsg: String?) {
                XToast.show(this@SupAudioActivity2, errTipsMsg, null)
            }

            override fun onSuccess(response: MaterialFileUrlResp?) {
                if (response != null && !TextUtils.isEmpty(response.url)) {
                    setupPlayer(response)
                } else {
                    XToast.show(this@SupAudioActivity2, "音频播放地址为空", null)
                }
            }
        })
    }

    // Returns at once until setupPlayer has produced a player. After starting, it posts a runnable
    // that copies the current position into the seek bar and labels every 1000 ms and reposts
    // itself until the handler's callbacks are removed.
    private fun startPlayback() {
        if (mediaPlayer == null) return
        Log.e("xyh", "currentPosition=${mediaPlayer?.currentPosition}")
        mediaPlayer?.start()
        mTvPlayAdnPause.text = "暂停播放"
        mIvPlayAndPause.setImageResource(R.drawable.media_icon_stop)
        isPlaying = true
        handler.postDelayed(object : Runnable {
            override fun run() {
                var currentPosition = mediaPlayer?.currentPosition
                mAudioSb.progress = currentPosition ?: 0
                mTvProgress.text = "${getTimeString(currentPosition!!)}"
                mTvProgressAll.text = "/${getTimeString(mediaPlayer!!.duration)}"
                handler.postDelayed(this, 1000)
            }

        }, 1000)
    }

    // Removing all handler callbacks stops the once-per-second updates, so the seek bar stays at
    // the paused position.
    private fun pausePlayback() {
        mediaPlayer?.pause()
        mTvPlayAdnPause.text = "点击播放"
        mIvPlayAndPause.setImageResource(R.drawable.media_icon_play)
        handler.removeCallbacksAndMessages(null)
        isPlaying = false
    }

    private fun setupPlayer(response: MaterialFileUrlResp) {
        // MediaPlayer.create returns either an already prepared player or null on failure, so
        // duration can be read right away below.
        mediaPlayer = MediaPlayer.create(this@SupAudioActivity2, Uri.parse(response.url))
        if (mediaPlayer == null) {
            XToast.show(this@SupAudioActivity2, "音频加载失败", null)
            return
        }
        // Registered here because the prepared and completion listeners need a non-null player.
        setViewListeners()
        mAudioSb.max = mediaPlayer?.duration ?: 0
        mAudioSb.progress = 0
        mTvProgress.text = "00:00"
        mTvProgressAll.text = "/${getTimeString(mediaPlayer!!.duration)}"
        isPlaying = false
    }

    // Pauses when the screen leaves the foreground and cancels the progress loop; the user must
    // tap again to resume.
    override fun onPause() {
        super.onPause()
        Log.e("xyh", "onPause: $isPlaying")
        if (isPlaying) {
            mediaPlayer?.pause()
            mTvPlayAdnPause.text = "点击播放"
            mIvPlayAndPause.setImageResource(R.drawable.media_icon_play)
            isPlaying = false
            handler.removeCallbacksAndMessages(null)
        }
    }

    // Acts only if isPlaying is still true at this point; it then stops the player and resets the
    // controls as a pause does.
    override fun onStop() {
        super.onStop()
        Log.e("xyh", "onStop: $isPlaying")
        if (isPlaying) {
            mediaPlayer?.stop()
            mTvPlayAdnPause.text = "点击播放"
            mIvPlayAndPause.setImageResource(R.drawable.media_icon_play)
            isPlaying = false
            handler.removeCallbacksAndMessages(null)
        }
    }

    override fun onRestart() {
        super.onRestart()
        Log.e("xyh", "onRestart: $isPlaying")
        mediaPlayer?.duration
    }

    // Callbacks are removed before release so that a pending progress runnable cannot read a
    // released player. Nulling the field then turns later ?. calls into no-ops.
    override fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
        mediaPlayer?.release()
        mediaPlayer = null
        super.onDestroy()
    }

    // Formats milliseconds as mm:ss, or as hh:mm:ss from one hour up. For example, 65000 gives
    // 01:05, and 3725000 gives 3725 s, split as hour 1, minute 2, second 5, so 01:02:05. Any value
    // below 1000 returns 00:00.
    fun getTimeString(millisecond: Int): String? {
        if (millisecond < 1000) {
            return "00:00"
        }
        val totalSecond = millisecond / 1000
        val second = totalSecond % 60
        var minute = totalSecond / 60
        var hour = 0L
        if (minute >= 60) {
            hour = (minute / 60).toLong()
            minute = minute % 60
        }
        var secondStr: String? = second.toString()
        if (second < 10) {
            secondStr = "0$secondStr"
        }
        var minuteStr: String? = minute.toString()
        // Minutes are padded to two digits and carry the trailing colon whether or not there is an
        // hour part.
        if (minute < 10) {
            if (hour.toInt() == 0) {
                minuteStr = "0$minuteStr:"
            } else {
                minuteStr = "0$minuteStr:"
            }
        } else {
            minuteStr = "$minuteStr:"
        }
        // Hours are padded to two digits but appear in the result only when hour is non-zero.
        val hourStr = if (hour < 10) "0$hour:" else hour.toString() + ":"
        return if (hour.toInt() == 0) {
            minuteStr + secondStr
        } else {
            hourStr + minuteStr + secondStr
        }
    }
}
