/*
 * Lays out a tag label followed by a title that wraps across two text views: the first view takes
 * the part that fits beside the tag, the second takes the rest. The constructor inflates the
 * layout and applies styled attributes, falling back to the companion defaults. setTitleName
 * stores the text and then uses post to wait until the views have widths. That callback records
 * the usable widths, copies the first view's paint and calls updateTitleText to split and assign
 * the text. Call setTagName before setTitleName, because the title padding is chosen from the
 * tag's visibility at call time.
 */
package com.synolor.common.widget.textview

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout

import com.synolor.common.R
import com.synolor.common.util.StringUtil
import com.synolor.common.util.ext.gone
import com.synolor.common.util.ext.isVisible
import com.synolor.common.util.ext.visible
import com.synolor.framework.util.DisplayUtil

import kotlinx.android.synthetic.main.view_tag_textview.view.*

class TagTextView : FrameLayout {

    companion object {
        val DEFAULT_TAG_BACKGROUND = R.drawable.bg_tag_textview_normal_tag
        const val DEFAULT_TITLE_TEXT_STYLE = Typeface.BOLD
        /**
         * WRAP_CONTENT is a negative constant used as the fallback for getDimensionPixelSize. With
         * no attribute set, the tag's layout params therefore receive WRAP_CONTENT directly.
         */
        const val DEFAULT_TAG_WIDTH = ViewGroup.LayoutParams.WRAP_CONTENT
        const val DEFAULT_TAG_HEIGHT = ViewGroup.LayoutParams.WRAP_CONTENT
        const val DEFAULT_TAG_TEXT_SIZE = 11
        const val DEFAULT_TAG_TEXT_COLOR = "#FFFFFF"
        const val DEFAULT_TITLE1_MARGIN_START = 8
        const val DEFAULT_TITLE_TEXT_SIZE = 16
        const val DEFAULT_TITLE_LINE_SPACING = 2
        const val DEFAULT_TITLE_TEXT_COLOR = "#232533"
        /**
         * Zero means no line limit, because neither the constructor nor updateTitleText acts on
         * it.
         */
        const val DEFAULT_TITLE_LIMIT_LINE_COUNT = 0
    }

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)
    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.view_tag_textview, this, true)
        val ta = context.obtainStyledAttributes(attributeSet, R.styleable.TagTextView, defStyleAttr, 0)
        val tagWidth = ta.getDimensionPixelSize(R.styleable.TagTextView_tag_width, DEFAULT_TAG_WIDTH)
        val tagHeight = ta.getDimensionPixelSize(R.styleable.TagTextView_tag_height, DEFAULT_TAG_HEIGHT)
        val tagBackgroundResId =
            ta.getResourceId(R.styleable.TagTextView_tag_background, DEFAULT_TAG_BACKGROUND)
        // Size defaults go through DisplayUtil.dp2px, and every size read here is later applied
        // with COMPLEX_UNIT_PX.
        val tagTextSize =
            ta.getDimensionPixelSize(R.styleable.TagTextView_tag_text_size, DisplayUtil.dp2px(context,
                DEFAULT_TAG_TEXT_SIZE.toFloat())
            )
        val tagTextColor =
            ta.getColor(R.styleable.TagTextView_tag_text_color, Color.parseColor(DEFAULT_TAG_TEXT_COLOR))
        mTitlePaddingStart =
            ta.getDimensionPixelSize(R.styleable.TagTextView_title1_padding_start, DisplayUtil.dp2px(context,
                DEFAULT_TITLE1_MARGIN_START.toFloat())
            )
        val titleTextColor = ta.getColor(R.styleable.TagTextView_title_text_color, Color.parseColor(DEFAULT_TITLE_TEXT_COLOR))
        val titleLineSpacingExtra = ta.getDimensionPixelSize(R.styleable.TagTextView_title_line_spacing_extra, DisplayUtil.dp2px(context,
            DEFAULT_TITLE_LINE_SPACING.toFloat()))
        val titleTextSize = ta.getDimensionPixelSize(R.styleable.TagTextView_title_text_size, DisplayUtil.dp2px(context,
            DEFAULT_TITLE_TEXT_SIZE.toFloat()))
        val titleLimitLine = ta.getInt(R.styleable.TagTextView_LineLimitCount, DEFAULT_TITLE_LIMIT_LINE_COUNT)
        mTitleLimitLine = titleLimitLine
        val titleStyle = ta.getInteger(R.styleable.TagTextView_title_text_style, DEFAULT_TITLE_TEXT_STYLE)
        ta.recycle()
        val tagLayoutParams = mTagTv.layoutParams
        tagLayoutParams.width  = tagWidth
        tagLayoutParams.height = tagHeight
        mTagTv.layoutParams = tagLayoutParams
        mTagTv.setBackgroundResource(tagBackgroundResId)
        mTagTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, tagTextSize.toFloat())
        mTagTv.setTextColor(tagTextColor)
        mTitle1Tv.setPadding(mTitlePaddingStart,0,0,0)
        mTitle1Tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize.toFloat())
        mTitle2Tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize.toFloat())
        // The extra spacing is used twice: as top padding above the second view and, halved, as
        // added line spacing inside it. For example, 6px gives 6px of padding and 3px between
        // lines.
        mTitle2Tv.setPadding(0,titleLineSpacingExtra,0,0)
        mTitle1Tv.setTextColor(titleTextColor)
        mTitle2Tv.setTextColor(titleTextColor)
        mTitle2Tv.setLineSpacing(titleLineSpacingExtra*0.5f, 1.0f)
        // The first view holds one line, so a limit of n leaves n-1 lines for the second. A limit
        // of 1 hides it, 3 allows 2 lines, and 2 also forces single-line mode.
        if (titleLimitLine == 1) {
            mTitle2Tv.gone()
        } else if (titleLimitLine > 1) {
            mTitle2Tv.maxLines = titleLimitLine - 1
            if (titleLimitLine - 1 == 1)
                mTitle2Tv.setSingleLine(true)
        }
        mTitle1Tv.typeface = Typeface.defaultFromStyle(titleStyle)
        mTitle2Tv.typeface = Typeface.defaultFromStyle(titleStyle)
    }

    var mTitlePaddingStart = 0
    var mTitlePaint = Paint()
    var mTitleName = ""
    // Usable text widths, filled in by the posted callback in setTitleName; they stay 0 until that
    // callback runs.
    var mTitleName1Width = 0
    var mTitleName2Width = 0
    private var mTitleLimitLine = DEFAULT_TITLE_LIMIT_LINE_COUNT

    private fun updateTitleText() {
        // The split result is cut at newlines, and only its first piece is shown in the first
        // view.
        val text1 = StringUtil.autoSplitText(mTitleName, mTitleName1Width.toFloat(), mTitlePaint)
        val texts = text1.split("\n")
        mTitle1Tv.text = texts[0]
        // The second view is hidden when the whole title fit on the first line or when the limit
        // allows only one line.
        if (texts.size == 1 || mTitleLimitLine == 1) {
            mTitle2Tv.gone()
        } else {
            mTitle2Tv.visible()
            mTitle2Tv.text = StringUtil.autoSplitText(
                mTitleName.replaceFirst(texts[0], ""),
                mTitleName2Width.toFloat(),
                mTitlePaint
            )
        }
    }

    fun setTagBackgroundDrawable(bgDrawable: Drawable) {
        mTagTv.background = bgDrawable
    }

    fun setTagName(tagName: String) {
        mTagTv.text = tagName
        if (tagName.isEmpty())
            mTagTv.gone()
        else
            mTagTv.visible()
    }

    fun setTagTextSizeSp(tagTextSizeSp: Int) {
        // Unlike the constructor's pixel sizes, the one-argument setTextSize reads the value as
        // sp.
        mTagTv.setTextSize(tagTextSizeSp.toFloat())
    }

    @Suppress("MemberVisibilityCanBePrivate")
    fun setTitleName(titleName: String) {
        mTitleName = titleName
        // The padding separates the title from the tag only while the tag is shown.
        if (mTagTv.isVisible)
            mTitle1Tv.setPadding(mTitlePaddingStart,0,0,0)
        else
            mTitle1Tv.setPadding(0,0,0,0)
        // Deferred until after layout, because widths read before the first layout pass are 0. The
        // stored widths exclude each view's padding.
        post {
            mTitleName1Width =
                mTitle1Tv.width - mTitle1Tv.paddingStart - mTitle1Tv.paddingEnd
            mTitleName2Width =
                mTitle2Tv.width - mTitle2Tv.paddingStart - mTitle2Tv.paddingEnd
            // Copying the first view's paint makes the splitting measure with the same size and
            // typeface that the views draw with.
            mTitlePaint.set(mTitle1Tv.paint)
            updateTitleText()
        }
    }
}
