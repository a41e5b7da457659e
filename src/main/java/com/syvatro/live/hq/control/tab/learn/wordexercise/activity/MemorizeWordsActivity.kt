/*
 * Runs a word-practice screen. Words arrive as JSON in the Intent and are shown one per page in a
 * ViewPager2 that only changes page from code, mirrored by a horizontal indicator RecyclerView
 * that re-centres on every page change. Tapping record builds a TAIOralController from STS
 * credentials. PCM is written to a file on a single-thread executor, and when recording stops it
 * is converted to MP3 and the evaluation JSON is parsed into a SoeResult. A passing result uploads
 * the MP3 through HqOssHelper and submits the score through KRetrofitHq, after which score and
 * star SVGA animations play and the screen may advance. `recording`, set in onStartRecord and
 * cleared in onStopRecord, gates most buttons, and wordList with currentPosition is the state
 * shared with the Fragments and adapters.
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
import com.synolor.common.hq.network.bean.request.SubmitPronunciationScoreDto
import com.synolor.common.hq.network.bean.response.WordsEnglishWordQuestion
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
import com.syvatro.live.databinding.HqActivityMemorizeWordsBinding
import com.syvatro.live.hq.control.tab.learn.utils.FirstTimeGuideHelper
import com.syvatro.live.hq.control.tab.learn.utils.HqWordHelper
import com.syvatro.live.hq.control.tab.learn.utils.PrimaryEnglishDisplayModeHelper
import com.syvatro.live.hq.control.tab.learn.wordbank.utils.GetOralStsCallback
import com.syvatro.live.hq.control.tab.learn.wordexercise.FollowKtUtils
import com.syvatro.live.control.tab.learn.wordexercise.PcmToMp3Util
import com.syvatro.live.hq.control.tab.learn.wordexercise.PrimaryEnglishDisplayMode
import com.syvatro.live.hq.control.tab.learn.wordexercise.ScoreFeedbackManager
import com.syvatro.live.control.tab.learn.wordexercise.WordExerciseUtils
import com.syvatro.live.hq.control.tab.learn.wordexercise.recordStatus
import com.syvatro.live.hq.control.tab.learn.wordexercise.isComplete
import com.syvatro.live.hq.control.tab.learn.wordexercise.adapter.MemorizeWordsIndicatorAdapter
import com.syvatro.live.hq.control.tab.learn.wordexercise.adapter.MemorizeWordsPagerAdapter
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
 * 背单词 Activity
 *
 * 功能：
 *  1. ViewPager2 通过按钮切换单词
 *  2. 底部指示器 RecyclerView 支持点击跳转 + 居中
 *  3. SVGA 动画：录音按钮 / 分数反馈 / 指示器星星升级
 *  4. 设置弹窗：显示模式切换（数字/星星）+ 汉义模式切换（隐藏/显示）
 *  5. 录音流程：开始录音 → SVGA 动画 → 停止录音 → 评测 → 上传 OSS → 提交分数 → 星星升级
 *  6. 首次使用引导
 *  7. 显示模式与汉义开关持久化
 *  8. 记录状态管理（录音状态 + 完成状态）
 */
class MemorizeWordsActivity : CommonDataBindingActivity<HqActivityMemorizeWordsBinding>() {

    // ========== 页面参数 ==========
    private var miniClassCourseId: String? = null
    /**
     * Stays 0 when the Intent carries no "assignmentId" extra, and is sent as-is in every
     * SubmitPronunciationScoreDto.
     */
    private var assignmentId: Int = 0

    // ========== 单词数据 ==========
    private var wordList: MutableList<WordsEnglishWordQuestion> = mutableListOf()

    /** 当前单词索引 */
    var currentPosition: Int = 0
        /**
         * Other classes can read the current page, but only onPageSelected and setCurrentWord
         * write it. Most handlers index wordList with it, so it must stay within 0 until
         * wordList.size.
         */
        private set

    // ========== 评测相关 ==========
    /** 腾讯云语音评测控制器 */
    private var oralController: TAIOralController? = null
    /** 录音文件目录 */
    private var recordFilePath: String? = null
    /** 录音MP3文件名（已转换） */
    private var mp3FileName: String? = null
    /** 评测返回消息 */
    private var evaluateMsg: String? = null
    /** 是否正在录音 */
    private var recording = false
    /** 是否有待处理的评测结果 */
    private var hasPendingResult = false
    /** STS 临时授权凭据 */
    private var stsCredential: StsCredentialBean? = null
    /** 跟读信息 bean */
    private var followReadBean: StartFollowReadBean? = null

    // ========== UI 适配器 ==========
    /** ViewPager2 页面适配器 */
    private var pagerAdapter: MemorizeWordsPagerAdapter? = null
    /** 指示器 RecyclerView 适配器 */
    private var indicatorAdapter: MemorizeWordsIndicatorAdapter? = null
    /** 指示器 SnapHelper */
    private val snapHelper = PagerSnapHelper()
    // 权限弹窗
    private var permissionTipsDialog: HqPermissionTipsDialog? = null

    // ========== 显示模式状态 ==========
    /** 当前显示模式 */
    private var displayMode: PrimaryEnglishDisplayMode = PrimaryEnglishDisplayMode.STAR
    /** 评分阈值（传给指示器适配器） */
    private var scoreThreshold: Int = 80

    // ========== 页面状态 ==========
    private val mainHandler = Handler(Looper.getMainLooper())

    // ========== 加载弹窗 ==========
    private var loadingDialog3: HqCommonLoadingDialog? = null

    // ========== 动画相关 ==========
    /** 当前展示的评分 */
    private var lastScore: Int? = null

    /** 录音中 SVGA 动画（缓存，避免重复解析） */
    private var recordingAnimation: SVGAVideoEntity? = null
    /** 录音 SVGA 动画是否正在加载 */
    private var recordingAnimLoading: Boolean = false

    /** 星星升级 SVGA 动画（缓存，避免重复解析） */
    private var starUpgradeAnimation: SVGAVideoEntity? = null
    /** 星星升级 SVGA 动画是否正在加载 */
    private var starUpgradeLoading: Boolean = false

    /** 是否已经自动跳转过 */
    private var autoNavigated = false

    /** 录音最大时长计时器（30秒） */
    private var recordTimer: CountDownTimer? = null

    /** 汉义显示状态（设置中的"汉义"行：显示/隐藏） */
    private var translationVisible: Boolean = false

    /** 评分提交订阅 */
    private var submitSubscriber: BaseNewSubscriber<Boolean>? = null

    /**
     * KEY_WORD_LIST is the Intent extra that must hold a JSON array of WordsEnglishWordQuestion.
     * The three codes are the only SoeResult.code values handleEvaluateResult tells apart; any
     * other code takes its else branch.
     */
    companion object {
        const val TAG = "小英单词测评"
        const val KEY_WORD_LIST = "wordList"

        // 评测结果码
        private const val CODE_SUCCESS = 0
        /**
         * Routed to showEvaluateFailedRetry, which currently gives the same toast and reset as the
         * generic failure.
         */
        private const val CODE_FAILED_NEED_RETRY = 4008
        /**
         * On this code handleEvaluateResult sets hasPendingResult. The next record tap then
         * submits a built result instead of starting a new recording.
         */
        private const val CODE_TIMEOUT = 4104
    }

    // =================================================================
    //  DataBinding / Layout 覆盖
    // =================================================================

    override fun getDataBindingLayoutId(): Int {
        return R.layout.hq_activity_memorize_words
    }

    /**
     * 页面统计标签
     */
    override fun getStatisticTag(): String {
        return "MemorizeWordsActivity"
    }

    // =================================================================
    //  生命周期
    // =================================================================

    override fun isContentFillStatusbar(): Boolean {
        return true
    }

    override fun isCutoutEnable(): Boolean {
        return true
    }

    /**
     * Reads the page parameters. If the word-list extra is missing, empty or fails to parse,
     * wordList keeps its empty default, and initializeViews then never reveals rootContainer or
     * binds any adapter.
     */
    override fun initData(savedInstanceState: Bundle?) {
        miniClassCourseId = intent.getStringExtra("miniClassCourseId")
        assignmentId = intent.getIntExtra("assignmentId", 0)
        val wordListJson = intent.getStringExtra(KEY_WORD_LIST)
        if (wordListJson != null && wordListJson.isNotEmpty()) {
            try {
                // The anonymous TypeToken subclass keeps the generic element type at runtime, so
                // Gson builds WordsEnglishWordQuestion objects rather than generic maps.
                val type = object : TypeToken<MutableList<WordsEnglishWordQuestion>>() {}.type
                wordList = Gson().fromJson(wordListJson, type)
            } catch (e: Exception) {
                // Parse errors are only logged; the screen carries on with an empty list.
                Log.e(TAG, "解析wordList失败", e)
            }
        }
    }

