/*
 * Draws a circular arc and animates its sweep from zero to an end angle. The init block turns XML
 * attributes into one configured Paint and into endAngle. startAnimation drives currentAngle with
 * a ValueAnimator, and onDraw sweeps the arc by that angle. The listener hears onStart when an
 * animation begins, and onStop once the animation reaches endAngle or stopAnimation ends it.
 */
package com.synolor.framework.widget.progressbar

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import com.synolor.framework.AttributeIds
import com.synolor.framework.BaseApplication
import com.synolor.framework.util.LogUtils
import com.synolor.framework.util.ScreenUtils

/**
 * 圆形进度条
 * 进度和边框颜色在xml设置。
 */
class RoundProgressbar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {

    companion object {
        /**
         * Minimum side length: 20dp, converted once through the application context.
         */
        private val defaultSize = ScreenUtils.dpToPx(BaseApplication.getApplication(), 20f)
    }

    private var paint: Paint? = Paint(Paint.ANTI_ALIAS_FLAG)
    private var style: Int = 0
    private var progressColor = Color.WHITE
    private var strokeWidth = ScreenUtils.dpToPx(BaseApplication.getApplication(), 6f) * 1f
    private var startAngle = -90f
    /**
     * onDraw's sweep angle. It starts at -90, copied before init reads the start-angle attribute.
     */
    private var currentAngle: Float = startAngle
    private var endAngle = 359f
    private var maxProgress = 100

    private var durationMs = 3000

    init {
        // Paint setup, endAngle and the minimum size are applied only when the view is inflated
        // with attributes.
        if (attrs != null) {
            val array = context.obtainStyledAttributes(attrs, AttributeIds.RoundProgressbar)
            style = array.getInt(AttributeIds.RoundProgressbar_style, 0)
            progressColor = array.getColor(AttributeIds.RoundProgressbar_progress_color, Color.WHITE)
            strokeWidth = array.getDimension(AttributeIds.RoundProgressbar_stroke_width, ScreenUtils.dpToPx(context, 6f) * 1f)
            startAngle = array.getFloat(AttributeIds.RoundProgressbar_start_angle, -90f)
            maxProgress = array.getInt(AttributeIds.RoundProgressbar_max, 100)
            durationMs = array.getInt(AttributeIds.RoundProgressbar_duration, 3000)
            array.recycle()
            // Treats max as a percentage of 359 degrees: max 100 gives 359, and max 50 gives
            // 179.5.
            endAngle = 359 * (maxProgress / 100f)
            paint?.apply{
                color = progressColor
                // The qualifier is needed because inside apply, style and strokeWidth resolve to
                // the Paint's own properties. Style 0 draws a round-capped ring; any other value
                // fills the arc.
                if (this@RoundProgressbar.style == 0) {
                    style = Paint.Style.STROKE
                    strokeWidth = this@RoundProgressbar.strokeWidth
                    strokeCap = Paint.Cap.ROUND
                } else {
                    style = Paint.Style.FILL
                }
            }
            minimumWidth = defaultSize
            minimumHeight = minimumWidth
        }
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        paint?.apply {
            val len = width.coerceAtMost(height) * 1f
            // Centers a square of side min(width, height) horizontally, keeps it top-aligned and
            // insets it by half the stroke. For example, width 200, height 100 and stroke 6 give
            // the rect 53,3,147,97.
            val padding = (width.toFloat() - len)/2f
            val inset = this@RoundProgressbar.strokeWidth/2f
            val left = padding + inset
            val top = inset
            val right = padding + len - inset
            val bottom = len - inset
            val rectF = RectF(left, top, right, bottom)
            canvas?.drawArc(rectF,startAngle,currentAngle,false,this)
        }
    }

    private var listener: ProgressListener? = null
    private var animator: ValueAnimator? = null

    fun setListener(listener: ProgressListener?) {
        this@RoundProgressbar.listener = listener
    }

    @Synchronized
    fun startAnimation() {
        // Only one animation runs at a time; a call while one is running does nothing.
        if (animator == null) {
            animator = ValueAnimator.ofFloat(0f, endAngle)
            animator?.apply {
                interpolator = LinearInterpolator()
                duration = durationMs.toLong()
                addUpdateListener {
                    currentAngle = it.animatedValue as Float
                    invalidate()
                    // 到达终点角度后动画结束，通知监听者
                    if (currentAngle == endAngle) {
                        LogUtils.debug("jdoe", "currentAngle = $currentAngle")
                        // Clearing the animator lets startAnimation run again and shows
                        // stopAnimation that the stop was already reported.
                        animator = null
                        listener?.onStop()
                    }
                }
                start()
                listener?.onStart()
            }
        }
    }

    @Synchronized
    fun stopAnimation() {
        if (animator != null) {
            animator?.end()
            // end() jumps to the final value and runs the update listener, which nulls animator
            // and calls onStop itself. This check keeps onStop from firing twice.
            if (animator != null) {
                animator = null
                listener?.onStop()
            }
        }
    }

    fun release() {
        // The listener is dropped first so that ending the animator sends no onStop. With paint
        // null, onDraw draws nothing.
        listener = null
        paint = null
        animator?.end()
        animator = null
    }

    interface ProgressListener {
        fun onStart()
        fun onStop()
    }
}
