/*
 * Runs an on-screen voice recording flow that writes an MP3 to a caller-given path. start(path)
 * checks the path and enters a three-second countdown with a pulsing wave animation, then creates
 * an MP3Recorder and shows an elapsed-time ticker capped at 120 seconds. The step field gates
 * every transition: NORMAL to READYING to RECORDING to SAVING and back to NORMAL, with cancel
 * paths straight back to NORMAL. The Listener gets onSaving when the recorder is stopped, then
 * onCompleted or onError when the encoder thread finishes, posted to the main thread.
 */
package com.syvatro.live.hq.control.curriculum.ten.khlx.widget

import android.animation.ValueAnimator
import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.IntDef
import androidx.constraintlayout.widget.Group
import androidx.core.content.res.ResourcesCompat
import com.czt.mp3recorder.DataEncodeThread
import com.czt.mp3recorder.MP3Recorder
import com.synolor.common.util.KLog
import com.synolor.common.util.TimeUtil
import com.synolor.common.util.XToast
import com.synolor.common.util.ext.gone
import com.synolor.common.util.ext.visible
import com.synolor.framework.widget.OnSingleClickListener
import com.synolor.framework.widget.progressbar.RoundProgressbar
import com.syvatro.live.R
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.concurrent.TimeUnit
import kotlin.math.abs

/**
 * @description 录音View；提供默认的成功、失败。在一次录音中不可重复调用start()
 */
class KHLXRecordView : FrameLayout {
    companion object {
        const val TAG = "KHLXRecordView"

        /**
         * 默认状态，通过代码调用start开始
         */
        const val STEP_NORMAL = 1
        /**
         * 开始录音前的倒数
         */
        const val STEP_READYING = 2
        /**
         * 正在录制
         */
        const val STEP_RECORDING = 3
        /**
         * 正在保存
         */
        const val STEP_SAVING = 4

        /**
         * Lint restricts step to these four values; the annotation is not kept at runtime.
         */
        @IntDef(STEP_NORMAL, STEP_READYING, STEP_RECORDING, STEP_SAVING)
        @Retention(AnnotationRetention.SOURCE)
        annotation class Step
    }

