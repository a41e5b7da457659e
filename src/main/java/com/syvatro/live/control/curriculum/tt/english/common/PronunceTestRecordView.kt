/*
 * A FrameLayout that records the learner's pronunciation of a word, sentence or phonetic symbol
 * through SingSoundProxy, then shows a score reward and lets the learner replay the last
 * recording. setWordAndListener must run before a recording starts: it sets the text to score,
 * resets the stop flags and registers the engine callback object. toggleRecording switches the
 * engine, the recording GIFs and the progress ring between started and stopped according to the
 * shared recording flag. stopRecording, stopPlaying and finishManually all go through that toggle
 * or through toggleLastRecord, which uses the playing flag the same way. After the score field is
 * set, showScoreReward picks an image and a sound and runs three timed animators.
 */
package com.syvatro.live.control.curriculum.tt.english.common

import android.animation.ValueAnimator
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout

import com.bumptech.glide.load.resource.gif.GifDrawable
import com.synolor.common.glide.GlideLoader
import com.synolor.common.player.MediaPlayerProxy
import com.synolor.common.util.AppLog
import com.synolor.common.widget.DebouncedClickListener
import com.synolor.framework.BaseApplication
import com.synolor.framework.util.ScreenUtils
import com.synolor.framework.widget.progressbar.RoundProgressbar
import com.syvatro.live.R
import com.syvatro.live.animation.visibility.gone
import com.syvatro.live.animation.visibility.visible
import com.syvatro.live.singsound.SingSoundProxy
import kotlinx.android.synthetic.main.pronunce_test_record_view.view.*

import org.json.JSONObject

