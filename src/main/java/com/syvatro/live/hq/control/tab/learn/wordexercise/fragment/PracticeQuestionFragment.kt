/*
 * Shows one practice question, chosen by the position passed in its arguments, and lets the
 * learner answer it by tapping options. The hosting PracticeQuestionActivity supplies both the
 * question detail and the paper-question record for that position. refreshData reads both and
 * derives stem images, stem HTML and option texts by regex parsing of the title or big-question
 * HTML. It then feeds them to the image adapter, the option adapter and the stem WebView. Taps go
 * through onOptionClicked into selectedIndices, and submitAnswer then grades them against the
 * explanation's answer and either asks the activity to submit or records the result locally, while
 * stem audio plays through a MediaPlayerProxy whose listener swaps the play button for a looping
 * SVGA animation.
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
import com.syvatro.live.databinding.HqFragmentPracticeQuestionBinding
import com.syvatro.live.hq.control.tab.learn.wordexercise.activity.PracticeQuestionActivity
import com.syvatro.live.hq.control.tab.learn.wordexercise.adapter.OptionAdapter
import com.syvatro.live.hq.control.tab.learn.wordexercise.adapter.StemImageAdapter
import java.util.regex.Pattern

/**
 * The layout is inflated through the Fragment constructor; the binding is attached to it later, in
 * onViewCreated.
 */
class PracticeQuestionFragment : Fragment(R.layout.hq_fragment_practice_question) {
    
    companion object {
        /**
         * Stores the position under "arg_position", which onCreate reads back; that position is
         * the only key this fragment uses to ask the activity for its question data.
         */
        fun newInstance(position: Int): PracticeQuestionFragment {
            val fragment = PracticeQuestionFragment()
            val args = Bundle()
            args.putInt("arg_position", position)
            fragment.arguments = args
            return fragment
        }
    }
    
    /**
     * Non-null only between onViewCreated and onDestroyView; posted or delayed callbacks check it,
     * or isAdded, before touching views.
     */
    private var binding: HqFragmentPracticeQuestionBinding? = null
    private var position: Int = 0
    private var mediaPlayer: MediaPlayerProxy? = null
    /**
     * Tracks the player state reported by playerListener; togglePlayback and onPause decide
     * between stopping and playing from it.
     */
    private var isPlaying: Boolean = false
    private var stemImageAdapter: StemImageAdapter? = null
    private var optionAdapter: OptionAdapter? = null
    /**
     * Blocks re-entry into submitAnswer while a submission is pending; the activity callback or
     * the end of the local-only path clears it.
     */
    private var isSubmitting: Boolean = false
    
    // WebView相关（用于渲染带公式的文字描述）
    private var stemWebView: BaseWebView? = null
    /**
     * Last wrapped page handed to the WebView; refreshData reloads only when the new wrapped HTML
     * differs, so repeated refreshes of the same stem keep the loaded page and height.
     */
    private var lastStemHtml: String? = null
    
    // SVGA动画相关（用于音频播放动画）
    private var svgaVideoEntity: SVGAVideoEntity? = null
    /**
     * Stops a second asset decode while one is in flight; svgaVideoEntity then caches the decoded
     * result for later plays.
     */
    private var isSvgaLoading: Boolean = false

    // 当前已选择的答案集合（下标），用于多选题锁定多项
    private val selectedIndices = linkedSetOf<Int>()

    /**
     * Asset decoded by loadStemSvga; the same path appears in its error log.
     */
    private val svgaAssetPath = "anim/beforeclass_playing_answer.svga"
    
    /**
     * Every callback except onPrepared and onSeekCompleted resets the button and animation pair,
     * but only while the fragment is added, because the player can report after the view has gone.
     */
    private val playerListener = object : MediaPlayerProxy.IMediaPlayerProxyListener {
        override fun onCompleted() {
            if (isAdded) {
                isPlaying = false
                updatePlayState(false)
            }
        }
        
        override fun onError() {
            if (isAdded) {
                isPlaying = false
                updatePlayState(false)
                XToast.show(context, "播放失败", null)
            }
        }
        
        override fun onPaused() {
            if (isAdded) {
                isPlaying = false
                updatePlayState(false)
            }
        }
        
        override fun onPrepared() {
        }
        
        override fun onMediaFormatError() {
            if (isAdded) {
                isPlaying = false
                updatePlayState(false)
                XToast.show(context, "音频格式错误", null)
            }
        }
        
        // The only callback that sets isPlaying to true, so the animation appears once playback
        // has begun, not when playUrl is called.
        override fun onStarted() {
            if (isAdded) {
                isPlaying = true
                updatePlayState(true)
            }
        }
        
        override fun onStopped() {
            if (isAdded) {
                isPlaying = false
                updatePlayState(false)
            }
        }
        
        override fun onSeekCompleted() {
        }
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws if no arguments were set; a bundle without the key gives
        // position 0.
        position = requireArguments().getInt("arg_position", 0)
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = HqFragmentPracticeQuestionBinding.bind(view)
        
        // The player, click listeners and both adapters must exist before refreshData runs, which
        // is why the refresh is posted after all the init calls.
        initPlayer()
        bindClickListeners()
        initStemList()
        initOptionList()
        initStemWebView()
        
        // 确保ScrollView正确设置
        binding?.svStem?.setNestedScrollingEnabled(false)
        binding?.svStem?.overScrollMode = View.OVER_SCROLL_NEVER
        
        // 在视图布局完成后刷新数据
        view.post {
            // refreshData is public and can run many times; each run clears selectedIndices and
            // rebuilds them from the stored student answer.
            refreshData()
        }
    }
    
    override fun onPause() {
        super.onPause()
        // Leaving the screen stops playback and resets the UI directly, without waiting for the
        // listener's onStopped.
        if (isPlaying) {
            mediaPlayer?.stop()
            isPlaying = false
            updatePlayState(false)
        }
    }
    
    override fun onDestroyView() {
        super.onDestroyView()
        // The player is released first so no more callbacks arrive. The animation is stopped while
        // binding is still set, since stopSvgaAnimation returns early without it. Binding is
        // cleared last.
        mediaPlayer?.release()
        mediaPlayer = null
        stemWebView?.clear()
        stemWebView = null
        stopSvgaAnimation()
        // Dropping the cached entity means the next view decodes the asset again.
        svgaVideoEntity = null
        isSvgaLoading = false
        binding = null
    }
    
