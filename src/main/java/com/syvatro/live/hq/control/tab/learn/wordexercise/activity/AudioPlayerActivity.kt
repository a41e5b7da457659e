/*
 * Plays the audio tracks of one lesson, fetched from the server by assignment and course id,
 * through an embedded player view, with list, single-track loop and list-loop modes, a speed
 * toggle, a seek bar and a bottom-sheet track list. initData reads the ids, initializeViews wires
 * the player and adapter and starts SVGA parsing, and loadAudioList loads the first track with
 * pauseOnStart set, so it is prepared but held paused. After that, the player's callbacks drive
 * the screen: onPrepared restores speed and position, onStarted starts the visuals, onProgress
 * moves the seek bar and sends timed reports, and onComplete applies the play mode. Each entry's
 * duration field is reused as the saved position in seconds, so a track resumes where it was left.
 * The flags pendingPlay, restartOnPlay and pauseOnStart carry a user's intent across the gap
 * between a load request and the asynchronous prepare or start callback.
 */
package com.syvatro.live.hq.control.tab.learn.wordexercise.activity

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.SeekBar
import android.widget.TextView
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.synolor.common.basenew.activity.CommonDataBindingActivity
import com.synolor.common.basenew.adapter.CommomRvBindingAdapter
import com.synolor.common.biz.user.AccountManager
import com.synolor.common.hq.network.bean.request.AppTenStudentLessonAudioProgressDTO
import com.synolor.common.hq.network.bean.response.TenStudentAudioResourceVO
import com.synolor.common.hq.network.retrofit.KRetrofitHq
import com.synolor.common.network.retrofit.api.BaseNewSubscriber
import com.synolor.common.util.XToast
import com.synolor.framework.widget.OnSingleClickListener
import com.syvatro.live.R
import com.syvatro.live.databinding.ActivityAudioPlayerBinding
import com.syvatro.live.hq.control.tab.learn.adapter.AudioPlayerAdapter
import com.syvatro.live.hq.control.tab.learn.wordexercise.fragment.AudioListBottomSheetFragment
import com.syvatro.live.hq.control.tab.learn.wordexercise.widget.AudioAliPlayerView
import com.syvatro.live.util.StringUtils
import com.syvatro.live.util.TypeFaceHelper

/**
 * 课前音频播放Activity
 *
 * 支持音频列表弹窗选择
 */
class AudioPlayerActivity : CommonDataBindingActivity<ActivityAudioPlayerBinding>() {

    companion object {
        /**
         * 启动 AudioPlayerActivity
         * @param context Context
         * @param assignmentId 作业ID
         * @param courseId 课程ID（可选）
         */
        @JvmStatic
        fun start(context: Context, assignmentId: Int, courseId: String?) {
            // Only assignmentId and courseId are put here; loadAudioList rejects an id of 0 or
            // less and an empty courseId, so callers must supply both for any list to load.
            val intent = Intent(context, AudioPlayerActivity::class.java)
            intent.putExtra("assignmentId", assignmentId)
            // A null or empty courseId is left out of the intent, and initData then reads it back
            // as an empty string.
            if (!courseId.isNullOrEmpty()) {
                intent.putExtra("courseId", courseId)
            }
            context.startActivity(intent)
        }
    }

    // 数据
    private var assignmentId: Int = 0
    /**
     * Empty means the list is never requested and submitProgress returns without reporting.
     */
    private var courseId: String = ""
    private var className: String = ""
    /**
     * This same list instance is handed to AudioPlayerAdapter and is changed in place, so each
     * change is followed by a notify call; entry.duration holds the saved play position in seconds
     * and entry.completed the finished flag.
     */
    private val audioList = mutableListOf<TenStudentAudioResourceVO>()

    // Adapter
    private var audioAdapter: AudioPlayerAdapter? = null

    // 播放器
    private var audioPlayerView: AudioAliPlayerView? = null

    // 播放状态
    private var currentIndex = 0
    /**
     * configurePlayer sets 3 at start and toggleLoopMode cycles 1, 2, 3 and back to 1; only mode 2
     * turns on the player's own loop, while modes 1 and 3 are handled in onComplete.
     */
    private var playMode = 3  // 1:列表播放，2:单曲循环，3:列表循环
    private var isPlaying = false
    /**
     * next and pre set it from whether audio was playing before the switch, and the restart path
     * sets it to true; onPrepared consumes it by calling resumePlayback and clearing it.
     */
    private var pendingPlay = false  // 标记onPrepared后需要自动播放
    /**
     * Only showIdleState sets it, after list mode finishes the last track; the next play tap
     * consumes it and jumps back to index 0.
     */
    private var restartOnPlay = false  // 标记回到空闲状态，下次播放从头开始
    /**
     * Only a successful list load sets it, and the first onStarted consumes it, so the first track
     * is loaded and ready but does not keep playing until the user taps play.
     */
    private var pauseOnStart = false  // 首次播放时暂停，等待准备就绪后再暂停，可继续播放

    // 播放进度上报
    private var lastProgressSubmitTime = 0L
    /**
     * 10 * 1000L is 10000 ms between periodic reports while progress callbacks arrive.
     */
    private val progressIntervalMs = 10 * 1000L  // 每10秒上报一次
    /**
     * Holds the latest report request so the next submitProgress can unsubscribe it before sending
     * a new one.
     */
    private var progressSubscriber: BaseNewSubscriber<Boolean>? = null

    // 音频列表弹窗
    private var audioListFragment: AudioListBottomSheetFragment? = null

    // 倍速
    private var speedIndex = 0
    /**
     * The array order is the tap order: 1.0, 0.75, 1.25, 1.5, then back to 1.0.
     */
    private val speedOptions = floatArrayOf(1.0f, 0.75f, 1.25f, 1.5f)

    // 歌名滚动
    private var nameScrollRunnable: Runnable? = null

    // Handler
    private val handler = PlayerHandler(Looper.getMainLooper())

    // SVGA Entity 缓存
    private var greenBubbleEntity: SVGAVideoEntity? = null
    private var dotsEntity: SVGAVideoEntity? = null
    private var audioBubbleEntity: SVGAVideoEntity? = null
    private var playEntity: SVGAVideoEntity? = null
    private var pauseEntity: SVGAVideoEntity? = null
    /**
     * The loading flags stop a second parse of the same asset from starting; they are reset on
     * both success and error.
     */
    private var loadingGreenBubble = false
    private var loadingDots = false
    private var loadingAudioBubble = false
    private var loadingPlay = false
    private var loadingPause = false
    /**
     * Set when playPointerAnimation runs before playEntity is parsed; the play asset's parse
     * completion then plays the pointer if audio is still playing.
     */
    private var pendingPointerPlay = false

