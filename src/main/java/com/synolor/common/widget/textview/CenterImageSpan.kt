package com.synolor.common.widget.textview

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

/**
 * Image span drawn centred on the line's text, with extra space in pixels left and right of the
 * image. The drawable gets its intrinsic size when it has no bounds yet.
 */
class CenterImageSpan(
    drawable: Drawable,
    verticalAlignment: Int,
    private val marginLeft: Float,
    private val marginRight: Float
) : ImageSpan(drawable.apply {
    if (bounds.isEmpty) setBounds(0, 0, intrinsicWidth, intrinsicHeight)
}, verticalAlignment) {

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        val rect = drawable.bounds
        if (fm != null) {
            // Grows the line only when the image is taller than the text, splitting the excess
            // evenly above and below.
            val fontFm = paint.fontMetricsInt
            val fontHeight = fontFm.descent - fontFm.ascent
            val imageHeight = rect.height()
            if (imageHeight > fontHeight) {
                val extra = (imageHeight - fontHeight) / 2
                fm.ascent = fontFm.ascent - extra
                fm.top = fm.ascent
                fm.descent = fontFm.descent + (imageHeight - fontHeight - extra)
                fm.bottom = fm.descent
            } else {
                fm.ascent = fontFm.ascent
                fm.top = fontFm.top
                fm.descent = fontFm.descent
                fm.bottom = fontFm.bottom
            }
        }
        return (marginLeft + rect.right + marginRight).toInt()
    }

    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float,
                      top: Int, y: Int, bottom: Int, paint: Paint) {
        val d = drawable
        val fm = paint.fontMetricsInt
        // Centre of the text between ascent and descent, measured from the baseline y.
        val transY = y + (fm.descent + fm.ascent) / 2 - d.bounds.height() / 2
        canvas.save()
        canvas.translate(x + marginLeft, transY.toFloat())
        d.draw(canvas)
        canvas.restore()
    }
}
