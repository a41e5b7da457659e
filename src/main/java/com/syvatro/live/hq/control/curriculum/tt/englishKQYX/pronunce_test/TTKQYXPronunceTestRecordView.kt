/*
 * Runs one pronunciation-test turn inside a FrameLayout: it plays a reference clip, records the
 * learner through SingSoundProxy for scoring, shows a reward animation chosen by the score, and
 * then lets the learner replay either clip. mCurrentStep is a state machine shared by the click
 * handler, the scoring-engine callbacks and the media-player callbacks, and each of them checks
 * the step before acting. The host calls init first, because init attaches the scoring listener.
 * It then calls enterPlay or startRecord, answers Listener callbacks (for example by calling
 * showRewardAnim after onResult), and calls destroy at the end. Scoring-engine callbacks are
 * posted to the view's queue, while media-player callbacks change views directly.
 */
package com.syvatro.live.hq.control.curriculum.tt.englishKQYX.pronunce_test

import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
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

import androidx.annotation.AttrRes
import androidx.annotation.IntDef

import com.bumptech.glide.load.resource.gif.GifDrawable
import com.synolor.common.glide.GlideLoader
import com.synolor.common.player.MediaPlayerProxy
import com.synolor.common.util.KLog
import com.synolor.common.util.NetworkUtil
import com.synolor.common.util.ext.gone
import com.synolor.common.util.ext.isVisible
import com.synolor.common.util.ext.visible
import com.synolor.framework.util.DisplayUtil
import com.synolor.framework.widget.OnSingleClickListener
import com.syvatro.live.R
import com.syvatro.live.singsound.SingSoundProxy

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.hq_tt_view_english_kqyx_pronunce_test_record.view.*

import org.json.JSONObject

/**
 * Scores are never computed here; they come from SingSoundProxy, are stored in mScore and
 * mWavPath, and are forwarded to Listener.
 */
class TTKQYXPronunceTestRecordView : FrameLayout {
    companion object {
        /**录音自动模式*/
        const val RECORD_MODE_AUTO = 21
        /**录音按住模式*/
        const val RECORD_MODE_PRESS = 22
        /**
         * Only RECORD_MODE_AUTO arms a timer and the progress bar in switchRecord; in press mode a
         * recording lasts until stopRecord, stop or an engine callback ends it. The field defaults
         * to press mode, but init defaults to auto mode.
         */
        @IntDef(RECORD_MODE_AUTO, RECORD_MODE_PRESS)
        @Retention(AnnotationRetention.SOURCE)
        annotation class RecordMode

        /**文本自动录音可选时长*/
        const val SENT_DURATION = 15_000
        /**词组自动录音时长*/
        const val WORD_AND_PHONICS_DURATION = 5_000
        /**
         * Values are in milliseconds and feed both Single.timer and mProgressBar.setDuration, so
         * 15_000 gives a 15 s limit and 5_000 gives 5 s.
         */
        @IntDef(SENT_DURATION, WORD_AND_PHONICS_DURATION)
        @Retention(AnnotationRetention.SOURCE)
        annotation class AutoRecordDuration

        const val TYPE_WORD = 10 //词组
        const val TYPE_SENT = 11 //句子
        const val TYPE_PHONICS = 12 //音标
        /**
         * Read from the XML attribute or set by setRecordType; in this class the type only decides
         * mRecordDuration, through setRecordType.
         */
        @IntDef(TYPE_WORD, TYPE_SENT, TYPE_PHONICS)
        @Retention(AnnotationRetention.SOURCE)
        annotation class Type

        /**进入原音模式*/
        const val STEP_ENTER_ORIGINAL_PLAYING = 1
        /**进入录音模式*/
        const val STEP_ENTER_RECORDING = 2
        /**普通模式*/
        const val STEP_NORMAL = 3
        /**录音模式*/
        const val STEP_RECORDING = 4
        /**正在上传模式*/
        const val STEP_UPLOADING = 5
        /**正在播放原音*/
        const val STEP_ORIGINAL_PLAYING = 6
        /**正在播放我的录音*/
        const val STEP_MY_AUDIO_PLAYING = 7
        /**
         * The ENTER_ steps mark the automatic entry sequence (reference clip, then recording);
         * STEP_NORMAL is idle and the only step from which the replay buttons respond.
         */
        @IntDef(STEP_ENTER_ORIGINAL_PLAYING, STEP_ENTER_RECORDING, STEP_NORMAL, STEP_RECORDING, STEP_UPLOADING, STEP_ORIGINAL_PLAYING, STEP_MY_AUDIO_PLAYING)
        @Retention(AnnotationRetention.SOURCE)
        annotation class Step
    }

