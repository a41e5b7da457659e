/*
 * A speed picker that slides in from the right over the video and offers five fixed playback
 * rates. Every constructor calls initViews, which inflates the layout, gives all five buttons one
 * click listener, makes a left touch strip dismiss the panel, and starts the panel hidden. A tap
 * maps the button to an index, and selectSpeed stores it, recolours the buttons, hides the panel
 * and reports the rate to mOnSpeedSelectListener. show and hide share the showing flag and the
 * view's single property animator, so each cancels whatever the other left running.
 */
package com.xiao.lib_alivideoview.business.studious.childview.detail

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout
import android.widget.TextView
import com.xiao.lib_alivideoview.R
import com.xiao.lib_alivideoview.view.control.SpeedView
import com.synolor.framework.util.DisplayUtil

/**
 * 倍速控制View
 */
class DetailSpeedView : SpeedView {

    constructor(context: Context?) : super(context) {
        initViews()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initViews()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initViews()
    }

    /**
     * Set by initViews in every constructor.
     */
    private lateinit var rootView: View

    /**
     * Index into speedValues, speedLabels and speedTitles at once, so the three arrays must keep
     * the same length and order; 1 is 1f.
     */
    private var selectedIndex: Int = 1 // 默认1.0x
    /**
     * Tracked apart from visibility because an animated hide leaves the view visible until its
     * animation ends; it makes repeated show or hide calls do nothing.
     */
    private var showing: Boolean = false


    //倍速数值列表
    private val speedValues = floatArrayOf(
        0.8f,
        1f,
        1.25f,
        1.5f,
        2f
    )

//    倍速按钮上显示的文字
    private val speedLabels = arrayOf("0.8X", "1.0X", "1.25X", "1.5X", "2.0X")

//    当前倍速的标题文字
    private val speedTitles = arrayOf("0.8X", "倍 速", "1.25X", "1.5X", "2.0X")

    /**
     * One listener for all five buttons; onSpeedItemClick tells them apart by comparing the
     * clicked view with each slot.
     */
    private val speedClickListener = OnClickListener { v ->
        onSpeedItemClick(v)
    }

    // 倍速5个按钮集合
    private var speedTextViews = arrayOfNulls<TextView>(5)

