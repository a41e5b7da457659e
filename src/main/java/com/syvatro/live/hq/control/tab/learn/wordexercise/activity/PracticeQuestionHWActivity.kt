/*
 * Runs a paged practice session over a list of homework questions passed in as JSON, showing one
 * question per ViewPager2 page with swiping turned off. Question details are fetched in chunks of
 * 50 ids and stored by id. For grade one or two, a text-to-voice record is fetched per question,
 * cached by libQuestionId and guarded against duplicate requests by an in-flight map. The AI
 * follow-read button is shown only when the cached record has a url. Public getters expose each
 * position's answer, detail and voice record, while submitQuestionAnswer and showAnswerFeedback
 * record an answer, play a sound and an SVGA animation, and move on after two seconds. On the last
 * question the updated list is serialized and either returned to a calling result page or passed
 * to PracticeQuestionResultHWActivity.
 */
package com.syvatro.live.hq.control.tab.learn.wordexercise.activity

import android.content.Intent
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
import com.synolor.common.hq.network.bean.request.AfterClassExercisePracticeSubmitDTO
import com.synolor.common.hq.network.bean.response.QuestionAnswerDetailVo
import com.synolor.common.hq.network.bean.response.TextToVoiceVo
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
import com.syvatro.live.databinding.HqActivityPracticeQuestionHwBinding
import com.syvatro.live.control.tab.learn.wordexercise.WordExerciseUtils
import com.syvatro.live.hq.control.tab.learn.wordexercise.adapter.PracticeQuestionPagerAdapterHW
import com.syvatro.live.util.TypeFaceHelper

