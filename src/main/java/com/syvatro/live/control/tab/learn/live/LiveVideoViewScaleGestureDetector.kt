/*
 * Routes touches on a TXCloudVideoViewXh so that events with two or more pointers drive the view's
 * pinch-scale callbacks and single-pointer events feed a double-tap that resets its scale.
 * Construction calls setDispatchDraw(false) on the view, and the caller must pass every
 * MotionEvent to onTouchEvent.
 */
package com.syvatro.live.control.tab.learn.live

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import com.tencent.liteav.demo.superplayer.ui.view.TXCloudVideoViewXh

// 视频放大、缩小 手势
class LiveVideoViewScaleGestureDetector(val context: Context, private val videoView: TXCloudVideoViewXh) {

    var scaleDetector: ScaleGestureDetector?
    var gestureDetector: GestureDetector?

    init {
        videoView.setDispatchDraw(false)
        scaleDetector = ScaleGestureDetector(context, object:
            ScaleGestureDetector.OnScaleGestureListener {
            override fun onScale(detector: ScaleGestureDetector): Boolean {
                return videoView.onScale(detector)
            }

            override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
                return videoView.onScaleBegin(detector)
            }

            override fun onScaleEnd(detector: ScaleGestureDetector) {
                videoView.onScaleEnd(detector)
            }
        })
        gestureDetector = GestureDetector(context, object:GestureDetector.SimpleOnGestureListener(){
            override fun onDoubleTap(e: MotionEvent?): Boolean {
               videoView.resetScale()
                return true
            }
        })
    }

    /**
     * Routing depends on each event's pointer count, so single-pointer events, including the first
     * finger's down, never reach scaleDetector, and pinch events never reach the double-tap
     * detector.
     */
    fun onTouchEvent(event: MotionEvent) {
        if (event.pointerCount > 1) {
            scaleDetector?.onTouchEvent(event)
        } else {
            gestureDetector?.onTouchEvent(event)
        }
    }

    /**
     * Resets the view's scale directly, with the same effect as a double tap.
     */
    fun reset(){
        videoView.resetScale()
    }

}
