package com.syvatro.live.control.me.changecourse.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ReplacementSpan
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.synolor.framework.util.DisplayUtil

/**
 * A class or course title led by its tags, e.g. the subject: each tag is drawn as a small rounded
 * label in front of the text, and the text wraps under them.
 */
class TagTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    companion object {
        const val DEFAULT_TAG_BACKGROUND = "#A764FE"
        const val DEFAULT_TAG_TEXT_COLOR = "#FFFFFF"
        const val DEFAULT_TAG_TEXT_SIZE = 11f
        const val DEFAULT_TITLE_TEXT_COLOR = "#232533"
        const val DEFAULT_TITLE_TEXT_SIZE = 16f
    }

    init {
        setTextColor(Color.parseColor(DEFAULT_TITLE_TEXT_COLOR))
        textSize = DEFAULT_TITLE_TEXT_SIZE
    }

    /**
     * Shows the tags (empty ones are skipped) and then the content.
     */
    fun setContentAndTag(content: String?, tags: List<String?>?) {
        val builder = SpannableStringBuilder()
        tags?.filter { !it.isNullOrEmpty() }?.forEach { tag ->
            val start = builder.length
            builder.append(tag)
            builder.setSpan(TagSpan(context), start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            builder.append(" ")
        }
        builder.append(content ?: "")
        text = builder
    }

    /**
     * Draws its text as a rounded label: white small text on the theme colour.
     */
    private class TagSpan(context: Context) : ReplacementSpan() {
        private val padding = DisplayUtil.dp2px(context, 4f).toFloat()
        private val radius = DisplayUtil.dp2px(context, 3f).toFloat()
        private val tagTextSize = DisplayUtil.dp2px(context, DEFAULT_TAG_TEXT_SIZE).toFloat()
        private val backgroundColor = Color.parseColor(DEFAULT_TAG_BACKGROUND)
        private val textColor = Color.parseColor(DEFAULT_TAG_TEXT_COLOR)

        override fun getSize(paint: Paint, text: CharSequence, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
            val tagPaint = Paint(paint).apply { textSize = tagTextSize }
            return (tagPaint.measureText(text, start, end) + padding * 2).toInt()
        }

        override fun draw(canvas: Canvas, text: CharSequence, start: Int, end: Int, x: Float,
                          top: Int, y: Int, bottom: Int, paint: Paint) {
            val tagPaint = Paint(paint).apply { textSize = tagTextSize }
            val width = tagPaint.measureText(text, start, end) + padding * 2
            val metrics = tagPaint.fontMetrics
            val textHeight = metrics.descent - metrics.ascent
            // The label is centred on the line's text.
            val centerY = y + (paint.fontMetrics.ascent + paint.fontMetrics.descent) / 2
            val rect = RectF(x, centerY - textHeight / 2 - padding / 2, x + width, centerY + textHeight / 2 + padding / 2)
            tagPaint.color = backgroundColor
            canvas.drawRoundRect(rect, radius, radius, tagPaint)
            tagPaint.color = textColor
            canvas.drawText(text, start, end, x + padding, centerY - (metrics.ascent + metrics.descent) / 2, tagPaint)
        }
    }
}
