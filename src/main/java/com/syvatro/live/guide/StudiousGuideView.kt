/*
 * A guide overlay for the study tab that inflates its layout into itself, plays a Lottie arrow and
 * pulses an icon. Taps on the overlay itself are swallowed, while the go area and the icon both
 * forward to one OnGuideViewClickListener. The pulse animator starts during construction, is
 * cancelled on detach and is started again on reattach. Getters expose inner blank views and the
 * study tab layout so a host can line them up with the real screen.
 */
package com.syvatro.live.guide

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.RelativeLayout
import com.airbnb.lottie.LottieAnimationView
import com.synolor.framework.widget.OnSingleClickListener
import com.syvatro.live.R
import com.syvatro.live.common.widget.MainTabLayout

/**
 * 介绍：学习tab指引
 */
class StudiousGuideView : RelativeLayout {

    /**
     * Set by initView from whichever constructor ran, before anything reads it.
     */
    private lateinit var context: Context
    private lateinit var mRootView: View

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    private var clickListener: OnGuideViewClickListener? = null

    /**
     * Kotlin runs this null initializer before any secondary constructor body, so it cannot
     * overwrite the animator that initView assigns.
     */
    private var iconAnimator: AnimatorSet? = null


    constructor(
        context: Context,
        attrs: AttributeSet?, defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        initView(context)
    }

    private fun initView(context: Context) {
        this.context = context
        // With attachToRoot true, inflate returns this view itself, so mRootView is this overlay
        // and not the layout's top child.
        mRootView = LayoutInflater.from(context).inflate(R.layout.view_studious_guide, this, true)
        mRootView.findViewById<LottieAnimationView>(R.id.mArrowAv).playAnimation()
        startIconPulse()
        // 拦截点击，不向下层传递
        mRootView.setOnClickListener {
        }
        mRootView.findViewById<View>(R.id.mGoClickView).setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View?) {
                clickListener?.onClick()
            }
        })
        mRootView.findViewById<ImageView>(R.id.mIconIv).setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View?) {
                clickListener?.onClick()
            }
        })
    }

    private fun startIconPulse() {
        val animatorSet = AnimatorSet()

        // Both axes go 1.0 to 1.2 and back to 1.0 on the same icon, repeating without end, so the
        // icon grows and shrinks evenly.
        val icon1 = ObjectAnimator.ofFloat(mRootView.findViewById<ImageView>(R.id.mIconIv), "scaleX", 1.0f, 1.2f, 1.0f)
        val icon2 = ObjectAnimator.ofFloat(mRootView.findViewById<ImageView>(R.id.mIconIv), "scaleY", 1.0f, 1.2f, 1.0f)
        icon1.repeatCount = ObjectAnimator.INFINITE
        icon2.repeatCount = ObjectAnimator.INFINITE

        // The duration set on an AnimatorSet overrides its children's own durations, so each pulse
        // cycle lasts 2400 ms.
        animatorSet.duration = 2400
        animatorSet.interpolator = LinearInterpolator()
        animatorSet.play(icon1).with(icon2)
        iconAnimator = animatorSet
        animatorSet.start()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // cancel leaves isStarted false, so a reattach starts the pulse again. The first attach
        // after construction finds it already running and skips.
        iconAnimator?.let { if (!it.isStarted) it.start() }
    }

    override fun onDetachedFromWindow() {
        // Cancelling stops the endless repeat from running while the view is off screen.
        iconAnimator?.cancel()
        super.onDetachedFromWindow()
    }

    // 获取右边空白view
    fun getRightBlank(): View {
        return mRootView.findViewById<View>(R.id.mRightBlank)
    }

    // 获取学习tab view对象
    fun getStudioIcon(): MainTabLayout {
        return mRootView.findViewById<MainTabLayout>(R.id.mStudiousLayout)
    }

    // 获取顶部空白view
    fun getTopBlank(): View {
        return mRootView.findViewById<View>(R.id.mTopBlank)
    }

    fun removeListener() {
        // After this, taps on the go area or the icon do nothing until a new listener is set.
        clickListener = null
    }

    fun setOnGuideViewClickListener(l: OnGuideViewClickListener) {
        this.clickListener = l
    }

    interface OnGuideViewClickListener {
        fun onClick()
    }
}
