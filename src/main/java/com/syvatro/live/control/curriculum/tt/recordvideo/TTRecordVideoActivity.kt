/*
 * Plays a recorded video by id and remembers how far the viewer got. Playback is prepared only for
 * a logged-in user, from initializeViews or onResume; the video view's info callbacks then load
 * the saved position when the duration arrives, seek once on the first start, and save the
 * position on progress, pause and completion. Positions live in one stored map under
 * "current_pos_" plus the video id. onStop saves and marks interrupted playback so onResume
 * requests play authorization again.
 */
package com.syvatro.live.control.curriculum.tt.recordvideo

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.xiao.lib_alivideoview.business.preference.AliVideoPreference
import com.xiao.lib_alivideoview.recordvideo.RecordVideoView
import com.xiao.lib_alivideoview.util.AliScreenMode
import com.synolor.common.base.view.activity.CommonActivity
import com.synolor.common.biz.user.AccountManager
import com.synolor.common.biz.user.view.login.LoginActivity
import com.synolor.common.util.ext.gone
import com.synolor.common.util.ext.visible
import com.synolor.framework.widget.OnSingleClickListener
import com.syvatro.live.R
import kotlinx.android.synthetic.main.activity_tt_recordvideo.*

/**
 * 录播视频播放页
 */
class TTRecordVideoActivity : CommonActivity() {

    companion object {

        const val SP_KEY_CURRENT_POS = "current_pos"

        const val UPLOAD_WATCH_STATUS_INTERVAL = 30 * 1000

        @JvmStatic
        fun start(context: Context?, videoId: String?) {
            context?.run {
                val intent = Intent(this, TTRecordVideoActivity::class.java)
                intent.putExtra("videoId", videoId)
                // A context that is not an Activity needs the new-task flag to start an activity;
                // a null context starts nothing.
                if (context !is Activity) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                startActivity(intent)
            }
        }
    }

    // Saved position to restore; it stays 0 when nothing is stored or the stored text does not
    // parse.
    private var seekPosition = 0

    // Last position from a progress event; saveProgress stores it, and completion resets it to 0.
    private var currentPosition = 0

    private var videoDuration: Int = 0

    private var lastWatchTime: Long = 0

    private var isPlaying: Boolean = false

    // Set when onStop interrupted active playback; cleared at the end of onResume once the login
    // check passes.
    private var pendingResume: Boolean = false

    private val videoId: String by lazy {
        intent?.getStringExtra("videoId") ?: ""
    }

    fun recordKey(key: String): String {
        return key + "_" + videoId
    }

    fun loadSavedPosition() {
        val sp = AliVideoPreference.getTTRecordVideoRecord(this) ?: HashMap()
        if (sp.containsKey(recordKey(SP_KEY_CURRENT_POS))) {
            // Unparsable stored text falls back to 0 here, so playback simply starts from the
            // beginning.
            seekPosition = try {
                (sp[recordKey(SP_KEY_CURRENT_POS)] ?: "").toInt()
            } catch (e: Exception) {
                0
            }
        }
    }

    fun saveProgress(isComplete: Boolean) {
        if (isComplete) {
            currentPosition = 0
        }
        lastWatchTime = System.currentTimeMillis()
        // On completion this stores "0", and since the start event seeks only when seekPosition is
        // above 0, the next visit plays from the start.
        AliVideoPreference.addTTRecordVideoRecord(this, mapOf(
                recordKey(SP_KEY_CURRENT_POS) to currentPosition.toString()))
    }