class PracticeQuestionHWActivity :
    CommonDataBindingActivity<HqActivityPracticeQuestionHwBinding>() {

    /**
     * Created in initializeViews; getFragment(position) on it is how a page is told to
     * refreshData.
     */
    private var pagerAdapter: PracticeQuestionPagerAdapterHW? = null
    private var currentPosition = 0
    /**
     * Index the pager is being sent to at startup, or -1 once reached; while it is set,
     * onPageSelected for any other page only reads the voice cache and sends no request.
     */
    private var jumpPosition = -1
    /**
     * Set once the startup scroll target has been scheduled, so bindQuestions and
     * goToFirstUnfinished schedule it at most once until resetFollowReadBean clears it.
     */
    private var hasConfirmedPreloadPosition = false
    /**
     * Gates every text-to-voice request; turned on in initializeViews when a start position exists
     * and in goToFirstUnfinished.
     */
    private var preloadEnabled = false

    /**
     * Ordered question list whose index is the pager position; an entry is replaced by a copy with
     * finish = true when an answer is recorded.
     */
    private val questionAnswers = mutableListOf<QuestionAnswerDetailVo>()
    /**
     * Keyed by the bean's questionId, or by its subQuestionId when questionId is not positive, yet
     * read back by libQuestionId in getQuestionDetailAtPosition.
     */
    private val questionDetails = mutableMapOf<Int, QuestionDetailBean>()
    /**
     * Holds only non-null successful responses, keyed by libQuestionId, so after a failed or empty
     * response the key stays absent and the next visit asks again.
     */
    private val voiceCache = mutableMapOf<Int, TextToVoiceVo>()
    /**
     * Every detail-chunk subscriber, kept so onDestroy can unsubscribe all of them.
     */
    private val detailSubscribers = mutableListOf<BaseNewSubscriber<List<QuestionDetailBean>>>()
    /**
     * Requests in flight keyed by libQuestionId; the entry is removed in both callbacks, and while
     * present it stops a second request for the same id.
     */
    private val voiceSubscribers = mutableMapOf<Int, BaseNewSubscriber<TextToVoiceVo>>()
    /**
     * Both counters are reset together in loadQuestionDetails. A chunk counts as loaded when its
     * success or failure callback runs, even with an empty list.
     */
    private var chunkCount = 0
    private var loadedChunkCount = 0

    private var miniClassCourseId: String? = null
    private var assignmentId = 0
    private var subjectId: Int? = null
    private var gradeId: String? = null
    private var followReadBean: StartFollowReadBean? = null

    /**
     * Hold the pending two-second callback from showAnswerFeedback so it can be removed later.
     */
    private var feedbackHandler: Handler? = null
    private var feedbackRunnable: Runnable? = null
    /**
     * Decoded feedback animations with their loading flags; preloadFeedbackSvgas skips an asset
     * that is cached or whose flag is set.
     */
    private var excellentEntity: SVGAVideoEntity? = null
    private var tryAgainEntity: SVGAVideoEntity? = null
    private var excellentLoading = false
    private var tryAgainLoading = false
    private var mediaPlayer: MediaPlayerProxy? = null
    /**
     * Same pairing for the follow-read animation, checked by both preloadAiFollowSvga and
     * playAiFollowAnimation.
     */
    private var aiFollowEntity: SVGAVideoEntity? = null
    private var aiFollowLoading = false

    private var oralController: TAIOralController? = null
    private var booleanSubscriber: BaseNewSubscriber<Boolean>? = null
    private var submitSubscriber: BaseNewSubscriber<Boolean>? = null

    /**
     * Intent extra keys; KEY_QUESTION_LIST also names the extra in the Intent returned to a
     * result-page caller.
     */
    companion object {
        const val TAG = "小学英语练一练HW"
        const val KEY_QUESTION_LIST = "questionList"
        const val KEY_JUMP_TO_POSITION = "jumpToPosition"
        const val KEY_FROM_RESULT_PAGE = "fromResultPage"
        const val KEY_MODULE_LIST = "moduleList"
        const val KEY_SUBJECT_ID = "subjectId"
        const val KEY_GRADE_ID = "gradeId"
    }

    override fun getDataBindingLayoutId(): Int = R.layout.hq_activity_practice_question_hw

    override fun getStatisticTag(): String = "PracticeQuestionHWActivity"

    override fun isContentFillStatusbar(): Boolean = true

    override fun isCutoutEnable(): Boolean = true

    override fun initData(savedInstanceState: Bundle?) {
        miniClassCourseId = intent.getStringExtra("miniClassCourseId")
        assignmentId = intent.getIntExtra("assignmentId", 0)
        // A missing or non-numeric subject id becomes null, and a null subjectId stops every
        // text-to-voice request later.
        subjectId = intent.getStringExtra(KEY_SUBJECT_ID)?.toIntOrNull()
        gradeId = intent.getStringExtra(KEY_GRADE_ID)
        Log.d(TAG, "initData: mSubjectId=$subjectId, mGradeId=$gradeId, isGradeOneOrTwo=${isGradeOneOrTwo()}")
        val questionListJson = intent.getStringExtra(KEY_QUESTION_LIST)
        // The list is filled only from a successful parse; a null result or a parse error leave
        // questionAnswers empty, and initializeViews then never shows the root container.
        questionListJson?.takeIf { it.isNotEmpty() }?.let {
            try {
                val type = object : TypeToken<List<QuestionAnswerDetailVo>>() {}.type
                val parsedList = Gson().fromJson<List<QuestionAnswerDetailVo>>(it, type)
                questionAnswers.clear()
                parsedList?.let { list -> questionAnswers.addAll(list) }
            } catch (e: Exception) {
                Log.e(TAG, "解析questionList失败", e)
            }
        }
    }

    override fun initializeViews() {
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        // The root container stays hidden until there are questions to bind, so with an empty list
        // it is never shown.
        showLoadingView()
        // Clears the saved-audio directory reported by WordExerciseUtils before any page is bound.
        FileUtil.deleteDir(WordExerciseUtils.getSaveAudioDirPath(this))
        VoiceUtil.toastSilent(this)
        // Sounds, both feedback animations, the player and the follow-read animation are prepared
        // before binding, so later feedback can reuse the entities if decoding has finished by
        // then.
        loadSounds()
        preloadFeedbackSvgas()
        initAudioPlayer()
        preloadAiFollowSvga()

        if (questionAnswers.isNotEmpty()) {
            // findStartPosition returns a valid index for any non-empty list, so preloading is
            // enabled whenever there are questions.
            jumpPosition = findStartPosition()
            if (jumpPosition >= 0) {
                preloadEnabled = true
            }
        }

        pagerAdapter = PracticeQuestionPagerAdapterHW(this)
        mDataBinding.viewPager.adapter = pagerAdapter
        // Keeps one page on each side alive, and with user input disabled pages change only
        // through the arrows, navigateToNext and scrollToPosition.
        mDataBinding.viewPager.offscreenPageLimit = 1
        mDataBinding.viewPager.isUserInputEnabled = false
        mDataBinding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Audio from the previous page is stopped on every page change.
                mediaPlayer?.stop()
                currentPosition = position
                refreshCurrentWordUI()
                // Refreshes the page here only when no chunks were requested or all have reported;
                // otherwise notifyFragmentIfReady refreshes the current page once the last chunk
                // arrives.
                if (chunkCount == 0 || loadedChunkCount >= chunkCount) {
                    pagerAdapter?.getFragment(position)?.refreshData()
                }
                
                // 如果指定了跳转位置，只在目标位置请求TextToVoice
                // 其他位置只检查是否已有缓存的TextToVoiceVo，根据缓存情况更新按钮（可用或置灰）
                if (jumpPosition >= 0 && position != jumpPosition) {
                    Log.d(TAG, "onPageSelected: position=$position, 跳过（不是目标位置 $jumpPosition）")
                    updateButtonIfCached(position)
                    return
                }
                
                // 到达目标位置后清除跳转标志
                if (jumpPosition >= 0 && position == jumpPosition) {
                    jumpPosition = -1
                }
                
                // requestVoiceForPosition runs for this page and again inside prefetchNeighbors;
                // the second call finds the id in voiceCache or voiceSubscribers and does not
                // request twice.
                if (preloadEnabled) {
                    Log.d(TAG, "onPageSelected: position=$position, 开始请求语音")
                    requestVoiceForPosition(position)
                    prefetchNeighbors(position)
                } else {
                    Log.d(TAG, "onPageSelected: position=$position, 跳过请求语音（mHasConfirmedPreloadPosition=false）")
                    // 如果未确定预加载位置，也检查是否已有缓存
                    updateButtonIfCached(position)
                }
            }
        })

        // loadQuestionDetails sets chunkCount before bindQuestions, so any onPageSelected that
        // follows sees the pending chunks and waits for them instead of refreshing without
        // details.
        if (questionAnswers.isNotEmpty()) {
            resetFollowReadBean()
            loadQuestionDetails()
            showRootContainer()
            bindQuestions()
        }

        applyTypeface()
    }

    /**
     * 根据mGradeId判断是否是一二年级
     * mGradeId为空返回false
     * mGradeId!=null转为int判断<=2为true
     */
    private fun isGradeOneOrTwo(): Boolean {
        if (TextUtils.isEmpty(gradeId)) {
            Log.d(TAG, "isGradeOneOrTwo: mGradeId is empty")
            return false
        }
        // Examples: "1" and "2" give true, "3" gives false, and "abc" is caught and gives false;
        // any value at or below 2, including 0 or negatives, also gives true.
        return try {
            val grade = Integer.parseInt(gradeId!!)
            val result = grade <= 2
            Log.d(TAG, "isGradeOneOrTwo: mGradeId=$gradeId, gradeId=$grade, result=$result")
            result
        } catch (e: NumberFormatException) {
            Log.d(TAG, "isGradeOneOrTwo: mGradeId=$gradeId, NumberFormatException: ${e.message}")
            false
        }
    }

    override fun setViewListeners() {
        // This button finishes directly, without the result extras that onBackPressed adds for a
        // result-page caller.
        mDataBinding.btnBack.setOnClickListener { finish() }
        mDataBinding.btnLeftArrow.setOnClickListener { moveToPrevious() }
        mDataBinding.btnRightArrow.setOnClickListener { navigateToNext() }
        // An empty listener makes the feedback overlay consume taps, so the page beneath cannot be
        // touched while it is visible.
        mDataBinding.svgaAnswerFeedback.setOnClickListener { }
        mDataBinding.btnAiFollow.setOnClickListener { playCurrentAudio() }
    }

    private fun loadQuestionDetails() {
        // Only positive ids are requested, and duplicates are dropped. For example, 120 distinct
        // ids become chunks of 50, 50 and 20, so chunkCount is 3 and the page refresh waits for
        // the third callback.
        val libQuestionIds = questionAnswers
            .mapNotNull { it.libQuestionId.takeIf { id -> id > 0 } }
            .distinct()
        // With no ids the counters are zeroed and the current page is refreshed at once, because
        // notifyFragmentIfReady never fires while chunkCount is 0.
        if (libQuestionIds.isEmpty()) {
            chunkCount = 0
            loadedChunkCount = 0
            notifyFragmentRefreshData()
            return
        }
        val chunks = libQuestionIds.chunked(50)
        chunkCount = chunks.size
        loadedChunkCount = 0
        for (chunk in chunks) {
            requestQuestionDetails(chunk)
        }
    }

    private fun requestQuestionDetails(libQuestionIds: List<Int>) {
        if (libQuestionIds.isEmpty()) {
            return
        }
        // Each chunk is sent as one request with its ids as strings.
        val params = QuestionDetailParams(libQuestionIds.map { it.toString() }.toTypedArray())
        val subscriber = object : BaseNewSubscriber<List<QuestionDetailBean>>() {
            override fun onNewFailed(
                errCode: Int,
                msg: String,
                data: List<QuestionDetailBean>?,
                hasShowToast: Boolean
            ) {
                // The toast is skipped when the subscriber already showed one or the activity is
                // no longer alive.
                if (!hasShowToast && isAlive()) {
                    XToast.show(this@PracticeQuestionHWActivity, msg, null)
                }
                loadedChunkCount++
                notifyFragmentIfReady()
            }

            override fun onNewSuccess(data: List<QuestionDetailBean>?) {
                onQuestionDetailsLoaded(data)
            }
        }
        detailSubscribers.add(subscriber)
        KRetrofit.subscriberNew(
            QuestionRetrofit.getInstance().questionHttpService.questionApi.getQuestionDetail(params),
            subscriber
        )
    }

    private fun onQuestionDetailsLoaded(data: List<QuestionDetailBean>?) {
        if (data.isNullOrEmpty()) {
            loadedChunkCount++
            notifyFragmentIfReady()
            return
        }
        data.forEach { bean ->
            val questionId = when {
                bean.questionId > 0 -> bean.questionId
                bean.subQuestionId > 0 -> bean.subQuestionId
                else -> 0
            }
            if (questionId > 0) {
                questionDetails[questionId] = bean
            }
        }
        loadedChunkCount++
        notifyFragmentIfReady()
    }

    /**
     * 检查该位置的TextToVoiceVo：已缓存则直接更新按钮，正在请求则跳过，否则发起请求
     */
    private fun requestVoiceForPosition(position: Int) {
        val question = getQuestionAtPosition(position)
        if (question == null) {
            Log.d(TAG, "checkAndRequestTextToVoice: position=$position, question is null")
            return
        }
        // A question without a positive libQuestionId never gets a voice record, so
        // refreshCurrentWordUI keeps its button hidden.
        val libQuestionId = question.libQuestionId.takeIf { it > 0 }
        if (libQuestionId == null) {
            Log.d(TAG, "checkAndRequestTextToVoice: position=$position, libQuestionId <= 0")
            return
        }
        Log.d(TAG, "checkAndRequestTextToVoice: position=$position, libQuestionId=$libQuestionId")
        // 先检查是否已经缓存
        if (voiceCache.containsKey(libQuestionId)) {
            Log.d(TAG, "checkAndRequestTextToVoice: position=$position, 已缓存，直接更新UI")
            // 已缓存，直接更新UI
            updateAiFollowButton(position)
            return
        }
        // 如果没有缓存，检查是否正在请求中
        if (voiceSubscribers.containsKey(libQuestionId)) {
            Log.d(TAG, "checkAndRequestTextToVoice: position=$position, 正在请求中，跳过")
            return
        }
        // 请求该位置的TextToVoice
        requestTextToVoice(libQuestionId, position)
    }

    /**
     * 仅在一二年级且有学科ID时请求TextToVoice，成功后写入缓存；
     * 结果返回时若仍停留在该位置则更新AI跟读按钮
     */
    private fun requestTextToVoice(libQuestionId: Int, position: Int) {
        val loginToken = AccountManager.getInstance().loginToken
        // A missing token returns without touching the button, which refreshCurrentWordUI has
        // already hidden for an uncached page.
        if (loginToken.isNullOrEmpty()) {
            Log.d(TAG, "requestTextToVoice: position=$position, token is empty")
            return
        }
        val gradeOneOrTwo = isGradeOneOrTwo()
        Log.d(TAG, "requestTextToVoice: position=$position, isGradeOneOrTwo=$gradeOneOrTwo, mSubjectId=$subjectId")
        val currentSubjectId = subjectId
        // Example: gradeId "2" with a subjectId present sends the request, while gradeId "4" or a
        // null subjectId falls through to updateAiFollowButton, which hides the button because
        // nothing is cached.
        if (gradeOneOrTwo && currentSubjectId != null) {
            Log.e(TAG, "requestTextToVoice start libQuestionId=$libQuestionId position=$position")
            val subscriber = object : BaseNewSubscriber<TextToVoiceVo>() {
                override fun onNewFailed(
                    errCode: Int,
                    msg: String,
                    data: TextToVoiceVo?,
                    hasShowToast: Boolean
                ) {
                    Log.e(TAG, "requestTextToVoice failed libQuestionId=$libQuestionId position=$position code=$errCode msg=$msg")
                    // The button is touched only if the user is still on the page that asked, and
                    // the entry is removed so a later visit can retry.
                    if (currentPosition == position) {
                        updateAiFollowButton(position)
                    }
                    voiceSubscribers.remove(libQuestionId)
                }

                override fun onNewSuccess(data: TextToVoiceVo?) {
                    // A null body is not cached, so updateAiFollowButton hides the button and the
                    // id is requested again on the next visit.
                    if (data != null) {
                        voiceCache[libQuestionId] = data
                        Log.d(TAG, "requestTextToVoice success: position=$position, libQuestionId=$libQuestionId, url=${data.url}, fullAudioUrl=${data.fullAudioUrl}, mCurrentPosition=$currentPosition")
                        if (currentPosition == position) {
                            updateAiFollowButton(position)
                        } else {
                            Log.d(TAG, "requestTextToVoice success: position=$position, 但当前页面已切换（mCurrentPosition=$currentPosition），不立即更新按钮可见性，切换回该页面时会自动更新")
                        }
                    } else {
                        Log.d(TAG, "requestTextToVoice success: position=$position, libQuestionId=$libQuestionId, data is null")
                        if (currentPosition == position) {
                            updateAiFollowButton(position)
                        } else {
                            Log.d(TAG, "requestTextToVoice success: position=$position, data is null, 但当前页面已切换（mCurrentPosition=$currentPosition），切换回该页面时会重新请求")
                        }
                    }
                    Log.e(TAG, "requestTextToVoice success libQuestionId=$libQuestionId position=$position")
                    voiceSubscribers.remove(libQuestionId)
                }
            }
            // Stored before subscribing, so the entry already exists whenever either callback
            // removes it.
            voiceSubscribers[libQuestionId] = subscriber
            val afterClassApi = KRetrofitHq.getInstance().hqXiaoHttpsService.getAfterClassApi()
            KRetrofitHq.subscriberNew(afterClassApi.textToVoice(loginToken, libQuestionId, currentSubjectId), subscriber)
            addRetrofitSubscriber(subscriber)
            return
        }
        Log.d(TAG, "requestTextToVoice: position=$position, 不满足条件，跳过请求（isGradeOneOrTwo=$gradeOneOrTwo, mSubjectId=$subjectId）")
        updateAiFollowButton(position)
    }

    /**
     * 只更新按钮可见性（如果已有缓存，不发起请求）
     * 用于页面切换时检查现成的TextToVoiceVo
     */
    private fun updateButtonIfCached(position: Int) {
        // An uncached id changes nothing here, because refreshCurrentWordUI has already hidden the
        // button for that page.
        val libQuestionId = getQuestionAtPosition(position)?.libQuestionId?.takeIf { it > 0 } ?: return
        // 只检查缓存，不发起请求
        if (voiceCache.containsKey(libQuestionId)) {
            Log.d(TAG, "checkAndUpdateButtonVisibilityIfCached: position=$position, 发现已缓存的TextToVoiceVo，更新按钮可见性")
            updateAiFollowButton(position)
        }
    }

    /**
     * Returns null for any position outside the list.
     */
    fun getQuestionAtPosition(position: Int): QuestionAnswerDetailVo? {
        return questionAnswers.getOrNull(position)
    }

    fun getQuestionDetailAtPosition(position: Int): QuestionDetailBean? {
        // Null when the id is not positive or the chunk holding it has not been stored yet.
        val libQuestionId = getQuestionAtPosition(position)?.libQuestionId?.takeIf { it > 0 } ?: return null
        return questionDetails[libQuestionId]
    }

    fun getTextToVoiceVoAtPosition(position: Int): TextToVoiceVo? {
        // Null until a successful, non-null text-to-voice response for this id has been cached.
        val libQuestionId = getQuestionAtPosition(position)?.libQuestionId?.takeIf { it > 0 } ?: return null
        return voiceCache[libQuestionId]
    }

    fun getTotalCount(): Int = questionAnswers.size

    fun getCurrentPosition(): Int = currentPosition

    private fun findStartPosition(): Int {
        if (questionAnswers.isEmpty()) {
            return -1
        }
        // The jump extra is used only when it falls inside the list; otherwise the first
        // unfinished question wins, or 0 when all are finished. Example: with 5 questions, jump 7,
        // and only questions 0 and 1 finished, the result is 2.
        val jumpPos = intent.getIntExtra(KEY_JUMP_TO_POSITION, -1)
        if (jumpPos >= 0 && jumpPos < questionAnswers.size) {
            return jumpPos
        }
        val firstUnfinished = questionAnswers.indexOfFirst { !it.finish }
        return if (firstUnfinished >= 0) firstUnfinished else 0
    }

    private fun goToFirstUnfinished() {
        // Returns once a start position has been confirmed; otherwise it picks the first
        // unfinished question (0 if none) and enables preloading before scrolling without
        // animation.
        if (hasConfirmedPreloadPosition || questionAnswers.isEmpty()) {
            return
        }
        val firstUnfinished = questionAnswers.indexOfFirst { !it.finish }
        val targetPosition = if (firstUnfinished >= 0) firstUnfinished else 0
        hasConfirmedPreloadPosition = true
        preloadEnabled = true
        scrollToPosition(targetPosition, animated = false)
    }

    private fun scrollToPosition(position: Int, animated: Boolean) {
        // Out-of-range targets are ignored.
        if (position < 0 || position > questionAnswers.size - 1) {
            return
        }
        // Selecting the page already shown fires no onPageSelected, so the UI refresh and voice
        // request are done here directly.
        if (position == currentPosition) {
            refreshCurrentWordUI()
            if (preloadEnabled) {
                requestVoiceForPosition(position)
            }
            return
        }
        // currentPosition is updated before the posted setCurrentItem runs, so code reading it in
        // between already sees the target page.
        currentPosition = position
        mDataBinding.viewPager.post {
            mDataBinding.viewPager.setCurrentItem(position, animated)
        }
    }

    private fun prefetchNeighbors(position: Int) {
        if (!preloadEnabled) {
            return
        }
        // Covers the page itself and the next two, clipped to the list; at position 8 of 10
        // questions this requests 8 and 9.
        listOf(position, position + 1, position + 2)
            .filter { it in 0..(questionAnswers.size - 1) }
            .forEach { requestVoiceForPosition(it) }
    }

    private fun updateAiFollowButton(position: Int) {
        val textToVoiceVo = getTextToVoiceVoAtPosition(position)
        // 如果TextToVoiceVo存在且url不为空，显示button（可用状态）
        // 如果TextToVoiceVo不存在或url为空，隐藏button（置灰状态）
        val shouldShow = textToVoiceVo?.url?.isNotEmpty() == true
        // INVISIBLE rather than GONE keeps the button's space in the layout.
        val visibility = if (shouldShow) View.VISIBLE else View.INVISIBLE
        Log.d(TAG, "updateAiFollowButtonVisibility: position=$position, textToVoiceVo=${textToVoiceVo != null}, url=${textToVoiceVo?.url}, shouldShow=$shouldShow, visibility=$visibility")
        mDataBinding.btnAiFollow.visibility = visibility
    }

    private fun showLoadingView() {
        mDataBinding.rootContainer.visibility = View.GONE
    }

    private fun showRootContainer() {
        mDataBinding.rootContainer.visibility = View.VISIBLE
    }

    private fun resetFollowReadBean() {
        // Clearing the flag lets bindQuestions schedule the start scroll again. The new
        // StartFollowReadBean is seeded with the first question's homeworkQuestionId, or with an
        // empty id when the list is empty.
        hasConfirmedPreloadPosition = false
        val textbookWordExerciseId = questionAnswers.firstOrNull()?.homeworkQuestionId?.toString().orEmpty()
        followReadBean = StartFollowReadBean().apply {
            this.textbookWordExerciseId = textbookWordExerciseId
        }
    }

    /**
     * 初始化音频播放器
     */
    private fun initAudioPlayer() {
        mediaPlayer = MediaPlayerProxy.newInstance()
        // While audio plays, the button is hidden and the looping animation shown; completion,
        // stop, error and format error all restore the button and stop the animation.
        mediaPlayer?.setListener(object : MediaPlayerProxy.IMediaPlayerProxyListener {
            override fun onPrepared() {
            }

            override fun onStarted() {
                mDataBinding.btnAiFollow.visibility = View.INVISIBLE
                mDataBinding.svgaAiFollow.visibility = View.VISIBLE
                playAiFollowAnimation()
            }

            override fun onCompleted() {
                mDataBinding.btnAiFollow.visibility = View.VISIBLE
                mDataBinding.svgaAiFollow.visibility = View.INVISIBLE
                stopAiFollowAnimation()
            }

            override fun onPaused() {
                // 播放暂停，不处理
            }

            override fun onStopped() {
                mDataBinding.btnAiFollow.visibility = View.VISIBLE
                mDataBinding.svgaAiFollow.visibility = View.INVISIBLE
                stopAiFollowAnimation()
            }

            override fun onSeekCompleted() {
                // Seek完成，不处理
            }

            override fun onError() {
                // The toast is skipped once the activity is no longer alive, but the views are
                // still reset.
                if (isAlive()) {
                    XToast.show(this@PracticeQuestionHWActivity, "播放失败", null)
                }
                mDataBinding.btnAiFollow.visibility = View.VISIBLE
                mDataBinding.svgaAiFollow.visibility = View.INVISIBLE
                stopAiFollowAnimation()
            }

            override fun onMediaFormatError() {
                if (isAlive()) {
                    XToast.show(this@PracticeQuestionHWActivity, "音频格式错误", null)
                }
                mDataBinding.btnAiFollow.visibility = View.VISIBLE
                mDataBinding.svgaAiFollow.visibility = View.INVISIBLE
                stopAiFollowAnimation()
            }
        })
    }


    private fun applyTypeface() {
        val chillTypeface = TypeFaceHelper.getChillTypeface(this)
        // Only the progress label uses this typeface.
        mDataBinding.btnContinueLearning.typeface = chillTypeface
    }

    fun notifyFragmentRefreshData() {
        // Only the current page's fragment is refreshed; other pages are refreshed by
        // onPageSelected when they are shown.
        pagerAdapter?.getFragment(currentPosition)?.refreshData()
    }

    private fun notifyFragmentIfReady() {
        // The chunkCount > 0 check keeps this from firing in the no-ids case, which
        // loadQuestionDetails refreshes directly.
        if (chunkCount > 0 && loadedChunkCount >= chunkCount) {
            notifyFragmentRefreshData()
        }
    }

    /**
     * 播放当前题目的语音
     * 判断当前是否答题：
     * - 已答题：播放fullAudioUrl语音
     * - 未答题：播放url语音
     */
    private fun playCurrentAudio() {
        val position = currentPosition
        val textToVoiceVo = getTextToVoiceVoAtPosition(position)
        // With no cached record the tap returns silently.
        if (textToVoiceVo == null) {
            return
        }
        val question = getQuestionAtPosition(position)
        val audioUrl = when {
            // 当前已答题：播放fullAudioUrl语音
            question?.finish == true -> textToVoiceVo.fullAudioUrl
            // 未答题：播放url语音
            else -> textToVoiceVo.url
        }
        // A finished question whose fullAudioUrl is empty gets this toast even though the button
        // was shown because url was non-empty.
        if (audioUrl.isNullOrEmpty()) {
            XToast.show(this, "暂无播放资源", null)
            return
        }
        if (NetworkUtil.checkNetState(this)) {
            // 使用mediaPlayer播放
            mediaPlayer?.playUrl(audioUrl)
        } else {
            XToast.show(this, R.string.net_tips_no_net, null, 0, 1)
        }
    }

    /**
     * 预加载播放动画
     */
    private fun preloadAiFollowSvga() {
        // Decoded at most once per activity, and the flag blocks a second decode while one is
        // running.
        if (aiFollowEntity != null || aiFollowLoading) {
            return
        }
        aiFollowLoading = true
        val parser = SVGAParser(applicationContext)
        parser.decodeFromAssets("anim/english_ai_follow.svga", object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                aiFollowLoading = false
                aiFollowEntity = videoItem
            }

            override fun onError() {
                aiFollowLoading = false
                Log.e(TAG, "预加载AI跟读SVGA动画失败")
            }
        })
    }


    /**
     * 播放播放动画
     */
    private fun playAiFollowAnimation() {
        if (isFinishing) return
        // Uses the preloaded entity when present. If no decode is running it decodes now and plays
        // on completion, and if one is already running this call starts nothing.
        aiFollowEntity?.let { entity ->
            playAiFollowSvga(entity)
        } ?: run {
            if (!aiFollowLoading) {
                aiFollowLoading = true
                val parser = SVGAParser(applicationContext)
                parser.decodeFromAssets("anim/english_ai_follow.svga", object : SVGAParser.ParseCompletion {
                    override fun onComplete(videoItem: SVGAVideoEntity) {
                        aiFollowLoading = false
                        aiFollowEntity = videoItem
                        // Playback after a late decode is skipped when the activity is gone or
                        // finishing.
                        if (isAlive() && !isFinishing) {
                            playAiFollowSvga(videoItem)
                        }
                    }

                    override fun onError() {
                        aiFollowLoading = false
                        Log.e(TAG, "加载AI跟读SVGA动画失败: english_ai_follow.svga")
                    }
                })
            }
        }
    }

    /**
     * 播放AI跟读动画
     */
    private fun playAiFollowSvga(videoItem: SVGAVideoEntity) {
        if (isFinishing) return
        try {
            val drawable = SVGADrawable(videoItem)
            mDataBinding.svgaAiFollow.setImageDrawable(drawable)
            mDataBinding.svgaAiFollow.loops = 0 // 无限循环
            mDataBinding.svgaAiFollow.clearsAfterStop = false
            mDataBinding.svgaAiFollow.startAnimation()
        } catch (e: Exception) {
            Log.e(TAG, "播放AI跟读SVGA动画失败", e)
        }
    }

    /**
     * 停止播放动画
     */
    private fun stopAiFollowAnimation() {
        // Guarded because it runs from player callbacks and from onDestroy.
        try {
            mDataBinding.svgaAiFollow.stopAnimation(true)
        } catch (e: Exception) {
            Log.e(TAG, "停止AI跟读SVGA动画失败", e)
        }
    }

    private fun moveToPrevious() {
        // Moves back one page with animation; on the first page nothing happens.
        if (currentPosition > 0) {
            mDataBinding.viewPager.setCurrentItem(currentPosition - 1, true)
        }
    }

    fun navigateToNext() {
        // On the last question the session ends: a result-page caller gets the updated list as
        // JSON under KEY_QUESTION_LIST, and otherwise the result activity is started before this
        // one finishes.
        if (currentPosition >= questionAnswers.size - 1) {
            if (intent.getBooleanExtra(KEY_FROM_RESULT_PAGE, false)) {
                val result = Gson().toJson(questionAnswers)
                val intent = Intent().apply { putExtra(KEY_QUESTION_LIST, result) }
                setResult(RESULT_OK, intent)
                finish()
            } else {
                val fromPrimaryHW = intent.getBooleanExtra("fromPrimaryCourseHW", false)
                val result = Gson().toJson(questionAnswers)
                // The module list is forwarded only for fromPrimaryCourseHW launches, and only
                // then is RESULT_OK set for the caller.
                val moduleListJson = if (fromPrimaryHW) intent.getStringExtra(KEY_MODULE_LIST) else null
                if (fromPrimaryHW) {
                    PracticeQuestionResultHWActivity.start(
                        this@PracticeQuestionHWActivity,
                        assignmentId,
                        result,
                        fromPrimaryHW,
                        moduleListJson,
                        true,
                        subjectId?.toString(),
                        gradeId
                    )
                    setResult(RESULT_OK)
                } else {
                    PracticeQuestionResultHWActivity.start(
                        this@PracticeQuestionHWActivity,
                        assignmentId,
                        result,
                        fromPrimaryHW,
                        null,
                        true,
                        subjectId?.toString(),
                        gradeId
                    )
                }
                finish()
            }
        } else {
            // Otherwise the pager advances one page, which runs onPageSelected for the new
            // position.
            mDataBinding.viewPager.setCurrentItem(currentPosition + 1, true)
        }
    }

    override fun onBackPressed() {
        // Replaces the default back handling: the updated list is returned only for a result-page
        // launch, and the activity finishes either way.
        if (intent.getBooleanExtra(KEY_FROM_RESULT_PAGE, false)) {
            val result = Gson().toJson(questionAnswers)
            setResult(RESULT_OK, Intent().apply { putExtra(KEY_QUESTION_LIST, result) })
        }
        finish()
    }

    fun refreshCurrentWordUI() {
        Log.d(TAG, "refreshCurrentWordUI: mCurrentPosition=$currentPosition")
        updateArrowButtons()
        updateContinueLabel()
        
        // 更新AI跟读按钮可见性：检查是否已发起请求且已有缓存
        // 只有在TextToVoiceVo请求结束并且完成更新缓存后才显示button
        val libQuestionId = getQuestionAtPosition(currentPosition)?.libQuestionId?.takeIf { it > 0 }
        // The button stays hidden unless a record is already cached; a pending request can still
        // show it later through its callback if this page is still current.
        val hasCachedVoice = libQuestionId != null && voiceCache.containsKey(libQuestionId)
        
        if (hasCachedVoice) {
            // 如果已有缓存（请求已结束并完成更新缓存），显示button
            Log.d(TAG, "refreshCurrentWordUI: 发现已缓存的TextToVoiceVo，更新按钮可见性")
            updateAiFollowButton(currentPosition)
        } else {
            // 如果没有缓存（还在请求中或请求未开始），确保按钮隐藏（不可用状态）
            Log.d(TAG, "refreshCurrentWordUI: 未发现已缓存的TextToVoiceVo，确保按钮隐藏")
            mDataBinding.btnAiFollow.visibility = View.INVISIBLE
        }
    }

    private fun updateArrowButtons() {
        // A missing question counts as unanswered, so the right arrow stays hidden until the
        // current question is finished, and the left arrow is hidden on the first page.
        val isCurrentAnswered = getQuestionAtPosition(currentPosition)?.finish ?: false
        mDataBinding.btnLeftArrow.visibility =
            if (currentPosition == 0) View.INVISIBLE else View.VISIBLE
        mDataBinding.btnRightArrow.visibility =
            if (!isCurrentAnswered) View.INVISIBLE else View.VISIBLE
    }

    private fun updateContinueLabel() {
        val total = getTotalCount()
        val current = currentPosition + 1
        // Example: on the third of ten questions the text is "3/10"; the first colour spans index
        // 0 to 1 (the "3") and the second spans 1 to 4, covering "/10".
        val text = "$current/$total"
        val spannable = SpannableString(text)
        val currentColor = Color.parseColor("#A77B14")
        spannable.setSpan(
            ForegroundColorSpan(currentColor),
            0,
            current.toString().length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        val totalColor = Color.parseColor("#FFB300")
        spannable.setSpan(
            ForegroundColorSpan(totalColor),
            current.toString().length,
            text.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        mDataBinding.btnContinueLearning.text = spannable
    }

    fun submitQuestionAnswer(
        position: Int,
        homeworkQuestionId: Int,
        studentAnswer: String,
        rightFlag: Int,
        onResult: (Boolean) -> Unit
    ) {
        // Invalid ids or a missing token fail fast with a toast and onResult(false), and no
        // request is sent.
        if (assignmentId <= 0 || homeworkQuestionId <= 0) {
            XToast.show(this, "题目信息异常", null)
            onResult(false)
            return
        }
        val loginToken = AccountManager.getInstance().loginToken
        if (loginToken.isNullOrEmpty()) {
            XToast.show(this, "登录已失效，请重新登录", null)
            onResult(false)
            return
        }
        val dto = AfterClassExercisePracticeSubmitDTO().apply {
            this.assignmentId = this@PracticeQuestionHWActivity.assignmentId
            this.homeworkQuestionId = homeworkQuestionId
            this.rightFlag = rightFlag
            this.studentAnswer = studentAnswer
        }
        // An earlier submission subscriber is unsubscribed first, so submitSubscriber tracks only
        // the newest request.
        submitSubscriber?.let { KRetrofitHq.unsubscriber(it) }
        submitSubscriber = KRetrofitHq.subscriberNew(
            KRetrofitHq.getInstance().hqXiaoHttpsService.getAfterClassApi().submitAfterClassExercisePractice(
                loginToken,
                dto
            ),
            object : BaseNewSubscriber<Boolean>() {
                override fun onNewFailed(
                    errCode: Int,
                    msg: String,
                    data: Boolean?,
                    hasShowToast: Boolean
                ) {
                    if (!hasShowToast) {
                        XToast.show(this@PracticeQuestionHWActivity, msg, null)
                    }
                    onResult(false)
                }

                override fun onNewSuccess(data: Boolean?) {
                    // The entry is replaced by a copy carrying the submitted answer and finish =
                    // true. refreshCurrentWordUI then updates the arrows for the current page,
                    // which reveals the right arrow when that page is this question.
                    questionAnswers.getOrNull(position)?.let { current ->
                        val updated = current.copy(
                            studentAnswer = studentAnswer,
                            rightFlag = rightFlag,
                            finish = true
                        )
                        questionAnswers[position] = updated
                    }
                    refreshCurrentWordUI()
                    onResult(true)
                }
            }
        ).also { addRetrofitSubscriber(it) }
    }

    fun updateQuestionAnswer(position: Int, rightFlag: Int, studentAnswer: String) {
        // Records an answer locally with no request, and an out-of-range position is ignored.
        questionAnswers.getOrNull(position)?.let {
            val updated = it.copy(
                rightFlag = rightFlag,
                studentAnswer = studentAnswer,
                finish = true
            )
            questionAnswers[position] = updated
        }
    }

    private fun bindQuestions() {
        pagerAdapter?.submitData(questionAnswers)
        refreshCurrentWordUI()
        
        // 如果指定了跳转位置，滚动到该位置
        if (jumpPosition >= 0 && !hasConfirmedPreloadPosition) {
            hasConfirmedPreloadPosition = true
            // 使用 post 确保 ViewPager 已经完成初始化
            mDataBinding.viewPager.post {
                scrollToPosition(jumpPosition, animated = false)
            }
        } else {
            goToFirstUnfinished()
        }
    }

    override fun onDestroy() {
        // Tracked network subscribers are cancelled before the player and oral controller are
        // released.
        booleanSubscriber?.let { KRetrofitHq.unsubscriber(it) }
        submitSubscriber?.let { KRetrofitHq.unsubscriber(it) }
        detailSubscribers.forEach { KRetrofit.unsubscriber(it) }
        detailSubscribers.clear()
        voiceSubscribers.values.forEach { KRetrofitHq.unsubscriber(it) }
        voiceSubscribers.clear()
        // Nulling the player makes later mediaPlayer?. calls do nothing.
        mediaPlayer?.release()
        mediaPlayer = null
        oralController?.cancelOralEvaluation()
        oralController?.release()
        feedbackHandler?.removeCallbacks(feedbackRunnable ?: return)
        feedbackHandler = null
        feedbackRunnable = null
        mDataBinding.svgaAnswerFeedback.stopAnimation(true)
        stopAiFollowAnimation()
        excellentEntity = null
        tryAgainEntity = null
        aiFollowEntity = null
        super.onDestroy()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            // Fullscreen is re-applied every time the window regains focus.
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
    }

    // ==================== 答案反馈相关方法 ====================

    /**
     * 显示答案反馈动画
     */
    fun showAnswerFeedback(isRight: Boolean) {
        if (isFinishing) return
        // A running feedback animation is stopped before the overlay is shown again.
        mDataBinding.svgaAnswerFeedback.stopAnimation(true)
        mDataBinding.svgaAnswerFeedback.visibility = View.VISIBLE
        playAnswerSoundEffect(isRight)
        
        // The cached entity is used when decoded; otherwise loadFeedbackAnimation decodes the
        // asset and plays it once it is ready.
        val targetEntity = if (isRight) excellentEntity else tryAgainEntity
        if (targetEntity != null) {
            playFeedbackSvga(targetEntity)
        } else {
            val assetFileName = if (isRight) {
                "anim/beforeclass_excellent.svga"
            } else {
                "anim/beforeclass_try_again_ip.svga"
            }
            loadFeedbackAnimation(assetFileName, isRight)
        }
        
        feedbackHandler?.removeCallbacks(feedbackRunnable ?: return)
        // A fresh main-looper handler posts onAnswerFeedbackFinished after 2000 ms, and both
        // handler and runnable are kept so the callback can be removed.
        val handler = Handler(Looper.getMainLooper())
        feedbackHandler = handler
        val runnable = Runnable { onAnswerFeedbackFinished(isRight) }
        feedbackRunnable = runnable
        handler.postDelayed(runnable, 2000L)
    }

    /**
     * 播放答案反馈动画
     */
    private fun playFeedbackSvga(videoItem: SVGAVideoEntity) {
        if (isFinishing) return
        try {
            val drawable = SVGADrawable(videoItem)
            mDataBinding.svgaAnswerFeedback.setImageDrawable(drawable)
            // Plays once and clears its frame after stopping; the empty callback leaves hiding the
            // overlay to the delayed runnable from showAnswerFeedback.
            mDataBinding.svgaAnswerFeedback.loops = 1
            mDataBinding.svgaAnswerFeedback.clearsAfterStop = true
            mDataBinding.svgaAnswerFeedback.callback = object : SVGACallback {
                override fun onPause() {
                }

                override fun onFinished() {
                }

                override fun onRepeat() {
                }

                override fun onStep(frame: Int, percentage: Double) {
                }
            }
            mDataBinding.svgaAnswerFeedback.startAnimation()
        } catch (e: Exception) {
            Log.e(TAG, "播放 SVGA 动画失败", e)
        }
    }

    /**
     * 播放答案反馈音效
     */
    fun playAnswerSoundEffect(isRight: Boolean) {
        // Both sounds are loaded by loadSounds at startup, and a playback error is only logged.
        val soundRawId = if (isRight) {
            R.raw.beforeclass_excellent
        } else {
            R.raw.beforeclass_failure_alert_tone
        }
        try {
            SoundUtils.playSound(this, soundRawId)
        } catch (e: Exception) {
            Log.e(TAG, "播放答案反馈音效失败", e)
        }
    }

    /**
     * 加载答案反馈动画
     */
    private fun loadFeedbackAnimation(assetFileName: String, isCorrect: Boolean) {
        val parser = SVGAParser(applicationContext)
        parser.decodeFromAssets(assetFileName, object : SVGAParser.ParseCompletion {
            // The decoded entity is cached for later feedback and played at once unless the
            // activity is finishing; this path only clears the loading flag and never sets it.
            override fun onComplete(videoItem: SVGAVideoEntity) {
                if (isFinishing) return
                if (isCorrect) {
                    excellentEntity = videoItem
                    excellentLoading = false
                } else {
                    tryAgainEntity = videoItem
                    tryAgainLoading = false
                }
                playFeedbackSvga(videoItem)
            }

            override fun onError() {
                if (isCorrect) {
                    excellentLoading = false
                } else {
                    tryAgainLoading = false
                }
                Log.e(TAG, "加载 SVGA 动画失败: $assetFileName")
            }
        })
    }

    /**
     * 答案反馈完成回调
     */
    private fun onAnswerFeedbackFinished(isCorrect: Boolean) {
        // Hides and stops the overlay, then either ends the session on the last question or
        // advances through navigateToNext.
        if (isFinishing) return
        mDataBinding.svgaAnswerFeedback.visibility = View.GONE
        mDataBinding.svgaAnswerFeedback.stopAnimation(true)
        val isLastQuestion = getCurrentPosition() >= (getTotalCount() - 1)
        if (isLastQuestion) {
            if (intent.getBooleanExtra(KEY_FROM_RESULT_PAGE, false)) {
                val result = Gson().toJson(questionAnswers)
                val intent = Intent().apply { putExtra(KEY_QUESTION_LIST, result) }
                setResult(RESULT_OK, intent)
                finish()
            } else {
                // Same end-of-session handling as navigateToNext: the module list and RESULT_OK
                // apply only to fromPrimaryCourseHW launches.
                val fromPrimaryHW = intent.getBooleanExtra("fromPrimaryCourseHW", false)
                val result = Gson().toJson(questionAnswers)
                val moduleListJson = if (fromPrimaryHW) intent.getStringExtra(KEY_MODULE_LIST) else null
                PracticeQuestionResultHWActivity.start(
                    this@PracticeQuestionHWActivity,
                    assignmentId,
                    result,
                    fromPrimaryHW,
                    moduleListJson,
                    true,
                    subjectId?.toString(),
                    gradeId
                )
                if (fromPrimaryHW) {
                    setResult(RESULT_OK)
                }
                finish()
            }
        } else {
            navigateToNext()
        }
    }

    /**
     * 加载音效资源
     */
    private fun loadSounds() {
        try {
            // Preloads the two sounds that playAnswerSoundEffect chooses between.
            SoundUtils.loadSound(
                this,
                listOf(
                    R.raw.beforeclass_excellent,
                    R.raw.beforeclass_failure_alert_tone
                )
            )
        } catch (e: Exception) {
            Log.e(TAG, "加载答案反馈音频资源失败", e)
        }
    }

    /**
     * 预加载答案反馈动画
     */
    private fun preloadFeedbackSvgas() {
        // Each asset is decoded only when it is neither cached nor already loading, and the entity
        // is kept for showAnswerFeedback.
        if (excellentEntity == null && !excellentLoading) {
            excellentLoading = true
            val parser = SVGAParser(applicationContext)
            parser.decodeFromAssets("anim/beforeclass_excellent.svga", object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    excellentLoading = false
                    excellentEntity = videoItem
                }

                override fun onError() {
                    excellentLoading = false
                    Log.e(TAG, "预加载 excellent SVGA 动画失败")
                }
            })
        }
        if (tryAgainEntity == null && !tryAgainLoading) {
            tryAgainLoading = true
            val parser = SVGAParser(applicationContext)
            parser.decodeFromAssets("anim/beforeclass_try_again_ip.svga", object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    tryAgainLoading = false
                    tryAgainEntity = videoItem
                }

                override fun onError() {
                    tryAgainLoading = false
                    Log.e(TAG, "预加载 try_again SVGA 动画失败")
                }
            })
        }
    }
}
