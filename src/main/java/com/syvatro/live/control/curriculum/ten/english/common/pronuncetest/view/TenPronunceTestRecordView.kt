/*
 * Drives one assessment engine instance and a media player behind a record button and a
 * last-recording button. bindData must run for each item: it sets the word, listener and student
 * audio URL and installs the engine and player callbacks. Engine events come back through
 * RecordCallback as posted Runnables; these update the flags and icons here and notify the
 * TestRecordListener. After a score arrives, showResultReward picks a reward image and sound.
 * destroy releases the engine, player and progress bar.
 */
package com.syvatro.live.control.curriculum.ten.english.common.pronuncetest.view

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.synolor.common.glide.GlideLoader
import com.synolor.common.glide.GlideOptions
import com.synolor.common.player.MediaPlayerProxy
import com.synolor.common.util.AppLog
import com.synolor.common.widget.DebouncedClickListener
import com.synolor.framework.util.ScreenUtils
import com.synolor.framework.widget.progressbar.RoundProgressbar
import com.syvatro.live.R
import com.syvatro.live.animation2.Fades
import com.syvatro.live.animation.visibility.gone
import com.syvatro.live.animation.visibility.visible
import com.syvatro.live.singsound.SingSoundProxy
import kotlinx.android.synthetic.main.ten_view_pronunce_test_record_view.view.*
import org.json.JSONObject

/**
 * description: 中教测评 控制录音按钮内容变更
 */
class TenPronunceTestRecordView : FrameLayout {

    /**
     * Assessment mode used by switchRecording: 10 is word, 11 is sentence and 12 is symbol. The
     * XML attribute or setRecordType can change it.
     */
    private var recordType = 10

    /**
     * Created with the view and initialised in the constructor before the layout is inflated. It
     * is destroyed in destroy.
     */
    private val engine = SingSoundProxy.newInstance()// 语音测评引擎
    internal var stopRequested = false// 用户请求停止
    /**
     * Toggled by switchRecording, which uses it to decide whether a call starts or ends recording.
     * stopRecording reads it to choose between cancelling and stopping playback.
     */
    internal var recording = false// 录音录制中
    /**
     * togglePlayback stops playback when this is true and starts it when false.
     */
    internal var playing = false// 录音播放中
    internal val mMediaPlayerProxy by lazy { MediaPlayerProxy.getInstance() }
    internal var listener: TestRecordListener? = null// 录音监听
    /**
     * Read back by isRecordEnabled. startRecording and a partial permission grant set it false.
     */
    private var animating = false// 动画播放中
    internal var word = ""// 评测词汇/句子
    internal var score = 0// 录音得分
    internal var audioPath = ""// 录音数据
    internal var resultAudio = ""// 评价音
    private var studentAudioUrl = ""// 学生录音地址
    /**
     * Non-null from startRecordIconAnimation until resetRecordIcon. RecordStartRunnable treats
     * null as "no loading icon shown" and then sets stopPending.
     */
    internal var recordIconAnimation: Animation? = null// 录音动画
    /**
     * Set by stopRecording while recording, or by RecordStartRunnable. The next
     * RecordFinishRunnable then reports onRecordReset instead of onRecordStop and clears it, and
     * bindData also clears it.
     */
    internal var stopPending = false// 等待结束录音

    /**
     * Listener objects built around this view. destroy sets the click, progress and player ones to
     * null, while engineCallback stays.
     */
    private var recordCallback: DebouncedClickListener? = RecordButtonClickListener(this)
    private var progressListener: RoundProgressbar.ProgressListener? =  AutoStopRecordListener(this)
    private var engineCallback: SingSoundProxy.Companion.SingSoundProxyListener = RecordCallback(this)
    private var playerCallback: MediaPlayerProxy.PlayerListener? = RecordViewListener(this)

    constructor(context: Context):this(context,null)

    fun setRecordType(recordType: Int) {
        this.recordType = recordType
    }

