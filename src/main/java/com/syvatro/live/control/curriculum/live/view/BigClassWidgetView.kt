/*
 * Hosts the live-class overlay widgets: a draggable countdown, a notice banner that collapses by
 * itself with a detail card, and a question panel. setDevice picks the phone or pad versions of
 * the countdown and notice views. Until it runs, those fields are null, so countdown and notice
 * calls change nothing. Layout ratios are applied once, after both the first global layout and
 * setLiveRation have happened, and question placement waits for that step. While tips are showing,
 * the notice and the question are hidden, and onTipsHide brings back whatever was hidden.
 * Countdowns tick once per second on the main thread through an RxJava interval, and
 * remainingSeconds carries their progress across pause and resume.
 */
package com.syvatro.live.control.curriculum.live.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.synolor.common.network.bean.response.curriculum.live.detail.LiveVideoConfig
import com.synolor.common.network.bean.response.curriculum.live.room.LiveQuestionBO
import com.synolor.common.util.KLog
import com.synolor.common.util.ext.gone
import com.synolor.common.util.ext.isVisible
import com.synolor.common.util.ext.visible
import com.synolor.common.widget.dragview.DragLayout
import com.syvatro.live.R
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import kotlin.math.abs

class BigClassWidgetView : FrameLayout {
    lateinit var mRootView: View

    /**
     * The running interval subscription. onShow, stopCountDown, pauseTimerCountDown and onDestroy
     * dispose it before replacing or clearing it.
     */
    private var countDownDisposable: Disposable?=null
    /**
     * Last value shown by the countdown. Zero means no tick has happened yet, or the count reached
     * its end, and pauseTimerCountDown checks for that.
     */
    private var remainingSeconds = 0
    /**
     * Set on the first applyRatio call so its body runs at most once per view.
     */
    private var ratioApplied = false
    private var isPhone = false
    private var laidOut = false
    /**
     * laidOut and ratioReady are the two conditions that applyRatio waits for. Whichever of them
     * becomes true second triggers it.
     */
    private var ratioReady = false
    /**
     * Set when a question arrives before the ratios are applied. applyRatio then places the
     * question.
     */
    private var pendingQuestion = false
    /**
     * Remembers that tips hid the question, so onTipsHide can show it again. hideQuestionView
     * clears it.
     */
    private var questionHiddenByTips = false
    /**
     * Fraction of the video width taken by the camera, used in applyRatio to size the teacher and
     * pad card views.
     */
    private var cameraScale = 0.0
    /**
     * These four defaults stay in place for any config value that is zero or negative.
     */
    private var ratioWidth = 16
    private var ratioHeight = 9
    private var cameraWidth = 4
    private var cameraHeight = 3
    private var noticeCard:BigClassNoticeCard?=null
    private var countView: BaseBigClassCountView?=null
    /**
     * Last non-empty notice. It is replayed after tips hide and shown in the detail card, and
     * hideNotice clears it.
     */
    private var noticeText = ""
    private var tipsShowing = false
    /**
     * When set, the next startTimerCountDown resumes from remainingSeconds and ignores its
     * argument.
     */
    private var timerPaused = false
    private var noticeView: INoticeViewInterface?=null
    private var constraintSet = ConstraintSet()

    /**
     * When not paused, ticking does not start here. It starts from the onShow callback, which the
     * count view fires after show(). With second = 10, the view shows 10, and then intervalRange
     * emits 0..9, one per second, so the display reads 9 down to 0.
     */
    fun startTimerCountDown(second: Int) {
        if (timerPaused) {
            resumeCountDown()
        } else {

            countView?.reset()
            countView?.setOnShowListener(null)
            // Replaces any listener that resumeCountDown left, so this start gets its own onShow
            // behavior.
            countView?.setOnShowListener(object : OnShowListener {
                override fun onHide() {
                    countView?.reset()
                    // On hide, the count is reset and the whole drag container is removed from
                    // view, not just the count view.
                    findViewById<DragLayout>(R.id.mDragContainer).gone()
                }

                override fun onShow() {
                    KLog.d(TAG, "倒计时：$second")
                    remainingSeconds = 0
                    countView?.setCountTime(second)
                    remainingSeconds = 0
                    // Disposing first keeps two intervals from writing to the same count view.
                    countDownDisposable?.dispose()
                    countDownDisposable = Flowable.intervalRange(0, second.toLong(), 1, 1, TimeUnit.SECONDS).observeOn(
                                    AndroidSchedulers.mainThread()).doOnNext {
                                val nextSecond = second - it.toInt() - 1
                                KLog.d(TAG, "start倒计时：$nextSecond")
                                remainingSeconds = nextSecond
                                countView?.setCountTime(nextSecond)
                            }.doOnComplete {
                                KLog.d(TAG, "倒计时结束")
                            }.subscribe()
                }
            })
            findViewById<DragLayout>(R.id.mDragContainer).visible()
            countView?.show()
        }
    }

