/*
 * A rounded progress bar that reveals a two-colour diagonal gradient up to the current fraction of
 * its width. onDraw composes two cached bitmaps in an offscreen layer: first the full gradient
 * pill, then a white pill as wide as progress/max. The white pill is drawn with a DST_IN mask, so
 * only the gradient under it survives. updateView stores new values and drops the cached progress
 * bitmap so the next draw rebuilds it.
 */
package com.syvatro.live.hq.control.curriculum.ten.khlx.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View

class KHLXShareProgressBar : View {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    private var progress = 0

    private var maxValue = 100

    private var maskPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        // Only the alpha of this paint matters under DST_IN: destination pixels are kept where the
        // source is opaque and cleared where it is transparent.
        color = Color.parseColor("#FFFFFF")
        xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
    }
    private var fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
    }
    private var gradientPaint: Paint? = null

    private var progressBitmap: Bitmap? = null

    private fun createGradientBitmap(): Bitmap {
        // The bitmap and paint are created on first draw at the size the view has then, and are
        // reused afterwards.
        if (gradientBitmap == null) {
            gradientBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        }
        if (gradientPaint == null) {
            gradientPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                shader = LinearGradient(0f, 0f, width * 1.0f, height * 1.0f,
                        Color.parseColor("#FF851D"),
                        Color.parseColor("#FACC00"),
                        Shader.TileMode.MIRROR)
            }
        }
        Canvas(gradientBitmap!!).run {
            // A radius of half the height turns the rectangle into a pill with round ends.
            drawRoundRect(RectF(0f, 0f, width * 1.0f, height * 1.0f), height * 1f / 2, height * 1f / 2, gradientPaint!!)
        }
        return gradientBitmap!!
    }

    private var gradientBitmap: Bitmap? = null

    private fun createProgressBitmap(): Bitmap {
        // Rebuilt only after updateView clears it; for example, width 300 with progress 40 of max
        // 100 fills up to x = 120.
        if (progressBitmap == null) {
            progressBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            Canvas(progressBitmap!!).run {
                drawRoundRect(RectF(0f, 0f, width * 1.0f * progress / maxValue, height * 1.0f), height * 1f / 2, height * 1f / 2, fillPaint)
            }
        }
        return progressBitmap!!
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        canvas?.let {
            // The offscreen layer keeps DST_IN from clearing pixels already drawn beneath this
            // view on the canvas.
            val layerId = it.saveLayer(0f, 0f, width * 1.0f, height * 1.0f, null)
            it.drawBitmap(createGradientBitmap(), 0f, 0f, null)
            it.drawBitmap(createProgressBitmap(), 0f, 0f, maskPaint)
            it.restoreToCount(layerId)
        }
    }

    fun updateView(progress: Int, max: Int) {
        // Negative progress or a non-positive max is ignored, which also rules out division by
        // zero in createProgressBitmap.
        if (progress >= 0 && max > 0) {
            this.progress = progress
            this.maxValue = max
            progressBitmap = null
            // postInvalidate lets this be called from a non-UI thread.
            postInvalidate()
        }
    }
}
