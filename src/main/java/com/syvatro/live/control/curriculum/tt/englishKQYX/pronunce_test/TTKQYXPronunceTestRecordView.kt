/*
 * Runs one pronunciation-test item as a custom FrameLayout. It plays a reference clip, records the
 * learner through SingSoundProxy, shows a loading spinner while the score is computed, lets the
 * learner replay either clip, and plays a reward animation chosen by score. The integer `step` is
 * the state every handler reads. init loads the item data and listener, and enterPlay starts the
 * entrance playback. The media-player completion callback then chains into startRecord, whose
 * button animation hands off to toggleRecord. Engine callbacks arrive through singSoundListener
 * and are posted to the view before they touch views or step, while the host steers through
 * Listener and the public stop, stopRecord, showRewardAnim and destroy calls.
 */
package com.syvatro.live.control.curriculum.tt.englishKQYX.pronunce_test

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
import com.synolor.common.util.ext.visible
import com.synolor.framework.util.DisplayUtil
import com.synolor.framework.widget.OnSingleClickListener
import com.synolor.framework.widget.progressbar.RoundProgressbar
import com.syvatro.live.R
import com.syvatro.live.singsound.SingSoundProxy
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlin.annotation.AnnotationRetention
import kotlinx.android.synthetic.main.tt_view_english_kqyx_pronunce_test_record.view.*
import org.json.JSONObject
import java.util.concurrent.TimeUnit

/**
 * The layout is inflated from the init block, so the synthetic view references such as mRecordBtn
 * and mProgressBar work only after construction. The pronunceTestType XML attribute sets
 * recordType only, and recordDuration keeps its 5000 ms default until setRecordType or
 * setRecordDuration is called.
 */
