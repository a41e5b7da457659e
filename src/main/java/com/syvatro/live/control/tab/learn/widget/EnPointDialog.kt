/*
 * Shows a points-reward dialog for an English sentence, built from a serialized SentencePointEvent
 * kept in the fragment arguments. onCreateView inflates the layout, then onActivityCreated calls
 * initViews to bind views and initData to fill them, so initViews must run first. The event's
 * errCode picks either the daily-limit layout or the normal layout with the points earned, the
 * starting total and the streak texts. Scale-bounce animations start at once, and two main-thread
 * callbacks later reveal the total-points block and count it up while shaking it.
 */
package com.syvatro.live.control.tab.learn.widget

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.airbnb.lottie.LottieAnimationView
import com.synolor.common.base.view.fragment.BaseDialogFragment
import com.synolor.common.enum_.EnPointErrCodeType
import com.synolor.common.event.RxEvents
import com.synolor.common.util.SoundUtils
import com.synolor.common.util.ext.gone
import com.synolor.common.util.ext.invisible
import com.synolor.common.util.ext.visible
import com.syvatro.live.R

/**
 * 英语句子积分弹窗
 */
class EnPointDialog() : BaseDialogFragment() {

    /**
     * Stores the event in arguments rather than a field, so the no-arg constructor can rebuild the
     * dialog with the same event when the fragment is recreated.
     */
    constructor(enPointInfo: RxEvents.SentencePointEvent) : this() {
        arguments = Bundle().apply { putSerializable("pointEvent", enPointInfo) }
    }

    private var handler = Handler(Looper.getMainLooper())
    /**
     * Read on first use in initData; requireArguments throws if the dialog was built with the
     * no-arg constructor and no arguments were set.
     */
    private val pointEvent by lazy { requireArguments().getSerializable("pointEvent") as RxEvents.SentencePointEvent }
    /**
     * Assigned in onCreateView and read by initViews, so it must not be touched before the view is
     * created.
     */
    private lateinit var contentView: View
    private lateinit var topLayout: ConstraintLayout
    private lateinit var pointText: TextView
    private lateinit var totalPointLayout: ConstraintLayout
    private lateinit var totalPointText: TextView
    private lateinit var continuousDaysText: TextView
    private lateinit var extraPointTipText: TextView
    private lateinit var animationViewLimit: LottieAnimationView
    private lateinit var clNormalView: ConstraintLayout //正常积分获取界面布局
    private lateinit var clLimitView: ConstraintLayout  //积分上限获取界面布局
    private lateinit var closeIcon: ImageView
    private lateinit var closeLimitIcon: ImageView

    private fun showTotalPointLayout() {
        totalPointLayout.visible()
    }

    private fun playPointAnimations() {
        animateTotalPoint(pointEvent.totalPoint, pointEvent.point)
        startTotalPointViewAnim(totalPointLayout)
    }

    private fun onCloseClicked(view: View) {
        dismiss()
    }

    private fun onLimitCloseClicked(view: View) {
        dismiss()
    }

    //白色
    fun getNormalColor(): Int {
        return Color.parseColor("#FFFFFF")
    }

    //黄色
    fun getActtiveColor(): Int {
        return Color.parseColor("#fffff700")
    }

    fun initViews() {
        closeIcon = contentView.findViewById<View>(R.id.iv_close) as ImageView
        closeLimitIcon = contentView.findViewById<View>(R.id.iv_close_limit) as ImageView
        topLayout = contentView.findViewById<View>(R.id.mClTopView) as ConstraintLayout
        pointText = contentView.findViewById<View>(R.id.tv_point) as TextView
        totalPointLayout = contentView.findViewById<View>(R.id.mClTotalPoint) as ConstraintLayout
        totalPointText = contentView.findViewById<View>(R.id.tv_total_point) as TextView
        continuousDaysText = contentView.findViewById<View>(R.id.tv_continuous_days) as TextView
        extraPointTipText = contentView.findViewById<View>(R.id.tv_extra_point_tip) as TextView
        animationViewLimit = contentView.findViewById<View>(R.id.animation_view_limit) as LottieAnimationView
        clNormalView = contentView.findViewById<View>(R.id.mClNoramlView) as ConstraintLayout
        clLimitView = contentView.findViewById<View>(R.id.mClLimitlView) as ConstraintLayout
        closeIcon.setOnClickListener { v -> onCloseClicked(v) }
        closeLimitIcon.setOnClickListener { v -> onLimitCloseClicked(v) }
    }