    /**
     * Starts in the entry step, so init knows the view has not run its entry sequence yet; init
     * only moves to STEP_NORMAL from this step.
     */
    @Step
    private var mCurrentStep = STEP_ENTER_ORIGINAL_PLAYING
    @RecordMode
    private var mRecordMode = RECORD_MODE_PRESS
    @Type
    private var mRecordType = TYPE_WORD
    /**是否已被外部停止*/
    private var mIsStopped = false
    /**录音是否被取消*/
    private var mIsRecordCancel = false
    /**
     * Created and its engine initialised in the constructor, but its listener is attached only in
     * init.
     */
    private var mSingSoundProxy: SingSoundProxy = SingSoundProxy.newInstance()
    /**播放音效*/
    private val mEffectPlayer: MediaPlayerProxy = MediaPlayerProxy.newInstance()
    /**播放原音和学生录音*/
    private val mMediaPlayer: MediaPlayerProxy = MediaPlayerProxy.newInstance()
    private var mRefText = ""
    private var mCoreType = ""
    private var mOriginalAudioUrl = ""
    private var mStuAudioUrl = ""
    /**
     * -1 means no score yet. A score of 0 or more makes the my-audio group reappear after stop or
     * a stopped startRecord; showRewardAnim matches no band for -1 or for values above 100.
     */
    private var mScore = -1
    /**
     * Local recording path set by onResult; switchMyAudio prefers it over mStuAudioUrl.
     */
    private var mWavPath = ""
    private var mRecordDuration = WORD_AND_PHONICS_DURATION
    /**
     * Non-null exactly while showLoadingView's animation runs; the scoring onError uses null to
     * tell that the failure came before scoring started.
     */
    private var mLoadingAnim: Animation? = null
    private var mAutoStopDisposable: Disposable? = null
    private var mListener: Listener? = null

    /**
     * The record button is ignored during the entry clip. Otherwise the listener disables all
     * three buttons and reports whether a click would start recording; the host then decides
     * whether to call startRecord or stopRecord. Example: in STEP_RECORDING or STEP_UPLOADING it
     * sends onRecordClick(false), and in STEP_NORMAL it sends true.
     */
    private var mViewListener: OnSingleClickListener? = object : OnSingleClickListener() {
        override fun onSingleClick(v: View?) {
            if (v == mRecordBtn) {
                if (mCurrentStep != STEP_ENTER_ORIGINAL_PLAYING) {
                    KLog.d("TTKQYXPronunceTestRecordView", "点击录音按钮")
                    enable(false)
                    mListener?.onRecordClick(mCurrentStep == STEP_NORMAL || mCurrentStep == STEP_MY_AUDIO_PLAYING || mCurrentStep == STEP_ORIGINAL_PLAYING)
                }
            } else if (v == mOriginalAudioIv) {
                // The step is set before the call because switchOriginalAudio plays only in a
                // playing step; a click while the clip already plays does nothing.
                if (mCurrentStep == STEP_NORMAL) {
                    mCurrentStep = STEP_ORIGINAL_PLAYING
                    switchOriginalAudio()
                }
            } else if (v == mMyAudioIv && mCurrentStep == STEP_NORMAL && switchMyAudio()) {
                mCurrentStep = STEP_MY_AUDIO_PLAYING
            }
        }
    }

