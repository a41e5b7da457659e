/*
 * Shows a list of answer options in a RecyclerView, each parsed from an HTML string into either a
 * text row or an image row. setOptions parses every string once, getItemViewType routes image
 * items to ImageViewHolder and the rest to TextViewHolder, and onBindViewHolder picks each row's
 * look from three shared fields: selected positions, correct labels and the answer flag. Options
 * are matched to correct answers by their letter label, so the order of the options array decides
 * which label each one gets. Every setter redraws the whole list, and clicks report the adapter
 * position back through one listener.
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
import com.syvatro.live.databinding.HqItemOptionImageBinding
import com.syvatro.live.databinding.HqItemOptionTextBinding
import com.syvatro.live.util.TypeFaceHelper
import java.util.regex.Pattern

/**
 * 选项适配器
 * 支持文本和图片选项
 */
class OptionAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object
    
    /**
     * content keeps the raw option string, imageUrl is set only for image items, and text holds
     * the markup-free text that only text items use.
     */
    data class OptionItem(
        val content: String,
        val isImage: Boolean,
        val imageUrl: String? = null,
        val text: String? = null
    )
    
    /**
     * Indexes into this list are the positions that selections refer to and that getOptionLabel
     * turns into letters.
     */
    private val items = mutableListOf<OptionItem>()
    /**
     * Holds adapter positions, not labels. setOptions does not clear it, so old selections still
     * apply to a new option list until updateSelections is called.
     */
    private var selectedPositions: Set<Int> = setOf()
    private var correctAnswers: Set<String> = setOf() // 正确答案（如 "A", "B"）
    /**
     * onBindViewHolder only tests 1, 0 and -1, so any other value draws every option as NORMAL.
     */
    private var answerState: Int = -1 // -1: 未作答, 0: 错误, 1: 正确
    private var onOptionClickListener: ((Int) -> Unit)? = null
    
    enum class OptionState {
        NORMAL,     // 正常状态
        SELECTED,   // 已选择
        CORRECT,    // 正确
        WRONG       // 错误
    }
    
    /**
     * 从 HTML 字符串中提取图片 URL
     */
    private fun extractImageSrc(html: String): String? {
        // Takes the first img tag whose src value is in single or double quotes, e.g. <img
        // class="x" src='a.png'> gives "a.png"; a src without quotes does not match and gives
        // null.
        val pattern = Pattern.compile("<img[^>]+src\\s*=\\s*['\"]([^'\"]+)['\"]", Pattern.CASE_INSENSITIVE)
        val matcher = pattern.matcher(html)
        return if (matcher.find()) {
            matcher.group(1)
        } else {
            null
        }
    }
    
    /**
     * 移除 HTML 标签，只保留文本
     */
    private fun stripHtml(html: String): String {
        if (html.isEmpty()) return ""
        // Legacy mode turns the markup into a Spanned, and toString keeps only its characters, so
        // tags and entities are removed before trimming.
        val spanned = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY)
        return spanned.toString().trim()
    }
    
    /**
     * 解析选项字符串
     * 如果包含 <img> 标签，则提取图片URL；否则作为文本显示
     */
    private fun parseOption(option: String): OptionItem {
        // An empty string becomes a text item with null text, which the text row shows as an empty
        // string.
        if (option.isEmpty()) {
            return OptionItem("", false)
        }
        
        // 先检查是否包含图片标签
        val imageUrl = extractImageSrc(option)
        // Any option with a non-empty quoted img src is treated as an image item, even if it also
        // contains text.
        if (imageUrl != null && imageUrl.isNotEmpty()) {
            return OptionItem(option, true, imageUrl)
        }
        
        // 如果不包含图片，则作为文本显示
        val text = stripHtml(option)
        
        // 兜底：如果清理后没有可读文本，但原字符串包含 <img>，仍作为图片处理
        if (text.trim().isEmpty() && option.contains("<img", ignoreCase = true)) {
            val fallbackImageUrl = extractImageSrc(option)
            if (fallbackImageUrl != null && fallbackImageUrl.isNotEmpty()) {
                return OptionItem(option, true, fallbackImageUrl)
            }
        }
        
        // Text items keep the original string in content as well as the stripped text.
        return OptionItem(option, false, null, text)
    }
    
    /**
     * 获取选项标签（A、B、C、D等）
     */
    private fun getOptionLabel(index: Int): String {
        // Index 0 gives "A" and 25 gives "Z"; index 26 gives "OP26", so such options count as
        // correct only if correctAnswers holds that exact string.
        val charCode = 'A'.code + index
        return if (charCode <= 'Z'.code) {
            charCode.toChar().toString()
        } else {
            "OP$index"
        }
    }
    
    /**
     * 更新正确答案
     */
    fun setAnswerState(correctAnswers: Set<String>, rightFlag: Int) {
        this.correctAnswers = correctAnswers
        this.answerState = rightFlag
        // Every row is rebound, because the answer flag can change the state of options the user
        // never touched.
        notifyDataSetChanged()
    }

    fun setOnOptionClickListener(listener: ((Int) -> Unit)?) {
        onOptionClickListener = listener
    }
    
    fun setOptions(options: Array<String>?) {
        // A null array leaves the list empty and still refreshes the view.
        items.clear()
        options?.let {
            for (option in it) {
                items.add(parseOption(option))
            }
        }
        notifyDataSetChanged()
    }
    
    fun updateSelections(selections: Set<Int>) {
        // Copies the caller's set, so later changes to it do not show up until this is called
        // again.
        selectedPositions = selections.toSet()
        notifyDataSetChanged()
    }
    
    override fun getItemViewType(position: Int): Int {
        // The range check gives 0 for any position outside the list, so it never throws.
        return if (position in items.indices && items[position].isImage) {
            1  // 图片类型
        } else {
            0  // 文本类型
        }
    }
    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // viewType 1 comes only from getItemViewType for image items; every other value gets a
        // text row.
        return if (viewType == 1) {
            val binding = HqItemOptionImageBinding.inflate(inflater, parent, false)
            ImageViewHolder(binding)
        } else {
            val binding = HqItemOptionTextBinding.inflate(inflater, parent, false)
            TextViewHolder(binding)
        }
    }
    
    override fun getItemCount(): Int {
        return items.size
    }
    
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Skips binding a stale position instead of reading past the end of items.
        if (position !in items.indices) return
        val item = items[position]
        val isSelected = selectedPositions.contains(position)
        val optionLabel = getOptionLabel(position)
        val isCorrectOption = correctAnswers.contains(optionLabel)
        
        // Branches are tested in order. After a correct answer, every correct option is marked
        // CORRECT whether it was selected or not. After a wrong answer, only selected options that
        // are not correct turn WRONG, while correct options stay NORMAL. Selection is shown only
        // while the answer flag is -1.
        val state = when {
            // 作答正确：高亮正确答案
            answerState == 1 && isCorrectOption -> OptionState.CORRECT
            // 作答错误：高亮选中的错误选项
            answerState == 0 && isSelected && !isCorrectOption -> OptionState.WRONG
            // 未作答且已选择
            isSelected && answerState == -1 -> OptionState.SELECTED
            // 其他情况：普通状态
            else -> OptionState.NORMAL
        }
        
        // A holder of any other type is left as it is; onCreateViewHolder only creates these two.
        when (holder) {
            is TextViewHolder -> holder.bind(item, state, position, onOptionClickListener)
            is ImageViewHolder -> holder.bind(item, state, position, onOptionClickListener)
        }
    }

    class TextViewHolder(private val binding: HqItemOptionTextBinding) : RecyclerView.ViewHolder(binding.root) {
        
        /**
         * Runs once per holder, not on each bind, so the scrolling and the typeface carry over
         * when the row is reused.
         */
        init {
            // 设置 TextView 可滚动（当内容超过最大高度时）
            binding.tvOptionText.movementMethod = ScrollingMovementMethod.getInstance()
            
            // 设置字体
            val context = binding.root.context
            val typeface = TypeFaceHelper.getChillTypeface(context)
            binding.tvOptionText.typeface = typeface
        }
        
        fun bind(
            optionItem: OptionItem,
            state: OptionState,
            position: Int,
            onOptionClickListener: ((Int) -> Unit)?
        ) {
            // Image items are never bound here, so a null text only comes from an empty option
            // string.
            binding.tvOptionText.text = optionItem.text ?: ""
            
            // 根据状态设置背景
            val backgroundRes = when (state) {
                OptionState.SELECTED -> R.drawable.bg_option_selected
                OptionState.CORRECT -> R.drawable.bg_option_correct
                OptionState.WRONG -> R.drawable.bg_option_wrong
                OptionState.NORMAL -> R.drawable.bg_option_normal
            }
            // The background goes on the inner container here, while image rows set it on their
            // root view.
            binding.clOptionText.background = ContextCompat.getDrawable(binding.root.context, backgroundRes)
            
            // 点击文字触发
            binding.tvOptionText.setOnClickListener {
                // The position is captured when the row is bound. This stays correct because every
                // change to the data goes through notifyDataSetChanged, which rebinds all rows.
                onOptionClickListener?.invoke(position)
            }
            
            // 检查文字内容高度是否超过控件高度，超过则设置为可获取焦点（方便滚动查看）
            binding.tvOptionText.post {
                val layout = binding.tvOptionText.layout
                // Despite its name, this holds the text layout's height in pixels; a missing
                // layout counts as 0, which never exceeds the view height.
                val lineCount = layout?.height ?: 0
                val maxHeight = binding.tvOptionText.height
                
                // 如果内容高度超过控件高度，设置为可获取焦点
                if (maxHeight > 0 && lineCount > maxHeight) {
                    binding.tvOptionText.isFocusable = true
                    binding.tvOptionText.isFocusableInTouchMode = true
                } else {
                    binding.tvOptionText.isFocusable = false
                    binding.tvOptionText.isFocusableInTouchMode = false
                }
            }
        }
    }
    
    class ImageViewHolder(private val binding: HqItemOptionImageBinding) : RecyclerView.ViewHolder(binding.root) {
        
        /**
         * Set on the first bind that uses the web view and kept after that, so the
         * transparent-background setup runs only once per holder.
         */
        private var webView: BaseWebView? = null
        
        /**
         * 包装 HTML 内容，添加必要的样式和字体配置
         */
        private fun wrapHtml(content: String): String {
            // The option's raw HTML is put into a full page whose styles center the content and
            // shrink images to fit the box, with overflow hidden so the page does not scroll.
            return """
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
                    $content
                </body>
                </html>
            """.trimIndent()
        }
        
        fun bind(
            optionItem: OptionItem,
            state: OptionState,
            position: Int,
            onOptionClickListener: ((Int) -> Unit)?
        ) {
            // 判断是否是 SVG 或公式内容
            val isSvg = (optionItem.imageUrl != null && optionItem.imageUrl.isNotEmpty() && 
                        (optionItem.imageUrl.contains("/svg/", ignoreCase = true) || 
                         optionItem.imageUrl.endsWith(".svg", ignoreCase = true))) ||
                        (optionItem.content.contains("data-mml", ignoreCase = true)) ||
                        (optionItem.content.contains("spark-formula-frame", ignoreCase = true))
            
            binding.ivOptionImage.visibility = View.VISIBLE
            // Clears any earlier Glide request and drawable left from the last item bound to this
            // reused holder, so an old image cannot load into the new row.
            Glide.with(binding.root.context).clear(binding.ivOptionImage)
            binding.ivOptionImage.setImageDrawable(null)
            
            binding.ivOptionImage.setOnClickListener {
                onOptionClickListener?.invoke(position)
            }
            
            // The image view stays visible on this path too, but the cleared drawable leaves it
            // empty.
            if (isSvg && !TextUtils.isEmpty(optionItem.content)) {
                // 使用 WebView 显示 SVG
                if (webView == null) {
                    webView = binding.webViewOptionImage
                    webView?.setBackgroundTransparent()
                    // 设置内部 WebView 背景为透明
                    try {
                        // Looks up the inner platform WebView by that id and makes it transparent
                        // as well. Any exception is ignored, so the row still shows if the view is
                        // missing.
                        val realWebView = binding.webViewOptionImage.findViewById<WebView>(cn.jzvd.R.id.mWebView)
                        realWebView?.setBackgroundColor(Color.TRANSPARENT)
                        realWebView?.background?.alpha = 0
                    } catch (e: Exception) {
                        // 忽略
                    }
                }
                binding.webViewOptionImage.visibility = View.VISIBLE
                val formattedHtml = wrapHtml(optionItem.content)
                // Content is reloaded on every bind, even when the same option is bound again.
                webView?.setHtml(formattedHtml)
            } else {
                // 使用 Glide 加载图片
                binding.webViewOptionImage.visibility = View.GONE
                // Only a non-empty URL is loaded. The same default icon is shown while it loads
                // and if it fails.
                optionItem.imageUrl?.takeIf { it.isNotEmpty() }?.let { imageUrl ->
                    Glide.with(binding.root.context)
                        .load(imageUrl)
                        .placeholder(R.drawable.icon_practice_options_default)
                        .error(R.drawable.icon_practice_options_default)
                        .into(binding.ivOptionImage)
                }
            }
            
            // 根据状态设置背景
            val backgroundRes = when (state) {
                OptionState.SELECTED -> R.drawable.bg_option_selected
                OptionState.CORRECT -> R.drawable.bg_option_correct
                OptionState.WRONG -> R.drawable.bg_option_wrong
                OptionState.NORMAL -> R.drawable.bg_option_normal
            }
            
            // 在根视图上设置背景
            binding.root.background = ContextCompat.getDrawable(binding.root.context, backgroundRes)
        }
    }
}
