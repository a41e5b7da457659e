package com.syvatro.live.hq.control.tab.learn.wordexercise.activity

import android.Manifest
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
import com.synolor.common.hq.network.bean.response.AfterClassEnglishSentenceVo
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
import com.syvatro.live.databinding.HqActivityReadSentenceHwBinding
import com.syvatro.live.hq.control.tab.learn.utils.FirstTimeGuideHelper
import com.syvatro.live.hq.control.tab.learn.utils.HqWordHelper
import com.syvatro.live.hq.control.tab.learn.utils.PrimaryEnglishDisplayModeHelper
import com.syvatro.live.hq.control.tab.learn.wordbank.utils.GetOralStsCallback
import com.syvatro.live.hq.control.tab.learn.wordexercise.FollowKtUtils
import com.syvatro.live.control.tab.learn.wordexercise.PcmToMp3Util
import com.syvatro.live.hq.control.tab.learn.wordexercise.PrimaryEnglishDisplayMode
import com.syvatro.live.hq.control.tab.learn.wordexercise.ScoreFeedbackManager
import com.syvatro.live.control.tab.learn.wordexercise.WordExerciseUtils
import com.syvatro.live.hq.control.tab.learn.wordexercise.adapter.ReadSentenceIndicatorAdapterHW
import com.syvatro.live.hq.control.tab.learn.wordexercise.adapter.ReadSentencePagerAdapterHW
import com.syvatro.live.hq.control.tab.learn.wordexercise.firstSentence
import com.syvatro.live.hq.control.tab.learn.wordexercise.recordStatus
import com.syvatro.live.hq.control.tab.learn.wordexercise.stuAudioUrl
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
import java.util.ArrayList
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.math.roundToInt

/**
 * 小英跟读句子HW版本页面
 * 功能：句子演示、录音功能、分数反馈、记忆设置支持
 */
class ReadSentenceHWActivity : CommonDataBindingActivity<HqActivityReadSentenceHwBinding>() {
    
    /**
     * Read from the "assignmentId" intent extra, defaulting to 0, and sent unchanged in every
     * submit DTO.
     */
    private var assignmentId: Int = 0
    /**
     * Part of the MD5 input for the PCM file name; a null value is replaced by an empty string
     * there.
     */
    private var miniClassCourseId: String? = null
    
    /**
     * Created on first use in showPermissionTips and reused afterwards; both permission outcomes
     * dismiss it.
     */
    private var permissionTipsDialog: HqPermissionTipsDialog? = null
    /**
     * Filled asynchronously by fetchStsCredential. startOralEvaluation builds a new controller
     * only while this is non-null; otherwise the previous controller, if any, is reused.
     */
    private var stsCredential: StsCredentialBean? = null
    /**
     * Set in initSentenceState to carry the homeworkQuestionId of the first child of the first
     * card, as a string, or an empty string when there is none.
     */
    private var startFollowReadBean: StartFollowReadBean? = null
    /**
     * Index into sentences for the card on screen. onPageSelected and jumpToPosition write it, and
     * every scoring, reset and UI method reads it to find the card it acts on.
     */
    private var currentPosition: Int = 0 // 当前页面位置索引
    /**
     * Set when navigateToNextWithPosition calls setCurrentItem and cleared in onPageSelected, so a
     * second advance request before the page change lands is ignored.
     */
    private var navigatingToNext: Boolean = false // 页面跳转防护标志，防止重复跳转
    /**
     * Replaced on each recording after releasing the old one; cancelled and released in onDestroy.
     */
    private var oralController: TAIOralController? = null
    /**
     * Reset to null at the start of every evaluation so a file from an earlier attempt cannot be
     * used.
     */
    private var audioDirPath: String? = null // 录音文件所在目录
    /**
     * Stays null when conversion left no non-empty MP3, which makes uploadAudioAndSubmit submit
     * with an empty audio URL.
     */
    private var mp3FileName: String? = null // MP3文件名，用于OSS上传
    /**
     * Raw response text from onFinish or onError. handleEvaluateResult swaps an empty value for a
     * serialized virtual result before parsing.
     */
    private var evaluateResultJson: String? = null
    /**
     * True from onStartRecord until onStopRecord. While it is true, back, settings, arrows,
     * indicator taps and the pronunciation button do nothing.
     */
    private var recording: Boolean = false
    /**
     * Set only when the evaluation code is 4104. The next record tap then submits a virtual 0.2
     * result instead of starting a new recording, and clears the flag.
     */
    private var evaluationFailed: Boolean = false
    private var pagerAdapter: ReadSentencePagerAdapterHW? = null
    private var indicatorAdapter: ReadSentenceIndicatorAdapterHW? = null
    /**
     * Attached to the indicator RecyclerView so a fling settles on a single item.
     */
    private val snapHelper = PagerSnapHelper()
    /**
     * Runs UI work coming from evaluation listeners and from the executor thread that finishes
     * conversion, which is off the main thread.
     */
    private var mainHandler: Handler = Handler(Looper.getMainLooper())
    /**
     * Makes autoJumpToFirstUnanswered act once; initSentenceState clears it.
     */
    private var jumpedToFirstUnanswered: Boolean = false
    /**
     * Countdown that caps a recording at 60 seconds; cancelled on stop and in onDestroy.
     */
    private var recordTimer: CountDownTimer? = null
    /**
     * Cached flag so the pager adapter is only notified when the value actually changes.
     */
    private var translationVisible: Boolean = false
    /**
     * Kept so the previous submit request can be unsubscribed before a new one starts and in
     * onDestroy.
     */
    private var submitSubscriber: BaseNewSubscriber<Boolean>? = null
    
    companion object {
        const val TAG = "小英读句子测评HW"
        const val KEY_SENTENCE_LIST = "sentenceList" // 传递的句型列表
        /**
         * Log tag used only by the star-upgrade positioning logs.
         */
        private const val ANIM_TAG = "分析动画偏上的原因"
    }
    /**
     * Evaluation-in-progress dialog. A new instance is created each time it has to be shown, and
     * the field is set to null whenever it is dismissed.
     */
    private var loadingDialog6: HqCommonLoadingDialog? = null
    /**
     * Cleared when the feedback animation finishes.
     */
    var pendingScore: Int? = null // 当前正在展示的分数
    /**
     * Reset to 0 on every page selection and when moving to the next card; incremented by
     * navigateToNextSentenceOrQuestion.
     */
    private var currentSentenceIndex = 0// 当前子句索引
    /**
     * Decoded recording animation, kept after the first load so later recordings play it without
     * decoding again.
     */
    private var recordingAnimEntity: SVGAVideoEntity? = null
    /**
     * Set while the decode runs; a start request made during that time plays nothing.
     */
    private var recordingAnimLoading = false
    /**
     * Same caching scheme as the recording animation, for the star-upgrade effect over the
     * indicator.
     */
    private var starUpgradeAnimEntity: SVGAVideoEntity? = null
    private var starUpgradeAnimLoading = false
    /**
     * Elements are replaced by data-class copies in onSentenceScored and resetPositionRecords, so
     * a reference held to an old element does not see later scores.
     */
    private var sentences: MutableList<AfterClassEnglishSentenceVo> = ArrayList()
    /**
     * Either STAR or NUMBER. It is loaded from the stored setting and decides whether the numeric
     * score text appears during feedback animations.
     */
    var displayMode = PrimaryEnglishDisplayMode.STAR
    /**
     * Passed to the indicator adapter only once, when that adapter is created.
     */
    private var scoreThreshold = 80 // 测评阈值，默认80分
    /**
     * For example, the second child of the third card uses key "2_1". resetPositionRecords removes
     * the keys of a card when the student leaves it.
     */
    private val sentenceRecordCount = mutableMapOf<String, Int>() // 记录每个句型每个子句的录音次数，key为 "position_sentenceIndex"
    // 分数反馈动画缓存池，使用Map避免重复加载相同动画资源
    private val anImplificationCache = mutableMapOf<ScoreFeedbackManager.ScoreLevel, SVGAVideoEntity>()
    /**
     * True while a level's animation is decoding, so a second request for the same level does not
     * start another decode.
     */
    private val anImplificationLoading = mutableMapOf<ScoreFeedbackManager.ScoreLevel, Boolean>()
    // 记录已自动播放音频的位置索引集合
    private val autoPlayedPositions = mutableSetOf<Int>()
    /**
     * Recomputed on each recording from the length of the text being evaluated.
     */
    private var evalMode: Int = FollowKtUtils.EVAL_MODE_SENTENCE // 测评模式：1=句子模式，2=段落模式
    
    override fun getDataBindingLayoutId(): Int = R.layout.hq_activity_read_sentence_hw
    
    override fun getStatisticTag(): String = "ReadSentenceHWActivity"
    
    override fun isContentFillStatusbar(): Boolean = true
    
    override fun isCutoutEnable(): Boolean = true
    
    /**
     * Reads the course and assignment extras, then parses the sentence list JSON, but only while
     * the list is still empty. A parse failure is logged and leaves the list empty, so
     * initializeViews keeps the root hidden.
     */
    override fun initData(savedInstanceState: Bundle?) {
        miniClassCourseId = intent.getStringExtra("miniClassCourseId")
        assignmentId = intent.getIntExtra("assignmentId", 0)
        
        // 从Intent读取上个页面传递的sentenceList数据
        if (sentences.isEmpty()) {
            val sentenceListJson = intent.getStringExtra(KEY_SENTENCE_LIST)
            if (!sentenceListJson.isNullOrEmpty()) {
                try {
                    val gson = Gson()
                    // The TypeToken keeps the generic element type, so Gson builds
                    // AfterClassEnglishSentenceVo objects rather than generic maps.
                    val type = object : TypeToken<MutableList<AfterClassEnglishSentenceVo>>() {}.type
                    sentences = gson.fromJson(sentenceListJson, type)
                } catch (e: Exception) {
                    Log.e(TAG, "解析sentenceList失败", e)
                }
            }
        }
    }
    
