/*
 * Shows text with the blank space around the font's glyphs trimmed off. The outer LinearLayout
 * holds a single inner text view and passes text through to it. On each measure the inner view
 * reads the paint's font metrics and the real glyph bounds of its text, then sets negative top and
 * right margins on its own layout params. On draw it shifts the canvas so the glyphs sit flush
 * with its top-left corner. A text change requests a new layout so the margins follow the new
 * text.
 */
package com.synolor.common.widget.textview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView

class NoSpaceTextView : LinearLayout {
    private lateinit var textView: MyTextViewInner
    constructor(context: Context?) : super(context) { initTextView(null,0)}
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) { initTextView(attrs,0) }
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) { initTextView(attrs,defStyleAttr)}

    private fun initTextView(attrs: AttributeSet?, defStyleAttr: Int) {
        // Attributes are handed to the inner view, so text attributes set on this layout style its
        // text. The three-argument form is used only when a positive style attribute is given.
        textView = if (attrs != null && defStyleAttr > 0) MyTextViewInner(context,attrs,defStyleAttr)
        else if (attrs != null) MyTextViewInner(context,attrs)
        else MyTextViewInner(context)
        setPadding(0,0,0,0)
        addView(textView)
    }

    fun getTextView(): TextView? {
        return textView
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Widens the measured width by the inner view's horizontal padding; the height stays as
        // the superclass measured it.
        val w = measuredWidth + textView.paddingLeft + textView.paddingRight
        this.setMeasuredDimension(w, measuredHeight)
    }

    fun setText(text: CharSequence) {
        textView.text = text
    }

    class MyTextViewInner : AppCompatTextView {
        constructor(context: Context?) : super(context!!)
        constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs)
        constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
            context!!,
            attrs,
            defStyleAttr
        )

        private val adjustEnabled = true
        /**
         * Both holders are created on first use and reused across measure and draw passes instead
         * of being allocated on each pass.
         */
        private var fontMetrics : Paint.FontMetricsInt? = null
        private var textBounds: Rect? = null


        override fun onDraw(canvas: Canvas) {
            if (adjustEnabled) {
                if (fontMetrics == null)
                    fontMetrics = Paint.FontMetricsInt()
                this.paint.getFontMetricsInt(fontMetrics)

                if (textBounds == null)
                    textBounds = Rect()
                this.paint.getTextBounds(text.toString(), 0, text.length, textBounds)

                // Moves the glyphs left by their left bearing and down by the gap between the font
                // bottom and the glyph bottom. For example, a metrics bottom of 8 and a bounds
                // bottom of 0 move the text down 8px.
                canvas.translate(0 - textBounds!!.left.toFloat(), fontMetrics!!.bottom.toFloat() - textBounds!!.bottom)
            }

            super.onDraw(canvas)
        }

        override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            //用負邊距抵消字體上下及右側的留白
            if (fontMetrics == null)
                fontMetrics = Paint.FontMetricsInt()
            this.paint.getFontMetricsInt(fontMetrics)
            if (textBounds == null)
                textBounds = Rect()
            this.paint.getTextBounds(text.toString(), 0, text.length, textBounds)
            // Measured first, so measuredWidth below is this pass's width for the current text.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            (layoutParams as ViewGroup.MarginLayoutParams).apply {
                // Worked example: metrics top -30 and bottom 8, with bounds top -22 and bottom 0,
                // give -(8-0) + (-30+22) = -16. This pulls the view up past both gaps. The cast
                // needs margin-capable layout params, which the LinearLayout parent supplies.
                this.topMargin = 0-(fontMetrics!!.bottom-textBounds!!.bottom) + (fontMetrics!!.top-textBounds!!.top)
                // Trims the left bearing and the space right of the glyphs. For example, bounds
                // left 2, bounds right 45 and a width of 50 give -(2+5) = -7.
                this.rightMargin = -(textBounds!!.left + (measuredWidth-textBounds!!.right))
            }
        }

        override fun setText(text: CharSequence, type: BufferType) {
            super.setText(text, type)
            // Margins are worked out only in onMeasure, so new text needs a fresh layout pass.
            requestLayout()
        }
    }
}
