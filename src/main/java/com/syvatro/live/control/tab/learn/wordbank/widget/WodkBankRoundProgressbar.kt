/*
 * A circular progress view that draws an optional background disc and a progress arc with a stroke
 * or fill style, with solid or sweep-gradient color. Attributes read in init set its colors,
 * stroke, start angle, maximum percent and duration, and derive maxAngle from them. Progress is
 * either animated linearly by startAnim from 0 up to maxAngle, which feeds currentAngle through
 * handleAnimUpdate, or set directly with updateProgress. A ProgressStateChangedListener is told
 * when an animation starts and when it finishes or is stopped, and destroy drops the listener, the
 * paint and the animator.
 */
package com.syvatro.live.control.tab.learn.wordbank.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.view.animation.LinearInterpolator

import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.IntDef

import com.synolor.framework.BaseApplication
import com.synolor.framework.util.DisplayUtil
import com.syvatro.live.R

import kotlin.annotation.AnnotationRetention

class WodkBankRoundProgressbar @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        @AttrRes defaultStyle: Int = 0
) : View(context, attrs, defaultStyle) {

    private var progressPaint: Paint? = Paint(Paint.ANTI_ALIAS_FLAG)
    private var backgroundPaint: Paint? = Paint(Paint.ANTI_ALIAS_FLAG)

    private var progressColor = Color.WHITE
    @ColorInt
    private var backgroundColor = 0

    @Style
    private var style = STROKE
    /**
     * When true, the next onDraw builds the sweep gradient once and clears the flag.
     */
    private var gradientDirty = false
    private var gradientStartColor = Color.WHITE
    private var gradientEndColor = Color.WHITE

    private var strokeWidth = DisplayUtil.dp2px(BaseApplication.getApplication(), 4f).toFloat()
    private var startAngle = -90f
    /**
     * Passed to drawArc as the sweep, measured from startAngle.
     */
    private var currentAngle = -90f
    /**
     * Stays -90 unless attributes are supplied, because it is only derived in init.
     */
    private var maxAngle = -90f

    private var animator: ValueAnimator? = null
    private var listener: ProgressStateChangedListener? = null
    private var maxPercent = 100
    private var duration = 3000

    /**
     * The listener is cleared before end(), so the final update that end() delivers to
     * handleAnimUpdate cannot call onEnd. With progressPaint null, onDraw stops drawing the arc.
     */
    fun destroy() {
        listener = null
        progressPaint = null
        animator?.apply {
            end()
            animator = null
        }
    }

    init {
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundProgressbar)
            style = typedArray.getInt(9, STROKE)
            progressColor = typedArray.getColor(4, Color.WHITE)
            backgroundColor = typedArray.getColor(3, Color.TRANSPARENT)
            gradientDirty = typedArray.getBoolean(1, false)
            gradientStartColor = typedArray.getColor(6, Color.WHITE)
            gradientEndColor = typedArray.getColor(5, Color.WHITE)
            strokeWidth = typedArray.getDimension(8, DisplayUtil.dp2px(context, 6f) * 1f)
            startAngle = typedArray.getFloat(7, -90f)
            maxPercent = typedArray.getInt(2, 100)
            duration = typedArray.getInt(0, 3000)
            typedArray.recycle()

            // Example: maxPercent 100 gives 359 degrees and maxPercent 50 gives 179.5.
            maxAngle = maxPercent / 100f * 359

            progressPaint?.apply {
                color = progressColor
                if (this@WodkBankRoundProgressbar.style == STROKE) {
                    this.style = Paint.Style.STROKE
                    strokeWidth = this@WodkBankRoundProgressbar.strokeWidth
                    strokeCap = Paint.Cap.ROUND
                } else {
                    this.style = Paint.Style.FILL
                }
            }
            backgroundPaint?.apply {
                if (this@WodkBankRoundProgressbar.style == STROKE) {
                    color = backgroundColor
                }
            }
            // Only applied when attributes are present; the minimum is 20 dp on both sides.
            minimumWidth = minSize
            minimumHeight = minimumWidth
        }
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        if (style == STROKE && backgroundColor != 0) {
            backgroundPaint?.apply {
                canvas?.drawCircle(width * 1f / 2, height * 1f / 2, width * 1f / 2, this)
            }
        }
        progressPaint?.apply {
            //如果渐变色有变化需要重新设置
            if (gradientDirty) {
                gradientDirty = false
                val sweepGradient = SweepGradient(width / 2 * 1f, height / 2 * 1f, gradientStartColor
                        , gradientEndColor)
                val matrix = Matrix()
                // Rotating by -90 degrees about the center moves the gradient's start from the 3
                // o'clock position to 12 o'clock.
                matrix.setRotate(-90f, width / 2 * 1f, height / 2 * 1f)
                sweepGradient.setLocalMatrix(matrix)
                shader = sweepGradient
            }

            // Fits the arc into a square with the shorter side, centered horizontally and inset by
            // half the stroke so the stroke stays inside. Example: width 200, height 100 and
            // stroke 10 give left 55, top 5, right 145 and bottom 95.
            val realWidth = width.coerceAtMost(height) * 1f
            val horizontalOffset = width - realWidth

            val left = horizontalOffset / 2 * 1f + this@WodkBankRoundProgressbar.strokeWidth / 2
            val top = this@WodkBankRoundProgressbar.strokeWidth / 2
            val right = left + realWidth - 2 * top

            canvas?.drawArc(RectF(left, top, right, realWidth - top), startAngle, currentAngle, false, this)
        }
    }

    fun setDuration(duration: Int) {
        this.duration = duration
    }

    fun setListener(listener: ProgressStateChangedListener?) {
        this.listener = listener
    }

    @Synchronized
    fun startAnim() {
        if (animator == null) {
            animator = ValueAnimator.ofFloat(0f, maxAngle)
            animator?.apply {
                interpolator = LinearInterpolator()
                duration = this@WodkBankRoundProgressbar.duration * 1L
                addUpdateListener {
                    handleAnimUpdate(this@WodkBankRoundProgressbar, it)
                }
                start()
                listener?.onStart()
            }
        }
    }

    @Synchronized
    fun stopAnim() {
        animator?.apply {
            cancel()
            animator = null
            listener?.onEnd()
        }
    }

    /**
     * 设置进度值，取值范围 0~100
     */
    fun updateProgress(percent: Float) {
        if (!(percent < 0f) && !(percent > 100f)) {
            currentAngle = percent / 100 * 359 - 90
            animator = null
            Log.e("wordbank", "updateProgress: mCurrentAngle=$currentAngle")
            invalidate()
        }
    }

    private fun handleAnimUpdate(progressbar: WodkBankRoundProgressbar, animation: ValueAnimator) {
        progressbar.currentAngle = animation.animatedValue as Float
        progressbar.invalidate()
        // A linear ValueAnimator delivers exactly maxAngle on its final frame, so this equality
        // marks completion; the animator != null check stops onEnd from firing twice.
        if (progressbar.currentAngle == progressbar.maxAngle && progressbar.animator != null) {
            progressbar.animator = null
            progressbar.listener?.onEnd()
        }
    }

    interface ProgressStateChangedListener {
        fun onStart()

        fun onEnd()
    }

    companion object {
        @Style
        const val STROKE = 0
        @Style
        const val FILL = 1

        /**
         * Computed once from the application context when the class loads.
         */
        private val minSize = DisplayUtil.dp2px(BaseApplication.getApplication(), 20f)

        @IntDef(STROKE, FILL)
        @Retention(AnnotationRetention.SOURCE)
        annotation class Style
    }
}
