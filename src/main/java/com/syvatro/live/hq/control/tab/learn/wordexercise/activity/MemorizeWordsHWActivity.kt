/*
 * Runs a homework pronunciation exercise over a list of words: each word is a page in a ViewPager2
 * that only code can turn, mirrored by a horizontal indicator strip. A record tap starts the
 * speech evaluation SDK, which streams PCM to a file through a single-thread executor; when
 * recording stops, the PCM is converted, the evaluation JSON is parsed, the MP3 is uploaded and
 * the score is submitted to the server. wordList and currentPosition are the shared state that
 * every adapter and callback reads, and mIsRecording blocks navigation and settings while a
 * recording runs. UI updates from background callbacks are posted to mHandler on the main looper.
 */
package com.syvatro.live.hq.control.tab.learn.wordexercise.activity

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.tencent.cloud.soe.TAIOralController
import com.tencent.cloud.soe.audio.utils.WavCache
import com.tencent.cloud.soe.entity.ClientException
import com.tencent.cloud.soe.entity.OralEvaluationRequest
import com.tencent.cloud.soe.entity.ServerException
import com.tencent.cloud.soe.listener.OralEvaluationStateListener
import com.tencent.cloud.soe.listener.TAIListener
import com.synolor.common.basenew.activity.CommonDataBindingActivity
import com.synolor.common.basenew.adapter.CommomRvBindingAdapter
import com.synolor.common.biz.user.AccountManager
import com.synolor.common.hq.network.bean.StsCredentialBean
import com.synolor.common.hq.network.bean.request.AfterClassExercisePronunciationSubmitDTO
import com.synolor.common.hq.network.bean.response.AfterClassEnglishWordAnswerVo
import com.synolor.common.hq.network.retrofit.KRetrofitHq
import com.synolor.common.network.bean.gf.StartFollowReadBean
import com.synolor.common.network.bean.gf.soe.SoeResult
import com.synolor.common.network.bean.gf.soe.TAIOralEvaluationSentenceInfo
import com.synolor.common.network.retrofit.api.BaseNewSubscriber
import com.synolor.common.util.SoundUtils
import com.synolor.common.util.VoiceUtil
import com.synolor.common.util.XToast
import com.synolor.framework.base.view.activity.BaseActivity
import com.synolor.framework.util.DialogUtil
import com.synolor.framework.util.DisplayUtil
import com.synolor.framework.util.FileUtil
import com.syvatro.live.R
import com.syvatro.live.databinding.HqActivityMemorizeWordsHwBinding
import com.syvatro.live.hq.control.tab.learn.utils.FirstTimeGuideHelper
import com.syvatro.live.hq.control.tab.learn.utils.HqWordHelper
import com.syvatro.live.hq.control.tab.learn.utils.PrimaryEnglishDisplayModeHelper
import com.syvatro.live.hq.control.tab.learn.wordbank.utils.GetOralStsCallback
import com.syvatro.live.hq.control.tab.learn.wordexercise.FollowKtUtils
import com.syvatro.live.control.tab.learn.wordexercise.PcmToMp3Util
import com.syvatro.live.hq.control.tab.learn.wordexercise.PrimaryEnglishDisplayMode
import com.syvatro.live.hq.control.tab.learn.wordexercise.ScoreFeedbackManager
import com.syvatro.live.control.tab.learn.wordexercise.WordExerciseUtils
import com.syvatro.live.hq.control.tab.learn.wordexercise.adapter.MemorizeWordsIndicatorAdapterHW
import com.syvatro.live.hq.control.tab.learn.wordexercise.adapter.MemorizeWordsPagerAdapterHW
import com.syvatro.live.hq.control.tab.learn.wordexercise.recordStatus
import com.syvatro.live.hq.control.tab.learn.wordexercise.isComplete
import com.syvatro.live.hq.control.tab.learn.wordexercise.widget.HqCommonLoadingDialog
import com.syvatro.live.hq.control.tab.learn.wordexercise.widget.HqPermissionTipsDialog
import com.syvatro.live.hq.oss.v2.HqOssHelper
import com.syvatro.live.hq.oss.v2.HqOssUploadListener
import com.syvatro.live.hq.oss.v2.HqOssUploadRequestInfo
import com.syvatro.live.hq.oss.v2.HqOssUploadResponseInfo
import com.syvatro.live.util.Md5Util
import com.syvatro.live.util.TypeFaceHelper
import java.io.DataOutputStream
import java.io.File
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.math.roundToInt

/**
 * 小英单词测评HW页面
 */
class MemorizeWordsHWActivity : CommonDataBindingActivity<HqActivityMemorizeWordsHwBinding>() {

    /**
     * KEY_WORD_LIST names the intent extra holding the JSON array that initData parses into
     * wordList; TAG is the log tag for most logs in this class.
     */
    companion object {
        const val TAG = "小英单词测评HW"
        const val KEY_WORD_LIST = "wordList"
    }

    override fun getStatisticTag(): String {
        return "MemorizeWordsHWActivity"
    }

    /** 传入参数 */
    private var miniClassCourseId: String? = null
    /**
     * Defaults to 0 when the intent has no assignmentId extra, and is sent unchanged with every
     * pronunciation submission.
     */
    private var assignmentId: Int = 0
    /**
     * Shared by both adapters and every callback. A submitted word is replaced with a copy rather
     * than mutated, and the adapters are then refreshed through notifyScore, updateWord and
     * refreshWord in refreshAfterAnswer.
     */
    private var wordList: MutableList<AfterClassEnglishWordAnswerVo> = mutableListOf()

    /** 缓存sts token */
    private var stsCredential: StsCredentialBean? = null

    /** 跟读参数 */
    private var startFollowReadBean: StartFollowReadBean? = null

    /** 当前展示单词位置 */
    var currentPosition: Int = 0
        /**
         * Written only by onPageSelected and moveToPosition; code outside this class can read it
         * but not set it.
         */
        private set

    /** 语音评测相关变量，用于从开启录音到评测结束过程中所需变量 */
    private var oralController: TAIOralController? = null
    /**
     * Directory of the last recording. It is set on the executor when recording stops, and
     * uploadAudioToOSS joins it with mPassMp3FileName.
     */
    private var mFilePath: String? = null
    /**
     * Holds the converted MP3 name only when that file exists and is non-empty; when it is null,
     * uploadAudioToOSS submits the score with an empty audio URL.
     */
    private var mPassMp3FileName: String? = null
    /**
     * Raw JSON stored by the SDK listener's onFinish or onError and cleared before each recording;
     * handleEvaluateResult substitutes a default 0.2 result when it is still empty.
     */
    private var mEevaluateMsg: String? = null
    /**
     * True from the SDK's onStartRecord until its onStopRecord; back, settings, arrows, indicator
     * taps and the pronounce button check it and do nothing while it is true.
     */
    private var mIsRecording = false
    /**
     * Set when the evaluation returns code 4104. The next record tap then submits a fixed 0.2
     * result instead of recording, and clears the flag.
     */
    private var mEvaluationFailed = false

    /** ViewPager2 相关 */
    private var pagerAdapter: MemorizeWordsPagerAdapterHW? = null
    /**
     * Built once in initializeViews and given the display mode, the score threshold and the click
     * and star-upgrade listeners before any words are bound.
     */
    private var indicatorAdapter: MemorizeWordsIndicatorAdapterHW? = null

    /**
     * Makes the indicator strip settle on a single item after a scroll; it is attached once in
     * initializeViews.
     */
    private val snapHelper = PagerSnapHelper()
    /**
     * Main-looper handler that moves SDK and executor callbacks back onto the UI thread.
     */
    private val mHandler = Handler(Looper.getMainLooper())

    /** Flag to control auto-positioning */
    private var autoLocateDone: Boolean = false

    /** 录音超时计时器 */
    private var recordTimer: CountDownTimer? = null

    /** 显示模式相关 */
    private var displayMode: PrimaryEnglishDisplayMode = PrimaryEnglishDisplayMode.STAR
    /**
     * Persisted under the key translation_visible_hw and pushed to the pager adapter each time it
     * changes.
     */
    private var translationVisible: Boolean = false
    /**
     * Passed once to the indicator adapter in initializeViews; nothing in this class changes it
     * afterwards.
     */
    private var scoreThreshold: Int = 80

    /**
     * The in-flight submission. A new submit or onDestroy unsubscribes it, so only the latest
     * request reports back.
     */
    private var submitSubscriber: BaseNewSubscriber<Boolean>? = null
    /**
     * The single "waiting for score" dialog. showLoadingDialog4 creates one only when none is
     * showing, and dismissLoadingDialog always sets this back to null.
     */
    private var loadingDialog4: HqCommonLoadingDialog? = null

    /** 权限提示弹窗 */
    private var permissionTipsDialog: HqPermissionTipsDialog? = null

    /** 分数反馈动画缓存 */
    private val scoreAnimCache = mutableMapOf<ScoreFeedbackManager.ScoreLevel, SVGAVideoEntity>()
    /**
     * Marks levels whose SVGA file is still being parsed. A second request for the same level
     * during parsing is dropped instead of starting another parse.
     */
    private val scoreAnimLoading = mutableMapOf<ScoreFeedbackManager.ScoreLevel, Boolean>()
    /**
     * Score of the feedback currently on screen; it is cleared when the feedback animation
     * finishes.
     */
    private var lastScore: Int? = null

    /** 录音SVG动画缓存 */
    private var recordingAnim: SVGAVideoEntity? = null
    /**
     * Keeps the recording animation from being parsed twice; the first parsed result is reused by
     * every later recording.
     */
    private var recordingAnimLoading = false

    /** 星星升级动画缓存 */
    private var starUpgradeAnim: SVGAVideoEntity? = null
    /**
     * Same guard for the star upgrade animation; its parsed entity is kept in starUpgradeAnim for
     * later upgrades.
     */
    private var starUpgradeLoading = false

    override fun getDataBindingLayoutId(): Int {
        return R.layout.hq_activity_memorize_words_hw
    }

    override fun isCutoutEnable(): Boolean {
        return true
    }

    override fun isContentFillStatusbar(): Boolean {
        return true
    }

    /**
     * Reads the course id, assignment id and word list JSON from the intent. A missing, empty or
     * unparsable list leaves wordList empty; initializeViews then keeps the content hidden and
     * never binds any pages.
     */
    override fun initData(savedInstanceState: Bundle?) {
        miniClassCourseId = intent.getStringExtra("miniClassCourseId")
        assignmentId = intent.getIntExtra("assignmentId", 0)
        val wordsJson = intent.getStringExtra(KEY_WORD_LIST)
        wordsJson?.takeIf { it.isNotEmpty() }?.let { json ->
            try {
                // The TypeToken keeps the generic element type at runtime, so Gson builds
                // AfterClassEnglishWordAnswerVo objects instead of generic maps.
                val type = object : TypeToken<MutableList<AfterClassEnglishWordAnswerVo>>() {}.type
                wordList = Gson().fromJson(json, type)
            } catch (e: Exception) {
                Log.e(TAG, "解析wordList失败", e)
            }
        }
    }

