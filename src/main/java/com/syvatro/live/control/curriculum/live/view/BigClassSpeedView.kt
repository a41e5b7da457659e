/*
 * A side panel of five playback-speed choices that slides in from the right and back out. show and
 * hide move it by animating translationX and keep their own shown flag. A tap on a choice goes to
 * selectSpeed, which recolours the labels, hides the panel and reports the new speed through the
 * inherited mOnSpeedSelectListener. initViews must run in every constructor before any of this
 * works.
 */
package com.syvatro.live.control.curriculum.live.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.TextView
import com.xiao.lib_alivideoview.view.control.SpeedView
import com.synolor.framework.util.DisplayUtil
import com.syvatro.live.R

class BigClassSpeedView : SpeedView {
    private lateinit var rootView: View

    /**
     * Open or closed state kept apart from View visibility, because visibility only turns GONE
     * after the hide animation ends.
     */
    private var shown: Boolean = false
    /**
     * Shared index into speeds, speedLabels and speedTitles, so it must stay within 0..4; the
     * starting value 1 selects 1.0x.
     */
    private var selectedIndex: Int = 1
    private val speeds : FloatArray = floatArrayOf(0.8f, 1.0f, 1.25f, 1.5f, 2.0f)
    private val speedLabels: Array<String> = arrayOf("0.8x", "1.0x", "1.25x", "1.5x", "2.0x")
    /**
     * Same as speedLabels except at index 1, so the title for 1.0x is a different text.
     */
    private val speedTitles : Array<String> = arrayOf("0.8x", "倍 速", "1.25x", "1.5x", "2.0x")

    /**
     * Finds the index by comparing the clicked view with each stored TextView.
     */
    private val itemClickListener = View.OnClickListener { v ->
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
            // Unknown view: fall back to the default speed
            else -> {
                selectSpeed(1)
            }
        }

    }

    /**
     * Filled in initViews; a slot stays null if the layout lacks that id, and the ?. calls then
     * skip it.
     */
    private val speedTextViews : Array<TextView?> = arrayOfNulls(5)

    constructor(context: Context?) : super(context) {
        initViews()
    }

    /**
     * Returns the panel flag only, not whether the view and its ancestors are visible.
     */
    override fun isShown(): Boolean {
        return shown
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initViews()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        initViews()
    }

    override fun setSpeed(speed: Float) {
        super.setSpeed(speed)
    }

    /**
     * Returns early when already open, so repeated calls do not restart the slide-in.
     */
    override fun show() {
        if (shown) {
            return
        }
        shown = true
        visibility = View.VISIBLE
        // Clearing the listener before cancelling stops a running hide from reaching its end
        // listener and setting GONE after this show.
        animate().setListener(null).cancel()
        animate().setDuration(150).setInterpolator(LinearInterpolator()).translationX(0f).setListener(null).start()
    }

    override fun isShowing(): Boolean {
        return super.isShowing()
    }

    /**
     * With anim the panel slides 128dp to the right and becomes GONE only when the animation ends;
     * without it the panel disappears at once.
     */
    override fun hide(anim: Boolean) {
        if (!shown) {
            return
        }
        shown = false
        animate().cancel()
        if (anim) {
            animate().setDuration(150).setInterpolator(LinearInterpolator()).translationX(DisplayUtil.dp2px(context, 128f).toFloat()).setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    visibility = View.GONE
                }
            }).start()
        } else {
            visibility = View.GONE
        }
    }

    /**
     * Picking the current speed only closes the panel and fires no callback. For example, with
     * index 1 selected, a tap on index 3 colours label 3, starts the hide and reports 1.5f.
     */
    public fun selectSpeed(index: Int) {
        if (index == selectedIndex) {
            hide(true)
        } else {
            selectedIndex = index
            updateTextColors()
            hide(true)
            mOnSpeedSelectListener?.onSpeedSelect(speeds[selectedIndex])
        }
    }

    private fun initViews() {
        val inflater = LayoutInflater.from(context)
        // With attachToRoot true, inflate returns this view itself, so rootView changes below act
        // on the whole panel.
        rootView = inflater.inflate(R.layout.view_record_speed, this, true)
        // Setting even a null listener makes the content area clickable, so taps between the
        // labels are consumed there.
        rootView.findViewById<FrameLayout>(R.id.mRightContentLayout).setOnClickListener(null)

        speedTextViews[0] = rootView.findViewById<TextView>(R.id.mSpeedTextViews1)
        speedTextViews[1] = rootView.findViewById<TextView>(R.id.mSpeedTextViews2)
        speedTextViews[2] = rootView.findViewById<TextView>(R.id.mSpeedTextViews3)
        speedTextViews[3] = rootView.findViewById<TextView>(R.id.mSpeedTextViews4)
        speedTextViews[4] = rootView.findViewById<TextView>(R.id.mSpeedTextViews5)

        speedTextViews[0]?.setOnClickListener(itemClickListener)
        speedTextViews[1]?.setOnClickListener(itemClickListener)
        speedTextViews[2]?.setOnClickListener(itemClickListener)
        speedTextViews[3]?.setOnClickListener(itemClickListener)
        speedTextViews[4]?.setOnClickListener(itemClickListener)

        // Returning true consumes every event on the left area, and a touch there closes the
        // panel.
        rootView.findViewById<View>(R.id.mLeftTouchView).setOnTouchListener { v1, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    hide(true)
                }
            }
            true
        }
        speedTextViews[0]?.text = speedLabels[0]
        speedTextViews[1]?.text = speedLabels[1]
        speedTextViews[2]?.text = speedLabels[2]
        speedTextViews[3]?.text = speedLabels[3]
        speedTextViews[4]?.text = speedLabels[4]

        // Starts hidden with shown false, so the first show call runs.
        rootView.visibility = View.GONE

        updateTextColors()
    }

    fun getCurrentSpeed() : Float {
        return speeds[selectedIndex]
    }

    fun getCurrentSpeedTitleText() : String? {
        return speedTitles[selectedIndex]
    }

    /**
     * Gives the selected label the accent colour and all other labels white.
     */
    private fun updateTextColors() {
        for (index in speedTextViews.indices) {
            if (index == selectedIndex) {
                speedTextViews[index]?.setTextColor(Color.parseColor("#A075EB"))
            } else {
                speedTextViews[index]?.setTextColor(Color.parseColor("#FFFFFF"))
            }
        }
    }
}