    fun stopCountDown() {
        // Clearing the pause flag makes the next startTimerCountDown a fresh start and not a
        // resume.
        timerPaused = false
        remainingSeconds = 0
        countView?.stopCount()
        countDownDisposable?.dispose()
        countDownDisposable = null
    }

    fun onDestroy() {
        if (countDownDisposable != null && !countDownDisposable!!.isDisposed) {
            countDownDisposable?.dispose()
        }
        countView?.onDestroy()
        countDownDisposable = null
    }

    constructor(context: Context) : super(context){
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs){
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr){
        initView()
    }

    fun initView() {
        // With attachToRoot true, inflate returns the root passed in, so mRootView is this view.
        // Lookups through mRootView and through this find the same children.
        mRootView = LayoutInflater.from(context).inflate(R.layout.view_big_class_widget_view, this, true)
        // The card is only attached to a container in setDevice.
        noticeCard = BigClassNoticeCard(context)
        
        addLayoutListener()
        setListeners()
    }

    fun setListeners() {
        mRootView.findViewById<DragLayout>(R.id.mDragContainer)?.setOnDragClickListener(object :
            DragLayout.OnDragClickListener {
            override fun onClick() {
                onDragClick()
            }
        })
        noticeCard?.setOnConfirmClickListener(object :BigClassNoticeCard.OnConfirmClickListener{
            override fun onClick() {
                hideNoticeCard()
            }
        })
    }

    /**
     * The ratio is applied once both the first layout pass and the video config are available.
     */
    fun addLayoutListener() {
        // The listener stays registered and runs on every layout pass, but only the first pass
        // does anything.
        viewTreeObserver.addOnGlobalLayoutListener {
            if (!laidOut) {
                laidOut = true
                if (ratioReady) applyRatio()
            }
        }
    }

    fun setLiveRation(config: LiveVideoConfig) {
        // Computed from the raw config before the positivity checks. For example, cameraWidth 480
        // and videoWidth 1920 give 0.25.
        cameraScale = config.cameraWidth.toDouble() / config.videoWidth.toDouble()
        if (config.widthRatio > 0) ratioWidth = config.widthRatio
        if (config.heightRatio > 0) ratioHeight = config.heightRatio
        if (config.cameraWidth > 0) cameraWidth = config.cameraWidth
        if (config.cameraHeight > 0) cameraHeight = config.cameraHeight
        ratioReady = true
        if (laidOut) applyRatio()
    }

    /**
     * Restores the constraints from the layout file, then sets the teacher and card aspect ratios
     * and applies them to mRootLayout. Widths are then set from the measured width of
     * mBlankContainer. With scale 0.25 and a measured width of 1000, the teacher view gets 250 and
     * the pad card gets 0.25 × 1000 × 1.15 = 287.5, truncated to 287.
     */
    fun applyRatio() {
        if (ratioApplied) return
        ratioApplied = true
        constraintSet.clone(context, R.layout.view_big_class_widget_view)
        constraintSet.setDimensionRatio(R.id.mTeacherBlank, "$cameraWidth:$cameraHeight")
        constraintSet.setDimensionRatio(R.id.mPadCardContainer, "$ratioWidth:$ratioHeight")
        KLog.d("rationTeacher", "$cameraScale  $cameraWidth:$cameraHeight $ratioWidth:$ratioHeight")
        constraintSet.applyTo(findViewById(R.id.mRootLayout))
        findViewById<View>(R.id.mTeacherBlank).layoutParams.width =
            (cameraScale.toFloat() * findViewById<View>(R.id.mBlankContainer).measuredWidth).toInt()
        findViewById<RelativeLayout>(R.id.mPadCardContainer).layoutParams.width =
            (cameraScale.toFloat() * findViewById<View>(R.id.mBlankContainer).measuredWidth * 1.15).toInt()
        // Runs the placement that showQuestionView put off because the ratios were not yet
        // applied.
        if (pendingQuestion) {
            pendingQuestion = false
            positionQuestionView()
        }
    }
    fun showNoticeCard(){
        // An empty notice never opens the card, including after hideNotice.
        if (noticeText.isNotEmpty()){
            noticeCard?.visible()
            noticeCard?.setText(noticeText)
        }
    }
    fun hideNoticeCard(){
        noticeCard?.gone()
    }


