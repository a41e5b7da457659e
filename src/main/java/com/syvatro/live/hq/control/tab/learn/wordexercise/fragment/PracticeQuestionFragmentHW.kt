/*
 * Shows one homework practice question and records the student's choice. The host
 * PracticeQuestionHWActivity supplies the question detail and the answer record for this
 * fragment's position. refreshData turns them into three areas: a stem audio button that swaps to
 * a looping SVGA animation while MediaPlayerProxy plays, a horizontal list of stem images, and a
 * WebView with the cleaned stem HTML. Option texts come from the question's option list, or regex
 * helpers parse them out of the question HTML; the same helpers split stem text, images and
 * options apart. Taps update selectedIndices, and once enough options are picked submitAnswer
 * grades locally and hands the result to the activity, guarded by the submitting flag.
 */
package com.syvatro.live.hq.control.tab.learn.wordexercise.fragment

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import com.xiao.question.constant.AnswerType
import com.xiao.question.model.api.response.QuestionDetailBean
import com.synolor.common.player.MediaPlayerProxy
import com.synolor.common.util.NetworkUtil
import com.synolor.common.util.XToast
import com.synolor.common.widget.timu.BaseWebView
import com.syvatro.live.R
import com.syvatro.live.databinding.HqFragmentPracticeQuestionHwBinding
import com.syvatro.live.hq.control.tab.learn.wordexercise.activity.PracticeQuestionHWActivity
import com.syvatro.live.hq.control.tab.learn.wordexercise.adapter.OptionHWAdapter
import com.syvatro.live.hq.control.tab.learn.wordexercise.adapter.StemImageHWAdapter
import java.util.Locale
import java.util.regex.Pattern

/**
 * 作业练习答题页：题干音频播放（附SVGA动画）、题干图片与HTML展示、横向选项列表。
 * 单选只保留最后一个选项，多选超出可选数量时移除最早的选项；提交中不会重复提交；
 * 选择后自动提交答案，交卷后显示答案状态。
 */
class PracticeQuestionFragmentHW : Fragment(R.layout.hq_fragment_practice_question_hw) {

    /**
     * Set in onViewCreated and nulled in onDestroyView. Helpers copy it into a local and return
     * early when it is null, so late callbacks never touch a destroyed view.
     */
    private var binding: HqFragmentPracticeQuestionHwBinding? = null

    /**
     * Index of this question in the host activity's lists. Every lookup of question detail and
     * answer record, and every submission, passes it.
     */
    private var position = 0

    /**
     * Created in onViewCreated, then released and nulled in onDestroyView, so a recreated view
     * gets a fresh player.
     */
    private var player: MediaPlayerProxy? = null
    /**
     * True from the player's started callback until a stop, pause, completion or error callback.
     * toggleStemAudio reads it to choose between stopping and playing, and refreshData reads it to
     * restore the button or the animation.
     */
    private var playing = false

    /**
     * Both adapters are built once per view in initStemList and initOptionList; refreshData only
     * pushes new data into them.
     */
    private var stemAdapter: StemImageHWAdapter? = null
    private var optionAdapter: OptionHWAdapter? = null

    /**
     * Zero-based indices of the picked options. mutableSetOf keeps insertion order, and
     * onOptionClick relies on that to drop the earliest pick when a multi-choice question is full.
     * formatOptionLabels sorts the indices before they are sent.
     */
    private val selectedIndices = mutableSetOf<Int>()
    /**
     * Set just before a submission is handed to the activity and cleared in its callback, so taps
     * during that window cannot send a second submission.
     */
    private var submitting = false

    /**
     * Kept after the first stem load so the WebViewClient is installed only once per view; nulled
     * in onDestroyView.
     */
    private var stemWebView: BaseWebView? = null
    /**
     * Last wrapped HTML given to the WebView. refreshData skips both the reload and the 500dp
     * height reset when the new markup is identical.
     */
    private var lastStemHtml: String? = null

    // 题干音频播放时的SVGA动画
    private var svgaEntity: SVGAVideoEntity? = null
    /**
     * Stops a second asset parse from starting while one is still running. It is reset in both
     * parse callbacks and in onDestroyView.
     */
    private var svgaLoading = false
    /**
     * Asset path given to SVGAParser.decodeFromAssets. After a successful parse the entity is
     * cached in svgaEntity, so later plays on the same view skip decoding.
     */
    private val svgaAssetPath = "anim/beforeclass_playing_answer.svga"

    companion object {
        /**
         * Stores the position under the arg_position key that onCreate reads back.
         */
        fun newInstance(position: Int) = PracticeQuestionFragmentHW().apply {
            arguments = Bundle().apply {
                putInt("arg_position", position)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing key falls back to 0. requireArguments throws if the fragment was created with
        // no arguments at all.
        position = requireArguments().getInt("arg_position", 0)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binding must be assigned first because every init helper returns early on a null
        // binding. The player and its listener exist before the click listeners can start
        // playback.
        binding = HqFragmentPracticeQuestionHwBinding.bind(view)
        initPlayer()
        bindClickListeners()
        initStemList()
        initOptionList()
        // 配置题干WebView的滚动条
        configureStemWebView()
        // 配置题干区域ScrollView的滑动行为，禁用嵌套滚动和过度滚动
        configureScrollView()
        // Posted so the first data pass runs after this setup has finished and the view is
        // attached.
        view.post {
            refreshData()
        }
    }

    /**
     * 加载并播放题干音频SVGA动画
     */
    private fun loadStemSvga() {
        val binding = binding ?: return
        if (!isAdded) return

        // A cached entity plays at once. Otherwise one asset parse starts, and its result is
        // played only if the fragment is still added with a view when parsing completes.
        val entity = svgaEntity
        if (entity != null) {
            startSvgaAnimation(entity)
            return
        }

        if (svgaLoading) return
        svgaLoading = true

        val context = context ?: return
        val svgaParser = SVGAParser(context)
        svgaParser.decodeFromAssets(svgaAssetPath, object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                svgaLoading = false
                svgaEntity = videoItem
                // The callback may arrive after the view was destroyed; the entity is still
                // cached, so the next play does not parse again.
                if (isAdded && this@PracticeQuestionFragmentHW.binding != null) {
                    startSvgaAnimation(videoItem)
                }
            }

            override fun onError() {
                // On failure nothing is cached, so the next play attempt parses the asset again.
                // The SVGA view stays visible but empty until playback state changes.
                svgaLoading = false
                Log.e("PracticeQuestionFragmentHW", "加载题干音频SVGA动画失败: $svgaAssetPath")
            }
        })
    }