    /**
     * With SPAN_EXCLUSIVE_EXCLUSIVE, text inserted at either edge of the range does not take the
     * color; end is exclusive.
     */
    fun setSpan(spannableString: SpannableString, color: Int, startLength: Int, endLength: Int) {
        spannableString.setSpan(ForegroundColorSpan(color), startLength, endLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    fun initData() {
        // In the limit case no point texts are set, and only the limit layout and its sound are
        // shown.
        if (pointEvent.errCode == EnPointErrCodeType.DAY_TOTAL_LIMIT_ERR.code) {
            clLimitView.visible()
            clNormalView.gone()
            context?.let {
                SoundUtils.playSound2(it, R.raw.en_point_limit)
            }
        } else {
            clLimitView.gone()
            clNormalView.visible()
            context?.let {
                SoundUtils.playSound2(it, R.raw.en_point)
            }

            //赋值给两个textview
            pointText.text = pointEvent.point.toString()
            // Shows the total before this award, e.g. totalPoint 50 and point 5 show 45, which
            // animateTotalPoint later counts up to 50.
            totalPointText.text = (pointEvent.totalPoint - pointEvent.point).toString()
            // A streak of 0 or 1 day hides the text with invisible, so it still keeps its layout
            // space.
            if (pointEvent.continuousDays > 1) {
                continuousDaysText.visible()
                // For continuousDays 3 the text is "3天" (2 chars) and chat is "连续3天打卡" (6 chars),
                // so the spans are [0,2) white, [2,4) highlighted and [4,6) white; for 12 days the
                // middle span becomes [2,5) and the last [5,7).
                val text = pointEvent.continuousDays.toString() + "天"
                val chat = "连续" + text + "打卡"
                val spannableString = SpannableString(chat)
                var start = 0
                var end = 2
                setSpan(spannableString, getNormalColor(), start, end)
                start = end
                end += text.length
                setSpan(spannableString, getActtiveColor(), start, end)
                start = end
                setSpan(spannableString, getNormalColor(), start, start + 2)
                continuousDaysText.text = spannableString
            } else {
                continuousDaysText.invisible()
            }
            // The bonus tip needs both the continuous-point flag and a streak longer than one day.
            if (pointEvent.isContinuousPointStatus && pointEvent.continuousDays > 1) {
                extraPointTipText.visible()
                extraPointTipText.text = "恭喜连续完成" + pointEvent.continuousDays + "天打卡，可获得额外积分哦！"
            } else {
                extraPointTipText.invisible()
            }
        }
        // These bounces run in both branches, so views inside the hidden layout are animated too.
        playScaleBounce(topLayout)
        playScaleBounce(continuousDaysText)
        playScaleBounce(extraPointTipText)
        playScaleBounce(animationViewLimit)
        // Both delays count from this call on the main looper: the total block appears at 600 ms
        // and the count-up and shake start at 1000 ms.
        handler.postDelayed({
            showTotalPointLayout()
        }, 600)
        handler.postDelayed({
            playPointAnimations()
        }, 1000)
    }

    /**
     * Views are bound here and not in onCreateView, so initData runs only after the content view
     * exists.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initViews()
        initData()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        contentView = inflater.inflate(R.layout.dailog_en_point, container)
        return contentView
    }

    override fun getNavigationBarColor(): Int? {
        return 0
    }

    override fun isContentFillStatusBar(): Boolean {
        return true
    }

    override fun isCutoutEnable(): Boolean {
        return true
    }

    /**
     * 总积分动画
     * @param point
     */
    fun animateTotalPoint(totalPoint: Int, point: Int) {
        // Counts from the pre-award total to the new total over 1200 ms, matching the text
        // initData set; each update writes the current int into totalPointText.
        val animator = ValueAnimator.ofInt(totalPoint - point, totalPoint)
        animator.duration = 1200
        animator.addUpdateListener { animation -> onTotalPointAnimUpdate(animation) }
        animator.start()
    }

    private fun onTotalPointAnimUpdate(animator: ValueAnimator) {
        totalPointText.text = animator.animatedValue.toString()
    }

    fun startTotalPointViewAnim(targetView: View) {
        //没使用帧动画，用的属性动画
        val animator = ObjectAnimator.ofFloat(targetView, "translationY",
            0f, -6f, 6f, -6f, 6f, -6f, 6f, 0f)
        animator.duration = 1200
        animator.start()
        // Every callback is empty, so this listener has no effect on the animation.
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {}

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}
        })
    }

    /**
     * Grows the view from scale 0 to 1.2 in 400 ms, then shrinks it to 1.0 in 200 ms, about 600 ms
     * in all; both axes move together in each phase.
     */
    fun playScaleBounce(view: View) {
        //放大
        val animator = ObjectAnimator.ofFloat(view, "scaleX", 0f, 1.2f)
        animator.duration = 400
        val animator2 = ObjectAnimator.ofFloat(view, "scaleY", 0f, 1.2f)
        animator2.duration = 400
        //缩小
        val animator3 = ObjectAnimator.ofFloat(view, "scaleX", 1.2f, 1.0f)
        animator3.duration = 200
        val animator4 = ObjectAnimator.ofFloat(view, "scaleY", 1.2f, 1.0f)
        animator4.duration = 200
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(animator, animator2)
        val animatorSet2 = AnimatorSet()
        animatorSet2.playTogether(animator3, animator4)
        val animatorSet3 = AnimatorSet()
        // playSequentially starts the shrink set only after the grow set ends, so the overshoot
        // settles back to normal size.
        animatorSet3.playSequentially(animatorSet, animatorSet2)
        animatorSet3.start()
    }

}