    fun showNotice(notice: String?) {
        if (notice.isNullOrEmpty()) {return}
        // The text is stored even while tips are showing, so onTipsHide can replay it.
        noticeText = notice
        if (!tipsShowing){
            // Dropping the pending collapse means a repeated notice restarts the full 5-second
            // display.
            mRootView.findViewById<FrameLayout>(R.id.mNoticeView).removeCallbacks(hideNoticeRunnable)
            mRootView.findViewById<FrameLayout>(R.id.mNoticeView).visible()
            noticeView?.getTextView()?.ellipsize = TextUtils.TruncateAt.END
            noticeView?.setText("公告 : ${notice}")
            // Sets the motion to progress 1 and then transitions it to the start state, so each
            // show runs from the end state.
            noticeView?.getMotionRootView()?.progress = 1f
            noticeView?.getMotionRootView()?.transitionToState(R.id.start)
            mRootView.findViewById<FrameLayout>(R.id.mNoticeView).postDelayed(hideNoticeRunnable, 5000)
        }
    }
    /**
     * Collapses the notice banner after it has been shown.
     */
    private val hideNoticeRunnable = Runnable {
        // After 5 seconds, this delegates to the companion. The companion removes the ellipsis,
        // moves the banner to its end state, and 250 ms later leaves only the prefix that
        // showNotice put in front of the notice.
        scrollNoticeOut(this)
    }
    fun hideNotice(){
        // Clearing the text stops onTipsHide from replaying the notice and stops showNoticeCard
        // from opening.
        noticeText = ""
        findViewById<FrameLayout>(R.id.mNoticeView).gone()
    }