    /**
     * Every callback except onUpdateVolume re-posts its work to the view's message queue before it
     * touches views or state.
     */
    private var mSingSoundListner: SingSoundProxy.Companion.SingSoundProxyListener = object : SingSoundProxy.Companion.SingSoundProxyListener {
        override fun onError(errorCode: Int) {
            post {
                // 这两个错误码表示手机存储空间不足
                val errorMsg = if (errorCode != -1000000 && errorCode != 70011) "测评失败，请重新录音" else "手机空间不足，请清理空间后重新答题"
                // No loading animation means the error came while still recording. The flag makes
                // a later onRecordStop report onRecordCancel instead of showing the loading view.
                if (mLoadingAnim == null) {
                    mIsRecordCancel = true
                }
                // switchRecord(false) runs its stop branch here, which clears the timer, the wave
                // GIFs and the progress bar and sets STEP_NORMAL.
                if (mCurrentStep == STEP_RECORDING || mCurrentStep == STEP_ENTER_RECORDING) {
                    switchRecord(false)
                }
                hideLoadingView()
                // true marks this as a scoring error, unlike the playback errors that are reported
                // with false.
                mListener?.onError(true, errorMsg)
            }
        }

        // Ends playback of mWavPath that switchMyAudio started through the engine, and restores
        // the static icon.
        override fun onPlaybackCompleted() {
            post {
                mCurrentStep = STEP_NORMAL
                mMyAudioIv.setImageResource(R.drawable.tt_ic_pronunce_test_play_my_record)
            }
        }

        override fun onRecordBegin() {
            post {
                mListener?.onRecordStart()
            }
        }

        // switchRecord toggles, so this ends the recording while the step is still a recording
        // step.
        override fun onRecordCancel() {
            post {
                KLog.d("TTKQYXPronunceTestRecordView", "录音超时")
                switchRecord(false)
            }
        }

        // A normal stop shows the loading view while the engine scores and then tells the host. A
        // cancelled stop only re-enables the buttons. The flag is reset afterwards so the next
        // recording starts uncancelled.
        override fun onRecordStop() {
            post {
                if (!mIsRecordCancel) {
                    showLoadingView()
                    mListener?.onRecordStop()
                } else {
                    enable(true)
                    mListener?.onRecordCancel()
                }
                mIsRecordCancel = false
            }
        }

        // STEP_UPLOADING is not idle, so the replay buttons stay inert until the reward animation,
        // setStateToNormal or another path sets STEP_NORMAL.
        override fun onResult(score: Int, wavPath: String, jsonData: JSONObject) {
            KLog.d("TTKQYXPronunceTestRecordView", "评测结果:分数=$score")
            post {
                mCurrentStep = STEP_UPLOADING
                mScore = score
                mWavPath = wavPath
                mListener?.onResult(score, wavPath, jsonData)
            }
        }

        override fun onUpdateVolume(volume: Int) {
        }
    }

    /**
     * These callbacks are not posted and change views and mCurrentStep directly.
     */
    private var mMediaPlayerListener: MediaPlayerProxy.IMediaPlayerProxyListener = object : MediaPlayerProxy.IMediaPlayerProxyListener {
        override fun onCompleted() {
            when (mCurrentStep) {
                // The end of the entry clip chains straight into startRecord, which completes the
                // automatic entry sequence.
                STEP_ENTER_ORIGINAL_PLAYING -> {
                    showOriginalAudioPlaying(false)
                    startRecord(true)
                }
                STEP_ORIGINAL_PLAYING -> {
                    mOriginalAudioIv.isEnabled = true
                    showOriginalAudioPlaying(false)
                    mCurrentStep = STEP_NORMAL
                }
                STEP_MY_AUDIO_PLAYING -> {
                    mMyAudioIv.isEnabled = true
                    showMyAudioPlaying(false)
                    mCurrentStep = STEP_NORMAL
                }
            }
        }

        // Whichever clip failed, the view returns to idle with the original and record buttons
        // enabled; the message depends on connectivity at the moment of the error.
        override fun onError() {
            mOriginalAudioIv.isEnabled = true
            mRecordBtn.isEnabled = true
            mCurrentStep = STEP_NORMAL
            showOriginalAudioPlaying(false)
            mListener?.onError(false, if (!NetworkUtil.isNetworkConnected(context)) "无网络，请检查网络" else "音频播放失败")
        }

        override fun onMediaFormatError() {
            mOriginalAudioIv.isEnabled = true
            mRecordBtn.isEnabled = true
            mCurrentStep = STEP_NORMAL
            showOriginalAudioPlaying(false)
            mListener?.onError(false, "音频格式错误")
        }

        // Re-enables only the button of the clip that was stopped; the step is left to the caller
        // that stopped it.
        override fun onStopped() {
            if (mCurrentStep == STEP_ORIGINAL_PLAYING) {
                mOriginalAudioIv.isEnabled = true
            } else if (mCurrentStep == STEP_MY_AUDIO_PLAYING) {
                mMyAudioIv.isEnabled = true
            }
        }

        override fun onPaused() {
        }

        override fun onPrepared() {
        }

        override fun onSeekCompleted() {
        }

        override fun onStarted() {
        }
    }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * Reads index 0 of the styleable as the record type and initialises the scoring engine before
     * the layout is inflated.
     */
    constructor(context: Context, attrs: AttributeSet?, @AttrRes defaultStyle: Int) : super(context, attrs, defaultStyle) {
        attrs?.let {
            val array = context.obtainStyledAttributes(it, R.styleable.TTKQYXPronunceTestRecordView)
            mRecordType = array.getInt(0, TYPE_WORD)
            array.recycle()
        }
        mSingSoundProxy.initSingEngine()
        initView()
    }