class TTKQYXPronunceTestRecordView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                                             @AttrRes defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Callbacks to the host. The record button itself neither starts nor stops recording; it only
     * reports onRecordClick.
     */
    interface Listener {
        fun onRecordStart()
        fun onRecordStop()
        fun onRecordCancel()
        // recordError 表示录音出错
        fun onError(recordError:Boolean, errorMsg:String="测评失败，请重新录音")
        /**
         * score comes straight from the engine and is also kept as lastScore, which showRewardAnim
         * later buckets.
         */
        fun onResult(score: Int, wavPath: String, result: JSONObject?)
        /**
         * start is true for a tap in an idle or playback step and false while recording or
         * uploading; all controls are already disabled when this fires.
         */
        fun onRecordClick(start: Boolean)
        /**
         * Fired when the reward animation ends, or at once for a low score when the try-again
         * animation is skipped.
         */
        fun onRewardAnimStop()
    }
    /**
     * Set by stop and destroy, cleared by init and startRecord. It is checked when startRecord's
     * 600 ms button animation ends, so a stop during that animation keeps recording from starting.
     */
    private var stopRequested = false
    /**
     * Marks the next engine stop as a cancel. onRecordStopUi then re-enables the controls and
     * reports onRecordCancel instead of showing the spinner, and clears the flag.
     */
    private var recordCancelled = false
    /**
     * Non-null exactly while the loading spinner is shown; onEngineError reads null as the engine
     * failing before onRecordStopUi showed the spinner.
     */
    private var loadingAnim: Animation? = null
    /**
     * RxJava timer that ends an auto-mode recording after recordDuration; cancelAutoStopTimer
     * disposes it whenever recording stops.
     */
    private var autoStopTimer: Disposable? = null
    private var listener:Listener?=null
    /**
     * The two ENTER_ values mark the automatic entrance sequence, original clip then recording.
     * During it the record button ignores taps, and the completion callback knows to start
     * recording.
     */
    @Step
    private var step = STEP_ENTER_ORIGINAL_PLAYING
    @Type
    private var recordType = TYPE_WORD
    /**
     * Only RECORD_MODE_AUTO shows the wave, runs the progress bar and arms the auto-stop timer; in
     * press mode the recording runs until something else stops it.
     */
    @RecordMode
    private var recordMode = RECORD_MODE_PRESS
    /**
     * Records and scores against refText and coreType, and also plays back the local wav it
     * produced.
     */
    private var singSoundProxy: SingSoundProxy = SingSoundProxy.newInstance()
    /**
     * Plays the short asset sounds; mediaPlayerListener is registered through audioPlayer only.
     */
    private val assetPlayer: MediaPlayerProxy = MediaPlayerProxy.getInstance()
    private val audioPlayer: MediaPlayerProxy = MediaPlayerProxy.getInstance()
    /**
     * refText and coreType are passed unchanged to singSoundProxy.start for every recording.
     */
    private var refText = ""
    private var coreType = ""
    private var originalAudioUrl = ""
    /**
     * The student's earlier recording, used for playback only while wavPath is empty.
     */
    private var stuAudioUrl = ""
    /**
     * -1 means no score yet. A value of 0 or more makes the my-audio group reappear after a stop,
     * and showRewardAnim acts only for 0 to 100.
     */
    private var lastScore = -1
    /**
     * Local wav from the latest result. init clears it, so playback falls back to stuAudioUrl
     * until a new result arrives.
     */
    private var wavPath = ""
    private var recordDuration = WORD_AND_PHONICS_DURATION//录音时长，用于调整进度条动画和录音时长：设置recordType时修改该值

    /**
     * The two playback icons react only in STEP_NORMAL, so no playback starts during a recording,
     * an upload or another playback.
     */
    private var viewListener: OnSingleClickListener? =  object : OnSingleClickListener() {
        override fun onSingleClick(v: View?) {
            if (v == mRecordBtn) {
                if (step == STEP_ENTER_ORIGINAL_PLAYING) {//每组进场的时候的原音播放不点击录音按钮
                    return
                }
                KLog.d("TTKQYXPronunceTestRecordView","点击录音按钮")
                // All three controls stay disabled until a later enable(true), for example at the
                // end of startRecord's animation.
                this@TTKQYXPronunceTestRecordView.enable(false)

                // 点击底部录音按钮
                listener?.onRecordClick(step == STEP_NORMAL || step == STEP_ORIGINAL_PLAYING ||
                        step == STEP_MY_AUDIO_PLAYING)
            } else if (v == mOriginalAudioIv) {
                if (step == STEP_NORMAL) {
                    onOriginalPlayClick()
                }
            } else if (v == mMyAudioIv) {
                if (step == STEP_NORMAL) {
                    onMyAudioPlayClick()
                }
            }

        }
    }
    /**
     * Each callback is posted to the view, so step and views are changed only from the view's UI
     * thread.
     */
    private var singSoundListener: SingSoundProxy.Companion.SingSoundProxyListener =
            object : SingSoundProxy.Companion.SingSoundProxyListener {
        override fun onRecordBegin() {
            post { onRecordBeginUi() }
        }
        override fun onRecordStop() {
            post { onRecordStopUi() }
        }
        override fun onRecordCancel() {
            post { onRecordCancelUi() }
        }
        override fun onUpdateVolume(volume: Int) {
        }
        override fun onResult(score: Int, wavPath: String, jsonData: JSONObject) {
            KLog.d("TTKQYXPronunceTestRecordView","评测结果:分数=$score")
            post { onResultUi(score,wavPath,jsonData)}
        }
        override fun onError(errorCode: Int) {
            post { onEngineError(errorCode) }
        }
        override fun onPlaybackCompleted() {
            post { onPlaybackDone() }
        }
    }

    /**
     * Completion moves the state machine forward. The entrance clip flows straight into recording,
     * while playback the learner started returns to STEP_NORMAL and re-enables its icon.
     */
    private var mediaPlayerListener: MediaPlayerProxy.PlayerListener =
            object : MediaPlayerProxy.PlayerListener {
        override fun onCompletion2() {
            when(step){
                STEP_ENTER_ORIGINAL_PLAYING ->{
                    updateOriginalAudioIcon(false)
                    startRecord(true)
                }
                STEP_ORIGINAL_PLAYING ->{
                     mOriginalAudioIv.isEnabled = true
                     updateOriginalAudioIcon(false)
                     step = STEP_NORMAL
                }
                STEP_MY_AUDIO_PLAYING ->{
                     mMyAudioIv.isEnabled = true
                     updateMyAudioIcon(false)
                     step = STEP_NORMAL
                }
            }

        }

        // A playback failure in any step resets to STEP_NORMAL with the record button and original
        // icon enabled. It then reports a non-recording error whose text depends on whether the
        // network is up.
        override fun onError2() {
            mOriginalAudioIv.isEnabled = true
            mRecordBtn.isEnabled = true
            step = STEP_NORMAL
            updateOriginalAudioIcon(false)
            listener?.onError(recordError = false,
                    errorMsg =if (NetworkUtil.isNetworkConnected(context) ) "音频播放失败" else "无网络，请检查网络")
        }
        override fun onStart() {
        }

        // Only re-enables the icon of the clip that was stopped; step is left for the caller that
        // stopped playback.
        override fun onStop() {
            if(step == STEP_ORIGINAL_PLAYING){
                mOriginalAudioIv.isEnabled = true
            }else if(step == STEP_MY_AUDIO_PLAYING){
                mMyAudioIv.isEnabled = true
            }
        }

    }

    init {
        attrs?.apply {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.TTKQYXPronunceTestRecordView)
            recordType = typedArray.getInt(R.styleable.TTKQYXPronunceTestRecordView_pronunceTestType, TYPE_WORD)
            typedArray.recycle()
        }
        // The engine is set up before the layout is inflated and the click and player listeners
        // are wired.
        singSoundProxy.initSingEngine()
        initViews()
    }


    /**
     * The two wave GIFs are loaded once here and later only started or stopped by
     * updateRecordingWave. audioPlayer serves both the original clip and a remote student
     * recording.
     */
    private fun initViews() {
        LayoutInflater.from(context).inflate(R.layout.tt_view_english_kqyx_pronunce_test_record, this)
        GlideLoader.get(this).displayImage(context, R.drawable.two_teacher_english_pronunce_test_left_wav_gif,
                mLeftRecordingWavIv,GlideLoader.DEFAULT_OPTIONS_GIF,null,true)
        GlideLoader.get(this).displayImage(context, R.drawable.two_teacher_english_pronunce_test_right_wav_gif,
                mRightRecordingWavIv,GlideLoader.DEFAULT_OPTIONS_GIF,null,true)
        mRecordBtn.setOnClickListener(viewListener)
        mOriginalAudioIv.setOnClickListener(viewListener)
        mMyAudioIv.setOnClickListener(viewListener)
        audioPlayer.setListener(mediaPlayerListener)

    }
    /**
     * Releases the engine, both players and the progress bar, stops the wave GIFs and drops the
     * host listener. Setting stopRequested keeps a pending startRecord animation end from starting
     * a recording.
     */
    fun destroy() {
        KLog.d(TAG,"[destroy]->${this.context.javaClass}")
        mProgressBar.destroy()
        singSoundProxy.destroy()
        assetPlayer.release()
        audioPlayer.release()
        var drawable = mLeftRecordingWavIv.drawable
        if (drawable is GifDrawable) {
            drawable.stop()
        }
        drawable = mRightRecordingWavIv.drawable
        if (drawable is GifDrawable) {
            drawable.stop()
        }
        this.listener = null
        this.viewListener = null
        cancelAutoStopTimer()
        stopRequested = true
    }


    /**
     * Hides both playback groups, stops whatever is playing, plays the do.mp3 prompt and pops the
     * record button. Recording starts only in the animation's end callback, posted to the button,
     * and only if no stop came in meanwhile. When called from the completion callback the step is
     * still STEP_ENTER_ORIGINAL_PLAYING, which makes toggleRecord pick STEP_ENTER_RECORDING.
     */
    fun startRecord(isEnterPlay:Boolean = false) {
        stopRequested = false
        mOriginalAudioGroup.gone()
        mMyAudioGroup.gone()
        // 原音和播放状态的处理
        when(step){
            STEP_MY_AUDIO_PLAYING ->{
               // Step is still STEP_MY_AUDIO_PLAYING, so togglePlayback stops the clip;
               // toggleRecord later moves to STEP_RECORDING.
               togglePlayback()
            }
            STEP_ORIGINAL_PLAYING ->{
                // Setting STEP_NORMAL first turns playOriginalAudio into its stop branch.
                step = STEP_NORMAL
                playOriginalAudio()
            }
        }
        assetPlayer.playAsset("do.mp3")

        KLog.d(TAG,"录音动画开始")
        // The button takes no taps during the 600 ms pop; the end callback re-enables it through
        // enable(true).
        mRecordBtn.isEnabled = false
        // Scales from the base dimension each frame. For a 100 px base the keyframes 1, 1.08,
        // 1.04, 1 give 100, 108, 104 and back to 100 px.
        val resize = { animator: ValueAnimator ->
            val value = animator.animatedValue as Float
            val btnSize = context.resources.getDimension(R.dimen.tt_word_pronunce_test_record_btn_size)
            val lp = mRecordBtn.layoutParams
            lp.height = (value * btnSize).toInt()
            lp.width = (value * btnSize).toInt()
            mRecordBtn.layoutParams = lp
            KLog.d(TAG,"录音按钮的宽=${lp.width}")
        }
        // resize动画
        ValueAnimator.ofFloat(1f, 1.08f, 1.04f, 1f).apply {
            duration = 600
            interpolator = LinearInterpolator()
            addUpdateListener(resize)
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator?) {
                }

                override fun onAnimationEnd(animation: Animator?) {
                    removeAllUpdateListeners()
                    removeAllListeners()

                    mRecordBtn?.post{
                        // A stop or destroy during the pop leaves stopRequested true. The playback
                        // groups are then restored instead, with my-audio only when a score
                        // exists.
                        if(!stopRequested){
                            KLog.d(TAG,"进场录音开始$refText")
                            toggleRecord(false)
                        }else{
                            mOriginalAudioGroup.visible()
                            if (lastScore>=0){
                                mMyAudioGroup.visible()
                            }
                        }
                        enable(true)
                    }
                }

                override fun onAnimationCancel(animation: Animator?) {
                }

                override fun onAnimationStart(animation: Animator?) {
                }
            })
        }.run {
            start()
        }
    }

    /**
     * Does nothing unless the spinner is shown; nulling loadingAnim is what tells onEngineError
     * the spinner is gone.
     */
    fun hideLoadingView() {
        loadingAnim?.run {
            cancel()
            loadingAnim = null
            mLoadingContainer.clearAnimation()
            mLoadingContainer.gone()
        }
    }

    /**
     * The spinner stays until hideLoadingView is called, from the host or from onEngineError.
     */
    fun showLoadingView() {
        if (loadingAnim == null) {
            loadingAnim = AnimationUtils.loadAnimation(context, R.anim.record_loading)
        }
        mLoadingContainer.visible()
        mRecordIconIv.startAnimation(loadingAnim)
    }

    /**
     * Runs once the engine reports that recording stopped. A normal stop shows the spinner while
     * the score is computed, and a stop flagged by stop or onEngineError is handled as a cancel.
     * The flag is cleared either way, so it affects one stop only.
     */
    private fun onRecordStopUi() {
        if (!recordCancelled) {
            showLoadingView()
            listener?.onRecordStop()
        } else {
            enable(true)
            listener?.onRecordCancel()
        }
        recordCancelled = false
    }

    /**
     * toggleRecord(false) stops the recording while step is a recording step; from any other step
     * it starts a new recording.
     */
    private fun onRecordCancelUi() {
        KLog.d(TAG,"录音超时")
        toggleRecord(false)
    }

    private fun onRecordBeginUi() {
        listener?.onRecordStart()
    }

    /**
     * Keeps the score and wav for showRewardAnim and togglePlayback. Step stays STEP_UPLOADING
     * until showRewardAnim finishes, setStateToNormal is called or another action changes it; the
     * spinner is not hidden here.
     */
    private fun onResultUi(score:Int,wavPath:String,jsonData:JSONObject) {
        step = STEP_UPLOADING
        lastScore = score
        this.wavPath = wavPath
        listener?.onResult(score,wavPath,jsonData)
    }

    private fun onEngineError(errorCode: Int) {
        // Codes -1000000 and 70011 select the storage-full tip; every other code selects the
        // generic retry tip.
        val errorTip = if (errorCode == -1000000 || errorCode == 70011) {
            "手机空间不足，请清理空间后重新答题"
        } else {
            "测评失败，请重新录音"
        }
        // A null loadingAnim means the spinner was never shown, so the coming engine stop is
        // flagged as a cancel rather than a submission.
        if (loadingAnim == null) {
            recordCancelled = true
        }
        if (step == STEP_RECORDING || step == STEP_ENTER_RECORDING) {
            toggleRecord(false)
        }
        hideLoadingView()
        listener?.onError(true,errorTip)
    }

    /**
     * Fired when the engine finishes playing the local wav; only step and the icon image change.
     */
    private fun onPlaybackDone(){
        step = STEP_NORMAL
        mMyAudioIv.setImageResource(R.drawable.tt_ic_pronunce_test_play_my_record)
    }

    /**
     * Uses step to choose between stopping and starting, and prefers the local wavPath through the
     * engine over stuAudioUrl through audioPlayer. It returns false and changes nothing when both
     * are empty. Step is left to the callers, which change it only on true.
     */
    private fun togglePlayback():Boolean{
        if(step  == STEP_MY_AUDIO_PLAYING){
            if(!TextUtils.isEmpty(wavPath)){
                singSoundProxy.stopPlayback()
                updateMyAudioIcon(false)
                return true
            }else if(!TextUtils.isEmpty(stuAudioUrl)){
                audioPlayer.stop()
                updateMyAudioIcon(false)
                return true
            }
        }else{
            if(!TextUtils.isEmpty(wavPath)){
                singSoundProxy.playWavByPath(wavPath)
                updateMyAudioIcon(true)
                return true
            }else if(!TextUtils.isEmpty(stuAudioUrl)){
                audioPlayer.playUrl(stuAudioUrl)
                updateMyAudioIcon(true)
                return true
            }
        }
        return false
    }

    /**
     * Stopped state halts a running GIF and shows the static icon; playing state loads the
     * animated GIF through Glide.
     */
    private fun updateMyAudioIcon(isPlaying:Boolean){
       if(!isPlaying){
            (mMyAudioIv.drawable as? GifDrawable)?.run {
                if(isRunning){
                    stop()
                }
            }
            mMyAudioIv.setImageResource(R.drawable.tt_ic_pronunce_test_play_my_record)
        }else{
            GlideLoader.get(context).displayImage(context,R.drawable.tt_english_kqyx_my_video_btn_gif,
                    mMyAudioIv,GlideLoader.DEFAULT_OPTIONS_GIF,null,true)
        }
    }

    /**
     * Same pattern as updateMyAudioIcon, for the original-clip icon.
     */
    private fun updateOriginalAudioIcon(isPlaying:Boolean){
        if(!isPlaying){
            (mOriginalAudioIv.drawable as? GifDrawable)?.run {
                if(isRunning){
                    (mOriginalAudioIv.drawable as? GifDrawable)?.run {
                        if(isRunning){
                            stop()
                        }
                    }
                }
            }
            mOriginalAudioIv.setImageResource(R.drawable.tt_ic_play_original_audio)
        }else{
            GlideLoader.get(context).displayImage(context,R.drawable.tt_english_kqyx_play_btn_gif,
                    mOriginalAudioIv,GlideLoader.DEFAULT_OPTIONS_GIF,null,true)
        }
    }

    /**
     * Plays only in the two original-playing steps and only with a non-empty URL. Any other step
     * stops audioPlayer and resets the icon, which is how startRecord ends an original playback.
     */
    private fun playOriginalAudio(){
        if(step == STEP_ENTER_ORIGINAL_PLAYING || step == STEP_ORIGINAL_PLAYING){
            if(!TextUtils.isEmpty(originalAudioUrl)){
                updateOriginalAudioIcon(true)
                audioPlayer.playUrl(originalAudioUrl)
            }
        }else{
            updateOriginalAudioIcon(false)
            audioPlayer.stop()
        }
    }

    private fun onMyAudioPlayClick(){
        // Step becomes STEP_MY_AUDIO_PLAYING only if a clip actually started.
        if (togglePlayback()) {
            step = STEP_MY_AUDIO_PLAYING
        }
    }

    private fun onOriginalPlayClick(){
        if(step == STEP_NORMAL){
            step = STEP_ORIGINAL_PLAYING
            playOriginalAudio()
        }
    }

    fun setRecordDuration(duration: Int) {
        // Overrides whatever setRecordType chose, for both the auto-stop timer and the progress
        // bar.
        recordDuration = duration
        mProgressBar?.setDuration(duration)
    }

    /**
     * Sentences get 15000 ms, words and phonics 5000 ms. Any other value sets only the progress
     * bar to 5000 ms and keeps the previous recordDuration.
     */
    fun setRecordType(@Type type: Int) {
        recordType = type
        when (type) {
            TYPE_WORD -> {
                recordDuration = WORD_AND_PHONICS_DURATION
                mProgressBar.setDuration(WORD_AND_PHONICS_DURATION)
            }
            TYPE_SENT -> {
                recordDuration = SENT_DURATION
                mProgressBar.setDuration(SENT_DURATION)
            }
            TYPE_PHONICS -> {
                recordDuration = WORD_AND_PHONICS_DURATION
                mProgressBar.setDuration(WORD_AND_PHONICS_DURATION)
            }
            else -> mProgressBar.setDuration(WORD_AND_PHONICS_DURATION)
        }
    }

    /**
     * Loads one item and resets its per-item state; call it before enterPlay. The step checks act
     * only while the view is still in its initial entrance step. An empty original URL skips
     * straight to STEP_NORMAL, and an existing stuAudioUrl also skips the entrance and shows the
     * my-audio group. recordMode defaults to auto here, unlike the field's press default.
     */
    fun init(originalAudioUrl: String, refText: String, coreType: String,
             listener: Listener, stuAudioUrl: String = "",
             lastScore: Int = -1, @RecordMode recordMode: Int = RECORD_MODE_AUTO) {
        KLog.d(TAG,"[setListener] = $listener")
        this.recordMode = recordMode
        this.lastScore = lastScore
        stopRequested = false
        singSoundProxy.setListener(singSoundListener)
        this.originalAudioUrl = originalAudioUrl
        this.stuAudioUrl = stuAudioUrl
        this.wavPath = ""
        this.refText = refText
        this.coreType = coreType
        this.listener = listener
        recordCancelled = false
        if (TextUtils.isEmpty(originalAudioUrl) && step == STEP_ENTER_ORIGINAL_PLAYING) {
            step = STEP_NORMAL
            enable(true)
        }
        if (!TextUtils.isEmpty(stuAudioUrl) && step == STEP_ENTER_ORIGINAL_PLAYING) {
            step = STEP_NORMAL
            mMyAudioGroup.visible()
            enable(true)
        }
    }


    @SuppressLint("CheckResult")
    private fun toggleRecord(cancel: Boolean) {
        if (step == STEP_RECORDING || step == STEP_ENTER_RECORDING) {
            KLog.d(TAG,"结束录音")
            step = STEP_NORMAL
            updateRecordingWave(false)
            cancelAutoStopTimer()
            if (cancel) {
                singSoundProxy.cancel()
            } else {
                singSoundProxy.stop()
            }
            if (mProgressBar.visibility == View.VISIBLE) {
                // INVISIBLE keeps the bar's space in the layout; its listener is cleared before
                // its animation is stopped.
                mProgressBar.visibility = View.INVISIBLE
                mProgressBar.setListener(null)
                mProgressBar.stopAnim()
            }
        } else {
            KLog.d(TAG,"开始录音")
            // Keeps the entrance recording apart from one the learner started.
            step = if (step == STEP_ENTER_ORIGINAL_PLAYING) STEP_ENTER_RECORDING else STEP_RECORDING
            singSoundProxy.start(refText, coreType)
            if (RECORD_MODE_AUTO == recordMode) {
                updateRecordingWave(true)
                mProgressBar.visibility = View.VISIBLE
                mProgressBar.startAnim()
                // The timer waits on the io scheduler and fires on the main thread. For TYPE_SENT
                // it calls toggleRecord(false) 15000 ms after recording began, unless
                // cancelAutoStopTimer disposed it first.
                autoStopTimer = Single.timer(recordDuration.toLong(), TimeUnit.MILLISECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe { _ ->
                            KLog.d(TAG,"自动结束录音")
                            toggleRecord(false)
                        }
            }
            // Re-enabled so a tap can end the recording.
            mRecordBtn.isEnabled = true
        }

    }

    /**
     * Disposes a live timer and clears the reference; with no timer it does nothing.
     */
    private fun cancelAutoStopTimer() {
        autoStopTimer?.run {
            if (!isDisposed) {
                dispose()
            }
        }
        autoStopTimer = null
    }

    // 手动结束录音
    fun stopRecord() {
        // Stops without cancelling, so onRecordStopUi shows the spinner unless a cancel was
        // already flagged.
        KLog.d(TAG,"手动结束录音")
        toggleRecord(false)

    }

    // 停止播放或录音
    fun stop() {
        // Set before any branch. In STEP_NORMAL or STEP_UPLOADING no branch runs, and the only
        // effect is to block a pending startRecord from starting the recording.
        stopRequested = true
        if (step == STEP_ORIGINAL_PLAYING || step == STEP_ENTER_ORIGINAL_PLAYING) {
            KLog.d(TAG,"停止播放")
            step = STEP_NORMAL
            audioPlayer.stop()
            updateOriginalAudioIcon(false)
            mOriginalAudioGroup.visible()
            enable(true)
        } else if (step == STEP_ENTER_RECORDING || step == STEP_RECORDING) {
            // The flag routes the engine's stop report to onRecordCancel instead of onRecordStop.
            recordCancelled = true
            KLog.d(TAG,"停止录音")
            // 录音取消
            toggleRecord(recordCancelled)
            mOriginalAudioGroup.visible()

            if(lastScore>=0){
                mMyAudioGroup.visible()
            }else{
                mMyAudioGroup.gone()
            }

            hideLoadingView()
        }else if(step == STEP_MY_AUDIO_PLAYING){
            KLog.d(TAG,"停止播放")
            // Step is still STEP_MY_AUDIO_PLAYING, so togglePlayback stops the clip.
            if(togglePlayback()){
                step = STEP_NORMAL
            }
        }
    }

    /**
     * Forces STEP_NORMAL without stopping players or the engine and without touching controls, for
     * example to leave STEP_UPLOADING without a reward animation.
     */
    fun setStateToNormal() {
        step = STEP_NORMAL
    }

    /**
     * Sets all three controls together; most flows end with enable(true) to hand control back to
     * the learner.
     */
    fun enable(enable: Boolean) {
        mRecordBtn.isEnabled = enable
        mOriginalAudioIv.isEnabled = enable
        mMyAudioIv.isEnabled = enable
    }

    private fun updateRecordingWave(isShow:Boolean){
        if(isShow){
            (mLeftRecordingWavIv.drawable as? GifDrawable)?.run { start() }
            (mRightRecordingWavIv.drawable as? GifDrawable)?.run { start() }
            mRecordingWavGroup.visible()
        }else{
            mRecordingWavGroup.gone()
            (mLeftRecordingWavIv.drawable as? GifDrawable)?.run { stop() }
            (mRightRecordingWavIv.drawable as? GifDrawable)?.run { stop() }
        }
    }

    // 进场的时候走这个方法
    fun enterPlay(){
        // Offline or without an original clip, the entrance is skipped: step goes to STEP_NORMAL,
        // the controls are enabled and the host gets a non-recording error.
        if(NetworkUtil.isNetworkConnected(context)   && !TextUtils.isEmpty(originalAudioUrl)){
            step = STEP_ENTER_ORIGINAL_PLAYING
            // With the original icon disabled and the record button ignoring taps in this step,
            // learner taps cannot interrupt the entrance clip before onCompletion2 starts
            // recording.
            mOriginalAudioIv.isEnabled = false
            mOriginalAudioGroup.visible()
            playOriginalAudio()
        }else{
            step = STEP_NORMAL
            enable(true)
            listener?.onError(recordError = false,
                    errorMsg =if (NetworkUtil.isNetworkConnected(context) ) "音频播放失败" else "无网络，请检查网络")
        }
    }

    /**
     * Restores the idle state after the reward: image hidden, both playback groups shown, host
     * told, controls enabled.
     */
    private fun onRewardEndUi() {
        step = STEP_NORMAL
        mBigRewordIv.gone()
        mOriginalAudioGroup.visible()
        mMyAudioGroup.visible()
        listener?.onRewardAnimStop()
        enable(true)
    }

    fun showRewardAnim(playTryAgianAnim:Boolean=true) {

        // Buckets lastScore as 0–59 try again, 60–74 good, 75–89 great and 90–100 perfect. For
        // example, 72 shows the good image, plays the right-answer sound and animates with
        // good.mp3. Any other value, such as -1, does nothing, and the host then gets no
        // onRewardAnimStop.
        if(lastScore in 0..59){
            mBigRewordIv.setImageResource(R.drawable.two_teacher_english_general_reward_again)
            assetPlayer.playAsset("ten_english_pronunce_score_wrong.mp3")
            if(playTryAgianAnim){
                startRewardAnim("try_again.mp3")
            }else{
                // The view is restored at once here, but step is not reset, unlike in
                // onRewardEndUi.
                mOriginalAudioGroup.visible()
                mMyAudioGroup.visible()
                listener?.onRewardAnimStop()
                enable(true)
            }
        }else if(lastScore in 60..74){
            mBigRewordIv.setImageResource(R.drawable.two_teacher_english_general_reward_good)
            assetPlayer.playAsset("ten_english_pronunce_score_right.mp3")
            startRewardAnim("good.mp3")
        }else if(lastScore in 75..89){//great
            mBigRewordIv.setImageResource(R.drawable.two_teacher_english_general_reward_great)
            assetPlayer.playAsset("ten_english_pronunce_score_right.mp3")
            startRewardAnim("great.mp3")
        }else if(lastScore in 90..100){
            mBigRewordIv.setImageResource(R.drawable.two_teacher_english_general_reward_perfect)
            assetPlayer.playAsset("ten_english_pronunce_score_right.mp3")
            startRewardAnim("perfect.mp3")
        }
    }

    /**
     * Starts three animators together: the button's top padding, the reward image's top margin and
     * its alpha. The alpha animator ends last, at 350 ms delay plus 650 ms, that is 1000 ms,
     * against 500 ms for the other two, so its end callback does the cleanup.
     */
    private fun startRewardAnim(assetName:String) {

        // 各种动画
        val updateBtnPadding = { animator:ValueAnimator ->
            val animatedValue = animator.animatedValue as Float
            mRecordBtn.setPadding(mRecordBtn.paddingLeft,animatedValue.toInt(),mRecordBtn.paddingRight,mRecordBtn.paddingBottom)
        }
        val updateRewardViewMargin = { animator:ValueAnimator ->
            val animatedValue = animator.animatedValue as Float
            val layoutParams = mBigRewordIv.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.topMargin = animatedValue.toInt()
            mBigRewordIv.layoutParams = layoutParams
        }
        val updateRewardViewAlpha = { animator:ValueAnimator ->
            val animatedValue = animator.animatedValue as Float
            mBigRewordIv.alpha = animatedValue
            mBigRewordIv.visible()
        }
        // Eleven keyframes 50 ms apart: the padding reaches 10 dp at 100 ms and is back to 0 at
        // 200 ms, then rests until 300 ms. It peaks at 15 dp at 350 ms and is back to 0 at 500 ms.
        val btnPaddingAnim = ValueAnimator.ofFloat(DisplayUtil.dp2px(context, 0f).toFloat(),
                DisplayUtil.dp2px(context, 5f).toFloat(), DisplayUtil.dp2px(context, 10f).toFloat(),
                DisplayUtil.dp2px(context, 5f).toFloat(), DisplayUtil.dp2px(context, 0f).toFloat(),
                DisplayUtil.dp2px(context, 0f).toFloat(), DisplayUtil.dp2px(context, 0f).toFloat(),
                DisplayUtil.dp2px(context, 15f).toFloat(), DisplayUtil.dp2px(context, 10f).toFloat(),
                DisplayUtil.dp2px(context, 5f).toFloat(), DisplayUtil.dp2px(context, 0f).toFloat()).apply {
            duration = 500
            interpolator = LinearInterpolator()
            addUpdateListener(updateBtnPadding)
        }
        // Runs with the reveal after 350 ms: the top margin goes from 15 dp to 0, then settles at
        // 5 dp within 150 ms.
        val rewardViewMarginTopAnim = ValueAnimator.ofFloat(DisplayUtil.dp2px(context, 15f).toFloat(), 0f,
                DisplayUtil.dp2px(context, 2.5f).toFloat(), DisplayUtil.dp2px(context, 5f).toFloat()).apply {
            duration = 150
            startDelay = 350
            interpolator = LinearInterpolator()
            addUpdateListener(updateRewardViewMargin)
        }
        // Fourteen keyframes 50 ms apart: fully opaque after 50 ms, held until 550 ms, half at 600
        // ms and transparent at 650 ms. The update callback also makes the image visible on the
        // first frame.
        val rewardViewShowAnim = ValueAnimator.ofFloat(0f, 1f, 1f, 1f, 1f,
                1f, 1f, 1f, 1f, 1f,1f, 1f, 0.5f, 0f).apply {
            duration = 650
            startDelay = 350
            interpolator = LinearInterpolator()
            addUpdateListener(updateRewardViewAlpha)
            addListener(object :Animator.AnimatorListener{
                override fun onAnimationRepeat(animation: Animator?) {
                }

                override fun onAnimationEnd(animation: Animator?) {
                    btnPaddingAnim.removeAllUpdateListeners()
                    btnPaddingAnim.removeAllListeners()
                    removeAllUpdateListeners()
                    removeAllListeners()
                    rewardViewMarginTopAnim.removeAllUpdateListeners()

                    // Posted, so the idle state is restored outside this animator's end callback.
                    mMyAudioGroup?.post {
                        onRewardEndUi()
                    }
                }

                override fun onAnimationCancel(animation: Animator?) {
                }

                override fun onAnimationStart(animation: Animator?) {
                    // The spoken reward clip chosen by showRewardAnim plays when this animator
                    // reports its start.
                    assetPlayer.playAsset(assetName)
                }
            })
        }
        btnPaddingAnim.start()
        rewardViewShowAnim.start()
        rewardViewMarginTopAnim.start()
    }

    /**
     * The Step values form the state machine. 1 and 2 are the automatic entrance clip and
     * recording, 3 is idle, 4 is a learner-started recording, and 5 follows a score. 6 and 7 are
     * learner-started playback of the original or own clip.
     */
    companion object {
        const val TAG = "TTKQYXPronunceTestRecordView"
        const val TYPE_WORD = 10
        const val TYPE_SENT = 11
        const val TYPE_PHONICS = 12

        const val RECORD_MODE_AUTO = 21
        const val RECORD_MODE_PRESS = 22

        /**
         * Milliseconds, used for both the auto-stop timer and the progress bar.
         */
        const val WORD_AND_PHONICS_DURATION = 5000
        const val SENT_DURATION = 15000

        const val STEP_ENTER_ORIGINAL_PLAYING = 1
        const val STEP_ENTER_RECORDING = 2
        const val STEP_NORMAL = 3
        const val STEP_RECORDING = 4
        const val STEP_UPLOADING = 5
        const val STEP_ORIGINAL_PLAYING = 6
        const val STEP_MY_AUDIO_PLAYING = 7

        @IntDef(TYPE_WORD, TYPE_SENT, TYPE_PHONICS)
        @Retention(AnnotationRetention.SOURCE)
        annotation class Type
        @IntDef(RECORD_MODE_AUTO, RECORD_MODE_PRESS)
        @Retention(AnnotationRetention.SOURCE)
        annotation class RecordMode
        @IntDef(WORD_AND_PHONICS_DURATION, SENT_DURATION)
        @Retention(AnnotationRetention.SOURCE)
        annotation class AutoRecordDuration
        @IntDef(STEP_ENTER_ORIGINAL_PLAYING, STEP_ENTER_RECORDING, STEP_NORMAL, STEP_RECORDING,
                STEP_UPLOADING, STEP_ORIGINAL_PLAYING, STEP_MY_AUDIO_PLAYING)
        @Retention(AnnotationRetention.SOURCE)
        annotation class Step
    }
}