    /**
     * 配置题干WebView，设置滚动条样式
     */
    private fun configureStemWebView() {
        val binding = binding ?: return
        val baseWebView = binding.webViewStem ?: return

        // 等待WebView初始化完成后配置
        baseWebView.post {
            // 通过BaseWebView获取内部的WebView（ID: mWebView）
            val myWebView = baseWebView.findViewById<WebView>(cn.jzvd.R.id.mWebView)
            // Runs from a post on BaseWebView and looks up the inner WebView by id; if it is not
            // found, nothing is configured. It shows only a vertical scrollbar drawn outside the
            // content, and allows overscroll only when the content is taller than the view.
            myWebView?.let {
                it.isHorizontalScrollBarEnabled = false
                it.isVerticalScrollBarEnabled = true
                it.scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY
                it.setHorizontalScrollbarOverlay(false)
                it.setVerticalScrollbarOverlay(false)
                it.overScrollMode = View.OVER_SCROLL_IF_CONTENT_SCROLLS
            }
        }
    }

    /**
     * 配置题干ScrollView，禁用嵌套滚动和过度滚动
     */
    private fun configureScrollView() {
        val binding = binding ?: return
        // Turns off nested scrolling and the overscroll glow for the stem scroll container when
        // the binding has one.
        binding.svStem?.let { scrollView ->
            // 禁用嵌套滚动
            scrollView.isNestedScrollingEnabled = false
            // 禁用过度滚动效果
            scrollView.overScrollMode = android.view.View.OVER_SCROLL_NEVER
        }
    }

    private fun initPlayer() {
        // The proxy reports every playback change through playerListener, which keeps playing and
        // the button/animation swap in step.
        player = MediaPlayerProxy.newInstance()
        player?.setListener(playerListener)
    }

    /**
     * Error, pause, stop, completion and format-error events all clear playing and show the play
     * button again; only onStarted switches to the animation. Events after detachment are ignored,
     * so no view or toast is touched.
     */
    private val playerListener = object : MediaPlayerProxy.IMediaPlayerProxyListener {
        override fun onError() {
            if (isAdded) {
                playing = false
                updatePlayState(false)
                XToast.show(context, "播放失败", null)
            }
        }

        override fun onStarted() {
            if (isAdded) {
                playing = true
                updatePlayState(true)
            }
        }

        override fun onPaused() {
            if (isAdded) {
                playing = false
                updatePlayState(false)
            }
        }

        override fun onStopped() {
            if (isAdded) {
                playing = false
                updatePlayState(false)
            }
        }

        override fun onCompleted() {
            if (isAdded) {
                playing = false
                updatePlayState(false)
            }
        }

        // Nothing changes on prepare; the UI switches only when onStarted arrives.
        override fun onPrepared() {
        }

        override fun onSeekCompleted() {
        }

        override fun onMediaFormatError() {
            if (isAdded) {
                playing = false
                updatePlayState(false)
                XToast.show(context, "音频格式错误", null)
            }
        }
    }

    private fun initStemList() {
        val binding = binding ?: return
        val ctx = context ?: return
        // Horizontal list of stem images; it is filled only when refreshData finds renderable
        // image URLs.
        stemAdapter = StemImageHWAdapter(ctx)
        val lm = LinearLayoutManager(ctx, LinearLayoutManager.HORIZONTAL, false)
        binding.rvStem.layoutManager = lm
        binding.rvStem.adapter = stemAdapter
        // With clipToPadding off, items scroll through the padding area instead of being cut at
        // its edge.
        binding.rvStem.clipToPadding = false
    }

    private fun initOptionList() {
        val binding = binding ?: return
        val ctx = context ?: return
        optionAdapter = OptionHWAdapter()
        val lm = LinearLayoutManager(ctx, LinearLayoutManager.HORIZONTAL, false)
        binding.rvOption.layoutManager = lm
        binding.rvOption.adapter = optionAdapter
        // The adapter reports the zero-based index of the tapped option, which onOptionClick
        // treats as the label index (0 is A).
        optionAdapter?.setOnOptionClickListener { index ->
            onOptionClick(index)
        }
        binding.rvOption.clipToPadding = false
    }

    private fun bindClickListeners() {
        val binding = binding ?: return
        // The play button and the animation view share one place and only one is visible at a
        // time, so both toggle playback.
        binding.btnPlayStem.setOnClickListener { toggleStemAudio() }
        binding.svgaPlayStem.setOnClickListener { toggleStemAudio() }
    }

    private fun toggleStemAudio() {
        // Stops playback and resets the UI at once rather than relying on a player callback, so a
        // tap always gives visible feedback.
        if (playing) {
            player?.stop()
            updatePlayState(false)
            return
        }
        playStemAudio()
    }

    private fun playStemAudio() {
        val activity = getQuizActivity()
        // Only the first entry of audioList is ever played. A missing question or a null or empty
        // list ends silently, while an empty URL shows a toast.
        val question = activity?.getQuestionDetailAtPosition(position) ?: return
        val audioList = question.audioList ?: return
        if (audioList.isEmpty()) return

        val audioBean = audioList[0]
        val audioUrl = audioBean.audioUrl

        if (audioUrl.isNullOrEmpty()) {
            XToast.show(context, "暂无播放资源", null)
            return
        }

        // 检查网络
        if (NetworkUtil.checkNetState(context)) {
            // Reached only when a network connection is reported; otherwise a no-network toast is
            // shown and nothing plays.
            player?.playUrl(audioUrl)
        } else {
            XToast.show(context, R.string.net_tips_no_net, null, 0, 1)
        }
    }

    private fun updatePlayState(isPlaying: Boolean) {
        val binding = binding ?: return
        if (isPlaying) {
            binding.btnPlayStem.visibility = View.GONE
            binding.svgaPlayStem.visibility = View.VISIBLE
            // The animation load is posted so it runs after the SVGA view has become visible.
            binding.svgaPlayStem.post { loadStemSvga() }
        } else {
            binding.btnPlayStem.visibility = View.VISIBLE
            binding.svgaPlayStem.visibility = View.GONE
            stopStemSvga()
            // Resets the play button image after the animation has stopped.
            binding.btnPlayStem.setImageResource(R.drawable.selector_btn_beforeclass_volume)
        }
    }