    /**未在录音时开始录音，否则结束录音*/
    @SuppressLint("CheckResult")
    private fun switchRecord(cancel: Boolean) {
        // Chooses start or stop from the step alone; the cancel argument is used only in the stop
        // branch.
        if (mCurrentStep != STEP_RECORDING && mCurrentStep != STEP_ENTER_RECORDING) {
            KLog.d("TTKQYXPronunceTestRecordView", "开始录音")
            // Keeps the entry distinction: STEP_ENTER_ORIGINAL_PLAYING leads to
            // STEP_ENTER_RECORDING, and any other step leads to STEP_RECORDING.
            mCurrentStep = if (mCurrentStep == STEP_ENTER_ORIGINAL_PLAYING) STEP_ENTER_RECORDING else STEP_RECORDING
            mSingSoundProxy.start(mRefText, mCoreType)
            if (mRecordMode == RECORD_MODE_AUTO) {
                showRecordingWav(true)
                mProgressBar.visibility = View.VISIBLE
                mProgressBar.startAnim()
                // The timer fires on the main thread after mRecordDuration ms (for example 15000
                // after setRecordType(TYPE_SENT)), and its switchRecord(false) then takes the stop
                // branch.
                mAutoStopDisposable = Single.timer(mRecordDuration.toLong(), TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        KLog.d("TTKQYXPronunceTestRecordView", "自动结束录音")
                        switchRecord(false)
                    }
            }
            // Re-enabled so the learner can press again to end the recording.
            mRecordBtn.isEnabled = true
        } else {
            KLog.d("TTKQYXPronunceTestRecordView", "结束录音")
            // The step goes idle before the engine stops; the engine's onRecordStop and onResult
            // move it again later.
            mCurrentStep = STEP_NORMAL
            showRecordingWav(false)
            // Clears the timer so that a manual stop is not followed by a timer toggle that would
            // start a new recording.
            disposeAutoStop()
            if (cancel) {
                mSingSoundProxy.cancel()
            } else {
                mSingSoundProxy.stop()
            }
            // The progress bar is shown only in auto mode, so it is torn down only when visible;
            // INVISIBLE keeps its layout space.
            if (mProgressBar.isVisible()) {
                mProgressBar.visibility = View.INVISIBLE
                mProgressBar.setListener(null)
                mProgressBar.stopAnim()
            }
        }
    }

    /**
     * Can be called again with no timer or a disposed one; it then only clears the field.
     */
    private fun disposeAutoStop() {
        if (mAutoStopDisposable != null) {
            if (!mAutoStopDisposable!!.isDisposed) {
                mAutoStopDisposable!!.dispose()
            }
        }
        mAutoStopDisposable = null
    }

    private fun initView() {
        // Inflation must come before any access to the synthetic views below; the wave GIFs are
        // loaded once here and started or stopped by showRewardingWav's counterpart
        // showRecordingWav.
        LayoutInflater.from(context).inflate(R.layout.hq_tt_view_english_kqyx_pronunce_test_record, this)
        GlideLoader.get(this).displayImage(context, R.drawable.two_teacher_english_pronunce_test_left_wav_gif, mLeftRecordingWavIv, GlideLoader.DEFAULT_OPTIONS_GIF, null, true)
        GlideLoader.get(this).displayImage(context, R.drawable.two_teacher_english_pronunce_test_right_wav_gif, mRightRecordingWavIv, GlideLoader.DEFAULT_OPTIONS_GIF, null, true)
        mRecordBtn.setOnClickListener(mViewListener)
        mOriginalAudioIv.setOnClickListener(mViewListener)
        mMyAudioIv.setOnClickListener(mViewListener)
        mMediaPlayer.setListener(mMediaPlayerListener)
    }