class PronunceTestRecordView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        private const val TAG = "PronunceTestRecordView"

        /**
         * 录音类型
         */
        const val RECORD_TYPE_WORD = 10
        /**
         * Together with RECORD_TYPE_WORD, these values select which engine start call
         * toggleRecording makes.
         */
        const val RECORD_TYPE_SENTENCE = 11
        const val RECORD_TYPE_SYMBOL = 12

        /**
         * Sound asset names passed on by showScoreReward: DAY for 90..100, GREET for 75..89, GOOD
         * for 60..74 and TRY_AGAIN for 0..59.
         */
        private const val DAY = "perfect.mp3"
        private const val GREET = "great.mp3"
        private const val GOOD = "good.mp3"
        private const val TRY_AGAIN = "try_again.mp3"
    }

    /**
     * 录音和播放的回调
     */
    interface RecordListener {
        /**录音开始*/
        fun onRecordStart()

        /**结果*/
        fun onScoreResult(score: Int, originText: String, resultObj: JSONObject)

        fun onRecordStop()

        fun onRecordCancel()

        fun onButtonsEnabledChanged(enabled: Boolean)

        fun onPlayComplete()

        fun onPlayStart()

        fun onPlayStop()

        fun onLastRecordPlay()
    }

    /** 操作是否打断*/
    internal var stopRequested = false
    /** 是否正在录音*/
    internal var recording = false
    /** 是否正在播放*/
    internal var playing = false
    /** 评测分数*/
    internal var score = 0
    /** 音频评分对象 */
    private var singSoundManager: SingSoundProxy = SingSoundProxy.newInstance()
    /** 音频播放对象 */
    internal val mMediaPlayerProxy: MediaPlayerProxy by lazy {
        // The player is created on first use, so a view that never runs startRecordAnimation never
        // calls getInstance.
        MediaPlayerProxy.getInstance()
    }
    /** 刷新Loading的动画*/
    internal var loadingAnimation: Animation? = null
    /** 挂起停止*/
    internal var stopPending = false
    /**
     * Receives the callbacks; it is set in setWordAndListener and cleared in destroy.
     */
    internal var listener: RecordListener? = null

    /**
     * Defaults to 14dp in pixels. The last_record_margin attribute can override it in init, and
     * initViews then scales it again as mLastRecordBtn's end margin.
     */
    private var lastRecordMargin = ScreenUtils.dpToPx(BaseApplication.getApplication(), 14f) * 1f
    /**
     * An unknown value makes toggleRecording start no engine call, although it still sets
     * recording and shows the recording UI.
     */
    private var recordType = RECORD_TYPE_WORD
    /**
     * Holds the word, sentence or symbol text passed to the engine start call.
     */
    internal var word: String = ""
    /**
     * An empty path makes toggleLastRecord do nothing when playback isn't running.
     */
    internal var lastRecordPath: String = ""

    /**
     * Shared by both buttons and built with this view, so it keeps a reference to the view until
     * destroy clears the field.
     */
    private var clickListener: DebouncedClickListener? = RecordClickListener(this)

    /**
     * Attached to mProgressBar only while a recording runs; toggleRecording sets and clears it.
     */
    private var progressListener: RoundProgressbar.ProgressListener? = ProgressFinishListener(this)

    /**
     * Registered with the engine each time setWordAndListener is called.
     */
    private var singSoundListener: SingSoundProxy.Companion.SingSoundProxyListener = RecordEngineCallback(this)

    fun setRecordType(recordType: Int) {
        this.recordType = recordType
    }

    /**
     * The attributes are read before initViews because initViews uses lastRecordMargin to size
     * mLastRecordBtn.
     */
    init {
        attrs?.let {
            val array = context.obtainStyledAttributes(it, R.styleable.PronunceTestRecordView)
            lastRecordMargin = array.getDimension(R.styleable.PronunceTestRecordView_last_record_margin,
                    lastRecordMargin)
            recordType = array.getInt(R.styleable.PronunceTestRecordView_record_type, RECORD_TYPE_WORD)
            array.recycle()
        }
        // The engine is initialised before the layout is inflated, once per view instance.
        singSoundManager.initSingEngine()
        initViews()
    }

    private fun initViews() {
        LayoutInflater.from(context).inflate(R.layout.pronunce_test_record_view, this)
        // Horizontal values are scaled with 360 and vertical values with 640; every margin below
        // uses the same pair.
        this.setPadding(ScreenUtils.widthRatioToPx(context, paddingStart.toFloat(), 360),
                ScreenUtils.heightRatioToPx(context, paddingTop.toFloat(), 640),
                ScreenUtils.widthRatioToPx(context, paddingEnd.toFloat(), 360),
                ScreenUtils.heightRatioToPx(context, paddingBottom.toFloat(), 640))

        (mLeftRecordingIV.layoutParams as ViewGroup.MarginLayoutParams).apply {
            marginStart = ScreenUtils.widthRatioToPx(context, marginStart * 1f, 360)
            topMargin = ScreenUtils.heightRatioToPx(context, topMargin * 1f, 640)
            marginEnd = ScreenUtils.widthRatioToPx(context, marginEnd * 1f, 360)
            bottomMargin = ScreenUtils.heightRatioToPx(context, bottomMargin * 1f, 640)
        }
        (mLeftRecordingIV.layoutParams as ViewGroup.MarginLayoutParams).apply {
            // This replaces the marginEnd just computed for mLeftRecordingIV with the 46dp
            // dimension, mirroring mRightRecordingIV's marginStart.
            marginEnd = ScreenUtils.widthRatioToPx(context, context.resources.getDimension(R.dimen.pronunce_test_margin_46dp), 360)
        }
        (mRightRecordingIV.layoutParams as ViewGroup.MarginLayoutParams).apply {
            marginStart = ScreenUtils.widthRatioToPx(context, context.resources.getDimension(R.dimen.pronunce_test_margin_46dp), 360)
        }
        (mProgressBar.layoutParams as ViewGroup.MarginLayoutParams).apply {
            topMargin = ScreenUtils.heightRatioToPx(context, context.resources.getDimension(R.dimen.pronunce_test_margin_34dp), 640)
        }

        (mBigRewordIv.layoutParams as ViewGroup.MarginLayoutParams).apply {
            topMargin = ScreenUtils.heightRatioToPx(context, context.resources.getDimension(R.dimen.pronunce_test_margin_10dp), 640)
        }

        (mLastRecordBtn.layoutParams as ViewGroup.MarginLayoutParams).apply {
            marginEnd = ScreenUtils.widthRatioToPx(context, lastRecordMargin, 360)
        }

        // Both recording GIFs load here; toggleRecording starts or stops them only once their
        // drawable is a GifDrawable.
        GlideLoader.fromView(this).displayResourceFormatted(context, R.drawable.record_left_recording, mLeftRecordingIV, GlideLoader.avatarGifOptions, null, true)
        GlideLoader.fromView(this).displayResourceFormatted(context, R.drawable.record_right_recording, mRightRecordingIV, GlideLoader.avatarGifOptions, null, true)
        mRecordBtn.setOnClickListener(clickListener)
        mLastRecordBtn.setOnClickListener(clickListener)
    }

    /**
     * 播放上一次录音
     */
    internal fun toggleLastRecord() {
        // Playback stops if it is running. Otherwise it starts only when a recorded path exists,
        // so a first press with no recording has no effect.
        if (playing) {
            playing = false
            singSoundManager.stopPlayback()
            // The check guards the cast, because before playback starts this button shows a static
            // image instead of a GIF.
            if (mLastRecordBtn.drawable is GifDrawable) {
                if ((mLastRecordBtn.drawable as GifDrawable).isRunning) {
                    (mLastRecordBtn.drawable as GifDrawable).stop()
                }
            }
            mLastRecordBtn.setImageResource(R.drawable.play_last_word)
            mLastRecordScoreTV.visible()
        } else if (!TextUtils.isEmpty(lastRecordPath)) {
            playing = true
            singSoundManager.playWavByPath(lastRecordPath)
            GlideLoader.fromContext(context).displayResourceFormatted(context, R.drawable.last_record_btn_playing, mLastRecordBtn, GlideLoader.avatarGifOptions, null, true)
            mLastRecordScoreTV.gone()
            // Only the start of playback is reported here; stopping sends no listener callback
            // from this method.
            listener?.onLastRecordPlay()
        }
    }

    /**
     * 展示录音评测评价
     */
    fun showScoreReward() {

        // Scores outside 0..100 match no branch and show nothing. For example, 74 gives the good
        // images and 75 the great ones. Only the try-again branch leaves mLastRecordRewardIV
        // unchanged and passes true.
        when (score) {
            in 0..59 -> {
                mBigRewordIv.setImageResource(R.drawable.score_try)
                playResultAnimation(true, TRY_AGAIN)
            }
            in 60..74 -> {
                mBigRewordIv.setImageResource(R.drawable.score_good)
                mLastRecordRewardIV.setImageResource(R.drawable.score_last_good)
                playResultAnimation(false, GOOD)
            }
            in 75..89 -> {
                mBigRewordIv.setImageResource(R.drawable.score_great)
                mLastRecordRewardIV.setImageResource(R.drawable.score_last_great)
                playResultAnimation(false, GREET)
            }
            in 90..100 -> {
                mBigRewordIv.setImageResource(R.drawable.score_day)
                mLastRecordRewardIV.setImageResource(R.drawable.score_last_day)
                playResultAnimation(false, DAY)
            }
        }
    }

    /**
     * 停止录音
     */
    fun stopRecording() {
        // The flag is set even when idle; only setWordAndListener clears it.
        stopRequested = true
        if (recording) {
            stopPending = true
            AppLog.debug(TAG, "停止录音")
            // stopPending is true at this point, so toggleRecording takes the cancel path instead
            // of stop.
            toggleRecording(stopPending)
        } else if (playing) {
            AppLog.debug(TAG, "停止播放")
            toggleLastRecord()
        }
        // This has no effect unless showLoading created an animation.
        hideLoading()
    }

    /**
     * 停止播放
     */
    fun stopPlaying() {
        if (playing) {
            AppLog.debug(TAG, "停止播放")
            toggleLastRecord()
        }
    }

    /**
     * 停止录音
     */
    fun finishManually() {
        AppLog.debug(TAG, "手动结束录音")
        // Passing false makes an active recording end with the engine's stop instead of cancel.
        // Because this is a toggle, calling it while not recording starts a new recording.
        toggleRecording(false)
    }

    /**
     * 开始或停止录音(当前是否在录音)
     */
    internal fun toggleRecording(isCancel: Boolean) {
        // The flag flips before the engine call, so a second toggle always takes the opposite
        // branch.
        if (recording) {
            AppLog.error(TAG, "结束录音")

            recording = false
            if (isCancel) {
                singSoundManager.cancel()
            } else {
                singSoundManager.stop()
            }

            mLeftRecordingIV.visibility = View.GONE
            mRightRecordingIV.visibility = View.GONE
            if (mLeftRecordingIV.drawable is GifDrawable) {
                (mLeftRecordingIV.drawable as GifDrawable).stop()
            }
            if (mRightRecordingIV.drawable is GifDrawable) {
                (mRightRecordingIV.drawable as GifDrawable).stop()
            }


            // The progress listener is detached before the animation stops, and the start branch
            // attaches it again.
            mProgressBar.visibility = View.INVISIBLE
            mProgressBar.setListener(null)
            mProgressBar.stopAnimation()
        } else {
            AppLog.error(TAG, "开始录音")

            recording = true
            // The start call uses the same word text for all three types; only the engine method
            // differs.
            when (recordType) {
                RECORD_TYPE_WORD -> {
                    singSoundManager.startWord(word)
                }
                RECORD_TYPE_SENTENCE -> {
                    singSoundManager.startSent(word)
                }
                RECORD_TYPE_SYMBOL -> {
                    singSoundManager.startSymbol(word)
                }
            }

            // This method never re-enables the replay button; setButtonsEnabled does that.
            mLastRecordBtn.isEnabled = false
            mLeftRecordingIV.visibility = View.VISIBLE
            mRightRecordingIV.visibility = View.VISIBLE
            if (mLeftRecordingIV.drawable is GifDrawable) {
                (mLeftRecordingIV.drawable as GifDrawable).start()
            }
            if (mRightRecordingIV.drawable is GifDrawable) {
                (mRightRecordingIV.drawable as GifDrawable).start()
            }

            mProgressBar.visibility = View.VISIBLE
            mProgressBar.setListener(progressListener)
            mProgressBar.startAnimation()
        }
    }

    /**
     * 开始录音过程中的动画
     */
    fun startRecordAnimation(explicit: Boolean) {

        // A cue sound plays and the record button is disabled before the press animation begins.
        mMediaPlayerProxy.playAsset("do.mp3")
        AppLog.debug(TAG, "录音动画开始")
        mRecordBtn.isEnabled = false

        // Four values over 600ms linear give three 200ms segments: the scale is 1.08 at 200ms and
        // 1.04 at 400ms, then back to 1.0. RecordButtonAnimatorListener gets explicit when the
        // animation ends.
        val firstAnimator = ValueAnimator.ofFloat(1.0f, 1.08f, 1.04f, 1.0f)
        firstAnimator.duration = 600
        firstAnimator.interpolator = LinearInterpolator()
        firstAnimator.addUpdateListener(RecordButtonResizeListener(this))
        firstAnimator.addListener(RecordButtonAnimatorListener(this, firstAnimator, explicit))

        firstAnimator.start()
    }

    private fun playResultAnimation(isTryAgain: Boolean, soundName: String) {
        // Eleven values over 500ms give 50ms steps: 0→10dp→0 by 200ms, flat until 300ms, 15dp at
        // 350ms, then down to 0 at 500ms. The 350ms jump lines up with the reward animators' start
        // delay.
        val dropMarginAni = ValueAnimator.ofFloat(
                ScreenUtils.dpToPx(context, 0f).toFloat(),
                ScreenUtils.dpToPx(context, 5f).toFloat(),
                ScreenUtils.dpToPx(context, 10f).toFloat(),
                ScreenUtils.dpToPx(context, 5f).toFloat(),
                ScreenUtils.dpToPx(context, 0f).toFloat(),
                ScreenUtils.dpToPx(context, 0f).toFloat(),
                ScreenUtils.dpToPx(context, 0f).toFloat(),
                ScreenUtils.dpToPx(context, 15f).toFloat(),
                ScreenUtils.dpToPx(context, 10f).toFloat(),
                ScreenUtils.dpToPx(context, 5f).toFloat(),
                ScreenUtils.dpToPx(context, 0f).toFloat()
        )
        dropMarginAni.duration = 500
        dropMarginAni.interpolator = LinearInterpolator()
        dropMarginAni.addUpdateListener(RecordBtnPaddingListener(this))

        // Four values over 150ms after a 350ms delay: 15dp at 350ms, 0 at 400, 2.5dp at 450 and
        // 5dp at 500, ending together with dropMarginAni.
        val rewordDropMarginAni = ValueAnimator.ofFloat(
                ScreenUtils.dpToPx(context, 15f).toFloat(),
                0f,
                ScreenUtils.dpToPx(context, 2.5f).toFloat(),
                ScreenUtils.dpToPx(context, 5f).toFloat()
        )
        rewordDropMarginAni.duration = 150
        rewordDropMarginAni.startDelay = 350
        rewordDropMarginAni.interpolator = LinearInterpolator()
        rewordDropMarginAni.addUpdateListener(RewardMarginListener(this))

        // Fourteen values over 650ms give 50ms steps. After the 350ms delay, alpha reaches 1 at
        // 400ms, holds until 900ms, is 0.5 at 950 and 0 at 1000ms overall.
        val rewordDropAlphaAni = ValueAnimator.ofFloat(
                0f,
                1f,
                1f,
                1f,
                1f,
                1f,
                1f,
                1f,
                1f,
                1f,
                1f,
                1f,
                0.5f,
                0.0f
        )
        rewordDropAlphaAni.duration = 650
        rewordDropAlphaAni.startDelay = 350
        rewordDropAlphaAni.interpolator = LinearInterpolator()
        rewordDropAlphaAni.addUpdateListener(RewardAlphaListener(this))
        // The end listener goes on the alpha animator because it finishes last, at 1000ms. It
        // receives all three animators plus the try-again flag and sound name.
        rewordDropAlphaAni.addListener(RecordAnimatorListener(this, dropMarginAni, rewordDropAlphaAni, rewordDropMarginAni, isTryAgain, soundName))

        // All three animators start together; their start delays set the staggering.
        dropMarginAni.start()
        rewordDropAlphaAni.start()
        rewordDropMarginAni.start()
    }


    fun hideLoading() {
        // Cancelling and clearing the field means the next showLoading loads a new animation
        // instance.
        loadingAnimation?.let {
            it.cancel()
            loadingAnimation = null
            mLoadingContainer.clearAnimation()
            mLoadingContainer.gone()
        }
    }

    fun showLoading() {
        // An animation that already exists is reused, so repeated calls don't load it again.
        if (loadingAnimation == null) {
            loadingAnimation = AnimationUtils.loadAnimation(context, R.anim.round_loading)
        }
        mLoadingContainer.visible()
        mRecordIconIv.startAnimation(loadingAnimation)
    }

    fun setWordAndListener(wordOrSymbol: String, listener: RecordListener) {
        // Both stop flags are reset here, so a stop requested on the previous item doesn't carry
        // over to the new one.
        stopRequested = false
        AppLog.debug(TAG, "[setListener] = " + listener)
        singSoundManager.setListener(singSoundListener)
        word = wordOrSymbol
        this.listener = listener
        stopPending = false
    }

    fun setButtonsEnabled(enabled: Boolean) {
        // These match the two buttons that share clickListener.
        mRecordBtn.isEnabled = enabled
        mLastRecordBtn.isEnabled = enabled
    }

    /**
     * 清理资源
     */
    fun destroy() {
        // Besides the engine, this releases the progress bar and the media player obtained from
        // getInstance, so the view should not record or play afterwards.
        AppLog.error(TAG, "[destroy]->" + context::class.java)
        mProgressBar.release()
        singSoundManager.destroy()
        mMediaPlayerProxy.release()
        if (mLeftRecordingIV.drawable is GifDrawable) {
            (mLeftRecordingIV.drawable as GifDrawable).stop()
        }
        if (mRightRecordingIV.drawable is GifDrawable) {
            (mRightRecordingIV.drawable as GifDrawable).stop()
        }
        // Clearing these fields drops the view's own references to the callback objects that were
        // built with it.
        listener = null
        clickListener = null
        progressListener = null
    }
}