    constructor(context: Context, attrs: AttributeSet?):this(context,attrs,0)

    /**
     * The shorter constructors delegate here. An XML recordType attribute overrides the default of
     * 10, then the engine is initialised and the layout inflated.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int):super(context,attrs,defStyleAttr){
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.TenPronunceRecordView)
            recordType = typedArray.getInt(R.styleable.TenPronunceRecordView_recordType,10)
            typedArray.recycle()
        }
        engine.initSingEngine()
        initViews()
    }

    private fun initViews() {
        // Attaches the layout to this view; the synthetic button and image references used
        // throughout resolve only after this call.
        LayoutInflater.from(context).inflate(R.layout.ten_view_pronunce_test_record_view, this)
        // 设置点击监听
        mRecordBtn.setOnClickListener(recordCallback)
        // 最后录音
        mLastRecordBtn.setOnClickListener(recordCallback)
    }

    // ############################################# 控制录音 ##################################################
    /**
     * 播放学生录音
     */
    internal fun togglePlayback() {
        // Stops both the engine playback and the media player, because a start may have used
        // either. The GIF is stopped only if it is running, then the play image is restored.
        if (playing) {
            playing = false
            // 停止播放语音动画
            engine.stopPlayback()
            mMediaPlayerProxy.stop()
            if (mLastRecordBtn.drawable is GifDrawable) {
                if ((mLastRecordBtn.drawable as GifDrawable).isRunning) {
                    (mLastRecordBtn.drawable as GifDrawable).stop()
                }
            }
            mLastRecordBtn.setImageResource(R.drawable.ten_img_pronunce_play)
        } else {
            val options = GlideOptions()
            options.setGif(true)
            options.setCacheStrategy(DiskCacheStrategy.RESOURCE)
            options.setPlaceholderRes(R.drawable.ten_img_pronunce_play)
            // 开始播放
            if (audioPath.isNotEmpty()) {
                engine.playWavByPath(audioPath)
            }else {
                mMediaPlayerProxy.playUrl(studentAudioUrl)
            }
            playing = true
            GlideLoader.fromContext(context).displayResourceFormatted(context, R.drawable.ten_img_pronunce_pause, mLastRecordBtn, options, null, true)
            // 更新状态位
            listener?.onRecordPause()
        }
    }

    fun showScoreGroup(){
        mScoreGroup.visible()
    }

    /**
     * 录音结束图标-开始动画
     */
    fun startRecordIconAnimation() {
        if (recordIconAnimation == null) {
            recordIconAnimation = AnimationUtils.loadAnimation(context, R.anim.ten_anim_pronunce_loading)
        }
        mRecordIconIv.setImageResource(R.drawable.ten_ic_pronunce_loading)
        mRecordIconIv.startAnimation(recordIconAnimation)
    }

    /**
     * 点击录音按钮-开始录音
     */
    fun startRecording() {
        // Plays the prompt sound, clears animating, then pulses the button radius from 106 dp to
        // 90 dp and back over 600 ms, in pixels. With the linear interpolator the value is 98 dp
        // at 150 ms and 90 dp at 300 ms.
        mMediaPlayerProxy.playAsset("ten_english_pronunce_di.mp3")
        AppLog.debug("TenPronunceTestRecordView", "录音动画开始")
        animating = false
        val r1 = ScreenUtils.dpToPx(context, 106f)
        val r2 = ScreenUtils.dpToPx(context, 90f)
        val anim = ValueAnimator.ofInt(r1, r2, r1)
        anim.duration = 600L
        anim.interpolator = LinearInterpolator()// 线性差值器
        anim.addUpdateListener(RecordButtonSizeAnimListener(this,r1))
        anim.addListener(RecordButtonAnimEndListener(this,anim))
        anim.start()
    }