    /**
     * 录音步骤
     */
    @Step
    private var step = STEP_NORMAL
    /**
     * 录音结束监听
     */
    private var listener: Listener? = null
    /**
     * 录音时长（s）
     */
    private var elapsedSeconds: Long = 0L
    /**
     * 文件保存路径
     */
    private var filePath: String? = null
    /**
     * Disposed and nulled by stopCountdown, both when the countdown finishes normally and when it
     * is cancelled.
     */
    private var countdownSubscription: Disposable? = null
    /**
     * Created by prepareRecorder when recording starts, and set back to null by every stop or
     * cancel path, so each take gets a new recorder.
     */
    private var recorder: MP3Recorder? = null
    /**
     * Rebuilt by each prepareRecorder call and passed to recorder.start, so encoder results for
     * the current path reach the current listener.
     */
    private var encodeListener: DataEncodeThread.Listener? = null
    private var recordSubscription: Disposable? = null
    private var waveAnimator: ValueAnimator? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        initView()
    }

    /**
     * Only the countdown and recording steps react; in SAVING the encoder keeps running to
     * completion.
     */
    @Synchronized
    internal fun cancel() {
        when (step) {
            STEP_READYING -> cancelReady()
            STEP_RECORDING -> cancelRecording()
            else -> {}
        }
    }

    private fun cancelReady() {
        stopCountdown()
        step = STEP_NORMAL
        listener?.onCanceled()
    }

    /**
     * The listener is notified and then cleared, so a later encoder callback for this take reaches
     * no one; callers must call setListener again before the next start.
     */
    @Synchronized
    private fun cancelRecording() {
        listener?.onCanceled()
        listener = null
        findViewById<RoundProgressbar>(R.id.mRecordPb).stopAnim()
        recorder?.stop()
        recorder = null
        if (recordSubscription?.isDisposed == false) {
            recordSubscription?.dispose()
        }
        step = STEP_NORMAL
    }

    private fun initView() {
        LayoutInflater.from(context)
            .inflate(R.layout.hq_ten_khlx_view_record, this, true)

        // 应用自定义字体Bebas Neue
        try {
            // If the font fails to load, the countdown keeps its default typeface and the view
            // still works.
            findViewById<TextView>(R.id.mReadyCountDownTv).setTypeface(
                ResourcesCompat.getFont(
                    context,
                    R.font.bebasneue_regular
                ),
                android.graphics.Typeface.NORMAL
            )
        } catch (e: Exception) {
            KLog.e(TAG,"加载自定义字体失败", false)
            e.printStackTrace()
        }

        // 设置提示2 " 2 " 字体加粗
        SpannableString("录音时长请勿超过 2 分钟").apply {
            // The range 9 to 10 covers only the digit "2" (the space before it is index 8);
            // changing the string means recomputing these indices.
            setSpan(
                StyleSpan(android.graphics.Typeface.BOLD),
                9,
                10,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            findViewById<TextView>(R.id.mTips2Tv).text = this
        }

        // 设置监听
        findViewById<TextView>(R.id.mCancelTv).setOnClickListener(clickListener)
        // Both views share one single-click listener, which tells them apart by the clicked view.
        findViewById<View>(R.id.mRecordBgView).setOnClickListener(clickListener)
    }

    private fun prepareRecorder(): Boolean {
        // Relies on start() having stored a non-empty path; a bare file name with no directory has
        // no parent and is reported as an error.
        val parentFile = File(filePath!!).parentFile
        if (parentFile == null) {
            reportError("录音失败，存储路径为空")
            return false
        }
        return try {
            if (!parentFile.exists()) {
                parentFile.mkdirs()
            }
            // Splits the path at its last slash, so "/a/b/c.mp3" gives directory "/a/b" and name
            // "c.mp3"; the null-parent check above means a slash is always present here.
            val file = File(
                filePath!!.substring(0, filePath!!.lastIndexOf("/")),
                filePath!!.substring(filePath!!.lastIndexOf("/") + 1)
            )
            recorder = MP3Recorder(file)
            // 编码结束或出错时回到主线程通知监听
            encodeListener = object : DataEncodeThread.Listener {
                // Moves the step back only from SAVING, so completion of an earlier take does not
                // overwrite a countdown or recording that has already started again.
                override fun onCompleted() {
                    post {
                        if (step == STEP_SAVING) step = STEP_NORMAL
                        listener?.onCompleted(filePath)
                    }
                }

                override fun onError(errorMsg: String) {
                    KLog.e(TAG, errorMsg, false)
                    post {
                        if (step == STEP_SAVING) step = STEP_NORMAL
                        listener?.onError()
                    }
                }
            }
            true
        } catch (e: Exception) {
            e.printStackTrace()
            reportError("录音失败")
            false
        }
    }

    /**
     * Logs and notifies only; callers reset step themselves where needed.
     */
    private fun reportError(msg: String) {
        KLog.e(TAG, msg, false)
        listener?.onError()
    }

    /**
     * Hides the recording controls and shows the countdown digits, with the tip text turned red
     * for the countdown.
     */
    @Synchronized
    private fun startReadying() {
        step = STEP_READYING
        findViewById<TextView>(R.id.mStopRecordTv).gone()
        findViewById<RoundProgressbar>(R.id.mRecordPb).gone()
        findViewById<TextView>(R.id.mReadyCountDownTv).visible()
        findViewById<TextView>(R.id.mTipsTv).setTextColor(
            context.resources.getColor(R.color.ten_khlx_record_countdown_red)
        )
        startWaveAnimation()
        startCountdown()
    }

    private fun startCountdown() {
        // Shows 3 at once, 2 after one second and 1 after two; at the third tick the value reaches
        // 0, the ticker is disposed and recording starts, so the value never goes negative.
        var countDown = 3
        findViewById<TextView>(R.id.mReadyCountDownTv).text = countDown.toString()
        // Ticks are observed on the main thread, so the callback can touch the views directly.
        countdownSubscription = Observable.interval(1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe {
                if (--countDown > 0) {
                    findViewById<TextView>(R.id.mReadyCountDownTv).text = countDown.toString()
                } else if (countDown == 0) {
                    stopCountdown()
                    startRecording()
                }
            }
    }

    @Synchronized
    private fun startRecording() {
        step = STEP_RECORDING
        if (recorder == null) {
            // On failure, prepareRecorder has already reported onError; only the step needs
            // resetting.
            if (!prepareRecorder()) {
                step = STEP_NORMAL
                return
            }
        }
        try {
            step = STEP_RECORDING
            recorder!!.start(encodeListener)
            showRecordingUi()
        } catch (e: Exception) {
            e.printStackTrace()
            step = STEP_NORMAL
            // Dropping the failed recorder makes the next start build a new one.
            recorder = null
            reportError("录音失败，"+e.message)
        }
    }

    private fun showRecordingUi() {
        findViewById<TextView>(R.id.mStopRecordTv).visible()
        findViewById<RoundProgressbar>(R.id.mRecordPb).visible()
        // Resetting before the ticker starts makes the two-second minimum in stop() and in the tap
        // handler apply to this take only.
        elapsedSeconds = 0
        val countDownTips = context.getString(R.string.ten_khlx_record_record_countdown)
        findViewById<TextView>(R.id.mTipsTv).run {
            setTextColor(context.resources.getColor(R.color.ten_khlx_record_countdown_purple))
            text = String.format(countDownTips, TimeUtil.getTimeBetweenFromLong(elapsedSeconds))
        }
        recordSubscription = Observable.interval(1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe {
                // Ticks 1 to 115 only update the text, ticks 116 to 119 also turn it red, and tick
                // 120 calls finishRecording, which disposes this ticker.
                ++elapsedSeconds
                if (elapsedSeconds <= 120) {
                    findViewById<TextView>(R.id.mTipsTv).text =
                        String.format(countDownTips, TimeUtil.getTimeBetweenFromLong(elapsedSeconds))
                    when {
                        // 到最大时间立刻停止录音
                        elapsedSeconds == 120L -> {
                            finishRecording()
                        }
                        // 最后5秒提示字体颜色变为红色
                        elapsedSeconds > 115 -> {
                            findViewById<TextView>(R.id.mTipsTv).setTextColor(
                                context.resources.getColor(R.color.ten_khlx_record_countdown_red))
                        }
                    }
                }
            }
        // Stopped again by finishRecording, cancelRecording or destroy.
        findViewById<RoundProgressbar>(R.id.mRecordPb).startAnim()
    }

    private fun startWaveAnimation() {
        findViewById<Group>(R.id.mReadyWavGroup).visible()
        // Keyframes 0, 0.5, 1, 0.5, 0 play once over 2000 ms after a 150 ms delay. The alpha
        // |t(t-2)| gives 0, 0.75 and 1 at t = 0, 0.5 and 1, and the three rings grow from 0.8, 0.6
        // and 0.4 up to full size.
        waveAnimator = ValueAnimator.ofFloat(0f, 0.5f, 1f, 0.5f, 0f).also {
            it.duration = 2000L
            it.startDelay = 150L
            it.addUpdateListener { animation ->
                if (isAttachedToWindow) {
                    val timeFactor = animation.animatedValue as Float
                    val sizeFactor1 = 0.80f + timeFactor*0.20f
                    val alphaFactor = abs(timeFactor*(timeFactor - 2))
                    findViewById<View>(R.id.mReadyWavView1).run {
                        scaleX = sizeFactor1
                        scaleY = sizeFactor1
                        alpha = alphaFactor
                    }
                    val sizeFactor2 = 0.60f + timeFactor*0.40f
                    findViewById<View>(R.id.mReadyWavView2).run {
                        scaleX = sizeFactor2
                        scaleY = sizeFactor2
                        alpha = alphaFactor
                    }
                    val sizeFactor3 = 0.40f + timeFactor*0.60f
                    findViewById<View>(R.id.mReadyWavView3).run {
                        scaleX = sizeFactor3
                        scaleY = sizeFactor3
                        alpha = alphaFactor
                    }
                }
            }
            it.start()
        }
    }

    /**
     * Takes shorter than two seconds are cancelled with onCanceled rather than saved.
     */
    fun stop() {
        when (step) {
            STEP_READYING -> cancelReady()
            STEP_RECORDING -> {
                if (elapsedSeconds < 2) {
                    cancelRecording()
                } else {
                    finishRecording()
                }
            }
            else -> { }
        }
    }

    /**
     * Also hides the countdown views and tears down the wave animator, so the same call serves
     * both cancel and the normal handoff to recording.
     */
    @Synchronized
    private fun stopCountdown() {
        hideReadyViews()
        if (countdownSubscription?.isDisposed == false) {
            countdownSubscription?.dispose()
        }
        countdownSubscription = null
    }

    /**
     * Reached from stop(), a tap on the record background, or the 120-second tick. The listener is
     * kept so the encoder's completion can still arrive, and onSaving gets the whole seconds
     * counted by the ticker.
     */
    @Synchronized
    internal fun finishRecording() {
        step = STEP_SAVING
        findViewById<RoundProgressbar>(R.id.mRecordPb).stopAnim()
        recorder?.stop()
        recorder = null
        if (recordSubscription?.isDisposed == false) {
            recordSubscription?.dispose()
        }
        listener?.onSaving(filePath!!, elapsedSeconds.toInt())
    }

    /**
     * Removing the update listeners and dropping the animator makes the next countdown create a
     * new one.
     */
    private fun hideReadyViews() {
        findViewById<TextView>(R.id.mReadyCountDownTv).gone()
        findViewById<Group>(R.id.mReadyWavGroup).gone()
        waveAnimator?.cancel()
        waveAnimator?.removeAllUpdateListeners()
        waveAnimator = null
    }

    /**
     * Clears the listener first so no callbacks follow, but leaves step unchanged. Subscriptions
     * are nulled only if they were still active.
     */
    fun destroy() {
        listener = null
        waveAnimator?.cancel()
        countdownSubscription?.let {
            if (!it.isDisposed) {
                it.dispose()
                countdownSubscription = null
            }
        }
        recordSubscription?.let {
            if (!it.isDisposed) {
                it.dispose()
                recordSubscription = null
            }
        }
        findViewById<RoundProgressbar>(R.id.mRecordPb).stopAnim()
        recorder?.destroy()
    }

    /**
     * True during the countdown as well, but false while saving.
     */
    fun isRecording(): Boolean {
        return step == STEP_READYING || step == STEP_RECORDING
    }

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    /**
     * @param savePath 保存路径，带后缀名
     */
    @Synchronized
    fun start(savePath: String?) {
        // Rejects any call outside NORMAL, including SAVING until the encoder callback returns,
        // and reports this through onError instead of throwing.
        if (step != STEP_NORMAL) {
            reportError("start()失败,一开始倒数或录音!!!")
            return
        }
        // Null and empty paths are rejected the same way.
        if (savePath?.isNotEmpty() != true) {
            reportError("start()失败,保存路径为空!!!")
            return
        }
        filePath = savePath
        startReadying()
    }

    private val clickListener = object : OnSingleClickListener() {
        override fun onSingleClick(v: View?) {
            val view = v ?: return
            // View.findViewById returns the view itself when its own id matches, so each branch
            // matches the view that was clicked.
            when (view) {
                view.findViewById<TextView>(R.id.mCancelTv) -> {
                    cancel()
                }
                view.findViewById<View>(R.id.mRecordBgView) -> {
                    // Acts only while recording; a take under two seconds shows a toast and keeps
                    // recording, unlike stop(), which cancels it.
                    if (step == STEP_RECORDING) {
                        if (elapsedSeconds < 2) {
                            XToast.show(view.context,"录音时间至少为2s", null)
                        } else {
                            finishRecording()
                        }
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * A saved take produces onSaving followed by onCompleted or onError; a cancelled one produces
     * only onCanceled; a rejected start or failed recorder setup produces only onError.
     */
    interface Listener {
        fun onCompleted(audioPath: String?)
        fun onCanceled()
        /**
         * 保存中
         * @param audioPath 音频文件保存路径
         * @param recordDuration 录音时长（s）
         */
        fun onSaving(audioPath: String?, recordDuration: Int)
        fun onError()
    }
}
