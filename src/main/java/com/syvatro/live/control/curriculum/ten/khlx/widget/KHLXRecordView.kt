/*
 * Records an audio clip as a view and walks it through a fixed state machine held in step: NORMAL,
 * then READYING (a 3-second on-screen countdown with a ripple animation), then RECORDING (a
 * one-second timer that caps the clip at 120 s), then SAVING until the encoder reports back. The
 * caller must call setListener before start(savePath), and should call destroy when the view is
 * discarded. Taps on the record background finish recording, and the cancel button leaves
 * whichever of the two active states is current. Progress and results reach the caller only
 * through Listener callbacks.
 */
package com.syvatro.live.control.curriculum.ten.khlx.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.IntDef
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
import kotlinx.android.synthetic.main.ten_khlx_view_record.view.*
import java.io.File
import java.util.concurrent.TimeUnit
import kotlin.math.abs

/**
 * <p>
 * Ten 课后练习录音View
 * </p>
 */
class KHLXRecordView : FrameLayout {

    /**
     * The red-tips threshold works out to 115, so the tips text turns red on ticks 116 to 119,
     * just before the automatic stop at 120.
     */
    companion object {
        const val TAG = "KHLXRecordView"

        //录音最大时长 s
        private const val RECORD_MAX_SECONDS = 120L
        //录音剩余不足5s时，显示红色的录音时长tips
        private const val RECORD_TIPS_RED_MIN_SECONDS = RECORD_MAX_SECONDS - 5
        /**
         * These values are stored in step, and only the transitions written in this class move
         * between them.
         */
        const val STEP_NORMAL = 1
        const val STEP_READYING = 2
        const val STEP_RECORDING = 3
        const val STEP_SAVING = 4

        @IntDef(STEP_NORMAL, STEP_READYING, STEP_RECORDING, STEP_SAVING)
        @Retention(AnnotationRetention.SOURCE)
        annotation class Step
    }

    /**
     * onSaving fires when capture stops. onCompleted or onError follows later, once the encoder
     * callback has been posted back to the view.
     */
    interface Listener {
        /**
         * 保存中，mp3转换中
         */
        fun onSaving(audioPath: String?, recordDuration: Int)

        /**
         * 录音完成，mp3转换完成
         */
        fun onCompleted(audioPath: String?)

        /**
         * 取消
         */
        fun onCanceled()

        /**
         * 录音失败
         */
        fun onError()
    }

    @Step
    private var step: Int = STEP_NORMAL
    private var savePath: String? = null
    private var listener: Listener? = null

    //录音时间计时器，单位：s
    private var recordSeconds: Long = 0

    //倒计时Disposable
    private var countdownDisposable: Disposable? = null
    //录音计时器Disposable
    private var recordTimerDisposable: Disposable? = null
    //水波纹动画
    private var waveAnimator: ValueAnimator? = null

