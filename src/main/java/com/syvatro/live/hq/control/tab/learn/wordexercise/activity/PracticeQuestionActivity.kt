package com.syvatro.live.hq.control.tab.learn.wordexercise.activity

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.View
import android.view.WindowManager

import androidx.viewpager2.widget.ViewPager2

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.tencent.cloud.soe.TAIOralController
import com.xiao.question.model.api.params.QuestionDetailParams
import com.xiao.question.model.api.response.QuestionDetailBean
import com.xiao.question.retrofit.QuestionRetrofit
import com.synolor.common.basenew.activity.CommonDataBindingActivity
import com.synolor.common.biz.user.AccountManager
import com.synolor.common.hq.network.bean.request.SubmitQuestionAnswerDto
import com.synolor.common.hq.network.bean.response.TextToVoiceVo
import com.synolor.common.hq.network.bean.response.WordsLibQuestion
import com.synolor.common.hq.network.retrofit.KRetrofitHq
import com.synolor.common.network.bean.gf.StartFollowReadBean
import com.synolor.common.network.retrofit.KRetrofit
import com.synolor.common.network.retrofit.api.BaseNewSubscriber
import com.synolor.common.player.MediaPlayerProxy
import com.synolor.common.util.NetworkUtil
import com.synolor.common.util.SoundUtils
import com.synolor.common.util.VoiceUtil
import com.synolor.common.util.XToast
import com.synolor.framework.util.FileUtil
import com.syvatro.live.R
import com.syvatro.live.databinding.HqActivityPracticeQuestionBinding
import com.syvatro.live.control.tab.learn.wordexercise.WordExerciseUtils
import com.syvatro.live.hq.control.tab.learn.wordexercise.adapter.PracticeQuestionPagerAdapter
import com.syvatro.live.util.TypeFaceHelper

class PracticeQuestionActivity : CommonDataBindingActivity<HqActivityPracticeQuestionBinding>() {
    /**
     * Defaults to 0 when the extra is missing; submitQuestionAnswer refuses to submit while it is
     * 0 or negative.
     */
    private var assignmentId = 0
    private var miniClassCourseId: String? = null
    private var followReadBean: StartFollowReadBean? = null
    /**
     * Index of the page treated as current; readable from outside but written only by
     * onPageSelected and moveToPosition. It can run ahead of the pager, because moveToPosition
     * sets it before its posted setCurrentItem runs.
     */
    var currentPosition: Int = 0
        private set
    private var oralController: TAIOralController? = null
    private var pagerAdapter: PracticeQuestionPagerAdapter? = null
    /**
     * Parsed once in initData and not replaced afterwards; stays empty if the extra is missing or
     * malformed, and position lookups bounds-check against it.
     */
    private var questions: List<WordsLibQuestion> = mutableListOf()
    /**
     * Guards the one-time jump to the starting question; prepareFollowRead resets it, and
     * onQuestionsReady or jumpToFirstUnansweredQuestion sets it.
     */
    private var autoJumpDone = false
    /**
     * Gates every text-to-voice request: while false, selected pages only show audio that is
     * already cached.
     */
    private var hasConfirmedPreloadPosition = false
    private var pendingBoolSubscriber: BaseNewSubscriber<Boolean>? = null
    private var submitAnswerSubscriber: BaseNewSubscriber<Boolean>? = null
    /**
     * Detail batch counters: onPageSelected refreshes a fragment only while no batches exist or
     * all of them have reported back, whether they succeeded or failed.
     */
    private var totalDetailBatches = 0
    private var completedDetailBatches = 0
    private var subjectId: Int? = null
    private var gradeId: String? = null
    /**
     * Target page of the initial jump, or -1 when none is pending; while it is set, pages other
     * than the target start no voice request.
     */
    private var preloadPosition: Int = -1
    /**
     * Pending auto-dismiss of the answer feedback; the handler and runnable are assigned together
     * and cleared together.
     */
    private var feedbackHandler: Handler? = null
    private var feedbackRunnable: Runnable? = null
    /**
     * Parsed SVGA entities kept so later feedback plays without parsing again; the loading flags
     * below stop a second preload of the same asset while one is running.
     */
    private var excellentVideo: SVGAVideoEntity? = null
    private var tryAgainVideo: SVGAVideoEntity? = null
    private var isLoadingExcellent = false
    private var isLoadingTryAgain = false
    private var mediaPlayer: MediaPlayerProxy? = null
    /** AI 跟读 SVGA 动画资源 */
    private var aiFollowVideo: SVGAVideoEntity? = null
    /** AI 跟读 SVGA 动画是否正在加载 */
    private var isLoadingAiFollow = false

    /** 题目详情列表 */
    private val questionDetails = mutableMapOf<Int, QuestionDetailBean>()
    /**
     * Each detail request's subscriber is added here and the list is only cleared in onDestroy,
     * where each one is unsubscribed.
     */
    private val detailSubscribers = mutableListOf<BaseNewSubscriber<List<QuestionDetailBean>>>()
    /**
     * Text-to-voice results keyed by libQuestionId, not by position, so questions sharing an id
     * share one entry. Only non-null responses are stored.
     */
    private val voiceCache = mutableMapOf<Int, TextToVoiceVo>()
    /**
     * Requests in flight, keyed by libQuestionId; an entry is removed when its response or failure
     * arrives, so this only deduplicates concurrent requests.
     */
    private val voiceRequests = mutableMapOf<Int, BaseNewSubscriber<TextToVoiceVo>>()

    /**
     * 处理返回按钮点击
     */
    private fun onBackClicked(v: View) {
        finish()
    }

    /**
     * 处理左箭头点击（上一题）
     */
    private fun onLeftArrowClicked(v: View) {
        goToPreviousPage()
    }

    /**
     * 处理右箭头点击（下一题）
     */
    private fun onRightArrowClicked(v: View) {
        navigateToNext()
    }