    /**
     * Adapters and the page callback are set up before bindWordList, so the first page selection
     * already has a pager and an indicator to update. The credential fetch and the sound preload
     * start last and run whether or not there are words.
     */
    override fun initializeViews() {
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)

        showLoadingView()
        // Empties the directory that recordings are written into before any new recording starts
        // in this screen.
        FileUtil.deleteDir(WordExerciseUtils.getSaveAudioDirPath(this))
        VoiceUtil.toastSilent(this)

        displayMode = PrimaryEnglishDisplayModeHelper.getDisplayMode(
            PrimaryEnglishDisplayModeHelper.PageType.MEMORIZE_WORDS_HW,
            this
        )
        translationVisible = PrimaryEnglishDisplayModeHelper.getTranslationVisible(
            "translation_visible_hw",
            this
        )

        val aliTypeface = TypeFaceHelper.getAliTypeface(this)
        val chillTypeface = TypeFaceHelper.getChillTypeface(this)
        listOf(
            mDataBinding.tvScoreNumber,
            mDataBinding.tvScoreStar,
            mDataBinding.tvMeaningHide,
            mDataBinding.tvMeaningShow,
            mDataBinding.tvScoreFeedback
        ).forEach {
            it.typeface = aliTypeface
        }
        mDataBinding.tvScoreLabel.typeface = chillTypeface
        mDataBinding.tvMeaningLabel.typeface = chillTypeface
        mDataBinding.tvScoreFeedback.setStrokeColor(0xFF2875C7.toInt())
        mDataBinding.tvScoreFeedback.setStrokeWidth(2f)

