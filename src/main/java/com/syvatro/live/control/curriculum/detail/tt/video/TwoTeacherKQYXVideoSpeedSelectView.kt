/*
 * A slide-in panel for picking a replay speed from five fixed values. The arrays speeds,
 * speedLabels and speedTitles share one index, held in selectedIndex. initViews inflates the
 * layout, attaches one SpeedButtonClickListener to every button and attaches SpeedViewShowListener
 * to the left area. show and hide move the view between translationX 0 and panelWidth, and both
 * return early based on showing. A tap goes through selectIndex, which repaints the buttons,
 * starts the hide and only then reports a changed speed.
 */
package com.syvatro.live.control.curriculum.detail.tt.video

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.growingio.android.sdk.autoburry.VdsAgent
import com.synolor.common.account.UserSession
import com.synolor.framework.util.ScreenUtils
import com.syvatro.live.R

/**
 * 两个老师 课程回放 倍速选择面板
 */
class TwoTeacherKQYXVideoSpeedSelectView : FrameLayout {

    /**
     * Receives the new speed value, such as 1.25f, only when a different button is chosen.
     */
    interface OnSpeedSelectListener {
        fun onSpeedSelected(speed: Float)
    }

    private val speeds = floatArrayOf(0.8f, 1.0f, 1.25f, 1.5f, 2.0f)
    private val speedLabels = arrayOf("0.8x", "1.0x", "1.25x", "1.5x", "2.0x")
    /**
     * Index 1 holds a text title instead of 1.0x. The other entries match speedLabels.
     */
    private val speedTitles = arrayOf("0.8x", "倍 速", "1.25x", "1.5x", "2.0x")
    /**
     * Starts at 1, so currentSpeed is 1.0f until the user picks another speed.
     */
    private var selectedIndex = 1 // default 1.0x
    /**
     * Width of the right-hand content area, and also the distance the view slides right to hide.
     * It is set in initViews.
     */
    private var panelWidth = 0
    private var speedSelectListener: TwoTeacherKQYXVideoSpeedSelectView.OnSpeedSelectListener? = null
    private val speedClickListener: OnClickListener = SpeedButtonClickListener(this)
    val currentSpeed: Float
        get() = speeds[selectedIndex]
    val currentSpeedTitleText: String
        get() = speedTitles[selectedIndex]
    /**
     * Filled in initViews in the same order as speeds. SpeedButtonClickListener reads it to map a
     * clicked view to its index.
     */
    internal val speedButtons = arrayOfNulls<TextView>(5)
    /**
     * Flips at the start of show or hide, before any animation ends.
     */
    var showing = false

    constructor(context: Context) : super(context) {
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initViews()
    }

    private fun initViews() {
        LayoutInflater.from(context).inflate(R.layout.layout_twoteacher_kqyx_video_playspeed_select, this, true)
        speedButtons[0] = findViewById<View>(R.id.mSpeedBtn1) as TextView
        speedButtons[1] = findViewById<View>(R.id.mSpeedBtn2) as TextView
        speedButtons[2] = findViewById<View>(R.id.mSpeedBtn3) as TextView
        speedButtons[3] = findViewById<View>(R.id.mSpeedBtn4) as TextView
        speedButtons[4] = findViewById<View>(R.id.mSpeedBtn5) as TextView
        // A fifth of the screen width, truncated; a 1080 px screen gives 216 px.
        panelWidth = (ScreenUtils.getScreenWidth(context) * 0.2f).toInt()
        val rightLayout = findViewById<View>(R.id.mRightContentLayout) as LinearLayout
        val lp = rightLayout.layoutParams
        // The width is written into the inflated layout params and takes effect at the first
        // layout.
        lp.width = panelWidth
        speedButtons[0]?.setOnClickListener(speedClickListener)
        speedButtons[1]?.setOnClickListener(speedClickListener)
        speedButtons[2]?.setOnClickListener(speedClickListener)
        speedButtons[3]?.setOnClickListener(speedClickListener)
        speedButtons[4]?.setOnClickListener(speedClickListener)
        // A null listener still marks the content area clickable. Taps between the buttons are
        // absorbed there and do not reach the views beneath.
        findViewById<View>(R.id.mRightContentLayout)
            .setOnClickListener(null)
        findViewById<View>(R.id.mLeftTouchView)
            .setOnTouchListener(SpeedViewShowListener(this))
        speedButtons[0]?.text = speedLabels[0]
        speedButtons[1]?.text = speedLabels[1]
        speedButtons[2]?.text = speedLabels[2]
        speedButtons[3]?.text = speedLabels[3]
        speedButtons[4]?.text = speedLabels[4]
        // Paints the starting selection, the 1.0x button.
        updateButtonBackgrounds()
    }

    private fun updateButtonBackgrounds() {
        for (i in speedButtons.indices) {
            if (i == selectedIndex) {
                // The checked drawable depends on the session student's education value: 1 picks
                // the no-stroke variant.
                speedButtons.get(i)?.background = ContextCompat.getDrawable(
                    context,
                    if (UserSession.getInstance().student.education == 1)
                        R.drawable.common_play_speed_item_checked_shape_mid_no_stroke
                    else R.drawable.common_play_speed_item_checked_shape
                )
            } else {
                speedButtons.get(i)?.background = ContextCompat.getDrawable(context, R.drawable.common_play_speed_shape)
            }
        }
    }

    fun show() {
        if (showing) {
            return
        }
        showing = true
        visibility = View.VISIBLE
        VdsAgent.onSetViewVisibility(this, View.VISIBLE)
        // Clearing the listener before cancelling stops a pending SpeedViewHideListener from
        // setting the panel to GONE when the cancelled slide-out ends.
        animate().setListener(null).cancel()
        // Slides back to translationX 0 over 250 ms. The view is already VISIBLE, so the slide can
        // be seen.
        animate().setDuration(250).setInterpolator(LinearInterpolator())
            .translationX(0f)
            .setListener(null).start()
    }


    fun setOnSpeedSelectListener(listener: OnSpeedSelectListener?) {
        this.speedSelectListener = listener
    }

    fun isShowing(): Boolean {
        return showing
    }

    fun hide(animated: Boolean) {
        if (!showing) {
            return
        }
        // Because showing flips at once, calling show during the slide-out cancels it and slides
        // the panel back in.
        showing = false
        animate().cancel()
        if (animated) {
            // Shifts the view right by panelWidth over 250 ms. SpeedViewHideListener sets GONE
            // when the animation ends.
            animate().setDuration(250).setInterpolator(LinearInterpolator())
                .translationX(panelWidth.toFloat())
                .setListener(SpeedViewHideListener(this)).start()
        } else {
            // Hides at once, without using SpeedViewHideListener.
            visibility = View.GONE
            VdsAgent.onSetViewVisibility(this, View.GONE)
        }
    }

    internal fun selectIndex(index: Int) {
        // Choosing the current speed again only closes the panel; the listener is not called.
        if (index == selectedIndex) {
            hide(true)
            return
        }
        selectedIndex = index
        updateButtonBackgrounds()
        hide(true)
        // Runs after the hide has started. For index 3 it passes 1.5f.
        speedSelectListener?.onSpeedSelected(speeds[selectedIndex])
    }


}