    /**
     * 处理 AI 跟读按钮点击
     */
    private fun onAiFollowClicked(v: View) {
        playCurrentTextToVoice()
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Missing string extras leave these null; a subjectId that is not numeric becomes null,
        // which later turns off voice requests.
        miniClassCourseId = intent.getStringExtra("miniClassCourseId")
        assignmentId = intent.getIntExtra("assignmentId", 0)
        subjectId = intent.getStringExtra(KEY_SUBJECT_ID)?.toIntOrNull()
        gradeId = intent.getStringExtra(KEY_GRADE_ID)
        Log.d(TAG, "initData: mSubjectId=$subjectId, mGradeId=$gradeId, isGradeOneOrTwo=${isGradeOneOrTwo()}")
        // An absent or empty list leaves questions empty, so initializeViews keeps the content
        // hidden.
        val questionListJson = intent.getStringExtra(KEY_QUESTION_LIST)?.takeIf { it.isNotEmpty() }
        questionListJson?.let { jsonString ->
            try {
                val type = object : TypeToken<List<WordsLibQuestion>>() {}.type
                this.questions = Gson().fromJson(jsonString, type)
            } catch (e: Exception) {
                // On malformed JSON the error is logged and questions keeps its empty default.
                Log.e(TAG, "解析questionList失败", e)
            }
        }
    }

