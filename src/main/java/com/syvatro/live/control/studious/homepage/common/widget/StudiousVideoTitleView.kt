/*
 * Shows a video title on up to two lines, with an optional tag icon. setTitle stores the text. On
 * first use, while the shared widths are still 0, it measures in a posted runnable: it reads both
 * TextViews' content widths and copies the first line's paint into companion fields that all
 * instances share, then splits. Once those are set, later calls split immediately. splitTitle fits
 * the title to the first line's width, and any remaining text goes to the second line, which is
 * hidden when nothing is left.
 */
package com.syvatro.live.control.studious.homepage.common.widget

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import com.synolor.common.util.StringUtil
import com.synolor.common.util.ext.gone
import com.synolor.common.util.ext.visible
import com.syvatro.live.R
import kotlinx.android.synthetic.main.view_studious_video_title.view.*

class StudiousVideoTitleView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attributeSet, defStyleAttr) {
    var mVideoTitleName = ""

    companion object {
        /**
         * Content widths (width minus start and end padding), cached across all instances; 0 means
         * not yet measured.
         */
        var sVideoTitle1Width: Int = 0
        var sVideoTitle2Width: Int = 0
        /**
         * Copied from the first title TextView so the split is measured with that view's text
         * settings.
         */
        var sVideoTitlePaint: Paint = Paint()
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.view_studious_video_title, this, true)
    }

    /**
     * 分割标题
     */
    private fun splitTitle() {
        val titleStr = StringUtil.autoSplitText(mVideoTitleName, sVideoTitle1Width.toFloat(), sVideoTitlePaint)
        // A single element after splitting on newlines means the whole title fits on the first
        // line.
        val titleStrArr = titleStr.split("\n")
        mVideoTitle1Tv.text = titleStrArr[0]
        if (titleStrArr.size == 1) {
            mVideoTitle2Tv.gone()
        } else {
            mVideoTitle2Tv.visible()
            // Removes the first piece to get the rest, e.g. "ABCDEF" with first piece "ABC" leaves
            // "DEF".
            val title2Str = mVideoTitleName.replaceFirst(titleStrArr[0], "")
            mVideoTitle2Tv.text = StringUtil.autoSplitText(title2Str, sVideoTitle2Width.toFloat(), sVideoTitlePaint)
        }
    }

    fun setStudiousTag(@DrawableRes tagResId: Int?) {
        if (tagResId == null) {
            mTagIv.gone()
        } else {
            mTagIv.setImageResource(tagResId)
            mTagIv.visible()
        }
    }

    fun setTitle(title: String) {
        mVideoTitleName = title
        if (sVideoTitle1Width == 0 || sVideoTitle2Width == 0) {
            // Widths are read later on the UI thread, because a TextView reports a width of 0
            // before it has been laid out.
            post {
                sVideoTitle1Width = mVideoTitle1Tv.width - mVideoTitle1Tv.paddingStart - mVideoTitle1Tv.paddingEnd
                sVideoTitle2Width = mVideoTitle2Tv.width - mVideoTitle2Tv.paddingStart - mVideoTitle2Tv.paddingEnd
                sVideoTitlePaint.set(mVideoTitle1Tv.paint)
                splitTitle()
            }
        } else {
            splitTitle()
        }
    }
}