    /**
     * 开始 SVGA 动画
     */
    private fun startSvgaAnimation(videoItem: SVGAVideoEntity) {
        val b = binding ?: return
        if (!isAdded) return

        try {
            // Each play builds a new drawable from the cached entity. Errors are only logged and
            // leave the visibility swap as it is.
            val drawable = SVGADrawable(videoItem)
            b.svgaPlayStem.setImageDrawable(drawable)
            b.svgaPlayStem.loops = 0 // 0表示无限循环
            b.svgaPlayStem.clearsAfterStop = false
            b.svgaPlayStem.startAnimation()
        } catch (e: Exception) {
            Log.e("PracticeQuestionFragmentHW", "播放题干音频SVGA动画失败", e)
        }
    }

    /**
     * 停止 SVGA 动画
     */
    private fun stopStemSvga() {
        val b = binding ?: return
        try {
            // Called on every non-playing state update and from onDestroyView. Failures are only
            // logged so that teardown carries on.
            b.svgaPlayStem.stopAnimation(true)
        } catch (e: Exception) {
            Log.e("PracticeQuestionFragmentHW", "停止题干音频SVGA动画失败", e)
        }
    }

    /**
     * Can be called again at any time. Each run clears the picks and rebuilds them from the stored
     * answer, and reloads the stem only when its HTML has changed.
     */
    fun refreshData() {
        val binding = binding ?: return
        val activity = getQuizActivity()
        val question = activity?.getQuestionDetailAtPosition(position)
        val answerDetail = activity?.getQuestionAtPosition(position)

        // An answer record without question detail is treated as detail still pending, so the
        // method polls every 100 ms while the fragment is added. When both are missing it falls
        // through and hides the audio, image, stem and option areas.
        if (question == null && answerDetail != null) {
            binding.root.postDelayed({
                if (isAdded) refreshData()
            }, 100)
            return
        }

        val answerInfo = answerDetail?.answerInfo

        // Picks on an unfinished question that were never submitted are dropped here, because
        // selection is rebuilt only from the stored answerInfo.
        selectedIndices.clear()

        // 获取题干音频链接列表
        val audioList = question?.audioList
        // With audio present the current playback display is kept; for example, the animation
        // stays on screen if a refresh happens mid-play.
        if (audioList != null && audioList.isNotEmpty()) {
            // 有音频，按当前播放状态显示播放按钮或动画
            updatePlayState(playing)
        } else {
            // 没有音频，隐藏播放按钮和动画
            binding.btnPlayStem.visibility = View.GONE
            binding.svgaPlayStem.visibility = View.GONE
        }

        // Image URLs are gathered from both HTML sources, while the stem text comes from only one
        // of them.
        val imageUrls = collectImageUrls(question)
        val hasImages = imageUrls.isNotEmpty()
        binding.rvStem.visibility = if (hasImages) View.VISIBLE else View.GONE
        if (hasImages) {
            stemAdapter?.setImageUrls(imageUrls)
        }

        val stemHtml = getStemHtml(question)
        // Counts as stem text only if something other than tags and whitespace remains; for
        // example, '<p> </p>' does not count.
        val hasStemHtml = stemHtml != null && stemHtml.replace("<[^>]+>".toRegex(), "").trim().isNotEmpty()
        // 设置可见性为INVISIBLE，但不折叠空间
        binding.webViewStem.visibility = if (hasStemHtml) View.INVISIBLE else View.GONE
        if (hasStemHtml && stemHtml != null) {
            // The WebViewClient is installed only on the first load for this view, and only when
            // the inner WebView is found by id.
            if (stemWebView == null) {
                stemWebView = binding.webViewStem
                stemWebView?.setBackgroundTransparent()
                // 设置WebViewClient监听页面加载完成
                if (stemWebView?.findViewById<WebView>(cn.jzvd.R.id.mWebView) != null) {
                    stemWebView?.setWebViewClient(object : WebViewClient() {
                        override fun onPageFinished(view: WebView?, url: String?) {
                            super.onPageFinished(view, url)
                            if (isAdded) {
                                // 页面加载完成后，设置为wrap_content高度（根据内容自适应）
                                binding.webViewStem?.let { webView ->
                                    val layoutParams = webView.layoutParams
                                    // After loading, the fixed 500dp starting height is replaced
                                    // by wrap_content, so the view fits the rendered content.
                                    // Scrollbar settings are then applied to the inner WebView.
                                    layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
                                    binding.webViewStem?.layoutParams = layoutParams
                                }
                                // 配置滚动行为
                                stemWebView?.findViewById<WebView>(cn.jzvd.R.id.mWebView)?.let { webView ->
                                    configureWebView(webView)
                                }
                            }
                        }
                    })
                }
            }
            val wrappedHtml = wrapStemHtml(stemHtml)
            // Identical markup is not reloaded, so a refresh neither resets the WebView height nor
            // re-renders the page.
            if (lastStemHtml != wrappedHtml) {
                lastStemHtml = wrappedHtml
                // 在加载前设置初始高度为500dp
                val layoutParams = binding.webViewStem.layoutParams
                layoutParams.height = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    500f,
                    resources.displayMetrics
                ).toInt()
                binding.webViewStem.layoutParams = layoutParams
                // Loads the stem inside the fixed page template from wrapStemHtml.
                stemWebView?.setHtml(wrappedHtml)
            }
            // 延迟100ms后设置为可见
            if (binding.webViewStem.visibility != View.VISIBLE) {
                // Because the view was just set INVISIBLE, every refresh that has stem text hides
                // it and shows it again 100 ms later, and it keeps its layout space the whole
                // time.
                binding.webViewStem.postDelayed({
                    if (isAdded) {
                        showStemWebView(binding)
                    }
                }, 100)
            }
        }