    /**
     * Runs three animators at once. The button bounces through its top padding for 500 ms. The
     * badge's top margin drops from 15dp to 0 and settles at 5dp between 350 and 500 ms. The
     * badge's alpha runs from 350 to 1000 ms.
     */
    private fun startRewardAnim(assetName: String) {
        val btnBounceAnimator = ValueAnimator.ofFloat(
            DisplayUtil.dp2px(context, 0.0f), DisplayUtil.dp2px(context, 5.0f), DisplayUtil.dp2px(context, 10.0f),
            DisplayUtil.dp2px(context, 5.0f), DisplayUtil.dp2px(context, 0.0f), DisplayUtil.dp2px(context, 0.0f),
            DisplayUtil.dp2px(context, 0.0f), DisplayUtil.dp2px(context, 15.0f), DisplayUtil.dp2px(context, 10.0f),
            DisplayUtil.dp2px(context, 5.0f), DisplayUtil.dp2px(context, 0.0f)
        )
        btnBounceAnimator.duration = 500L
        btnBounceAnimator.interpolator = LinearInterpolator()
        btnBounceAnimator.addUpdateListener {
            val value = it.animatedValue as Float
            mRecordBtn.setPadding(mRecordBtn.paddingLeft, value.toInt(), mRecordBtn.paddingRight, mRecordBtn.paddingBottom)
        }
        val rewardMoveAnimator = ValueAnimator.ofFloat(DisplayUtil.dp2px(context, 15.0f), 0.0f, DisplayUtil.dp2px(context, 2.5f), DisplayUtil.dp2px(context, 5.0f))
        rewardMoveAnimator.duration = 150L
        rewardMoveAnimator.startDelay = 350L
        rewardMoveAnimator.interpolator = LinearInterpolator()
        rewardMoveAnimator.addUpdateListener {
            val value = it.animatedValue as Float
            val params = mBigRewordIv.layoutParams as ViewGroup.MarginLayoutParams
            params.topMargin = value.toInt()
            mBigRewordIv.layoutParams = params
        }
        // The 14 keyframes make 13 segments of 50 ms each: the badge fades in during the first 50
        // ms, holds, and fades out during the last 100 ms.
        val rewardAlphaAnimator = ValueAnimator.ofFloat(0.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 0.5f, 0.0f)
        rewardAlphaAnimator.duration = 650L
        rewardAlphaAnimator.startDelay = 350L
        rewardAlphaAnimator.interpolator = LinearInterpolator()
        rewardAlphaAnimator.addUpdateListener {
            val value = it.animatedValue as Float
            mBigRewordIv.alpha = value
            mBigRewordIv.visible()
        }
        rewardAlphaAnimator.addListener(object : Animator.AnimatorListener {
            // Cleanup hangs on the alpha animator because it ends last, at 1000 ms against 500 ms
            // for the other two.
            override fun onAnimationEnd(animation: Animator?) {
                btnBounceAnimator.removeAllUpdateListeners()
                btnBounceAnimator.removeAllListeners()
                rewardAlphaAnimator.removeAllUpdateListeners()
                rewardAlphaAnimator.removeAllListeners()
                rewardMoveAnimator.removeAllUpdateListeners()
                // Posted to the queue. It returns the view to idle, shows both replay groups, lets
                // the host know and re-enables the buttons.
                mMyAudioGroup?.post {
                    mCurrentStep = STEP_NORMAL
                    mBigRewordIv.gone()
                    mOriginalAudioGroup.visible()
                    mMyAudioGroup.visible()
                    mListener?.onRewardAnimStop()
                    enable(true)
                }
            }

            override fun onAnimationStart(animation: Animator?) {
                mEffectPlayer.playAssets(assetName)
            }

            override fun onAnimationCancel(animation: Animator?) {
            }

            override fun onAnimationRepeat(animation: Animator?) {
            }
        })
        btnBounceAnimator.start()
        rewardAlphaAnimator.start()
        rewardMoveAnimator.start()
    }

    /**播放或停止我的录音，有可播放的录音时返回true*/
    private fun switchMyAudio(): Boolean {
        if (mCurrentStep == STEP_MY_AUDIO_PLAYING) {
            if (!TextUtils.isEmpty(mWavPath)) {
                mSingSoundProxy.stopPlayback()
                showMyAudioPlaying(false)
                return true
            }
            if (!TextUtils.isEmpty(mStuAudioUrl)) {
                mMediaPlayer.stop()
                showMyAudioPlaying(false)
                return true
            }
        } else {
            if (!TextUtils.isEmpty(mWavPath)) {
                mSingSoundProxy.playWavByPath(mWavPath)
                showMyAudioPlaying(true)
                return true
            }
            if (!TextUtils.isEmpty(mStuAudioUrl)) {
                mMediaPlayer.playUrl(mStuAudioUrl)
                showMyAudioPlaying(true)
                return true
            }
        }
        // On false the callers leave the step unchanged.
        return false
    }

    /**
     * Stops a running GIF before putting back the static icon.
     */
    private fun showMyAudioPlaying(isPlaying: Boolean) {
        if (!isPlaying) {
            if (mMyAudioIv.drawable is GifDrawable) {
                if ((mMyAudioIv.drawable as GifDrawable).isRunning) {
                    (mMyAudioIv.drawable as GifDrawable).stop()
                }
            }
            mMyAudioIv.setImageResource(R.drawable.tt_ic_pronunce_test_play_my_record)
        } else {
            GlideLoader.get(context).displayImage(context, R.drawable.tt_english_kqyx_my_video_btn_gif, mMyAudioIv, GlideLoader.DEFAULT_OPTIONS_GIF, null, true)
        }
    }

    /**在原音播放步骤时播放原音，否则停止播放*/
    private fun switchOriginalAudio() {
        // Decides to play or stop from the step, not from the player, so callers set the step
        // first; startRecord sets STEP_NORMAL to get the stop branch.
        if (mCurrentStep != STEP_ENTER_ORIGINAL_PLAYING && mCurrentStep != STEP_ORIGINAL_PLAYING) {
            showOriginalAudioPlaying(false)
            mMediaPlayer.stop()
        } else if (!TextUtils.isEmpty(mOriginalAudioUrl)) {
            showOriginalAudioPlaying(true)
            mMediaPlayer.playUrl(mOriginalAudioUrl)
        }
    }