    /**
     * 停止点读
     */
    fun stopRecording() {
        // Marking the stop pending before switchRecording(true) cancels the engine makes the next
        // finish callback take the reset path. When not recording, any active playback is stopped
        // instead, and the icon is reset in every case.
        stopRequested = true
        if (recording) {
            // 停止录音
            stopPending = true
            AppLog.debug("TenPronunceTestRecordView", "停止录音")
            switchRecording(stopPending)
        } else if (playing) {
            // 停止播放
            AppLog.debug("TenPronunceTestRecordView", "停止播放")
            togglePlayback()
        }
        resetRecordIcon()
    }

    /**
     * 停止播放
     */
    fun stopPlayback() {
        // 停止播放
        if (playing) {
            // 停止播放
            AppLog.debug("TenPronunceTestRecordView", "停止播放")
            togglePlayback()
        }
    }

    /**
     * 开始/结束录音
     */
    internal fun switchRecording(cancel: Boolean) {
        // When recording, this ends it, cancelling if cancel is true and stopping otherwise, then
        // hides the progress bar and detaches its listener. When idle, the cancel argument is
        // ignored and a new assessment starts.
        if (recording) {
            // 当前录音中-->结束录音
            AppLog.error("TenPronunceTestRecordView", "结束录音")
            recording = false
            if (cancel) {
                engine.cancel()
            } else {
                engine.stop()
            }
            mProgressBar.visibility = View.INVISIBLE
            mProgressBar.setListener(null)// 清理监听
            mProgressBar.stopAnimation()
        } else {
            // 当前空闲，-->开始录音
            AppLog.error("TenPronunceTestRecordView", "开始录音")
            // Set before the mode is chosen. A recordType other than 10, 11 or 12 therefore starts
            // no assessment, yet still counts as recording and shows the progress bar.
            recording = true
            // 按录音类型选择评测方式
            when (recordType) {
                10 ->
                    engine.startWord(word)
                11 ->
                    engine.startSent(word)
                12 ->
                    engine.startSymbol(word)
            }
            mProgressBar.visibility = View.VISIBLE
            mProgressBar.setListener(progressListener)
            mProgressBar.startAnimation()
        }
    }

    /**
     * 显示得分
     */
    fun showResultReward(auto:Boolean) {
        // Bands are inclusive: a score of 74 shows the good image and sound, and 75 shows great. A
        // score outside 0..100 matches no band, so nothing plays and resultAudio keeps its
        // previous value.
        if (score in 0..59) {
            mBigRewordIv.setImageResource(R.drawable.ten_img_pronunce_reward_try_again)
            resultAudio = "ten_english_pronunce_try_again.mp3"
            playResultAnimation(resultAudio,auto)
        } else if (score in 60..74) {
            mBigRewordIv.setImageResource(R.drawable.ten_img_pronunce_reward_good)
            resultAudio = "ten_english_pronunce_good.mp3"
            playResultAnimation(resultAudio,auto)
        } else if (score in 75..89) {
            mBigRewordIv.setImageResource(R.drawable.ten_img_pronunce_reward_great)
            resultAudio = "ten_english_pronunce_great.mp3"
            playResultAnimation(resultAudio,auto)
        } else if (score in 90..100) {
            mBigRewordIv.setImageResource(R.drawable.ten_img_pronunce_reward_perfect)
            resultAudio = "ten_english_pronunce_perfect.mp3"
            playResultAnimation(resultAudio,auto)
        }
    }