    fun setDevice(phone: Boolean){
        isPhone = phone
        // Notice views and the card fill their containers, while the count view, placed with
        // params2, wraps its content inside the drag frame.
        val params = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT)
        val params2 = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT)
        if (phone){
            countView = BigClassCountViewPhone(mRootView.context)
            noticeView = BigClassNoticeViewPhone(mRootView.context)
            // The notice card lives in the phone container on phones and in the pad card container
            // otherwise. applyRatio sizes the pad card container.
            mRootView.findViewById<RelativeLayout>(R.id.mPhoneCardContainer).addView(noticeCard,params)
        }else{
            countView = BigClassCountView(mRootView.context)
            noticeView = BigClassNoticeView(mRootView.context)
            mRootView.findViewById<RelativeLayout>(R.id.mPadCardContainer).addView(noticeCard,params)
        }
        mRootView.findViewById<RelativeLayout>(R.id.mDragFrame).addView(countView,params2)
        // Tapping details on the banner opens the card with the stored noticeText.
        noticeView?.setOnDetailClickListener(object : OnDetailClickListener {
            override fun onClick() {
                showNoticeCard()
            }
        })
        mRootView.findViewById<FrameLayout>(R.id.mNoticeView).addView(noticeView,params)
        noticeCard?.gone()
        noticeCard?.setDevice(isPhone)
    }

    fun showQuestionView(question: LiveQuestionBO?,listener: QuestionAnswerView.Listener?) {
        // Only the first question info is used. A null question or an empty list shows the error
        // state, hasCommit == 1 shows the done state, and any other value shows the answering
        // state.
        if (question!=null && !question.questionInfos.isNullOrEmpty()){
            if (question.hasCommit==1){
                findViewById<QuestionAnswerView>(R.id.mQuestionAnswerView).setupDone()
            }else{
                findViewById<QuestionAnswerView>(R.id.mQuestionAnswerView).setupDoing(question.questionInfos?.get(0),listener)
            }
        }else{
            findViewById<QuestionAnswerView>(R.id.mQuestionAnswerView).setupError(listener)
        }
        // Placement needs the final layout from applyRatio, so it is put off until then.
        if (!ratioApplied) {
            pendingQuestion = true
        } else {
            positionQuestionView()
        }
    }

    fun positionQuestionView() {
        // An already visible question keeps its place. Only a hidden one is moved and shown.
        if (!findViewById<QuestionAnswerView>(R.id.mQuestionAnswerView).isVisible) {
            val questionBgWidth = this.context.resources.getDimension(R.dimen.live_question_bg_width)
            val questionBgHeight = this.context.resources.getDimension(R.dimen.live_question_bg_height)
            val questionXOffset = this.context.resources.getDimension(R.dimen.live_question_x_offset)
            val questionYOffset = this.context.resources.getDimension(R.dimen.live_question_y_offset)
            // Centers the question background over mWidgetBlankView, then shifts it by the x
            // offset. For example, blank x 100, width 600, background width 400 and offset 20 give
            // x = 100 + 100 + 20 = 220.
            findViewById<QuestionAnswerView>(R.id.mQuestionAnswerView).x = findViewById<View>(R.id.mWidgetBlankView).x +
                    (findViewById<View>(R.id.mWidgetBlankView).width - questionBgWidth) / 2 + questionXOffset
            // Measured up from the bottom of this view, by the background height plus the y
            // offset.
            findViewById<QuestionAnswerView>(R.id.mQuestionAnswerView).y = height - questionBgHeight - questionYOffset
            // While tips are showing, the question stays hidden, and the flag lets onTipsHide
            // reveal it later.
            if (!tipsShowing) findViewById<QuestionAnswerView>(R.id.mQuestionAnswerView).visible() else questionHiddenByTips = true
        }
    }

    fun hideQuestionView() {
        // Clearing the flag stops a later onTipsHide from showing the question again.
        questionHiddenByTips = false
        findViewById<QuestionAnswerView>(R.id.mQuestionAnswerView).gone()
    }

    fun onDragClick() {
        // Drag container taps only log.
        KLog.d(TAG, "点击了按钮")
    }

    fun onTipsShow() {
        tipsShowing = true
        hideNoticeCard()
        findViewById<FrameLayout>(R.id.mNoticeView).gone()
        // The question is remembered only if it was actually visible, so a hidden question stays
        // hidden after the tips close.
        if (findViewById<QuestionAnswerView>(R.id.mQuestionAnswerView).isVisible) {
            questionHiddenByTips = true
            findViewById<QuestionAnswerView>(R.id.mQuestionAnswerView).gone()
        }
    }

    fun onTipsHide() {
        tipsShowing = false
        // Replaying goes through showNotice, so the banner animates again and restarts its
        // 5-second auto collapse.
        if(noticeText.isNotEmpty()) showNotice(noticeText)
        if (questionHiddenByTips) {
            questionHiddenByTips = false
            findViewById<QuestionAnswerView>(R.id.mQuestionAnswerView).visible()
        }
    }

    /**
     * second is the value to show while paused. If no tick has happened yet, the count view is
     * shown and second is used. If the local count is within 1 of second, the local value is kept
     * so the display doesn't jump. For example, a local count of 7 with second 8 keeps 7, while
     * second 3 sets 3.
     */
    fun pauseTimerCountDown(second: Int) {
        timerPaused = true
        var newRemaining = second
        if (remainingSeconds == 0) {
            findViewById<DragLayout>(R.id.mDragContainer).visible()
            countView?.show()
        } else if (abs(remainingSeconds - second) <= 1) {
            newRemaining = remainingSeconds
        }
        remainingSeconds = newRemaining
        KLog.d(TAG, "暂停倒计时")
        // The interval is dropped so the frozen value stays on screen until resume.
        countDownDisposable?.dispose()
        countDownDisposable = null
        countView?.setCountTime(remainingSeconds)
    }

    /**
     * Continues a paused countdown from the remaining seconds.
     */
    fun resumeCountDown() {
        // The new listener's onShow does nothing, so ticking starts right here and not on a later
        // show.
        timerPaused = false
        countView?.setCountTime(remainingSeconds)
        countView?.setOnShowListener(null)
        countView?.setOnShowListener(object : OnShowListener {
            override fun onHide() {
                countView?.reset()
                findViewById<DragLayout>(R.id.mDragContainer).gone()
            }

            override fun onShow() {
            }
        })
        // The local snapshot makes ticks count down from the paused value and not from the field
        // each tick updates. With 5 remaining, the display reads 4, 3, 2, 1, 0.
        val remaining = remainingSeconds
        countDownDisposable = Flowable.intervalRange(0, remaining.toLong(), 1, 1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread()).doOnNext {
                onContinueTick(remaining, this, it)
            }.doOnComplete {
                onCountFinished()
            }.subscribe()
    }

    companion object {
        private const val TAG = "BigClassWidgetView"

        private fun onContinueTick(remaining: Int, view: BigClassWidgetView, it: Long) {
            // Same arithmetic as the fresh start: tick index 0 shows remaining − 1, and the last
            // tick shows 0.
            val nextSecond = remaining - it.toInt() - 1
            KLog.d(TAG, "continue倒计时：$nextSecond")
            view.remainingSeconds = nextSecond
            view.countView?.setCountTime(nextSecond)
        }

        private fun onCountFinished() {
            KLog.d(TAG, "倒计时结束")
        }
        private fun scrollNoticeOut(view: BigClassWidgetView) {
            // The ellipsis is removed before moving the banner to its end state, and the title is
            // reset 250 ms later.
            view.noticeView?.getTextView()?.ellipsize = null
            view.noticeView?.getMotionRootView()?.transitionToState(R.id.end)
            view.noticeView?.getTextView()?.postDelayed({
                resetNoticeTitle(view)
            }, 250L)

        }
        private fun resetNoticeTitle(view: BigClassWidgetView) {
            view.noticeView?.setText("公告")
        }

    }
}