    /**
     * Created lazily for each recording by prepareRecorder. It is set back to null on finish,
     * cancel or a failed start, so the next recording gets a fresh instance.
     */
    private var recorder: MP3Recorder? = null
    private var encodeListener: DataEncodeThread.Listener? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)
    /**
     * All constructors end here, so the layout is inflated exactly once whichever one the inflater
     * uses.
     */
    constructor(context: Context, attributeSet: AttributeSet?, defStyle: Int) : super(context, attributeSet, defStyle) {
        initView()
    }

    private fun initView() {
        LayoutInflater.from(context).inflate(R.layout.ten_khlx_view_record, this, true)
        try {
            // A missing or broken font is only logged, and the countdown text falls back to the
            // default typeface.
            mReadyCountDownTv.setTypeface(ResourcesCompat.getFont(context, R.font.bebasneue_regular), Typeface.NORMAL)
        } catch (e: Exception) {
            KLog.e(TAG, "加载自定义字体失败", false)
            e.printStackTrace()
        }
        //加粗2
        val curriculumRecordTipsStr = SpannableString("录音时长请勿超过 2 分钟")
        // Indices 9 to 10 cover the single digit "2" in the tips string, so only that number is
        // bold.
        curriculumRecordTipsStr.setSpan(StyleSpan(Typeface.BOLD), 9, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        mTips2Tv.text = curriculumRecordTipsStr
        mCancelTv.setOnClickListener(clickListener)
        mRecordBgView.setOnClickListener(clickListener)
    }

    /**
     * Click handling is keyed on the view instance. A tap on the record background does something
     * only while step is RECORDING.
     */
    private val clickListener: OnSingleClickListener? = object : OnSingleClickListener() {
        override fun onSingleClick(v: View?) {
            if (null == v) return
            when (v) {
                v.mCancelTv -> onCancelClicked()
                v.mRecordBgView -> {
                    if (step == STEP_RECORDING) {
                        //结束录音
                        if (recordSeconds < 2) {
                            // Recordings shorter than 2 ticks cannot be finished by tap. The user
                            // gets a toast, and recording carries on.
                            XToast.show(v.context, "录音时间至少为2s", null)
                        } else {
                            finishRecording()
                        }
                    }
                }
            }
        }
    }

    @Synchronized
    private fun onCancelClicked() {
        // In NORMAL or SAVING a cancel tap is ignored, so a clip that is already being encoded
        // cannot be cancelled here.
        when (step) {
            //取消等待录音
            STEP_READYING -> cancelReadying()
            //取消录音
            STEP_RECORDING -> cancelRecording()
            else -> {
            }
        }
    }

    /**
     * 取消等待录音
     */
    private fun cancelReadying() {
        // Stopping the countdown also hides the countdown views and tears down the ripple animator
        // before the listener is told.
        stopCountdown()
        step = STEP_NORMAL
        listener?.onCanceled()
    }

    /**
     * 取消录音
     */
    @Synchronized
    private fun cancelRecording() {
        // The listener is notified first and then cleared. After this, encoder callbacks from the
        // stopped recorder reach no one.
        listener?.onCanceled()
        listener = null
        mRecordPb.stopAnim()
        recorder?.stop()
        recorder = null
        recordTimerDisposable?.run {
            if (!isDisposed) {
                dispose()
            }
        }
        step = STEP_NORMAL
    }

    /**
     * 销毁
     */
    fun destroy() {
        // Clearing the listener first keeps any later posted encoder callback from reaching the
        // caller after destruction.
        listener = null
        waveAnimator?.cancel()
        countdownDisposable?.let {
            if (!it.isDisposed) {
                it.dispose()
                countdownDisposable = null
            }
        }
        recordTimerDisposable?.let {
            if (!it.isDisposed) {
                it.dispose()
                recordTimerDisposable = null
            }
        }
        mRecordPb.stopAnim()
        recorder?.destroy()
    }

    private fun prepareRecorder(): Boolean {
        // savePath!! relies on start having rejected a null or empty path. A bare file name with
        // no directory has no parent and fails here.
        val parentFile = File(savePath!!).parentFile
        if (null == parentFile) {
            notifyError("录音失败，存储路径为空")
            return false
        }
        try {
            if (!parentFile.exists()) {
                parentFile.mkdirs()
            }
            val savePath = savePath!!
            // Splits on the last slash. For example, "/x/y/a.mp3" becomes folder "/x/y" and name
            // "a.mp3".
            val folderPath = savePath.substring(0, savePath.lastIndexOf("/"))
            val fileName = savePath.substring(savePath.lastIndexOf("/") + 1)
            recorder = MP3Recorder(File(folderPath, fileName))
            encodeListener = object : DataEncodeThread.Listener {
                override fun onCompleted() {
                    // post hands the callback to the view's message queue. step is reset only if
                    // it is still SAVING, so a state entered in the meantime is left alone.
                    post {
                        if (step == STEP_SAVING) step = STEP_NORMAL
                        listener?.onCompleted(this@KHLXRecordView.savePath)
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
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            notifyError("录音失败")
        }
        return false
    }

    private fun notifyError(errorMsg: String) {
        KLog.e(TAG, errorMsg, false)
        listener?.onError()
    }

    /**
     * 正在录音或倒计时中
     */
    fun isRecording(): Boolean {
        // SAVING counts as not recording, so a caller can start a new session as soon as the
        // encoder finishes.
        return step == STEP_READYING || step == STEP_RECORDING
    }

    /**
     * 进入等待录音状态(倒计时)
     */
    @Synchronized
    private fun enterReadying() {
        // The tips text colour turns red for the countdown; startRecordTimer later switches it to
        // purple.
        step = STEP_READYING
        mStopRecordTv.gone()
        mRecordPb.gone()
        mReadyCountDownTv.visible()
        mTipsTv.setTextColor(context.resources.getColor(R.color.ten_khlx_record_countdown_red))
        startWaveAnimation()
        startCountdown()
    }

    /**
     * 开始倒计时
     */
    private fun startCountdown() {
        // Each one-second tick lowers the count: 3 shows first, then 2, then 1, and the fourth
        // value 0 starts recording, about 3 seconds after entering.
        var countDown = 3
        mReadyCountDownTv.text = countDown.toString()
        countdownDisposable = Observable.interval(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe {
                    countDown--
                    if (countDown > 0) {
                        mReadyCountDownTv.text = countDown.toString()
                    } else if (countDown == 0) {
                        // The countdown is disposed before recording starts, so no further ticks
                        // can call startRecording a second time.
                        stopCountdown()
                        startRecording()//开始录音
                    }
                }
    }

    /**
     * 开始录音
     */
    @Synchronized
    private fun startRecording() {
        step = STEP_RECORDING
        // prepareRecorder runs only when no recorder exists. If it fails, it has already told the
        // listener, and step falls back to NORMAL.
        if (recorder == null && !prepareRecorder()) {
            step = STEP_NORMAL
            return
        }
        try {
            step = STEP_RECORDING
            // If start throws, the recorder is dropped and step returns to NORMAL. The timer never
            // starts and onError is reported.
            recorder!!.start(encodeListener)
            startRecordTimer()
        } catch (e: Exception) {
            e.printStackTrace()
            step = STEP_NORMAL
            recorder = null
            notifyError("录音失败，${e.message}")
        }
    }

    /**
     * 开始录音计时器
     */
    private fun startRecordTimer() {
        mStopRecordTv.visible()
        mRecordPb.visible()
        // The counter resets with every recording. Clicks, stop() and onSaving all read it as the
        // recorded duration in whole seconds.
        recordSeconds = 0
        val curriculumRecordTipsStr = context.getString(R.string.ten_khlx_record_record_countdown)
        mTipsTv.setTextColor(context.resources.getColor(R.color.ten_khlx_record_countdown_purple))
        mTipsTv.text = String.format(curriculumRecordTipsStr, TimeUtil.getTimeBetweenFromLong(recordSeconds))
        recordTimerDisposable = Observable.interval(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe {
                    // Tick n means about n seconds have passed. Tick 120 shows the final time and
                    // then finishes; with the timer disposed, no later ticks arrive.
                    recordSeconds++
                    if (recordSeconds <= RECORD_MAX_SECONDS) {
                        mTipsTv.text = String.format(curriculumRecordTipsStr, TimeUtil.getTimeBetweenFromLong(recordSeconds))
                        if (recordSeconds == RECORD_MAX_SECONDS) {
                            //到达RECORD_MAX_SECONDS时间，直接结束录音
                            finishRecording()
                        } else if (recordSeconds > RECORD_TIPS_RED_MIN_SECONDS) {
                            mTipsTv.setTextColor(context.resources.getColor(R.color.ten_khlx_record_countdown_red))
                        }
                    }
                }
        mRecordPb.startAnim()
    }


    /**
     * 开始水波纹动画
     */
    private fun startWaveAnimation() {
        mReadyWavGroup.visible()
        // The value rises from 0 to 1 and falls back over 2 s, a single pulse that is not set to
        // repeat.
        waveAnimator = ValueAnimator.ofFloat(0f, 0.5f, 1f, 0.5f, 0f).apply {
            duration = 2000
            startDelay = 150L
            addUpdateListener {
                if (isAttachedToWindow) {
                    val value = it.animatedValue as Float
                    // Each ring scales toward 1 from a different base, 0.8, 0.6 or 0.4, so the
                    // outer rings grow more. At value 1 all three reach full size.
                    val scale1 = value * 0.2f + 0.8f
                    val scale2 = value * 0.4f + 0.6f
                    val scale3 = value * 0.6f + 0.4f
                    // |(v−2)·v| gives 0 at v=0, 0.75 at v=0.5 and 1 at v=1, so the rings fade in
                    // and out smoothly.
                    val alpha = abs((value - 2) * value)//缓入缓出的插值器
                    mReadyWavView1.scaleX = scale1
                    mReadyWavView1.scaleY = scale1
                    mReadyWavView1.alpha = alpha
                    mReadyWavView2.scaleX = scale2
                    mReadyWavView2.scaleY = scale2
                    mReadyWavView2.alpha = alpha
                    mReadyWavView3.scaleX = scale3
                    mReadyWavView3.scaleY = scale3
                    mReadyWavView3.alpha = alpha
                }
            }
        }
        waveAnimator?.start()
    }

    /**
     * 停止倒计时
     */
    @Synchronized
    private fun stopCountdown() {
        // Resetting the views here means every way out of READYING hides the countdown and ripple.
        resetReadyViews()
        countdownDisposable?.run {
            if (!isDisposed) {
                dispose()
            }
        }
        countdownDisposable = null
    }

    /**
     * 结束录音
     */
    @Synchronized
    private fun finishRecording() {
        // Setting SAVING before stopping the recorder means the posted encoder callback finds
        // SAVING and returns step to NORMAL.
        step = STEP_SAVING
        mRecordPb.stopAnim()
        recorder?.stop()
        recorder = null
        recordTimerDisposable?.run {
            if (!isDisposed) {
                dispose()
            }
        }
        // The duration passed on is the tick count, so a 47-tick recording reports 47 even though
        // the real length is slightly longer.
        listener?.onSaving(savePath!!, recordSeconds.toInt())
    }

    /**
     * 设置监听器
     */
    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    /**
     * 开始录音
     */
    @Synchronized
    fun start(savePath: String?) {
        // This rejects starting during READYING, RECORDING or SAVING. The error goes to whatever
        // listener is currently set.
        if (step != STEP_NORMAL) {
            notifyError("start()失败,一开始倒数或录音!!!")
            return
        }
        if (savePath.isNullOrEmpty()) {
            notifyError("start()失败,保存路径为空!!!")
            return
        }
        this.savePath = savePath
        enterReadying()
    }

    /**
     * 结束录音，
     * 重置正在倒计时状态，回到普通未录制状态
     */
    fun stop() {
        // External stop follows the same 2-tick rule as a tap. A short or still-counting session
        // is cancelled instead of saved, and in NORMAL or SAVING nothing happens.
        when (step) {
            STEP_READYING -> {
                stopCountdown()
                cancelRecording()
            }
            STEP_RECORDING -> if (recordSeconds < 2) {
                cancelRecording()
            } else {
                finishRecording()
            }
            else -> {
            }
        }
    }

    /**
     * 重置等待界面上的样式
     */
    private fun resetReadyViews() {
        mReadyCountDownTv.gone()
        mReadyWavGroup.gone()
        // Listeners are removed as well as cancelled, so a callback already queued cannot touch
        // the hidden ripple views.
        waveAnimator?.cancel()
        waveAnimator?.removeAllUpdateListeners()
        waveAnimator = null
    }
}
