/*
 * Shows a list of answer options in a RecyclerView, each given as an HTML fragment, and styles
 * each row by selection and grading. setOptions parses each string once into an OptionItem,
 * treating it as an image or as plain text depending on whether it has an img src. getItemViewType
 * then picks the image row or the text row from that flag. The owner sends selected indices
 * through updateSelections, and the correct labels plus rightFlag through setAnswerState; each of
 * these calls rebinds every row. onBindViewHolder turns each position into a letter label, checks
 * it against the correct labels and derives an OptionState, which the holder's bind turns into a
 * background, an indicator text and a click callback that reports the position.
 */
package com.syvatro.live.hq.control.tab.learn.wordexercise.adapter

import android.graphics.Color
import android.text.Html
import android.text.TextUtils
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.tencent.smtt.sdk.WebView
import com.synolor.common.widget.timu.BaseWebView
import com.syvatro.live.R
import com.syvatro.live.databinding.HqItemOptionImageHwBinding
import com.syvatro.live.databinding.HqItemOptionTextHwBinding
import com.syvatro.live.util.TypeFaceHelper
import java.util.regex.Pattern

class OptionHWAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {}

    /**
     * Display state of one row. onBindViewHolder computes it again on every bind, and both holders
     * map each value to exactly one background drawable.
     */
    enum class OptionState {
        NORMAL,    // 普通状态
        SELECTED,  // 选中状态
        CORRECT,   // 正确答案
        WRONG      // 错误答案
    }

    /**
     * Parsed form of one option string. content keeps the raw HTML, imageUrl is set only for image
     * items and text only for text items. The item built from empty input has neither.
     */
    data class OptionItem(
        val content: String, // 原始富文本
        val isImage: Boolean,
        val imageUrl: String? = null,
        val text: String? = null
    )

    /**
     * Parsed options in input order. The index here is the adapter position, the value given to
     * the click callback and the source of the letter label.
     */
    private val options = mutableListOf<OptionItem>()
    /**
     * Selected positions, replaced as a whole by updateSelections. A position outside the options
     * range is kept but never matches a bound row.
     */
    private var selectedPositions: Set<Int> = emptySet()
    /**
     * Correct answers as letter labels such as "A" or "C". They are matched against optionLabel of
     * each position, not against indices.
     */
    private var correctAnswers: Set<String> = emptySet()
    // -1: 未作答/未提交, 0: 错误, 1: 正确
    private var rightFlag: Int = -1
    /**
     * Receives the adapter position of a tapped row; while null, taps do nothing.
     */
    private var onOptionClickListener: ((Int) -> Unit)? = null
    
    /**
     * 从 HTML 中提取图片 URL
     */
    private fun extractImageUrl(html: String): String? {
        // Captures the src value of the first img tag, quoted with single or double quotes,
        // ignoring case. For example, <IMG class="x" src='a.png'> yields a.png. An unquoted src
        // does not match, so that option is treated as text.
        val pattern = Pattern.compile("<img[^>]+src\\s*=\\s*['\"]([^'\"]+)['\"]", Pattern.CASE_INSENSITIVE)
        val matcher = pattern.matcher(html)
        return if (matcher.find()) {
            matcher.group(1)
        } else {
            null
        }
    }

    /**
     * 根据位置获取 ABCD 字母标签
     */
    private fun optionLabel(index: Int): String {
        // Maps 0..25 to A..Z. For example, index 2 gives 65 + 2 = 67, which is "C". Index 26 gives
        // "OP26", which a set of single letters never contains, so that row can never be marked
        // correct.
        val code = ('A'.code + index)
        return if (code <= 'Z'.code) code.toChar().toString() else "OP$index"
    }
    
    /**
     * 将 HTML 转换为纯文本
     */
    private fun htmlToText(html: String): String {
        if (html.isEmpty()) return ""
        // Removes tags and decodes entities, which drops styling such as bold. trim then strips
        // surrounding whitespace, including line breaks left by paragraph tags.
        return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY).toString().trim()
    }
    
    /**
     * 解析选项，判断是图片还是文本
     */
    private fun parseOption(option: String): OptionItem {
        // 如果内容为空，返回空选项
        if (option.isEmpty()) {
            // Empty input gives a non-image item with null text, which the text row shows as an
            // empty string.
            return OptionItem(
                content = "",
                isImage = false
            )
        }
        
        // Any option with a usable img src counts as an image, even if it also has text. Outside
        // the formula path, the image row then shows only the picture and never that text.
        val imageUrl = extractImageUrl(option)?.takeIf { it.isNotEmpty() }
        
        return if (imageUrl != null) {
            // 如果有图片 URL，视为图片选项
            OptionItem(
                content = option,
                isImage = true,
                imageUrl = imageUrl,
                text = null
            )
        } else {
            // 否则视为文本选项
            val textContent = htmlToText(option)
            
            // 如果文本内容为空，但包含 img 标签，尝试作为图片处理
            if (textContent.trim().isEmpty() && option.contains("<img", ignoreCase = true)) {
                // 再次尝试提取图片 URL
                val extractedUrl = extractImageUrl(option)
                if (!extractedUrl.isNullOrEmpty()) {
                    return OptionItem(
                        content = option,
                        isImage = true,
                        imageUrl = extractedUrl,
                        text = null
                    )
                }
            }
            
            // The plain text is what the text row displays; content still holds the original HTML,
            // but the text row does not read it.
            OptionItem(
                content = option,
                isImage = false,
                imageUrl = null,
                text = textContent
            )
        }
    }

    /**
     * Replaces all options. A null or empty array leaves the list empty but still notifies, so old
     * rows disappear. Selections and answer state are not reset here, so a caller loading a new
     * question should also call updateSelections and setAnswerState.
     */
    fun setOptions(options: Array<String>?) {
        this.options.clear()
        if (options.isNullOrEmpty()) {
            notifyDataSetChanged()
            return
        }
        
        options.forEach { option ->
            val parsedOption = parseOption(option)
            this.options.add(parsedOption)
        }
        notifyDataSetChanged()
    }

    fun updateSelections(selections: Set<Int>) {
        // toSet takes a snapshot, so later changes to a mutable set passed in do not show until
        // the next call.
        selectedPositions = selections.toSet()
        notifyDataSetChanged()
    }

    fun setOnOptionClickListener(listener: ((Int) -> Unit)?) {
        onOptionClickListener = listener
    }
    
    /**
     * 更新答案状态（正确答案、是否已作答）
     * @param correctAnswers 正确答案选项标签集合
     * @param rightFlag 是否正确 -1: 未作答/未提交, 0: 错误, 1: 正确
     */
    fun setAnswerState(correctAnswers: Set<String>, rightFlag: Int) {
        // Only rightFlag 0 or 1 shows grading. -1 shows selections, and any other value shows
        // every row as NORMAL with no indicator. Unlike updateSelections, this keeps the set as
        // passed.
        this.correctAnswers = correctAnswers
        this.rightFlag = rightFlag
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        // Type 1 inflates the image layout and 0 the text layout; a position out of range gets 0.
        return if (position in options.indices && options[position].isImage) 1 else 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == 1) {
            val binding = HqItemOptionImageHwBinding.inflate(inflater, parent, false)
            ImageViewHolder(binding)
        } else {
            val binding = HqItemOptionTextHwBinding.inflate(inflater, parent, false)
            TextViewHolder(binding)
        }
    }

    override fun getItemCount(): Int = options.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (position in options.indices) {
            val option = options[position]
            val isSelected = selectedPositions.contains(position)
            // The label is derived from the position, so a correct answer only matches if the
            // options were passed in A, B, C order.
            val optionLabel = optionLabel(position)
            // 判断此答案是否是正确答案
            val isCorrectAnswer = correctAnswers.contains(optionLabel)
            
            // 计算选项应该显示的状态（基于 rightFlag 和答案匹配情况）
            val optionState = when {
                // 已判分：根据 rightFlag 和答案匹配情况显示状态
                rightFlag == 1 -> {
                    // 回答正确：只有正确答案显示正确状态
                    if (isCorrectAnswer) {
                        // When the answer is graded right, selection no longer shows. Only rows
                        // whose label is correct get CORRECT; every other row, selected or not, is
                        // NORMAL.
                        OptionState.CORRECT
                    } else {
                        OptionState.NORMAL
                    }
                }
                // Example: correct {"B"}, selection {0}, rightFlag 0. Row 0 is labelled A, is
                // selected and not correct, so it becomes WRONG. Row 1 (B) becomes CORRECT, even
                // if it was not chosen. Row 2 stays NORMAL.
                rightFlag == 0 -> {
                    // 回答错误：正确答案显示正确状态，选中的错误答案显示错误状态
                    when {
                        isCorrectAnswer -> OptionState.CORRECT
                        isSelected && !isCorrectAnswer -> OptionState.WRONG
                        else -> OptionState.NORMAL
                    }
                }
                // 未判分：显示选中状态
                isSelected && rightFlag == -1 -> OptionState.SELECTED
                else -> OptionState.NORMAL
            }

            // isCorrectAnswer and rightFlag are passed on as well as the state, because the
            // indicator text depends on them directly. A holder of any other type gets nothing
            // bound.
            when (holder) {
                is TextViewHolder -> holder.bind(option, optionState, position, onOptionClickListener, isCorrectAnswer, rightFlag)
                is ImageViewHolder -> holder.bind(option, optionState, position, onOptionClickListener, isCorrectAnswer, rightFlag)
            }
        }
    }

    // 纯文本选项
    class TextViewHolder(private val binding: HqItemOptionTextHwBinding) : RecyclerView.ViewHolder(binding.root) {
        
        /**
         * Runs once per holder, so the scrolling movement method and the typeface are not set
         * again on each bind.
         */
        init {
            // 文本可滚动，并使用 Chill 字体
            binding.tvOptionText.movementMethod = ScrollingMovementMethod.getInstance()
            binding.tvOptionText.typeface = TypeFaceHelper.getChillTypeface(binding.root.context)
        }
        
        /**
         * 根据文本是否超出布局决定是否允许内部获取焦点
         */
        private fun updateFocusable(holder: TextViewHolder) {
            // layout is null before the TextView has been laid out. contentHeight then becomes 0,
            // which leads to the non-focusable branch.
            val layout = holder.binding.tvOptionText.layout
            val contentHeight = layout?.height ?: 0
            val viewHeight = holder.binding.tvOptionText.height

            // The view must be at least 1 px high and shorter than its text. For example, a 120 px
            // view holding 300 px of text becomes focusable so it can scroll. An unmeasured view
            // of height 0 stays non-focusable.
            if (viewHeight in 1 until contentHeight) {
                // 文本高度 > 可用高度 -> 可能滚动
                holder.binding.tvOptionText.isFocusable = true
                holder.binding.tvOptionText.isFocusableInTouchMode = true
            } else {
                // 其他情况 -> 不需要滚动
                holder.binding.tvOptionText.isFocusable = false
                holder.binding.tvOptionText.isFocusableInTouchMode = false
            }
        }

        /**
         * Only the index is forwarded; nothing happens when no listener is set.
         */
        private fun invokeClickListener(listener: ((Int) -> Unit)?, index: Int, view: View) {
            listener?.invoke(index)
        }
        
        fun bind(
            optionItem: OptionItem, 
            state: OptionState, 
            position: Int, 
            onOptionClickListener: ((Int) -> Unit)?,
            isCorrectAnswer: Boolean = false,
            rightFlag: Int = -1
        ) {
            // text is null only for non-text items, which falls back to an empty string.
            binding.tvOptionText.text = optionItem.text ?: ""

            // 根据状态设置背景
            val backgroundRes = when (state) {
                OptionState.NORMAL -> R.drawable.bg_option_normal
                OptionState.SELECTED -> R.drawable.bg_option_selected
                OptionState.CORRECT -> R.drawable.bg_option_correct
                OptionState.WRONG -> R.drawable.bg_option_wrong
            }
            // Here the state background goes on the inner container, while the image row sets it
            // on its root.
            binding.clOptionText.background = ContextCompat.getDrawable(binding.root.context, backgroundRes)

            // 显示状态文字指示
            binding.tvOptionInfo.typeface = TypeFaceHelper.getChillTypeface(binding.root.context)
            // The indicator checks rightFlag and isCorrectAnswer directly and uses the state only
            // to spot WRONG, so it agrees with the state computed in onBindViewHolder.
            when {
                // With rightFlag 1, a row that is not correct falls through to the last branch and
                // its indicator is hidden.
                rightFlag == 1 && isCorrectAnswer -> {
                    // 回答正确且这是正确答案：显示绿色背景 + "回答正确"
                    binding.tvOptionInfo.visibility = View.VISIBLE
                    binding.tvOptionInfo.text = "回答正确"
                    binding.tvOptionInfo.background = ContextCompat.getDrawable(binding.root.context, R.drawable.bg_indicator_green)
                }
                rightFlag == 0 -> {
                    when {
                        isCorrectAnswer -> {
                            // 回答错误但这是正确答案：显示绿色背景 + "正确答案"
                            binding.tvOptionInfo.visibility = View.VISIBLE
                            binding.tvOptionInfo.text = "正确答案"
                            binding.tvOptionInfo.background = ContextCompat.getDrawable(binding.root.context, R.drawable.bg_indicator_green)
                        }
                        state == OptionState.WRONG -> {
                            // 这是选中但错误的答案：显示红色背景 + "回答错误"
                            binding.tvOptionInfo.visibility = View.VISIBLE
                            binding.tvOptionInfo.text = "回答错误"
                            binding.tvOptionInfo.background = ContextCompat.getDrawable(binding.root.context, R.drawable.bg_indicator_red)
                        }
                        else -> {
                            // 其他情况不显示
                            binding.tvOptionInfo.visibility = View.GONE
                        }
                    }
                }
                else -> {
                    // 未判分时不显示状态
                    binding.tvOptionInfo.visibility = View.GONE
                }
            }

            // The click callback captures the position from this bind. It stays accurate because
            // every change in this adapter calls notifyDataSetChanged, which rebinds the row.
            binding.tvOptionText.setOnClickListener { view -> invokeClickListener(onOptionClickListener, position, view) }
            // post delays the check until the new text has been laid out, so layout and height
            // reflect this bind. A recycled row posts a fresh check on each bind.
            binding.tvOptionText.post { updateFocusable(this) }
        }
    }

    // 纯图片选项
    class ImageViewHolder(private val binding: HqItemOptionImageHwBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Set on the first formula bind and always the same view as binding.webViewOptionImage, so
         * the transparency setup runs once per holder.
         */
        private var webView: BaseWebView? = null

        private fun invokeClickListener(listener: ((Int) -> Unit)?, index: Int, view: View) {
            listener?.invoke(index)
        }
        
        /**
         * 构建公式 HTML（包装在完整的 HTML 结构中）
         */
        private fun buildHtml(html: String): String {
            // 插入 HTML 内容后使用 trimIndent 处理缩进
            val htmlTemplate = """
                <html>
                <head>
                    <meta name="viewport" content="width=device-width, initial-scale=1.0, maximum-scale=1.0, user-scalable=no">
                    <style>
                        @font-face {
                            font-family: 'ChillReunionRound';
                            src: url('file:///android_asset/fonts/ChillReunion_Round_85.otf');
                        }
                        * {
                            margin: 0;
                            padding: 0;
                            box-sizing: border-box;
                            font-family: 'ChillReunionRound', sans-serif;
                        }
                        html, body {
                            margin: 0;
                            padding: 0;
                            height: 100%;
                            width: 100%;
                            overflow: hidden;
                            font-family: 'ChillReunionRound', sans-serif;
                        }
                        body {
                            margin: 0;
                            padding: 1px;
                            display: flex;
                            flex-wrap: wrap;
                            align-items: center;
                            justify-content: center;
                            align-content: center;
                            text-align: center;
                            overflow: hidden;
                            word-wrap: break-word;
                            word-break: break-all;
                            font-family: 'ChillReunionRound', sans-serif;
                        }
                        p {
                            margin: 0;
                            padding: 0;
                            width: 100%;
                            display: flex;
                            flex-wrap: wrap;
                            align-items: center;
                            justify-content: center;
                            align-content: center;
                            text-align: center;
                            word-wrap: break-word;
                            word-break: break-all;
                            font-family: 'ChillReunionRound', sans-serif;
                        }
                        span {
                            font-family: 'ChillReunionRound', sans-serif;
                        }
                        div {
                            font-family: 'ChillReunionRound', sans-serif;
                        }
                        img {
                            max-width: 100%;
                            max-height: 100%;
                            width: auto;
                            height: auto;
                            vertical-align: middle;
                            display: inline-block;
                            object-fit: contain;
                            flex-shrink: 1;
                        }
                    </style>
                </head>
                <body>
                    $html
                </body>
                </html>
            """.trimIndent()
            // The fragment is inserted unescaped, so its markup renders as HTML. The styles center
            // the content with flex, scale images to fit with object-fit contain, and hide
            // overflow so the page does not scroll.
            return htmlTemplate
        }
        
        fun bind(
            optionItem: OptionItem, 
            state: OptionState, 
            position: Int, 
            onOptionClickListener: ((Int) -> Unit)?,
            isCorrectAnswer: Boolean = false,
            rightFlag: Int = -1
        ) {
            val url = optionItem.imageUrl
            val content = optionItem.content

            // A row counts as a formula when the url has an svg path segment or extension, or when
            // the content has a data-mml or spark-formula-frame marker, ignoring case. For
            // example, both x/svg/1.png and a.SVG qualify.
            val isFormula = (!url.isNullOrEmpty() && (url.contains("/svg/", true) || url.endsWith(".svg", true)))
                    || content.contains("data-mml", true)
                    || content.contains("spark-formula-frame", true)

            // 重置可视状态与监听
            binding.ivOptionImage.visibility = View.VISIBLE
            // Clearing the Glide request and the drawable first stops an earlier load for a
            // recycled row from showing up in this one.
            Glide.with(binding.root.context).clear(binding.ivOptionImage)
            binding.ivOptionImage.setImageDrawable(null)
            // Only the image view reports taps; no click listener is set on the WebView here.
            binding.ivOptionImage.setOnClickListener { view -> invokeClickListener(onOptionClickListener, position, view) }

            if (isFormula && !TextUtils.isEmpty(content)) {
                // SVG/公式：WebView 透明加载原始富文本
                if (webView == null) {
                    webView = binding.webViewOptionImage
                    webView?.setBackgroundTransparent()
                    // 进一步确保 WebView 内核透明
                    try {
                        // Makes the inner WebView found by id transparent as well. Any exception
                        // is ignored, so binding continues with whatever transparency was already
                        // set.
                        val mWebView = binding.webViewOptionImage.findViewById<WebView>(cn.jzvd.R.id.mWebView)
                        mWebView?.setBackgroundColor(Color.TRANSPARENT)
                        mWebView?.background?.alpha = 0
                    } catch (_: Exception) {}
                }
                // On this path the image view stays visible but empty, because it was cleared
                // above and nothing is loaded into it.
                binding.webViewOptionImage.visibility = View.VISIBLE
                val finalHtml = buildHtml(content)
                webView?.setHtml(finalHtml)
            } else {
                // 普通位图：Glide 加载
                binding.webViewOptionImage.visibility = View.GONE
                if (!url.isNullOrEmpty()) {
                    // The same default icon serves as placeholder and error image, so a failed
                    // load looks like a load still in progress.
                    Glide.with(binding.root.context)
                        .load(url)
                        .placeholder(R.drawable.icon_practice_options_default)
                        .error(R.drawable.icon_practice_options_default)
                        .into(binding.ivOptionImage)
                }
            }

            // 背景仍用 drawable 选中态
            val backgroundRes = when (state) {
                OptionState.NORMAL -> R.drawable.bg_option_normal
                OptionState.SELECTED -> R.drawable.bg_option_selected
                OptionState.CORRECT -> R.drawable.bg_option_correct
                OptionState.WRONG -> R.drawable.bg_option_wrong
            }
            // The state background covers the whole root here, unlike the text row's inner
            // container.
            binding.root.background = ContextCompat.getDrawable(binding.root.context, backgroundRes)

            // 显示状态文字指示
            binding.tvOptionInfo.typeface = TypeFaceHelper.getChillTypeface(binding.root.context)
            // Same indicator rules as the text row: green label for correct rows once graded, red
            // for a selected wrong row when the answer is wrong, and hidden otherwise.
            when {
                rightFlag == 1 && isCorrectAnswer -> {
                    // 回答正确且这是正确答案：显示绿色背景 + "回答正确"
                    binding.tvOptionInfo.visibility = View.VISIBLE
                    binding.tvOptionInfo.text = "回答正确"
                    binding.tvOptionInfo.background = ContextCompat.getDrawable(binding.root.context, R.drawable.bg_indicator_green)
                }
                rightFlag == 0 -> {
                    when {
                        isCorrectAnswer -> {
                            // 回答错误但这是正确答案：显示绿色背景 + "正确答案"
                            binding.tvOptionInfo.visibility = View.VISIBLE
                            binding.tvOptionInfo.text = "正确答案"
                            binding.tvOptionInfo.background = ContextCompat.getDrawable(binding.root.context, R.drawable.bg_indicator_green)
                        }
                        state == OptionState.WRONG -> {
                            // 这是选中但错误的答案：显示红色背景 + "回答错误"
                            binding.tvOptionInfo.visibility = View.VISIBLE
                            binding.tvOptionInfo.text = "回答错误"
                            binding.tvOptionInfo.background = ContextCompat.getDrawable(binding.root.context, R.drawable.bg_indicator_red)
                        }
                        else -> {
                            // 其他情况不显示
                            binding.tvOptionInfo.visibility = View.GONE
                        }
                    }
                }
                else -> {
                    // 未判分时不显示状态
                    binding.tvOptionInfo.visibility = View.GONE
                }
            }
        }
    }
}
