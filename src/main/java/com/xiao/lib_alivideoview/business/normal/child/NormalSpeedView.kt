/*
 * Slide-in panel for picking playback speed from five fixed options, stored as parallel arrays of
 * values, button texts and titles that share selectedIndex. A tap on an option goes through
 * onSpeedClick to selectSpeed. selectSpeed recolors the buttons, slides the panel out, and reports
 * the new float value to the inherited speed listener. show and hide are guarded by the private
 * showing flag, so repeated calls are no-ops. A touch on the left blank area hides the panel.
 */
package com.xiao.lib_alivideoview.business.normal.child

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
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

class NormalSpeedView : SpeedView {

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)


    /**
     * This flag is set and cleared only by show and hide, and it is what makes them idempotent.
     */
    private var showing: Boolean = false

    /**
     * Index 1 maps to 1.0f, so the panel starts at normal speed.
     */
    private var selectedIndex = 1

    // 速度值列表
    private val speedValues = floatArrayOf(
        0.8f, 1.0f, 1.25f, 1.5f, 2.0f
    )

    // 速度文本（用于按钮显示）
    private val speedTexts = arrayOf(
        "0.8X", "1.0X", "1.25X", "1.5X", "2.0X"
    )

    // 标题文本
    private val speedTitles = arrayOf(
        "0.8X", "倍 速", "1.25X", "1.5X", "2.0X"
    )

    /**
     * One shared listener serves all five option views, and onSpeedClick identifies the option by
     * object identity.
     */
    private val speedClickListener = View.OnClickListener { v -> onSpeedClick(v) }

    private lateinit var mRootView: View
    /**
     * The order of this array must match speedValues, speedTexts and speedTitles, because one
     * index addresses all four.
     */
    private val speedTextViews: Array<TextView?> = arrayOfNulls(5)

    init {
        setupViews()
    }


    private fun onLeftTouch(v: View?, event: MotionEvent): Boolean {
        // 消费左侧空白区域的触摸事件，按下时隐藏面板
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Only ACTION_DOWN hides the panel; later events of the same gesture are still
                // consumed.
                hide(true)
            }
        }
        // Returning true for every action claims the whole gesture, so nothing passes through to
        // views below.
        return true
    }


    override fun show() {
        if (showing) {
            return
        }
        showing = true
        // The view must be visible before animating, otherwise the slide-in would not be seen.
        visibility = View.VISIBLE
        var animator = animate()
        // Clearing the listener before cancelling stops a running hide from reaching its end
        // listener and setting GONE after this show.
        animator.setListener(null).cancel()
        // The panel slides back to translationX 0. On the first show translationX is already 0, so
        // it appears without motion.
        animator.setDuration(150).setInterpolator(LinearInterpolator()).translationX(0f).setListener(null).start()
    }

    override fun setSpeed(speedValue: Float) {
        super.setSpeed(speedValue)
    }

    override fun isShowing(): Boolean {
        return super.isShowing()
    }

    override fun hide(anim: Boolean) {
        if (!showing) {
            return
        }
        showing = false
        var animator = animate()
        // Cancelling first stops any running show animation, so the two animations do not compete.
        animator.cancel()
        if (anim) {
            // The panel slides 128 dp to the right, and the end listener hides it only after the
            // slide finishes.
            animator.setDuration(150).setInterpolator(LinearInterpolator()).translationX(
                DisplayUtil.dp2px(context, 128f).toFloat()
            ).setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    visibility = View.GONE
                }
            }).start()
        } else {
            // Without animation the panel disappears at once, but translationX keeps whatever
            // value it had.
            visibility = View.GONE
        }
    }


    private fun onSpeedClick(v: View?) {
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
                // A view that is not one of the options falls back to index 1, which is 1.0f.
                selectSpeed(1)
            }
        }
    }

    fun selectSpeed(index: Int) {
        // Choosing the speed that is already selected closes the panel without notifying the
        // listener.
        if (index == selectedIndex) {
            hide(true)
            return
        }

        selectedIndex = index
        updateSpeedTextColors()
        hide(true)


        // For example, tapping the fourth option sets selectedIndex to 3 and reports 1.5f.
        mOnSpeedSelectListener?.onSpeedSelect(speedValues[selectedIndex])

    }

    private fun setupViews() {
        mRootView = LayoutInflater.from(context).inflate(R.layout.view_common_speed, this, true)


        // 让右侧内容区域消费点击事件
        mRootView.findViewById<LinearLayout>(R.id.mRightContentLayout)
            .setOnClickListener(null)
        speedTextViews[0] = mRootView.findViewById<TextView>(R.id.mSpeedTextViews1)
        speedTextViews[1] = mRootView.findViewById<TextView>(R.id.mSpeedTextViews2)
        speedTextViews[2] = mRootView.findViewById<TextView>(R.id.mSpeedTextViews3)
        speedTextViews[3] = mRootView.findViewById<TextView>(R.id.mSpeedTextViews4)
        speedTextViews[4] = mRootView.findViewById<TextView>(R.id.mSpeedTextViews5)
        // 设置倍速选项点击事件
        speedTextViews[0]?.setOnClickListener(speedClickListener)
        speedTextViews[1]?.setOnClickListener(speedClickListener)
        speedTextViews[2]?.setOnClickListener(speedClickListener)
        speedTextViews[3]?.setOnClickListener(speedClickListener)
        speedTextViews[4]?.setOnClickListener(speedClickListener)
        // 拦截左侧空区域的按下事件，避免透传到下层
        mRootView.findViewById<View>(R.id.mLeftTouchView)
            .setOnTouchListener { v, event -> this.onLeftTouch(v, event) }

        // 设置倍速选项文本
        speedTextViews[0]?.text = speedTexts[0]
        speedTextViews[1]?.text = speedTexts[1]
        speedTextViews[2]?.text = speedTexts[2]
        speedTextViews[3]?.text = speedTexts[3]
        speedTextViews[4]?.text = speedTexts[4]

        // The panel starts hidden, and only show makes it visible.
        visibility = View.GONE


        // 更新选中状态
        updateSpeedTextColors()
    }


    private fun updateSpeedTextColors() {
        // This covers all five slots, and the safe calls skip any view that was not found.
        for (i in speedTextViews.indices) {
            if (i == selectedIndex) {
                // 选中状态：紫色 #A075EB
                speedTextViews[i]?.setTextColor(Color.parseColor("#A075EB"))
            } else {
                // 未选中状态：白色
                speedTextViews[i]?.setTextColor(Color.parseColor("#FFFFFF"))
            }
        }
    }

    /**
     * 获取当前选中的倍速
     */
    fun getCurrentSpeed(): Float {
        // This reads the same array that selectSpeed reports from, so it matches the last value
        // sent to the listener.
        return speedValues[selectedIndex]
    }


    /**
     * 获取当前选中的倍数文本
     */
    fun getCurrentSpeedTitleText(): String? {
        // The titles differ from the button texts only at index 1, so the default selection shows
        // a label instead of "1.0X".
        return speedTitles[selectedIndex]
    }
}
