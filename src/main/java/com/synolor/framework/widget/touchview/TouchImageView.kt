/*
 * Adds pinch zoom, one-finger panning while zoomed, and double-tap zoom on top of the inherited
 * setZoom and setZoomAnimated, and routes single taps to performClick. Every zoom or pan goes
 * through clampCenter, which limits the centre ratio so a zoomed image's edges never pull inside
 * the view's edges. While the zoom is above minZoom, the parent is kept from intercepting touches.
 */
package com.synolor.framework.widget.touchview

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector

/**
 * <pre>
 *     desc   : 可手势缩放的图片: 双指缩放, 放大后单指拖动, 双击放大/还原, 单击交给 OnClickListener
 * </pre>
 */
open class TouchImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyle: Int = 0
) : SyncImageView(context, attrs, defStyle) {

    var minZoom = 1f
    var maxZoom = 4f
    var doubleTapZoom = 2.5f

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            // Each scale factor multiplies the current zoom, and the result is clamped: 2.0 × 1.1
            // gives 2.2, while 3.8 × 1.1 is capped at 4. The zoom keeps the current centre rather
            // than following the pinch focus.
            val zoom = (currentZoom * detector.scaleFactor).coerceIn(minZoom, maxZoom)
            applyZoom(zoom, currentCenterRatio.x, currentCenterRatio.y)
            return true
        }
    })

    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        // Returning true from onDown lets the detector receive the rest of the gesture, so taps
        // and scrolls can be recognised.
        override fun onDown(e: MotionEvent): Boolean = true

        override fun onSingleTapConfirmed(e: MotionEvent): Boolean = performClick()

        override fun onDoubleTap(e: MotionEvent): Boolean {
            // Any zoom above minZoom makes a double tap return to the unzoomed state, whatever the
            // current level.
            if (currentZoom > minZoom) {
                resetZoomAnimated()
            } else if (width > 0 && height > 0) {
                // 放大后把点击处移向视图中心
                val focusX = 0.5f + (0.5f - e.x / width) * (doubleTapZoom - 1f)
                // Example: a tap at x = 0.25 × width with doubleTapZoom 2.5 gives focusX = 0.5 +
                // 0.25 × 1.5 = 0.875 before clamping.
                val focusY = 0.5f + (0.5f - e.y / height) * (doubleTapZoom - 1f)
                setZoomAnimated(doubleTapZoom, clampCenter(focusX, doubleTapZoom, true),
                    clampCenter(focusY, doubleTapZoom, false), currentRotate)
            }
            return true
        }

        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            // At minimum zoom a scroll is not handled, so the image does not pan.
            if (currentZoom <= minZoom || width == 0 || height == 0) {
                return false
            }
            // The scroll distance is the previous position minus the current one, so subtracting
            // it moves the centre with the finger. Dividing by the view size turns pixels into a
            // ratio.
            applyZoom(currentZoom, currentCenterRatio.x - distanceX / width,
                currentCenterRatio.y - distanceY / height)
            return true
        }
    })

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (drawable == null) {
            return super.onTouchEvent(event)
        }
        // Both detectors see every event, and returning true keeps the whole gesture in this view.
        scaleDetector.onTouchEvent(event)
        gestureDetector.onTouchEvent(event)
        // 放大时不让父视图(如 ViewPager)拦截拖动
        parent?.requestDisallowInterceptTouchEvent(currentZoom > minZoom)
        return true
    }

    private fun applyZoom(zoom: Float, centerXRatio: Float, centerYRatio: Float) {
        setZoom(zoom, clampCenter(centerXRatio, zoom, true), clampCenter(centerYRatio, zoom, false), currentRotate)
    }

    /**
     * 限制图片中心的位置, 使放大后的图片边缘不离开视图边缘(图片比视图小时居中)
     */
    private fun clampCenter(ratio: Float, zoom: Float, horizontal: Boolean): Float {
        val d = drawable ?: return 0.5f
        val viewSize = if (horizontal) width else height
        if (viewSize == 0 || d.intrinsicWidth == 0 || d.intrinsicHeight == 0) {
            return 0.5f
        }
        // The same fit scale is computed for both axes, matching a centred fit of the whole
        // drawable.
        val fit = Math.min(width.toFloat() / d.intrinsicWidth, height.toFloat() / d.intrinsicHeight)
        val imageSize = (if (horizontal) d.intrinsicWidth else d.intrinsicHeight) * fit * zoom
        if (imageSize <= viewSize) {
            return 0.5f
        }
        // Example: a 2000px-wide image at fit 0.54 and zoom 2 is 2160px in a 1080px view, so half
        // = 1.0 and the ratio is clamped to [0, 1].
        val half = imageSize / 2f / viewSize
        return ratio.coerceIn(1f - half, half)
    }
}