    /**
     * Returns true for every action, so no touch on the left strip reaches the views below; only
     * ACTION_DOWN hides the panel.
     */
    private fun handleLeftTouch(v: View, event: MotionEvent): Boolean {
        var handled = true
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                hide(true)
            }
        }
        return handled
    }

    private fun onSpeedItemClick(v: View) {
        // A view matching no slot falls back to index 1, the 1.0x rate.
        when (v) {
            speedTextViews[0] -> {
                selectSpeed(0)
            }

            speedTextViews[1] -> {
                selectSpeed(1)
            }

            speedTextViews[2] -> {
                selectSpeed(2)
            }

            speedTextViews[3] -> {
                selectSpeed(3)
            }

            speedTextViews[4] -> {
                selectSpeed(4)
            }

            else -> {
                selectSpeed(1)
            }
        }
    }

    /**
     * Picking the current index only hides the panel and does not notify. Example: selectedIndex
     * 1, selectSpeed(3) highlights the fourth button, slides the panel out and passes 1.5f to the
     * listener. An index outside 0..4 throws when speedValues is read.
     */
    fun selectSpeed(index: Int) {
        if (index == selectedIndex) {
            // 用户点击的是当前选中的倍速，直接隐藏
            hide(true)
        } else {
            // 切换他处点击的选中项
            selectedIndex = index
            updateTextColors()
            hide(true)
            mOnSpeedSelectListener?.onSpeedSelect(speedValues[selectedIndex])
        }
    }

    /**
     * Safe to fill speedTextViews here because Kotlin runs property initializers before a
     * secondary constructor's body.
     */
    fun initViews() {
        rootView = LayoutInflater.from(context).inflate(R.layout.view_studious_detail_video_speed, this, true)

        //截断右边root的点击事件
        rootView.findViewById<LinearLayout>(R.id.mRightContentLayout).setOnClickListener(null)

        // Slot order follows layout ids 1 to 5, matching the order of speedValues.
        speedTextViews[0] = rootView.findViewById<TextView>(R.id.mSpeedTextViews1)

        speedTextViews[1] = rootView.findViewById<TextView>(R.id.mSpeedTextViews2)

        speedTextViews[2] = rootView.findViewById<TextView>(R.id.mSpeedTextViews3)

        speedTextViews[3] = rootView.findViewById<TextView>(R.id.mSpeedTextViews4)

        speedTextViews[4] = rootView.findViewById<TextView>(R.id.mSpeedTextViews5)

        speedTextViews[0]?.setOnClickListener(speedClickListener)
        speedTextViews[1]?.setOnClickListener(speedClickListener)
        speedTextViews[2]?.setOnClickListener(speedClickListener)
        speedTextViews[3]?.setOnClickListener(speedClickListener)
        speedTextViews[4]?.setOnClickListener(speedClickListener)

        this.rootView.findViewById<View>(R.id.mLeftTouchView)
            .setOnTouchListener { v, event -> handleLeftTouch(v, event) }

        speedTextViews[0]?.text = speedLabels[0]
        speedTextViews[1]?.text = speedLabels[1]
        speedTextViews[2]?.text = speedLabels[2]
        speedTextViews[3]?.text = speedLabels[3]
        speedTextViews[4]?.text = speedLabels[4]


        //默认状态为隐藏
        visibility = GONE

        // 默认选中按钮颜色
        updateTextColors()
    }

    /**
     * The only place selection is painted, so it must run after every change to selectedIndex.
     */
    fun updateTextColors() {
        for (i in speedTextViews.indices) {
            val textView = speedTextViews[i]
            if (i == selectedIndex) {
                textView?.setTextColor(Color.parseColor("#A075EB"))
            } else {
                textView?.setTextColor(Color.parseColor("#FFFFFF"))
            }
        }
    }

    fun getCurrentSpeed(): Float {
        return speedValues[selectedIndex]
    }

    /**
     * For index 1 this gives the title text rather than the rate label; the other indexes give the
     * same text as their button.
     */
    val currentSpeedTitleText: String?
        get() = speedTitles[selectedIndex]

    override fun isShowing(): Boolean {
        return super.isShowing()
    }

    override fun setSpeed(speedValue: Float) {
        super.setSpeed(speedValue)
    }

    @SuppressLint("SuspiciousIndentation")
    override fun hide(animated: Boolean) {
        if (!showing) return
            showing = false

            // Stops a running show animation so the slide-out starts from the current position.
            animate().cancel() //关闭动画
            if (animated) {
                // Moves 128dp right over 150 ms and sets GONE in the end listener; translationX
                // stays at 128dp until show brings it back to 0.
                animate()
                    .setDuration(150)
                    .setInterpolator(LinearInterpolator())
                    .translationX(DisplayUtil.dp2px(context, 128f).toFloat())   //向右移动128dp
                    .setListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            super.onAnimationEnd(animation)
                            visibility = GONE
                        }
                    })
                        .start()
            } else {
                // Without animation translationX is left as it is.
                visibility = GONE
            }

    }

    @SuppressLint("SuspiciousIndentation")
    override fun show() {
        // VISIBLE is set before animating so the slide is seen; on the first show translationX is
        // already 0, so nothing moves.
        if (showing) return
            showing = true
            visibility = View.VISIBLE
            // Clearing the listener before cancelling stops a running hide from reaching its end
            // listener and setting GONE after this show.
            animate().setListener(null).cancel()
                animate()
                    .setDuration(150)
                    .setInterpolator(LinearInterpolator())
                    .translationX(0f)
                    .setListener(null)
                    .start()

    }
}