        // 获取所有选项（包括非答案选项）
        // 优先从 questionOption.optionList 获取，如果为空则从 HTML 解析
        var optionTexts = question?.questionOption?.optionList
        // The question's own option list is used first; HTML parsing is the fallback when that
        // list is missing or empty.
        if (optionTexts.isNullOrEmpty()) {
            optionTexts = getOptionTexts(question)
        } else {
            // 选项仅为 "A．"、"B．" 等标记时，从题目 HTML 中解析同样数量的选项文本
            val onlyLabels = optionTexts.all { text ->
                text.trim().matches("^[A-Z]\\s*[．.]\\s*$".toRegex())
            }
            // For example, optionList ['A．', 'B.', 'C．'] holds only labels, so three texts are
            // parsed from the HTML. If the HTML yields a different count, the bare labels are
            // shown.
            if (onlyLabels) {
                val parsedTexts = getExpectedOptionTexts(question, optionTexts.size)
                if (parsedTexts != null && parsedTexts.isNotEmpty()) {
                    optionTexts = parsedTexts
                }
            }
        }
        if (!optionTexts.isNullOrEmpty()) {
            // Correct answers are letters from the first explanation, so 'A,C' gives {A, C}, and a
            // question with no answer gives an empty set. Both branches below restore the saved
            // answer; only a finished question also shows right or wrong.
            binding.rvOption.visibility = View.VISIBLE
            // 设置选项文本
            optionAdapter?.setOptions(optionTexts)
            // 获取正确答案（用于判断对错）
            val correctAnswers = question?.let { parseCorrectAnswers(it) } ?: emptySet()
            // 根据答卷状态更新选项状态
            if (answerDetail?.finish == true) {
                // 交卷后：恢复用户选择结果到选项列表，并应用答案状态（显示正确/错误）
                restoreSelections(optionTexts.size, answerInfo)
                optionAdapter?.updateSelections(selectedIndices)
                // Any rightFlag in the record other than 1 is shown as wrong.
                val rightFlag = if (answerDetail.rightFlag == 1) 1 else 0
                optionAdapter?.setAnswerState(correctAnswers, rightFlag)
            } else {
                // 未交卷：只恢复用户选择结果
                restoreSelections(optionTexts.size, answerInfo)
                optionAdapter?.updateSelections(selectedIndices)
                // 设置为未答案状态（-1），不显示正确/错误，只显示用户选择
                optionAdapter?.setAnswerState(correctAnswers, -1)
            }
        } else {
            binding.rvOption.visibility = View.GONE
        }
    }

    /**
     * Null when the fragment is detached or hosted by another activity; callers then skip their
     * work.
     */
    private fun getQuizActivity(): PracticeQuestionHWActivity? =
        activity as? PracticeQuestionHWActivity

    /**
     * Tries questionTitle first and uses bigQuestionContent only when the title is empty or yields
     * no options. Returns null when neither source produces any option.
     */
    private fun getOptionTexts(question: QuestionDetailBean?): Array<String>? {
        if (question == null) return null

        // 优先从 questionOption.questionTitle 获取
        val questionTitle = question.questionOption?.questionTitle
        if (!questionTitle.isNullOrEmpty()) {
            val options = parseOptionTexts(questionTitle)
            if (options.isNotEmpty()) {
                return options
            }
        }

        // 其次从 bigQuestionContent 获取
        val bigQuestionContent = question.bigQuestionContent
        if (!bigQuestionContent.isNullOrEmpty()) {
            val options = parseOptionTexts(bigQuestionContent)
            if (options.isNotEmpty()) {
                return options
            }
        }

        return null
    }

    /**
     * 从题目 HTML 中解析选项文本，只有数量与 expectedCount 一致时才返回
     */
    private fun getExpectedOptionTexts(question: QuestionDetailBean?, expectedCount: Int): Array<String>? {
        if (question != null && expectedCount > 0) {
            // Uses the same source order as getOptionTexts, but skips any source whose option
            // count differs from expectedCount instead of accepting it.
            val questionTitle = question.questionOption?.questionTitle
            if (!questionTitle.isNullOrEmpty()) {
                val options = extractOptionsFromHtml(questionTitle, expectedCount)
                if (options.isNotEmpty() && options.size == expectedCount) {
                    return options
                }
            }

            val bigQuestionContent = question.bigQuestionContent
            if (!bigQuestionContent.isNullOrEmpty()) {
                val options = extractOptionsFromHtml(bigQuestionContent, expectedCount)
                if (options.isNotEmpty() && options.size == expectedCount) {
                    return options
                }
            }
        }

        return null
    }

    /**
     * 解析选项文本用于显示在按钮上
     * 支持格式：
     * 1. `<p class='spark-option'>B．选项内容 <input type="text" ... />  </p>`
     * 2. `<p>A．答案选项</p>`
     */
    private fun parseOptionTexts(html: String): Array<String> {
        // Works in two passes: spark-option paragraphs first, and only if none yield text,
        // paragraphs that begin with a letter and a full-width or ASCII dot. Because the patterns
        // use CASE_INSENSITIVE, their [A-Z] also accepts lowercase labels.
        val result = mutableListOf<String>()

        // 优先匹配 `<p class='spark-option'>` 标签
        val sparkOptionPattern = Pattern.compile(
            "<p[^>]*class\\s*=\\s*['\"]spark-option['\"][^>]*>(.*?)</p>",
            Pattern.DOTALL or Pattern.CASE_INSENSITIVE
        )
        val sparkOptionMatcher = sparkOptionPattern.matcher(html)

        while (sparkOptionMatcher.find()) {
            // For example, the content 'B．ca<input data-original-text='t'/>' becomes 'B．cat' after
            // the input is replaced, and then 'cat' after the label is removed.
            val optionContent = sparkOptionMatcher.group(1)?.trim()
            if (!optionContent.isNullOrEmpty()) {
                // 移除 input 标签：`<input type="text" ... />`，保留 data-original-text 中的文本
                var cleaned = optionContent
                    .replace("<input[^>]*data-original-text\\s*=\\s*(['\"])(.*?)\\1[^>]*>".toRegex(), "$2")
                    .replace("<input[^>]*>".toRegex(), "")
                // 移除开头的选项字母和标点（如 "A．"、"B." 等）
                cleaned = cleaned.replace("^[A-Z]\\s*[．.]\\s*".toRegex(), "").trim()
                // Options that are empty after cleaning are skipped, so the result can have fewer
                // entries than the HTML has option paragraphs.
                if (cleaned.isNotEmpty()) {
                    result.add(cleaned)
                }
            }
        }

        // 如果没有找到 spark-option，则匹配普通的 `<p>A．内容</p>` 格式
        if (result.isEmpty()) {
            // The second group captures everything after the label up to the closing </p>; any
            // input tags inside it are then removed.
            val optionPattern = Pattern.compile(
                "<p[^>]*>\\s*([A-Z])\\s*[．.]\\s*(.*?)</p>",
                Pattern.DOTALL or Pattern.CASE_INSENSITIVE
            )
            val matcher = optionPattern.matcher(html)

            while (matcher.find()) {
                val optionContent = matcher.group(2)?.trim()
                if (!optionContent.isNullOrEmpty()) {
                    // 移除 input 标签：`<input type="radio" ... />` 或 `<input type="text" ... />`
                    val cleaned = optionContent.replace("<input[^>]*>".toRegex(), "").trim()
                    if (cleaned.isNotEmpty()) {
                        result.add(cleaned)
                    }
                }
            }
        }

        return result.toTypedArray()
    }

    private fun getStemHtml(question: QuestionDetailBean?): String? {
        if (question == null) return null

        // 优先从 questionOption.questionTitle 获取
        val questionTitle = question.questionOption?.questionTitle
        // A non-empty questionTitle decides the result on its own. If no stem text is left after
        // cleaning, null is returned without looking at bigQuestionContent.
        if (!questionTitle.isNullOrEmpty()) {
            // 先去除选项块，然后解析出题干部分（移除<img>标签），并清理空的<p>标签
            val stripped = stripOptionMarkup(questionTitle)
            val withoutImages = removeImageTags(stripped)
            val cleaned = cleanHtml(withoutImages)
            // 检查清理后是否还有有效内容
            // 如果清理后只剩空的HTML标签，则返回null
            if (cleaned.isNotEmpty() && cleaned.trim().isNotEmpty()) {
                // 检查是否只包含空的HTML标签（如 <p></p> 等）
                val textContent = cleaned.replace("<[^>]+>".toRegex(), "").trim()
                // For example, '<p>Pick one</p><p>A．cat</p><p>B．dog</p>' loses both option
                // paragraphs and returns '<p>Pick one</p>'.
                return if (textContent.isEmpty() || textContent.matches("^\\s*$".toRegex())) {
                    // 没有实际的文本内容，只有空标签
                    null
                } else {
                    cleaned.trim()
                }
            }
            return null
        }

        // 其次从 bigQuestionContent 获取
        val bigQuestionContent = question.bigQuestionContent
        if (!bigQuestionContent.isNullOrEmpty()) {
            // 先去除选项块，然后解析出题干部分（移除<img>标签），并清理空的<p>标签
            val stripped = stripOptionMarkup(bigQuestionContent)
            val withoutImages = removeImageTags(stripped)
            val cleaned = cleanHtml(withoutImages)
            // 检查清理后是否还有有效内容
            // 如果清理后只剩空的HTML标签，则返回null
            if (cleaned.isNotEmpty() && cleaned.trim().isNotEmpty()) {
                // 检查是否只包含空的HTML标签（如 <p></p> 等）
                val textContent = cleaned.replace("<[^>]+>".toRegex(), "").trim()
                return if (textContent.isEmpty() || textContent.matches("^\\s*$".toRegex())) {
                    // 没有实际的文本内容，只有空标签
                    null
                } else {
                    cleaned.trim()
                }
            }
        }

        return null
    }

    private fun stripOptionMarkup(html: String): String {
        var result = html
        val dotAll = setOf(RegexOption.DOT_MATCHES_ALL, RegexOption.IGNORE_CASE)

        // Removes whole spark-option paragraphs, including their inputs and text.
        result = result.replace(
            Regex("<p[^>]*class\\s*=\\s*['\"]spark-option['\"][^>]*>.*?</p>", dotAll),
            ""
        )
        // Removes paragraphs that hold a radio input followed by a label such as 'A．'.
        result = result.replace(
            Regex(
                "<p[^>]*>.*?<input[^>]*type\\s*=\\s*['\"]radio['\"][^>]*>.*?[A-Z]\\s*[．.]\\s*.*?</p>",
                dotAll
            ),
            ""
        )

        // IGNORE_CASE lets lowercase letters count as labels here too; distinct() makes repeated
        // labels count once.
        val optionPPattern = Regex("<p[^>]*>\\s*([A-Z])\\s*[．.]\\s*.*?</p>", dotAll)
        val labels = optionPPattern.findAll(result)
            .map { it.groupValues[1] }
            .distinct()
            .toSet()
        // Plain labelled paragraphs are removed only when at least two different labels appear, so
        // a single paragraph that starts like 'A. ' stays as stem text.
        if (labels.size >= 2) {
            result = result.replace(optionPPattern, "")
            result = result.replace(Regex("<p[^>]*>\\s*[A-Z]\\s*\\.\\s+.*?</p>", dotAll), "")
        }

        return result.trim()
    }

    private fun removeImageTags(html: String): String {
        if (html.isEmpty()) return html

        // 移除可单独展示的<img>标签（由图片列表展示），公式等图片保留在题干中
        val pattern = Pattern.compile("<img[^>]*>", Pattern.CASE_INSENSITIVE or Pattern.DOTALL)
        val matcher = pattern.matcher(html)
        val result = StringBuffer()
        var lastEnd = 0

        // Each tag is kept or dropped by how far the copy runs: a dropped tag appends only the
        // text before it, a kept tag appends through its end. For example, 'a<img src="p.png">b'
        // becomes 'ab', while an .svg image is left in place.
        while (matcher.find()) {
            val start = matcher.start()
            val end = matcher.end()

            val imgTag = matcher.group()
            // Only a quoted src value is recognised; an img tag without one is always kept.
            val srcPattern = Pattern.compile("src\\s*=\\s*['\"]([^'\"]+)['\"]", Pattern.CASE_INSENSITIVE)
            val srcMatcher = srcPattern.matcher(imgTag)
            if (srcMatcher.find()) {
                val imgUrl = srcMatcher.group(1) ?: ""
                // The full HTML and the tag start are passed on so that isRenderableImage can read
                // the whole tag's attributes.
                if (isRenderableImage(imgUrl, html, start)) {
                    result.append(html.substring(lastEnd, start))
                } else {
                    result.append(html.substring(lastEnd, end))
                }
            } else {
                result.append(html.substring(lastEnd, end))
            }

            lastEnd = end
        }

        if (lastEnd < html.length) {
            result.append(html.substring(lastEnd))
        }

        // Dropping images can leave paragraphs that hold only line breaks, so those paragraphs go
        // first and then the remaining <br> tags.
        var cleaned = result.toString()
        // 移除只包含<br/>的<p>标签
        cleaned = cleaned.replace(
            Regex("<p[^>]*>\\s*(<br\\s*/?>\\s*)+</p>", setOf(RegexOption.IGNORE_CASE, RegexOption.DOT_MATCHES_ALL)),
            ""
        )
        // 移除所有<br/>标签（包括带空格的变体）及其前后空白
        cleaned = cleaned.replace(
            Regex("\\s*<br\\s*/?>\\s*", setOf(RegexOption.IGNORE_CASE)),
            ""
        )
        return cleaned
    }

    private fun cleanHtml(html: String): String {
        if (html.isEmpty()) return html

        // 清理空的<p>标签和只包含空格/换行的<p>标签
        var cleaned = html
        val dotAll = setOf(RegexOption.IGNORE_CASE, RegexOption.DOT_MATCHES_ALL)

        // 移除空的<p>标签（包括只包含空格、换行、HTML空格实体的）
        cleaned = cleaned.replace(Regex("<p[^>]*>\\s*</p>", dotAll), "")
        // Also covers paragraphs padded with &nbsp; entities.
        cleaned = cleaned.replace(Regex("<p[^>]*>(\\s|&nbsp;)*</p>", dotAll), "")

        // 移除空的<span>标签
        cleaned = cleaned.replace(Regex("<span[^>]*>\\s*</span>", dotAll), "")

        // 移除只包含<br/>的<p>标签
        cleaned = cleaned.replace(Regex("<p[^>]*>\\s*(<br\\s*/?>\\s*)+</p>", dotAll), "")

        // 移除所有<br/>标签及其前后空白
        cleaned = cleaned.replace(
            Regex("\\s*<br\\s*/?>\\s*", setOf(RegexOption.IGNORE_CASE)),
            ""
        )

        // 移除标签前后的多余空白
        cleaned = cleaned.replace(Regex("\\s+>"), ">")
        // Whitespace just inside tag brackets is removed, so '<p >' becomes '<p>' and the
        // empty-paragraph patterns below can match it.
        cleaned = cleaned.replace(Regex("<\\s+"), "<")

        // 记录各标签的位置（未使用）
        val tagPositions = Regex("<[^>]+>").findAll(cleaned)
            .map { Pair(it.range.first, it.value) }
            .toList()

        // 移除标签之间两个及以上的空白
        cleaned = cleaned.replace(Regex(">\\s{2,}<"), "><")

        // 循环清理，直到没有变化（清理后可能产生新的空标签）
        var previous = ""
        // Repeats until a pass changes nothing, because removing an inner empty tag can leave its
        // parent empty; for example, '<p><p></p></p>' needs two passes to disappear.
        while (cleaned != previous) {
            previous = cleaned
            // 再次检查空的<p>标签（清理<br/>后可能变成空的）
            cleaned = cleaned.replace(Regex("<p[^>]*>\\s*</p>", dotAll), "")
            cleaned = cleaned.replace(Regex("<p[^>]*>\\s+</p>", dotAll), "")
            cleaned = cleaned.replace(Regex("<p[^>]*>\\s*(<br\\s*/?>\\s*)+</p>", dotAll), "")
            // 再次移除<br/>
            cleaned = cleaned.replace(
                Regex("\\s*<br\\s*/?>\\s*", setOf(RegexOption.IGNORE_CASE)),
                ""
            )
        }

        // 最后再次检查，如果清理后只剩空标签，返回空字符串
        cleaned = cleaned.trim()
        val textContent = cleaned.replace("<[^>]+>".toRegex(), "").trim()
        // Returns an empty string when no text is left outside the tags, so callers can test the
        // result with isEmpty.
        if (textContent.isEmpty() || textContent.matches("^\\s*$".toRegex())) {
            return ""
        }

        return cleaned.trim()
    }

    /**
     * Parses the same two ways as parseOptionTexts, but accepts the result only when exactly
     * expectedCount options were found.
     */
    private fun extractOptionsFromHtml(html: String, expectedCount: Int): Array<String> {
        val result = mutableListOf<String>()

        val sparkOptionPattern = Pattern.compile(
            "<p[^>]*class\\s*=\\s*['\"]spark-option['\"][^>]*>(.*?)</p>",
            Pattern.DOTALL or Pattern.CASE_INSENSITIVE
        )
        val sparkOptionMatcher = sparkOptionPattern.matcher(html)

        while (sparkOptionMatcher.find()) {
            val optionContent = sparkOptionMatcher.group(1)?.trim()
            if (!optionContent.isNullOrEmpty()) {
                var cleaned = optionContent
                    .replace("<input[^>]*data-original-text\\s*=\\s*(['\"])(.*?)\\1[^>]*>".toRegex(), "$2")
                    .replace("<input[^>]*>".toRegex(), "")
                cleaned = cleaned.replace("^[A-Z]\\s*[．.]\\s*".toRegex(), "").trim()
                if (cleaned.isNotEmpty()) {
                    result.add(cleaned)
                }
            }
        }

        if (result.isEmpty()) {
            val optionPattern = Pattern.compile(
                "<p[^>]*>\\s*([A-Z])\\s*[．.]\\s*(.*?)</p>",
                Pattern.DOTALL or Pattern.CASE_INSENSITIVE
            )
            val matcher = optionPattern.matcher(html)

            while (matcher.find()) {
                val optionContent = matcher.group(2)?.trim()
                if (!optionContent.isNullOrEmpty()) {
                    val cleaned = optionContent.replace("<input[^>]*>".toRegex(), "").trim()
                    if (cleaned.isNotEmpty()) {
                        result.add(cleaned)
                    }
                }
            }
        }

        // Any other count gives an empty array, which getExpectedOptionTexts then treats as no
        // result.
        return if (result.size == expectedCount) result.toTypedArray() else emptyArray()
    }

    private fun parseCorrectAnswers(question: QuestionDetailBean): Set<String> {
        // Only the first explanation's answer is read. For example, ' a ;c、D' splits on all four
        // separators into {A, C, D}.
        val answer = question.questionExplains?.firstOrNull()?.questionAnswer
        return if (answer.isNullOrEmpty()) {
            emptySet()
        } else {
            answer.split(",", "，", "、", ";").asSequence()
                .map { it.trim().uppercase(Locale.ROOT) }
                .filter { it.isNotEmpty() }
                .toSet()
        }
    }

    private fun collectImageUrls(question: QuestionDetailBean?): List<String> {
        if (question == null) return emptyList()

        // Option markup is stripped first so that images inside options are not listed. The set
        // merges URLs found in both sources and keeps first-seen order.
        val urls = mutableSetOf<String>()
        val questionTitle = question.questionOption?.questionTitle
        if (!questionTitle.isNullOrEmpty()) {
            urls.addAll(extractImageUrls(stripOptionMarkup(questionTitle)))
        }
        val bigQuestionContent = question.bigQuestionContent
        if (!bigQuestionContent.isNullOrEmpty()) {
            urls.addAll(extractImageUrls(stripOptionMarkup(bigQuestionContent)))
        }

        return urls.toList()
    }

    private fun extractImageUrls(html: String): List<String> {
        if (html.isEmpty()) return emptyList()

        val urls = mutableListOf<String>()
        // Needs a quoted src. SVG and formula images are skipped by the same rule that lets
        // removeImageTags keep them in the stem.
        val matcher = Pattern.compile("<img[^>]+src\\s*=\\s*['\"]([^'\"]+)['\"]", Pattern.CASE_INSENSITIVE)
            .matcher(html)
        while (matcher.find()) {
            val url = matcher.group(1)
            if (!TextUtils.isEmpty(url)) {
                if (isRenderableImage(url.orEmpty(), html, matcher.start())) {
                    urls.add(url!!)
                }
            }
        }
        return urls
    }

    private fun onOptionClick(optionIndex: Int) {
        val answerDetail = getQuizActivity()?.getQuestionAtPosition(position)
        // Taps on a finished question are ignored.
        if (answerDetail?.finish == true) {
            return
        }

        val activity = getQuizActivity()
        val question = activity?.getQuestionDetailAtPosition(position) ?: return

        // Resolves the options as refreshData does, without the label-only substitution. The
        // parsed count must equal the label count anyway, so the size used for the bounds check is
        // the same.
        var optionTexts = question.questionOption?.optionList
        if (optionTexts.isNullOrEmpty()) {
            optionTexts = getOptionTexts(question)
        }
        val options = optionTexts ?: emptyArray()
        // Indices outside the option list are ignored.
        if (options.isEmpty() || optionIndex !in 0..(options.size - 1)) {
            return
        }

        val chooseCount = getChooseCount(question, options.size)
        if (chooseCount <= 1) {
            // Single choice replaces the previous pick, so tapping the picked option again keeps
            // it selected.
            selectedIndices.clear()
            selectedIndices.add(optionIndex)
        } else {
            if (selectedIndices.contains(optionIndex)) {
                selectedIndices.remove(optionIndex)
            } else {
                // When the set is full, the oldest pick is evicted. For example, with chooseCount
                // 2, {0, 2} picked and option 3 tapped, 0 is removed and the set becomes {2, 3}.
                if (selectedIndices.size >= chooseCount) {
                    val iterator = selectedIndices.iterator()
                    if (iterator.hasNext()) {
                        iterator.next()
                        iterator.remove()
                    }
                }
                selectedIndices.add(optionIndex)
            }
        }

        optionAdapter?.updateSelections(selectedIndices)

        // An accepted click submits once a multi-answer question has as many options picked as its
        // answer holds (at most the choose count), so a first pick of "A" for "A,C" is not graded
        // alone. submitAnswer returns without sending when the last option was just deselected or
        // while an earlier submission is in flight.
        if (chooseCount > 1 && selectedIndices.size < minOf(chooseCount, parseCorrectAnswers(question).size)) return
        submitAnswer(question)
    }

    private fun getChooseCount(question: QuestionDetailBean?, optionCount: Int): Int {
        // A null question is treated as answer type 1. A count of zero or less from AnswerType
        // becomes 1, which onOptionClick handles as single choice.
        val answerType = if (question == null) 1 else question.answerTypeId
        val count = AnswerType.getChooseAbleCount(answerType, optionCount)
        return if (count > 0) count else 1
    }

    private fun parseAnswerSet(answer: String): Set<String> {
        return if (answer.isEmpty()) {
            emptySet()
        } else {
            // Splits only on ASCII and full-width commas, which matches the ',' that
            // formatOptionLabels writes. For example, 'a, c' gives {A, C}.
            answer.split(",", "，").asSequence()
                .map { it.trim().uppercase(Locale.ROOT) }
                .filter { it.isNotEmpty() }
                .toSet()
        }
    }

    private fun submitAnswer(question: QuestionDetailBean) {
        if (selectedIndices.isEmpty() || submitting) {
            return
        }

        val activity = getQuizActivity() ?: return
        val answerDetail = activity.getQuestionAtPosition(position) ?: return
        if (answerDetail.finish) {
            return
        }

        // Id order: a positive homeworkQuestionId, then a positive questionId, then subQuestionId
        // as it is. A result of 0 or less stops the submission with a toast.
        val homeworkQuestionId = answerDetail.homeworkQuestionId?.takeIf { it > 0 }
        val subQuestionId = question.questionId?.takeIf { it > 0 } ?: question.subQuestionId

        val subQId = homeworkQuestionId ?: subQuestionId

        if (subQId <= 0) {
            XToast.show(context, "题目信息异常", null)
            return
        }

        // Sorted letters; for example, picks {3, 0} give 'A,D'.
        val studentAnswer = formatOptionLabels(selectedIndices)
        if (studentAnswer.isEmpty()) return

        val optionTexts = question.questionOption?.optionList.let {
            if (it.isNullOrEmpty()) getOptionTexts(question) else it
        }
        val correctAnswers = parseCorrectAnswers(question)
        val studentSet = parseAnswerSet(studentAnswer)
        // Graded locally: the flag is 1 only when the picked set equals a non-empty correct set,
        // so a question with no stored answer is always sent as 0. For example, a correct answer
        // of 'A、C' and picks 'A,C' both give {A, C}, so the flag is 1.
        val rightFlag = if (correctAnswers.isEmpty()) {
            0
        } else if (studentSet == correctAnswers) {
            1
        } else {
            0
        }

        // Set before the activity call. It is cleared in the callback whatever the outcome, or
        // right away when the activity is gone.
        submitting = true
        val submitActivity = getQuizActivity()
        if (submitActivity != null) {
            submitActivity.submitQuestionAnswer(
                position,
                subQId,
                studentAnswer,
                rightFlag
            ) { success ->
                submitting = false
                // On failure the picks stay as they are and a toast asks the student to retry.
                if (!success) {
                    XToast.show(context, "提交失败，请重试", null)
                } else {
                    // On success, selection is rebuilt from the submitted string and the
                    // right/wrong state is applied if option texts were found, then the activity
                    // shows feedback.
                    val newCorrect = parseCorrectAnswers(question)
                    if (!optionTexts.isNullOrEmpty()) {
                        restoreSelections(optionTexts.size, studentAnswer)
                        optionAdapter?.updateSelections(selectedIndices)
                        optionAdapter?.setAnswerState(newCorrect, rightFlag)
                    }
                    getQuizActivity()?.showAnswerFeedback(rightFlag == 1)
                }
            }
        } else {
            submitting = false
        }
    }

    private fun restoreSelections(optionCount: Int, answerInfo: String?) {
        selectedIndices.clear()
        // A null or empty answer, or no options, leaves nothing selected because the set was just
        // cleared.
        if (answerInfo.isNullOrEmpty() || optionCount <= 0) return
        val sets = parseAnswerSet(answerInfo)
        for (value in sets) {
            // Entries that do not map to an existing option are dropped without error.
            val idx = parseOptionIndex(value, optionCount) ?: continue
            selectedIndices.add(idx)
        }
    }

    private fun parseOptionIndex(answer: String, optionCount: Int): Int? {
        if (answer.isEmpty() || optionCount <= 0) return null
        // For example, 'c' with 4 options gives 2, 'OP27' with 30 options gives 27, and 'E' with 4
        // options gives null.
        val normalized = answer.trim().uppercase(Locale.ROOT)
        if (normalized.length == 1) {
            val ch = normalized[0]
            if (ch in 'A'..'Z') {
                val idx = ch - 'A'
                if (idx in 0 until optionCount) return idx
            }
        }
        // The OP form handles indices that have no single-letter label.
        if (normalized.startsWith("OP")) {
            val numeric = normalized.removePrefix("OP").toIntOrNull()
            if (numeric != null && numeric in 0 until optionCount) {
                return numeric
            }
        }
        return null
    }

    private fun formatOptionLabels(indices: Set<Int>): String {
        return indices.sorted().joinToString(",") { optionLabel(it) }
    }

    private fun optionLabel(index: Int): String {
        // Indices 0 to 25 map to A through Z. From 26 on the label is 'OP' plus the index, such as
        // 'OP26', which parseOptionIndex maps back.
        val code = index + 'A'.code
        return if (code <= 'Z'.code) code.toChar().toString() else "OP$index"
    }

    private fun isRenderableImage(imageUrl: String, fullHtml: String, imgTagStart: Int): Boolean {
        // SVG images are treated as not renderable, so they stay inside the stem HTML.
        if (imageUrl.contains("/svg/", ignoreCase = true) ||
            imageUrl.endsWith(".svg", ignoreCase = true)
        ) {
            return false
        }

        // The tag text runs from imgTagStart to the next '>'. Tags carrying formula markers are
        // kept in the stem as well.
        val tagEnd = fullHtml.indexOf('>', imgTagStart)
        if (tagEnd > imgTagStart) {
            val tag = fullHtml.substring(imgTagStart, tagEnd + 1)
            if (tag.contains("data-mml", ignoreCase = true) ||
                tag.contains("spark-formula-frame", ignoreCase = true)
            ) {
                return false
            }
        }

        return true
    }

    /**
     * Applies the same scrollbar settings as configureStemWebView plus fading scrollbars, after
     * every page load the stem WebViewClient reports.
     */
    private fun configureWebView(webView: WebView) {
        // 配置WebView的滚动条和滚动行为
        webView.isHorizontalScrollBarEnabled = false
        webView.isVerticalScrollBarEnabled = true
        webView.scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY
        webView.setHorizontalScrollbarOverlay(false)
        webView.setVerticalScrollbarOverlay(false)
        webView.isScrollbarFadingEnabled = true
        // 仅在内容可滚动时允许过度滚动
        webView.overScrollMode = View.OVER_SCROLL_IF_CONTENT_SCROLLS
    }

    private fun showStemWebView(binding: HqFragmentPracticeQuestionHwBinding) {
        // Checks isAdded and the current visibility again because it runs from a delayed post.
        if (isAdded && binding.webViewStem.visibility != View.VISIBLE) {
            binding.webViewStem?.visibility = View.VISIBLE
        }
    }

    private fun wrapStemHtml(rawHtml: String): String {
        // Wraps the stem in a full page whose CSS centres all content, uses a bundled font from
        // the app assets, and draws text inputs as short underlined blanks. rawHtml is inserted
        // unchanged.
        return """
            <html>
            <head>
                <meta name="viewport" content="width=device-width, initial-scale=1.0">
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
                    html {
                        margin: 0;
                        padding: 0;
                        width: 100%;
                        height: 100%;
                        font-family: 'ChillReunionRound', sans-serif;
                    }
                    body {
                        margin: 0;
                        padding: 0;
                        width: 100%;
                        min-height: 100%;
                        display: flex;
                        align-items: flex-start;
                        justify-content: center;
                        text-align: center;
                        font-size: 17px;
                        color: #33364B;
                        line-height: 1.4;
                        font-family: 'ChillReunionRound', sans-serif;
                        overflow: auto;
                    }
                    .content-wrapper {
                        width: 100%;
                        text-align: center;
                    }
                    p {
                        text-align: center;
                        margin: 0;
                        padding: 0;
                        line-height: 1.4;
                        font-family: 'ChillReunionRound', sans-serif;
                    }
                    p:empty {
                        display: none;
                    }
                    span {
                        margin: 0;
                        padding: 0;
                        font-family: 'ChillReunionRound', sans-serif;
                    }
                    div {
                        font-family: 'ChillReunionRound', sans-serif;
                    }
                    img {
                        vertical-align: middle;
                        display: inline-block;
                    }
                    input[type="text"] {
                        border: none;
                        border-bottom: 1px solid #33364B;
                        background: transparent;
                        outline: none;
                        padding: 0;
                        margin: 0 2px;
                        width: 45px;
                        height: 1.2em;
                        display: inline-block;
                        vertical-align: baseline;
                        font-family: 'ChillReunionRound', sans-serif;
                        font-size: 17px;
                        color: #33364B;
                        text-align: center;
                    }
                    input.spark-text {
                        border: none;
                        border-bottom: 1px solid #33364B;
                        background: transparent;
                        outline: none;
                        padding: 0;
                        margin: 0 2px;
                        width: 45px;
                        height: 1.2em;
                        display: inline-block;
                        vertical-align: baseline;
                        font-family: 'ChillReunionRound', sans-serif;
                        font-size: 17px;
                        color: #33364B;
                        text-align: center;
                    }
                </style>
            </head>
            <body>
                <div class="content-wrapper">
                    $rawHtml
                </div>
            </body>
            </html>
        """.trimIndent()
    }

    override fun onPause() {
        super.onPause()

        // Playback does not survive a pause: the audio stops and the play button returns without
        // waiting for a player callback.
        if (playing) {
            player?.stop()
            playing = false
            updatePlayState(false)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The player belongs to this view; initPlayer creates a new one on the next onViewCreated.
        player?.release()
        player = null
        stemWebView?.clear()
        stemWebView = null
        // 清理SVGA资源
        stopStemSvga()
        svgaEntity = null
        // Reset so a parse that was running cannot block the next view from starting its own.
        svgaLoading = false
        // Cleared last because stopStemSvga above still reads it. After this, every helper and
        // late callback returns early.
        binding = null
    }
}