        pagerAdapter = MemorizeWordsPagerAdapterHW(this)
        mDataBinding.viewPager.adapter = pagerAdapter
        mDataBinding.viewPager.offscreenPageLimit = 1
        // With swiping off, pages change only through setCurrentItem: from the arrows, indicator
        // taps, moveToPosition or navigateToNext.
        mDataBinding.viewPager.isUserInputEnabled = false
        // Every page change, animated or not, updates currentPosition, recentres the indicator,
        // refreshes the arrows and record controls, and passes that word's stored data to the page
        // adapter.
        mDataBinding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                currentPosition = position
                refreshCurrentWordUI()
                wordList.getOrNull(position)?.let { pagerAdapter?.notifyScore(position, it) }
            }
        })

        // Taps on indicator items are ignored while recording. A tap moves the pager only when the
        // adapter's canNavigate accepts the position; otherwise a toast is shown.
        indicatorAdapter = MemorizeWordsIndicatorAdapterHW(this).apply {
            setDisplayMode(this@MemorizeWordsHWActivity.displayMode)
            setScoreThreshold(this@MemorizeWordsHWActivity.scoreThreshold)
            setOnStarUpgradeAnimationListener(object : MemorizeWordsIndicatorAdapterHW.OnStarUpgradeAnimationListener {
                // The overlay played here is svgaStarIndicator from this activity's layout, which
                // playStarUpgradeAt places over the tapped item's position.
                override fun onPlayStarUpgradeAnimation(recyclerView: RecyclerView, position: Int, score: Int) {
                    playStarUpgradeAnimation(recyclerView, position, score)
                }
            })
            setOnItemClickListener(object : CommomRvBindingAdapter.OnItemClickListener {
                override fun onItemClick(view: View, position: Int) {
                    if (mIsRecording) return
                    if (indicatorAdapter?.canNavigate(position) == true) {
                        mDataBinding.viewPager.setCurrentItem(position, true)
                    } else {
                        XToast.show(this@MemorizeWordsHWActivity, "请先完成该单词练习", null)
                    }
                }
            })
        }

        mDataBinding.indicatorRecyclerView.apply {
            layoutManager = LinearLayoutManager(
                this@MemorizeWordsHWActivity,
                LinearLayoutManager.HORIZONTAL,
                false
            )
            // Lets items draw into the side padding set by applyCenteringPadding, so the first and
            // last items can still scroll to the centre.
            clipToPadding = false
            adapter = indicatorAdapter
        }
        snapHelper.attachToRecyclerView(mDataBinding.indicatorRecyclerView)

        pagerAdapter?.applyTranslationVisibility(translationVisible)

        // With an empty list the content stays hidden and no page is bound, while the credential
        // fetch and sound preload below still run.
        if (wordList.isNotEmpty()) {
            initWordStatus()
            showRootContainer()
            bindWordList()
        }

        fetchStsCredential()

        // 预加载分数反馈音频资源
        loadScoreSounds()
    }

    private fun showLoadingView() {
        mDataBinding.rootContainer.visibility = View.GONE
    }

    private fun showRootContainer() {
        mDataBinding.rootContainer.visibility = View.VISIBLE
    }

    /**
     * Resets every word to the idle "no_record" state and marks a word complete when it already
     * has a stored recording URL. It also re-arms the one-time jump to the first unanswered word.
     */
    private fun initWordStatus() {
        wordList.forEach { word ->
            word.recordStatus = "no_record"
            word.isComplete = !(word.stuAudioUrl.isNullOrEmpty())
        }
        autoLocateDone = false
        startFollowReadBean = StartFollowReadBean().apply {
            textbookWordExerciseId = wordList.firstOrNull()?.homeworkQuestionId?.toString() ?: ""
        }
    }

    /**
     * Feeds the same wordList to both adapters, then centres the strip and refreshes the current
     * word before jumping to the first unanswered word; that jump can cause a second refresh
     * through onPageSelected.
     */
    private fun bindWordList() {
        pagerAdapter?.submitData(wordList)
        indicatorAdapter?.setWordList(wordList)
        pagerAdapter?.applyTranslationVisibility(translationVisible)
        centerIndicatorList()
        refreshCurrentWordUI()
        navigateToFirstUnanswered()
    }

    /**
     * 将指示器列表置中显示
     */
    private fun centerIndicatorList() {
        // The padding is computed in a post, after the strip has been laid out with its new items,
        // because applyCenteringPadding needs real widths.
        val rv = mDataBinding.indicatorRecyclerView
        rv.post {
            applyCenteringPadding(rv, this)
        }
    }

    /**
     * Pads both sides so that a short strip sits centred. For example, 5 items 150 px wide with 36
     * px gaps take 5*150 + 4*36 = 894 px, so a 1080 px strip gets (1080 - 894) / 2 = 93 px on each
     * side. When the items fill or exceed the width, a 12 dp padding is used instead.
     */
    private fun applyCenteringPadding(recyclerView: RecyclerView, activity: MemorizeWordsHWActivity) {
        val adapter = recyclerView.adapter ?: return
        val itemCount = adapter.itemCount
        if (itemCount == 0) return
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return

        // Measures the first laid-out item and assumes 56 dp when none exists yet. The 12 dp gap
        // below is a fixed value, not read from the layout.
        val firstView = layoutManager.findViewByPosition(0) ?: recyclerView.getChildAt(0)
        val width = firstView?.measuredWidth
            ?: DisplayUtil.dp2px(activity, 56f)
        val spacePx = DisplayUtil.dp2px(activity, 12f)
        val totalItemsWidth = width * itemCount + spacePx * (itemCount - 1).coerceAtLeast(0)
        val contentWidth = recyclerView.width
        // A strip that has not been laid out has width 0; the padding is then left unchanged.
        if (contentWidth == 0) return

        val paddingPx = if (totalItemsWidth >= contentWidth) {
            DisplayUtil.dp2px(activity, 12f)
        } else {
            ((contentWidth - totalItemsWidth) / 2f).toInt()
        }

        recyclerView.setPadding(
            paddingPx,
            recyclerView.paddingTop,
            paddingPx,
            recyclerView.paddingBottom
        )
    }

    /**
     * Runs at most once per initWordStatus. With stuAudioUrl values [url, url, null, null] the
     * target is index 2; when every word already has a recording, it goes to index 0.
     */
    private fun navigateToFirstUnanswered() {
        if (autoLocateDone || wordList.isEmpty()) {
            return
        }
        // Priority: first word without stuAudioUrl (unanswered)
        var target = wordList.indexOfFirst { it.stuAudioUrl.isNullOrEmpty() }
        if (target < 0) {
            target = 0
        }
        autoLocateDone = true
        moveToPosition(target, false)
    }

    /**
     * Positions outside the list are ignored. When the target already equals currentPosition, for
     * example index 0 on first load, the UI is refreshed directly instead of changing the page.
     */
    private fun moveToPosition(position: Int, smoothScroll: Boolean) {
        if (position < 0 || position > wordList.size - 1) {
            return
        }
        if (position == currentPosition) {
            refreshCurrentWordUI()
            return
        }
        // currentPosition is set now, before the posted setCurrentItem runs, so code running in
        // between already sees the new word; onPageSelected later writes the same value.
        currentPosition = position
        mDataBinding.viewPager.post {
            mDataBinding.viewPager.setCurrentItem(position, smoothScroll)
        }
    }

    /**
     * Brings everything tied to currentPosition up to date: indicator highlight and scroll, arrow
     * visibility, and the record controls from that word's recordStatus. With an empty list the
     * status is null, which takes the else branch of updateRecordButtons.
     */
    private fun refreshCurrentWordUI() {
        scrollIndicatorTo(currentPosition)
        updateArrowVisibility()
        updateRecordButtons(wordList.getOrNull(currentPosition)?.let { it.recordStatus })
    }

    /**
     * Called once a score is settled, by finishScoreFlow and onAnswerSubmitted. It resets the
     * record controls, pushes the word to its page and indicator item, refreshes the unanswered
     * items that follow, and updates the page's pronounce button and the arrows.
     */
    private fun refreshAfterAnswer() {
        postRecordStatus("no_record")
        pagerAdapter?.notifyScore(currentPosition, wordList[currentPosition])
        val updatedWord = wordList[currentPosition]
        indicatorAdapter?.updateWord(currentPosition, updatedWord)
        refreshIndicatorFrom(currentPosition + 1)
        pagerAdapter?.updateMyPronounceButton(currentPosition, wordList[currentPosition])
        updateArrowVisibility()
    }

    /**
     * Refreshes indicator items after the answered word and stops at the next word that already
     * has a recording. After answering index 1 with URLs [u, u, null, null, u], it refreshes items
     * 2 and 3 and stops at 4.
     */
    private fun refreshIndicatorFrom(startPosition: Int) {
        if (startPosition >= wordList.size) return
        for (i in startPosition until wordList.size) {
            if (!wordList[i].stuAudioUrl.isNullOrEmpty()) {
                break
            }
            indicatorAdapter?.refreshWord(i)
        }
    }

    /**
     * Marks the item as current in the adapter, then smooth-scrolls the strip until that item's
     * centre meets the strip's centre.
     */
    private fun scrollIndicatorTo(position: Int) {
        indicatorAdapter?.setCurrentPosition(position)
        mDataBinding.indicatorRecyclerView.layoutManager?.let { lm ->
            val linearLayoutManager = lm as? LinearLayoutManager ?: return
            val smoothScroller = object : LinearSmoothScroller(this) {
                override fun calculateDtToFit(
                    viewStart: Int,
                    viewEnd: Int,
                    boxStart: Int,
                    boxEnd: Int,
                    snapPreference: Int
                ): Int {
                    // Returns the offset that moves the child's centre onto the box centre. A
                    // child spanning 400..550 has centre 475 and a box 0..1080 has centre 540, so
                    // the result is 65.
                    val childCenter = (viewStart + viewEnd) / 2
                    val boxCenter = (boxStart + boxEnd) / 2
                    return boxCenter - childCenter
                }

                override fun getHorizontalSnapPreference(): Int {
                    return SNAP_TO_START
                }
            }.apply {
                targetPosition = position
            }
            linearLayoutManager.startSmoothScroll(smoothScroller)
        }
    }

    /**
     * The left arrow hides only on the first word. The right arrow shows only when the current
     * word has a stored recording, so the arrow cannot skip past an unanswered word.
     */
    private fun updateArrowVisibility() {
        mDataBinding.btnLeftArrow.visibility = if (currentPosition == 0) View.INVISIBLE else View.VISIBLE
        val hasCompleted = wordList.getOrNull(currentPosition)?.stuAudioUrl?.isNotEmpty() == true
        mDataBinding.btnRightArrow.visibility = if (hasCompleted) View.VISIBLE else View.INVISIBLE
    }

    /**
     * "recording" swaps the record button for the looping animation, which stays clickable to stop
     * recording, and hides the pronounce button. "no_record" and any other status restore the
     * record button; other statuses, including null, enable it only when wordList is non-empty.
     */
    private fun updateRecordButtons(status: String?) {
        when (status) {
            "recording" -> {
                mDataBinding.btnRecord.visibility = View.GONE
                mDataBinding.svgaRecording.visibility = View.VISIBLE
                mDataBinding.svgaRecording.isEnabled = true
                // Loading runs in a post, after this visibility change has been handled.
                mDataBinding.svgaRecording.post {
                    loadRecordingAnim()
                }
                mDataBinding.btnMyPronounce.visibility = View.INVISIBLE
            }

            "no_record" -> {
                mDataBinding.btnRecord.visibility = View.VISIBLE
                mDataBinding.svgaRecording.visibility = View.GONE
                stopRecordingAnim()
                mDataBinding.btnRecord.isEnabled = true
                pagerAdapter?.getFragment(currentPosition)?.updateMyPronounceButton()
            }

            else -> {
                mDataBinding.btnRecord.visibility = View.VISIBLE
                mDataBinding.svgaRecording.visibility = View.GONE
                stopRecordingAnim()
                mDataBinding.btnRecord.isEnabled = wordList.isNotEmpty()
                pagerAdapter?.getFragment(currentPosition)?.updateMyPronounceButton()
            }
        }
    }

    /**
     * 加载录音 SVG 动画
     */
    private fun loadRecordingAnim() {
        // Plays the cached animation when it has already been parsed; otherwise it parses the
        // asset once. Requests made during parsing are dropped, and the parsed result is cached
        // even if the page is finishing.
        if (isFinishing) return
        recordingAnim?.let {
            playRecordingAnim(it)
            return
        }
        if (recordingAnimLoading) return
        recordingAnimLoading = true
        val parser = SVGAParser(applicationContext)
        parser.decodeFromAssets("anim/beforeclass_recording.svga", object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                recordingAnimLoading = false
                recordingAnim = videoItem
                // 检查Activity状态，避免页面结束后执行UI操作
                if (isAlive() && !isFinishing) {
                    playRecordingAnim(videoItem)
                }
            }

            override fun onError() {
                recordingAnimLoading = false
                Log.e(TAG, "加载录音SVGA动画失败: beforeclass_recording.svga")
            }
        })
    }

    /**
     * 播放录音 SVG 动画
     */
    private fun playRecordingAnim(videoItem: SVGAVideoEntity) {
        if (isFinishing) return
        try {
            val drawable = SVGADrawable(videoItem)
            mDataBinding.svgaRecording.setImageDrawable(drawable)
            mDataBinding.svgaRecording.loops = 0 // 无限循环
            mDataBinding.svgaRecording.clearsAfterStop = false
            mDataBinding.svgaRecording.startAnimation()
        } catch (e: Exception) {
            Log.e(TAG, "播放录音SVGA动画失败", e)
        }
    }

    /**
     * 停止录音 SVG 动画
     */
    private fun stopRecordingAnim() {
        try {
            mDataBinding.svgaRecording.stopAnimation(true)
        } catch (e: Exception) {
            Log.e(TAG, "停止录音SVGA动画失败", e)
        }
    }

    /**
     * 预加载分数反馈音频资源
     */
    private fun loadScoreSounds() {
        // Preloads the four feedback clips so that playScoreSound can play them by resource id. A
        // failure here is only logged, and playScoreSound catches its own errors.
        try {
            SoundUtils.loadSound(
                this,
                listOf(
                    R.raw.beforeclass_perfect,
                    R.raw.beforeclass_excellent,
                    R.raw.beforeclass_great,
                    R.raw.beforeclass_try_again
                )
            )
        } catch (e: Exception) {
            Log.e(TAG, "加载分数反馈音频资源失败", e)
        }
    }

    /**
     * Caps a recording at 30 seconds by stopping the evaluation, just as a second record tap
     * would. Starting a new timer first cancels any running one, and both cancel and onFinish
     * clear the field.
     */
    private fun startRecordTimer() {
        cancelRecordTimer()
        recordTimer = object : CountDownTimer(30 * 1000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                // 不需要更新进度
            }

            override fun onFinish() {
                if (mIsRecording) {
                    Log.e(TAG, "录音超过30秒，自动停止录音")
                    oralController?.stopOralEvaluation()
                }
                recordTimer = null
            }
        }
        recordTimer?.start()
    }

    private fun cancelRecordTimer() {
        recordTimer?.cancel()
        recordTimer = null
    }

    /**
     * Each successful callback overwrites the cached credential that startOralEvaluation uses to
     * build its controller; a failed fetch keeps the previous value.
     */
    private fun fetchStsCredential() {
        HqWordHelper.getInstance().getStsCredentialBean(object : GetOralStsCallback {
            override fun onSuccess(sts: StsCredentialBean) {
                stsCredential = sts
            }

            override fun onFailed(errMsg: String) {
                // 静默处理，等待后续点击时重新请求
            }
        })
    }

    /**
     * One button drives three flows. While recording, it stops the evaluation and shows the
     * loading dialog until the result arrives. After a 4104 failure it submits a fixed result
     * without recording. Otherwise it starts recording, or asks for the microphone permission
     * first. Page playback is stopped first in every case.
     */
    private fun handleClicStartRecord() {
        stopAllPlayback()
        if (mIsRecording) {
            // 停止录音 -> 评测 -> 音转mp3 -> 上传oss -> 传给后台
            oralController?.stopOralEvaluation()
            postRecordStatus("no_record")
            showLoadingDialog4()
        } else {
            if (mEvaluationFailed) {
                // The fixed result scores 0.2, which becomes 20 after the x100 rounding in
                // submitPronunciation. It is uploaded with whatever MP3 name is left from the
                // previous recording, or submitted with an empty URL when there is none.
                val failedResult = SoeResult()
                failedResult.code = 0
                failedResult.result = TAIOralEvaluationSentenceInfo().apply {
                    suggestedScore = 0.2
                    pronAccuracy = 0.2
                    pronFluency = 0.2
                }
                postRecordStatus("no_record")
                showLoadingDialog4()
                uploadAudioAndSubmit(failedResult)
                // Cleared after the submit has been started, so the next tap records normally.
                mEvaluationFailed = false
                return
            }
            // 开始录音 -> 设置当前单词录音状态 -> 隐藏播放按钮 -> 展示停止录音
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.RECORD_AUDIO,
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                // Without the permission no recording starts. The dialog's confirm button requests
                // it, and a grant alone does not start recording.
                showPermissionTipsDialog()
            } else {
                startRecordFlow()
            }
        }
    }

    /**
     * Refreshes the credential and starts evaluation straight away; if the fetch completes
     * asynchronously, this recording uses the credential cached before it.
     */
    private fun startRecordFlow() {
        // 获取评测sts凭证
        fetchStsCredential()
        // 开启录音评测
        startOralEvaluation()
    }

    /**
     * Clears the previous recording's file name, path, result message and failure flag, and builds
     * a controller for the current word. It then starts the SDK with two listeners: one stores the
     * result JSON, the other manages the PCM file and the executor.
     */
    private fun startOralEvaluation() {
        mPassMp3FileName = null
        mFilePath = null
        mEevaluateMsg = null
        mEvaluationFailed = false

        // The word is captured once here, so the evaluation text and the file name both belong to
        // the word shown when recording started.
        val currentWord = wordList[currentPosition]
        Log.e(TAG, "startOralEvaluation: $currentWord")
        Log.e(TAG, "startOralEvaluation: ${currentWord.word}")

        // Without a cached credential oralController is not rebuilt, so startOralEvaluation below
        // runs on the previous controller; with none yet, an error is shown.
        stsCredential?.let {
            val textMode = FollowKtUtils.EVAL_MODE_ERROR_CORRECTION
            // The previous controller is released before a new one replaces it.
            oralController?.release()
            oralController = FollowKtUtils.getFollowReadTAIOralController(
                true,
                textMode,
                currentWord.word ?: "",
                it.appId,
                it.tmpSecretId,
                it.tmpSecretKey,
                it.token
            )
        }
        // Reached only when no controller has been built yet and no credential is cached to build
        // one.
        if (oralController == null) {
            showError("评测初始化失败，请稍后重试")
            return
        }

        val listener = object : TAIListener {
            override fun onVad() {}
            override fun onVolumeDb(volumeDb: Float) {}
            override fun onMessage(msg: String?) {}

            // Both error and finish store their payload in mEevaluateMsg; the code field of that
            // JSON then decides the outcome in handleEvaluateResult.
            override fun onError(request: OralEvaluationRequest?, clientException: ClientException?,
                                 serverException: ServerException?, response: String?) {
                Log.e(TAG, "onError 评测失败: $response")
                mEevaluateMsg = response
            }

            override fun onFinish(msg: String?) {
                Log.e(TAG, "onFinish 评测返回结果: $msg")
                mEevaluateMsg = msg
            }
        }
        val oralEvaluationStateListener = object : OralEvaluationStateListener {
            override fun onStartRecord(request: OralEvaluationRequest?) {
                // Recording is marked active only here, when the SDK reports it, not at the tap.
                mIsRecording = true
                postRecordStatus("recording")
                // The timer is created on the main looper through mHandler, whichever thread
                // delivers this callback.
                mHandler.post {
                    // 启动录音超时倒计时
                    startRecordTimer()
                }
                // One single-thread executor per recording. PCM chunk writes and the final
                // conversion run on it in submission order, so the conversion starts only after
                // every earlier chunk has been written.
                if (mExecutorService == null) {
                    mExecutorService = Executors.newSingleThreadExecutor()
                }
                /** 获取pcm保存路径以及名称 */
                filePath = WordExerciseUtils.getSaveAudioDirPath(this@MemorizeWordsHWActivity)
                // The name is the MD5 of student id, course id and question id, so recording the
                // same word again reuses the same PCM and MP3 file names.
                val originName =
                    AccountManager.getInstance().loginStudent.xhBossID.toString() +
                        miniClassCourseId.orEmpty() +
                        currentWord.homeworkQuestionId
                Log.e(TAG, "onStartRecord originName: $originName")
                fileName = Md5Util.toMD5String(originName) + ".pcm"
                Log.e(TAG, "onStartRecord fileName: $fileName")
                if (fileName.isNullOrEmpty()) {
                    fileName = System.currentTimeMillis().toString() + ".pcm"
                }
                /** 创建pcm文件输出流 */
                dataOutputStream = WavCache.creatPmcFileByPath(filePath, fileName)
            }

            // Queues the conversion and result handling behind any pending PCM writes, then shuts
            // the executor down. Shutdown still lets queued tasks finish, and clearing the field
            // means later onAudioData calls write nothing.
            override fun onStopRecord(request: OralEvaluationRequest?) {
                mIsRecording = false
                cancelRecordTimer()

                //将pcm转为mp3，然后进行评测上传
                mExecutorService?.execute {
                    // This block, including handleEvaluateResult, runs on the executor thread; UI
                    // work from there goes through mHandler or runOnUiThread.
                    mFilePath = filePath
                    val WAV_PATH = filePath
                    val originalFileName = fileName
                    val mp3Name = originalFileName?.replace(".pcm", ".mp3")
                    Log.e(TAG, "onStopRecord originalFileName: $originalFileName, mp3FileName: $mp3Name")
                    WavCache.closeDataOutputStream(dataOutputStream)
                    /** 执行pcm文件转换 */
                    PcmToMp3Util.makePCMFileToWAVFile(WAV_PATH, originalFileName)
                    /** 检查MP3文件是否成功生成并验证 */
                    val mp3File = File(WAV_PATH, mp3Name)
                    // The name is kept only for a non-empty MP3; otherwise uploadAudioToOSS later
                    // submits the score with an empty audio URL.
                    if (mp3File.exists() && mp3File.length() > 0) {
                        mPassMp3FileName = mp3Name
                        Log.e(TAG, "onStopRecord MP3文件转换成功: $mPassMp3FileName, 文件大小=${mp3File.length()}")
                    } else {
                        Log.e(TAG, "onStopRecord MP3文件转换失败，文件不存在或为空: ${mp3File.absolutePath}")
                        // MP3转换失败
                        mPassMp3FileName = null
                    }

                    /** 处理上传 **/
                    handleEvaluateResult()
                }
                mExecutorService?.shutdown()
                mExecutorService = null
            }

            // These fields belong to this listener object, so each startOralEvaluation call gets
            // its own stream, file name and executor.
            var dataOutputStream: DataOutputStream? = null
            var fileName: String? = null
            var filePath: String? = null
            var mExecutorService: ExecutorService? = null
            // Buffers that arrive before onStartRecord has created the executor, or after
            // onStopRecord has cleared it, are not written.
            override fun onAudioData(audioData: ShortArray?, readBufferLength: Int) {
                mExecutorService?.execute {
                    WavCache.savePcmData(dataOutputStream, audioData, readBufferLength)
                }
            }


        }
        oralController?.startOralEvaluation(listener, oralEvaluationStateListener)
    }

    /**
     * Always defers to the main looper, so it can be called from any thread; the status is applied
     * to whichever word is current when the post runs.
     */
    private fun postRecordStatus(status: String) {
        mHandler.post {
            applyRecordStatus(status)
        }
    }

    /**
     * Stores the status on the current word and refreshes that page's pronounce button, its
     * indicator item and the record controls.
     */
    private fun applyRecordStatus(status: String) {
        wordList[currentPosition].recordStatus = status
        pagerAdapter?.getFragment(currentPosition)?.updateMyPronounceButton()
        indicatorAdapter?.refreshWord(currentPosition)
        updateRecordButtons(status)
    }

    /**
     * 自动播放结束后显示指引
     */
    fun onAutoPlayCompleted() {
        // Posted through mHandler, so the guide views are touched on the main looper whichever
        // thread calls this.
        mHandler.post {
            showGuideIfFirstTime()
        }
    }

    /**
     * 检查并显示新手引导
     */
    private fun showGuideIfFirstTime() {
        // The guide appears only while FirstTimeGuideHelper reports first use; hideGuide records
        // the shown state through the same helper.
        if (FirstTimeGuideHelper.isFirstTimeUse(this)) {
            mDataBinding.guideMaskView.visibility = View.VISIBLE
            mDataBinding.guideBtnRecord.visibility = View.VISIBLE
            mDataBinding.guideText.visibility = View.VISIBLE
        }
    }

    /**
     * 隐藏引导界面
     */
    private fun hideGuide() {
        mDataBinding.guideMaskView.visibility = View.GONE
        mDataBinding.guideBtnRecord.visibility = View.GONE
        mDataBinding.guideText.visibility = View.GONE
        FirstTimeGuideHelper.saveGuideShownState(this)
    }

    /**
     * Runs on the executor after conversion. For code 0 with a result, suggestedScore 0.864
     * becomes round(86.4) = 86. If the word already has a positive score and the new one is not
     * higher (old 85, new 80), only the feedback is shown; a first attempt (old 0) or a higher
     * score is uploaded and submitted. Codes 4008, 4104 and any other code show a failure toast,
     * and 4104 also sets mEvaluationFailed.
     */
    private fun handleEvaluateResult() {
        Log.e(TAG, "handleEvaluateResult mEevaluateMsg: $mEevaluateMsg")
        if (TextUtils.isEmpty(mEevaluateMsg)) {
            // 评测结果为空时使用默认分数
            mEevaluateMsg = Gson().toJson(SoeResult().apply {
                code = 0
                result = TAIOralEvaluationSentenceInfo().apply {
                    suggestedScore = 0.2
                    pronAccuracy = 0.2
                    pronFluency = 0.2
                }
            })
        }

        // A blank message was replaced above, so this parses either the SDK JSON or the default
        // 0.2 result.
        val oralEvaluationResp = Gson().fromJson<SoeResult?>(mEevaluateMsg, SoeResult::class.java)
        if (oralEvaluationResp != null) {
            when (oralEvaluationResp.code) {
                0 -> {
                    if (oralEvaluationResp.result != null) {
                        //获取旧分数
                        val oldScore = wordList[currentPosition].score
                        //当前新的分数
                        val newScore = (oralEvaluationResp.result.suggestedScore * 100)
                            .roundToInt()

                        //如果旧分数大于0且新分数<=旧分数,则不执行上传oss与提交答案
                        if (oldScore > 0 && newScore <= oldScore) {
                            Log.e("小英单词测评HW", "新分数($newScore)不比旧分数($oldScore)高，不执行上传和提交，但分数反馈使用当前分数")
                            // 即使新分数不高于旧分数，也要弹出分数反馈框，使用当前分数
                            mHandler.post {
                                finishScoreFlow(newScore)
                            }
                        } else {
                            //首次测评或新分数比旧分数高,执行上传oss与提交答案
                            Log.e("小英单词测评HW", "首次测评或新分数($newScore)比旧分数($oldScore)高，执行上传和提交")
                            // Still on the executor thread; the upload callback later leads to
                            // submitPronunciation.
                            uploadAudioAndSubmit(oralEvaluationResp)
                        }
                    } else {
                        // showError switches to the UI thread itself, dismisses the loading dialog
                        // and resets the record controls.
                        showError("评测返回结果为空，请重新录音")
                    }
                }

                4008 -> {
                    mHandler.post {
                        showEvaluateRetry()
                    }
                }

                4104 -> {
                    mEvaluationFailed = true
                    mHandler.post {
                        showEvaluateFailed()
                    }
                }

                else -> {
                    mHandler.post {
                        showEvaluateFailedToast()
                    }
                }
            }
        } else {
            showError("评测返回结果为空，请重新录音")
        }
    }

    /**
     * Makes sure a loading dialog is up, posting it because this can run on the executor, then
     * starts the upload. Every upload outcome ends in either a submit or an error toast.
     */
    private fun uploadAudioAndSubmit(oralEvaluationResp: SoeResult) {
        // 展示上传Loading
        if (loadingDialog4 == null || loadingDialog4?.isShowing == false) {
            mHandler.post {
                showLoadingDialog4()
            }
        }
        // 上传到oss
        uploadAudioToOSS(oralEvaluationResp)
    }

    /**
     * Does nothing once the activity is no longer alive, so the dialog and record status are then
     * left as they are.
     */
    private fun showError(errorMsg: String) {
        if (isAlive()) {
            runOnUiThread {
                showErrorToast(errorMsg)
            }
        }
    }

    /**
     * 显示错误提示
     */
    private fun showErrorToast(errorMsg: String) {
        dismissLoadingDialog()
        XToast.show(this, errorMsg, null)
        postRecordStatus("no_record")
    }

    private fun showLoadingDialog4() {
        // Returns without creating a second dialog while one is already showing.
        if (!isAlive()) return
        loadingDialog4?.let { dialog ->
            if (dialog.isShowing) return
        }
        loadingDialog4 = HqCommonLoadingDialog(this, "等待评分中...")
        loadingDialog4?.show()
    }

    /**
     * Dismisses the dialog only if it is showing but drops the reference in either case, so the
     * next showLoadingDialog4 builds a fresh one.
     */
    private fun dismissLoadingDialog() {
        if (isDestroyed) return
        loadingDialog4?.let { dialog ->
            if (dialog.isShowing) {
                DialogUtil.dismissDialog(loadingDialog4)
            }
        }
        loadingDialog4 = null
    }



    /**
     * Used when a new score does not beat the stored one. The word data stays unchanged, the
     * controls are refreshed, and feedback plays with no completion callback, so the student stays
     * on the word.
     */
    private fun finishScoreFlow(score: Int) {
        dismissLoadingDialog()
        refreshAfterAnswer()
        showScoreAnimation(score, null)
    }

    /**
     * 4104 path. It shows the same toast as the other failures, but mEvaluationFailed was set
     * before this post, so the next tap submits the fixed score.
     */
    private fun showEvaluateFailed() {
        dismissLoadingDialog()
        XToast.show(this, "评测失败，请重新录音", null)
        postRecordStatus("no_record")
    }

    /**
     * 4008 path: a plain failure toast and a record reset, with no change to mEvaluationFailed.
     */
    private fun showEvaluateRetry() {
        dismissLoadingDialog()
        XToast.show(this, "评测失败，请重新录音", null)
        postRecordStatus("no_record")
    }

    /**
     * Handles every evaluation code other than 0, 4008 and 4104.
     */
    private fun showEvaluateFailedToast() {
        dismissLoadingDialog()
        XToast.show(this, "评测失败，请重新录音", null)
        postRecordStatus("no_record")
    }

    /**
     * Uploads only when the stored name ends in .mp3 and the file under mFilePath exists with a
     * non-zero length. Each failed check still submits the score, with an empty audio URL.
     */
    private fun uploadAudioToOSS(oralEvaluationResp: SoeResult) {
        // 直接使用MP3文件
        if (mPassMp3FileName.isNullOrEmpty()) {
            Log.e(TAG, "uploadAudioToOSS: 录音文件名为空")
            submitEvaluation(oralEvaluationResp, "")
            return
        }
        if (!mPassMp3FileName!!.endsWith(".mp3", true)) {
            Log.e(TAG, "uploadAudioToOSS: 录音文件名不是.mp3格式: $mPassMp3FileName")
            submitEvaluation(oralEvaluationResp, "")
            return
        }
        
        // 检查MP3文件是否存在且大小不为0
        val mp3File = File(mFilePath, mPassMp3FileName)
        if (!mp3File.exists()) {
            Log.e(TAG, "uploadAudioToOSS: MP3文件不存在: ${mp3File.absolutePath}")
            submitEvaluation(oralEvaluationResp, "")
            return
        }
        if (mp3File.length() <= 0) {
            Log.e(TAG, "uploadAudioToOSS: MP3文件大小为0: ${mp3File.absolutePath}")
            submitEvaluation(oralEvaluationResp, "")
            return
        }
        
        Log.e(TAG, "uploadAudioToOSS: 准备上传MP3文件: ${mp3File.absolutePath}, 文件大小=${mp3File.length()}")

        // 使用OSS上传
        val uploadList = ArrayList<HqOssUploadRequestInfo>().apply {
            add(HqOssUploadRequestInfo(mp3File.absolutePath, false, mp3File.absolutePath))
        }
        // Only onAllEnd is acted on; the per-file success and progress callbacks are ignored.
        HqOssHelper(2, uploadList, object : HqOssUploadListener {
            override fun onEachSuccess(responseInfo: HqOssUploadResponseInfo?) {
                // 不做处理
            }

            override fun onEachProgress(responseInfo: HqOssUploadResponseInfo?) {
                // 不做处理
            }

            override fun onAllEnd(
                successList: ArrayList<HqOssUploadResponseInfo>?,
                failedList: ArrayList<HqOssUploadResponseInfo>?
            ) {
                // Success needs no failures and at least one uploaded file; the first URL is used.
                if (failedList.isNullOrEmpty() && !successList.isNullOrEmpty()) {
                    // 取第一个成功的
                    var audioUrl = successList[0].url
                    Log.e(TAG, "上传文件到OSS成功,原始录音Url=$audioUrl")
                    
                    // 修正录音Url格式为.mp3
                    if (!audioUrl.isNullOrEmpty()) {
                        if (!audioUrl.endsWith(".mp3", true)) {
                            // 如果URL以.wav结尾，替换为.mp3
                            if (audioUrl.endsWith(".wav", true)) {
                                audioUrl = audioUrl.replace(".wav", ".mp3", true)
                                Log.e(TAG, "修正录音Url格式: $audioUrl")
                            } else {
                                // 如果URL没有扩展名或扩展名不是.mp3，添加.mp3
                                val urlWithoutQuery = audioUrl.split("?")[0]
                                // Appends .mp3 only when the part before "?" has no dot at all,
                                // host included.
                                if (!urlWithoutQuery.contains(".")) {
                                    // URL没有扩展名，直接添加.mp3
                                    audioUrl = "$audioUrl.mp3"
                                    Log.e(TAG, "添加.mp3扩展名: $audioUrl")
                                } else if (urlWithoutQuery.lastIndexOf(".") > urlWithoutQuery.lastIndexOf("/")) {
                                    // 有扩展名但不是.mp3，替换为.mp3（保留查询参数）
                                    val baseUrl = audioUrl.substring(0, urlWithoutQuery.lastIndexOf("."))
                                    val queryParam = if (audioUrl.contains("?")) {
                                        audioUrl.substring(audioUrl.indexOf("?"))
                                    } else {
                                        ""
                                    }
                                    audioUrl = "$baseUrl.mp3$queryParam"
                                    Log.e(TAG, "替换扩展名为.mp3: $audioUrl")
                                }
                            }
                        }
                    }
                    
                    Log.e(TAG, "最终录音Url=$audioUrl")

                    // 上传成功，提交跟读结果
                    submitEvaluation(
                        oralEvaluationResp,
                        audioUrl
                    )
                } else {
                    // 上传失败
                    Log.e(TAG, "上传录音到OSS失败")
                    // On failure the dialog is dismissed and a toast shown, which also resets the
                    // record controls; no score is submitted.
                    mHandler.post {
                        dismissLoadingDialog()
                        showError("上传失败，请重新录制")
                    }
                }
            }
        }).start()
    }

    /**
     * Every submit path, with or without an uploaded URL, reaches submitPronunciation through
     * here.
     */
    private fun submitEvaluation(oralEvaluationResp: SoeResult, audioUrl: String) {
        submitPronunciation(oralEvaluationResp, audioUrl)
    }

    /**
     * 提交发音评测
     * @param oralEvaluationResp 评测结果
     * @param audioUrl 录音URL
     */
    private fun submitPronunciation(oralEvaluationResp: SoeResult, audioUrl: String) {
        // Builds the request from the word at currentPosition at call time and from the same x100
        // rounded score used for the comparison; for example, 0.2 becomes 20.
        val submitDTO = AfterClassExercisePronunciationSubmitDTO()
        submitDTO.assignmentId=assignmentId
        val questionId = wordList[currentPosition].homeworkQuestionId
        submitDTO.homeworkQuestionId = questionId

        val score = (oralEvaluationResp.result.suggestedScore * 100).roundToInt()
        submitDTO.score = score

        submitDTO.studentVoiceUrl = audioUrl

        // 取消之前的订阅
        submitSubscriber?.let {
            KRetrofitHq.unsubscriber(it)
        }

        val observable = KRetrofitHq.getInstance().hqXiaoHttpsService.getAfterClassApi().submitAfterClassExercisePronunciation(
            AccountManager.getInstance().loginToken,
            submitDTO
        )
        submitSubscriber = KRetrofitHq.subscriberNew(
            observable,
            object : BaseNewSubscriber<Boolean>() {
                // On success the word is updated locally with the score and URL. On failure the
                // server message is shown and the word keeps its old data.
                override fun onNewSuccess(data: Boolean?) {
                    dismissLoadingDialog()
                    onAnswerSubmitted(audioUrl, score)
                }

                override fun onNewFailed(errCode: Int, msg: String, data: Boolean?, hasShowToast: Boolean) {
                    dismissLoadingDialog()
                    showError(msg)
                }
            }
        )
        addRetrofitSubscriber(submitSubscriber)
    }

    /**
     * Replaces the entry with a copy holding the new score and URL before refreshing, so the
     * adapters see the submitted values. A score whose level is not TRY_AGAIN plays feedback and
     * then advances, or finishes on the last word; a TRY_AGAIN score plays feedback and stays on
     * the word.
     */
    private fun onAnswerSubmitted(audioUrl: String, score: Int) {
        val word = wordList[currentPosition].copy(
            score = score,
            stuAudioUrl = audioUrl
        )
        // isComplete is set explicitly on the new copy returned by copy().
        word.isComplete = true
        wordList[currentPosition] = word

        refreshAfterAnswer()

        //分数反馈
        val scoreLevel = ScoreFeedbackManager.getScoreLevel(score)
        if (scoreLevel != ScoreFeedbackManager.ScoreLevel.TRY_AGAIN && isAlive()) {
            //具体分数反馈框分数有等级，播放完毕后进入下一个跟读
            val isLastItem = currentPosition >= wordList.size - 1
            showScoreAnimation(score ) {
                // This callback runs only when the feedback animation finishes, which may be after
                // the page has started closing.
                if (!isAlive() || isFinishing) {
                    return@showScoreAnimation
                }
                if (isLastItem) {
                    // 最后一个完成，结束页面
                    val fromPrimary = intent.getBooleanExtra(
                        "fromPrimaryCourseHW",
                        false
                    )
                    // RESULT_OK is set only when the intent carries fromPrimaryCourseHW = true;
                    // otherwise the page closes without setting a result here.
                    if (fromPrimary) {
                        Log.d("页面跳转问题定位HW", "MemorizeWords afterSubmit lastWord RESULT_OK, score=$score, pos=$currentPosition/${wordList.size - 1}, fromPrimary=$fromPrimary")
                        setResult(Activity.RESULT_OK)
                    }
                    finish()
                } else {
                    // 非最后一个，正常进入下一个
                    navigateToNext()
                }
            }
        } else {
            //分数未达标，也显示分数动效，但不跳转，用户需要重新录音
            showScoreAnimation(score, null)
        }
    }

    /**
     * Stops any running feedback and prepares the numeric box in NUMBER mode, kept hidden until
     * frame 8. It then plays the level sound, asks the indicator to play the star upgrade, and
     * plays the level animation, whose end invokes onAnimationHidden.
     */
    private fun showScoreAnimation(score: Int, onAnimationHidden: (() -> Unit)?) {
        if (isFinishing) return
        
        // 记录当前反馈分数
        lastScore = score
        
        // 停止之前的动画
        mDataBinding.svgaScoreFeedback.stopAnimation(true)
        
        // Both branches start with the box hidden; only NUMBER mode fills in its text and style.
        if (displayMode == PrimaryEnglishDisplayMode.NUMBER) {
            mDataBinding.tvScoreFeedback.visibility = View.GONE
            showScoreFeedback(score)
        } else {
            mDataBinding.tvScoreFeedback.visibility = View.GONE
        }
        
        mDataBinding.svgaScoreFeedback.visibility = View.VISIBLE
        
        playScoreSound(score)
        
        // 同时播放星星升级动画（在分数动画播放的同时）
        try {
            indicatorAdapter?.let { adapter ->
                adapter.playStarUpgradeIfNeeded(
                    mDataBinding.indicatorRecyclerView,
                    currentPosition,
                    score
                )
            }
        } catch (e: Exception) {
            android.util.Log.e("小英单词测评HW", "播放指示器星星升级动画失败", e)
        }
        
        playScoreFeedback(score, onAnimationHidden)
    }

    private fun playScoreSound(score: Int) {
        try {
            SoundUtils.playSound(this, ScoreFeedbackManager.getAudioResId(score))
        } catch (e: Exception) {
            Log.e(TAG, "播放分数反馈音频失败", e)
        }
    }

    /**
     * TRY_AGAIN uses the failed box and one shadow colour, and every other level uses the pass box
     * and another colour. The shadow radius is 3 dp with a 1 dp offset, and the text is the score
     * followed by 分.
     */
    private fun showScoreFeedback(score: Int) {
        val scoreLevel = ScoreFeedbackManager.getScoreLevel(score)
        val textView = mDataBinding.tvScoreFeedback
        
        val strokePx = DisplayUtil.dp2px(this, 3f)
        val shadowX = DisplayUtil.dp2px(this, 1f).toFloat()
        val shadowY = DisplayUtil.dp2px(this, 1f).toFloat()
        
        if (scoreLevel == ScoreFeedbackManager.ScoreLevel.TRY_AGAIN) {
            // 不及格：使用 failed 背景资源
            textView.setBackgroundResource(R.drawable.icon_beforeclass_score_box_failed)
            // 阴影颜色：0xFF2875C7（蓝色）
            val shadowColor = 0xFF2875C7.toInt()
            textView.paint.setShadowLayer(strokePx.toFloat(), shadowX, shadowY, shadowColor)
        } else {
            // 及格：使用 pass 背景资源
            textView.setBackgroundResource(R.drawable.icon_beforeclass_score_box_pass)
            // 阴影颜色：0xFFF57E14（橙色）
            val shadowColor = 0xFFF57E14.toInt()
            textView.paint.setShadowLayer(strokePx.toFloat(), shadowX, shadowY, shadowColor)
        }

        textView.text = "${score}分"
        textView.invalidate()
    }

    /**
     * Plays from a per-level cache, parsing a level's asset on its first use. A request for a
     * level still being parsed is dropped together with its onHidden callback, and a parse error
     * also never calls onHidden, so no automatic advance happens in those cases.
     */
    private fun playScoreFeedback(score: Int, onHidden: (() -> Unit)?) {
        val level = ScoreFeedbackManager.getScoreLevel(score)
        
        val cachedAnim = scoreAnimCache[level]
        if (cachedAnim != null) {
            playScoreAnim(cachedAnim, onHidden)
            return
        }
        
        if (scoreAnimLoading[level] == true) return
        scoreAnimLoading[level] = true
        
        val fileName = ScoreFeedbackManager.getAnimationIpFileName(score)
        val parser = SVGAParser(applicationContext)
        parser.decodeFromAssets(fileName, object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                scoreAnimLoading[level] = false
                scoreAnimCache[level] = videoItem
                if (isAlive() && !isFinishing) {
                    playScoreAnim(videoItem, onHidden)
                }
            }

            override fun onError() {
                scoreAnimLoading[level] = false
                android.util.Log.e("小英单词测评HW", "加载分数反馈 SVGA 动画失败: $fileName")
            }
        })
    }

    /**
     * Plays once and clears when stopped. At frame 8 the numeric box appears in NUMBER mode; on
     * finish both views hide, lastScore is cleared and onHidden runs, but only while the activity
     * is alive.
     */
    private fun playScoreAnim(videoItem: SVGAVideoEntity, onHidden: (() -> Unit)?) {
        if (isFinishing) return
        try {
            val drawable = SVGADrawable(videoItem)
            mDataBinding.svgaScoreFeedback.setImageDrawable(drawable)
            mDataBinding.svgaScoreFeedback.loops = 1
            mDataBinding.svgaScoreFeedback.clearsAfterStop = true
            mDataBinding.svgaScoreFeedback.callback = object : SVGACallback {
                override fun onPause() {}
                override fun onRepeat() {}
                override fun onStep(frame: Int, percentage: Double) {
                    if (frame == 8 && isAlive() && !isFinishing) {
                        if (displayMode == PrimaryEnglishDisplayMode.NUMBER) {
                            mDataBinding.tvScoreFeedback.visibility = View.VISIBLE
                        }
                    }
                }
                override fun onFinished() {
                    if (isAlive() && !isFinishing) {
                        mDataBinding.tvScoreFeedback.visibility = View.GONE
                        mDataBinding.svgaScoreFeedback.visibility = View.GONE
                        mDataBinding.svgaScoreFeedback.stopAnimation(true)
                        lastScore = null
                        onHidden?.invoke()
                    }
                }
            }
            mDataBinding.svgaScoreFeedback.startAnimation()
        } catch (e: Exception) {
            android.util.Log.e("小英单词测评HW", "播放分数反馈 SVGA 动画失败", e)
        }
    }

    /**
     * From the last word this closes the page, setting RESULT_OK only when fromPrimaryCourseHW is
     * true; otherwise it smooth-scrolls to the next page, whose onPageSelected refreshes the UI.
     * Both the right arrow and the post-feedback callback call it.
     */
    private fun navigateToNext() {
        if (currentPosition >= wordList.size - 1) {
            // 最后一个完成，检查是否从主课程页跳转而来
            val fromPrimary = intent.getBooleanExtra(
                "fromPrimaryCourseHW",
                false
            )
            if (fromPrimary) {
                Log.d("页面跳转问题定位HW", "MemorizeWords navigateToNext lastWord RESULT_OK, pos=$currentPosition/${wordList.size - 1}, fromPrimary=$fromPrimary")
                setResult(Activity.RESULT_OK)
            }
            finish()
        } else {
            // 不是最后一个，进入下一个单词
            mDataBinding.viewPager.setCurrentItem(currentPosition + 1, true)
        }
    }

    /**
     * Stops playback on every page the adapter returns a fragment for, not only the current one.
     */
    private fun stopAllPlayback() {
        pagerAdapter?.let { adapter ->
            val itemCount = adapter.itemCount
            for (i in 0 until itemCount) {
                adapter.getFragment(i)?.stopPlayback()
            }
        }
    }

    /**
     * Does nothing on the first word; otherwise the previous page's onPageSelected refreshes the
     * UI.
     */
    private fun moveToPrevious() {
        if (currentPosition > 0) {
            mDataBinding.viewPager.setCurrentItem(currentPosition - 1, true)
        }
    }

    /**
     * Tab styles are refreshed on each opening, so the popup always reflects the current mode and
     * translation setting.
     */
    private fun showSettingPopup() {
        mDataBinding.popupMaskView.visibility = View.VISIBLE
        mDataBinding.clPopupMemorizeSetting.visibility = View.VISIBLE
        updateTabStyles()
    }

    private fun hideSettingPopup() {
        mDataBinding.popupMaskView.visibility = View.GONE
        mDataBinding.clPopupMemorizeSetting.visibility = View.GONE
    }

    private fun isSettingPopupShown(): Boolean {
        return mDataBinding.clPopupMemorizeSetting.visibility == View.VISIBLE
    }

    private fun toggleSettingPopup() {
        if (isSettingPopupShown()) hideSettingPopup() else showSettingPopup()
    }

    /**
     * Highlights the active choice in each pair: NUMBER selects tvScoreNumber and any other mode
     * tvScoreStar; translationVisible true selects tvMeaningShow and false selects tvMeaningHide.
     */
    private fun updateTabStyles() {
        val activeSelectedColor = Color.parseColor("#FFC76814")
        val inactiveSelectedColor = Color.parseColor("#FFAAACB6")
        val isScoreNumber = displayMode == PrimaryEnglishDisplayMode.NUMBER
        mDataBinding.tvScoreNumber.apply {
            setBackgroundResource(
                if (isScoreNumber) R.drawable.selector_btn_beforeclass_major else R.drawable.bg_f1f1f1_radius_15
            )
            setTextColor(if (isScoreNumber) activeSelectedColor else inactiveSelectedColor)
        }
        mDataBinding.tvScoreStar.apply {
            setBackgroundResource(
                if (isScoreNumber) R.drawable.bg_f1f1f1_radius_15 else R.drawable.selector_btn_beforeclass_major
            )
            setTextColor(if (isScoreNumber) inactiveSelectedColor else activeSelectedColor)
        }
        val isHide = translationVisible
        mDataBinding.tvMeaningShow.apply {
            setBackgroundResource(
                if (isHide) R.drawable.selector_btn_beforeclass_major else R.drawable.bg_f1f1f1_radius_15
            )
            setTextColor(if (isHide) activeSelectedColor else inactiveSelectedColor)
        }
        mDataBinding.tvMeaningHide.apply {
            setBackgroundResource(
                if (isHide) R.drawable.bg_f1f1f1_radius_15 else R.drawable.selector_btn_beforeclass_major
            )
            setTextColor(if (isHide) inactiveSelectedColor else activeSelectedColor)
        }
    }

    /**
     * The value is persisted and pushed to the pager only when it actually changes; the tab styles
     * are refreshed either way.
     */
    private fun setTranslationVisible(visible: Boolean) {
        val previous = translationVisible
        translationVisible = visible
        if (previous != visible) {
            pagerAdapter?.applyTranslationVisibility(visible)
            PrimaryEnglishDisplayModeHelper.setTranslationVisible(
                visible,
                "translation_visible_hw",
                this
            )
        }
        updateTabStyles()
    }

    /**
     * On a real change, the new mode goes to the indicator adapter and is saved for this page
     * type; the tabs are restyled in every case.
     */
    private fun switchDisplayMode(mode: PrimaryEnglishDisplayMode) {
        if (displayMode != mode) {
            displayMode = mode
            indicatorAdapter?.setDisplayMode(mode)
            PrimaryEnglishDisplayModeHelper.setDisplayMode(
                mode,
                PrimaryEnglishDisplayModeHelper.PageType.MEMORIZE_WORDS_HW,
                this
            )
        }
        updateTabStyles()
    }

    /**
     * 显示权限提示弹窗（用于麦克风权限）
     */
    private fun showPermissionTipsDialog() {
        // One dialog is built and reused: confirm triggers the system permission request and
        // cancel dismisses it. Its content is set on every call, after show.
        if (permissionTipsDialog == null) {
            permissionTipsDialog = HqPermissionTipsDialog(this).apply {
                setOnActionListener(object : HqPermissionTipsDialog.OnActionListener {
                    override fun onConfirm() {
                        requestRecordPermission()
                    }

                    override fun onCancel() {
                        this@apply.dismiss()
                    }
                })
            }
        }
        if (isAlive() && permissionTipsDialog?.isShowing != true) {
            permissionTipsDialog?.show()
        }
        // 设置麦克风权限提示内容
        permissionTipsDialog?.setContent("请先开启录音权限", "开启麦克风权限后\n才可以实现跟读测评哦！")
    }

    /**
     * 请求录音权限
     */
    internal fun requestRecordPermission() {
        // Both outcomes only dismiss the tips dialog. A grant does not start recording, so the
        // student taps record again.
        val permissions = mutableListOf<String>()
        permissions.add(Manifest.permission.RECORD_AUDIO)

        getPermissions(permissions, 2001, object : BaseActivity.PermissionResultListener {
            override fun onSuccess(grantedPermissions: List<String>?) {
                // 麦克风权限获取成功
                permissionTipsDialog?.dismiss()
            }

            override fun onFailed(grantedPermissions: List<String>?, deniedPermissions: List<String>?) {
                // 权限被拒绝，关闭弹窗
                permissionTipsDialog?.dismiss()
            }
        })
    }

    /**
     * Back is ignored while recording, closes the settings popup first when it is open, and
     * otherwise finishes without setting a result.
     */
    override fun onBackPressed() {
        if (mIsRecording) {
            return
        }
        if (isSettingPopupShown()) {
            hideSettingPopup()
            return
        }
        finish()
    }

    /**
     * Reapplies fullscreen whenever the window regains focus, for example after a dialog or the
     * permission prompt closes.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
    }

    /**
     * 停止动画并清理动画资源
     */
    override fun onDestroy() {
        // Tears everything down before super: the timer, the pending submit, the SDK controller,
        // the dialog, the animations and then the animation caches.
        cancelRecordTimer()
        submitSubscriber?.let {
            KRetrofitHq.unsubscriber(it)
        }
        oralController?.cancelOralEvaluation()
        oralController?.release()
        loadingDialog4?.let { dialog ->
            if (dialog.isShowing) {
                DialogUtil.dismissDialog(loadingDialog4)
            }
        }
        loadingDialog4 = null
        // 停止SVG动画
        mDataBinding.svgaScoreFeedback.stopAnimation(true)
        stopRecordingAnim()
        // 清理缓存
        scoreAnimCache.clear()
        scoreAnimLoading.clear()
        recordingAnim = null
        recordingAnimLoading = false
        super.onDestroy()
    }

    /**
     * 播放星星升级动画
     */
    private fun playStarUpgradeAnimation(recyclerView: RecyclerView, position: Int, score: Int) {
        // Called by the indicator adapter. The post lets a pending adapter update lay out before
        // item positions are read.
        if (isFinishing || !isAlive()) {
            return
        }

        // 等待 RecyclerView 布局完成
        recyclerView.post {
            waitForLayoutAndPlay(recyclerView, position, score)
        }
    }

    /**
     * Gives up when no view holder is bound at that position. An item with zero size, or a strip
     * not yet laid out, waits for one global layout and plays, posting once more if it is still
     * not ready; a dead observer falls back to a single post.
     */
    private fun waitForLayoutAndPlay(recyclerView: RecyclerView, position: Int, score: Int) {
        if (isFinishing || !isAlive()) {
            return
        }

        val viewHolder = recyclerView.findViewHolderForAdapterPosition(position)
        viewHolder ?: return

        val itemView = viewHolder.itemView
        val isViewReady = itemView.width > 0 &&
                itemView.height > 0 &&
                recyclerView.isLaidOut

        Log.d("分析动画偏上的原因", "playStarUpgradeAnimation检查View状态: " +
                "itemView.width=${itemView.width}, " +
                "itemView.height=${itemView.height}, " +
                "recyclerView.isLaidOut=${recyclerView.isLaidOut}, " +
                "isViewReady=$isViewReady")

        if (!isViewReady) {
            // View 未准备好，等待布局完成
            Log.d("分析动画偏上的原因", "View未准备好，等待布局完成...")
            val viewTreeObserver = itemView.viewTreeObserver
            if (viewTreeObserver.isAlive) {
                viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        // The listener removes itself first, so it runs only once.
                        itemView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        if (!isFinishing && isAlive()) {
                            // 再次检查 View 是否准备好
                            val isReadyAfterLayout = itemView.width > 0 &&
                                    itemView.height > 0 &&
                                    recyclerView.isLaidOut
                            Log.d("分析动画偏上的原因", "onGlobalLayout回调: " +
                                    "itemView.width=${itemView.width}, " +
                                    "itemView.height=${itemView.height}, " +
                                    "recyclerView.isLaidOut=${recyclerView.isLaidOut}, " +
                                    "isReadyAfterLayout=$isReadyAfterLayout")
                            if (isReadyAfterLayout) {
                                playStarUpgradeAt(recyclerView, itemView, position, score)
                            } else {
                                // 如果仍然未准备好，延迟一次重试
                                Log.d("分析动画偏上的原因", "onGlobalLayout后仍未准备好，延迟一帧...")
                                itemView.post {
                                    if (!isFinishing && isAlive()) {
                                        playStarUpgradeAt(recyclerView, itemView, position, score)
                                    }
                                }
                            }
                        }
                    }
                })
            } else {
                // ViewTreeObserver 不可用，使用 post 延迟
                Log.d("分析动画偏上的原因", "ViewTreeObserver不可用，使用post延迟...")
                itemView.post {
                    if (!isFinishing && isAlive()) {
                        playStarUpgradeAt(recyclerView, itemView, position, score)
                    }
                }
            }
            return
        }

        playStarUpgradeAt(recyclerView, itemView, position, score)
    }

    /**
     * Centres a 90 dp overlay on the item in rootContainer coordinates. An item at screen (300,
     * 1800) sized 150x150 px has its centre at (375, 1875); with rootContainer at (0, 72) and
     * density 3 the half size is 135 px, giving x = 375 - 0 - 135 = 240 and y = 1875 - 72 - 135 =
     * 1668. The position is computed once, before any waiting below.
     */
    private fun playStarUpgradeAt(recyclerView: RecyclerView, itemView: View, position: Int, score: Int) {
        if (isFinishing || !isAlive()) {
            return
        }
        val oldItem = wordList.getOrNull(position)
        val isFirstEvaluation = oldItem == null || oldItem.score == 0

        Log.d("分析动画偏上的原因", "========== 开始计算动画位置 ==========")
        Log.d("分析动画偏上的原因", "position=$position, score=$score, isFirstEvaluation=$isFirstEvaluation")
        Log.d("分析动画偏上的原因", "itemView测量状态: width=${itemView.width}, height=${itemView.height}, " +
                "measuredWidth=${itemView.measuredWidth}, measuredHeight=${itemView.measuredHeight}")
        Log.d("分析动画偏上的原因", "itemView布局状态: isLaidOut=${itemView.isLaidOut}, visibility=${itemView.visibility}")
        Log.d("分析动画偏上的原因", "recyclerView布局状态: isLaidOut=${recyclerView.isLaidOut}, " +
                "width=${recyclerView.width}, height=${recyclerView.height}")
        Log.d("分析动画偏上的原因", "recyclerView位置: x=${recyclerView.x}, y=${recyclerView.y}, " +
                "translationX=${recyclerView.translationX}, translationY=${recyclerView.translationY}")

        // 计算星星在父容器中的位置
        val itemLocation = IntArray(2)
        itemView.getLocationOnScreen(itemLocation)
        Log.d("分析动画偏上的原因", "itemView屏幕位置: itemLocation[0]=${itemLocation[0]}, itemLocation[1]=${itemLocation[1]}")

        val rootLocation = IntArray(2)
        mDataBinding.rootContainer.getLocationOnScreen(rootLocation)
        Log.d("分析动画偏上的原因", "rootContainer屏幕位置: rootLocation[0]=${rootLocation[0]}, rootLocation[1]=${rootLocation[1]}")
        Log.d("分析动画偏上的原因", "rootContainer尺寸: width=${mDataBinding.rootContainer.width}, " +
                "height=${mDataBinding.rootContainer.height}")

        val itemCenterX = itemLocation[0] + itemView.width / 2
        val itemCenterY = itemLocation[1] + itemView.height / 2
        Log.d("分析动画偏上的原因", "item中心点屏幕位置: itemCenterX=$itemCenterX, itemCenterY=$itemCenterY")

        // SVG 动画尺寸约 90dp，居中显示在星星位置
        val animationSizeDp = 90f
        val animationSizePx = DisplayUtil.dp2px(this, animationSizeDp)
        val animationHalfSize = DisplayUtil.dp2px(this, animationSizeDp / 2f)

        // 计算动画在 rootContainer 中的坐标（居中对准 item 中心）
        val animationX = itemCenterX - rootLocation[0] - animationHalfSize
        val animationY = itemCenterY - rootLocation[1] - animationHalfSize
        Log.d("分析动画偏上的原因", "动画尺寸: animationSizeDp=$animationSizeDp, " +
                "animationSizePx=$animationSizePx, animationHalfSizePx=$animationHalfSize")
        Log.d("分析动画偏上的原因", "计算出的动画位置: animationX=$animationX, animationY=$animationY")

        val svgaStarIndicator = mDataBinding.svgaStarIndicator
        Log.d("分析动画偏上的原因", "svgaStarIndicator设置前状态: x=${svgaStarIndicator.x}, y=${svgaStarIndicator.y}, " +
                "width=${svgaStarIndicator.width}, height=${svgaStarIndicator.height}, " +
                "visibility=${svgaStarIndicator.visibility}")

        // 如果 svgaStarIndicator 是 GONE，需要先设置为 INVISIBLE 才能测量尺寸
        if (svgaStarIndicator.visibility == View.GONE) {
            Log.d("分析动画偏上的原因", "svgaStarIndicator是GONE状态，先设置为INVISIBLE以完成测量...")
            // A GONE view is skipped by layout and keeps zero size, so it is made INVISIBLE and
            // given a frame to be measured before it is placed.
            svgaStarIndicator.visibility = View.INVISIBLE
            // 等待布局完成
            svgaStarIndicator.post {
                if (isFinishing || !isAlive()) {
                    return@post
                }
                Log.d("分析动画偏上的原因", "svgaStarIndicator设置为INVISIBLE后: width=${svgaStarIndicator.width}, height=${svgaStarIndicator.height}")
                // 检查尺寸是否有效
                if (svgaStarIndicator.width > 0 && svgaStarIndicator.height > 0) {
                    // 尺寸有效，播放动画
                    showStarUpgrade(svgaStarIndicator, animationX, animationY, position, score)
                } else {
                    Log.d("分析动画偏上的原因", "svgaStarIndicator仍未测量完成，使用ViewTreeObserver监听...")
                    // 如果尺寸仍为0，使用ViewTreeObserver监听
                    val viewTreeObserver = svgaStarIndicator.viewTreeObserver
                    if (viewTreeObserver.isAlive) {
                        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                            override fun onGlobalLayout() {
                                svgaStarIndicator.viewTreeObserver.removeOnGlobalLayoutListener(this)
                                if (!isFinishing && isAlive()) {
                                    Log.d("分析动画偏上的原因", "svgaStarIndicator布局完成，设置位置: width=${svgaStarIndicator.width}, height=${svgaStarIndicator.height}")
                                    showStarUpgrade(svgaStarIndicator, animationX, animationY, position, score)
                                }
                            }
                        })
                    } else {
                        // 如果 ViewTreeObserver 不可用，直接设置位置（兜底）
                        Log.d("分析动画偏上的原因", "ViewTreeObserver不可用，直接设置位置（兜底）")
                        showStarUpgrade(svgaStarIndicator, animationX, animationY, position, score)
                    }
                }
            }
            return
        }

        // 检查尺寸是否有效
        if (svgaStarIndicator.width != 0 && svgaStarIndicator.height != 0) {
            // 尺寸已有效，直接播放动画
            showStarUpgrade(svgaStarIndicator, animationX, animationY, position, score)
        } else {
            Log.d("分析动画偏上的原因", "svgaStarIndicator未测量完成，等待测量...")
            // 等待 View 测量完成
            svgaStarIndicator.post {
                if (isFinishing || !isAlive()) {
                    return@post
                }
                if (svgaStarIndicator.width > 0 && svgaStarIndicator.height > 0) {
                    Log.d("分析动画偏上的原因", "svgaStarIndicator测量完成，设置位置: width=${svgaStarIndicator.width}, height=${svgaStarIndicator.height}")
                    // 已完成测量，显示动画
                    showStarUpgrade(svgaStarIndicator, animationX, animationY, position, score)
                } else {
                    Log.d("分析动画偏上的原因", "svgaStarIndicator仍未测量完成，使用ViewTreeObserver监听...")
                    // 如果尺寸仍为0，使用ViewTreeObserver监听
                    val viewTreeObserver = svgaStarIndicator.viewTreeObserver
                    if (viewTreeObserver.isAlive) {
                        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                            override fun onGlobalLayout() {
                                svgaStarIndicator.viewTreeObserver.removeOnGlobalLayoutListener(this)
                                if (!isFinishing && isAlive()) {
                                    Log.d("分析动画偏上的原因", "svgaStarIndicator布局完成，设置位置: width=${svgaStarIndicator.width}, height=${svgaStarIndicator.height}")
                                    showStarUpgrade(svgaStarIndicator, animationX, animationY, position, score)
                                }
                            }
                        })
                    } else {
                        // 如果 ViewTreeObserver 不可用，直接设置位置（兜底）
                        Log.d("分析动画偏上的原因", "ViewTreeObserver不可用，直接设置位置（兜底）")
                        showStarUpgrade(svgaStarIndicator, animationX, animationY, position, score)
                    }
                }
            }
        }
    }

    /**
     * Moves the overlay to the precomputed position and shows it, then plays the cached star
     * animation or parses it once. While a parse is in progress, a second call shows the overlay
     * but plays nothing.
     */
    private fun showStarUpgrade(svgaStarIndicator: SVGAImageView, animationX: Int, animationY: Int, position: Int, score: Int) {
        Log.d("分析动画偏上的原因", "设置动画位置: animationX=$animationX, animationY=$animationY")
        svgaStarIndicator.x = animationX.toFloat()
        svgaStarIndicator.y = animationY.toFloat()
        svgaStarIndicator.visibility = View.VISIBLE
        Log.d("分析动画偏上的原因", "svgaStarIndicator设置后状态: x=${svgaStarIndicator.x}, y=${svgaStarIndicator.y}, " +
                "width=${svgaStarIndicator.width}, height=${svgaStarIndicator.height}, " +
                "visibility=${svgaStarIndicator.visibility}")

        Log.d("分析动画偏上的原因", "========== 动画位置计算完成 ==========")
        // 从缓存中获取动画实体
        val preloadedAnim = starUpgradeAnim
        if (preloadedAnim != null) {
            // 使用缓存的动画实体
            playStarAnim(svgaStarIndicator, position, preloadedAnim)
        } else if (!starUpgradeLoading) {
            // 缓存没有时从 assets 加载
            starUpgradeLoading = true
            val parser = SVGAParser(applicationContext)
            parser.decodeFromAssets("anim/beforeclass_star_upgrade.svga", object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    starUpgradeLoading = false
                    starUpgradeAnim = videoItem
                    if (isAlive() && !isFinishing) {
                        playStarAnim(svgaStarIndicator, position, videoItem)
                    }
                }

                override fun onError() {
                    starUpgradeLoading = false
                    Log.e("小英单词测评HW", "加载星星升级 SVGA 动画失败: anim/beforeclass_star_upgrade.svga")
                    // On a parse error the overlay is hidden and that indicator item is refreshed.
                    if (isAlive() && !isFinishing) {
                        // 动画加载失败，直接隐藏视图
                        svgaStarIndicator.visibility = View.GONE
                        // 刷新指示器
                        indicatorAdapter?.refreshWord(position)
                    }
                }
            })
        }
    }

    /**
     * Plays once. When it ends, or if starting it throws, the overlay is hidden and that indicator
     * item is refreshed.
     */
    private fun playStarAnim(svgaStarIndicator: SVGAImageView, position: Int, videoItem: SVGAVideoEntity) {
        try {
            val drawable = SVGADrawable(videoItem)
            svgaStarIndicator.setImageDrawable(drawable)
            svgaStarIndicator.loops = 1
            svgaStarIndicator.clearsAfterStop = true
            svgaStarIndicator.callback = object : SVGACallback {
                override fun onPause() {}
                override fun onRepeat() {}
                override fun onStep(frame: Int, percentage: Double) {}
                override fun onFinished() {
                    if (isAlive() && !isFinishing) {
                        svgaStarIndicator.visibility = View.GONE
                        svgaStarIndicator.stopAnimation(true)
                        // 刷新指示器
                        indicatorAdapter?.refreshWord(position)
                    }
                }
            }
            svgaStarIndicator.startAnimation()
        } catch (e: Exception) {
            android.util.Log.e("小英单词测评HW", "播放星星升级动画失败", e)
            if (isAlive() && !isFinishing) {
                svgaStarIndicator.visibility = View.GONE
                indicatorAdapter?.refreshWord(position)
            }
        }
    }

    /**
     * The record button and the recording animation share one toggle handler and are not gated by
     * mIsRecording. The empty listener on the feedback animation makes that view clickable, so
     * taps on it do not reach the views below.
     */
    override fun setViewListeners() {
        mDataBinding.btnBack.setOnClickListener {
            if (!mIsRecording) finish()
        }
        mDataBinding.btnSetting.setOnClickListener {
            if (!mIsRecording) toggleSettingPopup()
        }
        mDataBinding.popupMaskView.setOnClickListener {
            if (!mIsRecording) hideSettingPopup()
        }
        mDataBinding.btnLeftArrow.setOnClickListener {
            if (!mIsRecording) moveToPrevious()
        }
        mDataBinding.btnRightArrow.setOnClickListener {
            if (!mIsRecording) navigateToNext()
        }
        mDataBinding.btnRecord.setOnClickListener {
            handleClicStartRecord()
        }
        mDataBinding.svgaRecording.setOnClickListener {
            handleClicStartRecord()
        }
        /** 点击引导按钮隐藏指引 **/
        mDataBinding.guideBtnRecord.setOnClickListener {
            hideGuide()
        }
        mDataBinding.tvScoreNumber.setOnClickListener {
            if (!mIsRecording) switchDisplayMode(PrimaryEnglishDisplayMode.NUMBER)
        }
        mDataBinding.tvScoreStar.setOnClickListener {
            if (!mIsRecording) switchDisplayMode(PrimaryEnglishDisplayMode.STAR)
        }
        mDataBinding.tvMeaningHide.setOnClickListener {
            if (!mIsRecording) setTranslationVisible(false)
        }
        mDataBinding.tvMeaningShow.setOnClickListener {
            if (!mIsRecording) setTranslationVisible(true)
        }
        mDataBinding.svgaScoreFeedback.setOnClickListener {
        }
        mDataBinding.btnMyPronounce.setOnClickListener {
            if (!mIsRecording) {
                // The tap is handled by the current page's fragment.
                pagerAdapter?.getFragment(currentPosition)?.handleClickMyPronounce()
            }
        }
    }

    /**
     * Update my pronounce button state
     */
    fun updateMyPronounceButton(isPlaying: Boolean, hasStuAudioUrl: Boolean) {
        // Recording always hides the button, whatever the arguments. Otherwise the button shows
        // only when the word has a stored recording, with a pause icon while playing and a play
        // icon when not.
        if (mIsRecording) {
            mDataBinding.btnMyPronounce.visibility = View.INVISIBLE
            return
        }
        if (hasStuAudioUrl) {
            mDataBinding.btnMyPronounce.visibility = View.VISIBLE
            mDataBinding.btnMyPronounce.setImageResource(
                if (isPlaying) R.drawable.selector_btn_beforeclass_pause else R.drawable.selector_btn_beforeclass_play
            )
        } else {
            mDataBinding.btnMyPronounce.visibility = View.INVISIBLE
        }
    }

    /**
     * 获取单词列表总数
     */
    fun getTotalCount(): Int {
        return wordList.size
    }

    /**
     * 获取指定位置的单词
     */
    fun getMemorizeItem(position: Int): AfterClassEnglishWordAnswerVo? {
        // For an empty list the range 0..size-1 is empty, so every position returns null.
        return if (position in 0..wordList.size - 1) wordList[position] else null
    }

    /**
     * 获取是否正在录音状态
     */
    fun isRecording(): Boolean = mIsRecording

    /**
     * 获取当前翻译显示设置
     */
    fun isTranslationVisibleSetting(): Boolean = translationVisible


}
