/*
 * Draws text twice to get an outline. First, the text layout is drawn with a stroked, fake-bold
 * paint in the stroke colour. Then the normal filled text is drawn on top by the parent onDraw.
 * The fill covers the inner half of the stroke, so only the outer edge shows around each glyph.
 */
package com.syvatro.live.hq.control.tab.learn.wordexercise.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * 描边文本控件
 */
class StrokeTextView @JvmOverloads constructor(context: Context,
                                               attrs: AttributeSet? = null,
                                               defStyleAttr: Int = 0)
    : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * The hex literal is too large for Int and is typed as Long. toInt keeps its 32 bits as an
     * ARGB colour.
     */
    private var strokeColor = 0xff2875c7.toInt()
    /**
     * Measured in pixels, the unit of Paint.strokeWidth.
     */
    private var strokeWidth = 0.5f

    override fun onDraw(canvas: Canvas) {
        val paint = paint
        // defaultColor ignores state, so pressed or disabled text colours from a state list are
        // not used for the fill.
        val textColor = textColors.defaultColor

        // The paint is the TextView's own shared paint, so its settings are saved here to be
        // restored for later draws.
        val style = paint.style
        val defaultColor = paint.color
        val defaultStrokeWidth = paint.strokeWidth
        val defaultFakeBoldText = paint.isFakeBoldText

        paint.style = Paint.Style.STROKE
        paint.strokeWidth = strokeWidth
        paint.color = strokeColor
        paint.isFakeBoldText = true

        // TextView.onDraw sets the paint to the text color before it draws, so the outline draws
        // the text layout itself, at the place onDraw puts it, to keep strokeColor.
        canvas.save()
        canvas.translate(totalPaddingLeft.toFloat(), totalPaddingTop.toFloat())
        layout?.draw(canvas)
        canvas.restore()

        // Stroke width and fake bold are restored before the parent draw so the fill keeps its
        // normal weight.
        paint.style = Paint.Style.FILL
        paint.color = textColor
        paint.strokeWidth = defaultStrokeWidth
        paint.isFakeBoldText = defaultFakeBoldText

        super.onDraw(canvas)

        paint.style = style
        paint.color = defaultColor
    }

    /**
     * invalidate schedules a redraw so the new colour shows without any other change.
     */
    fun setStrokeColor(strokeColor: Int) {
        this.strokeColor = strokeColor
        invalidate()
    }

    fun setStrokeWidth(strokeWidth: Float) {
        this.strokeWidth = strokeWidth
        invalidate()
    }
}