    /**
     * 评级动画+录音动画
     */
    private fun playResultAnimation(audio: String,auto: Boolean) {
        // All three animators start together. The fade-in and the 300 ms slide from 15 dp to 0 run
        // at once, and the fade-out waits 1300 ms. The slide's end listener gets the sound and the
        // fade-out's end listener gets auto.
        val bigInAnim = Fades.fadeIn(context,300L, mBigRewordIv)
        val topInAnim = ValueAnimator.ofInt(ScreenUtils.dpToPx(context, 15f), 0)
        topInAnim.duration = 300
        topInAnim.interpolator = LinearInterpolator()
        topInAnim.addUpdateListener(TopMarginAnimListener(this))
        topInAnim.addListener(BigRewardAnimListener(this,topInAnim,audio))
        val bigOutAnim = Fades.fadeOut(context,300L, mBigRewordIv)
        bigOutAnim.startDelay = 1300L
        bigOutAnim.addListener(RecordBtnAnimEndListener(this,bigOutAnim,auto))
        bigInAnim.start()
        topInAnim.start()
        bigOutAnim.start()
    }

    /**
     * 恢复录音按钮图标
     */
    fun resetRecordIcon() {
        // Nulling the field lets RecordStartRunnable read "no loading shown", and makes
        // startRecordIconAnimation load a fresh animation next time.
        if (recordIconAnimation != null) {
            recordIconAnimation!!.cancel()
            recordIconAnimation = null
        }
        mRecordIconIv.clearAnimation()
        mRecordIconIv.setImageResource(R.drawable.ten_ic_pronunce_start_record)
    }

    // ######################## 数据绑定 #############################
    /**
     * 绑定评测数据
     */
    fun bindData(wordOrSymbol: String, studentAudioUrl: String,listener: TestRecordListener) {
        // Resets per-item state and installs the engine and player callbacks; engine results reach
        // this view only after this has run.
        stopRequested = false
        AppLog.debug("TenPronunceTestRecordView", "[setListener] = $listener")
        engine.setListener(engineCallback)
        this.word = wordOrSymbol
        this.listener = listener
        this.studentAudioUrl = studentAudioUrl
        this.audioPath = ""
        this.stopPending = false
        mMediaPlayerProxy.setListener(playerCallback)
    }

    /**
     * 完成中教点读测评
     */
    fun finishTest() {
        stopRecording()
        mBigRewordIv.gone()
        mScoreGroup.gone()
        resetRecordIcon()
    }

    /**
     * 动画中或显示语音答案时，不允许处理重来或下一步动作
     */
    fun setAnimating(animating: Boolean) {
        this.animating = animating
    }

    /**
     * 录音按钮与最后录音按钮只在允许操作时响应
     */
    fun isRecordEnabled(): Boolean {
        // Returns the animating flag unchanged, so it reads true only after setAnimating(true).
        return animating
    }

    /**
     * 解除引擎绑定
     */
    fun destroy() {
        // Releases the progress bar, engine and player, then nulls the listener. Runnables posted
        // by RecordCallback that still run afterwards skip their listener calls through the safe
        // call.
        AppLog.error("TenPronunceTestRecordView", "[destroy]->" + context.javaClass)
        mProgressBar.release()
        engine.destroy()
        mMediaPlayerProxy.release()
        playerCallback = null
        listener = null
        recordCallback = null
        progressListener = null
    }

    /**
     * Callbacks to the hosting screen. onRecordPause comes from togglePlayback when playback
     * starts, and the other callbacks used here arrive through the Runnables posted by
     * RecordCallback.
     */
    interface TestRecordListener {
        /**
         * 开始录音（true）
         * @param isStart true-> start false->stop
         */
        fun startRecord(isStart:Boolean)
        /**
         * 显示最后录音
         */
        fun onRecordReady()

        /**
         * 结束录音后显示UI
         */
        fun onRecordStop()

        /**
         * 更新评测得分
         */
        fun onEvaluateResult(score: Int, wavPath: String, json: JSONObject)

        /**
         * 评测失败
         */
        fun onEvaluateFailed()

        /**
         * 播放提示音结束后开启录音动画
         */
        fun onRecordReset()

        /**
         * 录音结束
         */
        fun onRecordFinished()

        /**
         * 恢复播放学生录音状态
         */
        fun onRecordPause()

        /**
         * 重置 显示开始录音
         */
        fun onRecordIdle()
    }

    companion object


}