    private fun showOriginalAudioPlaying(isPlaying: Boolean) {
        if (!isPlaying) {
            if (mOriginalAudioIv.drawable is GifDrawable) {
                if ((mOriginalAudioIv.drawable as GifDrawable).isRunning) {
                    (mOriginalAudioIv.drawable as GifDrawable).stop()
                }
            }
            mOriginalAudioIv.setImageResource(R.drawable.tt_ic_play_original_audio)
        } else {
            GlideLoader.get(context).displayImage(context, R.drawable.tt_english_kqyx_play_btn_gif, mOriginalAudioIv, GlideLoader.DEFAULT_OPTIONS_GIF, null, true)
        }
    }

    /**
     * The GIFs are started or stopped only once Glide has set a GifDrawable on each view.
     */
    private fun showRecordingWav(isShow: Boolean) {
        if (isShow) {
            if (mLeftRecordingWavIv.drawable is GifDrawable) {
                (mLeftRecordingWavIv.drawable as GifDrawable).start()
            }
            if (mRightRecordingWavIv.drawable is GifDrawable) {
                (mRightRecordingWavIv.drawable as GifDrawable).start()
            }
            mRecordingWavGroup.visible()
        } else {
            mRecordingWavGroup.gone()
            if (mLeftRecordingWavIv.drawable is GifDrawable) {
                (mLeftRecordingWavIv.drawable as GifDrawable).stop()
            }
            if (mRightRecordingWavIv.drawable is GifDrawable) {
                (mRightRecordingWavIv.drawable as GifDrawable).stop()
            }
        }
    }

    /**
     * Releases the engine, both players, the progress bar and the timer, and drops the host
     * listener so that later callbacks reach no host.
     */
    fun destroy() {
        KLog.d("TTKQYXPronunceTestRecordView", "[destroy]->${context.javaClass}")
        mProgressBar.destroy()
        mSingSoundProxy.destroy()
        mEffectPlayer.release()
        mMediaPlayer.release()
        if (mLeftRecordingWavIv.drawable is GifDrawable) {
            (mLeftRecordingWavIv.drawable as GifDrawable).stop()
        }
        if (mRightRecordingWavIv.drawable is GifDrawable) {
            (mRightRecordingWavIv.drawable as GifDrawable).stop()
        }
        mListener = null
        mViewListener = null
        disposeAutoStop()
    }

    /**
     * Toggles all three buttons together; startRecord and the error handlers also change single
     * buttons directly.
     */
    fun enable(enable: Boolean) {
        mRecordBtn.isEnabled = enable
        mOriginalAudioIv.isEnabled = enable
        mMyAudioIv.isEnabled = enable
    }

    /**
     * The entry sequence needs both a network connection and a reference URL; otherwise the view
     * goes idle and reports a playback error (false).
     */
    fun enterPlay() {
        if (NetworkUtil.isNetworkConnected(context) && !TextUtils.isEmpty(mOriginalAudioUrl)) {
            mCurrentStep = STEP_ENTER_ORIGINAL_PLAYING
            // Kept disabled during the entry clip; startRecord's final enable(true) turns it back
            // on.
            mOriginalAudioIv.isEnabled = false
            mOriginalAudioGroup.visible()
            switchOriginalAudio()
        } else {
            mCurrentStep = STEP_NORMAL
            enable(true)
            mListener?.onError(false, if (!NetworkUtil.isNetworkConnected(context)) "无网络，请检查网络" else "音频播放失败")
        }
    }

    /**
     * Does nothing when no loading animation is running.
     */
    fun hideLoadingView() {
        if (mLoadingAnim != null) {
            mLoadingAnim!!.cancel()
            mLoadingAnim = null
            mLoadingContainer.clearAnimation()
            mLoadingContainer.gone()
        }
    }