    private val videoInfoListener = object : RecordVideoView.OnVideoInfoListener {

        override fun onInfo(code: Int) {
            // Events arriving after the activity is gone are ignored, so nothing is saved and no
            // view is touched.
            if (!isAlive()) return
            when (code) {
                0 -> { // 视频播放完成，清零记录位置
                    isPlaying = false
                    saveProgress(true)
                }
                1 -> { // 视频暂停
                    isPlaying = false
                    // Saving here is limited to pauses while resumed; onStop saves on its own
                    // before pausing.
                    if (isResume()) {
                        saveProgress(false)
                    }
                }
                3 -> { // 视频开始播放
                    isPlaying = true
                    // needsSeek limits the restore to the first start, so playing again after a
                    // pause does not jump back to the saved point.
                    if (needsSeek && seekPosition > 0) {
                        needsSeek = false
                        mVideoView?.seekTo(seekPosition)
                    }
                    lastWatchTime = System.currentTimeMillis()
                }
                8 -> { // 获取时长，读取记录位置并开始播放
                    videoDuration = mVideoView.getVideoDuration()
                    // The position must be loaded before start() so seekPosition is ready when the
                    // start event arrives.
                    loadSavedPosition()
                    mVideoView.updateWatchFlag(1)
                    mVideoView.start()
                }
                10 -> { // 当前位置
                    currentPosition =
                            mVideoView?.progress?.toInt() ?: 0
                    saveProgress(false)
                }
            }
        }

        override fun onOrientationChange(mode: AliScreenMode) {
        }
    }

    // Never set back to true, so each activity instance restores the saved position at most once.
    private var needsSeek: Boolean = true

    private val networkErrorListener = object : RecordVideoView.OnNetworkErrorListener {
        override fun onRetry() {
            mVideoView?.preparePlayAuth(videoId, true)
        }
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_tt_recordvideo
    }

    override fun isContentFillStatusbar(): Boolean {
        return true
    }

    override fun isCutoutEnable(): Boolean {
        return true
    }

    override fun hasFragment(): Boolean {
        return false
    }

    override fun initData(savedInstanceState: Bundle?) {
    }

    override fun setViewListeners() {
    }

    override fun initializeViews() {
        mVideoView.setOnInfoListener(videoInfoListener)
        mVideoView.setOnNetworkErrorListener(networkErrorListener)
        // Listeners are attached before the login check, so they are already in place when
        // onResume prepares playback after a later login.
        if (!AccountManager.getInstance().hasUserLogined()) {
            showNotLoggedIn()
            return
        }
        mVideoView.preparePlayAuth(videoId)
    }

    fun showNotLoggedIn() {
        mVideoView.gone()
        mCommonTipsView.visible()
        mCommonTipsView.setData(R.drawable.tips_not_login_not_task, "登录观看录播",
                getString(R.string.tips_onClick_refresh))
        mCommonTipsView.buttonTextView.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                // Coming back from login runs onResume, which hides the tips, shows the video view
                // and requests play authorization.
                LoginActivity.start(this@TTRecordVideoActivity, "班课录播播放页")
            }
        })
    }

    override fun getStatisticTag(): String {
        return "TenRecordVideoActivity"
    }

    override fun onCutOutSafeInsetsGot(safeInsetLeft: Int, safeInsetTop: Int, safeInsetRight: Int, safeInsetBottom: Int) {
        super.onCutOutSafeInsetsGot(safeInsetLeft, safeInsetTop, safeInsetRight, safeInsetBottom)
    }

    override fun onDestroy() {
        // Saved before the view is destroyed, using the last position from the progress event,
        // if one arrived.
        if (currentPosition > 0) {
            saveProgress(false)
        }
        mVideoView.onDestroy()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        if (!AccountManager.getInstance().hasUserLogined()) {
            showNotLoggedIn()
            return
        }
        // A hidden video view means the not-logged-in tips were showing, so this is the first
        // preparation for this user.
        if (mVideoView.visibility != View.VISIBLE) { // 登录后返回，显示视频并获取 playAuth
            mCommonTipsView.gone()
            mVideoView.visible()
            mVideoView.preparePlayAuth(videoId)
        } else if (pendingResume) { // 如果之前播放中被中断了，那么恢复播放时，重新获取 vid 和 playAuth
            mVideoView.preparePlayAuth(videoId)
        }
        pendingResume = false
    }


    override fun onStop() {
        super.onStop()
        // Only active playback is marked for resumption; a video that was already paused is just
        // paused again.
        if (isPlaying) {
            pendingResume = true
            saveProgress(false)
        }
        mVideoView.pause()
        isPlaying = false
    }

}