    /**
     * Sets up the views in this order: hide the root, clear old audio, read the display mode,
     * style the text, build the pager and indicator, bind data when the list is non-empty, then
     * fetch a credential and preload sounds.
     */
    override fun initializeViews() {
        // 设置全屏
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        
        // 初始化时显示加载状态
        showLoadingView()
        
        // 清理音频文件
        FileUtil.deleteDir(WordExerciseUtils.getSaveAudioDirPath(this))
        
        VoiceUtil.toastSilent(this)
        
        // 读取记忆设置
        displayMode = PrimaryEnglishDisplayModeHelper.getDisplayMode(
            PrimaryEnglishDisplayModeHelper.PageType.READ_SENTENCE_HW,
            this
        )

        val aliTypeface = TypeFaceHelper.getAliTypeface(this)
        val chillTypeface = TypeFaceHelper.getChillTypeface(this)
        listOf(mDataBinding.tvScoreNumber, mDataBinding.tvScoreStar, mDataBinding.tvScoreFeedback).forEach { it.typeface = aliTypeface }
        mDataBinding.tvScoreLabel.typeface = chillTypeface
        
        // 设置分数反馈TextView的描边
        mDataBinding.tvScoreFeedback.setStrokeColor(-0xd78a39)
        mDataBinding.tvScoreFeedback.setStrokeWidth(2f)
        
        // 初始化ViewPager
        pagerAdapter = ReadSentencePagerAdapterHW(this)
        mDataBinding.viewPager.adapter = pagerAdapter
        // Keeps one page on each side of the current one alive as well as the current page.
        mDataBinding.viewPager.offscreenPageLimit = 1
        mDataBinding.viewPager.isUserInputEnabled = false // 禁止滑动，只能通过箭头导航
        
        // Handles every page change, whether it comes from an arrow, an indicator tap or code. It
        // resets the page just left, resets the child index, releases the navigation guard and
        // refreshes the UI for the new card.
        mDataBinding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                val previousPosition = currentPosition
                // 在更新currentPosition之前，重置上一个页面
                if (previousPosition >= 0 && previousPosition != position) {
                    resetPositionRecords(previousPosition)
                }
                currentPosition = position
                currentSentenceIndex = 0 // 重置为当前句型的第一个子句
                navigatingToNext = false // 页面切换完成，重置跳转标志
                refreshCurrentWordUI()
                // Pushes the card's stored scores into its page after the switch.
                sentences.getOrNull(position)?.let { pagerAdapter?.notifyScore(position, it) }
            }
        })
        
        // 初始化指示器
        indicatorAdapter = ReadSentenceIndicatorAdapterHW(this).apply {
            setDisplayMode(displayMode)
            setScoreThreshold(scoreThreshold)  // 设置测评阈值
            setOnStarUpgradeAnimationListener(object : ReadSentenceIndicatorAdapterHW.OnStarUpgradeAnimationListener {
                override fun onPlayStarUpgradeAnimation(recyclerView: RecyclerView, position: Int, score: Int) {
                    this@ReadSentenceHWActivity.onStarUpgradeRequested(recyclerView, position, score)
                }
            })
        }
        // Indicator taps are ignored while recording; otherwise the adapter's canNavigate decides
        // whether the tap moves the pager or shows a toast.
        indicatorAdapter?.setOnItemClickListener(object : CommomRvBindingAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                if (recording) return
                if (indicatorAdapter?.canNavigate(position) == true) {
                    mDataBinding.viewPager.setCurrentItem(position, true)
                } else {
                    XToast.show(this@ReadSentenceHWActivity, "请先完成该句型练习", null)
                }
            }
        })
        // Horizontal strip; clipToPadding false lets items scroll into the side padding set by
        // updateIndicatorPadding.
        mDataBinding.indicatorRecyclerView.apply {
            val layoutManager = LinearLayoutManager(this@ReadSentenceHWActivity, LinearLayoutManager.HORIZONTAL, false)
            this.layoutManager = layoutManager
            clipToPadding = false
            adapter = indicatorAdapter
            snapHelper.attachToRecyclerView(this)
        }

        // 句型列表不为空时初始化并绑定数据
        if (sentences.isNotEmpty()) {
            // 初始化句型状态
            initSentenceState()
            // 绑定数据到视图
            showRootContainer()
            bindSentencesToViews()

        }
        
        // 获取STS凭证
        fetchStsCredential()
        
        // 加载分数反馈音频资源
        loadScoreSounds()
    }
    
    /**
     * Most handlers do nothing while recording. The record button and the recording animation both
     * go to handleClicStartRecord, which stops a recording in progress, so tapping the animation
     * ends the recording.
     */
    override fun setViewListeners() {
        // 左上角 - 返回
        mDataBinding.btnBack.setOnClickListener {
            if (!recording) {
                finish()
            }
        }
        
        // 右上角 - 记忆设置
        mDataBinding.btnSetting.setOnClickListener {
            if (!recording) {
                togglePopupMemorizeSetting()
            }
        }
        
        // 记忆设置弹窗 - 遮罩层
        mDataBinding.popupMaskView.setOnClickListener {
            if (!recording) {
                hideMemorizeSettingPopup()
            }
        }
        
        // 底部 - 左箭头（跳转到上一个句型）
        mDataBinding.btnLeftArrow.setOnClickListener {
            if (!recording) {
                navigateToPrevious()
            }
        }
        
        // 底部 - 右箭头（跳转到下一个句型卡片）
        mDataBinding.btnRightArrow.setOnClickListener {
            if (!recording) {
                navigateToNext()
            }
        }
        
        // 底部 - 录音按钮
        mDataBinding.btnRecord.setOnClickListener {
            handleClicStartRecord()
        }
        
        // SVGA 录音动画 - 点击停止录音
        mDataBinding.svgaRecording.setOnClickListener {
            handleClicStartRecord()
        }
        
        // 首次引导 - 点击录音按钮关闭引导
        mDataBinding.guideBtnRecord.setOnClickListener {
            // Hides the guide and saves its shown state through FirstTimeGuideHelper, which
            // showFirstTimeGuide checks later.
            dismissFirstTimeGuide()
        }
        
        // 记忆设置弹窗 - 数字
        mDataBinding.tvScoreNumber.setOnClickListener {
            if (!recording) {
                switchDisplayMode(PrimaryEnglishDisplayMode.NUMBER)
            }
        }
        
        // 记忆设置弹窗 - 星星
        mDataBinding.tvScoreStar.setOnClickListener {
            if (!recording) {
                switchDisplayMode(PrimaryEnglishDisplayMode.STAR)
            }
        }
        
        // 中间 - 分数反馈点击：不做处理
        mDataBinding.svgaScoreFeedback.setOnClickListener {
        }
        
        // 底部箭头下方 - 我的发音按钮（播放/暂停录音）
        mDataBinding.btnMyPronounce.setOnClickListener {
            if (!recording) {
                // 通过Fragment处理播放/暂停逻辑
                pagerAdapter?.getFragment(currentPosition)?.handleClickMyPronounce()
            }
        }
    }
    
    /**
     * 请求录音权限
     * 在用户点击开启麦克风权限按钮时调用
     */
    fun requestRecordPermission() {
        val permissions = mutableListOf<String>().apply {
            add(Manifest.permission.RECORD_AUDIO)
        }
        // Request code 2001 is passed to the base activity's permission helper together with the
        // result listener.
        getPermissions(permissions, 2001, object : BaseActivity.PermissionResultListener {
            override fun onSuccess(grantedPermissions: MutableList<String>?) {
                // 权限申请成功，关闭弹窗
                permissionTipsDialog?.dismiss()
            }
            override fun onFailed(grantedPermissions: MutableList<String>?, deniedPermissions: MutableList<String>?) {
                // 权限申请失败，同样关闭弹窗
                permissionTipsDialog?.dismiss()
            }
        })
    }

    /**
     * 初始化句型状态
     */
    private fun initSentenceState() {
        // 初始化所有句型的条目状态
        sentences.forEach { item ->
            item.recordStatus = "no_record"
            
            // 句型已评测过（avgScore > 0）：标记完成，并恢复最后一条已存储的音频URL
            if (item.avgScore > 0) {
                item.isComplete = true
                // For example, if the children's URLs are "a", "" and "b", the card takes "b". If
                // every child URL is empty, the card keeps its current value.
                val existingUrl = item.sentenceList?.lastOrNull { !it.stuAudioUrl.isNullOrEmpty() }?.stuAudioUrl
                if (!existingUrl.isNullOrEmpty()) {
                    item.stuAudioUrl = existingUrl
                }
            } else {
                // 句型未评测（avgScore == 0）：根据句型级别是否有已存储的音频URL决定完成状态
                val hasStoredUrl = item.stuAudioUrl.isNotEmpty()
                if (hasStoredUrl) {
                    item.isComplete = true
                } else {
                    item.isComplete = false
                }
            }
        }
        
        // Lets the upcoming bindSentencesToViews move to the first unfinished card.
        jumpedToFirstUnanswered = false
        // Uses the first child of the first card, whatever the current position is.
        val firstSentenceId = sentences.firstOrNull()?.sentenceList?.firstOrNull()?.homeworkQuestionId
        startFollowReadBean = StartFollowReadBean().apply {
            textbookWordExerciseId = firstSentenceId?.toString() ?: ""
        }
    }

    /**
     * 跳转到指定位置
     */
    private fun jumpToPosition(position: Int, smooth: Boolean) {
        if (position !in sentences.indices) {
            return
        }
        if (position == currentPosition) {
            refreshCurrentWordUI()
            return
        }
        // Written before the page change, so onPageSelected sees the target as both previous and
        // new position and resets no page.
        currentPosition = position
        mDataBinding.viewPager.post {
            mDataBinding.viewPager.setCurrentItem(position, smooth)
        }
    }
    
    /**
     * 刷新指示器（从指定位置开始，遇到已有录音的句型即停止）
     */
    private fun refreshIndicatorFrom(startPosition: Int) {
        if (startPosition >= sentences.size) return
        for (i in startPosition until sentences.size) {
            if (sentences[i].stuAudioUrl.isNotEmpty()) {
                break // 找到已完成的句型，停止刷新后续
            }
            indicatorAdapter?.refreshWord(i)
        }
    }
    
    /**
     * 应用翻译可见性
     */
    private fun applyTranslationVisibility(visible: Boolean) {
        val changed = translationVisible != visible
        translationVisible = visible
        if (changed) {
            pagerAdapter?.applyTranslationVisibility(visible)
        }
        refreshDisplayModeUi()
    }
    
    /**
     * 显示首次使用引导
     */
    private fun showFirstTimeGuide() {
        if (FirstTimeGuideHelper.isFirstTimeUse(this)) {
            mDataBinding.guideMaskView.visibility = View.VISIBLE
            mDataBinding.guideBtnRecord.visibility = View.VISIBLE
            mDataBinding.guideText.visibility = View.VISIBLE
        }
    }
    
    /**
     * 关闭首次使用引导
     */
    private fun dismissFirstTimeGuide() {
        mDataBinding.guideMaskView.visibility = View.GONE
        mDataBinding.guideBtnRecord.visibility = View.GONE
        mDataBinding.guideText.visibility = View.GONE
        FirstTimeGuideHelper.saveGuideShownState(this)
    }
    
    /**
     * 取消录音计时器
     */
    private fun cancelRecordTimer() {
        recordTimer?.cancel()
        recordTimer = null
    }
    
    /**
     * 显示页面根容器
     */
    private fun showRootContainer() {
        mDataBinding.rootContainer.visibility = View.VISIBLE
    }
    
    /**
     * 切换记忆设置弹窗
     */
    private fun togglePopupMemorizeSetting() {
        if (isMemorizeSettingVisible()) {
            hideMemorizeSettingPopup()
        } else {
            showMemorizeSettingPopup()
        }
    }
    
    /**
     * 显示记忆设置弹窗
     */
    private fun showMemorizeSettingPopup() {
        mDataBinding.popupMaskView.visibility = View.VISIBLE
        mDataBinding.clPopupMemorizeSetting.visibility = View.VISIBLE
        refreshDisplayModeUi()
    }
    
    /**
     * 隐藏记忆设置弹窗
     */
    private fun hideMemorizeSettingPopup() {
        mDataBinding.popupMaskView.visibility = View.GONE
        mDataBinding.clPopupMemorizeSetting.visibility = View.GONE
    }
    
    /**
     * 检查记忆设置弹窗是否可见
     */
    private fun isMemorizeSettingVisible(): Boolean = mDataBinding.clPopupMemorizeSetting.visibility == View.VISIBLE
    
    /**
     * 切换分数显示模式并保存
     */
    private fun switchDisplayMode(mode: PrimaryEnglishDisplayMode) {
        if (displayMode != mode) {
            displayMode = mode
            indicatorAdapter?.setDisplayMode(mode)
            PrimaryEnglishDisplayModeHelper.setDisplayMode(
                mode,
                PrimaryEnglishDisplayModeHelper.PageType.READ_SENTENCE_HW,
                this
            )
        }
        refreshDisplayModeUi()
    }
    
    /**
     * 刷新显示模式UI
     */
    private fun refreshDisplayModeUi() {
        val activeColor = Color.parseColor("#FFC76814")
        val inactiveColor = Color.parseColor("#FFAAACB6")
        val isNumber = displayMode == PrimaryEnglishDisplayMode.NUMBER
        
        mDataBinding.tvScoreNumber.apply {
            setBackgroundResource(if (isNumber) R.drawable.selector_btn_beforeclass_major else R.drawable.bg_f1f1f1_radius_15)
            setTextColor(if (isNumber) activeColor else inactiveColor)
        }
        mDataBinding.tvScoreStar.apply {
            setBackgroundResource(if (isNumber) R.drawable.bg_f1f1f1_radius_15 else R.drawable.selector_btn_beforeclass_major)
            setTextColor(if (isNumber) inactiveColor else activeColor)
        }
    }
    
    /**
     * 绑定句型数据到视图：更新 ViewPager 和指示器，并跳转到第一个未完成的句型
     */
    private fun bindSentencesToViews() {
        pagerAdapter?.submitData(sentences)
        indicatorAdapter?.setWordList(sentences)
        scheduleIndicatorPadding()
        refreshCurrentWordUI()
        autoJumpToFirstUnanswered()
    }
    
    /**
     * 显示加载状态
     */
    private fun showLoadingView() {
        mDataBinding.rootContainer.visibility = View.GONE
    }
    
    /**
     * 刷新当前句型UI
     */
    private fun refreshCurrentWordUI() {
        scrollIndicatorTo(currentPosition)
        updateNavigationArrows()
        // An out-of-range position gives null, which updateRecordButtons treats as the default
        // branch.
        updateRecordButtons(sentences.getOrNull(currentPosition)?.let { it.recordStatus })
    }
    
    /**
     * 开始录音流程
     */
    private fun startRecordingFlow() {
        fetchStsCredential()
        startOralEvaluation()
    }
    
    /**
     * 获取STS凭证
     */
    private fun fetchStsCredential() {
        HqWordHelper.getInstance().getStsCredentialBean(object : GetOralStsCallback {
            override fun onSuccess(sts: StsCredentialBean) {
                stsCredential = sts
            }
            
            override fun onFailed(errMsg: String) {
            }
        })
    }
    
    /**
     * 开始口语评测：根据当前子句文本选择评测模式并启动测评
     */
    private fun startOralEvaluation() {
        evaluateResultJson = null
        audioDirPath = null
        mp3FileName = null
        evaluationFailed = false
        // Indexing here requires at least one card at currentPosition.
        val sentence = sentences[currentPosition]
        
        // 根据当前录音的子句位置获取对应的句子文本用于评测
        val currentChild = sentence.sentenceList?.getOrNull(currentSentenceIndex)
        // Evaluates the current child's text, using an empty string when it is null. When the
        // index has no child, the card's firstSentence is used instead.
        val firstSentence = if (currentChild != null) currentChild.sentence ?: "" else sentence.firstSentence

        Log.e(TAG, "startOralEvaluation: $sentence")
        Log.e(TAG, "startOralEvaluation: currentSentenceIndex=$currentSentenceIndex, sentence=$firstSentence, 文本长度=${firstSentence.length}")
        
        val sts = stsCredential
        if (sts != null) {
            // 文本超过200字符使用段落模式，否则使用句子模式
            evalMode = if (firstSentence.trim().length <= 200) {
                FollowKtUtils.EVAL_MODE_SENTENCE // 1=句子模式
            } else {
                FollowKtUtils.EVAL_MODE_PARAGRAPH // 2=段落模式
            }
            
            // Releases the old controller before building its replacement so two controllers are
            // never held at once.
            oralController?.release()
            oralController = FollowKtUtils.getFollowReadTAIOralController(
                false,
                evalMode,
                firstSentence,
                sts.appId,
                sts.tmpSecretId,
                sts.tmpSecretKey,
                sts.token
            )
            
            Log.e(TAG, "使用评测模式: $evalMode (1=句子模式, 2=段落模式)")
        }
        // Reached when no controller exists, for example when no credential has arrived yet and
        // nothing was recorded earlier.
        if (oralController == null) {
            showEvaluationError("评测初始化失败，请重新录音")
            return
        }

        // handleEvaluateResult needs both the response and the converted file. Whichever of the
        // two arrives second triggers it. For example, if the response comes first, resultArrived
        // becomes true but convertDone is false, so nothing runs; when conversion then finishes it
        // finds resultArrived true and runs the handler.
        val resultLock = Any()
        var resultArrived = false
        var convertDone = false
        
        // 创建评测监听器
        val taiListener = object : TAIListener {
            override fun onError(request: OralEvaluationRequest?, clientException: ClientException?, serverException: ServerException?, response: String?) {
                Log.e(TAG, "onError 评测失败: $response")
                evaluateResultJson = response
                // The error response text is kept as the result; a null or empty value becomes the
                // virtual 0.2 result in handleEvaluateResult.
                val ready = synchronized(resultLock) {
                    // The check and the flag update share one lock, so a second response on the
                    // same attempt cannot run the handler again.
                    val first = !resultArrived && convertDone
                    resultArrived = true
                    first
                }
                if (ready) handleEvaluateResult()
            }
            
            override fun onFinish(msg: String?) {
                Log.e(TAG, "onFinish 评测返回结果: $msg")
                evaluateResultJson = msg
                val ready = synchronized(resultLock) {
                    val first = !resultArrived && convertDone
                    resultArrived = true
                    first
                }
                if (ready) handleEvaluateResult()
            }
            
            override fun onMessage(msg: String?) {}
            override fun onVad() {}
            override fun onVolumeDb(volumeDb: Float) {}
        }
        
        // Holds this recording's output stream, file name, directory and writer executor; a new
        // listener object is built for every attempt.
        val stateListener = object : OralEvaluationStateListener {
            var dataOutputStream: DataOutputStream? = null
            var fileName: String? = null
            var filePath: String? = null
            var mExecutorService: ExecutorService? = null
            
            // Marks recording, switches the buttons to the recording state, starts the 60-second
            // cap on the main thread and opens the PCM file.
            override fun onStartRecord(request: OralEvaluationRequest?) {
                recording = true
                updateRecordStatus("recording")
                // CountDownTimer needs a thread with a looper, so it is created from a task posted
                // to the main looper.
                mainHandler.post {
                    startRecordTimer()
                }
                
                // 初始化PCM录制
                if (mExecutorService == null) {
                    mExecutorService = Executors.newSingleThreadExecutor()
                }
                filePath = WordExerciseUtils.getSaveAudioDirPath(this@ReadSentenceHWActivity)
                // 文件名：(xhBossID + miniClassCourseId + homeworkQuestionId)的md5值 + ".pcm"
                val xhBossID = AccountManager.getInstance().loginStudent.xhBossID
                // The name uses the first child's id rather than the child being recorded, so
                // every child of one card maps to the same file name and each recording overwrites
                // the previous file.
                val homeworkQuestionId = (sentence.sentenceList ?: emptyList()).firstOrNull()?.homeworkQuestionId
                val miniClassCourseIdForFileName = miniClassCourseId ?: ""
                val originName = "$xhBossID$miniClassCourseIdForFileName$homeworkQuestionId"
                Log.e(TAG, "onStartRecord originName: $originName")
                // The MD5 of the concatenated ids plus ".pcm"; if the hash comes back empty, a
                // millisecond timestamp name is used instead.
                fileName = Md5Util.toMD5String(originName) + ".pcm"
                Log.e(TAG, "onStartRecord fileName: $fileName")
                if (fileName.isNullOrEmpty()) {
                    fileName = System.currentTimeMillis().toString() + ".pcm"
                }
                // Opens the output stream that onAudioData writes into through the executor.
                dataOutputStream = WavCache.creatPmcFileByPath(filePath, fileName)
            }
            
            // Clears the recording flag and the 60-second timer, then queues the close, the
            // conversion and the completion check behind the pending writes.
            override fun onStopRecord(request: OralEvaluationRequest?) {
                recording = false
                cancelRecordTimer()
                if (mExecutorService != null) {
                    // The single-thread executor runs tasks in submission order, so this stop task
                    // runs only after every queued savePcmData write. The PCM stream is therefore
                    // closed after the last buffer is written, and result handling happens on this
                    // worker thread, or on the listener's if the response comes later.
                    mExecutorService?.execute {
                        // audioDirPath and mp3FileName are written here before convertDone is set
                        // under resultLock, so handleEvaluateResult sees them on whichever thread
                        // runs it once both the response and the conversion are done.
                        audioDirPath = filePath
                        val originalFileName = fileName
                        // 转换后的文件名由.pcm改为.mp3，用于OSS上传
                        val mp3FileNameLocal = originalFileName?.replace(".pcm", ".mp3")
                        Log.e(TAG, "onStopRecord originalFileName: $originalFileName, mp3FileName: $mp3FileNameLocal")
                        WavCache.closeDataOutputStream(dataOutputStream)
                        // 转换为MP3格式
                        PcmToMp3Util.makePCMFileToWAVFile(filePath, originalFileName)
                        // 转换成功后，更新mp3FileName（供后续上传使用）
                        val mp3File = File(filePath, mp3FileNameLocal)
                        // A missing or empty file clears mp3FileName, so the later submit goes
                        // ahead without audio.
                        if (mp3File.exists() && mp3File.length() > 0) {
                            mp3FileName = mp3FileNameLocal
                            Log.e(TAG, "onStopRecord MP3文件转换成功: $mp3FileName, 文件大小=${mp3File.length()}")
                        } else {
                            Log.e(TAG, "onStopRecord MP3文件转换失败，文件不存在或为空: ${mp3File.absolutePath}")
                            mp3FileName = null
                        }
                        // Sets convertDone and reads resultArrived under the same lock used by the
                        // response callbacks.
                        val ready = synchronized(resultLock) {
                            convertDone = true
                            resultArrived
                        }
                        if (ready) handleEvaluateResult()

                    }
                    // shutdown still lets the queued stop task finish. Clearing the field makes
                    // any onAudioData call after the stop drop its buffer.
                    mExecutorService?.shutdown()
                    mExecutorService = null
                }
            }
            
            // Each buffer is written on the single executor, so writes land in arrival order and
            // all come before the stop task.
            override fun onAudioData(audioData: ShortArray?, readBufferLength: Int) {
                if (mExecutorService != null) {
                    mExecutorService?.execute {
                        WavCache.savePcmData(dataOutputStream, audioData, readBufferLength)
                    }
                }
            }
        }
        
        oralController?.startOralEvaluation(taiListener, stateListener)
    }
    
    /**
     * 开始录音定时器（上限60秒）
     */
    private fun startRecordTimer() {
        cancelRecordTimer()
        recordTimer = object : CountDownTimer(60000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {}
            override fun onFinish() {
                if (recording) {
                    Log.e(TAG, "录音超过60秒，自动停止录音")
                    oralController?.stopOralEvaluation()
                }
                recordTimer = null
            }
        }.start()
    }
    
    /**
     * 处理评测结果
     */
    private fun handleEvaluateResult() {
        Log.e(TAG, "handleEvaluateResult mEevaluateMsg: $evaluateResultJson")
        if (TextUtils.isEmpty(evaluateResultJson)) {
            // 没有评测结果时，使用code=0且所有分数为0.2的虚拟结果
            val virtualResult = SoeResult().apply {
                code = 0
                result = TAIOralEvaluationSentenceInfo().apply {
                    suggestedScore = 0.2
                    pronAccuracy = 0.2
                    pronFluency = 0.2
                }
            }
            evaluateResultJson = Gson().toJson(virtualResult)
        }
        
        // SoeResult is parsed from the response text, or from the virtual result set above.
        val soeResult: SoeResult? = Gson().fromJson(evaluateResultJson, SoeResult::class.java)
        if (soeResult == null) {
            showEvaluationError("评测返回结果为空，请重新录音")
            return
        }
        
        val code = soeResult.code
        val result = soeResult.result

        // Code 0 continues to scoring. Codes 4008, 4104 and every other value end the attempt with
        // a toast and reset the buttons; only 4104 also sets evaluationFailed.
        when (code) {
            0 -> {
                // 评测成功，获取当前子句的旧分数
                val currentSentence = sentences[currentPosition]
                val childSentences = currentSentence.sentenceList ?: emptyList()
                val currentChild = if (currentSentenceIndex >= 0 && currentSentenceIndex <= childSentences.size - 1) {
                    childSentences[currentSentenceIndex]
                } else {
                    null
                }
                val oldScore = currentChild?.score ?: 0
                // suggestedScore is rounded and clamped. For example, 86.6 gives 87 and 120 gives
                // 100; a missing result gives 0.
                val newScore = result?.suggestedScore?.roundToInt()?.coerceIn(0, 100) ?: 0
                
                // 先检查分数是否提高，如果没提高就跳过上传和接口请求
                if (result != null) {
                    // For example, an old score of 70 with a new score of 65 skips upload and
                    // submit but still shows 65. An old score of 0 always goes on to upload.
                    if (oldScore > 0 && newScore <= oldScore) {
                        Log.e(TAG, "新分数($newScore)不比旧分数($oldScore)高，不执行上传和提交，但分数反馈使用当前分数")
                        mainHandler.post {
                            dismissEvaluatingDialog()
                            showScoreWithoutUpdate(newScore)
                        }
                        return
                    } else {
                        Log.e(TAG, "首次测评或新分数($newScore)比旧分数($oldScore)高，执行上传和提交")
                        // Called on the current thread; the upload itself is started by
                        // HqOssHelper.
                        uploadAudioAndSubmit(soeResult)
                    }
                } else {
                    showEvaluationError("评测返回结果为空，请重新录音")
                }
            }
            4008 -> {
                mainHandler.post {
                    dismissEvaluatingDialog()
                    XToast.show(this, "评测失败，请重新录音", null)
                    updateRecordStatus("no_record")
                }
            }
            4104 -> {
                evaluationFailed = true
                mainHandler.post {
                    dismissEvaluatingDialog()
                    XToast.show(this, "评测失败，请重新录音", null)
                    updateRecordStatus("no_record")
                }
            }
            else -> {
                // 其他错误码，视为评测失败
                mainHandler.post {
                    dismissEvaluatingDialog()
                    XToast.show(this, "评测失败，请重新录音", null)
                    updateRecordStatus("no_record")
                }
            }
        }
    }
    
    /**
     * 上传音频到OSS并提交评分
     */
    private fun uploadAudioAndSubmit(soeResult: SoeResult) {
        // Shows the waiting dialog only when none is showing; the show is posted because this
        // method can run off the main thread.
        if (loadingDialog6 == null || !loadingDialog6!!.isShowing) {
            mainHandler.post { showEvaluatingDialog() }
        }
        
        // 文件路径：audioDirPath + mp3FileName
        val mp3FileNameLocal = mp3FileName
        if (mp3FileNameLocal.isNullOrEmpty()) {
            Log.e(TAG, "uploadAudioToOSS: 录音文件名为空")
            submitScoreResult(soeResult, "")
            return
        }
        
        if (!mp3FileNameLocal.endsWith(".mp3", ignoreCase = true)) {
            Log.e(TAG, "uploadAudioToOSS: 录音文件名不是.mp3格式: $mp3FileNameLocal")
            submitScoreResult(soeResult, "")
            return
        }
        
        // The path is built from audioDirPath, which onStopRecord's worker task sets before this
        // runs.
        val audioFilePath = File(audioDirPath, mp3FileNameLocal)
        if (!audioFilePath.exists()) {
            Log.e(TAG, "uploadAudioToOSS: MP3文件不存在: ${audioFilePath.absolutePath}")
            submitScoreResult(soeResult, "")
            return
        }
        if (audioFilePath.length() <= 0) {
            Log.e(TAG, "uploadAudioToOSS: MP3文件大小为0: ${audioFilePath.absolutePath}")
            submitScoreResult(soeResult, "")
            return
        }
        Log.e(TAG, "uploadAudioToOSS: 准备上传MP3文件: ${audioFilePath.absolutePath}, 文件大小=${audioFilePath.length()}")
        // A single request built from the MP3's absolute path.
        val uploadInfoList = arrayListOf<HqOssUploadRequestInfo>()
        val uploadInfo = HqOssUploadRequestInfo(audioFilePath.absolutePath, false, audioFilePath.absolutePath)
        uploadInfoList.add(uploadInfo)
        // onAllEnd counts as success only when the failed list is empty and the success list has
        // at least one entry; only the first success URL is used.
        HqOssHelper(2,uploadInfoList,object : HqOssUploadListener{
            override fun onEachSuccess(responseInfo: HqOssUploadResponseInfo?) {}
            override fun onEachProgress(responseInfo: HqOssUploadResponseInfo?) {}
            override fun onAllEnd(successList: ArrayList<HqOssUploadResponseInfo>?, failedList: ArrayList<HqOssUploadResponseInfo>?) {
               if (failedList.isNullOrEmpty() && !successList.isNullOrEmpty()){
                   // 确保URL为.mp3格式
                   var audioUrl = successList[0].url
                   Log.e(TAG, "上传文件到OSS成功,原始录音Url=$audioUrl")
                   if (!audioUrl.isNullOrEmpty()) {
                       if(!audioUrl.endsWith(".mp3", ignoreCase = true)) {
                           if (audioUrl.endsWith(".wav", ignoreCase = true)) {
                               // 如果是.wav格式，替换为.mp3
                               audioUrl = audioUrl.replace(".wav", ".mp3", ignoreCase = true)
                               Log.e(TAG, "修正录音Url格式: $audioUrl")
                           } else {
                               // 先去掉查询参数再判断扩展名
                               val baseUrl = audioUrl.split("?")[0]
                               if (!baseUrl.contains(".")) {
                                   // 如果没有扩展名，添加.mp3
                                   audioUrl += ".mp3"
                                   Log.e(TAG, "添加.mp3扩展名: $audioUrl")
                               } else {
                                   // 如果有其他扩展名，也替换为.mp3
                                   val extIndex = baseUrl.lastIndexOf(".")
                                   if (extIndex > 0) {
                                       val baseUrlWithoutExt = if (extIndex > baseUrl.lastIndexOf("/")) baseUrl.substring(0, extIndex) else baseUrl
                                       val query = if (audioUrl.contains("?")) audioUrl.substring(audioUrl.indexOf("?")) else ""
                                       audioUrl = baseUrlWithoutExt + ".mp3" + query
                                       Log.e(TAG, "替换扩展名为.mp3: $audioUrl")
                                   }
                               }
                           }

                       }
                   }
                   Log.e(TAG, "最终录音Url=$audioUrl")
                   submitScoreResult(soeResult, audioUrl)
               } else {
                    Log.e(TAG, "上传录音到OSS失败")
                    // Closes the dialog and shows the error on the main thread; the buttons are
                    // reset through showEvaluationError.
                    mainHandler.post {
                        dismissEvaluatingDialog()
                        showEvaluationError("上传失败，请重新录制")
                    }
               }
            }
        }).start()
    }
    
    /**
     * 提交评分结果
     */
    private fun submitScoreResult(soeResult: SoeResult, stuAudioUrl: String) {
        submitPronunciationScore(soeResult, stuAudioUrl)
    }
    
    /**
     * 提交发音评分到后端
     * 在提交前检查新分数是否比已有分数高，如果没提高就跳过接口请求
     */
    private fun submitPronunciationScore(result: SoeResult, studentVoiceUrl: String) {
        // Computed the same way as in handleEvaluateResult. The virtual 0.2 result rounds to 0.
        val newScore = result.result.suggestedScore.roundToInt().coerceIn(0, 100)
        
        // 当前正在录制的子句
        val currentRecordingChild = sentences[currentPosition].sentenceList?.getOrNull(currentSentenceIndex)
        
        val oldScore = currentRecordingChild?.score ?: 0
        val hasStuAudioUrl = !currentRecordingChild?.stuAudioUrl.isNullOrEmpty()
        
        // 已有录音或分数，且新分数不更高时，跳过接口请求
        if ((hasStuAudioUrl || oldScore != 0) && newScore <= oldScore) {
            Log.e(TAG, "新分数($newScore) <= 已有分数($oldScore)，不调用接口，仅处理录音次数和跳转逻辑")
            mainHandler.post {
                dismissEvaluatingDialog()
                showScoreWithoutUpdate(newScore)
            }
            return
        }
        
        Log.e(TAG, "提交分数，score=$newScore, existingScore=$oldScore, hasStuAudioBefore=$hasStuAudioUrl")
        
        val dto = AfterClassExercisePronunciationSubmitDTO()
        dto.assignmentId = assignmentId
        // Falls back to 0 when there is no child at the current index.
        dto.homeworkQuestionId = currentRecordingChild?.homeworkQuestionId ?: 0
        dto.score = newScore
        dto.studentVoiceUrl = studentVoiceUrl

        Log.e(TAG, "上传的录音Url=$studentVoiceUrl")

        // 取消之前的订阅
        submitSubscriber?.let { KRetrofitHq.unsubscriber(it) }
        val mSubscriber = KRetrofitHq.subscriberNew(
            KRetrofitHq.getInstance().hqXiaoHttpsService.getAfterClassApi().submitAfterClassExercisePronunciation(AccountManager.getInstance().loginToken, dto),
            object : BaseNewSubscriber<Boolean>() {
                // The Boolean payload is ignored; any success response updates the child with the
                // submitted URL and score.
                override fun onNewSuccess(data: Boolean?) {
                    dismissEvaluatingDialog()
                    onSentenceScored(studentVoiceUrl, newScore)
                }
                
                override fun onNewFailed(errCode: Int, msg: String, data: Boolean?, hasShowToast: Boolean) {
                    dismissEvaluatingDialog()
                    showEvaluationError(msg)
                }
            }
        )
        submitSubscriber = mSubscriber
        addRetrofitSubscriber(mSubscriber)
    }
    
    /**
     * 分数未提交时的处理：增加录音次数并展示分数反馈
     */
    private fun showScoreWithoutUpdate(score: Int) {
        updateRecordStatus("no_record")
        val recordKey = buildRecordKey()
        val currentRecordCount = (sentenceRecordCount[recordKey] ?: 0) + 1
        sentenceRecordCount[recordKey] = currentRecordCount
        Log.e(TAG, "分数不更高，不更新数据：子句索引=$currentSentenceIndex, 录音次数=$currentRecordCount, 分数=$score")
        
        // For example, a first TRY_AGAIN on "0_0" gives count 1 and plays the normal animation
        // with no navigation; a second one gives count 2 and plays the no-score animation, then
        // advances.
        if (ScoreFeedbackManager.getScoreLevel(score) == ScoreFeedbackManager.ScoreLevel.TRY_AGAIN) {
            if (currentRecordCount >= 2) {
                Log.e(TAG, "TRY_AGAIN 等级，第二次录音，显示无分数动画并自动跳转")
                showTryAgainNoScoreAnimation(score) {
                    if (isAlive() && !isFinishing) {
                        navigateToNextSentenceOrQuestion()
                    }
                }
            } else {
                Log.e(TAG, "TRY_AGAIN 等级，第一次录音，显示音效动画并停留在本页")
                showScoreAnimation(score)
            }
        } else {
            showScoreAnimation(score) {
                if (isAlive() && !isFinishing) {
                    navigateToNextSentenceOrQuestion()
                }
            }
        }
    }
    
    /**
     * 评分提交成功后的处理：更新当前子句的分数和音频URL，增加录音次数，播放分数反馈
     */
    private fun onSentenceScored(stuAudioUrl: String, score: Int) {
        Log.e(TAG, "$stuAudioUrl，分数：$score")
        
        val currentSentence = sentences[currentPosition]
        // A copy, so the card's previous list is left unchanged until the card itself is replaced
        // below.
        val childSentences = currentSentence.sentenceList?.toMutableList() ?: mutableListOf()
        val currentRecordingChildIndex = currentSentenceIndex  // 当前正在录制的子句索引
        
        if (currentRecordingChildIndex in 0..(childSentences.size - 1)) {
            // 更新当前正在录制的子句的分数和音频URL
            val currentChild = childSentences[currentRecordingChildIndex]
            val updatedChild = currentChild.copy(
                score = score,
                stuAudioUrl = stuAudioUrl
            )
            childSentences[currentRecordingChildIndex] = updatedChild
        }
        
        // 所有子句都已录音时才计算句型平均分，否则为0
        val allRecorded = childSentences.all { !it.stuAudioUrl.isNullOrEmpty() }
        val avgScore = if (allRecorded && childSentences.isNotEmpty()) {
            childSentences.map { it.score }.average().roundToInt()
        } else {
            0
        }
        
        // 更新句型列表
        val updatedSentence = currentSentence.copy(
            avgScore = avgScore,
            sentenceList = childSentences
        )
        // The card-level URL and completion flag are set on the new object after it is placed in
        // the list, so they belong to the element the rest of the code reads.
        sentences[currentPosition] = updatedSentence
        updatedSentence.stuAudioUrl = stuAudioUrl
        updatedSentence.isComplete = true
        
        Log.e(TAG, "更新后：子句索引=$currentRecordingChildIndex, 子句分数=$score, 句型平均分=$avgScore")
        
        // 获取分数反馈等级
        val scoreLevel = ScoreFeedbackManager.getScoreLevel(score)
        
        // Runs before the attempt count changes, so the page and buttons show the saved score
        // while the feedback plays.
        refreshAfterScoreSaved()
        
        // 增加当前句型当前子句的录音次数
        val recordKey = buildRecordKey()
        val currentRecordCount = (sentenceRecordCount[recordKey] ?: 0) + 1
        sentenceRecordCount[recordKey] = currentRecordCount
        
        Log.e(TAG, "当前子句索引=$currentSentenceIndex, 录音次数=$currentRecordCount, 分数=$score")
        
        // Try Again 等级：第1次停留在本页，第2次及以上播放无分数动画并跳转
        if (scoreLevel == ScoreFeedbackManager.ScoreLevel.TRY_AGAIN) {
            if (currentRecordCount >= 2) {
                Log.e(TAG, "TRY_AGAIN 等级，第二次录音，显示无分数动画并自动跳转")
                showTryAgainNoScoreAnimation(score) {
                    if (isAlive() && !isFinishing) {
                        navigateToNextSentenceOrQuestion()
                    }
                }
            } else {
                Log.e(TAG, "TRY_AGAIN 等级，第一次录音，显示音效动画并停留在本页")
                showScoreAnimation(score)
            }
        } else {
            // 其他分数等级：播放分数反馈，动画结束后跳转
            showScoreAnimation(score) {
                if (isAlive() && !isFinishing) {
                    navigateToNextSentenceOrQuestion()
                }
            }
        }
    }
    
    /**
     * 构建录音次数Map的key（使用位置索引和子句索引）
     */
    private fun buildRecordKey(): String = "${currentPosition}_${currentSentenceIndex}"
    
    /**
     * 离开页面时重置该位置的句型数据
     * avgScore > 0 时只重置录音次数和UI状态，保留分数和stuAudioUrl；
     * avgScore == 0 时清零录音次数、分数和avgScore
     */
    private fun resetPositionRecords(position: Int) {
        if (position !in sentences.indices) return
        val sentence = sentences[position]
        
        if (sentence.avgScore > 0) {
            // 清零录音次数
            val childSentences = sentence.sentenceList ?: emptyList()
            // Attempt counts are removed for every child index of the card, so returning later
            // starts each child at zero attempts.
            childSentences.forEachIndexed { sentenceIndex, _ ->
                val recordKey = "${position}_${sentenceIndex}"
                sentenceRecordCount.remove(recordKey)
            }
            // 恢复句型级别的 stuAudioUrl（如果存在）
            val existingUrl = (sentence.sentenceList ?: emptyList()).lastOrNull { !it.stuAudioUrl.isNullOrEmpty() }?.stuAudioUrl
            if (!existingUrl.isNullOrEmpty()) {
                sentence.stuAudioUrl = existingUrl
            }
            
            val fragment = pagerAdapter?.getFragment(position)
            fragment?.resetUIToInitialState()
            
            // 更新指示器
            indicatorAdapter?.refreshWord(position)
            Log.e(TAG, "位置 $position 的句型已评测过，只重置录音次数和UI状态，恢复stuAudioUrl=${sentence.stuAudioUrl}")
            return
        }
        
        val childSentences = sentence.sentenceList ?: emptyList()
        childSentences.forEachIndexed { sentenceIndex, _ ->
            val recordKey = "${position}_${sentenceIndex}"
            sentenceRecordCount.remove(recordKey)
        }
        
        // 重置所有子句的分数
        val resetChildSentences = (sentence.sentenceList ?: emptyList()).map { child ->
            child.copy(score = 0)
        }
        
        val resetSentence = sentence.copy(
            avgScore = 0,
            sentenceList = resetChildSentences
        )
        sentences[position] = resetSentence
        
        // 有子句录音时保留最后一条录音URL，否则清空
        val existingUrl = if (resetChildSentences.any { !it.stuAudioUrl.isNullOrEmpty() }) {
            resetChildSentences.lastOrNull { !it.stuAudioUrl.isNullOrEmpty() }?.stuAudioUrl ?: ""
        } else {
            ""
        }
        resetSentence.stuAudioUrl = existingUrl
        resetSentence.isComplete = existingUrl.isNotEmpty()
        resetSentence.recordStatus = "no_record"
        // 通知Fragment重置UI
        val fragment = pagerAdapter?.getFragment(position)
        fragment?.resetUIToInitialState()
        Log.e(TAG, "重置位置 $position 的句型数据：录音次数、分数、avgScore 已清零")
    }
    
    /**
     * 显示分数反馈（根据分数区间设置背景和阴影）
     */
    private fun showScoreFeedback(score: Int) {
        val scoreLevel = ScoreFeedbackManager.getScoreLevel(score)
        
        when (scoreLevel) {
            ScoreFeedbackManager.ScoreLevel.TRY_AGAIN -> {
                mDataBinding.tvScoreFeedback.setBackgroundResource(R.drawable.icon_beforeclass_score_box_failed)
                mDataBinding.tvScoreFeedback.paint.setShadowLayer(
                    DisplayUtil.dp2px(this, 3f).toFloat(), 
                    DisplayUtil.dp2px(this, 1f).toFloat(), 
                    DisplayUtil.dp2px(this, 1f).toFloat(), 
                    -0xd78a39 // 阴影颜色 #FF2875C7
                )
            }
            else -> {
                mDataBinding.tvScoreFeedback.setBackgroundResource(R.drawable.icon_beforeclass_score_box_pass)
                mDataBinding.tvScoreFeedback.paint.setShadowLayer(
                    DisplayUtil.dp2px(this, 3f).toFloat(), 
                    DisplayUtil.dp2px(this, 1f).toFloat(), 
                    DisplayUtil.dp2px(this, 1f).toFloat(), 
                    -0xa81ec // 阴影颜色 #FFF57E14
                )
            }
        }
        
        // 设置分数文本
        val displayScore = score
        mDataBinding.tvScoreFeedback.text = "${displayScore}分"
        
        mDataBinding.tvScoreFeedback.invalidate()
    }
    
    /**
     * 显示分数动画
     * @param score 分数
     * @param onAnimationHidden 动画完全隐藏后的回调
     */
    private fun showScoreAnimation(score: Int, onAnimationHidden: (() -> Unit)? = null) {
        if (isFinishing) return
        
        pendingScore = score
        
        // 在显示新动画前，先停止之前的动画，避免重叠
        mDataBinding.svgaScoreFeedback.stopAnimation(true)
        
        // Both modes start with the text hidden. In NUMBER mode the text is filled now so that
        // frame 8 of the animation only has to make it visible.
        if (displayMode == PrimaryEnglishDisplayMode.NUMBER) {
            // 数字模式：先隐藏分数反馈，动画播放到指定帧时再显示
            mDataBinding.tvScoreFeedback.visibility = View.GONE
            // 预设置分数文本
            showScoreFeedback(score)
        } else {
            // 星星模式：不显示分数反馈
            mDataBinding.tvScoreFeedback.visibility = View.GONE
        }
        
        mDataBinding.svgaScoreFeedback.visibility = View.VISIBLE
        // 播放分数反馈音效
        playScoreSound(score)
        
        // 播放指示器的星级升级动画（如果需要）
        indicatorAdapter?.let {
            // A failure in the indicator effect is logged so the feedback animation and navigation
            // still go ahead.
            try {
                it.playStarUpgradeIfNeeded(
                    mDataBinding.indicatorRecyclerView,
                    currentPosition,
                    score
                )
            } catch (e: Exception) {
                Log.e(TAG, "播放指示器星星升级动画失败", e)
            }
        }
        
        playScoreAnimation(score, onAnimationHidden)
    }
    
    /**
     * 显示"Try Again"无分数动画
     * @param score 分数
     * @param onAnimationHidden 动画播放完成后的回调
     */
    private fun showTryAgainNoScoreAnimation(score: Int, onAnimationHidden: (() -> Unit)?) {
        if (isFinishing) return
        
        pendingScore = score
        
        // 在显示新动画前，先停止之前的动画，避免重叠
        mDataBinding.svgaScoreFeedback.stopAnimation(true)
        
        if (displayMode == PrimaryEnglishDisplayMode.NUMBER) {
            // 数字模式：先隐藏分数反馈，并预设置分数文本
            mDataBinding.tvScoreFeedback.visibility = View.GONE
            showScoreFeedback(score)
        } else {
            // 星星模式：不显示分数反馈
            mDataBinding.tvScoreFeedback.visibility = View.GONE
        }
        
        mDataBinding.svgaScoreFeedback.visibility = View.VISIBLE
        
        // 播放失败提示音频
        playFailureSound()
        
        SVGAParser(applicationContext).decodeFromAssets("anim/beforeclass_try_again_ip.svga", object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                // 页面已销毁时不播放
                if (!isAlive() || isFinishing) {
                    return
                }
                
                try {
                    val drawable = SVGADrawable(videoItem)
                    mDataBinding.svgaScoreFeedback.setImageDrawable(drawable)
                    mDataBinding.svgaScoreFeedback.loops = 1
                    mDataBinding.svgaScoreFeedback.clearsAfterStop = true
                    
                    mDataBinding.svgaScoreFeedback.setCallback(object : SVGACallback {
                        override fun onStep(frame: Int, percentage: Double) {
                            // 播放到第7帧时，数字模式下显示分数
                            if (frame == 7 && isAlive() && !isFinishing) {
                                if (displayMode == PrimaryEnglishDisplayMode.NUMBER) {
                                    mDataBinding.tvScoreFeedback.visibility = View.VISIBLE
                                }
                            }
                        }
                        
                        override fun onPause() {}
                        
                        override fun onRepeat() {}
                        
                        override fun onFinished() {
                            if (isAlive() && !isFinishing) {
                                // 隐藏 SVGA 动画
                                mDataBinding.svgaScoreFeedback.visibility = View.GONE
                                mDataBinding.svgaScoreFeedback.stopAnimation(true)
                                
                                pendingScore = null
                                
                                onAnimationHidden?.invoke()
                            }
                        }
                    })
                    
                    mDataBinding.svgaScoreFeedback.startAnimation()
                } catch (e: Exception) {
                    Log.e(TAG, "播放 Try Again 第二次失败 SVGA 动画失败", e)
                }
            }
            
            override fun onError() {
                Log.e(TAG, "加载 Try Again 第二次失败 SVGA 动画失败: anim/beforeclass_try_again_ip.svga")
            }
        })
    }
    
    /**
     * 播放分数反馈动画
     * @param score 分数
     * @param onAnimationHidden 动画完全隐藏后的回调
     */
    private fun playScoreAnimation(score: Int, onAnimationHidden: (() -> Unit)?) {
        val level = ScoreFeedbackManager.getScoreLevel(score)
        
        // 检查缓存池中是否已有该等级的动画
        val cachedEntity = anImplificationCache[level]
        if (cachedEntity != null) {
            // 缓存池命中，直接播放
            playScoreAnimationEntity(cachedEntity, onAnimationHidden)
            return
        }
        
        // 正在加载中，不重复加载
        if (anImplificationLoading[level] == true) {
            return
        }
        
        // 开始加载动画
        anImplificationLoading[level] = true
        val animFileName = ScoreFeedbackManager.getAnimationIpFileName(score)
        
        SVGAParser(applicationContext).decodeFromAssets(
            animFileName,
            object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    // 加载完成，更新加载状态并存入缓存池
                    anImplificationLoading[level] = false
                    // The entity is cached even when the page has already closed, but it is played
                    // only while the page is alive.
                    anImplificationCache[level] = videoItem

                    // 检查页面是否还存活，如果存活则播放动画
                    if (!isAlive() || isFinishing) return
                    playScoreAnimationEntity(videoItem, onAnimationHidden)
                }

                override fun onError() {
                    // 加载失败，清除加载状态
                    anImplificationLoading[level] = false
                    Log.e(TAG, "加载分数反馈 SVGA 动画失败: $animFileName")
                }
            }
        )
    }
    
    /**
     * 播放分数反馈音频
     * @param score 分数（用于确定播放哪个音频资源）
     */
    private fun playScoreSound(score: Int) {
        try {
            SoundUtils.playSound(this@ReadSentenceHWActivity, ScoreFeedbackManager.getAudioResId(score))
        } catch (e: Exception) {
            Log.e(TAG, "播放分数反馈音频失败", e)
        }
    }
    
    /**
     * 预加载分数反馈音频资源
     */
    private fun loadScoreSounds() {
        try {
            SoundUtils.loadSound(
                this@ReadSentenceHWActivity,
                listOf(
                    R.raw.beforeclass_perfect,
                    R.raw.beforeclass_excellent,
                    R.raw.beforeclass_great,
                    R.raw.beforeclass_try_again,
                    R.raw.beforeclass_failure_alert_tone
                )
            )
        } catch (e: Exception) {
            Log.e(TAG, "加载分数反馈音频资源失败", e)
        }
    }
    
    /**
     * 播放失败提示音频（用于Try Again等级）
     */
    private fun playFailureSound() {
        try {
            SoundUtils.playSound(this@ReadSentenceHWActivity, R.raw.beforeclass_failure_alert_tone)
        } catch (e: Exception) {
            Log.e(TAG, "播放失败提示音频失败", e)
        }
    }
    
    /**
     * 播放分数反馈 SVGA 动画
     * @param videoItem SVGA 动画实体
     * @param onAnimationHidden 动画完全隐藏后的回调
     */
    private fun playScoreAnimationEntity(videoItem: SVGAVideoEntity, onAnimationHidden: (() -> Unit)?) {
        if (isFinishing) return
        
        try {
            val drawable = SVGADrawable(videoItem)
            mDataBinding.svgaScoreFeedback.setImageDrawable(drawable)
            mDataBinding.svgaScoreFeedback.loops = 1
            mDataBinding.svgaScoreFeedback.clearsAfterStop = true
            mDataBinding.svgaScoreFeedback.setCallback(object : SVGACallback {
                override fun onStep(frame: Int, percentage: Double) {
                    // 播放到第8帧时，数字模式下显示分数
                    if (frame == 8 && isAlive() && !isFinishing) {
                        if (displayMode == PrimaryEnglishDisplayMode.NUMBER) {
                            mDataBinding.tvScoreFeedback.visibility = View.VISIBLE
                        }
                    }
                }
                override fun onFinished() {
                    // 动画播放完成后，隐藏分数和动画视图
                    if (isAlive() && !isFinishing) {
                        mDataBinding.tvScoreFeedback.visibility = View.GONE
                        mDataBinding.svgaScoreFeedback.visibility = View.GONE
                        mDataBinding.svgaScoreFeedback.stopAnimation(true)
                        
                        pendingScore = null
                        
                        // 动画完全隐藏后再回调
                        onAnimationHidden?.invoke()
                    }
                }
                override fun onPause() {}
                override fun onRepeat() {}
            })
            mDataBinding.svgaScoreFeedback.startAnimation()
        } catch (e: Exception) {
            Log.e(TAG, "播放分数反馈 SVGA 动画失败", e)
        }
    }
    
    // ===== 录音相关方法 =====
    
    /**
     * 开始播放录音动画（已加载时直接播放，否则先加载）
     */
    private fun startRecordingAnimation() {
        if (isFinishing) return
        val cachedEntity = recordingAnimEntity
        if (cachedEntity != null) {
            playRecordingAnimation(cachedEntity)
        } else if (!recordingAnimLoading) {
            recordingAnimLoading = true
            SVGAParser(applicationContext).decodeFromAssets("anim/beforeclass_recording.svga", object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    recordingAnimLoading = false
                    recordingAnimEntity = videoItem
                    if (isAlive() && !isFinishing) {
                        playRecordingAnimation(videoItem)
                    }
                }
                override fun onError() {
                    recordingAnimLoading = false
                    Log.e(TAG, "加载录音SVGA动画失败: beforeclass_recording.svga")
                }
            })
        }
    }
    
    /**
     * 停止播放录音动画
     */
    private fun stopRecordingAnimation() {
        try {
            mDataBinding.svgaRecording.stopAnimation(true)
        } catch (e: Exception) {
            Log.e(TAG, "停止录音SVGA动画失败", e)
        }
    }
    
    /**
     * 播放录音动画（循环播放）
     */
    private fun playRecordingAnimation(videoItem: SVGAVideoEntity) {
        if (isFinishing) return
        
        try {
            val drawable = SVGADrawable(videoItem)
            mDataBinding.svgaRecording.setImageDrawable(drawable)
            mDataBinding.svgaRecording.loops = 0  // 循环播放
            // With clearsAfterStop false the last drawn frame stays on the view after
            // stopAnimation.
            mDataBinding.svgaRecording.clearsAfterStop = false
            mDataBinding.svgaRecording.startAnimation()
        } catch (e: Exception) {
            Log.e(TAG, "播放录音SVGA动画失败", e)
        }
    }

    /**
     * 更新"我的发音"按钮：录音中或没有录音时隐藏，否则按播放状态显示播放/暂停图标
     */
    fun updateMyPronounceButton(isPlaying: Boolean, hasStuAudioUrl: Boolean) {
        if (recording) {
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
     * 更新导航按钮显示（左箭头和右箭头）
     */
    private fun updateNavigationArrows() {
        // 左箭头：第一句隐藏
        mDataBinding.btnLeftArrow.visibility = if (currentPosition == 0) {
            View.INVISIBLE
        } else {
            View.VISIBLE
        }
        // 右箭头：当前句型的所有子句都录音后才显示
        val allStudentRecordings = hasNoRecordedAudio(currentPosition)
        mDataBinding.btnRightArrow.visibility = if (!allStudentRecordings) {
            View.INVISIBLE
        } else {
            View.VISIBLE
        }
    }
    
    /**
     * 检查句型的所有子句是否都已录音
     * @param index 句型索引
     * @return 索引越界返回false；子句列表为空或所有子句都有录音URL返回true
     */
    private fun hasNoRecordedAudio(index: Int): Boolean {
        if (index !in sentences.indices) return false
        
        val item = sentences[index]
        val childSentences = item.sentenceList ?: emptyList()
        
        // 如果句子列表为空，返回true（允许继续）
        if (childSentences.isEmpty()) return true

        return childSentences.all { !it.stuAudioUrl.isNullOrEmpty() }
    }
    
    /**
     * 检查句型是否有任一子句已得分
     */
    private fun hasAnyScore(position: Int): Boolean {
        if (position !in sentences.indices) return false
        val childSentences = sentences[position].sentenceList ?: emptyList()
        return childSentences.any { it.score > 0 }
    }
    
    /**
     * 停止所有句型和单词播放
     * 在录音开始前调用，停止所有未完成的播放
     */
    private fun stopAllPlayback() {
        if (pagerAdapter == null) return
        for (i in 0 until pagerAdapter!!.itemCount) {
            pagerAdapter?.getFragment(i)?.stopPlayback()
        }
    }
    
    /**
     * 跳转到上一个句型
     */
    private fun navigateToPrevious() {
        if (hasAnyScore(currentPosition)) {
            commitCurrentWord()
        }
        // 页面切换时会在onPageSelected中重置上一个页面
        if (currentPosition > 0) {
            mDataBinding.viewPager.setCurrentItem(currentPosition - 1, true)
        }
    }
    
    /**
     * 提交当前句型：更新指示器状态和导航按钮
     */
    private fun commitCurrentWord() {
        val currentWord = sentences[currentPosition]
        // 更新指示器
        indicatorAdapter?.updateWord(currentPosition, currentWord)
        // 从下一个位置开始刷新指示器
        refreshIndicatorFrom(currentPosition + 1)

        // 更新导航按钮
        updateNavigationArrows()
    }
    
    /**
     * 跳转到下一个子句或句型卡片
     */
    private fun navigateToNextSentenceOrQuestion() {
        if (!isAlive()) {
            Log.e(TAG, "navigateToNextSentenceOrQuestion: Activity已销毁，不执行跳转")
            return
        }
        val currentItem = sentences.getOrNull(currentPosition)

        if (currentItem == null) {
            Log.e(TAG, "navigateToNextSentenceOrQuestion: 当前句型不存在，不执行跳转")
            return
        }
        val childSentences = currentItem.sentenceList ?: emptyList()
        
        Log.e(TAG, "navigateToNextSentenceOrQuestion: 当前句型位置=$currentPosition, 当前子句索引=$currentSentenceIndex, 子句总数=${childSentences.size}")
        
        // 如果还有下一个子句，切换到下一个子句并刷新UI
        if (currentSentenceIndex < childSentences.size - 1) {
            // The page is told the new child index; currentPosition stays the same, so the next
            // recording targets this child.
            currentSentenceIndex++
            Log.e(TAG, "跳转到下一个子句，新子句索引=$currentSentenceIndex")
            pagerAdapter?.getFragment(currentPosition)?.updateUIForNextSentence(currentSentenceIndex)
        } else {
            // Blocks a second card change while one set by navigateToNextWithPosition has not yet
            // reached onPageSelected.
            if (navigatingToNext) {
                Log.e(TAG, "navigateToNextSentenceOrQuestion: 正在跳转中，跳过重复跳转")
                return
            }
            commitCurrentWord()
            
            if (currentPosition >= sentences.size - 1) {
                // 最后一个句型：来自主课程时设置RESULT_OK后返回
                val isFromPrimaryCourseHW = intent.getBooleanExtra("fromPrimaryCourseHW", false)
                if (isFromPrimaryCourseHW) {
                    Log.d("页面跳转问题定位HW", "ReadSentence navigateToNextSentenceOrQuestion lastQuestion RESULT_OK, pos=$currentPosition/${sentences.size - 1}, fromPrimary=$isFromPrimaryCourseHW")
                    setResult(RESULT_OK)
                }
                Log.e(TAG, "最后一个句型，直接返回")
                finish()
            } else {
                Log.e(TAG, "跳转到下一个句型卡片，从位置 $currentPosition 跳转")
                navigateToNextWithPosition(currentPosition)

                currentSentenceIndex = 0 // 切换到下一个句型，重置为第一个子句
            }
        }
    }
    
    /**
     * 跳转到下一个句型
     */
    private fun navigateToNext() {
        navigateToNextWithPosition(currentPosition)
    }
    
    /**
     * 从指定位置跳转到下一个句型
     * 防护机制：防止重复跳转
     */
    private fun navigateToNextWithPosition(savedPosition: Int) {
        // 防止重复跳转
        if (navigatingToNext) {
            Log.e(TAG, "navigateToNextWithPosition: 正在跳转中，跳过重复跳转，position=$savedPosition")
            return
        }
        
        if (hasAnyScore(savedPosition)) {
            // currentPosition is swapped temporarily because commitCurrentWord works on the
            // current card, then restored so the page change sees the right previous position.
            val savedCurrent = currentPosition
            currentPosition = savedPosition
            commitCurrentWord()
            currentPosition = savedCurrent
        }
        
        // For example, with 5 cards a savedPosition of 4 closes the page instead of moving.
        if (savedPosition >= sentences.size - 1) {
            // 最后一个句型：来自主课程时设置RESULT_OK后返回
            val isFromPrimaryCourseHW = intent.getBooleanExtra("fromPrimaryCourseHW", false)
            if (isFromPrimaryCourseHW) {
                Log.d("页面跳转问题定位HW", "ReadSentence navigateToNextWithPosition lastQuestion RESULT_OK, pos=$savedPosition/${sentences.size - 1}, fromPrimary=$isFromPrimaryCourseHW")
                setResult(RESULT_OK)
            }
            finish() // 直接关闭页面
        } else {
            // 跳转到下一个句型卡片
            navigatingToNext = true
            val targetPosition = savedPosition + 1
            Log.e(TAG, "navigateToNextWithPosition: 从位置 $savedPosition 跳转到 $targetPosition")
            mDataBinding.viewPager.setCurrentItem(targetPosition, true)
            // 注意：navigatingToNext的重置在onPageSelected中处理
        }
    }
    
    /**
     * 平滑滚动指示器到指定位置并居中
     */
    private fun scrollIndicatorTo(position: Int) {
        indicatorAdapter?.setCurrentPosition(position)
        val recyclerView = mDataBinding.indicatorRecyclerView
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        
        // 使用 LinearSmoothScroller 实现平滑滚动并精确居中
        val smoothScroller = object : LinearSmoothScroller(this) {
            // Returns the distance between centres. For example, an item spanning 100 to 156 in a
            // box from 0 to 400 has centre 128 against 200, giving a scroll of 72.
            override fun calculateDtToFit(viewStart: Int, viewEnd: Int, boxStart: Int, boxEnd: Int, snapPreference: Int): Int {
                // 精确计算：确保item居中
                val viewCenter = (viewStart + viewEnd) / 2
                val boxCenter = (boxStart + boxEnd) / 2
                return boxCenter - viewCenter
            }
            
            override fun getHorizontalSnapPreference(): Int {
                return SNAP_TO_START
            }
        }
        smoothScroller.targetPosition = position
        layoutManager.startSmoothScroll(smoothScroller)
    }
    
    
    /**
     * 更新指示器 RecyclerView 的 padding，使 item 在视觉上居中
     */
    private fun updateIndicatorPadding(recyclerView: RecyclerView) {
        val adapter = recyclerView.adapter ?: return
        if (adapter.itemCount == 0) return
        
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        
        val firstItemView = layoutManager.findViewByPosition(0) ?: recyclerView.getChildAt(0)
        // Uses the first item's measured width, or 56dp when no item view exists yet.
        val itemWidth = firstItemView?.measuredWidth ?: DisplayUtil.dp2px(this, 56f)
        
        val spaceDp = 12f
        val spacePx = DisplayUtil.dp2px(this, spaceDp)
        
        // 计算所有 items 的总宽度（包含 item 间距）
        val totalItemsWidth = itemWidth * adapter.itemCount + (adapter.itemCount - 1).coerceAtLeast(0) * spacePx
        val recyclerViewWidth = recyclerView.width
        
        // A strip that has not been measured yet gets no padding change.
        if (recyclerViewWidth == 0) return
        
        val edgePaddingPx = DisplayUtil.dp2px(this, 12f)
        val paddingPx = if (totalItemsWidth < recyclerViewWidth) {
            ((recyclerViewWidth - totalItemsWidth) / 2f).toInt()
        } else {
            edgePaddingPx
        }
        
        // 设置左右 padding
        recyclerView.setPadding(
            paddingPx,
            recyclerView.paddingTop,
            paddingPx,
            recyclerView.paddingBottom
        )
    }

    /**
     * Posted so the strip and its first item have been measured before the padding is computed.
     */
    private fun scheduleIndicatorPadding() {
        val recyclerView = mDataBinding.indicatorRecyclerView
        recyclerView.post { updateIndicatorPadding(recyclerView) }
    }

    /**
     * 改变记录状态
     */
    private fun updateRecordStatus(status: String) {
        mainHandler.post {
            sentences[currentPosition].recordStatus = status
            // 更新"我的发音"按钮
            pagerAdapter?.getFragment(currentPosition)?.updateMyPronounceButton()
            indicatorAdapter?.refreshWord(currentPosition)
            updateRecordButtons(status)
        }
    }

    /**
     * 记忆设置改变
     */
    fun onTranslationVisibilityChange(isVisible :Boolean){
        applyTranslationVisibility(isVisible)
    }

    /**
     * 录音成功后
     */
    private fun refreshAfterScoreSaved(){
        updateRecordStatus("no_record")
        pagerAdapter?.notifyScore(currentPosition, sentences[currentPosition])
        pagerAdapter?.updateMyPronounceButton(currentPosition, sentences[currentPosition])
    }
    
    /**
     * 更新录音按钮状态
     */
    private fun updateRecordButtons(status: String?) {
        if (status == "recording") {
            mDataBinding.btnRecord.visibility = View.GONE
            mDataBinding.svgaRecording.visibility = View.VISIBLE
            mDataBinding.svgaRecording.isEnabled = true
            // Posted so the animation starts after the view has become visible.
            mDataBinding.svgaRecording.post {
                startRecordingAnimation()
            }
            mDataBinding.btnMyPronounce.visibility = View.INVISIBLE
        } else if (status == "no_record") {
            mDataBinding.btnRecord.visibility = View.VISIBLE
            mDataBinding.svgaRecording.visibility = View.GONE
            stopRecordingAnimation()
            mDataBinding.btnRecord.isEnabled = true

            pagerAdapter?.getFragment(currentPosition)?.updateMyPronounceButton()
        } else {
            // 其他状态：有句型数据时录音按钮可用
            mDataBinding.btnRecord.visibility = View.VISIBLE
            mDataBinding.svgaRecording.visibility = View.GONE
            stopRecordingAnimation()
            mDataBinding.btnRecord.isEnabled = sentences.isNotEmpty()
            pagerAdapter?.getFragment(currentPosition)?.updateMyPronounceButton()
        }
    }

    /**
     * 点击录音：录音中则停止录音；上次评测失败则提交虚拟结果；没有录音权限时显示权限弹窗
     */
    private fun handleClicStartRecord() {
        // 录音开始前停止所有句型和单词播放
        stopAllPlayback()
        if (recording) {
            // After the stop, the waiting dialog stays up until handleEvaluateResult or an error
            // path dismisses it.
            oralController?.stopOralEvaluation()
            updateRecordStatus("no_record")
            showEvaluatingDialog()
            return
        }

        if (evaluationFailed) {
            // suggestedScore 0.2 rounds to 0, so this submits a score of 0, together with any MP3
            // still named in mp3FileName from the failed attempt.
            val virtualResult = SoeResult().apply {
                code = 0
                result = TAIOralEvaluationSentenceInfo().apply {
                    suggestedScore = 0.2
                    pronAccuracy = 0.2
                    pronFluency = 0.2
                }
            }
            updateRecordStatus("no_record")
            showEvaluatingDialog()
            uploadAudioAndSubmit(virtualResult)
            evaluationFailed = false
        } else {
            // 判断是否有权限
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)
                != PackageManager.PERMISSION_GRANTED) {
                // 显示权限弹窗
                showPermissionTips()
            } else {
                // 已有权限，开始录音
                pagerAdapter?.getFragment(currentPosition)?.updateUIForRecording()
                startRecordingFlow()
            }
        }
    }
    
    /**
     * 显示权限提示弹窗
     */
    private fun showPermissionTips() {
        if (permissionTipsDialog == null) {
            permissionTipsDialog = HqPermissionTipsDialog(this)
            permissionTipsDialog?.setOnActionListener(object : HqPermissionTipsDialog.OnActionListener {
                override fun onConfirm() {
                    requestRecordPermission()
                }

                override fun onCancel() {
                    permissionTipsDialog?.dismiss()
                }
            })
        }
        if (isAlive() && permissionTipsDialog?.isShowing != true) {
            permissionTipsDialog?.show()
        }
        
        permissionTipsDialog?.setContent(
            "请先开启录音权限",
            "开启麦克风权限后\n才可以实现跟读测评哦！"
        )
    }
    
    /**
     * 显示评测中弹窗
     */
    private fun showEvaluatingDialog() {
        if (!isAlive()) return
        if (loadingDialog6 != null && loadingDialog6!!.isShowing) {
            return
        }
        loadingDialog6 = HqCommonLoadingDialog(this, "等待评分中...")
        loadingDialog6?.show()
    }
    
    /**
     * 关闭评测中弹窗
     */
    private fun dismissEvaluatingDialog() {
        // 检查Activity是否已销毁，防止在销毁后调用dismiss导致崩溃
        if (isDestroyed) {
            return
        }
        if (loadingDialog6 != null && loadingDialog6!!.isShowing) {
            DialogUtil.dismissDialog(loadingDialog6)
        }
        loadingDialog6 = null
    }
    
    /**
     * 显示评测/提交错误：关闭弹窗、提示错误并恢复录音按钮
     */
    private fun showEvaluationError(errorMsg: String) {
        if (isAlive()) {
            mainHandler.post {
                dismissEvaluatingDialog()
                XToast.show(this, errorMsg, null)
                updateRecordStatus("no_record")
            }
        }
    }
    
    /**
     * 指示器请求播放星级升级动画：等待指示器item布局完成后计算动画位置
     *
     * @param recyclerView 指示器的RecyclerView
     * @param position 句型位置
     * @param score 分数
     */
    private fun onStarUpgradeRequested(recyclerView: RecyclerView, position: Int, score: Int) {
        if (isFinishing || !isAlive()) return
        recyclerView.post {
            if (isFinishing || !isAlive()) return@post
            val viewHolder = recyclerView.findViewHolderForAdapterPosition(position) ?: return@post
            val itemView = viewHolder.itemView
            val isViewReady = itemView.width > 0 && itemView.height > 0 && recyclerView.isLaidOut
            Log.d(ANIM_TAG, "playStarUpgradeAnimation检查View状态: itemView.width=${itemView.width}, itemView.height=${itemView.height}, recyclerView.isLaidOut=${recyclerView.isLaidOut}, isViewReady=$isViewReady")
            if (!isViewReady) {
                Log.d(ANIM_TAG, "View未准备好，等待布局完成...")
                val viewTreeObserver = itemView.viewTreeObserver
                if (viewTreeObserver.isAlive) {
                    viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            itemView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                            if (!isFinishing && isAlive()) {
                                val isReadyAfterLayout = itemView.width > 0 && itemView.height > 0 && recyclerView.isLaidOut
                                Log.d(ANIM_TAG, "onGlobalLayout回调: itemView.width=${itemView.width}, itemView.height=${itemView.height}, recyclerView.isLaidOut=${recyclerView.isLaidOut}, isReadyAfterLayout=$isReadyAfterLayout")
                                if (isReadyAfterLayout) {
                                    calculateStarAnimationPosition(recyclerView, itemView, position, score)
                                } else {
                                    Log.d(ANIM_TAG, "onGlobalLayout后仍未准备好，延迟一帧...")
                                    itemView.post {
                                        if (!isFinishing && isAlive()) {
                                            calculateStarAnimationPosition(recyclerView, itemView, position, score)
                                        }
                                    }
                                }
                            }
                        }
                    })
                } else {
                    Log.d(ANIM_TAG, "ViewTreeObserver不可用，使用post延迟...")
                    itemView.post {
                        if (!isFinishing && isAlive()) {
                            calculateStarAnimationPosition(recyclerView, itemView, position, score)
                        }
                    }
                }
                return@post
            }
            calculateStarAnimationPosition(recyclerView, itemView, position, score)
        }
    }
    
    /**
     * 根据指示器item在屏幕上的位置，计算星级升级动画在根容器中的位置
     */
    private fun calculateStarAnimationPosition(recyclerView: RecyclerView, itemView: View, position: Int, score: Int) {
        if (isFinishing || !isAlive()) return
        val currentItem = sentences.getOrNull(position)
        val isFirstEvaluation = currentItem == null || currentItem.avgScore == 0
        Log.d(ANIM_TAG, "========== 开始计算动画位置 ==========")
        Log.d(ANIM_TAG, "position=$position, score=$score, isFirstEvaluation=$isFirstEvaluation")
        Log.d(ANIM_TAG, "itemView测量状态: width=${itemView.width}, height=${itemView.height}, measuredWidth=${itemView.measuredWidth}, measuredHeight=${itemView.measuredHeight}")
        Log.d(ANIM_TAG, "itemView布局状态: isLaidOut=${itemView.isLaidOut}, visibility=${itemView.visibility}")
        Log.d(ANIM_TAG, "recyclerView布局状态: isLaidOut=${recyclerView.isLaidOut}, width=${recyclerView.width}, height=${recyclerView.height}")
        Log.d(ANIM_TAG, "recyclerView位置: x=${recyclerView.x}, y=${recyclerView.y}, translationX=${recyclerView.translationX}, translationY=${recyclerView.translationY}")
        val itemLocation = IntArray(2)
        itemView.getLocationOnScreen(itemLocation)
        Log.d(ANIM_TAG, "itemView屏幕位置: itemLocation[0]=${itemLocation[0]}, itemLocation[1]=${itemLocation[1]}")
        val rootLocation = IntArray(2)
        mDataBinding.rootContainer.getLocationOnScreen(rootLocation)
        Log.d(ANIM_TAG, "rootContainer屏幕位置: rootLocation[0]=${rootLocation[0]}, rootLocation[1]=${rootLocation[1]}")
        Log.d(ANIM_TAG, "rootContainer尺寸: width=${mDataBinding.rootContainer.width}, height=${mDataBinding.rootContainer.height}")
        val itemCenterX = itemLocation[0] + itemView.width / 2
        val itemCenterY = itemLocation[1] + itemView.height / 2
        Log.d(ANIM_TAG, "item中心点屏幕位置: itemCenterX=$itemCenterX, itemCenterY=$itemCenterY")
        val animationSizeDp = 90f
        val animationSizePx = DisplayUtil.dp2px(this, animationSizeDp)
        val animationHalfSizePx = DisplayUtil.dp2px(this, 45f)
        val animationX = itemCenterX - rootLocation[0] - animationHalfSizePx
        val animationY = itemCenterY - rootLocation[1] - animationHalfSizePx
        Log.d(ANIM_TAG, "动画尺寸: animationSizeDp=$animationSizeDp, animationSizePx=$animationSizePx, animationHalfSizePx=$animationHalfSizePx")
        Log.d(ANIM_TAG, "计算出的动画位置: animationX=$animationX, animationY=$animationY")
        val svgaView = mDataBinding.svgaStarIndicator
        Log.d(ANIM_TAG, "svgaStarIndicator设置前状态: x=${svgaView.x}, y=${svgaView.y}, width=${svgaView.width}, height=${svgaView.height}, visibility=${svgaView.visibility}")
        // A GONE view is never measured, so it is made INVISIBLE and its size is checked again
        // after layout.
        if (svgaView.visibility == View.GONE) {
            // GONE状态下没有尺寸，先设置为INVISIBLE完成测量
            Log.d(ANIM_TAG, "svgaStarIndicator是GONE状态，先设置为INVISIBLE以完成测量...")
            svgaView.visibility = View.INVISIBLE
            svgaView.post {
                if (!isFinishing && isAlive()) {
                    Log.d(ANIM_TAG, "svgaStarIndicator设置为INVISIBLE后: width=${svgaView.width}, height=${svgaView.height}")
                    if (svgaView.width > 0 && svgaView.height > 0) {
                        playStarUpgradeAnimation(svgaView, animationX, animationY, position, score)
                    } else {
                        Log.d(ANIM_TAG, "svgaStarIndicator仍未测量完成，使用ViewTreeObserver监听...")
                        val viewTreeObserver = svgaView.viewTreeObserver
                        if (viewTreeObserver.isAlive) {
                            viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                                override fun onGlobalLayout() {
                                    svgaView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                                    if (!isFinishing && isAlive()) {
                                        Log.d(ANIM_TAG, "svgaStarIndicator布局完成，设置位置: width=${svgaView.width}, height=${svgaView.height}")
                                        playStarUpgradeAnimation(svgaView, animationX, animationY, position, score)
                                    }
                                }
                            })
                        } else {
                            Log.d(ANIM_TAG, "ViewTreeObserver不可用，直接设置位置（兜底）")
                            playStarUpgradeAnimation(svgaView, animationX, animationY, position, score)
                        }
                    }
                }
            }
            return
        }
        // Already measured, so the effect is positioned and played at once.
        if (svgaView.width != 0 && svgaView.height != 0) {
            playStarUpgradeAnimation(svgaView, animationX, animationY, position, score)
            return
        }
        Log.d(ANIM_TAG, "svgaStarIndicator未测量完成，等待测量...")
        svgaView.post {
            if (!isFinishing && isAlive()) {
                if (svgaView.width > 0 && svgaView.height > 0) {
                    Log.d(ANIM_TAG, "svgaStarIndicator测量完成，设置位置: width=${svgaView.width}, height=${svgaView.height}")
                    playStarUpgradeAnimation(svgaView, animationX, animationY, position, score)
                } else {
                    Log.d(ANIM_TAG, "svgaStarIndicator仍未测量完成，使用ViewTreeObserver监听...")
                    val viewTreeObserver = svgaView.viewTreeObserver
                    if (viewTreeObserver.isAlive) {
                        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                            override fun onGlobalLayout() {
                                svgaView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                                if (!isFinishing && isAlive()) {
                                    Log.d(ANIM_TAG, "svgaStarIndicator布局完成，设置位置: width=${svgaView.width}, height=${svgaView.height}")
                                    playStarUpgradeAnimation(svgaView, animationX, animationY, position, score)
                                }
                            }
                        })
                    } else {
                        Log.d(ANIM_TAG, "ViewTreeObserver不可用，直接设置位置（兜底）")
                        playStarUpgradeAnimation(svgaView, animationX, animationY, position, score)
                    }
                }
            }
        }
    }
    
    /**
     * 在指定位置播放星级升级动画，结束或失败后刷新对应的指示器item
     */
    private fun playStarUpgradeAnimation(svgaView: SVGAImageView, animationX: Int, animationY: Int, position: Int, score: Int) {
        Log.d(ANIM_TAG, "设置动画位置: animationX=$animationX, animationY=$animationY")
        svgaView.x = animationX.toFloat()
        svgaView.y = animationY.toFloat()
        svgaView.visibility = View.VISIBLE
        Log.d(ANIM_TAG, "svgaStarIndicator设置后状态: x=${svgaView.x}, y=${svgaView.y}, width=${svgaView.width}, height=${svgaView.height}, visibility=${svgaView.visibility}")
        Log.d(ANIM_TAG, "========== 动画位置计算完成 ==========")
        
        // Local helper so the cached path and the freshly decoded path share one playback setup.
        fun playStarUpgradeEntity(entity: SVGAVideoEntity) {
            try {
                svgaView.setImageDrawable(SVGADrawable(entity))
                svgaView.loops = 1
                svgaView.clearsAfterStop = true
                svgaView.setCallback(object : SVGACallback {
                    override fun onFinished() {
                        if (isAlive() && !isFinishing) {
                            svgaView.visibility = View.GONE
                            svgaView.stopAnimation(true)
                            indicatorAdapter?.refreshWord(position)
                        }
                    }
                    override fun onPause() {}
                    override fun onRepeat() {}
                    override fun onStep(frame: Int, percentage: Double) {}
                })
                svgaView.startAnimation()
            } catch (e: Exception) {
                Log.e(TAG, "播放星星升级动画失败", e)
                if (isAlive() && !isFinishing) {
                    svgaView.visibility = View.GONE
                    indicatorAdapter?.refreshWord(position)
                }
            }
        }
        
        val cachedEntity = starUpgradeAnimEntity
        if (cachedEntity != null) {
            playStarUpgradeEntity(cachedEntity)
        } else if (!starUpgradeAnimLoading) {
            starUpgradeAnimLoading = true
            SVGAParser(applicationContext).decodeFromAssets("anim/beforeclass_star_upgrade.svga", object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    starUpgradeAnimLoading = false
                    starUpgradeAnimEntity = videoItem
                    if (isAlive() && !isFinishing) {
                        playStarUpgradeEntity(videoItem)
                    }
                }
                override fun onError() {
                    starUpgradeAnimLoading = false
                    Log.e(TAG, "加载星星升级 SVGA 动画失败: anim/beforeclass_star_upgrade.svga")
                    if (isAlive() && !isFinishing) {
                        svgaView.visibility = View.GONE
                        indicatorAdapter?.refreshWord(position)
                    }
                }
            })
        }
    }

    /**
     * 跳转到第一个存在未录音子句的句型（不存在时跳到第一个）
     */
    private fun autoJumpToFirstUnanswered() {
        if (jumpedToFirstUnanswered || sentences.isEmpty()) return
        
        val firstUnanswered = sentences.indexOfFirst { item ->
            val childSentences = item.sentenceList ?: emptyList()
            childSentences.any { it.stuAudioUrl.isNullOrEmpty() }
        }
        val targetPosition = if (firstUnanswered >= 0) firstUnanswered else 0
        jumpedToFirstUnanswered = true
        jumpToPosition(targetPosition, false)
    }
    
    /**
     * 获取指定索引的句型是否已播放演示
     */
    fun hasAutoPlayed(position: Int): Boolean = autoPlayedPositions.contains(position)

    /**
     * True when no child of the card has audio, including a card with no children; false for an
     * out-of-range position.
     */
    fun areAllSentenceStuAudioUrlEmpty(position: Int): Boolean {
        if (position !in sentences.indices) return false
        val currentItem = sentences[position]
        val childSentences = currentItem.sentenceList ?: emptyList()
        return childSentences.all { it.stuAudioUrl.isNullOrEmpty() }
    }

    /**
     * 标记某个句型已自动播放演示
     */
    fun markAutoPlayed(position: Int) {
        autoPlayedPositions.add(position)
    }
    
    /**
     * 获取当前句型的翻译可见性设置
     */
    fun isTranslationVisibleSetting(): Boolean {
        return translationVisible
    }

    /**
     * 句型演示完成回调：展示首次引导
     */
    fun onAutoPlayCompleted() {
        // 必须在UI线程上调用
        mainHandler.post {
            showFirstTimeGuide()
        }
    }
    
    /**
     * 获取当前句型索引
     */
    fun getCurrentPosition(): Int = currentPosition
    
    /**
     * 获取当前子句索引
     */
    fun getCurrentSentenceIndex(): Int = currentSentenceIndex
    
    /**
     * 检查是否正在录音
     */
    fun isRecording(): Boolean = recording
    
    /**
     * 获取句型总数
     */
    fun getTotalCount(): Int = sentences.size
    
    /**
     * 获取句型对象
     */
    fun getMemorizeItem(position: Int): AfterClassEnglishSentenceVo? {
        return if (position in sentences.indices) sentences[position] else null
    }
    
    /**
     * Stops the timer, the pending submit and the controller before views and caches are cleared,
     * so no callback is left to start new UI work on this page.
     */
    override fun onDestroy() {
        cancelRecordTimer()
        submitSubscriber?.let { KRetrofitHq.unsubscriber(it) }
        oralController?.cancelOralEvaluation()
        oralController?.release()
        
        // 关闭评测弹窗
        if (loadingDialog6 != null && loadingDialog6!!.isShowing) {
            DialogUtil.dismissDialog(loadingDialog6)
        }
        loadingDialog6 = null
        
        // 清理SVGA动画，避免动画在Activity销毁后继续执行
        mDataBinding.svgaScoreFeedback.stopAnimation(true)
        // 如果录音动画正在播放，也停止
        stopRecordingAnimation()
        
        // 清理缓存池，释放内存
        anImplificationCache.clear()
        anImplificationLoading.clear()
        recordingAnimEntity = null
        recordingAnimLoading = false
        pendingScore = null
        
        super.onDestroy()
    }
    
    /**
     * Ignored while recording; an open settings popup is closed first, and only a second press
     * closes the page.
     */
    override fun onBackPressed() {
        // 录音时返回按钮不可用
        if (recording) {
            return
        }
        // 如果记忆设置弹窗可见，关闭弹窗
        if (isMemorizeSettingVisible()) {
            hideMemorizeSettingPopup()
            return
        }
        finish()
    }
    
    /**
     * Re-applies fullscreen each time the window regains focus, for example after a dialog or the
     * permission prompt closes.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
    }
}