    /**
     * Must run before any recording, because it attaches the scoring listener. The defaults mean
     * no earlier recording, no score and auto mode, and it also clears the stop and cancel flags.
     */
    fun init(
        originalAudioUrl: String,
        refText: String,
        coreType: String,
        listener: Listener,
        stuAudioUrl: String = "",
        lastScore: Int = -1,
        @RecordMode recordMode: Int = RECORD_MODE_AUTO
    ) {
        KLog.d("TTKQYXPronunceTestRecordView", "[setListener] = $listener")
        mRecordMode = recordMode
        mScore = lastScore
        mIsStopped = false
        mSingSoundProxy.setListener(mSingSoundListner)
        mOriginalAudioUrl = originalAudioUrl
        mStuAudioUrl = stuAudioUrl
        mRefText = refText
        mCoreType = coreType
        mListener = listener
        mIsRecordCancel = false
        // A fresh view with no reference clip skips the entry step and becomes idle.
        if (TextUtils.isEmpty(originalAudioUrl) && mCurrentStep == STEP_ENTER_ORIGINAL_PLAYING) {
            mCurrentStep = STEP_NORMAL
            enable(true)
        }
        // An earlier server recording also leaves the entry step and makes the my-audio group
        // visible for replay.
        if (!TextUtils.isEmpty(mStuAudioUrl) && mCurrentStep == STEP_ENTER_ORIGINAL_PLAYING) {
            mCurrentStep = STEP_NORMAL
            mMyAudioGroup.visible()
            enable(true)
        }
    }

    /**
     * Overrides the type-based duration; whichever of setRecordDuration and setRecordType runs
     * last decides the limit.
     */
    fun setRecordDuration(@AutoRecordDuration duration: Int) {
        mRecordDuration = duration
        mProgressBar?.setDuration(duration)
    }

    /**
     * For an unknown type, the else branch resets only the bar to 5000 ms and leaves
     * mRecordDuration as it was.
     */
    fun setRecordType(@Type type: Int) {
        mRecordType = type
        when (type) {
            TYPE_WORD, TYPE_PHONICS -> {
                mRecordDuration = WORD_AND_PHONICS_DURATION
                mProgressBar.setDuration(WORD_AND_PHONICS_DURATION)
            }
            TYPE_SENT -> {
                mRecordDuration = SENT_DURATION
                mProgressBar.setDuration(SENT_DURATION)
            }
            else -> mProgressBar.setDuration(WORD_AND_PHONICS_DURATION)
        }
    }

    /**
     * Lets the host return to idle, for example out of STEP_UPLOADING when no reward animation
     * will run.
     */
    fun setStateToNormal() {
        mCurrentStep = STEP_NORMAL
    }

    /**
     * The animation is created once and reused; its being non-null is the loading state that
     * onError checks.
     */
    fun showLoadingView() {
        if (mLoadingAnim == null) {
            mLoadingAnim = AnimationUtils.loadAnimation(context, R.anim.record_loading)
        }
        mLoadingContainer.visible()
        mRecordIconIv.startAnimation(mLoadingAnim)
    }

    /**
     * Picks the badge and sound by score band. Example: 72 falls in 60..74 and shows good, 59
     * shows try again. A score outside 0..100 does nothing.
     */
    fun showRewardAnim(playTryAgianAnim: Boolean = true) {
        when (mScore) {
            in 0..59 -> {
                mBigRewordIv.setImageResource(R.drawable.two_teacher_english_general_reward_again)
                // The score sound plays at once, and startRewardAnim plays the named clip when its
                // alpha animation starts.
                mEffectPlayer.playAssets("ten_english_pronunce_score_wrong.mp3")
                // With false, the low-score path skips the animation, restores the groups and
                // buttons at once, and leaves the step unchanged.
                if (playTryAgianAnim) {
                    startRewardAnim("try_again.mp3")
                } else {
                    mOriginalAudioGroup.visible()
                    mMyAudioGroup.visible()
                    mListener?.onRewardAnimStop()
                    enable(true)
                }
            }
            in 60..74 -> {
                mBigRewordIv.setImageResource(R.drawable.two_teacher_english_general_reward_good)
                mEffectPlayer.playAssets("ten_english_pronunce_score_right.mp3")
                startRewardAnim("good.mp3")
            }
            in 75..89 -> {
                mBigRewordIv.setImageResource(R.drawable.two_teacher_english_general_reward_great)
                mEffectPlayer.playAssets("ten_english_pronunce_score_right.mp3")
                startRewardAnim("great.mp3")
            }
            in 90..100 -> {
                mBigRewordIv.setImageResource(R.drawable.two_teacher_english_general_reward_perfect)
                mEffectPlayer.playAssets("ten_english_pronunce_score_right.mp3")
                startRewardAnim("perfect.mp3")
            }
        }
    }