    override fun getStatisticTag(): String = "AudioPlayerActivity"

    override fun getDataBindingLayoutId(): Int {
        return R.layout.activity_audio_player
    }

    override fun isContentFillStatusbar(): Boolean = true

    override fun isCutoutEnable(): Boolean = true

    /**
     * Missing extras fall back to 0 and empty strings, which loadAudioList and submitProgress
     * treat as invalid.
     */
    override fun initData(savedInstanceState: Bundle?) {
        assignmentId = intent.getIntExtra("assignmentId", 0)
        courseId = intent.getStringExtra("courseId") ?: ""
        className = intent.getStringExtra("className") ?: ""
    }

    /**
     * The player view is hooked up before configurePlayer, which returns early while
     * audioPlayerView is null, and the list is requested last so the adapter and player already
     * exist when its success callback fills them.
     */
    override fun initializeViews() {
        // 设置歌名和字体
        mDataBinding.ivAudioName.text = className
        // Scrolling of the initial name is started after a delay; each later track change calls
        // scheduleNameScroll again.
        scheduleNameScroll()
        applyTypeface()

        // 初始化播放器
        initPlayerView()

        // 初始化适配器
        createAdapter()

        // 初始化播放器配置
        configurePlayer()

        // 重置UI
        resetSpeedLabel()
        // Gives the seek bar's unplayed track a plain white background tint.
        resetProgressTint()

        // 调整指针大小
        adjustPointerSize()

        // 隐藏暂停指针
        mDataBinding.svgaAudioPointerPause.visibility = View.GONE

        // 预加载SVGA动画
        preloadSvgaAnimations()

        // 加载音频列表
        loadAudioList()
    }