    private fun initPlayer() {
        mediaPlayer = MediaPlayerProxy.newInstance()
        mediaPlayer?.setListener(playerListener)
    }
    
    private fun bindClickListeners() {
        // Both the idle button and the playing animation call togglePlayback, so a tap on the
        // animation stops the audio.
        val b = binding ?: return
        
        // 题干音频播放按钮
        b.btnPlayStem.setOnClickListener {
            togglePlayback()
        }
        
        // SVGA动画也可以点击播放
        b.svgaPlayStem.setOnClickListener {
            togglePlayback()
        }
    }
    
    private fun initStemList() {
        val b = binding ?: return
        val ctx = context ?: return
        
        stemImageAdapter = StemImageAdapter(ctx)
        b.rvStem.layoutManager = LinearLayoutManager(ctx, LinearLayoutManager.HORIZONTAL, false)
        b.rvStem.adapter = stemImageAdapter
        // With clipToPadding off, the horizontal image strip can draw items into its padding while
        // scrolling.
        b.rvStem.clipToPadding = false
    }
    
    private fun initOptionList() {
        val b = binding ?: return
        val ctx = context ?: return
        
        optionAdapter = OptionAdapter()
        b.rvOption.layoutManager = LinearLayoutManager(ctx, LinearLayoutManager.HORIZONTAL, false)
        b.rvOption.adapter = optionAdapter
        
        // The adapter reports taps as option indices. onOptionClicked owns all selection rules,
        // and the adapter only displays selectedIndices.
        optionAdapter?.setOnOptionClickListener { optionIndex ->
            onOptionClicked(optionIndex)
        }
        b.rvOption.clipToPadding = false
    }
    
    /**
     * 初始化题干WebView的滚动条设置
     */
    private fun initStemWebView() {
        val b = binding ?: return
        val webViewStem = b.webViewStem
        // The inner WebView is looked up by its mWebView id after a post; if the lookup returns
        // null, no scrollbar setup happens.
        webViewStem.post {
            webViewStem.findViewById<WebView>(cn.jzvd.R.id.mWebView)?.apply {
                // 隐藏横向滚动条
                setHorizontalScrollBarEnabled(false)
                setHorizontalScrollbarOverlay(false)
                // 纵向滚动条
                setVerticalScrollBarEnabled(true)
                scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY
                setVerticalScrollbarOverlay(false)
                overScrollMode = View.OVER_SCROLL_IF_CONTENT_SCROLLS
            }
        }
    }
    
    /**
     * Rebuilds the whole screen from the activity's data for this position: the audio control,
     * stem images, stem text, and options with their selection and answer state.
     */
    fun refreshData() {
        val b = binding ?: return
        
        val activity = getPracticeActivity()
        
        val questionDetail = activity?.getQuestionDetailAtPosition(position)
        val paperQuestion = activity?.getQuestionAtPosition(position)
        
        // If the paper question exists but its detail has not loaded, this retries every 100 ms
        // while the fragment is added. When both are null, the method goes on and every section
        // ends up hidden.
        if (questionDetail == null && paperQuestion != null) {
            // questionDetail 还未加载，延迟刷新
            b.root.postDelayed({
                if (isAdded) {
                    refreshData()
                }
            }, 100)
            return
        }
        
        // Stored student answer, for example "A,C"; it restores the selections only while the
        // question is still unanswered.
        val answerContent = paperQuestion?.studentAnswer
        
        // 重置选择状态
        selectedIndices.clear()
        
        // 显示题干音频
        val audioList = questionDetail?.audioList
        if (!audioList.isNullOrEmpty()) {
            // When audio exists, the controls follow the current isPlaying instead of being forced
            // back to idle.
            updatePlayState(isPlaying)
        } else {
            b.btnPlayStem.visibility = View.GONE
            b.svgaPlayStem.visibility = View.GONE
        }
        
        // 处理题干图片
        val stemImageUrls = collectStemImages(questionDetail)
        val hasStemImages = stemImageUrls.isNotEmpty()
        b.rvStem.visibility = if (hasStemImages) View.VISIBLE else View.GONE
        if (hasStemImages) {
            stemImageAdapter?.setImageUrls(stemImageUrls)
        }
        
        // 处理题干文字（使用WebView渲染带公式的文字）
        val stemHtml = getStemHtml(questionDetail)
        // Stem text counts only if something remains after all tags are removed, so a stem made
        // only of images or empty paragraphs keeps the WebView gone.
        val hasStemText = if (!stemHtml.isNullOrEmpty()) {
            val plainText = stemHtml.replace(Regex("<[^>]+>"), "").trim()
            plainText.isNotEmpty() && !plainText.matches(Regex("^\\s*$"))
        } else {
            false
        }
        // When there is text, this always sets INVISIBLE. The check further down therefore always
        // passes, and each refresh shows the view again 100 ms later.
        b.webViewStem.visibility = if (hasStemText) View.INVISIBLE else View.GONE
        if (hasStemText && stemHtml != null) {
            // stemWebView doubles as the "client installed" flag, so the client is set once per
            // view; onDestroyView nulls it, so a new view installs it again.
            if (stemWebView == null) {
                stemWebView = b.webViewStem
                stemWebView?.setBackgroundTransparent()
                stemWebView?.findViewById<WebView>(cn.jzvd.R.id.mWebView)?.apply {
                    // 设置WebViewClient
                    stemWebView?.setWebViewClient(object : WebViewClient() {
                        override fun onPageFinished(view: WebView?, url: String?) {
                            super.onPageFinished(view, url)
                            if (isAdded) {
                                // 恢复正常高度
                                val layoutParams = b.webViewStem.layoutParams
                                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                                b.webViewStem.layoutParams = layoutParams
                                // 配置滚动条
                                stemWebView?.findViewById<WebView>(cn.jzvd.R.id.mWebView)?.apply {
                                    configureWebViewScrollbars(this)
                                }
                            }
                        }
                    })
                }
            }
            
            val wrappedHtml = wrapStemHtml(stemHtml)
            if (wrappedHtml != lastStemHtml) {
                lastStemHtml = wrappedHtml
                // 先设置固定高度，页面加载完成后恢复自适应高度
                val layoutParams = b.webViewStem.layoutParams
                // 500 dp converted to pixels, for example 1500 px at density 3.0. This fixed
                // height holds only until onPageFinished restores WRAP_CONTENT.
                layoutParams.height = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 500f, resources.displayMetrics
                ).toInt()
                b.webViewStem.layoutParams = layoutParams
                stemWebView?.setHtml(wrappedHtml)
            }
            // 延迟显示WebView
            if (b.webViewStem.visibility != View.VISIBLE) {
                b.webViewStem.postDelayed({
                    if (isAdded) {
                        b.webViewStem.visibility = View.VISIBLE
                    }
                }, 100)
            }
        }
        
