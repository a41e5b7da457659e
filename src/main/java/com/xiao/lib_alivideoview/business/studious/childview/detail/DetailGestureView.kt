/*
 * Extends the player gesture view with a seek preview panel. On the first scroll it inflates the
 * time panel, adds it through addSubView and hides it, then reuses that panel on every later
 * scroll. The panel is shown only while aliyunScreenMode is Full, and it displays the formatted
 * position and duration plus a progress bar. stopScroll hides the panel again, so it is visible
 * only during a scroll gesture.
 */
package com.xiao.lib_alivideoview.business.studious.childview.detail

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.xiao.lib_alivideoview.R
import com.xiao.lib_alivideoview.util.AliScreenMode
import com.xiao.lib_alivideoview.util.TimeFormater
import com.xiao.lib_alivideoview.view.gesture.GestureView
import com.synolor.common.util.ext.gone
import com.synolor.common.util.ext.visible

class DetailGestureView : GestureView {
    private var timeView: View? = null
    
    constructor(context: Context?) : super(context) {
        init()
    }
    
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }
    
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init()
    }
    
    private fun init() {
    
    }
    
    override fun onScroll(position: Int, duration: Long) {
        super.onScroll(position, duration)
        if (timeView == null) {
            val view = LayoutInflater.from(context)
                .inflate(R.layout.view_gesture_time_view, null, false)
            timeView = view
            addSubView(view)
            timeView?.gone()
        }
        // Outside Full mode the panel stays hidden and only the superclass handles the scroll.
        if (aliyunScreenMode == AliScreenMode.Full) {
            timeView?.apply {
                visible()
                findViewById<TextView>(R.id.mProgressTimeTv)?.text =
                    TimeFormater.formatMs(position).toString()
                findViewById<TextView>(R.id.mDurationTimeTv)?.text =
                    TimeFormater.formatMs(duration).toString()
                // max is set before progress so progress is not clamped against an older max. For
                // example, duration 90000 and position 30000 fill a third of the bar.
                findViewById<ProgressBar>(R.id.mGestureProgressBar).max = duration.toInt()
                findViewById<ProgressBar>(R.id.mGestureProgressBar).progress = position
            }
        }
    }
    
    override fun stopScroll() {
        super.stopScroll()
        timeView?.gone()
    }
    
}
