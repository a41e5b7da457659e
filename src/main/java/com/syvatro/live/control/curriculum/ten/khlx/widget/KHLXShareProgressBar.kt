/*
 * Draws a pill-shaped progress bar filled with an orange gradient. Inside an offscreen layer, a
 * full-width gradient bitmap is drawn first, then a white bitmap sized to the progress is drawn on
 * top with DST_IN, so the gradient stays only where the white fill is. Both bitmaps are cached.
 * Only updateView clears the progress bitmap, so that is the path that shows a new value.
 */
package com.syvatro.live.control.curriculum.ten.khlx.widget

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

class KHLXShareProgressBar@JvmOverloads constructor(context: Context, attrs: AttributeSet? =
    null, defStyle: Int = 0) : View(context, attrs, defStyle) {

  private val maskPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
    color = Color.parseColor("#FFFFFF")
    // With DST_IN the mask's alpha cuts the gradient already in the layer, so the colour set here
    // does not show.
    xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
  }
  private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
    color = Color.WHITE
  }
  private var gradientPaint: Paint? = null
  private var progressBitmap: Bitmap? = null
  private var gradientBitmap: Bitmap? = null

  var progress: Int = 0
  var max: Int = 100

  private fun getGradientBitmap(): Bitmap {
    if (gradientBitmap == null) {
      gradientBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    }
    if (gradientPaint == null) {
      gradientPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        shader = LinearGradient(
          0f, 0f, 1f * width, 1f * height,
          Color.parseColor("#FF851D"), Color.parseColor("#FACC00"),
          Shader.TileMode.MIRROR
        )
      }
    }
    val canvas = Canvas(gradientBitmap!!)
    val rectF = RectF(0f, 0f, width * 1f, height * 1f)
    // Using half the height as the radius makes the ends fully round.
    val radius = height * 1f / 2
    canvas.drawRoundRect(rectF, radius, radius, gradientPaint!!)
    return gradientBitmap!!
  }

  private fun getProgressBitmap(): Bitmap {
    return progressBitmap ?: Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).also {
      progressBitmap = it

      val canvas = Canvas(it)
      // Width is scaled by progress/max, so with a width of 200, progress 30 and max 100 the fill
      // ends at x = 60.
      val rectF = RectF(0f, 0f, width * 1f * progress / max, height * 1f)
      val radius = height * 1f / 2
      canvas.drawRoundRect(rectF, radius, radius, fillPaint)
    }
  }

  @SuppressLint("DrawAllocation")
  override fun onDraw(canvas: Canvas?) {
    super.onDraw(canvas)
    if (canvas != null) {
      // The separate layer keeps DST_IN from also cutting whatever the parent has already drawn
      // under this view.
      val layerId = canvas.saveLayer(0f, 0f, width * 1f, height * 1f, null)
      canvas.drawBitmap(getGradientBitmap(), 0f, 0f, null)
      canvas.drawBitmap(getProgressBitmap(), 0f, 0f, maskPaint)
      canvas.restoreToCount(layerId)
    }
  }

  fun updateView(progress: Int, max: Int) {
    // Negative progress or a max of zero or less is ignored, which also keeps the division in
    // getProgressBitmap away from zero.
    if (progress >= 0 && max > 0) {
      this.progress = progress
      this.max = max
      progressBitmap = null
      postInvalidate()
    }
  }
}