        // 处理选项列表（优先使用 option_list；若其只包含字母，则按数量从题干 HTML 中解析完整选项文本；若为空则从 HTML 中解析）
        val explicitOptions = questionDetail?.questionOption?.optionList
        var optionArray: Array<String>? = null
        
        // 首先检查 option_list：如果它有内容且不包含完整选项文本（只有字母），则进行修正
        if (!explicitOptions.isNullOrEmpty()) {
            // 检查 option_list 是否只包含字母（如 ["A", "B", "C", "D"]）
            val isOnlyLetters = explicitOptions.all { it.trim().matches(Regex("^[A-Z]\\s*[．.]?\\s*$")) }
            // The regex accepts one capital letter with an optional full- or half-width dot, such
            // as "A", "B." or "C．", but not "A. cat".
            if (isOnlyLetters) {
                // option_list 只包含字母，需要根据选项数量从 question_title 中提取完整选项文本
                val correctedOptions = getOptionTextsByCount(questionDetail, explicitOptions.size)
                // Only an exact count match replaces the letters. For example, four letters but
                // three parsed paragraphs gives null, and the bare letters are shown.
                if (!correctedOptions.isNullOrEmpty()) {
                    optionArray = correctedOptions
                } else {
                    // 如果无法修正，使用原始的 option_list
                    optionArray = explicitOptions
                }
            } else {
                // option_list 包含完整选项文本，直接使用
                optionArray = explicitOptions
            }
        }
        
        // 如果 option_list 为空，从 HTML 中解析（优先使用 question_title）
        if (optionArray.isNullOrEmpty()) {
            // Reached when option_list is empty. The result can still be null, which hides the
            // option list.
            optionArray = getOptionArray(questionDetail)
        }
        