    override fun initializeViews() {
        this.window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        showLoadingView()
        // Clears audio left in the exercise's save directory before the session starts.
        FileUtil.deleteDir(WordExerciseUtils.getSaveAudioDirPath(this))
        VoiceUtil.toastSilent(this)
        this.preloadSoundEffects()
        this.preloadFeedbackVideos()
        this.initMediaPlayer()
        this.preloadAiFollowVideo()
        
        val questionsList = this.questions
        // findFirstWrongIndex returns -1 only for an empty list, so with questions present the
        // preload target is always set and confirmed. Example: rightFlags 1, 0, -1, -1 give
        // preloadPosition 2.
        if (!questionsList.isNullOrEmpty()) {
            this.preloadPosition = this.findFirstWrongIndex()
            this.hasConfirmedPreloadPosition = this.preloadPosition >= 0
        }
        this.pagerAdapter = PracticeQuestionPagerAdapter(this)
        this.mDataBinding.viewPager.setAdapter(this.pagerAdapter)
        // User swiping is disabled; pages change only through the setCurrentItem calls in this
        // class.
        this.mDataBinding.viewPager.setOffscreenPageLimit(1)
        this.mDataBinding.viewPager.isUserInputEnabled = false
        this.mDataBinding.viewPager.registerOnPageChangeCallback(
            object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // Playback from the previous page is stopped before the UI refresh below sets
                    // the AI button for the new page.
                    mediaPlayer?.stop()
                    currentPosition = position
                    refreshCurrentWordUI()
                    // Fragment data is refreshed here only once details are complete; while
                    // batches are still pending, notifyIfAllDetailsLoaded refreshes the current
                    // page when the last one reports.
                    if (totalDetailBatches == 0 || completedDetailBatches >= totalDetailBatches) {
                        pagerAdapter?.getFragment(position)?.refreshData()
                    }
                    
                    // During the initial jump the pager may first report other pages, such as 0 on
                    // its way to 2; those start no voice request and only show audio that is
                    // already cached.
                    if (preloadPosition >= 0 && position != preloadPosition) {
                        Log.d(TAG, "onPageSelected: position=$position, 跳过（不是目标位置 $preloadPosition）")
                        checkAndUpdateButtonVisibilityIfCached(position)
                        return
                    }
                    
                    // Reaching the target ends the preload phase, so every later page change takes
                    // the normal request path.
                    if (preloadPosition >= 0 && position == preloadPosition) {
                        preloadPosition = -1
                    }
                    
                    if (hasConfirmedPreloadPosition) {
                        Log.d(TAG, "onPageSelected: position=$position, 开始请求语音")
                        // Requests the current page's audio and then its next two neighbours;
                        // repeated ids are dropped by the cache and in-flight checks.
                        checkAndRequestTextToVoice(position)
                        prefetchNearbyVoices(position)
                    } else {
                        Log.d(TAG, "onPageSelected: position=$position, 跳过请求语音（mHasConfirmedPreloadPosition=false）")
                        checkAndUpdateButtonVisibilityIfCached(position)
                    }
                }
            })
        // With no questions the content stays hidden and no detail or voice loading starts.
        if (!this.questions.isNullOrEmpty()) {
            this.prepareFollowRead()
            this.loadQuestionDetails()
            // Content becomes visible before details arrive; pages are bound at once and refreshed
            // as batches complete.
            this.showContentView()
            this.onQuestionsReady()
        }
        this.setContinueButtonTypeface()
    }

    override fun isContentFillStatusbar(): Boolean = true

    override fun isCutoutEnable(): Boolean {
        return true
    }

    override fun getDataBindingLayoutId(): Int = R.layout.hq_activity_practice_question

    override fun getStatisticTag(): String = "PracticeQuestionActivity"

    override fun setViewListeners() {
        mDataBinding.btnBack.setOnClickListener { onBackClicked(it) }
        mDataBinding.btnLeftArrow.setOnClickListener { onLeftArrowClicked(it) }
        mDataBinding.btnRightArrow.setOnClickListener { onRightArrowClicked(it) }
        // The empty listener makes the feedback overlay consume taps, so controls beneath it can't
        // be pressed while it shows.
        mDataBinding.svgaAnswerFeedback.setOnClickListener { /* 禁止点击 */ }
        mDataBinding.btnAiFollow.setOnClickListener { onAiFollowClicked(it) }
    }

    /**
     * 跳转到下一页
     */
    fun navigateToNext() {
        // On the last page, or with no questions at all, the activity closes instead of paging;
        // RESULT_OK is set only when the fromPrimaryCourse extra is true, otherwise no result is
        // set.
        if (this.currentPosition >= this.questions.size - 1) {
            if (this.intent.getBooleanExtra("fromPrimaryCourse", false)) {
                this.setResult(RESULT_OK)
            }
            this.finish()
        } else {
            this.mDataBinding.viewPager.setCurrentItem(this.currentPosition + 1, true)
        }
    }

    /**
     * 通知 Fragment 刷新数据
     */
    fun notifyFragmentRefreshData() {
        // Only the current page's fragment is refreshed; other pages get their refresh from
        // onPageSelected when they are shown.
        pagerAdapter?.getFragment(currentPosition)?.refreshData()
    }

    override fun onBackPressed() {
        // Closes without setting a result, even when launched with fromPrimaryCourse.
        this.finish()
    }

    override fun onDestroy() {
        // Each tracked request is cancelled through the same retrofit helper that started it:
        // KRetrofit for details, KRetrofitHq for submissions and voice. Then the player, evaluator
        // and animations are released.
        this.pendingBoolSubscriber?.let { KRetrofitHq.unsubscriber(it) }
        this.submitAnswerSubscriber?.let { KRetrofitHq.unsubscriber(it) }
        this.detailSubscribers.forEach { KRetrofit.unsubscriber(it) }
        this.detailSubscribers.clear()
        this.voiceRequests.values.forEach { KRetrofitHq.unsubscriber(it) }
        this.voiceRequests.clear()
        this.mediaPlayer?.release()
        this.mediaPlayer = null
        this.oralController?.cancelOralEvaluation()
        this.oralController?.release()
        // Keep the handler and runnable assigned together: the elvis return inside this block
        // leaves onDestroy itself, which would skip the cleanup below and super.onDestroy.
        this.feedbackHandler?.let { handler ->
            val runnable = this.feedbackRunnable ?: return
            handler.removeCallbacks(runnable)
        }
        this.feedbackHandler = null
        this.feedbackRunnable = null
        this.mDataBinding.svgaAnswerFeedback.stopAnimation(true)
        this.stopAiFollowAnimation()
        this.excellentVideo = null
        this.tryAgainVideo = null
        this.aiFollowVideo = null
        super.onDestroy()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            // Full screen is applied again whenever the window regains focus, for example after a
            // dialog closes or the user returns from another app.
            this.window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
    }

    /**
     * 播放答案反馈音效
     */
    fun playAnswerSoundEffect(isRight: Boolean) {
        val soundResId = if (isRight) {
            R.raw.beforeclass_excellent
        } else {
            R.raw.beforeclass_try_again
        }
        try {
            // A sound that fails to play is only logged, so the feedback animation and navigation
            // still go ahead.
            SoundUtils.playSound(this, soundResId)
        } catch (e: Exception) {
            Log.e(TAG, "播放答案反馈音效失败", e)
        }
    }

    fun refreshCurrentWordUI() {
        Log.d(TAG, "refreshCurrentWordUI: mCurrentPosition=$currentPosition")
        this.updateArrowVisibility()
        this.updateProgressText()
        
        // 只使用已缓存的TextToVoiceVo，不做新的请求
        val currentQuestion = getQuestionAtPosition(currentPosition)
        // Ids of 0 or less count as absent. This method never starts a request, so the button
        // stays hidden until a request for this id completes with data.
        val libQuestionId = currentQuestion?.libQuestionId?.takeIf { it > 0 }
        if (libQuestionId != null && voiceCache.containsKey(libQuestionId)) {
            Log.d(TAG, "refreshCurrentWordUI: 发现已缓存的TextToVoiceVo，更新按钮可见性")
            updateAiFollowButtonVisibility(currentPosition)
        } else {
            Log.d(TAG, "refreshCurrentWordUI: 未发现已缓存的TextToVoiceVo，确保按钮隐藏")
            mDataBinding.btnAiFollow.visibility = View.INVISIBLE
        }
    }

    /**
     * 显示答案反馈（播放 SVGA 动画）
     * @param isRight true: 播放优秀动画，false: 播放加油动画
     */
    fun showAnswerFeedback(isRight: Boolean) {
        // Ignored once the activity is finishing, so no timer is scheduled that would navigate
        // after close.
        if (this.isFinishing) return
        // Stops any running feedback, so a quick second answer restarts the animation instead of
        // overlapping it.
        this.mDataBinding.svgaAnswerFeedback.stopAnimation(true)
        this.mDataBinding.svgaAnswerFeedback.visibility = View.VISIBLE
        this.playAnswerSoundEffect(isRight)
        // Uses the preloaded entity when it is ready; otherwise it parses the asset now and plays
        // it when parsing completes.
        val cachedVideo = if (isRight) this.excellentVideo else this.tryAgainVideo
        if (cachedVideo != null) {
            this.playAnswerFeedbackVideo(cachedVideo)
        } else {
            this.loadAnswerFeedbackVideo(if (isRight) ASSET_EXCELLENT else ASSET_TRY_AGAIN, isRight)
        }
        // Cancels a dismissal still pending from an earlier answer, so only the latest one fires.
        // The elvis return is not reached, because the handler and runnable are set together
        // below.
        this.feedbackHandler?.let { handler ->
            val runnable = this.feedbackRunnable ?: return
            handler.removeCallbacks(runnable)
        }
        val handler = Handler(Looper.getMainLooper()).also { this.feedbackHandler = it }
        val runnable = Runnable { this.dismissFeedbackAndContinue(isRight) }
        this.feedbackRunnable = runnable
        // After 2000 ms the overlay is hidden and, for a correct answer only, the exercise
        // advances; this timer, not the end of the animation, controls dismissal.
        handler.postDelayed(runnable, 2000L)
    }

    private fun dismissFeedbackAndContinue(isRight: Boolean) {
        if (this.isFinishing) return
        this.mDataBinding.svgaAnswerFeedback.visibility = View.GONE
        this.mDataBinding.svgaAnswerFeedback.stopAnimation(true)
        // A wrong answer leaves the learner on the same question once the overlay hides.
        if (isRight) {
            val total = this.totalCount
            // Example: with 10 questions, a correct answer on position 9 closes the activity, and
            // one on position 4 moves to position 5.
            if (this.currentPosition >= total - 1) {
                if (this.intent.getBooleanExtra("fromPrimaryCourse", false)) {
                    this.setResult(RESULT_OK)
                }
                this.finish()
            } else {
                this.navigateToNext()
            }
        }
    }

    /**
     * 提交题目答案
     */
    fun submitQuestionAnswer(
        position: Int,
        papQuestionId: Int,
        studentAnswer: String,
        rightFlag: Int,
        onResult: (Boolean) -> Unit
    ) {
        // Validation failures and an empty login token report false through onResult at once, with
        // a toast, and send nothing.
        if (this.assignmentId <= 0 || papQuestionId <= 0) {
            XToast.show(this, "题目信息异常", null)
            onResult(false)
            return
        }
        val token = AccountManager.getInstance().loginToken
        if (token.isNullOrEmpty()) {
            XToast.show(this, "登录已失效，请重新登录", null)
            onResult(false)
            return
        }
        val submitDto = SubmitQuestionAnswerDto().apply {
            this.assignmentId = this@PracticeQuestionActivity.assignmentId
            this.papQuestionId = papQuestionId
            this.rightFlag = rightFlag
            this.studentAnswer = studentAnswer
        }
        // Only the latest submission stays subscribed; an earlier unfinished one is cancelled
        // first.
        this.submitAnswerSubscriber?.let { KRetrofitHq.unsubscriber(it) }
        val subscriber = object : BaseNewSubscriber<Boolean>() {
            override fun onNewSuccess(data: Boolean?) {
                // On success the local question takes the submitted flag and answer, so a
                // rightFlag other than -1 makes the right arrow visible at the refresh. A position
                // out of range skips this update but still reports true, and the refresh always
                // targets the current page.
                this@PracticeQuestionActivity.questions.getOrNull(position)?.also {
                    it.rightFlag = rightFlag
                    it.studentAnswer = studentAnswer
                }
                this@PracticeQuestionActivity.refreshCurrentWordUI()
                onResult(true)
            }

            override fun onNewFailed(errCode: Int, msg: String, data: Boolean?, hasShowToast: Boolean) {
                // The toast is shown only if the subscriber has not already shown one.
                if (!hasShowToast) {
                    XToast.show(this@PracticeQuestionActivity, msg, null)
                }
                onResult(false)
            }
        }
        this.submitAnswerSubscriber = KRetrofitHq.subscriberNew(
            KRetrofitHq.getInstance().hqXiaoHttpsService.getMemorizeWordsApi().submitQuestionAnswer(token, submitDto),
            subscriber
        )
        this.addRetrofitSubscriber(this.submitAnswerSubscriber)
    }

    fun getQuestionAtPosition(position: Int): WordsLibQuestion? {
        val questionsList = this.questions
        // Returns null for an empty list or any position outside 0 to size - 1, so callers may
        // pass unchecked indices.
        return if (!questionsList.isNullOrEmpty() && position in 0..(questionsList.size - 1)) {
            questionsList[position]
        } else {
            null
        }
    }

    fun getQuestionDetailAtPosition(position: Int): QuestionDetailBean? {
        val question = this.getQuestionAtPosition(position) ?: return null
        // Details are stored under the id that onDetailsLoaded chose, so one is found only when
        // its questionId, or else its subQuestionId, equals this libQuestionId.
        val questionId = question.libQuestionId ?: 0
        return if (questionId > 0) {
            this.questionDetails[questionId]
        } else {
            null
        }
    }

    /**
     * Returns a value only after a successful, non-null text-to-voice response for this question's
     * id.
     */
    fun getTextToVoiceVoAtPosition(position: Int): TextToVoiceVo? {
        val question = this.getQuestionAtPosition(position) ?: return null
        val questionId = question.libQuestionId ?: 0
        return if (questionId > 0) {
            this.voiceCache[questionId]
        } else {
            null
        }
    }

    /**
     * Computed from questions on every read.
     */
    val totalCount: Int get() = this.questions.size

    private fun showLoadingView() {
        // The whole page stays hidden until showContentView, which runs only when questions exist.
        this.mDataBinding.rootContainer.visibility = View.GONE
    }

    private fun showContentView() {
        this.mDataBinding.rootContainer.visibility = View.VISIBLE
    }


    private fun prepareFollowRead() {
        // Resetting autoJumpDone here lets onQuestionsReady perform the initial jump afterwards.
        this.autoJumpDone = false
        val paqQuestionId = this.questions.firstOrNull()?.papQuestionId?.toString()
            ?: ""
        this.followReadBean = StartFollowReadBean().apply {
            this.textbookWordExerciseId = paqQuestionId
        }
    }

    private fun loadQuestionDetails() {
        // Ids of 0 or below and repeats are dropped, so a word that appears twice is fetched once.
        val questionIds = this.questions.mapNotNull { it.libQuestionId?.takeIf { id -> id > 0 } }.distinct()
        if (questionIds.isEmpty()) {
            // With nothing to fetch, the counters stay at 0 and the current page is refreshed at
            // once, matching the zero-batch case in onPageSelected.
            this.totalDetailBatches = 0
            this.completedDetailBatches = 0
            this.notifyFragmentRefreshData()
        } else {
            // For example, 120 distinct ids give batches of 50, 50 and 20, so totalDetailBatches
            // is 3. Every success callback, even an empty one, and every failure callback
            // advances completedDetailBatches.
            val chunks = questionIds.chunked(Companion.MAX_BATCH_SIZE)
            this.totalDetailBatches = chunks.size
            this.completedDetailBatches = 0
            chunks.forEach { fetchQuestionDetails(it) }
        }
    }

    /**
     * 绑定题目列表，并跳到预加载位置或第一道未作答的题目
     */
    private fun onQuestionsReady() {
        // The full list is bound before any jump, so the target page exists in the adapter.
        this.pagerAdapter?.submitData(this.questions)
        this.refreshCurrentWordUI()
        // The jump is posted so it runs after the pager has handled the newly submitted pages;
        // autoJumpDone makes sure it happens once.
        if (this.preloadPosition >= 0 && !this.autoJumpDone) {
            this.autoJumpDone = true
            this.mDataBinding.viewPager.post {
                this.moveToPosition(this.preloadPosition, false)
            }
        } else {
            // Taken when there is no preload target or the jump already happened; in the second
            // case jumpToFirstUnansweredQuestion returns early.
            this.jumpToFirstUnansweredQuestion()
        }
    }

    private fun jumpToFirstUnansweredQuestion() {
        if (this.autoJumpDone || this.questions.isEmpty()) return
        // Falls back to the first question when every question already has a rightFlag other than
        // -1.
        val index = this.questions.indexOfFirst { it.rightFlag == -1 }
        val targetPosition = if (index >= 0) index else 0
        this.autoJumpDone = true
        // Marks the start as confirmed, so the page it lands on requests its voice.
        this.hasConfirmedPreloadPosition = true
        this.moveToPosition(targetPosition, false)
    }

    private fun updateProgressText() {
        val totalCount = this.totalCount
        // Example: position 4 of 12 gives 5/12, with the first colour on 5 and the second on /12.
        // At position 9 the first span covers both digits of 10.
        val currentIndex = this.currentPosition + 1
        val progressText = "$currentIndex/$totalCount"
        val spannableText = SpannableString(progressText)
        val greyColor = Color.parseColor("#A77B14")
        spannableText.setSpan(ForegroundColorSpan(greyColor), 0, currentIndex.toString().length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        val orangeColor = Color.parseColor("#FFB300")
        spannableText.setSpan(ForegroundColorSpan(orangeColor), currentIndex.toString().length, progressText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        this.mDataBinding.btnContinueLearning.text = spannableText
    }

    private fun updateArrowVisibility() {
        val currentPosition = this.currentPosition
        val currentQuestion = this.questions.getOrNull(currentPosition)
        // A missing question counts as -1 and hides the right arrow, so the learner must answer
        // before moving forward; the left arrow hides only on the first page.
        val rightFlag = currentQuestion?.rightFlag ?: -1
        this.mDataBinding.btnLeftArrow.visibility = if (currentPosition == 0) View.INVISIBLE else View.VISIBLE
        this.mDataBinding.btnRightArrow.visibility = if (rightFlag == -1) View.INVISIBLE else View.VISIBLE
    }

    private fun findFirstWrongIndex(): Int {
        return if (this.questions.isNullOrEmpty()) {
            -1
        } else {
            // Same rule as jumpToFirstUnansweredQuestion: the first rightFlag of -1, or else 0.
            val index = questions.indexOfFirst { it.rightFlag == -1 }
            if (index >= 0) index else 0
        }
    }

    private fun fetchQuestionDetails(questionIds: List<Int>) {
        if (questionIds.isEmpty()) return
        // Ids are sent as strings, at most MAX_BATCH_SIZE per call.
        val params = QuestionDetailParams(questionIds.map { it.toString() }.toTypedArray())
        val subscriber = object : BaseNewSubscriber<List<QuestionDetailBean>>() {
            override fun onNewSuccess(data: List<QuestionDetailBean>?) {
                this@PracticeQuestionActivity.onDetailsLoaded(data)
            }

            override fun onNewFailed(errCode: Int, msg: String, data: List<QuestionDetailBean>?, hasShowToast: Boolean) {
                // A failed batch still counts as completed, so one failure can't block the final
                // refresh; the toast shows only if the subscriber showed none and the activity is
                // alive.
                if (!hasShowToast && this@PracticeQuestionActivity.isAlive()) {
                    XToast.show(this@PracticeQuestionActivity, msg, null)
                }
                this@PracticeQuestionActivity.completedDetailBatches++
                this@PracticeQuestionActivity.notifyIfAllDetailsLoaded()
            }
        }
        // Kept so onDestroy can cancel it.
        this.detailSubscribers.add(subscriber)
        QuestionRetrofit.getInstance().questionHttpService.getQuestionApi()
            .getQuestionDetail(params).also {
                KRetrofit.subscriberNew(it, subscriber)
            }
    }

    private fun onDetailsLoaded(data: List<QuestionDetailBean>?) {
        // A null or empty response still completes its batch.
        if (data.isNullOrEmpty()) {
            this.completedDetailBatches++
            this.notifyIfAllDetailsLoaded()
        } else {
            // Each detail is stored under its questionId when that is positive, else under its
            // subQuestionId; one with neither positive is dropped. Example: questionId 0 with
            // subQuestionId 812 is stored under 812.
            data.forEach { detail ->
                val id = if (detail.questionId > 0) detail.questionId else if (detail.subQuestionId > 0) detail.subQuestionId else 0
                if (id > 0) {
                    // A later batch with the same id overwrites the earlier detail.
                    this.questionDetails[id] = detail
                }
            }
            this.completedDetailBatches++
            this.notifyIfAllDetailsLoaded()
        }
    }

    private fun notifyIfAllDetailsLoaded() {
        // Refreshes only when batches were started and all of them have reported;
        // loadQuestionDetails handles the zero-batch case.
        if (this.totalDetailBatches > 0 && this.completedDetailBatches >= this.totalDetailBatches) {
            this.notifyFragmentRefreshData()
        }
    }

    private fun moveToPosition(position: Int, animate: Boolean) {
        // Positions outside the list are ignored.
        if (position < 0 || position > this.questions.size - 1) return
        // When the target is already current, the UI refresh and voice request that onPageSelected
        // would perform are done here directly.
        if (position == this.currentPosition) {
            this.refreshCurrentWordUI()
            if (this.hasConfirmedPreloadPosition) {
                this.checkAndRequestTextToVoice(position)
            }
        } else {
            // currentPosition is set at once, before the posted setCurrentItem runs, so code
            // running in between already sees the target page.
            this.currentPosition = position
            this.mDataBinding.viewPager.post {
                this.mDataBinding.viewPager.setCurrentItem(position, animate)
            }
        }
    }

    private fun isGradeOneOrTwo(): Boolean {
        // Grade ids up to 2 count as grade one or two, zero and negatives included; empty, null or
        // non-numeric ids give false. Example: "2" gives true, "3" gives false.
        return if (TextUtils.isEmpty(this.gradeId)) {
            Log.d(TAG, "isGradeOneOrTwo: mGradeId is empty")
            false
        } else {
            try {
                val gradeIdInt = Integer.parseInt(this.gradeId!!)
                val isGradeOneOrTwo = gradeIdInt <= 2
                Log.d(TAG, "isGradeOneOrTwo: mGradeId=$gradeId, gradeId=$gradeIdInt, result=$isGradeOneOrTwo")
                isGradeOneOrTwo
            } catch (e: NumberFormatException) {
                Log.d(TAG, "isGradeOneOrTwo: mGradeId=$gradeId, NumberFormatException: ${e.message}")
                false
            }
        }
    }

    private fun checkAndRequestTextToVoice(position: Int) {
        val question = this.getQuestionAtPosition(position)
        if (question == null) {
            Log.d(TAG, "checkAndRequestTextToVoice: position=$position, question is null")
            return
        }
        
        val libQuestionId = question.libQuestionId ?: 0
        if (libQuestionId <= 0) {
            Log.d(TAG, "checkAndRequestTextToVoice: position=$position, libQuestionId <= 0")
            return
        }
        
        Log.d(TAG, "checkAndRequestTextToVoice: position=$position, libQuestionId=$libQuestionId")
        
        // Checks run in this order: a cached result updates the button and returns, an in-flight
        // request returns silently, and only then is a new request started.
        if (this.voiceCache.containsKey(libQuestionId)) {
            Log.d(TAG, "checkAndRequestTextToVoice: position=$position, 已缓存，直接更新UI")
            this.updateAiFollowButtonVisibility(position)
            return
        }
        
        if (this.voiceRequests.containsKey(libQuestionId)) {
            Log.d(TAG, "checkAndRequestTextToVoice: position=$position, 正在请求中，跳过")
            return
        }
        
        this.requestTextToVoice(libQuestionId, position)
    }

    private fun prefetchNearbyVoices(position: Int) {
        if (!this.hasConfirmedPreloadPosition) return
        
        // Example: at position 3 of 5 questions the list is 3, 4 and 5; 5 is out of range and
        // skipped, and 3 repeats the caller's own request, so the in-flight check drops it.
        val nearbyPositions = listOf(position, position + PREFETCH_OFFSET_ONE, position + PREFETCH_OFFSET_TWO)
        nearbyPositions.forEach { pos ->
            if (pos in 0..(this.questions.size - 1)) {
                this.checkAndRequestTextToVoice(pos)
            }
        }
    }

    private fun checkAndUpdateButtonVisibilityIfCached(position: Int) {
        val question = this.getQuestionAtPosition(position) ?: return
        val libQuestionId = question.libQuestionId ?: 0
        if (libQuestionId <= 0) return
        
        // Unlike refreshCurrentWordUI, an uncached id leaves the button as it is.
        if (this.voiceCache.containsKey(libQuestionId)) {
            Log.d(TAG, "checkAndUpdateButtonVisibilityIfCached: position=$position, 发现已缓存的TextToVoiceVo，更新按钮可见性")
            this.updateAiFollowButtonVisibility(position)
        }
    }

    private fun updateAiFollowButtonVisibility(position: Int) {
        val textToVoiceVo = this.getTextToVoiceVoAtPosition(position)
        // Shown only for a cached result with a non-empty url; INVISIBLE keeps the button's layout
        // space.
        val hasUrl = !textToVoiceVo?.url.isNullOrEmpty()
        val visibility = if (hasUrl) View.VISIBLE else View.INVISIBLE
        Log.d(TAG, "updateAiFollowButtonVisibility: position=$position, textToVoiceVo=${textToVoiceVo != null}, url=${textToVoiceVo?.url}, shouldShow=$hasUrl, visibility=$visibility")
        this.mDataBinding.btnAiFollow.visibility = visibility
    }

    private fun requestTextToVoice(libQuestionId: Int, position: Int) {
        val token = AccountManager.getInstance().loginToken
        // Without a login token nothing is requested and the button is left as it is; no in-flight
        // entry is made, so a later visit tries again.
        if (token.isNullOrEmpty()) {
            Log.d(TAG, "requestTextToVoice: position=$position, token is empty")
            return
        }
        
        val isGradeOneOrTwo = this.isGradeOneOrTwo()
        Log.d(TAG, "requestTextToVoice: position=$position, isGradeOneOrTwo=$isGradeOneOrTwo, mSubjectId=$subjectId")
        
        // Audio is requested only for grades up to 2 with a numeric subjectId; otherwise the
        // button is updated from the cache, which holds nothing for this id, so it is hidden.
        if (isGradeOneOrTwo && this.subjectId != null) {
            Log.e(TAG, "requestTextToVoice start libQuestionId=$libQuestionId position=$position")
            val subscriber = object : BaseNewSubscriber<TextToVoiceVo>() {
                override fun onNewSuccess(data: TextToVoiceVo?) {
                    // A null payload is not cached, so the next visit to this question requests it
                    // again.
                    if (data != null) {
                        this@PracticeQuestionActivity.voiceCache[libQuestionId] = data
                        Log.d(TAG, "requestTextToVoice success: position=$position, libQuestionId=$libQuestionId, url=${data.url}, mCurrentPosition=${this@PracticeQuestionActivity.currentPosition}")
                        // The button is changed only if the learner is still on the requesting
                        // position; otherwise refreshCurrentWordUI shows the cached result when
                        // they return.
                        if (this@PracticeQuestionActivity.currentPosition == position) {
                            this@PracticeQuestionActivity.updateAiFollowButtonVisibility(position)
                        } else {
                            Log.d(TAG, "requestTextToVoice success: position=$position, 但当前页面已切换（mCurrentPosition=${this@PracticeQuestionActivity.currentPosition}），不立即更新按钮可见性，切换回该页面时会自动更新")
                        }
                    } else {
                        Log.d(TAG, "requestTextToVoice success: position=$position, libQuestionId=$libQuestionId, data is null")
                        if (this@PracticeQuestionActivity.currentPosition == position) {
                            this@PracticeQuestionActivity.updateAiFollowButtonVisibility(position)
                        } else {
                            Log.d(TAG, "requestTextToVoice success: position=$position, data is null, 但当前页面已切换（mCurrentPosition=${this@PracticeQuestionActivity.currentPosition}），切换回该页面时会重新请求")
                        }
                    }
                    Log.e(TAG, "requestTextToVoice success libQuestionId=$libQuestionId position=$position")
                    // The in-flight entry is removed after caching, so code running in between
                    // already finds the id in the cache.
                    this@PracticeQuestionActivity.voiceRequests.remove(libQuestionId)
                }

                override fun onNewFailed(errCode: Int, msg: String, data: TextToVoiceVo?, hasShowToast: Boolean) {
                    Log.e(TAG, "requestTextToVoice failed libQuestionId=$libQuestionId position=$position code=$errCode msg=$msg")
                    // Failures aren't cached; if still on this page, the button is updated from an
                    // empty cache entry and hidden, and a later visit tries again.
                    if (this@PracticeQuestionActivity.currentPosition == position) {
                        this@PracticeQuestionActivity.updateAiFollowButtonVisibility(position)
                    }
                    this@PracticeQuestionActivity.voiceRequests.remove(libQuestionId)
                }
            }
            // Registered before the call starts, so the prefetch calls made right after see this
            // id as in flight.
            this.voiceRequests[libQuestionId] = subscriber
            KRetrofitHq.getInstance().hqXiaoHttpsService.getAfterClassApi().textToVoice(token, libQuestionId, this.subjectId).also {
                KRetrofitHq.subscriberNew(it, subscriber)
            }
            this.addRetrofitSubscriber(subscriber)
        } else {
            Log.d(TAG, "requestTextToVoice: position=$position, 不满足条件，跳过请求（isGradeOneOrTwo=$isGradeOneOrTwo, mSubjectId=${this.subjectId}）")
            this.updateAiFollowButtonVisibility(position)
        }
    }

    /**
     * 初始化媒体播放器
     */
    private fun initMediaPlayer() {
        this.mediaPlayer = MediaPlayerProxy.newInstance()
        // The listener keeps the AI button and its animation mutually exclusive, switching which
        // one is visible on each start, stop, completion or error.
        this.mediaPlayer?.setListener(object : MediaPlayerProxy.IMediaPlayerProxyListener {
            override fun onPrepared() {}

            override fun onStarted() {
                // 播放开始时，显示 SVGA 动画，隐藏按钮
                this@PracticeQuestionActivity.mDataBinding.btnAiFollow.visibility = View.INVISIBLE
                this@PracticeQuestionActivity.mDataBinding.svgaAiFollow.visibility = View.VISIBLE
                this@PracticeQuestionActivity.playAiFollowAnimation()
            }

            override fun onPaused() {}

            override fun onStopped() {
                // 播放停止时，显示按钮，隐藏 SVGA 动画
                this@PracticeQuestionActivity.mDataBinding.btnAiFollow.visibility = View.VISIBLE
                this@PracticeQuestionActivity.mDataBinding.svgaAiFollow.visibility = View.INVISIBLE
                this@PracticeQuestionActivity.stopAiFollowAnimation()
            }

            override fun onCompleted() {
                // 播放完成时，显示按钮，隐藏 SVGA 动画
                this@PracticeQuestionActivity.mDataBinding.btnAiFollow.visibility = View.VISIBLE
                this@PracticeQuestionActivity.mDataBinding.svgaAiFollow.visibility = View.INVISIBLE
                this@PracticeQuestionActivity.stopAiFollowAnimation()
            }

            // The toast appears only while the activity is alive, but the controls are restored
            // either way.
            override fun onError() {
                if (this@PracticeQuestionActivity.isAlive()) {
                    XToast.show(this@PracticeQuestionActivity, "播放失败", null)
                }
                // 播放错误时，显示按钮，隐藏 SVGA 动画
                this@PracticeQuestionActivity.mDataBinding.btnAiFollow.visibility = View.VISIBLE
                this@PracticeQuestionActivity.mDataBinding.svgaAiFollow.visibility = View.INVISIBLE
                this@PracticeQuestionActivity.stopAiFollowAnimation()
            }

            override fun onMediaFormatError() {
                if (this@PracticeQuestionActivity.isAlive()) {
                    XToast.show(this@PracticeQuestionActivity, "音频格式错误", null)
                }
                // 格式错误时，显示按钮，隐藏 SVGA 动画
                this@PracticeQuestionActivity.mDataBinding.btnAiFollow.visibility = View.VISIBLE
                this@PracticeQuestionActivity.mDataBinding.svgaAiFollow.visibility = View.INVISIBLE
                this@PracticeQuestionActivity.stopAiFollowAnimation()
            }

            override fun onSeekCompleted() {}
        })
    }

    /**
     * 播放当前题目的TTS音频
     */
    private fun playCurrentTextToVoice() {
        // Does nothing without a cached result for the current page; the button is only visible
        // when one exists.
        val voiceVo = this.getTextToVoiceVoAtPosition(this.currentPosition) ?: return
        
        val url = voiceVo.url
        if (url.isNullOrEmpty()) {
            XToast.show(this, "暂无播放资源", null)
            return
        }
        
        // The network is checked before streaming, and a toast replaces playback when offline.
        if (NetworkUtil.checkNetState(this)) {
            this.mediaPlayer?.playUrl(url)
        } else {
            XToast.show(this, R.string.net_tips_no_net, null, 0, 1)
        }
    }

    /**
     * 播放 AI 跟读 SVGA 动画，未加载时先加载
     */
    private fun playAiFollowAnimation() {
        if (this.isFinishing) return
        
        // 如果视频已预加载，直接使用
        this.aiFollowVideo?.let {
            this.playAiFollowVideo(it)
            return
        }
        
        // 如果未预加载且未在加载中，开始加载
        if (!this.isLoadingAiFollow) {
            this.isLoadingAiFollow = true
            val parser = SVGAParser(this.applicationContext)
            // The path matches ASSET_AI_FOLLOW. While the preload parse is still running,
            // isLoadingAiFollow is true, so this call neither plays nor starts another parse, and
            // the preload's completion only caches the entity.
            parser.decodeFromAssets("anim/english_ai_follow.svga", object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    this@PracticeQuestionActivity.isLoadingAiFollow = false
                    this@PracticeQuestionActivity.aiFollowVideo = videoItem
                    
                    // The parsed entity is cached even while closing, but played only while the
                    // activity is alive and not finishing.
                    if (this@PracticeQuestionActivity.isAlive() && !this@PracticeQuestionActivity.isFinishing) {
                        this@PracticeQuestionActivity.playAiFollowVideo(videoItem)
                    }
                }

                override fun onError() {
                    this@PracticeQuestionActivity.isLoadingAiFollow = false
                    Log.e(TAG, "加载AI跟读SVGA动画失败: english_ai_follow.svga")
                }
            })
        }
    }

    /**
     * 播放预加载的 AI 跟读动画视频
     */
    private fun playAiFollowVideo(videoItem: SVGAVideoEntity) {
        if (this.isFinishing) return
        
        try {
            // Each play wraps the cached entity in a new drawable; an exception is logged and the
            // audio keeps playing.
            val drawable = SVGADrawable(videoItem)
            this.mDataBinding.svgaAiFollow.setImageDrawable(drawable)
            this.mDataBinding.svgaAiFollow.loops = 0 // 循环播放（0表示无限循环）
            this.mDataBinding.svgaAiFollow.clearsAfterStop = false // 停止后不清除，保持最后一帧
            this.mDataBinding.svgaAiFollow.startAnimation()
        } catch (e: Exception) {
            Log.e(TAG, "播放AI跟读SVGA动画失败", e)
        }
    }

    /**
     * 停止 AI 跟读 SVGA 动画
     */
    private fun stopAiFollowAnimation() {
        try {
            // Called from the player callbacks and onDestroy; a failure is logged rather than
            // thrown.
            this.mDataBinding.svgaAiFollow.stopAnimation(true)
        } catch (e: Exception) {
            Log.e(TAG, "停止AI跟读SVGA动画失败", e)
        }
    }

    /**
     * 加载答案反馈 SVGA 动画，加载完成后缓存并播放
     */
    private fun loadAnswerFeedbackVideo(assetPath: String, isExcellent: Boolean) {
        val parser = SVGAParser(this.applicationContext)
        parser.decodeFromAssets(assetPath, object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                // Once finishing, the result is dropped without caching and the loading flag keeps
                // its value.
                if (this@PracticeQuestionActivity.isFinishing) return
                
                if (isExcellent) {
                    this@PracticeQuestionActivity.excellentVideo = videoItem
                    this@PracticeQuestionActivity.isLoadingExcellent = false
                } else {
                    this@PracticeQuestionActivity.tryAgainVideo = videoItem
                    this@PracticeQuestionActivity.isLoadingTryAgain = false
                }
                
                this@PracticeQuestionActivity.playAnswerFeedbackVideo(videoItem)
            }

            override fun onError() {
                if (isExcellent) {
                    this@PracticeQuestionActivity.isLoadingExcellent = false
                } else {
                    this@PracticeQuestionActivity.isLoadingTryAgain = false
                }
                Log.e(TAG, "加载 SVGA 动画失败: $assetPath")
            }
        })
    }

    /**
     * 播放预加载的答案反馈动画视频
     */
    private fun playAnswerFeedbackVideo(videoItem: SVGAVideoEntity) {
        if (this.isFinishing) return
        
        try {
            val drawable = SVGADrawable(videoItem)
            this.mDataBinding.svgaAnswerFeedback.setImageDrawable(drawable)
            // Plays once and clears after stopping; the callback is empty, so dismissal is left to
            // the 2000 ms timer in showAnswerFeedback.
            this.mDataBinding.svgaAnswerFeedback.loops = 1
            this.mDataBinding.svgaAnswerFeedback.clearsAfterStop = true
            this.mDataBinding.svgaAnswerFeedback.callback = object : SVGACallback {
                override fun onPause() {}

                override fun onFinished() {}

                override fun onRepeat() {}

                override fun onStep(frame: Int, percentage: Double) {}
            }
            this.mDataBinding.svgaAnswerFeedback.startAnimation()
        } catch (e: Exception) {
            Log.e(TAG, "播放 SVGA 动画失败", e)
        }
    }

    /**
     * 预加载 SVGA 动画资源
     */
    private fun preloadFeedbackVideos() {
        // Each asset is parsed only if it is neither cached nor loading; results are just cached,
        // and showAnswerFeedback plays them later.
        if (this.excellentVideo == null && !this.isLoadingExcellent) {
            this.isLoadingExcellent = true
            val parser = SVGAParser(this.applicationContext)
            parser.decodeFromAssets(ASSET_EXCELLENT, object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    this@PracticeQuestionActivity.isLoadingExcellent = false
                    this@PracticeQuestionActivity.excellentVideo = videoItem
                }

                override fun onError() {
                    this@PracticeQuestionActivity.isLoadingExcellent = false
                    Log.e(TAG, "预加载 excellent SVGA 动画失败")
                }
            })
        }
        if (this.tryAgainVideo == null && !this.isLoadingTryAgain) {
            this.isLoadingTryAgain = true
            val parser = SVGAParser(this.applicationContext)
            parser.decodeFromAssets(ASSET_TRY_AGAIN, object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    this@PracticeQuestionActivity.isLoadingTryAgain = false
                    this@PracticeQuestionActivity.tryAgainVideo = videoItem
                }

                override fun onError() {
                    this@PracticeQuestionActivity.isLoadingTryAgain = false
                    Log.e(TAG, "预加载 try_again SVGA 动画失败")
                }
            })
        }
    }

    /**
     * 预加载 AI 跟读 SVGA 动画资源
     */
    private fun preloadAiFollowVideo() {
        // Same rule for the AI follow asset; playAiFollowAnimation uses the cached entity when
        // audio starts.
        if (this.aiFollowVideo == null && !this.isLoadingAiFollow) {
            this.isLoadingAiFollow = true
            val parser = SVGAParser(this.applicationContext)
            parser.decodeFromAssets(ASSET_AI_FOLLOW, object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    this@PracticeQuestionActivity.isLoadingAiFollow = false
                    this@PracticeQuestionActivity.aiFollowVideo = videoItem
                }

                override fun onError() {
                    this@PracticeQuestionActivity.isLoadingAiFollow = false
                    Log.e(TAG, "预加载AI跟读SVGA动画失败")
                }
            })
        }
    }

    /**
     * 设置继续学习按钮字体
     */
    private fun setContinueButtonTypeface() {
        // Applied to the progress button whose text updateProgressText sets.
        val typeface = TypeFaceHelper.getChillTypeface(this)
        this.mDataBinding.btnContinueLearning.typeface = typeface
    }

    /**
     * 预加载音效资源到SoundPool
     */
    private fun preloadSoundEffects() {
        try {
            val soundResIds = listOf(
                R.raw.beforeclass_excellent,
                R.raw.beforeclass_try_again
            )
            // Both feedback sounds are loaded up front for playAnswerSoundEffect; a failure is
            // only logged, and feedback still runs.
            SoundUtils.loadSound(this, soundResIds)
        } catch (e: Exception) {
            Log.e(TAG, "加载答案反馈音频资源失败", e)
        }
    }

    /**
     * 跳转到上一页
     */
    private fun goToPreviousPage() {
        // No-op on the first page, where the left arrow is also hidden.
        if (this.currentPosition > 0) {
            this.mDataBinding.viewPager.setCurrentItem(this.currentPosition - 1, true)
        }
    }

    companion object {
        const val TAG = "小学英语练一练"
        /**
         * Extra keys read in initData; subjectId and gradeId arrive as strings and are parsed
         * there.
         */
        const val KEY_SUBJECT_ID = "subjectId"
        const val KEY_GRADE_ID = "gradeId"
        const val KEY_QUESTION_LIST = "questionList"
        
        /** 每次请求题目详情的最大题目数量 */
        private const val MAX_BATCH_SIZE = 50
        
        /** 预请求语音的相邻位置偏移 */
        private const val PREFETCH_OFFSET_ONE = 1
        private const val PREFETCH_OFFSET_TWO = 2
        
        /** 答案反馈动画路径 */
        private const val ASSET_EXCELLENT = "anim/beforeclass_excellent.svga"
        private const val ASSET_TRY_AGAIN = "anim/beforeclass_try_again.svga"
        
        /** AI 跟读动画路径 */
        private const val ASSET_AI_FOLLOW = "anim/english_ai_follow.svga"
    }
}