    /**
     * Stops any playback first, plays a cue sound, and grows and shrinks the button for 600 ms;
     * only then does it start recording, unless stop was called in the meantime.
     */
    fun startRecord(isEnterPlay: Boolean = false) {
        mOriginalAudioGroup.gone()
        mMyAudioGroup.gone()
        when (mCurrentStep) {
            // Setting the step to STEP_NORMAL first makes switchOriginalAudio take its stop
            // branch.
            STEP_ORIGINAL_PLAYING -> {
                mCurrentStep = STEP_NORMAL
                switchOriginalAudio()
            }
            // Stops the learner clip; the step stays STEP_MY_AUDIO_PLAYING until switchRecord
            // replaces it with STEP_RECORDING.
            STEP_MY_AUDIO_PLAYING -> switchMyAudio()
        }
        mEffectPlayer.playAssets("do.mp3")
        KLog.d("TTKQYXPronunceTestRecordView", "录音动画开始")
        mRecordBtn.isEnabled = false
        // Four keyframes make three 200 ms segments. With a 100 px size the button is 108 px at
        // 200 ms, 104 px at 400 ms and 100 px at 600 ms.
        val animator = ValueAnimator.ofFloat(1.0f, 1.08f, 1.04f, 1.0f)
        animator.duration = 600L
        animator.interpolator = LinearInterpolator()
        animator.addUpdateListener {
            val value = it.animatedValue as Float
            val btnSize = context.resources.getDimension(R.dimen.tt_word_pronunce_test_record_btn_size)
            val layoutParams = mRecordBtn.layoutParams
            layoutParams.width = (btnSize * value).toInt()
            layoutParams.height = layoutParams.width
            mRecordBtn.layoutParams = layoutParams
            KLog.d("TTKQYXPronunceTestRecordView", "录音按钮的宽=${layoutParams.width}")
        }
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationEnd(animation: Animator?) {
                animator.removeAllUpdateListeners()
                animator.removeAllListeners()
                mRecordBtn?.post {
                    // stop sets mIsStopped during the animation; then the groups are restored
                    // instead of recording, and the my-audio group appears only if a score exists.
                    if (!mIsStopped) {
                        KLog.d("TTKQYXPronunceTestRecordView", "进场录音开始$mRefText")
                        switchRecord(false)
                    } else {
                        mOriginalAudioGroup.visible()
                        if (mScore >= 0) {
                            mMyAudioGroup.visible()
                        }
                    }
                    enable(true)
                }
            }

            override fun onAnimationCancel(animation: Animator?) {
            }

            override fun onAnimationRepeat(animation: Animator?) {
            }

            override fun onAnimationStart(animation: Animator?) {
            }
        })
        animator.start()
    }

    /**
     * External halt. It marks the view stopped so a pending startRecord will not record; init
     * clears this flag again.
     */
    fun stop() {
        mIsStopped = true
        when (mCurrentStep) {
            STEP_ENTER_RECORDING, STEP_RECORDING -> {
                // Cancels rather than stops the engine, and the flag makes onRecordStop report
                // onRecordCancel instead of showing the loading view.
                mIsRecordCancel = true
                KLog.d("TTKQYXPronunceTestRecordView", "停止录音")
                switchRecord(mIsRecordCancel)
                mOriginalAudioGroup.visible()
                if (mScore >= 0) {
                    mMyAudioGroup.visible()
                } else {
                    mMyAudioGroup.gone()
                }
                hideLoadingView()
            }
            STEP_MY_AUDIO_PLAYING -> {
                KLog.d("TTKQYXPronunceTestRecordView", "停止播放")
                // The step returns to idle only if a clip was actually stopped.
                if (switchMyAudio()) {
                    mCurrentStep = STEP_NORMAL
                }
            }
            STEP_ENTER_ORIGINAL_PLAYING, STEP_ORIGINAL_PLAYING -> {
                KLog.d("TTKQYXPronunceTestRecordView", "停止播放")
                mCurrentStep = STEP_NORMAL
                mMediaPlayer.stop()
                showOriginalAudioPlaying(false)
                mOriginalAudioGroup.visible()
                enable(true)
            }
        }
    }

    /**
     * Call only in a recording step, because switchRecord toggles and from any other step it would
     * start a new recording.
     */
    fun stopRecord() {
        KLog.d("TTKQYXPronunceTestRecordView", "手动结束录音")
        switchRecord(false)
    }

    /**
     * Every callback except onResult is raised from this view's main-thread code or from posted
     * work.
     */
    interface Listener {
        /**
         * recordError is true for scoring-engine failures and false for playback or network
         * failures.
         */
        fun onError(recordError: Boolean, errorMsg: String = "测评失败，请重新录音")

        fun onRecordCancel()

        /**
         * start is true when the click came from idle or from a playback step, and false from
         * recording or uploading steps.
         */
        fun onRecordClick(start: Boolean)

        fun onRecordStart()

        fun onRecordStop()

        /**
         * wavPath is also kept in mWavPath for replay through switchMyAudio.
         */
        fun onResult(score: Int, wavPath: String, result: JSONObject?)

        fun onRewardAnimStop()
    }
}