    /**
     * The item listener goes through a safe call, so it is only registered if audioAdapter already
     * exists at this point.
     */
    override fun setViewListeners() {
        // 返回按钮
        mDataBinding.ivBack.setOnClickListener {
            finish()
        }

        // 循环模式（点击切换循环模式）
        mDataBinding.ivModeLoop.setOnClickListener(clickListener)

        // 音频列表（点击弹出音频列表）
        mDataBinding.ivModeList.setOnClickListener {
            showAudioList()
        }

        // 播放/暂停
        mDataBinding.ivStartAndPause.setOnClickListener(clickListener)

        // 上一首
        mDataBinding.ivPrev.setOnClickListener(clickListener)

        // 下一首
        mDataBinding.ivNext.setOnClickListener(clickListener)

        // 倍速
        mDataBinding.root.findViewById<TextView>(R.id.tv_speed)?.setOnClickListener {
            changeSpeed()
        }

        // Adapter 点击事件
        audioAdapter?.setOnItemClickListener(object : CommomRvBindingAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                onItemSelected(position)
            }
        })

        // 进度条拖动
        mDataBinding.mAudioSb.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Only user drags seek the player; the progress set by updateProgressUi and
                // updateDuration also fires this callback and must not be sent back to the player.
                if (fromUser) {
                    audioPlayerView?.seekToPosition(progress)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            // Reporting on release, not on each drag step, sends one request per drag.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // 拖动松手后，立即上报进度
                submitProgress()
            }
        })
    }

    /**
     * onPause removes every handler callback, including the name scroll, so it is posted again
     * here.
     */
    override fun onResume() {
        super.onResume()
        // 保持屏幕常亮
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // 歌名滚动
        scheduleNameScroll()
    }

    /**
     * pausePlayback saves the current second into the entry before the handler is cleared;
     * clearing also drops a pending seek-after-prepare and a delayed rotation start.
     */
    override fun onPause() {
        super.onPause()
        // 取消屏幕常亮
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // 暂停播放
        pausePlayback()
        // 页面退出时上报播放进度
        submitProgress()
        // 清理
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Progress is submitted before the player is destroyed, so getCurrentPosition still reads the
     * player's position.
     */
    override fun onDestroy() {
        super.onDestroy()
        // 页面退出时上报播放进度
        submitProgress()
        // 释放播放器
        audioPlayerView?.onDestroy()
        // 清理Handler
        nameScrollRunnable?.let { handler.removeCallbacks(it) }
        handler.removeCallbacksAndMessages(null)
        // 停止所有SVGA动画，防止内存泄漏
        stopAllSvga()
    }

    /** 点击事件处理器 */
    private val clickListener = object : OnSingleClickListener() {
        // Views are matched by identity against the binding's views; only those given this
        // listener reach the branches.
        override fun onSingleClick(v: View) {
            when (v) {
                mDataBinding.ivModeLoop -> toggleLoopMode()
                mDataBinding.ivModeList -> toggleLoopMode()
                mDataBinding.ivStartAndPause -> togglePlayPause()
                mDataBinding.ivPrev -> onPrevClicked()
                mDataBinding.ivNext -> onNextClicked()
            }
        }
    }

    /**
     * 处理上一首按钮点击
     * 规则：
     * 1. 课程内只有一节音频：不允许上一首、下一首
     * 2. 课程内超过一个音频：
     *    - 列表循环：可以循环使用上一首、下一首
     *    - 其他模式：第一个音频不允许点击上一首，最后一个音频不允许点击下一首
     */
    private fun onPrevClicked() {
        // 规则1：只有一个音频，不允许点击
        if (audioList.size <= 1) {
            // With zero or one track there is nowhere to go in any mode.
            XToast.show(this, "没有更多音频了", null)
            return
        }

        // 规则2：超过一个音频
        // 非列表循环模式：第一个音频不允许点击上一首
        if (currentIndex == 0 && playMode != 3) {
            // In list-loop mode index 0 falls through to pre, which wraps to the last track; for
            // example, with 4 tracks in mode 1 at index 0 only the toast appears.
            XToast.show(this, "没有更多音频了", null)
        } else {
            pre()
        }
    }

    /**
     * 处理下一首按钮点击
     * 规则：
     * 1. 课程内只有一节音频：不允许上一首、下一首
     * 2. 课程内超过一个音频：
     *    - 列表循环：可以循环使用上一首、下一首
     *    - 其他模式：第一个音频不允许点击上一首，最后一个音频不允许点击下一首
     */
    private fun onNextClicked() {
        // 规则1：只有一个音频，不允许点击
        if (audioList.size <= 1) {
            XToast.show(this, "没有更多音频了", null)
            return
        }

        // 规则2：超过一个音频
        if (currentIndex == audioList.size - 1) {
            // At the last index only list-loop mode continues, and advanceIndex wraps it to 0.
            if (playMode != 3) {
                // 非列表循环模式，最后一个音频，提示后不切换
                XToast.show(this, "没有更多音频了", null)
            } else {
                // 列表循环模式，切换到第一个
                next()
            }
        } else {
            // 非最后一个音频，正常切换
            next()
        }
    }

    /** Adapter Item点击回调 */
    private fun onItemSelected(position: Int) {
        // Tapping the track that is already playing does nothing; tapping it while paused reloads
        // it.
        if (audioList.isEmpty()) return

        // 如果点击的是当前正在播放的音频，直接返回
        if (currentIndex == position && isAudioPlaying()) {
            return
        }

        // 记录当前音频播放进度
        recordPlayback()
        // 切歌前立即上报播放进度
        submitProgress()

        // The track being left was saved and reported above while currentIndex still pointed at
        // it; only then does the index move.
        currentIndex = position
        updateCurrentName(true)
        playCurrent()
    }

    /** 滚动歌名 */
    private fun scheduleNameScroll() {
        // Removing the previous runnable keeps repeated calls from stacking several pending scroll
        // starts.
        nameScrollRunnable?.let { handler.removeCallbacks(it) }
        // Clearing isSelected now and setting it again after 2000 ms restarts the name's scrolling
        // after a pause.
        mDataBinding.ivAudioName.isSelected = false
        nameScrollRunnable = Runnable {
            mDataBinding.ivAudioName.isSelected = true
        }
        handler.postDelayed(nameScrollRunnable!!, 2000)
    }

    /** 播放/暂停切换 */
    private fun togglePlayPause() {
        // The decision uses the player's own state, not the isPlaying field.
        if (isAudioPlaying()) {
            pausePlayback()
        } else {
            if (audioList.isEmpty()) return
            // 回到空闲状态后，从头开始播放
            if (restartOnPlay) {
                // The restart path goes back to the first track with its saved seconds at 0, so
                // onPrepared seeks to the start, and pendingPlay makes playback begin once the
                // track is prepared.
                restartOnPlay = false
                // 回到第一个音频，秒数重置为0
                if (audioList.isNotEmpty()) {
                    currentIndex = 0
                    audioList[0].duration = 0
                }
                updateCurrentName(true)
                pendingPlay = true
                playCurrent()
                return
            }
            // 首次进入播放（duration == 0）需要从头加载，已有进度时直接恢复
            val durationMs = audioPlayerView?.getDurationMs()
            // A duration of 0 means the player has nothing loaded yet, so the current URL is
            // loaded; any other value, including null when there is no player, resumes the loaded
            // track.
            if (durationMs == 0) {
                playCurrent()
            } else {
                resumePlayback()
            }
        }
    }

    /** 恢复播放 */
    private fun resumePlayback() {
        // This is the saved position in seconds, not the track length; 0 or less means the track
        // has no saved progress.
        val duration = audioList[currentIndex].duration
        // 只有之前没有播放过时才seek到0，已有进度时直接恢复
        if (duration <= 0) {
            audioPlayerView?.seekToPosition(0)
        }
        audioPlayerView?.resumePlay()
        updatePlayPauseIcon()
        // The field and the adapter's playing flag are updated after resumePlay, and the rotation
        // start still checks the player itself after its delay.
        isPlaying = true
        audioAdapter?.setIsPlaying(true)
        // 延迟恢复黑胶转动
        scheduleRotation()
        // 播放指针播放一次
        playPointerAnimation()
    }

    /** 下一首 */
    private fun next() {
        // Whether audio was playing is read before anything changes, so a switch made while paused
        // leaves the new track paused after it is prepared.
        pendingPlay = isAudioPlaying()
        recordPlayback()
        advanceIndex()
        // Zeroing the new track's saved seconds makes updateDuration and onPrepared start it from
        // 0 instead of an earlier position.
        audioList[currentIndex].duration = 0
        reloadAndPlay()
    }

    /** 上一首 */
    private fun pre() {
        pendingPlay = isAudioPlaying()
        recordPlayback()
        decrementIndex()
        audioList[currentIndex].duration = 0
        reloadAndPlay()
    }

    /** 索引后移，最后一个时回到第一个 */
    private fun advanceIndex() {
        // With 4 tracks, index 3 wraps to 0 and any other index moves up by one.
        if (currentIndex == audioList.size - 1) {
            currentIndex = 0
        } else {
            currentIndex++
        }
    }

    /** 索引前移，第一个时回到最后一个 */
    private fun decrementIndex() {
        // With 4 tracks, index 0 wraps to 3 and any other index moves down by one.
        if (currentIndex == 0) {
            currentIndex = audioList.size - 1
        } else {
            currentIndex--
        }
    }

    /** 记录播放进度 */
    private fun recordPlayback() {
        // saveDuration stores whole seconds, and markCompleted uses the player's
        // position-to-length fraction; both must run before currentIndex changes.
        saveDuration()
        markCompleted(getProgressFraction())
    }

    /** 更新后重新加载并播放 */
    private fun reloadAndPlay() {
        // The name and list highlight change at once, before the new track is prepared.
        updateCurrentName(true)
        playCurrent()

    }

    /** 播放当前音频 */
    private fun playCurrent() {
        if (audioList.isEmpty()) return
        val resourceUrl = audioList[currentIndex].resourceUrl
        // A null or empty URL shows a toast and leaves the player on whatever it had loaded.
        if (resourceUrl.isNullOrEmpty()) {
            XToast.show(this, "音频地址为空", null)
            return
        }
        handler.removeMessages(1)
        // Loading is asynchronous; onPrepared and onStarted finish the work, including any resume
        // requested through pendingPlay.
        audioPlayerView?.play(resourceUrl)
    }

    /** 暂停 */
    private fun pausePlayback() {
        audioPlayerView?.pausePlay()
        // The icon is taken from the player's state after pausePlay, so it shows play only once
        // the pause has taken effect.
        updatePlayPauseIcon()
        // Saving the second here is what lets resumePlayback and a later prepare continue from the
        // same point.
        saveDuration()
        // 暂停时立即上报进度
        submitProgress()
        // 取消黑胶转动
        mDataBinding.ivRote.clearAnimation()
        // The field and adapter flag are updated after the player call and the report.
        isPlaying = false
        audioAdapter?.setIsPlaying(false)
        // 显示暂停指针动画
        showPausePointer()
    }

    /** 空闲状态 */
    private fun showIdleState() {
        // Reached only from onComplete in list mode after the last track; pausePlayback runs
        // first, and the flags set below override its state.
        pausePlayback()
        // Cleared pendingPlay keeps an in-flight prepare from starting playback, and restartOnPlay
        // sends the next play tap back to track 0.
        restartOnPlay = true
        pendingPlay = false
        // 停止并隐藏SVGA动画
        mDataBinding.svgaGreenBubble.stopAnimation()
        mDataBinding.svgaGreenBubble.visibility = View.GONE
        mDataBinding.svgaDotsNeedControl.stopAnimation()
        mDataBinding.svgaDotsNeedControl.visibility = View.GONE
        mDataBinding.svgaAudioBubble.stopAnimation()
        mDataBinding.svgaAudioBubble.visibility = View.GONE
        mDataBinding.ivAudioIp.visibility = View.VISIBLE
        mDataBinding.ivAudioJumping.visibility = View.GONE
        // The play icon is set directly rather than through updatePlayPauseIcon.
        mDataBinding.ivStartAndPause.setImageResource(R.drawable.selector_audio_beforeclass_play)
        // 显示总时长为当前进度
        mDataBinding.tvCurrentDuration.text = mDataBinding.tvDuration.text
        // 进度条设为满
        mDataBinding.mAudioSb.progress = mDataBinding.mAudioSb.max
    }

    /** 显示暂停状态 */
    private fun showPausedVisuals() {
        // Used by the onPaused callback; unlike the idle state, ivAudioJumping stays visible.
        mDataBinding.svgaGreenBubble.stopAnimation()
        mDataBinding.svgaGreenBubble.visibility = View.GONE
        mDataBinding.svgaDotsNeedControl.stopAnimation()
        mDataBinding.svgaDotsNeedControl.visibility = View.GONE
        mDataBinding.svgaAudioBubble.stopAnimation()
        mDataBinding.svgaAudioBubble.visibility = View.GONE
        mDataBinding.ivAudioIp.visibility = View.VISIBLE
        mDataBinding.ivAudioJumping.visibility = View.VISIBLE
    }

    /** 初始化播放器 */
    private fun initPlayerView() {
        // All playback state changes from the player arrive through the listener registered below.
        audioPlayerView = mDataBinding.audioAliPlayerView
        audioPlayerView?.setOnAudioPlayerListener(object : AudioAliPlayerView.OnAudioPlayerListener {
            override fun onStarted() {
                // 首次播放时暂停，然后重置状态
                if (pauseOnStart) {
                    // The flag is cleared first so only the first start after a list load is held
                    // paused.
                    pauseOnStart = false
                    // 暂停播放
                    audioPlayerView?.pausePlay()
                    // 重置播放按钮为播放图标
                    mDataBinding.ivStartAndPause.setImageResource(R.drawable.selector_audio_beforeclass_play)
                    // 隐藏指针和SVGA，显示暂停图片
                    mDataBinding.svgaAudioPointerPause.visibility = View.GONE
                    mDataBinding.ivLine.visibility = View.VISIBLE
                    // 黑胶停止转动
                    mDataBinding.ivRote.clearAnimation()
                    isPlaying = false
                    audioAdapter?.setIsPlaying(false)
                    // Returning here skips the start report, animations and rotation for this
                    // first held start.
                    return
                }
                updatePlayPauseIcon()
                // 记录播放开始时间并立即上报一次播放开始
                lastProgressSubmitTime = System.currentTimeMillis()
                submitProgress()
                // 播放SVGA动画
                showSvgaAnimations()
                // 播放指针动画（播放一次）
                playPointerAnimation()
                // The field and adapter flag change only after the visuals start.
                isPlaying = true
                audioAdapter?.setIsPlaying(true)
                // 延迟恢复黑胶转动
                scheduleRotation()
            }

            override fun onPaused() {
                updatePlayPauseIcon()
                showPausedVisuals()
            }

            override fun onProgress(currentMs: Int, durationMs: Int) {
                updateProgressUi(currentMs, durationMs)

                // 每隔一定时间上报播放进度
                val now = System.currentTimeMillis()
                // For example, with the last report at time t, a callback at t + 9.9 s sends
                // nothing and one at t + 10 s reports and moves the mark.
                if (now - lastProgressSubmitTime >= progressIntervalMs) {
                    lastProgressSubmitTime = now
                    submitProgress()
                }
            }

            override fun onComplete() {
                // Finishing a track always marks it completed, even without the 80% check used on
                // switches.
                val entry = audioList[currentIndex]
                if (!entry.completed) {
                    entry.completed = true
                    audioAdapter?.notifyItemChanged(currentIndex)
                }
                // 播放完成，时长归零
                audioList[currentIndex].duration = 0
                // 播放完成时上报进度
                submitProgress()
                // Mode 1 goes on until the last track and then goes idle; mode 2 reloads the same
                // URL, starting at 0 because its seconds were just zeroed; mode 3 calls next,
                // which wraps to 0.
                when (playMode) {
                    1 -> {
                        if (currentIndex < audioList.size - 1) next() else showIdleState()
                    }
                    2 -> playCurrent()
                    3 -> next()
                }
            }

            override fun onError(msg: String) {
                XToast.show(this@AudioPlayerActivity, msg, null)
            }

            override fun onPrepared(durationMs: Int) {
                // updateDuration sets the seek bar range and, if there is a saved position, seeks
                // the player to it.
                updateDuration(durationMs)
                // 恢复倍速
                val speed = speedOptions[speedIndex]
                // Speed is set again on each prepare so a newly loaded track keeps the chosen
                // rate.
                audioPlayerView?.setPlaySpeed(speed)

                // 从头播放时，延迟seek到0后再播放
                if (audioList[currentIndex].duration <= 0) {
                    // For a track with no saved seconds, the seek to 0 and any requested resume
                    // wait 150 ms; this task runs on the handler, so onPause cancels it.
                    handler.postDelayed({
                        audioPlayerView?.seekToPosition(0)
                        if (pendingPlay) {
                            pendingPlay = false
                            resumePlayback()
                        }
                    }, 150)
                } else if (pendingPlay) {
                    // With saved seconds, updateDuration has already sought to the saved point, so
                    // a requested resume starts right away.
                    pendingPlay = false
                    resumePlayback()
                }
            }
        })
    }

    /** 配置播放器 */
    private fun configurePlayer() {
        // Without a player the default mode is left as is.
        val player = audioPlayerView ?: return
        // The screen always starts in list-loop mode with the player's own loop off.
        playMode = 3
        player.setAudioLoop(false)
        updateModeIcon()
    }

    /** 创建适配器 */
    private fun createAdapter() {
        // The adapter receives this activity's audioList, so notify calls after list changes keep
        // it in step.
        audioAdapter = AudioPlayerAdapter(this, audioList)
    }

    /** 加载音频列表 */
    private fun loadAudioList() {
        // 校验必要参数
        if (assignmentId <= 0) {
            // Validation failures show a toast and leave the list empty, which makes later
            // controls return early.
            XToast.show(this, "作业ID无效", null)
            return
        }
        if (courseId.isEmpty()) {
            XToast.show(this, "课程ID无效", null)
            return
        }

        // The login token is sent along with the assignment and course ids.
        val token = AccountManager.getInstance().getLoginToken()
        val api = KRetrofitHq.getInstance().getHqXiaoHttpsService().getMemorizeWordsApi()
        // The subscriber is registered with the base activity through addRetrofitSubscriber.
        addRetrofitSubscriber(KRetrofitHq.subscriberNew(api.getLessonAudioList(token, assignmentId, courseId), object : BaseNewSubscriber<List<TenStudentAudioResourceVO>?>() {
            override fun onNewSuccess(data: List<TenStudentAudioResourceVO>?) {
                val mappedList = data ?: emptyList()
                // An empty or null response keeps whatever list was there before and only shows a
                // toast.
                if (mappedList.isEmpty()) {
                    XToast.show(this@AudioPlayerActivity, "暂无本课音频", null)
                    return
                }

                audioList.clear()
                audioList.addAll(mappedList)

                if (audioList.isEmpty()) {
                    XToast.show(this@AudioPlayerActivity, "暂无本课音频", null)
                    return
                }

                // A fresh list always starts at the first track.
                currentIndex = 0
                audioAdapter?.notifyDataSetChanged()
                updateCurrentName(true)
                // 首次播放时暂停，等待准备就绪后再暂停，可继续播放
                pauseOnStart = true
                // This load is the one whose first onStarted is held paused.
                playCurrent()
            }

            override fun onNewFailed(errCode: Int, msg: String, data: List<TenStudentAudioResourceVO>?, isShow: Boolean) {
                // A toast is shown only when the isShow flag is false.
                if (!isShow) {
                    XToast.show(this@AudioPlayerActivity, msg, null)
                }
            }
        }))
    }

    /** 更新倍速 */
    private fun changeSpeed() {
        // The index wraps with the array size; for example, from index 3 (1.5x) the next tap gives
        // (3 + 1) % 4 = 0, which is 1.0x.
        speedIndex = (speedIndex + 1) % speedOptions.size
        val speed = speedOptions[speedIndex]

        // String formatting of the float gives labels such as "0.75X" and "1.0X".
        mDataBinding.root.findViewById<TextView>(R.id.tv_speed)?.text = "$speed" + "X"

        audioPlayerView?.setPlaySpeed(speed)

        // Each preset has its own toast text; other values fall back to the formatted float.
        val speedText = when {
            speed == 1.0f -> "1.0x倍数"
            speed == 0.75f -> "0.75x倍数"
            speed == 1.25f -> "1.25x倍数"
            speed == 1.5f -> "1.5x倍数"
            else -> "${speed}x倍数"
        }
        XToast.show(this, speedText, null)
    }

    /** 切换循环模式 */
    private fun toggleLoopMode() {
        // Without a player nothing changes.
        val player = audioPlayerView ?: return
        // The cycle is 1 to 2 (player loop on), 2 to 3 and 3 to 1 (player loop off); any other
        // value gives empty text and no toast.
        val text = when (playMode) {
            1 -> {
                playMode = 2
                player.setAudioLoop(true)
                "单曲播放"
            }
            2 -> {
                playMode = 3
                player.setAudioLoop(false)
                "循环播放"
            }
            3 -> {
                playMode = 1
                player.setAudioLoop(false)
                "列表播放"
            }
            else -> ""
        }
        // The icon follows the new mode before the toast.
        updateModeIcon()
        if (text.isNotEmpty()) {
            XToast.show(this, text, null)
        }
    }

    /** 更新当前歌曲名称 */
    private fun updateCurrentName(isNeedRefresh: Boolean) {
        // Reads resourceName at currentIndex, so the index must be updated before this call.
        if (audioList.isEmpty()) return
        mDataBinding.ivAudioName.text = audioList[currentIndex].resourceName
        scheduleNameScroll()

        if (isNeedRefresh) {
            // With the flag, the adapter is told the current position so the list highlight moves.
            audioAdapter?.setCurrentPosition(currentIndex)
        }
    }

    /** 保存音频播放秒数 */
    private fun saveDuration() {
        if (audioList.isEmpty()) return
        val position = getCurrentPosition()
        // Milliseconds become whole seconds through integer division; for example, 45678 ms is
        // stored as 45.
        audioList[currentIndex].duration = position / 1000 // 秒
    }

    /** 获取播放进度 */
    private fun getProgressFraction(): Float {
        // With no player the position is 0 and the length 1, which gives a fraction of 0.
        val position = audioPlayerView?.getCurrentPositionMs() ?: 0
        val duration = audioPlayerView?.getDurationMs() ?: 1
        // A length of 0 or less returns 0 instead of dividing by it.
        return if (duration > 0) position / duration.toFloat() else 0f
    }

    /** 标记音频完成状态（已播放80%以上算完成） */
    private fun markCompleted(progress: Float) {
        val entry = audioList[currentIndex]
        // Switching away counts a track as done once 80% has played; for example, 96000 ms of
        // 120000 ms is 0.8, which qualifies, and an entry already marked is left alone.
        if (!entry.completed && progress >= 0.8) {
            entry.completed = true
            audioAdapter?.notifyItemChanged(currentIndex)
        }
    }

    /** 获取当前播放位置 */
    private fun getCurrentPosition(): Int = audioPlayerView?.getCurrentPositionMs() ?: 0

    /**
     * With no player this is false, so play taps fall into the load or resume branch.
     */
    private fun isAudioPlaying(): Boolean = audioPlayerView?.isPlayingAudio() ?: false

    private fun updateDuration(durationMs: Int) {
        // Errors here, such as an out-of-range index, are logged and leave the seek bar as it is.
        try {
            // The seek bar range is in milliseconds, which matches the positions passed to
            // seekToPosition.
            mDataBinding.mAudioSb.max = durationMs
            val savedDuration = audioList[currentIndex].duration
            if (savedDuration <= 0) {
                // 第一次播放，从0开始
                mDataBinding.tvCurrentDuration.text = "00:00"
                mDataBinding.mAudioSb.progress = 0
            } else {
                // 正常播放或恢复，显示历史秒数（超出总时长时从0开始）
                val savedMs = savedDuration * 1000
                // Saved seconds are kept only if they are below the track's whole seconds; for
                // example, 30 s in a 120000 ms track gives 30000 ms, while 200 s in the same track
                // restarts at 0.
                val position = if (savedMs / 1000 < durationMs / 1000) savedMs else 0
                mDataBinding.tvCurrentDuration.text = StringUtils.getTimeString(position).toString()
                mDataBinding.mAudioSb.progress = position
                // 同步播放器位置，确保读秒与播放进度一致
                audioPlayerView?.seekToPosition(position)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** 更新进度UI */
    private fun updateProgressUi(currentMs: Int, durationMs: Int) {
        // Progress is in milliseconds, the same unit as the max set in updateDuration.
        mDataBinding.mAudioSb.progress = currentMs
        mDataBinding.tvCurrentDuration.text = StringUtils.getTimeString(currentMs).toString()
        mDataBinding.tvDuration.text = StringUtils.getTimeString(durationMs).toString()
    }

    /** 更新播放/暂停图标 */
    private fun updatePlayPauseIcon() {
        // Reads the player state, so the icon reflects what the player reports at that moment.
        if (isAudioPlaying()) {
            mDataBinding.ivStartAndPause.setImageResource(R.drawable.selector_audio_beforeclass_pause)
        } else {
            mDataBinding.ivStartAndPause.setImageResource(R.drawable.selector_audio_beforeclass_play)
        }
    }

    /** 更新循环模式图标 */
    private fun updateModeIcon() {
        when (playMode) {
            // Each play mode has its own icon; any other value leaves the current image unchanged.
            1 -> mDataBinding.ivModeLoop.setImageResource(R.drawable.icon_audio_list_looponce)
            2 -> mDataBinding.ivModeLoop.setImageResource(R.drawable.icon_audio_play_once)
            3 -> mDataBinding.ivModeLoop.setImageResource(R.drawable.icon_audio_play_cycle)
        }
    }

    /** 重置倍速 */
    private fun resetSpeedLabel() {
        // Shows a plain text label until the first speed tap replaces it with a numeric one.
        mDataBinding.root.findViewById<TextView>(R.id.tv_speed)?.text = "倍速"
    }

    /** 重置进度条顏色 */
    private fun resetProgressTint() {
        mDataBinding.mAudioSb.progressBackgroundTintList =
            ColorStateList.valueOf(Color.WHITE)
    }

    /** 调整指针大小 */
    private fun adjustPointerSize() {
        // The width is only known after layout, so sizing waits for the first global layout pass.
        mDataBinding.ivMusicBox.viewTreeObserver.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // The listener removes itself so the resize runs once.
                    mDataBinding.ivMusicBox.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    val w = mDataBinding.ivMusicBox.width
                    if (w > 0) {
                        // The pointer's width is 175/355 of the box width and its height keeps a
                        // 175:200 ratio; for example, a 710 px box gives 350 by 400, with integer
                        // division rounding down.
                        val pw = w * 175 / 355
                        val ph = pw * 200 / 175
                        val lp = mDataBinding.ivLine.layoutParams
                        lp.width = pw
                        lp.height = ph
                        mDataBinding.ivLine.layoutParams = lp
                        val slp = mDataBinding.svgaAudioPointerPause.layoutParams
                        slp.width = pw
                        slp.height = ph
                        mDataBinding.svgaAudioPointerPause.layoutParams = slp
                    }
                }
            })
    }

    /** 字体 */
    private fun applyTypeface() {
        // The same typeface is applied to the name, both time labels and the speed label.
        val typeface = TypeFaceHelper.getChillTypeface(this)
        mDataBinding.ivAudioName.typeface = typeface
        mDataBinding.tvCurrentDuration.typeface = typeface
        mDataBinding.tvDuration.typeface = typeface
        mDataBinding.root.findViewById<TextView>(R.id.tv_speed)?.typeface = typeface
    }

    /** 黑胶转动 */
    private fun scheduleRotation() {
        // 如果已经有动画在运行，不重新启动
        val existingAnim = mDataBinding.ivRote.animation
        // An infinite rotation that is already running is left alone, so repeated start or resume
        // calls do not restart it.
        if (existingAnim != null && existingAnim.hasStarted() && !existingAnim.hasEnded()) {
            return
        }

        // After 500 ms the player is checked again, so a pause within that delay means no rotation
        // starts.
        handler.postDelayed({
            if (isAudioPlaying()) {
                // 再次检查是否已有动画在运行
                val anim = mDataBinding.ivRote.animation
                if (anim != null && anim.hasStarted() && !anim.hasEnded()) {
                    return@postDelayed
                }
                val ra = RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f)
                // One turn takes 8000 ms around the view's center and repeats without end until
                // clearAnimation stops it.
                ra.duration = 8000
                // fillAfter keeps the record at its last angle when the animation is cleared or
                // ends.
                ra.fillAfter = true
                ra.repeatMode = Animation.RESTART
                ra.interpolator = LinearInterpolator()
                ra.repeatCount = Animation.INFINITE
                mDataBinding.ivRote.startAnimation(ra)
            }
        }, 500)
    }

    /** 播放SVGA动画 */
    private fun showSvgaAnimations() {
        // The static images give way to the animations; entities still being parsed are skipped
        // here and shown when their parse completes.
        mDataBinding.ivAudioIp.visibility = View.GONE
        mDataBinding.ivAudioJumping.visibility = View.GONE

        greenBubbleEntity?.let {
            try {
                val drawable = SVGADrawable(it)
                mDataBinding.svgaGreenBubble.setImageDrawable(drawable)
                // The green bubble plays once, while the two views below use loops = 0 and repeat.
                mDataBinding.svgaGreenBubble.loops = 1
                // clearsAfterStop false leaves the last frame visible when the animation stops.
                mDataBinding.svgaGreenBubble.clearsAfterStop = false
                mDataBinding.svgaGreenBubble.callback = GreenBubbleCallback()
                mDataBinding.svgaGreenBubble.visibility = View.VISIBLE
                mDataBinding.svgaGreenBubble.startAnimation()
            } catch (e: Exception) {
                Log.e("AudioPlayerActivity", "播放绿泡泡 SVGA 动画失败", e)
            }
        }

        dotsEntity?.let {
            try {
                val drawable = SVGADrawable(it)
                mDataBinding.svgaDotsNeedControl.setImageDrawable(drawable)
                mDataBinding.svgaDotsNeedControl.loops = 0 // 无限循环
                mDataBinding.svgaDotsNeedControl.clearsAfterStop = false
                mDataBinding.svgaDotsNeedControl.callback = DotsCallback()
                mDataBinding.svgaDotsNeedControl.visibility = View.VISIBLE
                mDataBinding.svgaDotsNeedControl.startAnimation()
            } catch (e: Exception) {
                Log.e("AudioPlayerActivity", "播放点点点 SVGA 动画失败", e)
            }
        }

        audioBubbleEntity?.let {
            try {
                val drawable = SVGADrawable(it)
                mDataBinding.svgaAudioBubble.setImageDrawable(drawable)
                mDataBinding.svgaAudioBubble.loops = 0 // 无限循环
                mDataBinding.svgaAudioBubble.clearsAfterStop = false
                mDataBinding.svgaAudioBubble.callback = AudioBubbleCallback()
                mDataBinding.svgaAudioBubble.visibility = View.VISIBLE
                mDataBinding.svgaAudioBubble.startAnimation()
            } catch (e: Exception) {
                Log.e("AudioPlayerActivity", "播放音频跳动 SVGA 动画失败", e)
            }
        }
    }

    /** 停止所有SVGA */
    private fun stopAllSvga() {
        // Only stops the animations; visibility is left unchanged.
        mDataBinding.svgaGreenBubble.stopAnimation()
        mDataBinding.svgaDotsNeedControl.stopAnimation()
        mDataBinding.svgaAudioBubble.stopAnimation()
        mDataBinding.svgaAudioPointerPause.stopAnimation()
    }

    /** 预加载SVGA动画 */
    private fun preloadSvgaAnimations() {
        // 预加载绿泡泡动画
        if (greenBubbleEntity == null && !loadingGreenBubble) {
            loadingGreenBubble = true
            // Parsing is asynchronous; if a track is already playing when it finishes,
            // showSvgaAnimations runs again so the new entity appears without waiting for the next
            // start.
            SVGAParser(applicationContext).decodeFromAssets("anim/beforeclass_green_bubble.svga", object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    loadingGreenBubble = false
                    greenBubbleEntity = videoItem
                    if (isAudioPlaying()) showSvgaAnimations()
                }

                override fun onError() {
                    loadingGreenBubble = false
                    Log.e("AudioPlayerActivity", "预加载绿泡泡 SVGA 动画失败")
                }
            })
        }

        // 预加载点点点动画
        if (dotsEntity == null && !loadingDots) {
            loadingDots = true
            SVGAParser(applicationContext).decodeFromAssets("anim/beforeclass_dots_need_control.svga", object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    loadingDots = false
                    dotsEntity = videoItem
                    if (isAudioPlaying()) showSvgaAnimations()
                }

                override fun onError() {
                    loadingDots = false
                    Log.e("AudioPlayerActivity", "预加载点点点 SVGA 动画失败")
                }
            })
        }

        // 预加载音频跳动动画
        if (audioBubbleEntity == null && !loadingAudioBubble) {
            loadingAudioBubble = true
            SVGAParser(applicationContext).decodeFromAssets("anim/beforeclass_audio_bounce.svga", object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    loadingAudioBubble = false
                    audioBubbleEntity = videoItem
                    if (isAudioPlaying()) showSvgaAnimations()
                }

                override fun onError() {
                    loadingAudioBubble = false
                    Log.e("AudioPlayerActivity", "预加载音频跳动 SVGA 动画失败")
                }
            })
        }

        // 预加载指针播放动画
        if (playEntity == null && !loadingPlay) {
            loadingPlay = true
            SVGAParser(applicationContext).decodeFromAssets("anim/beforeclass_play.svga", object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    loadingPlay = false
                    playEntity = videoItem
                    // 如果之前因为加载中跳过了播放，现在补播
                    if (pendingPointerPlay && isAudioPlaying()) {
                        pendingPointerPlay = false
                        mDataBinding.ivLine.visibility = View.GONE
                        playOnceSvga(mDataBinding.svgaAudioPointerPause, playEntity, false) {}
                    }
                }

                override fun onError() {
                    loadingPlay = false
                    Log.e("AudioPlayerActivity", "预加载指针播放 SVGA 动画失败")
                }
            })
        }

        // 预加载指针暂停动画
        if (pauseEntity == null && !loadingPause) {
            loadingPause = true
            SVGAParser(applicationContext).decodeFromAssets("anim/beforeclass_pause.svga", object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    loadingPause = false
                    // The pause entity is only stored; showPausePointer uses it on the next pause.
                    pauseEntity = videoItem
                }

                override fun onError() {
                    loadingPause = false
                    Log.e("AudioPlayerActivity", "预加载指针暂停 SVGA 动画失败")
                }
            })
        }
    }

    /** 播放指针动画（播放一次） */
    private fun playPointerAnimation() {
        // SVGA缓存为空，标记待播，onComplete补播
        if (playEntity == null) {
            // The request is remembered instead of being dropped, and the play asset's parse
            // completion carries it out.
            pendingPointerPlay = true
            return
        }
        // The static pointer is hidden while the SVGA pointer plays; clearsAfterStop false keeps
        // its end frame visible.
        mDataBinding.ivLine.visibility = View.GONE
        playOnceSvga(mDataBinding.svgaAudioPointerPause, playEntity, false) {}
    }

    /** 显示暂停状态的指针动画 */
    private fun showPausePointer() {
        // SVGA未加载完成，直接显示静态图
        if (pauseEntity == null && loadingPause) {
            // While the pause asset is still parsing, the static pointer is shown at once; if
            // parsing failed, playOnceSvga gets null and its callback gives the same result.
            mDataBinding.svgaAudioPointerPause.visibility = View.GONE
            mDataBinding.ivLine.visibility = View.VISIBLE
            return
        }
        // The pause animation clears after one run, and its finish callback swaps the SVGA view
        // back to the static pointer.
        playOnceSvga(mDataBinding.svgaAudioPointerPause, pauseEntity, true) {
            mDataBinding.svgaAudioPointerPause.visibility = View.GONE
            mDataBinding.ivLine.visibility = View.VISIBLE
        }
    }

    /** 播放SVGA一次（非阻塞，监听回调） */
    private fun playOnceSvga(targetView: SVGAImageView, videoEntity: SVGAVideoEntity?, isClearAfterStop: Boolean, onFinished: (() -> Unit)?) {
        // A missing entity or a finishing activity runs onFinished at once so the caller's
        // fallback still happens.
        if (videoEntity == null || isFinishing()) {
            onFinished?.invoke()
            return
        }
        try {
            targetView.setImageDrawable(SVGADrawable(videoEntity))
            // One loop, with the caller choosing whether the last frame stays or is cleared.
            targetView.loops = 1
            targetView.clearsAfterStop = isClearAfterStop
            targetView.callback = object : SVGACallback {
                override fun onFinished() {
                    onFinished?.invoke()
                }

                override fun onPause() {
                }

                override fun onRepeat() {
                }

                override fun onStep(frame: Int, percentage: Double) {
                }
            }
            targetView.visibility = View.VISIBLE
            targetView.startAnimation()
        } catch (e: Exception) {
            Log.e("AudioPlayerActivity", "播放 SVGA 动画失败", e)
            // A failure to build or start the drawable still runs onFinished, so the fallback view
            // is shown.
            onFinished?.invoke()
        }
    }

    /**
     * 提交音频播放进度到服务器
     */
    private fun submitProgress() {
        // 参数校验
        if (audioList.isEmpty() || assignmentId <= 0 || courseId.isEmpty()) return

        // 获取当前播放的音频
        val currentAudio = audioList.getOrNull(currentIndex) ?: return

        // 校验音频ID有效性
        if (currentAudio.id <= 0 || currentAudio.lessonAudioId <= 0) return

        // The position comes live from the player, not from the saved seconds; with no player it
        // is 0.
        val playbackPosition = getCurrentPosition() / 1000 // 转换为秒

        // The request carries the completed flag, the course id, both entry ids and the position
        // in seconds.
        val request = AppTenStudentLessonAudioProgressDTO()
        request.completed = currentAudio.completed
        request.courseId = courseId
        request.id = currentAudio.id
        request.lessonAudioId = currentAudio.lessonAudioId
        request.playPosition = playbackPosition

        // 取消上次未完成的请求
        progressSubscriber?.let {
            // Unsubscribing the previous request leaves at most one report in flight from this
            // screen.
            KRetrofitHq.unsubscriber(it)
        }

        val api = KRetrofitHq.getInstance().getHqXiaoHttpsService().getMemorizeWordsApi()
        val loginToken = AccountManager.getInstance().getLoginToken()

        // Both result callbacks are empty, so a report's outcome does not change the screen.
        progressSubscriber = KRetrofitHq.subscriberNew(api.submitLessonAudioProgress(loginToken, request), object : BaseNewSubscriber<Boolean>() {
            override fun onNewSuccess(data: Boolean?) {
            }

            override fun onNewFailed(errCode: Int, msg: String, data: Boolean?, hasShowToast: Boolean) {
            }
        })
        // Registering with the base activity ties the request to its subscriber list.
        progressSubscriber?.let { addRetrofitSubscriber(it) }
    }

    /** 显示音频列表弹窗 */
    private fun showAudioList() {
        // Without tracks the sheet is not opened.
        if (audioList.isEmpty()) {
            XToast.show(this, "暂无本课音频", null)
            return
        }

        // The sheet needs an adapter, so one is created here if none exists yet.
        if (audioAdapter == null) {
            createAdapter()
        }

        // 如果弹窗已经显示，只滚动到当前位置
        val existingFragment = supportFragmentManager.findFragmentByTag("AudioListBottomSheetFragment")
        // A sheet already on screen is only scrolled to the current track, not opened again.
        if (existingFragment != null && existingFragment.isVisible) {
            (existingFragment as? AudioListBottomSheetFragment)?.scrollToPosition(currentIndex)
            return
        }

        // 如果 Fragment 已添加但未显示，先移除
        if (existingFragment != null && existingFragment.isAdded) {
            // A sheet that is added but not visible is removed, allowing state loss, before a new
            // one is created; errors are printed and ignored.
            try {
                supportFragmentManager.beginTransaction()
                    .remove(existingFragment)
                    .commitAllowingStateLoss()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // The reference is dropped so a new instance takes its place below.
            audioListFragment = null
        }

        // 创建新的弹窗
        audioListFragment = AudioListBottomSheetFragment.newInstance(
            ArrayList(audioList),
            currentIndex
        )
        // The sheet gets a new ArrayList copy of the entries but this activity's adapter instance,
        // so highlight and playing-state updates sent to the adapter also show in the sheet.
        audioListFragment?.audioAdapter = audioAdapter
        // The sheet is tagged so the lookup above can find it on the next tap.
        audioListFragment?.show(supportFragmentManager, "AudioListBottomSheetFragment")
        // 弹窗创建后滚动到当前播放的音频位置
        audioListFragment?.scrollToPosition(currentIndex)
    }

    /** 绿泡泡SVGA回调 */
    private class GreenBubbleCallback : SVGACallback {
        /**
         * Every method is empty; this class and the two below only give each looping view its own
         * callback object.
         */
        override fun onFinished() {}

        override fun onPause() {}

        override fun onRepeat() {}

        override fun onStep(frame: Int, percentage: Double) {}
    }

    /** 点点点SVGA回调 */
    private class DotsCallback : SVGACallback {
        override fun onFinished() {}

        override fun onPause() {}

        override fun onRepeat() {}

        override fun onStep(frame: Int, percentage: Double) {}
    }

    /** 音频跳动SVGA回调 */
    private class AudioBubbleCallback : SVGACallback {
        override fun onFinished() {}

        override fun onPause() {}

        override fun onRepeat() {}

        override fun onStep(frame: Int, percentage: Double) {}
    }

    /** 主线程Handler */
    private class PlayerHandler(looper: Looper) : Handler(looper) {
        /**
         * handleMessage does nothing, so this handler only runs posted Runnables.
         */
        override fun handleMessage(msg: Message) {
        }
    }
}