    /**
     * The order matters here. Content is hidden first and old recordings are deleted, persisted
     * settings are loaded before the adapters are built so they start in the right mode, and the
     * data is bound only after both adapters and the SnapHelper exist. STS and sounds are fetched
     * last because they are asynchronous.
     */
    override fun initializeViews() {
        // 全屏
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        // 显示加载动画，隐藏内容区
        showLoadingView()

        // 清理本地录音文件
        FileUtil.deleteDir(WordExerciseUtils.getSaveAudioDirPath(this))
        VoiceUtil.toastSilent(this)

        // 加载 SP 中的开关状态
        displayMode = PrimaryEnglishDisplayModeHelper.getDisplayMode(PrimaryEnglishDisplayModeHelper.PageType.MEMORIZE_WORDS, this)
        // The "translation_visible" key must match the one setTranslationVisible writes, or the
        // setting would not survive a restart.
        translationVisible = PrimaryEnglishDisplayModeHelper.getTranslationVisible("translation_visible", this)

        val typefaceAli = TypeFaceHelper.getAliTypeface(this)
        val typefaceChill = TypeFaceHelper.getChillTypeface(this)
        // 设置字体
        listOf(
            mDataBinding.tvScoreNumber,
            mDataBinding.tvScoreStar,
            mDataBinding.tvMeaningHide,
            mDataBinding.tvMeaningShow,
            mDataBinding.tvScoreFeedback,
        ).forEach { it.typeface = typefaceAli }

        listOf(
            mDataBinding.tvScoreLabel,
            mDataBinding.tvMeaningLabel,
        ).forEach { it.typeface = typefaceChill }

        // 设置描边
        mDataBinding.tvScoreFeedback.setStrokeColor(0xFF2875C7.toInt())
        mDataBinding.tvScoreFeedback.setStrokeWidth(2f)

        // 初始化 ViewPager2
        pagerAdapter = MemorizeWordsPagerAdapter(this)
        // offscreenPageLimit 1 keeps the neighbouring pages created. Because user swiping is off,
        // page changes come only from setCurrentItem calls: the arrows, indicator taps,
        // auto-navigation and the post-score advance.
        mDataBinding.viewPager.apply {
            adapter = pagerAdapter
            offscreenPageLimit = 1
            isUserInputEnabled = false // 禁用滑动切换，通过按钮控制
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                // This callback is the single place where currentPosition follows the pager.
                // goToPrevWord and navigateToNext only call setCurrentItem and rely on it to
                // refresh the indicator, the arrows and the record button for the new word.
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    currentPosition = position
                    refreshCurrentWordUI()
                    // 通知 Fragment 显示缓存的分数状态
                    val word = wordList.getOrNull(position)
                    if (word != null) {
                        pagerAdapter?.notifyScore(position, word)
                    }
                }
            })
        }

        //初始化指示器
        indicatorAdapter = MemorizeWordsIndicatorAdapter(this).apply {
            // The indicator receives the same displayMode and scoreThreshold (80) as the Activity,
            // so its number or star rendering matches the setting popup. changeDisplayMode keeps
            // it in sync later.
            setDisplayMode(this@MemorizeWordsActivity.displayMode)
            setScoreThreshold(this@MemorizeWordsActivity.scoreThreshold)

            // 设置星星升级动画回调
            setOnStarUpgradeAnimationListener(object : MemorizeWordsIndicatorAdapter.OnStarUpgradeAnimationListener {
                // The adapter calls this when playStarUpgradeIfNeeded decides an item should
                // animate. The overlay view svgaStarIndicator belongs to the Activity, so
                // positioning and playback happen here.
                override fun onPlayStarUpgradeAnimation(recyclerView: RecyclerView, position: Int, score: Int) {
                    playStarUpgradeAnimation(recyclerView, position, score)
                }
            })

            // 指示器点击跳转
            setOnItemClickListener(object : CommomRvBindingAdapter.OnItemClickListener {
                override fun onItemClick(view: View, position: Int) {
                    // Taps are ignored while recording, so the word being evaluated cannot change
                    // in the middle of a recording.
                    if (recording) return
                    // 检查是否可以跳转
                    if (indicatorAdapter?.canNavigate(position) == true) {
                        mDataBinding.viewPager.setCurrentItem(position, true)
                    } else {
                        XToast.show(this@MemorizeWordsActivity, "请先完成该单词练习", null)
                    }
                }
            })
        }

        mDataBinding.indicatorRecyclerView.apply {
            layoutManager = LinearLayoutManager(
                this@MemorizeWordsActivity,
                LinearLayoutManager.HORIZONTAL,
                false
            )
            // With clipToPadding off, items can scroll into the side padding that
            // applyIndicatorPadding adds. This lets the first and last items reach the centre.
            clipToPadding = false
            adapter = indicatorAdapter
        }
        // 绑定 SnapHelper
        snapHelper.attachToRecyclerView(mDataBinding.indicatorRecyclerView)

        // 应用汉义显示状态
        pagerAdapter?.applyTranslationVisibility(translationVisible)

        // 如果数据已就绪，绑定到 ViewPager2
        if (wordList.isNotEmpty()) {
            // Runs before bindWordList so every word starts as "no_record", its isComplete mirrors
            // whether it already has a stuAudioUrl, and jumpToFirstUnanswered is allowed to run
            // again.
            resetWordStatus()
            showRootContainer()
            bindWordList()
        }

        // 获取 STS 授权
        fetchStsCredential()
        // 加载分数反馈音频
        loadScoreSounds()
    }

    /**
     * 获取腾讯云 STS 临时授权凭据
     */
    private fun fetchStsCredential() {
        // The result arrives asynchronously and is only stored. Whatever stsCredential holds when
        // startOralEvaluation runs is what builds the controller.
        HqWordHelper.getInstance().getStsCredentialBean(object : GetOralStsCallback {
            override fun onSuccess(sts: StsCredentialBean) {
                stsCredential = sts
            }

            // On failure stsCredential keeps its previous value, which may be null.
            // startOralEvaluation then depends on an older controller, or reports an
            // initialisation error.
            override fun onFailed(errMsg: String) {
                Log.e(TAG, "获取STS授权失败: $errMsg")
            }
        })
    }

    /**
     * Centres the row when all items fit, otherwise uses a 12dp inset. Example at density 3: 5
     * items of 168px with 36px gaps give 168*5+36*4 = 984px. On a 1080px-wide list that is less
     * than the width, so each side gets (1080-984)/2 = 48px.
     */
    private fun applyIndicatorPadding(recyclerView: RecyclerView, activity: MemorizeWordsActivity) {
        val adapter = recyclerView.adapter ?: return
        if (adapter.itemCount == 0) return
        val lm = recyclerView.layoutManager as? LinearLayoutManager ?: return
        // 使用实测的第一个 item 宽度，而非硬编码
        val firstItem = lm.findViewByPosition(0) ?: recyclerView.getChildAt(0)
        val fallbackDp = 56
        val itemWidth = firstItem?.measuredWidth ?: DisplayUtil.dp2px(activity, fallbackDp.toFloat())
        val spacingPx = DisplayUtil.dp2px(activity, 12f)
        // n items have n-1 gaps between them; the earlier itemCount check already rules out n = 0.
        val spacings = (adapter.itemCount - 1).coerceAtLeast(0)
        val totalItemWidth = itemWidth * adapter.itemCount + spacingPx * spacings
        val rvWidth = recyclerView.width
        // Width is 0 before the first layout pass, which is why bindWordList posts this call
        // instead of running it directly.
        if (rvWidth == 0) return
        val padding = if (totalItemWidth < rvWidth) ((rvWidth - totalItemWidth) / 2f).toInt() else DisplayUtil.dp2px(activity, 12f)
        recyclerView.setPadding(padding, recyclerView.paddingTop, padding, recyclerView.paddingBottom)
    }

    /**
     * 预加载分数反馈音频
     */
    private fun loadScoreSounds() {
        // Preloads four clips. playScoreSound later chooses one through
        // ScoreFeedbackManager.getAudioResId, so that mapping must point at these same resources.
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
     * The timer is cancelled first so its onFinish cannot call stopOralEvaluation on a controller
     * that is about to be released. The pending submission is unsubscribed so onNewSuccess never
     * runs against a destroyed screen. The controller is then cancelled and released before the
     * views and SVGA caches are cleaned, and super.onDestroy comes last.
     */
    override fun onDestroy() {
        cancelRecordTimer()
        // 取消评分提交请求
        submitSubscriber?.let { KRetrofitHq.unsubscriber(it) }
        // 取消评测
        oralController?.cancelOralEvaluation()
        oralController?.release()
        // 关闭对话框
        if (loadingDialog3 != null && loadingDialog3!!.isShowing) {
            DialogUtil.dismissDialog(loadingDialog3)
        }
        loadingDialog3 = null

        // 动画清理
        mDataBinding.svgaScoreFeedback.stopAnimation(true)
        stopRecordingAnimation()
        // Clearing both maps drops the decoded score animations. A decode still in flight may fill
        // the map again when it completes.
        scoreAnimations.clear()
        scoreAnimationLoading.clear()
        recordingAnimation = null
        recordingAnimLoading = false

        super.onDestroy()
    }

    /**
     * FLAG_FULLSCREEN is added again each time focus returns, for example after a dialog or
     * another window, so the screen goes back to fullscreen.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // 每次窗口获得焦点（包括从其他窗口返回），都重新设置全屏标志
        if (hasFocus) {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
    }

    /**
     * Most handlers do nothing while `recording` is true. The record button and the recording
     * animation are exempt because they start and stop recording, and the guide button is exempt
     * too.
     */
    override fun setViewListeners() {
        val activity = this

        // 返回按钮
        mDataBinding.btnBack.setOnClickListener {
            if (!activity.recording) activity.finish()
        }

        // 设置按钮
        mDataBinding.btnSetting.setOnClickListener {
            if (!activity.recording) activity.toggleSettingPopup()
        }

        // 弹窗遮罩（点击关闭弹窗）
        mDataBinding.popupMaskView.setOnClickListener {
            if (!activity.recording) activity.hideSettingPopup()
        }

        // 左箭头（上一个）
        mDataBinding.btnLeftArrow.setOnClickListener {
            if (!activity.recording) activity.goToPrevWord()
        }

        // 右箭头（下一个）
        mDataBinding.btnRightArrow.setOnClickListener {
            if (!activity.recording) activity.navigateToNext()
        }

        // 录音按钮
        mDataBinding.btnRecord.setOnClickListener {
            // handleClicStartRecord toggles on `recording`. While recording, updateRecordButtons
            // hides btnRecord and shows svgaRecording, so the next handler is the one that stops
            // it.
            activity.handleClicStartRecord()
        }

        // 录音中 SVGA（点击停止录音）
        mDataBinding.svgaRecording.setOnClickListener {
            activity.handleClicStartRecord()
        }

        // 引导按钮（点击关闭引导）
        mDataBinding.guideBtnRecord.setOnClickListener {
            activity.dismissGuide()
        }
        // 设置弹窗：数字模式
        mDataBinding.tvScoreNumber.setOnClickListener {
            if (!activity.recording) activity.changeDisplayMode(PrimaryEnglishDisplayMode.NUMBER)
        }

        // 设置弹窗：星星模式
        mDataBinding.tvScoreStar.setOnClickListener {
            if (!activity.recording) activity.changeDisplayMode(PrimaryEnglishDisplayMode.STAR)
        }

        // 设置弹窗：隐藏汉义
        mDataBinding.tvMeaningHide.setOnClickListener {
            if (!activity.recording) activity.setTranslationVisible(false)
        }

        // 设置弹窗：显示汉义
        mDataBinding.tvMeaningShow.setOnClickListener {
            if (!activity.recording) activity.setTranslationVisible(true)
        }
        // 分数反馈 SVGA（拦截点击，不做处理）
        mDataBinding.svgaScoreFeedback.setOnClickListener {
        }
        // 我的发音按钮（播放/暂停）
        mDataBinding.btnMyPronounce.setOnClickListener {
            if (!activity.recording) {
                // getFragment may return null when that page has not been created yet; the tap is
                // then ignored.
                val fragment = activity.pagerAdapter?.getFragment(activity.currentPosition)
                fragment?.handleClickMyPronounce()
            }
        }
    }

    // =================================================================
    //  加载与展示控制
    // =================================================================

    /**
     * 显示加载动画，隐藏内容区
     */
    private fun showLoadingView() {
        // Only hides rootContainer. showRootContainer is the only place that reveals it again, and
        // only when initializeViews has a non-empty wordList.
        mDataBinding.rootContainer.visibility = View.GONE
    }

    /**
     * 显示内容区
     */
    private fun showRootContainer() {
        mDataBinding.rootContainer.visibility = View.VISIBLE
    }

    /**
     * 绑定单词数据到 ViewPager2 + 指示器
     */
    private fun bindWordList() {
        // Hands the same wordList to both adapters. Later changes to a word are pushed explicitly
        // through notifyScore, updateWord and refreshWord rather than by rebinding.
        val activity = this

        // ViewPager2 + 指示器使用相同数据源
        pagerAdapter?.submitData(wordList)
        indicatorAdapter?.setWordList(wordList)

        // 应用汉义显示状态
        pagerAdapter?.applyTranslationVisibility(translationVisible)

        // 布局完成后更新指示器居中 padding
        mDataBinding.indicatorRecyclerView.post {
            applyIndicatorPadding(mDataBinding.indicatorRecyclerView, activity)
        }

        // 初始化第一题 UI
        refreshCurrentWordUI()

        // 自动跳转到第一道未作答的题
        jumpToFirstUnanswered()
    }

    // =================================================================
    //  单词切换
    // =================================================================

    /**
     * 切换到指定单词
     * @param smoothScroll true=平滑滚动, false=跳转
     */
    private fun setCurrentWord(position: Int, smoothScroll: Boolean = true) {
        // Positions outside the list are ignored. For the page already shown only the UI is
        // refreshed, since there is no page change to trigger onPageSelected from here.
        if (position < 0 || position > wordList.size - 1) return
        if (position == currentPosition) {
            refreshCurrentWordUI()
            return
        }
        // Set before the posted switch so code running in between already sees the target word.
        // onPageSelected writes the same value again when the pager settles.
        currentPosition = position

        // Posted to the pager's queue, so the switch runs after the current pass, such as the
        // submitData call that bindWordList has just made.
        mDataBinding.viewPager.post {
            mDataBinding.viewPager.setCurrentItem(position, smoothScroll)
        }
    }

    /**
     * 跳转到第一道未作答的题
     */
    private fun jumpToFirstUnanswered() {
        // Runs at most once for each resetWordStatus cycle. Example: stuAudioUrl values [url, url,
        // null, url] give index 2. If every word has a URL, indexOfFirst returns -1, takeIf turns
        // that into null, and the target becomes 0. The jump is made without animation.
        if (autoNavigated || wordList.isEmpty()) return

        val targetIndex = wordList.indexOfFirst { it.stuAudioUrl.isNullOrEmpty() }
            .takeIf { it >= 0 } ?: 0

        autoNavigated = true
        setCurrentWord(targetIndex, false)
    }
    /**
     * There is no wrap-around at index 0. currentPosition is updated later by onPageSelected, not
     * here.
     */
    private fun goToPrevWord() {
        if (currentPosition > 0) {
            mDataBinding.viewPager.setCurrentItem(currentPosition - 1, true)
        }
    }

    /**
     * 判断设置弹窗是否显示
     */
    private fun isSettingPopupShown(): Boolean {
        // The popup's visibility is its only state; there is no separate flag to keep in sync.
        return mDataBinding.clPopupMemorizeSetting.visibility == View.VISIBLE
    }

    // =================================================================
    //  设置弹窗
    // =================================================================

    private fun toggleSettingPopup() {
        if (isSettingPopupShown()) {
            hideSettingPopup()
        } else {
            showSettingPopup()
        }
    }

    /**
     * Restyles the toggles on every open so they match displayMode and translationVisible,
     * whatever changed since the last open.
     */
    private fun showSettingPopup() {
        mDataBinding.popupMaskView.visibility = View.VISIBLE
        mDataBinding.clPopupMemorizeSetting.visibility = View.VISIBLE
        refreshToggleStyles()
    }

    private fun hideSettingPopup() {
        mDataBinding.popupMaskView.visibility = View.GONE
        mDataBinding.clPopupMemorizeSetting.visibility = View.GONE
    }

    // =================================================================
    //  切换显示模式（数字 ↔ 星级）
    // =================================================================

    /**
     * 切换显示模式
     */
    private fun changeDisplayMode(mode: PrimaryEnglishDisplayMode) {
        // The adapter and storage are touched only on a real change. refreshToggleStyles runs
        // either way, so tapping the option that is already selected still repaints.
        if (displayMode != mode) {
            displayMode = mode
            // 通知适配器
            indicatorAdapter?.setDisplayMode(mode)
            // 持久化
            PrimaryEnglishDisplayModeHelper.setDisplayMode(mode, PrimaryEnglishDisplayModeHelper.PageType.MEMORIZE_WORDS, this)
        }
        refreshToggleStyles()
    }

    // =================================================================
    //  切换汉义显示（隐藏 ↔ 显示）
    // =================================================================

    /**
     * 切换汉义显示状态
     */
    private fun setTranslationVisible(visible: Boolean) {
        // `changed` is computed before the assignment. Only a real change reaches the pager and
        // storage, while the styles are refreshed in every case.
        val changed = (translationVisible != visible)
        translationVisible = visible
        if (changed) {
            pagerAdapter?.applyTranslationVisibility(visible)
            // 持久化
            PrimaryEnglishDisplayModeHelper.setTranslationVisible(visible, "translation_visible", this)
        }
        refreshToggleStyles()
    }

    // =================================================================
    //  切换按钮样式刷新
    // =================================================================

    /**
     * 刷新 4 项切换按钮的背景和文字颜色
     */
    private fun refreshToggleStyles() {
        // 颜色常量
        val colorActive = Color.parseColor("#FFC76814")
        val colorInactive = Color.parseColor("#FFAAACB6")

        // 数字 / 星星
        val isNumber = displayMode == PrimaryEnglishDisplayMode.NUMBER
        // Each pair is styled from one boolean, so exactly one option of the pair gets the
        // selector background and active colour, and the other gets the grey background and
        // inactive colour.
        mDataBinding.tvScoreNumber.apply {
            this.setBackgroundResource(if (isNumber) R.drawable.selector_btn_beforeclass_major else R.drawable.bg_f1f1f1_radius_15)
            this.setTextColor(if (isNumber) colorActive else colorInactive)
        }
        mDataBinding.tvScoreStar.apply {
            this.setBackgroundResource(if (isNumber) R.drawable.bg_f1f1f1_radius_15 else R.drawable.selector_btn_beforeclass_major)
            this.setTextColor(if (isNumber) colorInactive else colorActive)
        }

        val isShow = translationVisible
        mDataBinding.tvMeaningShow.apply {
            this.setBackgroundResource(if (isShow) R.drawable.selector_btn_beforeclass_major else R.drawable.bg_f1f1f1_radius_15)
            this.setTextColor(if (isShow) colorActive else colorInactive)
        }
        mDataBinding.tvMeaningHide.apply {
            this.setBackgroundResource(if (isShow) R.drawable.bg_f1f1f1_radius_15 else R.drawable.selector_btn_beforeclass_major)
            this.setTextColor(if (isShow) colorInactive else colorActive)
        }
    }

    // =================================================================
    //  单词切换时刷新 UI
    // =================================================================

    /**
     * 刷新当前单词相关的所有 UI
     */
    private fun refreshCurrentWordUI() {
        // 指示器滚动
        scrollIndicatorTo(currentPosition)

        // 左右箭头可见性
        updateNavArrows()

        // 录音按钮状态
        val word = wordList.getOrNull(currentPosition)
        // recordStatus is null when there is no word at currentPosition; updateRecordButtons then
        // takes its else branch.
        val status = if (word != null) word.recordStatus else null
        updateRecordButtons(status)
    }

    /**
     * 指示器滚动到指定位置
     * 使用支持水平居中的 SmoothScroller，并同步更新 adapter 的 current position
     */
    private fun scrollIndicatorTo(position: Int) {
        // 更新 indicator adapter 的 current position，确保 item 的"当前"标记同步
        indicatorAdapter?.setCurrentPosition(position)

        // A LinearSmoothScroller whose calculateDtToFit returns the distance that centres the
        // target instead of just bringing it into view. Example: box 0..1080 has centre 540 and
        // view 900..1000 has centre 950, so the result is 540-950 = -410, which moves the item
        // left by 410px to the middle.
        val rv = mDataBinding.indicatorRecyclerView
        val lm = rv.layoutManager as? LinearLayoutManager ?: return
        val smoothScroller = object : LinearSmoothScroller(this) {
            // The snap preference is handed to calculateDtToFit, but the override below does not
            // use it.
            override fun getHorizontalSnapPreference(): Int = SNAP_TO_START
            override fun calculateDtToFit(
                viewStart: Int, viewEnd: Int,
                boxStart: Int, boxEnd: Int,
                snapPreference: Int
            ): Int {
                // 居中滚动：将目标 item 中心对齐到 RecyclerView 中心
                val viewCenter = (viewStart + viewEnd) / 2
                val boxCenter = (boxStart + boxEnd) / 2
                return boxCenter - viewCenter
            }
        }
        smoothScroller.targetPosition = position
        lm.startSmoothScroll(smoothScroller)
    }

    /**
     * 更新左右箭头可见性
     */
    private fun updateNavArrows() {
        // The left arrow hides on the first word. The right arrow shows only when the current word
        // has a non-empty stuAudioUrl, so arrows cannot skip an unanswered word. INVISIBLE keeps
        // the layout space, so nothing shifts.
        mDataBinding.btnLeftArrow.visibility = if (currentPosition == 0) View.INVISIBLE else View.VISIBLE
        val hasCompleted = wordList.getOrNull(currentPosition)?.stuAudioUrl?.isNotEmpty()
        mDataBinding.btnRightArrow.visibility = if (hasCompleted == true) View.VISIBLE else View.INVISIBLE
    }

    // =================================================================
    //  评分反馈动画
    // =================================================================
    /** 预加载的分数反馈动画缓存 */
    private val scoreAnimations = mutableMapOf<ScoreFeedbackManager.ScoreLevel, SVGAVideoEntity>()
    /**
     * Marks which score levels are being decoded right now. A request for a level that is still
     * decoding plays nothing, and its onAnimationHidden is not called.
     */
    private val scoreAnimationLoading = mutableMapOf<ScoreFeedbackManager.ScoreLevel, Boolean>()
    /**
     * 根据分数播放对应的 SVGA 动画，数字模式下同时显示分数文本。
     * 动画播放完成后回调 [onAnimationHidden]。
     */
    private fun showScoreResult(score: Int, onAnimationHidden: (() -> Unit)? = null) {
        // lastScore holds the score on screen until onFinished resets it to null.
        if (isFinishing) return
        lastScore = score

        // 1. 停止上一次可能仍在播放的动画（如切题 / 重复评分）
        mDataBinding.svgaScoreFeedback.stopAnimation(true)

        // 2. 根据 displayMode 决定显示方式
        if (displayMode == PrimaryEnglishDisplayMode.NUMBER) {
            mDataBinding.tvScoreFeedback.visibility = View.GONE
            showScoreText(score)
        } else {
            mDataBinding.tvScoreFeedback.visibility = View.GONE
        }

        // 3. 显示 SVGA 并播放动画
        mDataBinding.svgaScoreFeedback.visibility = View.VISIBLE
        // Sound, indicator star upgrade, then centre animation. The star upgrade sits in a try
        // block so its failure cannot stop the centre animation or the onAnimationHidden callback
        // that depends on it.
        playScoreSound(score)
        // 播放指示器星星升级动画  底部指示器星星动画
        try {
            indicatorAdapter?.playStarUpgradeIfNeeded(mDataBinding.indicatorRecyclerView, currentPosition, score)
        } catch (e: Exception) {
            Log.e(TAG, "播放指示器星星升级动画失败", e)
        }
        // 中间评分动画
        playScoreAnimation(score, onAnimationHidden)
    }
    /**
     * getScoreLevel maps the score to a cache key. On a miss, the asset comes from
     * getAnimationIpFileName(score), and the decoded entity is cached for that level before it
     * plays.
     */
    private fun playScoreAnimation(score: Int, onAnimationHidden: (() -> Unit)?) {
        val level = ScoreFeedbackManager.getScoreLevel(score)
        val cached = scoreAnimations[level]
        if (cached != null) {
            playScoreAnimationEntity(cached, onAnimationHidden)
        } else {
            if (scoreAnimationLoading[level] != true) {
                scoreAnimationLoading[level] = true
                val fileName = ScoreFeedbackManager.getAnimationIpFileName(score)
                val parser = SVGAParser(applicationContext)
                parser.decodeFromAssets(fileName, object : SVGAParser.ParseCompletion {
                    override fun onComplete(videoItem: SVGAVideoEntity) {
                        scoreAnimationLoading[level] = false
                        scoreAnimations[level] = videoItem
                        // Decoding finishes asynchronously, so the Activity may already be
                        // finishing. The entity is cached anyway, but nothing plays on a dying
                        // screen.
                        if (isAlive() && !isFinishing) {
                            playScoreAnimationEntity(videoItem, onAnimationHidden)
                        }
                    }

                    override fun onError() {
                        scoreAnimationLoading[level] = false
                        Log.e(TAG, "加载分数反馈 SVGA 动画失败: $fileName")
                    }
                })
            }
        }
    }

    /**
     * Plays once and clears when stopped. The callback ties the number text and the completion
     * hook to the animation timeline.
     */
    private fun playScoreAnimationEntity(videoItem: SVGAVideoEntity, onAnimationHidden: (() -> Unit)?) {
        if (isFinishing) return
        try {
            val drawable = SVGADrawable(videoItem)
            mDataBinding.svgaScoreFeedback.apply {
                setImageDrawable(drawable)
                setLoops(1) // 播放一次
                setClearsAfterStop(true)
                setCallback(object : SVGACallback {
                    override fun onStep(frame: Int, percentage: Double) {
                        // The score text appears at frame 8 only in NUMBER mode. If the mode
                        // changes during playback, the check here decides the outcome.
                        if (frame == 8 && isAlive() && !isFinishing) {
                            if(displayMode == PrimaryEnglishDisplayMode.NUMBER){
                                mDataBinding.tvScoreFeedback.visibility = View.VISIBLE
                            }
                        }
                    }

                    override fun onPause() {}
                    // Hides both views and clears the frame, then invokes onAnimationHidden.
                    // onScoreSubmitted uses that hook to advance or finish; on a finishing screen
                    // it is skipped.
                    override fun onFinished() {
                        // 动画播放完毕后隐藏 SVGA 和数字文本，并清理动画帧
                        if (isAlive() && !isFinishing) {
                            mDataBinding.tvScoreFeedback.visibility = View.GONE
                            mDataBinding.svgaScoreFeedback.visibility = View.GONE
                            mDataBinding.svgaScoreFeedback.stopAnimation(true)
                            lastScore=null
                            onAnimationHidden?.invoke()
                        }
                    }

                    override fun onRepeat() {}
                })
                startAnimation()
            }
        } catch (e: Exception) {
            Log.e(TAG, "播放分数反馈 SVGA 动画失败", e)
        }

    }

    /**
     * 显示分数文本（数字模式）
     */
    private fun showScoreText(score: Int) {
        // TRY_AGAIN gets the failed box, other levels get the pass box, and each uses its own
        // shadow colour; 0xFF2875C7 matches the stroke set in initializeViews. The shadow is 3dp
        // with a 1dp offset. For example, score 85 shows "85分".
        val level = ScoreFeedbackManager.getScoreLevel(score)
        val tv=mDataBinding.tvScoreFeedback
        val strokeWidth = DisplayUtil.dp2px(this, 3f)
        val dx = DisplayUtil.dp2px(this, 1f)
        val dy = DisplayUtil.dp2px(this, 1f)
        if (level == ScoreFeedbackManager.ScoreLevel.TRY_AGAIN) {
            tv.setBackgroundResource(R.drawable.icon_beforeclass_score_box_failed)
            tv.paint.setShadowLayer(strokeWidth.toFloat(), dx.toFloat(), dy.toFloat(), 0xFF2875C7.toInt())
        } else {
            tv.setBackgroundResource(R.drawable.icon_beforeclass_score_box_pass)
            tv.paint.setShadowLayer(strokeWidth.toFloat(), dx.toFloat(), dy.toFloat(), 0xFFF57E14.toInt())
        }
        tv.text = "${score}分"
        tv.invalidate()
    }

    /**
     * 播放分数对应的音频
     */
    private fun playScoreSound(score: Int) {
        // A missing or failed sound is only logged, so the animation and submission flow continue.
        try {
            val audioResId = ScoreFeedbackManager.getAudioResId(score)
            SoundUtils.playSound(this, audioResId)
        } catch (e: Exception) {
            Log.e(TAG, "播放分数反馈音频失败", e)
        }
    }

    // =================================================================
    //  录音动画
    // =================================================================

    /**
     * 播放录音中 SVGA 动画（无限循环）
     */
    private fun playRecordingAnimation(videoItem: SVGAVideoEntity) {
        // Loops 0 means endless, as the note says. Because it does not clear after stopping, the
        // last frame stays until stopRecordingAnimation calls stopAnimation(true).
        if (isFinishing) return
        try {
            val drawable = SVGADrawable(videoItem)
            mDataBinding.svgaRecording.apply {
                setImageDrawable(drawable)
                setLoops(0) // 无限循环
                setClearsAfterStop(false)
                startAnimation()
            }
        } catch (e: Exception) {
            Log.e(TAG, "播放录音SVGA动画失败", e)
        }
    }

    /**
     * 加载录音中 SVGA 动画（带缓存，避免重复解析）
     */
    private fun loadRecordingAnimation() {
        // Plays from the cache when it can. While the one decode is in flight, further calls
        // return without playing, and the decode plays the animation itself when it completes.
        if (isFinishing) return
        val cachedAnim = recordingAnimation
        if (cachedAnim != null) {
            playRecordingAnimation(cachedAnim)
        } else if (!recordingAnimLoading) {
            recordingAnimLoading = true
            val parser = SVGAParser(applicationContext)
            parser.decodeFromAssets("anim/beforeclass_recording.svga", object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    recordingAnimLoading = false
                    recordingAnimation = videoItem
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
     * 停止录音 SVGA 动画
     */
    private fun stopRecordingAnimation() {
        // Called from both updateRecordButtons and onDestroy; any exception is only logged so that
        // cleanup carries on.
        try {
            mDataBinding.svgaRecording.stopAnimation(true)
        } catch (e: Exception) {
            Log.e(TAG, "停止录音SVGA动画失败", e)
        }
    }


    // =================================================================
    //  星星升级动画（SVGA 实现）
    // =================================================================

    /**
     * 播放星星升级 SVGA 动画。
     * 将动画视图对齐到底部指示器上已评分的 item 并播放，
     * 播放结束后隐藏动画视图并刷新该 item。
     */
    private fun playStarUpgradeAnimation(
        recyclerView: RecyclerView,
        position: Int,
        score: Int
    ) {
        // Entry point from the indicator adapter. The post defers the lookup until after the
        // RecyclerView's current layout pass, since the item may just have been rebound.
        if (isFinishing || !isAlive()) return

        val activity = this

        // 使用 post 确保 RecyclerView 已完成布局
        recyclerView.post {
            checkItemViewReady(activity, recyclerView, position, score)
        }
    }

    /**
     * The item must have a ViewHolder, a non-zero size and a laid-out RecyclerView. If no
     * ViewHolder exists, for example when the item is off-screen, the upgrade is skipped.
     * Otherwise it waits for one global layout, then at most one extra post, before positioning.
     */
    private fun checkItemViewReady(
        activity: MemorizeWordsActivity,
        recyclerView: RecyclerView,
        position: Int,
        score: Int
    ) {
        if (activity.isFinishing || !activity.isAlive()) return

        // 找到指定位置的 View
        val viewHolder = recyclerView.findViewHolderForAdapterPosition(position) ?: return
        val itemView = viewHolder.itemView

        // 检查 View 是否已被测量
        val isViewReady = itemView.width > 0 && itemView.height > 0 && recyclerView.isLaidOut
        Log.d("分析动画偏上的原因", "playStarUpgradeAnimation检查View状态: itemView.width=${itemView.width}, itemView.height=${itemView.height}, recyclerView.isLaidOut=${recyclerView.isLaidOut}, isViewReady=$isViewReady")

        if (!isViewReady) {
            Log.d("分析动画偏上的原因", "View未准备好，等待布局完成...")
            // View 还没准备好，添加 ViewTreeObserver 监听布局完成
            val viewTreeObserver = itemView.viewTreeObserver
            if (viewTreeObserver.isAlive) {
                viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        // The listener removes itself first so it runs only once, even though
                        // global layout fires on every later pass.
                        itemView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        if (activity.isFinishing || !activity.isAlive()) return

                        val isReadyAfterLayout = itemView.width > 0 && itemView.height > 0 && recyclerView.isLaidOut
                        Log.d("分析动画偏上的原因", "onGlobalLayout回调: itemView.width=${itemView.width}, itemView.height=${itemView.height}, recyclerView.isLaidOut=${recyclerView.isLaidOut}, isReadyAfterLayout=$isReadyAfterLayout")

                        if (isReadyAfterLayout) {
                            activity.positionStarAnimation(recyclerView, itemView, position, score)
                        } else {
                            Log.d("分析动画偏上的原因", "onGlobalLayout后仍未准备好，延迟一帧...")
                            // 如果还没准备好，再延迟一帧
                            itemView.post {
                                if (!activity.isFinishing && activity.isAlive()) {
                                    activity.positionStarAnimation(recyclerView, itemView, position, score)
                                }
                            }
                        }
                    }
                })
            } else {
                // An observer that is no longer alive cannot take listeners, so one post is the
                // only retry.
                Log.d("分析动画偏上的原因", "ViewTreeObserver不可用，使用post延迟...")
                // ViewTreeObserver 不可用，使用 post 延迟
                itemView.post {
                    retryPlaceStar(activity, recyclerView, itemView, position, score)
                }
            }
            return
        }

        // View 已经准备好，直接执行定位逻辑
        activity.positionStarAnimation(recyclerView, itemView, position, score)
    }

    /**
     * Positions without checking the size again. By then the posted frame has passed, so this is
     * the last attempt.
     */
    private fun retryPlaceStar(
        activity: MemorizeWordsActivity,
        recyclerView: RecyclerView,
        itemView: View,
        position: Int,
        score: Int
    ) {
        if (activity.isFinishing || !activity.isAlive()) return
        activity.positionStarAnimation(recyclerView, itemView, position, score)
    }

    /**
     * Centres the 90dp overlay on the item in rootContainer coordinates. Example at density 3: an
     * item at screen (300,1800) of size 168x168 has centre (384,1884). With rootContainer at (0,0)
     * and a half size of 135px, this gives x = 249 and y = 1749.
     */
    private fun positionStarAnimation(
        recyclerView: RecyclerView,
        itemView: View,
        position: Int,
        score: Int
    ) {
        if (isFinishing || !isAlive()) return

        // 判断是否首次评分（原分数为0视为未评过）
        val isFirstEvaluation = wordList.getOrNull(position)?.let { it.score == 0 } ?: true

        Log.d("分析动画偏上的原因", "========== 开始计算动画位置 ==========")
        Log.d("分析动画偏上的原因", "position=$position, score=$score, isFirstEvaluation=$isFirstEvaluation")
        Log.d("分析动画偏上的原因", "itemView测量状态: width=${itemView.width}, height=${itemView.height}, measuredWidth=${itemView.measuredWidth}, measuredHeight=${itemView.measuredHeight}")
        Log.d("分析动画偏上的原因", "itemView布局状态: isLaidOut=${itemView.isLaidOut}, visibility=${itemView.visibility}")

        // 记录 recyclerView 的状态
        Log.d("分析动画偏上的原因", "recyclerView布局状态: isLaidOut=${recyclerView.isLaidOut}, width=${recyclerView.width}, height=${recyclerView.height}")
        Log.d("分析动画偏上的原因", "recyclerView位置: x=${recyclerView.x}, y=${recyclerView.y}, translationX=${recyclerView.translationX}, translationY=${recyclerView.translationY}")

        // 计算 svgaStarIndicator 在 rootContainer 中的初始位置（居中放置）
        // rootContainer 是场景根容器，使用屏幕坐标系计算
        val itemLocation = IntArray(2)
        // Both positions are measured in screen coordinates, so their difference cancels
        // status-bar, cutout and parent offsets as well as RecyclerView scroll.
        itemView.getLocationOnScreen(itemLocation)
        Log.d("分析动画偏上的原因", "itemView屏幕位置: itemLocation[0]=${itemLocation[0]}, itemLocation[1]=${itemLocation[1]}")

        val rootLocation = IntArray(2)
        mDataBinding.rootContainer.getLocationOnScreen(rootLocation)
        Log.d("分析动画偏上的原因", "rootContainer屏幕位置: rootLocation[0]=${rootLocation[0]}, rootLocation[1]=${rootLocation[1]}")
        Log.d("分析动画偏上的原因", "rootContainer尺寸: width=${mDataBinding.rootContainer.width}, height=${mDataBinding.rootContainer.height}")

        // item 在屏幕坐标系中的中心点
        val itemCenterX = itemLocation[0] + itemView.width / 2
        val itemCenterY = itemLocation[1] + itemView.height / 2
        Log.d("分析动画偏上的原因", "item中心点屏幕位置: itemCenterX=$itemCenterX, itemCenterY=$itemCenterY")

        // 动画尺寸：90.dp，需要将其转换为像素
        val animationSizeDp = 90f
        val animationSizePx = DisplayUtil.dp2px(this, animationSizeDp)
        val animationHalfSizePx = DisplayUtil.dp2px(this, animationSizeDp / 2f)
        Log.d("分析动画偏上的原因", "动画尺寸: animationSizeDp=$animationSizeDp, animationSizePx=$animationSizePx, animationHalfSizePx=$animationHalfSizePx")

        // 将动画中心对齐到 item 中心（转换为 rootContainer 坐标系）
        val animationX = itemCenterX - rootLocation[0] - animationHalfSizePx
        val animationY = itemCenterY - rootLocation[1] - animationHalfSizePx

        Log.d("分析动画偏上的原因", "计算出的动画位置: animationX=$animationX, animationY=$animationY")

        // 记录设置位置前的状态
        val svgaStarIndicator = mDataBinding.svgaStarIndicator
        Log.d("分析动画偏上的原因", "svgaStarIndicator设置前状态: x=${svgaStarIndicator.x}, y=${svgaStarIndicator.y}, width=${svgaStarIndicator.width}, height=${svgaStarIndicator.height}, visibility=${svgaStarIndicator.visibility}")

        // 处理 svgaStarIndicator 可能为 GONE 状态的情况
        // 如果初始为 GONE，先设置为 INVISIBLE（使其能参与布局），然后在 post 中获取测量尺寸
        if (svgaStarIndicator.visibility == View.GONE) {
            Log.d("分析动画偏上的原因", "svgaStarIndicator是GONE状态，先设置为INVISIBLE以完成测量...")
            svgaStarIndicator.visibility = View.INVISIBLE
            val activity = this
            svgaStarIndicator.post {
                // View 已完成布局，可以获取测量尺寸
                placeStarAfterPostLayout(activity, svgaStarIndicator, animationX, animationY, position, score)
            }
            return
        }

        // 确保 svgaStarIndicator 已测量完成，如果没有则延迟处理
        if (svgaStarIndicator.width == 0 || svgaStarIndicator.height == 0) {
            Log.d("分析动画偏上的原因", "svgaStarIndicator未测量完成，等待测量...")
            val activity = this
            svgaStarIndicator.post {
                placeStarWhenMeasured(activity, svgaStarIndicator, animationX, animationY, position, score)
            }
            return
        }

        // svgaStarIndicator 已准备好，直接设置位置
        placeStarAnimation(svgaStarIndicator, animationX, animationY, position, score)
    }

    /**
     * The target x and y were computed before this wait and are not recomputed; the wait is only
     * for a non-zero size. If no observer is available it positions anyway.
     */
    private fun placeStarAfterPostLayout(
        activity: MemorizeWordsActivity,
        svgaView: SVGAImageView,
        animationX: Int,
        animationY: Int,
        position: Int,
        score: Int
    ) {
        if (activity.isFinishing || !activity.isAlive()) return

        Log.d("分析动画偏上的原因", "svgaStarIndicator设置为INVISIBLE后: width=${svgaView.width}, height=${svgaView.height}")
        if (svgaView.width > 0 && svgaView.height > 0) {
            activity.placeStarAnimation(svgaView, animationX, animationY, position, score)
        } else {
            // 如果还没测量完成，使用 ViewTreeObserver 监听
            Log.d("分析动画偏上的原因", "svgaStarIndicator仍未测量完成，使用ViewTreeObserver监听...")
            val vto = svgaView.viewTreeObserver
            if (vto.isAlive) {
                vto.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        svgaView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        if (activity.isFinishing || !activity.isAlive()) return
                        Log.d("分析动画偏上的原因", "svgaStarIndicator布局完成，设置位置: width=${svgaView.width}, height=${svgaView.height}")
                        activity.placeStarAnimation(svgaView, animationX, animationY, position, score)
                    }
                })
            } else {
                // ViewTreeObserver 不可用，直接设置位置（兜底）
                Log.d("分析动画偏上的原因", "ViewTreeObserver不可用，直接设置位置（兜底）")
                activity.placeStarAnimation(svgaView, animationX, animationY, position, score)
            }
        }
    }

    /**
     * Same wait-then-place logic as placeStarAfterPostLayout, reached when the view was already
     * visible but not measured.
     */
    private fun placeStarWhenMeasured(
        activity: MemorizeWordsActivity,
        svgaView: SVGAImageView,
        animationX: Int,
        animationY: Int,
        position: Int,
        score: Int
    ) {
        if (activity.isFinishing || !activity.isAlive()) return

        if (svgaView.width > 0 && svgaView.height > 0) {
            Log.d("分析动画偏上的原因", "svgaStarIndicator测量完成，设置位置: width=${svgaView.width}, height=${svgaView.height}")
            activity.placeStarAnimation(svgaView, animationX, animationY, position, score)
        } else {
            Log.d("分析动画偏上的原因", "svgaStarIndicator仍未测量完成，使用ViewTreeObserver监听...")
            val vto = svgaView.viewTreeObserver
            if (vto.isAlive) {
                vto.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        svgaView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        if (activity.isFinishing || !activity.isAlive()) return
                        Log.d("分析动画偏上的原因", "svgaStarIndicator布局完成，设置位置: width=${svgaView.width}, height=${svgaView.height}")
                        activity.placeStarAnimation(svgaView, animationX, animationY, position, score)
                    }
                })
            } else {
                Log.d("分析动画偏上的原因", "ViewTreeObserver不可用，直接设置位置（兜底）")
                activity.placeStarAnimation(svgaView, animationX, animationY, position, score)
            }
        }
    }

    /**
     * x and y are in the parent's coordinates, so the offsets computed against rootContainer land
     * on the item when rootContainer is the parent of svgaStarIndicator.
     */
    private fun placeStarAnimation(
        svgaView: SVGAImageView,
        animationX: Int,
        animationY: Int,
        position: Int,
        score: Int
    ) {
        // 设置位置到计算好的坐标（svgaStarIndicator 已居中对齐当前 item）
        Log.d("分析动画偏上的原因", "设置动画位置: animationX=$animationX, animationY=$animationY")
        svgaView.x = animationX.toFloat()
        svgaView.y = animationY.toFloat()
        svgaView.visibility = View.VISIBLE

        Log.d("分析动画偏上的原因", "svgaStarIndicator设置后状态: x=${svgaView.x}, y=${svgaView.y}, width=${svgaView.width}, height=${svgaView.height}, visibility=${svgaView.visibility}")
        Log.d("分析动画偏上的原因", "========== 动画位置计算完成 ==========")

        // A call that arrives while the decode is in flight shows the view but starts nothing
        // itself. The first decode's completion plays into the view and position captured by that
        // first call.
        val cachedAnim = starUpgradeAnimation
        if (cachedAnim != null) {
            // 使用预加载的动画（避免重复解析）
            playStarUpgradeSvg(svgaView, this, position, cachedAnim)
        } else if (!starUpgradeLoading) {
            // 首次加载，解析完成后缓存并播放
            starUpgradeLoading = true
            val parser = SVGAParser(applicationContext)
            val assetName = "anim/beforeclass_star_upgrade.svga"
            parser.decodeFromAssets(assetName, object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    starUpgradeLoading = false
                    starUpgradeAnimation = videoItem
                    if (isAlive() && !isFinishing) {
                        playStarUpgradeSvg(svgaView, this@MemorizeWordsActivity, position, videoItem)
                    }
                }

                // Even when decoding fails, the view is hidden and the item refreshed, so the
                // indicator still shows the new score without animation.
                override fun onError() {
                    starUpgradeLoading = false
                    Log.e(TAG, "加载星星升级 SVGA 动画失败: $assetName")
                    // 动画加载失败，隐藏动画视图并刷新指示器
                    if (isAlive() && !isFinishing) {
                        svgaView.visibility = View.GONE
                        indicatorAdapter?.refreshWord(position)
                    }
                }
            })
        }
    }

    /**
     * Plays once. On finish or on an exception the overlay is hidden and refreshWord(position)
     * redraws the static icon, which now reflects the updated score.
     */
    private fun playStarUpgradeSvg(
        svgaView: SVGAImageView,
        activity: MemorizeWordsActivity,
        position: Int,
        videoItem: SVGAVideoEntity
    ) {
        try {
            val drawable = SVGADrawable(videoItem)
            svgaView.apply {
                setImageDrawable(drawable)
                setLoops(1) // 播放一次
                setClearsAfterStop(true)
                setCallback(object : SVGACallback {
                    override fun onStep(frame: Int, percentage: Double) {}

                    override fun onPause() {}
                    override fun onFinished() {
                        // 动画播放完毕后隐藏 SVGA 并恢复静态图标
                        if (activity.isAlive() && !activity.isFinishing) {
                            svgaView.visibility = View.GONE
                            svgaView.stopAnimation(true)
                            // 刷新指示器，显示更新后的已评分星星图标
                            activity.indicatorAdapter?.refreshWord(position)
                        }
                    }

                    override fun onRepeat() {}
                })
                startAnimation()
            }
        } catch (e: Exception) {
            Log.e(TAG, "播放星星升级动画失败", e)
            if (activity.isAlive() && !activity.isFinishing) {
                svgaView.visibility = View.GONE
                activity.indicatorAdapter?.refreshWord(position)
            }
        }
    }
    // =================================================================
    //  录音按钮状态管理
    // =================================================================

    fun updateMyPronounceButton(isPlaying: Boolean, hasStuAudioUrl: Boolean) {
        // 录音中时隐藏发音按钮
        if (recording) {
            // While recording the button is hidden whatever the arguments say. Otherwise it shows
            // only when the word has a student recording, with a pause icon during playback and a
            // play icon otherwise.
            mDataBinding.btnMyPronounce.visibility = View.INVISIBLE
            return
        }
        if (hasStuAudioUrl) {
            mDataBinding.btnMyPronounce.visibility = View.VISIBLE
            mDataBinding.btnMyPronounce.setImageResource(if (isPlaying) R.drawable.selector_btn_beforeclass_pause else R.drawable.selector_btn_beforeclass_play)
        } else {
            mDataBinding.btnMyPronounce.visibility = View.INVISIBLE
        }
    }

    /**
     * "recording" swaps btnRecord for svgaRecording and posts the animation start, so it runs
     * after the view becomes visible. "no_record" and any other status, including null, both
     * restore btnRecord, but only the else branch enables it just when wordList is non-empty.
     */
    private fun updateRecordButtons(status: String?) {

        when (status) {
            "recording" -> {
                mDataBinding.btnRecord.visibility = View.GONE
                mDataBinding.svgaRecording.visibility = View.VISIBLE
                mDataBinding.svgaRecording.isEnabled = true
                mDataBinding.svgaRecording.post { this.startRecordingAnimation(this) }
                mDataBinding.btnMyPronounce.visibility = View.INVISIBLE

            }
            "no_record" -> {
                mDataBinding.btnRecord.visibility = View.VISIBLE
                mDataBinding.svgaRecording.visibility = View.GONE
                stopRecordingAnimation()
                mDataBinding.btnRecord.isEnabled = true

                // Lets the current Fragment update its pronounce button, now that the recording
                // state no longer hides it.
                pagerAdapter?.getFragment(currentPosition)?.updateMyPronounceButton()
            }
            else -> {
                mDataBinding.btnRecord.visibility = View.VISIBLE
                mDataBinding.svgaRecording.visibility = View.GONE
                stopRecordingAnimation()
                mDataBinding.btnRecord.isEnabled = wordList.isNotEmpty()

                pagerAdapter?.getFragment(currentPosition)?.updateMyPronounceButton()
            }
        }
    }

    private fun startRecordingAnimation(activity: MemorizeWordsActivity) {
        activity.loadRecordingAnimation()
    }

    /**
     * Reads currentPosition when it runs, not when it was posted. It writes the status into the
     * word, then refreshes the Fragment, the indicator item and the buttons in that order, and
     * must run on the main thread.
     */
    private fun applyRecordStatus(activity: MemorizeWordsActivity, status: String) {
        activity.wordList[activity.currentPosition].recordStatus = status
        // 更新当前 Fragment 的发音按钮
        activity.pagerAdapter?.getFragment(activity.currentPosition)?.updateMyPronounceButton()
        // 刷新指示器
        activity.indicatorAdapter?.refreshWord(activity.currentPosition)
        // 更新录音按钮
        activity.updateRecordButtons(status)
    }

    /**
     * SDK callbacks and the executor thread call this; posting moves the view updates onto the
     * main looper.
     */
    private fun postRecordStatus(recordStatus: String) {
        val activity = this
        mainHandler.post { applyRecordStatus(activity, recordStatus) }
    }

    /** 开始录音计时器（30秒后自动停止录音） */
    private fun startRecordTimer() {
        // Cancelling first keeps only one timer alive. After 30000ms onFinish stops the evaluation
        // if still recording, which leads into onStopRecord just like a manual stop. The 1000ms
        // ticks are unused.
        cancelRecordTimer()
        recordTimer = object : CountDownTimer(30000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
            }

            override fun onFinish() {
                // 30秒时间到，自动停止录音
                if (recording) {
                    Log.e(TAG, "录音超过30秒，自动停止录音")
                    oralController?.stopOralEvaluation()
                }
                recordTimer = null
            }
        }.start()
    }

    /** 取消录音计时器 */
    private fun cancelRecordTimer() {
        recordTimer?.cancel()
        recordTimer = null
    }

    /**
     * Every word gets "no_record" and isComplete = true exactly when stuAudioUrl is non-empty.
     * followReadBean takes the first word's papQuestionId as a string, or "" when the list is
     * empty or the id is null.
     */
    private fun resetWordStatus() {
        wordList.forEach {
            it.recordStatus = "no_record"
            it.isComplete = !it.stuAudioUrl.isNullOrEmpty()
        }
        autoNavigated = false
        val word = wordList.firstOrNull()
        val wordId = word?.papQuestionId?.toString() ?: ""
        followReadBean = StartFollowReadBean().apply {
            textbookWordExerciseId = wordId
        }
    }

    /**
     * Fragment playback is stopped before any branch. While recording, the tap stops the SDK and
     * shows the wait dialog, and the result then comes in through onStopRecord. After a timeout,
     * it submits a built result instead. Otherwise it checks the microphone permission and starts
     * recording.
     */
    private fun handleClicStartRecord() {
        // 先停止所有播放
        stopAllPlayback()
        if (recording) {
            // 停止录音
            oralController?.stopOralEvaluation()
            postRecordStatus("no_record")
            showLoadingDialog3()
        } else {
            if (hasPendingResult) {
                val oralEvaluationResp = SoeResult()
                oralEvaluationResp.code = 0
                val msgResp = TAIOralEvaluationSentenceInfo()
                // suggestedScore 0.2 becomes (0.2*100).roundToInt() = 20 in
                // submitPronunciationScore. It is uploaded with whatever mp3FileName the last
                // recording left behind.
                msgResp.suggestedScore = 0.2
                msgResp.pronAccuracy = 0.2
                msgResp.pronFluency = 0.2
                oralEvaluationResp.result = msgResp
                postRecordStatus("no_record")
                showLoadingDialog3()
                uploadAudioAndSubmit(oralEvaluationResp)
                hasPendingResult = false
                return
            }
            // Without RECORD_AUDIO only the tips dialog shows. Granting the permission does not
            // start recording; the user must tap again.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                // 显示权限提示弹窗
                showPermissionTips()
            } else {
                beginRecording()
            }
        }
    }

    /**
     * 获取腾讯云 STS 凭据并开始录音
     */
    private fun beginRecording() {
        // The fetch only starts an asynchronous request. startOralEvaluation runs at once with the
        // credential stored by an earlier fetch.
        fetchStsCredential()
        startOralEvaluation()
    }


    /**
     * The dialog is created once and reused. Its content is set on every call, after show, so it
     * is correct whichever path showed it.
     */
    private fun showPermissionTips() {
        if (permissionTipsDialog == null) {
            permissionTipsDialog = HqPermissionTipsDialog(this).apply {
                val dialog = this
                setOnActionListener(object : HqPermissionTipsDialog.OnActionListener {
                    override fun onConfirm() {
                        this@MemorizeWordsActivity.requestRecordPermission()
                    }

                    override fun onCancel() {
                        dialog.dismiss()
                    }
                })
            }
        }
        if (isAlive() && permissionTipsDialog?.isShowing == false) {
            permissionTipsDialog?.show()

        }
        permissionTipsDialog?.setContent("请先开启录音权限", "开启麦克风权限后\n才可以实现跟读测评哦！")
    }

    /**
     * 开始录音评测
     */
    private fun startOralEvaluation() {
        // Clears what the previous attempt left behind, including hasPendingResult. This keeps a
        // stale message, path or pending flag from reaching the new result.
        evaluateMsg = null
        recordFilePath = null
        mp3FileName = null
        hasPendingResult = false

        val word = wordList[currentPosition]
        Log.e(TAG, "startOralEvaluation: $word")
        Log.e(TAG, "startOralEvaluation: ${word.word}")
        // 使用 STS 凭据创建评测控制器
        val sts = stsCredential
        // Without a credential, oralController keeps its previous value. If that value is null,
        // an error is shown and recording never begins.
        if (sts != null) {
            oralController?.release()
            oralController = FollowKtUtils.getFollowReadTAIOralController(
                true,
                FollowKtUtils.EVAL_MODE_ERROR_CORRECTION,
                word.word ?: "",
                sts.appId,
                sts.tmpSecretId,
                sts.tmpSecretKey,
                sts.token
            )
        }
        if (oralController == null) {
            showEvaluateError("评测初始化失败，请稍后重试")
            return
        }

        // onError and onFinish both store the raw message in evaluateMsg. The last writer wins,
        // and handleEvaluateResult parses whatever is there when the conversion task reaches it.
        val taiListener = object : TAIListener {
            override fun onError(request: OralEvaluationRequest?, clientException: ClientException?, serverException: ServerException?, msg: String?) {
                Log.e(TAG, "onError 评测失败: $msg")
                evaluateMsg = msg
            }

            override fun onFinish(msg: String?) {
                Log.e(TAG, "onFinish 评测返回结果: $msg")
                evaluateMsg = msg
            }

            override fun onMessage(msg: String?) {
            }

            override fun onVad() {
            }

            override fun onVolumeDb(volumeDb: Float) {
            }
        }

        // Holds one recording's executor, stream and file names. A single thread keeps the PCM
        // writes in order and runs the conversion task only after every write queued before it.
        val stateListener = object : OralEvaluationStateListener {
            var mExecutorService: ExecutorService? = null
            var dataOutputStream: DataOutputStream? = null
            var fileName: String? = null
            var filePath: String? = null

            override fun onAudioData(audioData: ShortArray?, readBufferLength: Int) {
                // Each chunk is written off the SDK thread. While the executor is null, before
                // start or after stop, chunks are dropped.
                mExecutorService?.execute { WavCache.savePcmData(dataOutputStream, audioData, readBufferLength) }
            }

            override fun onStartRecord(oralEvaluationRequest: OralEvaluationRequest?) {
                // The flag is set when the SDK reports recording, not on the tap, so the
                // navigation guards follow the SDK's real state.
                recording = true
                postRecordStatus("recording")
                // CountDownTimer delivers its callbacks on the thread that creates it, so it is
                // created on the main thread, next to the views it affects.
                mainHandler.post { startRecordTimer() }
                if (mExecutorService == null) {
                    mExecutorService = Executors.newSingleThreadExecutor()
                }
                filePath = WordExerciseUtils.getSaveAudioDirPath(this@MemorizeWordsActivity)
                // 录音文件名仍使用原始pcm，便于后续转换
                val originName = AccountManager.getInstance().loginStudent.xhBossID.toString() + (miniClassCourseId ?: "") + word.papQuestionId
                Log.e(TAG, "onStartRecord originName: $originName")
                fileName = Md5Util.toMD5String(originName) + ".pcm"
                Log.e(TAG, "onStartRecord fileName: $fileName")
                // If the MD5 result is empty, a timestamp name keeps the file creatable.
                if (fileName.isNullOrEmpty()) {
                    fileName = System.currentTimeMillis().toString() + ".pcm"
                }
                dataOutputStream = WavCache.creatPmcFileByPath(filePath, fileName)
            }

            // The flag and timer are cleared at once. The conversion task is queued behind any
            // pending writes, and shutdown lets those queued tasks finish while rejecting new
            // ones. Nulling the executor makes any late onAudioData chunk a no-op.
            override fun onStopRecord(oralEvaluationRequest: OralEvaluationRequest?) {
                recording = false
                // 停止录音计时器
                cancelRecordTimer()
                mExecutorService?.execute {
                    // Set on the executor thread; uploadAudioAndSubmit reads it later when it
                    // builds the File.
                    recordFilePath = filePath
                    // 转换成MP3
                    val originalFileName = fileName  // 原始pcm文件名，已在onStartRecord中生成
                    // 转换后的文件名：.pcm 后缀换成 .mp3
                    mp3FileName = originalFileName?.replace(".pcm", ".mp3")
                    Log.e(TAG, "onStopRecord originalFileName: $originalFileName, mp3FileName: $mp3FileName")

                    // The stream is closed before conversion so every buffered sample reaches the
                    // PCM file.
                    WavCache.closeDataOutputStream(dataOutputStream)
                    // 使用原始文件名进行转换
                    PcmToMp3Util.makePCMFileToWAVFile(filePath, originalFileName)

                    // 检查转换后的MP3文件是否存在
                    val mp3File = File(filePath, mp3FileName!!)
                    val isMp3Valid = mp3File.exists() && mp3File.length() > 0

                    if (isMp3Valid) {
                        Log.e(TAG, "onStopRecord MP3文件转换成功: $mp3FileName, 文件大小=${mp3File.length()}")
                    } else {
                        Log.e(TAG, "onStopRecord MP3文件转换失败，文件不存在或为空: ${mp3File.absolutePath}")
                        // A null name makes uploadAudioAndSubmit skip the upload and submit the
                        // score with an empty audio URL.
                        mp3FileName = null
                    }

                    // Runs on the executor thread, which is why the UI work inside is posted or
                    // routed through runOnUiThread.
                    handleEvaluateResult()
                }
                mExecutorService?.shutdown()
                mExecutorService = null
            }
        }

        oralController?.startOralEvaluation(taiListener, stateListener)
    }

    /**
     * An empty message is replaced by a built success JSON with suggestedScore 0.2, which scores
     * 20. The message is then parsed and sorted by code into submit, local feedback, pending
     * timeout or failure.
     */
    private fun handleEvaluateResult() {
        Log.e(TAG, "handleEvaluateResult mEevaluateMsg: $evaluateMsg")
        if (TextUtils.isEmpty(evaluateMsg)) {
            val oralEvaluationResp = SoeResult()
            oralEvaluationResp.code = 0
            val msgResp = TAIOralEvaluationSentenceInfo()
            msgResp.suggestedScore = 0.2
            msgResp.pronAccuracy = 0.2
            msgResp.pronFluency = 0.2
            oralEvaluationResp.result = msgResp
            evaluateMsg = Gson().toJson(oralEvaluationResp)
        }
        val oralEvaluationResp = Gson().fromJson(evaluateMsg, SoeResult::class.java)
        // Gson returns null for input such as the JSON literal null; this check catches that.
        if (null == oralEvaluationResp) {
            showEvaluateError("评测返回结果为空，请重新录音")
            return
        }
        when (oralEvaluationResp.code) {
            CODE_SUCCESS -> {
                if (oralEvaluationResp.result != null) {
                    val msgResp = oralEvaluationResp.result
                    // new = round(suggestedScore*100), so 0.834 gives 83. With old 0, or old 70
                    // and new 83, it uploads and submits. With old 90 and new 83, it only shows 83
                    // locally, and the stored score stays 90.
                    val old = wordList[currentPosition].score
                    val new = (msgResp.suggestedScore * 100).roundToInt()
                    // 检查是否需要执行后续流程（请求接口、上传文件等）
                    // 首次测评（score<=0）或分数升级（新分数>旧分数）时执行，不升级则不执行
                    val shouldExecuteSteps = (old <= 0) || (new > old)

                    if (shouldExecuteSteps) {
                        Log.e(TAG, "首次测评或新分数($new)比旧分数($old)高，执行上传和提交")
                        uploadAudioAndSubmit(oralEvaluationResp)
                    } else {
                        Log.e(TAG, "新分数($new)不比旧分数($old)高，不执行上传和提交，但分数反馈使用当前分数")
                        // 直接显示分数反馈（使用当前评测的新分数展示动画，但不提交）
                        mainHandler.post { onScoreAccepted(this, new) }
                    }
                } else {
                    showEvaluateError("评测返回结果为空，请重新录音")
                }
            }

            CODE_TIMEOUT -> {
                // Set before the post, so the next record tap takes the pending-result branch in
                // handleClicStartRecord rather than recording.
                hasPendingResult = true
                mainHandler.post { showEvaluateTimeout(this) }
            }

            CODE_FAILED_NEED_RETRY -> {
                mainHandler.post { showEvaluateFailedRetry(this) }
            }

            else -> {
                mainHandler.post { showEvaluateFailed(this) }
            }
        }
    }

    /**
     * All three failure handlers do the same thing: close the dialog, show the toast, and let the
     * record button return through "no_record".
     */
    private fun showEvaluateTimeout(activity: MemorizeWordsActivity) {
        dismissLoadingDialog()
        XToast.show(activity, "评测失败，请重新录音", null)
        postRecordStatus("no_record")
    }

    private fun showEvaluateFailed(activity: MemorizeWordsActivity) {
        dismissLoadingDialog()
        XToast.show(activity, "评测失败，请重新录音", null)
        postRecordStatus("no_record")
    }

    private fun showEvaluateFailedRetry(activity: MemorizeWordsActivity) {
        dismissLoadingDialog()
        XToast.show(activity, "评测失败，请重新录音", null)
        postRecordStatus("no_record")
    }

    /**
     * Reached from SDK, executor and network threads, so the toast and reset go through
     * runOnUiThread. Nothing happens once the Activity is no longer alive.
     */
    private fun showEvaluateError(errorMsg: String) {
        if (isAlive()) {
            val activity = this
            runOnUiThread { showErrorToast(activity, errorMsg) }
        }
    }

    private fun showErrorToast(activity: MemorizeWordsActivity, errorMsg: String) {
        activity.dismissLoadingDialog()
        XToast.show(activity, errorMsg, null)
        activity.postRecordStatus("no_record")
    }

    /**
     * At most one dialog shows at a time. If one is already showing, the call returns. Otherwise a
     * new instance replaces the stored reference.
     */
    private fun showLoadingDialog3() {
        if (!isAlive()){
            return
        }
        if (loadingDialog3 != null && loadingDialog3!!.isShowing) return
        loadingDialog3 = HqCommonLoadingDialog(this, "等待评分中...")
        loadingDialog3!!.show()
    }

    /**
     * After onDestroy it does nothing. Otherwise it dismisses a showing dialog and drops the
     * reference, so showLoadingDialog3 builds a fresh one next time.
     */
    private fun dismissLoadingDialog() {
        if (isDestroyed) return
        if (loadingDialog3 != null && loadingDialog3!!.isShowing) {
            DialogUtil.dismissDialog(loadingDialog3)
        }
        loadingDialog3 = null
    }

    /**
     * 分数未提高：只刷新界面并播放分数反馈，不提交
     */
    private fun onScoreAccepted(activity: MemorizeWordsActivity, score: Int) {
        // For a score that did not improve: it refreshes the UI and plays feedback with no
        // completion hook, so the screen never auto-advances.
        activity.dismissLoadingDialog()
        activity.refreshAfterScoreUpdate()
        activity.showScoreResult(score)
    }

    /**
     * May run on the executor thread, so the dialog is shown through the main handler. A missing
     * name, a non-.mp3 name, a missing file or an empty file each leads to submitScore with an
     * empty URL. In those cases the score is still recorded, just without audio.
     */
    private fun uploadAudioAndSubmit(oralEvaluationResp: SoeResult) {
        if (loadingDialog3 == null || !loadingDialog3!!.isShowing) {
            val activity = this
            mainHandler.post { activity.showLoadingDialog3() }
        }
        // 检查MP3文件名
        val mp3Name = mp3FileName
        if (mp3Name.isNullOrEmpty()) {
            Log.e(TAG, "uploadAudioToOSS: 录音文件名为空")
            submitScore(oralEvaluationResp, "")
            return
        }

        // 确保文件名是MP3格式
        if (!mp3Name.lowercase().endsWith(".mp3")) {
            Log.e(TAG, "uploadAudioToOSS: 录音文件名不是.mp3格式: $mp3Name")
            submitScore(oralEvaluationResp, "")
            return
        }

        val fileMp3 = File(recordFilePath, mp3Name)

        // 检查文件是否存在且有效
        if (!fileMp3.exists()) {
            Log.e(TAG, "uploadAudioToOSS: MP3文件不存在: ${fileMp3.absolutePath}")
            submitScore(oralEvaluationResp, "")
            return
        }

        if (fileMp3.length() <= 0) {
            Log.e(TAG, "uploadAudioToOSS: MP3文件大小为0: ${fileMp3.absolutePath}")
            submitScore(oralEvaluationResp, "")
            return
        }

        Log.e(TAG, "uploadAudioToOSS: 准备上传MP3文件: ${fileMp3.absolutePath}, 文件大小=${fileMp3.length()}")

        val uploadList = ArrayList<HqOssUploadRequestInfo>()
        uploadList.add(HqOssUploadRequestInfo(fileMp3.absolutePath, false, fileMp3.absolutePath))
        HqOssHelper(2, uploadList, object : HqOssUploadListener {
            override fun onAllEnd(successList: ArrayList<HqOssUploadResponseInfo>?, failedList: ArrayList<HqOssUploadResponseInfo>?) {
                // Counts as success only when nothing failed and at least one upload succeeded;
                // the URL comes from the first success.
                if (failedList.isNullOrEmpty() && !successList.isNullOrEmpty()) {
                    var recordUrl: String = successList[0].url
                    Log.e(TAG, "上传文件到OSS成功,原始录音Url=$recordUrl")
                    if (!recordUrl.isNullOrEmpty()) {
                        // 确保URL是MP3格式
                        if (!recordUrl.lowercase().endsWith(".mp3")) {
                            // 如果URL是.wav结尾，替换为.mp3；如果是其他格式，尝试修正
                            if (recordUrl.lowercase().endsWith(".wav")) {
                                recordUrl = recordUrl.replace(".wav", ".mp3", ignoreCase = true)
                                Log.e(TAG, "修正录音Url格式: $recordUrl")
                            } else {
                                // 判断是否已经有扩展名
                                val baseUrl = recordUrl.split("?")[0]
                                if (!baseUrl.contains(".")) {
                                    // 没有扩展名，添加.mp3
                                    recordUrl = "$recordUrl.mp3"
                                    Log.e(TAG, "添加.mp3扩展名: $recordUrl")
                                } else {
                                    // 有扩展名但不是.mp3，替换为.mp3
                                    val lastDotIndex = baseUrl.lastIndexOf(".")
                                    if (lastDotIndex > baseUrl.lastIndexOf("/")) {
                                        val beforeExt = recordUrl.substring(0, lastDotIndex)
                                        val queryPart = if (recordUrl.contains("?")) {
                                            recordUrl.substring(recordUrl.indexOf("?"))
                                        } else {
                                            ""
                                        }
                                        recordUrl = "$beforeExt.mp3$queryPart"
                                        Log.e(TAG, "替换扩展名为.mp3: $recordUrl")
                                    }
                                }
                            }
                        }
                    }
                    Log.e(TAG, "最终录音Url=$recordUrl")
                    submitScore(oralEvaluationResp, recordUrl)
                } else {
                    // A failed upload submits nothing. The user sees an error, and the status
                    // returns to "no_record".
                    Log.e(TAG, "上传录音到OSS失败")
                    mainHandler.post {
                        dismissLoadingDialog()
                        showEvaluateError("上传失败，请重新录制")
                    }
                }
            }

            override fun onEachSuccess(responseInfo: HqOssUploadResponseInfo?) {}
            override fun onEachProgress(responseInfo: HqOssUploadResponseInfo?) {}
        }).start()
    }

    private fun submitScore(oralEvaluationResp: SoeResult, recordUrl: String) {
        submitPronunciationScore(oralEvaluationResp, recordUrl)

    }

    private fun submitPronunciationScore(oralEvaluationResp: SoeResult, recordUrl: String) {
        val submitScoreReq = SubmitPronunciationScoreDto().apply {
            this.assignmentId = this@MemorizeWordsActivity.assignmentId
            this.papQuestionId = wordList[currentPosition].papQuestionId
            this.score = (oralEvaluationResp.result.suggestedScore * 100).roundToInt()
            this.stuAudioUrl = recordUrl
        }
        // 取消已有的订阅
        submitSubscriber?.let { KRetrofitHq.unsubscriber(it) }
        val call = KRetrofitHq.getInstance().hqXiaoHttpsService.getMemorizeWordsApi().submitPronunciationScore(
            AccountManager.getInstance().loginToken, submitScoreReq
        )
        val subscriber = KRetrofitHq.subscriberNew(call, object : BaseNewSubscriber<Boolean>() {
            override fun onNewFailed(errCode: Int, msg: String, data: Boolean?, hasShowToast: Boolean) {
                dismissLoadingDialog()
                showEvaluateError(msg)
            }

            // The Boolean payload is ignored; any success response leads to onScoreSubmitted with
            // the same rounded score that was sent.
            override fun onNewSuccess(data: Boolean?) {
                dismissLoadingDialog()
                onScoreSubmitted(recordUrl, (oralEvaluationResp.result.suggestedScore * 100).roundToInt())
            }
        })
        submitSubscriber = subscriber
        addRetrofitSubscriber(subscriber)
    }

    /**
     * 评分提交成功后的处理
     */
    private fun onScoreSubmitted(recordUrl: String, score: Int) {
        // 1. 更新本地数据
        val oldWord = wordList[currentPosition]
        // copy() only carries primary-constructor properties, so isComplete is set on the new
        // object explicitly.
        val newWord = oldWord.copy(stuAudioUrl = recordUrl,score=score).apply {
            this.isComplete = true
        }
        // 替换 wordList 中的项，保证录音地址同步
        wordList[currentPosition] = newWord
        // 2. 刷新 UI
        refreshAfterScoreUpdate()

        // 3. 分数反馈动画，达标时动画结束后跳转
        if (ScoreFeedbackManager.getScoreLevel(score) != ScoreFeedbackManager.ScoreLevel.TRY_AGAIN && isAlive()) {
            // Captured before the animation, so the completion hook decides between finishing and
            // advancing based on the position that was scored.
            val isLastWord = currentPosition >= wordList.size - 1
            showScoreResult(score) {
                // 动画结束回调：跳转下一题，最后一题则 finish
                if (isAlive() && !isFinishing) {
                    if (isLastWord) {
                        val fromPrimaryCourse = intent.getBooleanExtra("fromPrimaryCourse", false)
                        if (fromPrimaryCourse) {
                            Log.d("页面跳转问题定位", "MemorizeWords afterSubmit lastWord RESULT_OK, score=$score, pos=$currentPosition/${wordList.size - 1}, fromPrimary=$fromPrimaryCourse")
                            setResult(Activity.RESULT_OK)
                        }
                        finish()
                    } else {
                        navigateToNext()
                    }
                }
            }
        } else {
            // 未达标时只显示反馈，不跳转
            showScoreResult(score)
        }

    }

    /**
     * Posts "no_record" so the record button comes back at once. It then pushes the updated word
     * to the page, the indicator item, the following unanswered items, the pronounce button and
     * the arrows.
     */
    private fun refreshAfterScoreUpdate() {
        // UI 层立即恢复录音按钮，使用户可再次录音
        postRecordStatus("no_record")

        // 通知当前页面分数
        pagerAdapter?.let {
            it.notifyScore(currentPosition,wordList[currentPosition])
        }
        // 更新当前单词状态
        val currentWord = wordList[currentPosition]
        indicatorAdapter?.updateWord(currentPosition,currentWord)

        // 从下一项开始刷新指示器
        refreshIndicatorFrom(currentPosition + 1)

        // 刷新发音播放按钮
        pagerAdapter?.updateMyPronounceButton(currentPosition,wordList[currentPosition])
        // 更新左右箭头可见性（当前题完成后右箭头可见）
        updateNavArrows()
    }

    /**
     * 从 startIndex 开始刷新未完成的指示器项，遇到已完成的项停止
     */
    private fun refreshIndicatorFrom(startIndex: Int) {
        // Refreshes the unanswered items right after startIndex and stops at the first answered
        // one. Example: from index 2, words 2 and 3 unanswered and word 4 answered gives refreshes
        // of 2 and 3 only.
        if (startIndex >= wordList.size) return
        for (i in startIndex until wordList.size) {
            val word = wordList[i]
            val audioUrl = word.stuAudioUrl
            if (!audioUrl.isNullOrEmpty()) {
                return
            }
            indicatorAdapter?.refreshWord(i)
        }
    }

    /**
     * Shared by the right arrow and the post-score hook. On the last word it sets RESULT_OK only
     * when "fromPrimaryCourse" is true, then finishes; otherwise it moves one page on and
     * onPageSelected does the rest.
     */
    private fun navigateToNext() {
        if (currentPosition >= wordList.size - 1) {
            // 最后一个单词，若来自小学英语课，设置 RESULT_OK
            val fromPrimaryCourse = intent.getBooleanExtra("fromPrimaryCourse", false)
            if (fromPrimaryCourse) {
                Log.d("页面跳转问题定位", "MemorizeWords navigateToNext lastWord RESULT_OK, pos=$currentPosition/${wordList.size - 1}, fromPrimary=$fromPrimaryCourse")
                setResult(Activity.RESULT_OK)
            }
            finish()
        } else {
            mDataBinding.viewPager.setCurrentItem(currentPosition + 1, true)
        }
    }


    // =================================================================
    //  首次使用引导
    // =================================================================

    /**
     * 首次使用显示引导
     */
    private fun showGuideIfFirstTime() {
        // The guide state is saved only in dismissGuide, so the guide keeps appearing after
        // auto-play until its button is tapped.
        if (FirstTimeGuideHelper.isFirstTimeUse(this)) {
            mDataBinding.guideMaskView.visibility = View.VISIBLE
            mDataBinding.guideBtnRecord.visibility = View.VISIBLE
            mDataBinding.guideText.visibility = View.VISIBLE
        }
    }

    /**
     * 关闭引导
     */
    private fun dismissGuide() {
        mDataBinding.guideMaskView.visibility = View.GONE
        mDataBinding.guideBtnRecord.visibility = View.GONE
        mDataBinding.guideText.visibility = View.GONE
        FirstTimeGuideHelper.saveGuideShownState(this)
    }

    /**
     * 停止所有 ViewPager Fragment 内的播放
     */
    private fun stopAllPlayback() {
        resetRecordPlayback()
    }

    /**
     * 逐个停止 ViewPager Fragment 的播放
     */
    private fun resetRecordPlayback() {
        // Goes through every adapter position and skips pages whose Fragment has not been created,
        // so only existing Fragments get stopPlayback.
        val adapter = pagerAdapter ?: return
        val itemCount = adapter.itemCount
        for (i in 0 until itemCount) {
            val fragment = adapter.getFragment(i) ?: continue
            fragment.stopPlayback()
        }
    }

    // =================================================================
    //  公开方法
    // =================================================================

    fun isTranslationVisibleSetting(): Boolean {
        return translationVisible
    }

    fun getTotalCount(): Int {
        return wordList.size
    }

    /**
     * Returns null for any out-of-range position instead of throwing, so Fragments can call it
     * before or after the list changes.
     */
    fun getMemorizeItem(position: Int): WordsEnglishWordQuestion? {
        return if (position < 0 || position > wordList.size - 1) null else wordList[position]
    }

    fun isRecording(): Boolean {
        return recording
    }

    /**
     * Back does nothing while recording. When the settings popup is open, Back closes it.
     * Otherwise the screen finishes directly without calling super.
     */
    override fun onBackPressed() {
        if (recording) {
            // 录音中不允许返回
            return
        }
        if (isSettingPopupShown()) {
            hideSettingPopup()
            return
        }
        finish()
    }

    /**
     * 由 Fragment 回调：自动播放完毕
     * → 显示引导（如果第一次）
     */
    fun onAutoPlayCompleted() {
        // Fragments may call this from any thread; posting keeps the guide views' changes on the
        // main looper.
        val activity = this
        mainHandler.post { activity.showGuideAfterAutoPlay(activity) }
    }

    private fun showGuideAfterAutoPlay(activity: MemorizeWordsActivity) {
        activity.showGuideIfFirstTime()
    }
    // =================================================================
    //  权限处理
    // =================================================================

    fun requestRecordPermission() {
        // Requests RECORD_AUDIO with request code 2001. Granted or denied, the outcome only
        // dismisses the tips dialog; recording starts on the user's next tap.
        val permissions = ArrayList<String>()
        permissions.add(Manifest.permission.RECORD_AUDIO)
        getPermissions(
            permissions, 2001,
            object : BaseActivity.PermissionResultListener {
            override fun onFailed(grantPermission: List<String>?, deniedPermission: List<String>?) {
               permissionTipsDialog?.dismiss()
            }

            override fun onSuccess(grantedPermissions: List<String>?) {
                permissionTipsDialog?.dismiss()
            }

        })
    }

}
