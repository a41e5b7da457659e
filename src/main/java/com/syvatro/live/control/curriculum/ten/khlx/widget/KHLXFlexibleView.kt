/*
 * Turns a JSON list of SolutionContentBO entries into styled text and shows it collapsed, with a
 * "show all" toggle when it does not fit. setText parses the JSON through dealText, shows the
 * result in mSmallText and copies it into the invisible mTestTv. A posted check then reads the
 * ellipsis count on the test view's last line to set ellipsized and show mShowAll. The two click
 * listeners then swap the same spannedText between mSmallText and mFullText. The listeners do
 * nothing until that measurement has set ellipsized.
 */
package com.syvatro.live.control.curriculum.ten.khlx.widget

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.DynamicDrawableSpan
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.res.ResourcesCompat
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.synolor.common.util.KLog
import com.synolor.common.util.ext.gone
import com.synolor.common.util.ext.visible
import com.synolor.common.util.ext.invisible
import com.synolor.common.widget.textview.CenterAlignImageSpan
import com.synolor.framework.util.ViewUtil
import com.synolor.framework.widget.OnSingleClickListener
import com.syvatro.live.R
import com.syvatro.live.control.curriculum.ten.khlx.data.SolutionContentBO
import kotlinx.android.synthetic.main.view_ten_flexible.view.*

class KHLXFlexibleView : FrameLayout {
    // Written only by the posted measurement in setText, and read by both toggle listeners as
    // their gate.
    private var ellipsized: Boolean = false
    // The most recent parsed text, which setText and both listeners assign to whichever view is
    // visible.
    private var spannedText: SpannableStringBuilder = SpannableStringBuilder("")

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView()
    }

    // Entries of type "text" get a dark colour span, and entries of type "url" get a link icon, a
    // label and a clickable span. Entries of any other type are dropped. Malformed JSON lands in
    // the catch and yields empty text. So does an empty input string, because Gson returns null
    // and forEach on the null list throws.
    private fun dealText(text:String): SpannableStringBuilder {
        return try {
            val token = object :TypeToken<ArrayList<SolutionContentBO>>(){}.type
            val solutionContent = Gson().fromJson<ArrayList<SolutionContentBO>>(text,token)
            val stringBuilder = SpannableStringBuilder()
            solutionContent.forEach {
                if (it.type == "text") {
                    val string = SpannableString(it.content)
                    string.setSpan(ForegroundColorSpan(Color.parseColor("#232533")),0,it.content.length,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    stringBuilder.append(string)
                } else if (it.type == "url") {
                    // For example, a url entry with empty content becomes " [icon]链接地址".
                    val content = if (it.content.isEmpty()) "链接地址" else it.content
                    val result = " [icon]$content"
                    val string = SpannableString(result)
                    val drawable = context.resources.getDrawable(R.drawable.editor_icon_link)
                    drawable.setBounds(
                        0,
                        0,
                        ViewUtil.dp2px(context, 15f),
                        ViewUtil.dp2px(context, 15f)
                    )
                    val customImageSpan = CenterAlignImageSpan(drawable, DynamicDrawableSpan.ALIGN_BASELINE)
                    // The space plus the six-character "[icon]" marker make seven characters, so
                    // the 15dp drawable replaces exactly that prefix and the label follows as
                    // text.
                    string.setSpan(customImageSpan,0,7,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    // The clickable range covers the icon and the label. Taps reach it only
                    // because initView sets LinkMovementMethod on both visible views.
                    string.setSpan(object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            val intent = Intent()
                            intent.action = Intent.ACTION_VIEW
                            intent.addCategory(Intent.CATEGORY_BROWSABLE)
                            // Opens the entry's url field, not its displayed content, through a
                            // browser chooser.
                            intent.data = Uri.parse(it.url)
                            val intentForUrl = Intent.createChooser(intent, "请选择浏览器")
                            context.startActivity(intentForUrl)
                            widget.invalidate()
                        }
                        // Replaces the default link look with a purple colour, no underline and no
                        // shadow.
                        override fun updateDrawState(ds: TextPaint) {
                            ds.color = Color.parseColor("#A764FE") //设置颜色
                            ds.isUnderlineText = false //是否添加下划线
                            ds.clearShadowLayer()
                        }
                    },0,result.length,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    stringBuilder.append(string)
                }
            }
            return stringBuilder
        } catch (e: Exception) {
            return SpannableStringBuilder("")
        }
    }

    private fun initView() {
        // The synthetic view references only resolve after this inflate attaches the layout, so
        // listener binding and styling must come after it.
        LayoutInflater.from(context).inflate(R.layout.view_ten_flexible, this, true)
        bindClickListeners()
        // All three views get the same font so the hidden test view measures the text the way
        // mSmallText shows it.
        val typeface = ResourcesCompat.getFont(context, R.font.iconfont)
        if (null != typeface) {
            mFullText.typeface = typeface
            mSmallText.typeface = typeface
            mTestTv.typeface = typeface
        }
        mFullText.movementMethod = LinkMovementMethod.getInstance()
        mSmallText.movementMethod = LinkMovementMethod.getInstance()
        mSmallText.highlightColor = Color.parseColor("#1AA075EB")
        mFullText.highlightColor = Color.parseColor("#1AA075EB")
    }

    private fun bindClickListeners() {
        mShowAll.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                // Expands by moving spannedText into mFullText and clearing mSmallText, so only
                // one view holds the text.
                if (ellipsized) {
                    mShowAll.gone()
                    mSmallText.gone()
                    mSmallText.text = ""
                    mFullText.visible()
                    mFullText.text = spannedText
                    mHideAll.visible()
                }
            }
        })
        mHideAll.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                // Collapses by reversing the expand step and showing mShowAll again.
                if (ellipsized) {
                    mShowAll.visible()
                    mSmallText.visible()
                    mSmallText.text = spannedText
                    mFullText.gone()
                    mFullText.text = ""
                    mHideAll.gone()
                }
            }
        })
    }

    // Each call resets the view to the collapsed state before the asynchronous measurement runs.
    fun setText(text: String) {
        KLog.d("KHLXFlexibleView",text)
        spannedText = dealText(text)
        mFullText.gone()
        mHideAll.gone()
        mSmallText.visible()
        mSmallText.text = spannedText
        // Invisible rather than gone, so the test view still gets laid out and has a layout to
        // measure.
        mTestTv.invisible()
        mTestTv.text = spannedText
        // Measure with the hidden test view whether the text gets ellipsized
        mTestTv.post {
            // If the test view has no layout yet when the posted check runs, the text is treated
            // as not ellipsized.
            val layout = mTestTv.layout
            if (null != layout) {
                val lines = layout.lineCount
                KLog.d("KHLXFlexibleView","lines = $lines")
                if (lines > 0) {
                    // Checks only the last line. For example, with three lines it asks line index
                    // 2 whether any characters were cut.
                    if (layout.getEllipsisCount(lines - 1) > 0) {
                        KLog.d("KHLXFlexibleView","被省略")
                        ellipsized = true
                        mShowAll.visible()
                    } else {
                        mShowAll.gone()
                    }
                }
                // The test view is removed once its measurement has been read.
                mTestTv.gone()
            } else {
                KLog.d("KHLXFlexibleView","没有被省略")
                ellipsized = false
                mTestTv.gone()
                mShowAll.gone()
            }
        }
    }

    companion object {
        const val TAG = "KHLXFlexibleView"
    }
}
