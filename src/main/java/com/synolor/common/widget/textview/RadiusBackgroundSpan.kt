package com.synolor.common.widget.textview

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan

/**
 * Draws its text in textColor over a rounded background of bgColor. radius is the corner radius
 * and padding the space left and right of the text, both in pixels.
 */
class RadiusBackgroundSpan(
    private val bgColor: Int,
    private val textColor: Int,
    private val radius: Int,
    private val padding: Int
) : ReplacementSpan() {

    private var size = 0

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        size = (paint.measureText(text, start, end) + 2 * padding).toInt()
        return size
    }

    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float,
                      top: Int, y: Int, bottom: Int, paint: Paint) {
        // The paint is shared with the rest of the line, so its colour is put back afterwards.
        val oldColor = paint.color
        paint.color = bgColor
        paint.isAntiAlias = true
        val rect = RectF(x, y + paint.ascent(), x + size, y + paint.descent())
        canvas.drawRoundRect(rect, radius.toFloat(), radius.toFloat(), paint)
        paint.color = textColor
        if (text != null) {
            canvas.drawText(text, start, end, x + padding, y.toFloat(), paint)
        }
        paint.color = oldColor
    }
}