        if (!optionArray.isNullOrEmpty()) {
            b.rvOption.visibility = View.VISIBLE
            optionAdapter?.setOptions(optionArray)

            // 从题目详情中拿到标准答案（可能为空集合）
            val correctAnswerSet = if (questionDetail != null) getCorrectAnswerSet(questionDetail) else emptySet()
            // -1 means unanswered, and a missing paper question counts as unanswered too.
            val rightFlag = paperQuestion?.rightFlag ?: -1
            
            // Unanswered: stored answer letters become selections, so "B" with four options
            // selects index 1, and the adapter gets the correct set with flag -1.
            if (rightFlag == -1) {
                // 答案还未提交，允许自由选中与修改
                restoreSelections(optionArray.size, answerContent)
                optionAdapter?.updateSelections(selectedIndices)
                optionAdapter?.setAnswerState(correctAnswerSet, rightFlag)
            } else {
                // 已提交：清空选中状态和答案标记
                selectedIndices.clear()
                optionAdapter?.updateSelections(selectedIndices) // 取消选中展示
                optionAdapter?.setAnswerState(emptySet(), -1) // 清除标记
            }
        } else {
            b.rvOption.visibility = View.GONE
        }
    }
    
    /**
     * Rebuilds selectedIndices from an answer string. Tokens that are neither an in-range letter
     * nor an in-range OP form are dropped, so "A,E" with four options selects only index 0.
     */
    private fun restoreSelections(optionCount: Int, answerContent: String?) {
        selectedIndices.clear()
        if (answerContent.isNullOrEmpty() || optionCount <= 0) return
        // 直接解析答案字符串
        parseAnswerLetters(answerContent).forEach { letter ->
            parseOptionIndex(letter, optionCount)?.let { selectedIndices.add(it) }
        }
    }
    
    /**
     * 解析答案字母字符串（使用 Set 确保去重）
     */
    private fun parseAnswerLetters(answer: String): Set<String> {
        // Splits on ASCII and full-width commas, upper-cases, drops blanks and removes duplicates;
        // " a，B,a" gives {A, B}.
        if (answer.isEmpty()) return emptySet()
        // 支持逗号分隔的多个答案
        return answer.split(",", "，")
            .map { it.trim().uppercase() }
            .filter { it.isNotEmpty() }
            .toSet()
    }

    /**
     * 从题目解析中获取标准答案集合
     */
    private fun getCorrectAnswerSet(questionDetail: QuestionDetailBean): Set<String> {
        // Only the first explanation's answer is read. The separators are the comma, the
        // full-width comma, the enumeration comma and the semicolon, so "A;C" and "A、C" both give
        // {A, C}. With no answer the set is empty, and submitAnswer then never counts a pick as
        // correct.
        val answer = questionDetail.questionExplains?.firstOrNull()?.questionAnswer
        if (answer.isNullOrEmpty()) return emptySet()
        return answer.split(",", "，", "、", ";")
            .map { it.trim().uppercase() }
            .filter { it.isNotEmpty() }
            .toSet()
    }
    
    /**
     * "A" maps to 0 and "C" to 2; "OP2" maps to 2 by the number after OP. Anything out of range or
     * unparseable gives null.
     */
    private fun parseOptionIndex(answer: String, optionCount: Int): Int? {
        if (answer.isEmpty() || optionCount <= 0) return null
        val trimmed = answer.trim().uppercase()
        // 支持单个字母，如 "A"
        if (trimmed.length == 1 && trimmed[0] in 'A'..'Z') {
            val idx = trimmed[0] - 'A'
            if (idx in 0 until optionCount) return idx
        }
        // 支持 OP1 格式
        if (trimmed.startsWith("OP")) {
            val idx = trimmed.removePrefix("OP").toIntOrNull()
            if (idx != null && idx in 0 until optionCount) return idx
        }
        return null
    }

    /**
     * Inverse of parseOptionIndex: 0 gives "A", 25 gives "Z" and 26 gives "OP26", which
     * parseOptionIndex reads back as 26.
     */
    private fun indexToLabel(index: Int): String {
        val code = 'A' + index
        return if (code <= 'Z') code.toString() else "OP$index"
    }

    /**
     * 将选中的索引集合转换为字母字符串
     */
    private fun joinOptionLabels(indices: Set<Int>): String {
        // Sorting makes the string independent of tap order, so {2, 0} gives "A,C" and matches the
        // correct set by content.
        return indices.sorted().joinToString(",") { idx -> indexToLabel(idx) }
    }

    private fun getChooseCount(questionDetail: QuestionDetailBean?, optionCount: Int): Int {
        // A missing detail or type id is passed as 1, and a non-positive count from AnswerType
        // falls back to 1, which means single choice.
        val answerTypeId = questionDetail?.answerTypeId ?: 1
        val count = AnswerType.getChooseAbleCount(answerTypeId, optionCount)
        return if (count > 0) count else 1
    }

    private fun onOptionClicked(optionIndex: Int) {
        val activity = getPracticeActivity() ?: return
        val questionDetail = activity.getQuestionDetailAtPosition(position) ?: return
        // Options are resolved here only to check the tapped index and to size the choose count; a
        // tap outside that range is ignored.
        val options = questionDetail.questionOption?.optionList.takeUnless { it.isNullOrEmpty() }
            ?: getOptionArray(questionDetail)
        if (options.isNullOrEmpty() || optionIndex !in options.indices) return
        
        val chooseCount = getChooseCount(questionDetail, options.size)
        // Single choice replaces the selection, and every tap then submits.
        if (chooseCount <= 1) {
            selectedIndices.clear()
            selectedIndices.add(optionIndex)
        } else {
            if (selectedIndices.contains(optionIndex)) {
                selectedIndices.remove(optionIndex)
            } else {
                // At the limit, the earliest pick is evicted, because the linked set iterates in
                // insertion order. With limit 2, picking A, then B, then D leaves {B, D}.
                if (selectedIndices.size >= chooseCount) {
                    // 达到上限时，丢弃最早选择的一项，保持最新选择
                    val it = selectedIndices.iterator()
                    if (it.hasNext()) {
                        it.next()
                        it.remove()
                    }
                }
                selectedIndices.add(optionIndex)
            }
        }
        
        optionAdapter?.updateSelections(selectedIndices)
        // A multi-answer question is submitted once as many options are picked as its answer
        // holds (at most the choose count), so a first pick of "A" for "A,C" is not graded alone.
        if (chooseCount > 1 && selectedIndices.size < minOf(chooseCount, getCorrectAnswerSet(questionDetail).size)) return
        submitAnswer(questionDetail)
    }
    
    /**
     * 提交答案
     * 每次提交都从 questionDetail 中解析选项
     */
    private fun submitAnswer(questionDetail: QuestionDetailBean) {
        // An empty selection or a pending submission ends here without any visible effect.
        if (selectedIndices.isEmpty() || isSubmitting) return

        val activity = getPracticeActivity() ?: return
        val paperQuestion = activity.getQuestionAtPosition(position) ?: return

        // The id sent to the activity is the first positive value among the paper question id, the
        // question id and the sub-question id. If none is positive, a toast is shown and nothing
        // is sent.
        val subQuestionId = when {
            paperQuestion.papQuestionId > 0 -> paperQuestion.papQuestionId
            questionDetail.questionId > 0 -> questionDetail.questionId
            questionDetail.subQuestionId > 0 -> questionDetail.subQuestionId
            else -> {
                XToast.show(context, "题目信息异常", null)
                return
            }
        }

        val answerContent = joinOptionLabels(selectedIndices)

        if (answerContent.isEmpty()) return  // 内容为空不提交

        // 从 questionDetail 中获取选项数据，option_list 为空时从 HTML 中解析
        val answerOptions: Array<String>? = questionDetail.questionOption?.optionList.takeUnless { it.isNullOrEmpty() }
            ?: getOptionArray(questionDetail)

        // 判定正确性：答案集合与标准答案集合匹配
        val correctAnswerSet = getCorrectAnswerSet(questionDetail)
        val answerSet = parseAnswerLetters(answerContent)
        // Correct means exact set equality. For correct {A, C}, a pick of {A} or {A, B, C} is
        // wrong, and an empty correct set makes every answer wrong.
        val isCorrect = correctAnswerSet.isNotEmpty() && answerSet == correctAnswerSet

        // 需要提交的条件：题目未答 且 没有学生答案
        val shouldSubmit = paperQuestion.rightFlag == -1 && paperQuestion.studentAnswer.isNullOrEmpty()

        // Raised on both paths: the remote path clears it in its callback, and the local path
        // clears it at its end.
        isSubmitting = true

        // A first answer goes to the activity, and marks change only if that submission succeeds.
        // A later answer is recorded only locally, by overwriting rightFlag and studentAnswer on
        // the paper question.
        if (shouldSubmit) {
            activity.submitQuestionAnswer(
                position,
                subQuestionId,
                answerContent,
                if (isCorrect) 1 else 0
            ) { success ->
                isSubmitting = false
                if (success) {
                    // 更新选项适配器：答案状态与选中状态
                    val latestCorrectSet = getCorrectAnswerSet(questionDetail)
                    if (!answerOptions.isNullOrEmpty()) {
                        // 用提交的答案重建选中集合并刷新点亮状态
                        restoreSelections(answerOptions.size, answerContent)
                        optionAdapter?.updateSelections(selectedIndices)
                        optionAdapter?.setAnswerState(latestCorrectSet, if (isCorrect) 1 else 0)
                    }
                    // The activity is looked up again inside the callback; if the fragment is no
                    // longer attached this gives null and no feedback is shown.
                    getPracticeActivity()?.showAnswerFeedback(isCorrect)
                } else {
                    XToast.show(context, "提交失败，请重试", null)
                }
            }
        } else {
            // 先更新数据，再刷新UI
            paperQuestion.rightFlag = if (isCorrect) 1 else 0
            paperQuestion.studentAnswer = answerContent
            val latestCorrectSet = getCorrectAnswerSet(questionDetail)
            if (!answerOptions.isNullOrEmpty()) {
                // 用提交的答案重建选中集合并刷新点亮状态
                restoreSelections(answerOptions.size, answerContent)
                optionAdapter?.updateSelections(selectedIndices)
                optionAdapter?.setAnswerState(latestCorrectSet, if (isCorrect) 1 else 0)
            }
            
            // 更新数据后刷新当前单词的UI
            activity.refreshCurrentWordUI()
            activity.showAnswerFeedback(isCorrect)
            isSubmitting = false
        }
    }
    
    private fun getPracticeActivity(): PracticeQuestionActivity? {
        return activity as? PracticeQuestionActivity
    }
    
    /**
     * Stopping switches to the idle UI at once, but isPlaying is reset only when the player
     * reports onStopped. Starting does not touch the UI; onStarted does.
     */
    private fun togglePlayback() {
        if (isPlaying) {
            mediaPlayer?.stop()
            updatePlayState(false)
        } else {
            playStemAudio()
        }
    }
    
    /**
     * Only the first audio entry is played. An empty URL shows a toast, and with no network a
     * no-network message replaces the call to the player.
     */
    private fun playStemAudio() {
        val activity = getPracticeActivity() ?: return
        val detail = activity.getQuestionDetailAtPosition(position) ?: return
        val audioList = detail.audioList ?: return
        
        if (audioList.isEmpty()) return
        
        val audio0 = audioList[0]
        val audioUrl = audio0.audioUrl.orEmpty()
        if (audioUrl.isEmpty()) {
            XToast.show(context, "暂无播放资源", null)
            return
        }
        
        if (NetworkUtil.checkNetState(context)) {
            mediaPlayer?.playUrl(audioUrl)
        } else {
            XToast.show(context, R.string.net_tips_no_net, null, 0, 1)
        }
    }
    
    /**
     * 加载题干音频SVGA动画（用于播放时显示）
     */
    private fun loadStemSvga() {
        // Decodes the asset once and caches the result, so later calls replay the cached entity. A
        // decode can finish after the view is gone; the entity is still cached but played only
        // while a binding exists.
        if (binding == null) return
        if (!isAdded) return
        
        // 如果已经加载过，直接播放
        svgaVideoEntity?.let {
            playSvgaAnimation(it)
            return
        }
        
        // 如果正在加载，不再重复加载
        if (isSvgaLoading) return
        
        isSvgaLoading = true
        val ctx = context ?: return
        SVGAParser(ctx).decodeFromAssets(svgaAssetPath, object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                isSvgaLoading = false
                svgaVideoEntity = videoItem
                if (isAdded && binding != null) {
                    playSvgaAnimation(videoItem)
                }
            }
            
            override fun onError() {
                isSvgaLoading = false
                Log.e("PracticeQuestionFragment", "加载题干音频SVGA动画失败: $svgaAssetPath")
            }
        })
    }
    
    /**
     * 停止SVGA动画
     */
    private fun stopSvgaAnimation() {
        val b = binding ?: return
        // Exceptions are logged, so a failure here does not interrupt onDestroyView or the switch
        // to the idle state.
        try {
            b.svgaPlayStem.stopAnimation(true)
        } catch (e: Exception) {
            Log.e("PracticeQuestionFragment", "停止题干音频SVGA动画失败", e)
        }
    }
    
    /**
     * 播放SVGA动画
     */
    private fun playSvgaAnimation(videoItem: SVGAVideoEntity) {
        val b = binding ?: return
        if (!isAdded) return
        
        try {
            val drawable = SVGADrawable(videoItem)
            b.svgaPlayStem.setImageDrawable(drawable)
            b.svgaPlayStem.loops = 0  // 0表示无限循环
            // Keeps the last drawn frame on stop instead of clearing the view.
            b.svgaPlayStem.clearsAfterStop = false
            b.svgaPlayStem.startAnimation()
        } catch (e: Exception) {
            Log.e("PracticeQuestionFragment", "播放题干音频SVGA动画失败", e)
        }
    }
    
    private fun updatePlayState(isPlaying: Boolean) {
        // Exactly one of the button and the animation is visible. Playing shows the animation and
        // starts it on the next frame, decoding it if needed. Idle shows the button, stops the
        // animation and resets the icon.
        val b = binding ?: return
        
        if (isPlaying) {
            b.btnPlayStem.visibility = View.GONE
            b.svgaPlayStem.visibility = View.VISIBLE
            // 播放SVGA动画
            b.svgaPlayStem.post {
                loadStemSvga()
            }
        } else {
            b.btnPlayStem.visibility = View.VISIBLE
            b.svgaPlayStem.visibility = View.GONE
            // 停止SVGA动画
            stopSvgaAnimation()
            b.btnPlayStem.setImageResource(R.drawable.selector_btn_beforeclass_volume)
        }
    }
    

    
    /**
     * 从题目详情中获取题干图片URL列表
     * 图片从 questionTitle 和 bigQuestionContent 中的 img 标签中解析（先清除选项信息）
     */
    private fun collectStemImages(questionDetail: com.xiao.question.model.api.response.QuestionDetailBean?): List<String> {
        // A null detail gives an empty list. Image order is title images first, then big-question
        // images.
        if (questionDetail == null) return emptyList()
        val result = linkedSetOf<String>()
        
        val htmlCandidates = arrayListOf<String?>().apply {
            questionDetail.questionOption?.questionTitle?.let { add(it) }
            questionDetail.bigQuestionContent?.let { add(it) }
        }
        
        htmlCandidates.forEach { html ->
            if (!html.isNullOrEmpty()) {
                // 先清除选项信息，再从 HTML 中提取图片标签
                val cleanedHtml = stripOptionMarkup(html)
                val urls = extractImageUrls(cleanedHtml)
                result.addAll(urls)
            }
        }
        
        return result.toList()
    }
    
    /**
     * 从题目详情中获取选项文本数组
     * 优先使用 question_title 的完整 HTML 内容进行解析
     */
    private fun getOptionArray(questionDetail: com.xiao.question.model.api.response.QuestionDetailBean?): Array<String>? {
        // Tries the title, then the big-question content; the first one that yields at least one
        // option is used, and otherwise the result is null.
        if (questionDetail == null) return null
        
        // 优先使用 question_title
        val questionTitle = questionDetail.questionOption?.questionTitle
        if (!questionTitle.isNullOrEmpty()) {
            val options = parseOptionTexts(questionTitle)
            if (options.isNotEmpty()) return options
        }
        
        // 其次使用大题内容字段，从中解析出题目信息里的选项
        val bigContent = questionDetail.bigQuestionContent
        if (!bigContent.isNullOrEmpty()) {
            val options = parseOptionTexts(bigContent)
            if (options.isNotEmpty()) return options
        }
        
        return null
    }
    
    /**
     * 从 question_title 中解析选项文本
     * 格式：<p class="spark-option">A．<input class="spark-text" data-original-text="为什么"></p>
     * 或：<p>A．内容</p>
     */
    private fun parseOptionTexts(questionTitle: String): Array<String> {
        // spark-option paragraphs take priority. Plain "<p>A．…</p>" paragraphs are read only when
        // none are found. An input tag gives its data-original-text; an option left empty is
        // skipped.
        val optionTexts = mutableListOf<String>()
        
        // 匹配 <p class="spark-option">...</p> 包含A./B./C./D.的片段
        val sparkOptionPattern = Pattern.compile("<p[^>]*class\\s*=\\s*['\"]spark-option['\"][^>]*>(.*?)</p>", Pattern.DOTALL or Pattern.CASE_INSENSITIVE)
        // For <p class="spark-option">B．<input class="spark-text" data-original-text="why"></p>,
        // the inner HTML becomes "B．why" and then "why". The lazy match stops at the first </p>.
        val sparkOptionMatcher = sparkOptionPattern.matcher(questionTitle)
        while (sparkOptionMatcher.find()) {
            val innerHtml = sparkOptionMatcher.group(1)?.trim()
            if (!innerHtml.isNullOrEmpty()) {
                // 提取 HTML 标签和 input 中的文本，去除 "A．" 等前缀
                var cleanText = innerHtml
                    .replace(Regex("<input[^>]*data-original-text\\s*=\\s*(['\"])(.*?)\\1[^>]*>"), "$2")  // 取 input 中的文本
                    .replace(Regex("<input[^>]*>"), "")  // 移除 input 标签
                    .replace(Regex("^[A-Z]\\s*[．.]\\s*"), "")   // 移除 "A．" "B．" 开头
                    .trim()
                if (cleanText.isNotEmpty()) {
                    optionTexts.add(cleanText)
                }
            }
        }
        
        // 如果还没有找到，尝试匹配普通的 <p>A．内容</p>
        if (optionTexts.isEmpty()) {
            // Group 2 holds the text up to the first </p>, and the letter group is not used.
            // CASE_INSENSITIVE also lets [A-Z] match lowercase, so "<p>b. text</p>" is read as an
            // option too.
            val pPattern = Pattern.compile("<p[^>]*>\\s*([A-Z])\\s*[．.]\\s*(.*?)</p>", Pattern.DOTALL or Pattern.CASE_INSENSITIVE)
            val pMatcher = pPattern.matcher(questionTitle)
            while (pMatcher.find()) {
                val optionContent = pMatcher.group(2)?.trim()
                if (optionContent != null && optionContent.isNotEmpty()) {
                    // 移除 input 标签，保留其余内容
                    val cleanText = optionContent
                        .replace(Regex("<input[^>]*>"), "")  // 移除 input 标签
                        .trim()
                    if (cleanText.isNotEmpty()) {
                        optionTexts.add(cleanText)
                    }
                }
            }
        }
        
        return optionTexts.toTypedArray()
    }
    
    /**
     * 根据选项数量从 question_title 中解析对应数量的选项文本
     */
    private fun getOptionTextsByCount(questionDetail: com.xiao.question.model.api.response.QuestionDetailBean?, expectedCount: Int): Array<String>? {
        // A source is used only if it yields exactly expectedCount options. The title is tried
        // first, then the big-question content, and otherwise the result is null.
        if (questionDetail == null || expectedCount <= 0) return null
        
        // 从 questionTitle 中解析选项
        val questionTitle = questionDetail.questionOption?.questionTitle
        if (!questionTitle.isNullOrEmpty()) {
            val parsedOptions = parseSparkOptions(questionTitle, expectedCount)
            if (parsedOptions.isNotEmpty() && parsedOptions.size == expectedCount) {
                return parsedOptions
            }
        }
        
        // 如果 questionTitle 中没有找到，尝试从 bigQuestionContent 中解析
        val bigQuestionContent = questionDetail.bigQuestionContent
        if (!bigQuestionContent.isNullOrEmpty()) {
            val parsedOptions = parseSparkOptions(bigQuestionContent, expectedCount)
            if (parsedOptions.isNotEmpty() && parsedOptions.size == expectedCount) {
                return parsedOptions
            }
        }
        
        return null
    }
    
    /**
     * 解析 spark-option 格式的选项文本，数量不符时返回空数组
     */
    private fun parseSparkOptions(html: String, expectedCount: Int): Array<String> {
        // Same two-stage parse as parseOptionTexts, followed by a count check, so expecting 4 but
        // finding 3 returns an empty array.
        val sparkOptionList = mutableListOf<String>()
        
        // 匹配 <p class="spark-option">...</p> 包含A./B./C./D.的片段
        val sparkOptionPattern = Pattern.compile("<p[^>]*class\\s*=\\s*['\"]spark-option['\"][^>]*>(.*?)</p>", Pattern.DOTALL or Pattern.CASE_INSENSITIVE)
        val sparkOptionMatcher = sparkOptionPattern.matcher(html)
        while (sparkOptionMatcher.find()) {
            val innerHtml = sparkOptionMatcher.group(1)?.trim()
            if (!innerHtml.isNullOrEmpty()) {
                // 提取 HTML 标签和 input 中的文本，去除 "A．" 等前缀
                var cleanText = innerHtml
                    .replace(Regex("<input[^>]*data-original-text\\s*=\\s*(['\"])(.*?)\\1[^>]*>"), "$2")  // 取 input 中的文本
                    .replace(Regex("<input[^>]*>"), "")  // 移除 input 标签
                    .replace(Regex("^[A-Z]\\s*[．.]\\s*"), "")   // 移除 "A．" "B．" 开头
                    .trim()
                if (cleanText.isNotEmpty()) {
                    sparkOptionList.add(cleanText)
                }
            }
        }
        
        // 如果还没有找到，尝试匹配普通的 <p>A．内容</p>
        if (sparkOptionList.isEmpty()) {
            val pPattern = Pattern.compile("<p[^>]*>\\s*([A-Z])\\s*[．.]\\s*(.*?)</p>", Pattern.DOTALL or Pattern.CASE_INSENSITIVE)
            val pMatcher = pPattern.matcher(html)
            while (pMatcher.find()) {
                val optionContent = pMatcher.group(2)?.trim()
                if (optionContent != null && optionContent.isNotEmpty()) {
                    // 移除 input 标签，保留其余内容
                    val cleanText = optionContent
                        .replace(Regex("<input[^>]*>"), "")  // 移除 input 标签
                        .trim()
                    if (cleanText.isNotEmpty()) {
                        sparkOptionList.add(cleanText)
                    }
                }
            }
        }
        
        if (sparkOptionList.size == expectedCount) {
            return sparkOptionList.toTypedArray()
        }
        
        return emptyArray()
    }
    
    /**
     * 从题目信息中获取题干HTML
     * question_title 不为空时只从它解析题干，否则使用 bigQuestionContent
     */
    private fun getStemHtml(questionDetail: com.xiao.question.model.api.response.QuestionDetailBean?): String? {
        // A non-empty title always wins: if it cleans down to nothing, the result is null and the
        // big-question content is not used. Cleaning strips option paragraphs first, then
        // standalone images, then empty markup.
        if (questionDetail == null) return null
        
        val questionTitle = questionDetail.questionOption?.questionTitle
        if (!questionTitle.isNullOrEmpty()) {
            // 先清除选项信息，再移除图片
            var cleaned = stripOptionMarkup(questionTitle)
            cleaned = removeNonFormulaImages(cleaned)
            cleaned = trimEmptyHtml(cleaned)
            
            if (!cleaned.isNullOrEmpty() && cleaned.trim().isNotEmpty()) {
                // 检查清理后的内容是否只包含空标签
                val plainText = cleaned.replace(Regex("<[^>]+>"), "").trim()
                if (plainText.isNotEmpty() && !plainText.matches(Regex("^\\s*$"))) {
                    return cleaned.trim()
                }
            }
            return null
        }
        
        // question_title 为空时使用 bigQuestionContent
        val bigQuestionContent = questionDetail.bigQuestionContent
        if (!bigQuestionContent.isNullOrEmpty()) {
            var cleaned = stripOptionMarkup(bigQuestionContent)
            cleaned = removeNonFormulaImages(cleaned)
            cleaned = trimEmptyHtml(cleaned)
            
            if (!cleaned.isNullOrEmpty() && cleaned.trim().isNotEmpty()) {
                // 检查清理后的内容是否只包含空标签
                val plainText = cleaned.replace(Regex("<[^>]+>"), "").trim()
                if (plainText.isNotEmpty() && !plainText.matches(Regex("^\\s*$"))) {
                    return cleaned.trim()
                }
            }
        }
        
        return null
    }

    /**
     * 清理HTML中的空段落、空span与换行标签，只剩空标签时返回空字符串
     */
    private fun trimEmptyHtml(html: String): String {
        // Empty paragraphs, empty spans and <br> tags are removed, and the paragraph and <br>
        // passes repeat until nothing changes. For example, "<p> <br/> </p><p>x</p>" becomes
        // "<p>x</p>".
        if (html.isEmpty()) return html

        val options = setOf(RegexOption.IGNORE_CASE, RegexOption.DOT_MATCHES_ALL)
        var cleaned = Regex("<p[^>]*>\\s*</p>", options).replace(html, "")
        cleaned = Regex("<p[^>]*>(\\s|&nbsp;)*</p>", options).replace(cleaned, "")
        cleaned = Regex("<span[^>]*>\\s*</span>", options).replace(cleaned, "")
        cleaned = Regex("<p[^>]*>\\s*(<br\\s*/?>\\s*)+</p>", options).replace(cleaned, "")
        cleaned = Regex("\\s*<br\\s*/?>\\s*", setOf(RegexOption.IGNORE_CASE)).replace(cleaned, "")
        // Whitespace before ">" and after "<" is removed, so "<p >" becomes "<p>".
        cleaned = Regex("\\s+>").replace(cleaned, ">")
        cleaned = Regex("<\\s+").replace(cleaned, "<")
        // 标签位置列表（未被使用）
        val tagPositions = Regex("<[^>]+>").findAll(cleaned).map { it.range.first to it.value }.toList()
        // Two or more whitespace characters between tags collapse to none, while a single space
        // between tags is kept.
        cleaned = Regex(">\\s{2,}<").replace(cleaned, "><")

        // 反复清理，直到内容不再变化
        var previous = ""
        // Each pass only deletes text, so the string can only shrink, and the loop ends once a
        // pass removes nothing.
        while (cleaned != previous) {
            val loopOptions = setOf(RegexOption.IGNORE_CASE, RegexOption.DOT_MATCHES_ALL)
            var next = Regex("<p[^>]*>\\s*</p>", loopOptions).replace(cleaned, "")
            next = Regex("<p[^>]*>\\s+</p>", loopOptions).replace(next, "")
            next = Regex("<p[^>]*>\\s*(<br\\s*/?>\\s*)+</p>", loopOptions).replace(next, "")
            next = Regex("\\s*<br\\s*/?>\\s*", setOf(RegexOption.IGNORE_CASE)).replace(next, "")
            previous = cleaned
            cleaned = next
        }

        val trimmed = cleaned.trim()
        val plainText = Regex("<[^>]+>").replace(trimmed, "").trim()
        // If only tags remain, the result is "", which getStemHtml treats as no stem.
        if (plainText.isNotEmpty() && !Regex("^\\s*$").matches(plainText)) {
            return trimmed.trim()
        }
        return ""
    }
    
    /**
     * 移除HTML中可单独展示的图片（保留svg图片与公式图片）
     */
    private fun removeNonFormulaImages(html: String): String {
        // Copies the text between <img> tags and drops a tag only when it has a src and
        // isRenderableImage calls it a standalone picture; svg, formula and src-less images stay
        // inline. The same test decides which images extractImageUrls sends to the stem image
        // list.
        if (html.isEmpty()) return html
        
        val pattern = java.util.regex.Pattern.compile(
            "<img[^>]*>",
            java.util.regex.Pattern.DOTALL or java.util.regex.Pattern.CASE_INSENSITIVE
        )
        val matcher: java.util.regex.Matcher = pattern.matcher(html)
        val result = StringBuffer()
        var lastEnd = 0
        
        while (matcher.find()) {
            val start = matcher.start()
            val end = matcher.end()
            val fullMatch = matcher.group()
            
            // 提取src属性
            val srcPattern = java.util.regex.Pattern.compile(
                "src\\s*=\\s*['\"]([^'\"]+)['\"]",
                java.util.regex.Pattern.CASE_INSENSITIVE
            )
            val srcMatcher = srcPattern.matcher(fullMatch)
            
            if (srcMatcher.find()) {
                val src = srcMatcher.group(1) ?: ""
                // start is the tag's index in the original html, which isRenderableImage uses to
                // read the whole tag again.
                if (isRenderableImage(src, html, start)) {
                    // 可单独展示的图片，跳过这个图片
                    result.append(html.substring(lastEnd, start))
                } else {
                    // svg或公式图片，保留
                    result.append(html.substring(lastEnd, end))
                }
            } else {
                result.append(html.substring(lastEnd, end))
            }
            lastEnd = end
        }
        
        // 追加剩余部分
        if (lastEnd < html.length) {
            result.append(html.substring(lastEnd))
        }
        
        // 清理可能留下的空标签
        var cleaned = result.toString()
        // Removing images can leave paragraphs holding only <br>; those paragraphs and all
        // remaining <br> tags are removed.
        cleaned = Regex("<p[^>]*>\\s*(<br\\s*/?>\\s*)+</p>", setOf(RegexOption.IGNORE_CASE, RegexOption.DOT_MATCHES_ALL)).replace(cleaned, "")
        cleaned = Regex("\\s*<br\\s*/?>\\s*", setOf(RegexOption.IGNORE_CASE)).replace(cleaned, "")
        
        return cleaned
    }
    
    /**
     * 判断图片是否为可单独展示的普通图片（非svg、非公式）
     */
    private fun isRenderableImage(imageUrl: String, originalHtml: String, imgTagStart: Int): Boolean {
        // 1. svg图片不单独展示
        if (imageUrl.contains("/svg/", ignoreCase = true) || imageUrl.endsWith(".svg", ignoreCase = true)) {
            return false
        }
        
        // 2. 提取完整的img标签，检查是否包含data-mml或spark-formula-frame
        val imgTagEnd = originalHtml.indexOf('>', imgTagStart)
        // The tag runs from its start to the first ">" after it; only then are the data-mml and
        // spark-formula-frame markers looked for.
        if (imgTagEnd > imgTagStart) {
            val imgTag = originalHtml.substring(imgTagStart, imgTagEnd + 1)
            val hasDataMml = imgTag.contains("data-mml", ignoreCase = true)
            val hasSparkFrame = imgTag.contains("spark-formula-frame", ignoreCase = true)
            
            // 公式图片（带data-mml或spark-formula-frame）不单独展示
            if (hasDataMml || hasSparkFrame) {
                return false
            }
        }
        
        // 3. 普通图片
        return true
    }
    
    /**
     * 从 questionTitle 中清理选项列表，只保留题干部分
     */
    private fun stripOptionMarkup(html: String): String {
        // Removes spark-option paragraphs and paragraphs with a radio input before a letter-dot
        // label. Plain letter-dot paragraphs are removed only if at least two distinct letters
        // appear.
        var cleaned = html
        // 移除所有 spark-option 类型的 p 标签及其内容
        cleaned = cleaned.replace(
            Regex("<p[^>]*class\\s*=\\s*['\"]spark-option['\"][^>]*>.*?</p>",
                setOf(RegexOption.DOT_MATCHES_ALL, RegexOption.IGNORE_CASE)
            ), ""
        )
        // 移除包含单选框输入的 A./B./C./D. 选项（兼容 input type="radio"）
        cleaned = cleaned.replace(
            Regex(
                "<p[^>]*>.*?<input[^>]*type\\s*=\\s*['\"]radio['\"][^>]*>.*?[A-Z]\\s*[．.]\\s*.*?</p>",
                setOf(RegexOption.DOT_MATCHES_ALL, RegexOption.IGNORE_CASE)
            ), ""
        )
        
        // 移除 A./B./C./D. 段落（至少出现2个不同字母才触发）
        val regularOptionRegex = Regex(
            "<p[^>]*>\\s*([A-Z])\\s*[．.]\\s*.*?</p>",
            setOf(RegexOption.DOT_MATCHES_ALL, RegexOption.IGNORE_CASE)
        )
        // Paragraphs labelled A., B. and C. give {A, B, C}, so all of them are removed. A lone "A.
        // Read the text" paragraph gives {A} and stays in the stem.
        val uniqueOptions = regularOptionRegex.findAll(cleaned).map { it.groupValues[1] }.distinct().toSet()
        if (uniqueOptions.size >= 2) {
            cleaned = cleaned.replace(
                Regex("<p[^>]*>\\s*[A-Z]\\s*[．.]\\s*.*?</p>", setOf(RegexOption.DOT_MATCHES_ALL, RegexOption.IGNORE_CASE)),
                ""
            )
            cleaned = cleaned.replace(
                Regex("<p[^>]*>\\s*[A-Z]\\s*\\.\\s+.*?</p>", setOf(RegexOption.DOT_MATCHES_ALL, RegexOption.IGNORE_CASE)),
                ""
            )
        }
        
        return cleaned.trim()
    }
    
    /**
     * 正则采集图片链接（不区分大小写）
     */
    private fun extractImageUrls(html: String): List<String> {
        if (html.isEmpty()) return emptyList()
        // Requires at least one character between "img" and "src". The URL is read up to the first
        // quote, and matcher.start() is the tag start passed to isRenderableImage.
        val pattern = Pattern.compile("<img[^>]+src\\s*=\\s*['\"]([^'\"]+)['\"]", Pattern.CASE_INSENSITIVE)
        val matcher = pattern.matcher(html)
        val urls = ArrayList<String>()
        while (matcher.find()) {
            val src = matcher.group(1)
            // 只保留非空且通过 isRenderableImage 检查的图片
            if (!TextUtils.isEmpty(src) && isRenderableImage(src, html, matcher.start())) {
                urls.add(src)
            }
        }
        return urls
    }
    
    /**
     * 包装题干HTML
     */
    private fun wrapStemHtml(html: String): String {
        // Puts the stem into a full page with a bundled asset font, centered 17px text and
        // underlined fixed-width boxes for text and spark-text inputs. The returned string is also
        // the value compared with lastStemHtml.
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
                    $html
                </div>
            </body>
            </html>
        """.trimIndent()
    }
    
    /**
     * 配置WebView滚动条
     */
    private fun configureWebViewScrollbars(webView: WebView) {
        // 隐藏横向滚动条
        webView.isHorizontalScrollBarEnabled = false
        // Runs after every page load from onPageFinished; unlike initStemWebView, it also turns on
        // scrollbar fading.
        webView.isVerticalScrollBarEnabled = true
        webView.scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY
        webView.setHorizontalScrollbarOverlay(false)
        webView.setVerticalScrollbarOverlay(false)
        webView.isScrollbarFadingEnabled = true
        webView.overScrollMode = View.OVER_SCROLL_IF_CONTENT_SCROLLS
    }
}
