/*
 * Runs a pre-class English study session as a horizontal pager of teaching cards and test pages
 * built from one downloaded question list. loadData fetches a TTBeforeQuestion; dealData flattens
 * its beforeQuestionList into partInfoList (spell, word and sentence items become a teaching card
 * plus a test page, and consecutive exercises with the same tikuId share one page);
 * FragmentAdapter then builds one fragment per entry. selectPart is the single place that moves
 * currentPosition and currentPartInfo, updates the counter and progress bar, and saves the
 * position. The bottom buttons are driven by callbacks from the page fragments (onStatusChanged,
 * showNextButton, toNextFragment), with a scroll lock deferring redraws while the pager moves.
 * pageState 0 is the first run with a locked pager and saved progress; pageState 1 is review,
 * where swiping is allowed unless isAudio is set.
 */
package com.syvatro.live.control.curriculum.tt.englishKQYX

import android.animation.ValueAnimator
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.xiao.question.fragment.single.SingleCallActivityInterface
import com.xiao.question.fragment.single.SingleQuestionFragment
import com.xiao.question.model.custom.QuestionEntity
import com.xiao.question.view.input.InputAnswerView
import com.synolor.common.base.view.activity.CommonActivity
import com.synolor.common.constant.timu.ResultType
import com.synolor.common.event.RxEvents
import com.synolor.common.network.bean.request.timu.single.beforeQuestion.TTBeforeQuestion
import com.synolor.common.network.bean.reponse.storage.video.VideoPlayUrl
import com.synolor.common.network.retrofit.KRetrofit
import com.synolor.common.network.retrofit.api.BaseNewSubscriber
import com.synolor.common.sharedPreferences.curriculum.TwoTeacherPreferences
import com.synolor.common.statistics.GrowingIOSource
import com.synolor.common.statistics.XiaoTrackingSdk
import com.synolor.common.util.KDialog
import com.synolor.common.util.KLog
import com.synolor.common.util.XToast
import com.synolor.common.util.ext.gone
import com.synolor.common.util.ext.visible
import com.synolor.common.widget.tipslayout.CommonTipsView
import com.synolor.common.widget.tipslayout.GifTipsView
import com.synolor.common.widget.viewpager.NoScrollViewPager
import com.synolor.framework.bus.RxBus
import com.synolor.framework.util.DisplayUtil
import com.synolor.framework.util.ViewUtil
import com.synolor.framework.widget.OnSingleClickListener
import com.syvatro.live.R
import com.syvatro.live.control.assignment.AssignmentAdapterActionHelper
import com.syvatro.live.control.curriculum.tt.englishKQYX.phonics.TTKQYXPhonicsVideoFragment
import com.syvatro.live.control.curriculum.tt.englishKQYX.pronunce_test.TTKQYXPhonicsPronunceTestFragment
import com.syvatro.live.control.curriculum.tt.englishKQYX.pronunce_test.TTKQYXSentPronunceTestFragment
import com.syvatro.live.control.curriculum.tt.englishKQYX.pronunce_test.TTKQYXWordPronunceTestFragment
import com.syvatro.live.control.curriculum.tt.englishKQYX.result.TTKQYXEnglishResultActivity
import com.syvatro.live.control.curriculum.tt.englishKQYX.sent.TTKQYXSentStudyFragment
import com.syvatro.live.control.curriculum.tt.englishKQYX.word.TTKQYXWordCardFragment
import com.syvatro.live.control.demand.NormalVideoActivity
import com.syvatro.live.control.timu.feedback.TimuFeedBackDialog
import java.io.Serializable
import kotlin.math.min

/**
 * Hosts the study pages and receives their callbacks through the overrides below, so child
 * fragments can update the status button, show or hide the surrounding chrome, play a video or
 * request the next page.
 */
class TTEnglishKQYXActivity : CommonActivity(),
    IKQYXInterface,IKQYXControllerInterface,
    SingleCallActivityInterface{

    /**
     * Set only by selectPart; updateBottomButtons, setNextIcon and handleFeedbackClick all read it
     * to decide what the current page is.
     */
    private var currentPartInfo: TTEnglishKQYXPartInfo? = null //当前页面信息
    /**
     * Holds "name-id" built by onStatusChanged, so a null name yields text such as "null-3"; it is
     * cleared when data loads and on every page advance, and only the Exercise feedback branch
     * reads it.
     */
    private var answerTypeInfo: String? = ""
    /**
     * Built in the same way as answerTypeInfo but with a trailing space after the id; it has the
     * same lifetime and the same single reader.
     */
    private var questionTypeInfo: String? = ""
    private val trackSource: String ? = GrowingIOSource.SOURCE
    private val trackSubject: String ? = GrowingIOSource.SUBJECT

    /**
     * Pager index of the page on screen; goToNextPage increments it before scrolling, and
     * selectPart overwrites it with the selected index.
     */
    private var currentPosition = 0                  //当前位置
    /**
     * Overwritten in initData from the "pageState" extra, with a default of 0 (first run).
     */
    private var pageState: Int = 0                 //课前预习状态 (0=第一次课前预习、1=复习课前预习模式)
    /**
     * One entry per pager page, in display order; FragmentAdapter.getCount reads its size live, so
     * it must be complete before the adapter is attached in loadDataSuccess.
     */
    private var partInfoList = ArrayList<TTEnglishKQYXPartInfo>()
    /**
     * Pager index of the page to open first, chosen in dealData and applied in loadDataSuccess.
     */
    private var progressIndex = 0
    /**
     * Guards onWindowFocusChanged so that the progress bar width is measured once only, on the
     * first focus gain, after layout has given the root a width.
     */
    private var hasFocusOnce = false
    /**
     * Measured width of the progress root in pixels; it stays 0 until the first window focus, so
     * progress animations before then compute against zero.
     */
    private var progressWidth = 0
    /**
     * Count of source items in beforeQuestionList, not of pages, so the counter and the bar
     * measure progress by question item while cards and tests of one item share a step.
     */
    private var totalPartCount = 0
    /**
     * True from the start of a drag or a goToNextPage until selectPart runs; while it is set,
     * refreshButtonState records a pending refresh instead of redrawing.
     */
    private var scrollLocked = false
    /**
     * Marks a button redraw that was requested while scrollLocked was set, so that
     * flushPendingUpdate can apply it after the page settles.
     */
    private var pendingRefresh = false
    /**
     * Index in beforeQuestionList of the item on screen; for an exercise group it tracks the
     * current sub-question, which is what the feedback dialog reports.
     */
    private var currentSourceIndex = 0

    /**
     * The extras are read lazily on first access, with defaults used when an extra is missing:
     * assignmentId -1, lessonId "0", lessonNum 1 and curriculumId "".
     */
    private val assignmentIdHolder = lazy { intent?.getIntExtra("assignmentId", -1) ?: -1 }
    private val lessonIdHolder = lazy { intent?.getStringExtra("lessonId") ?: "0" }
    private val lessonNumHolder = lazy { intent?.getIntExtra("lessonNum", 1) ?: 1 }
    private val curriculumIdHolder = lazy { intent?.getStringExtra("curriculumId") ?: "" }
    /**
     * The default -1 means no review target; only the third start overload sets "index", and
     * dealData uses a non-negative value to open that item's page.
     */
    private val indexHolder = lazy { intent.getIntExtra("index", -1) }
    /**
     * Lazy, so the adapter is created the first time loadDataSuccess reads fragmentAdapter, after
     * partInfoList has been filled.
     */
    private val fragmentAdapterHolder = lazy { FragmentAdapter(supportFragmentManager) }
    /**
     * Only the third start overload sets "isAudio"; when it is true in review, swiping, the
     * counter and both bottom buttons are all turned off.
     */
    private val isAudioHolder = lazy { intent.getBooleanExtra("isAudio", false) }
    /**
     * Chooses between the two content endpoints in loadData and is passed on to the test
     * fragments.
     */
    private val isMergeHolder = lazy { intent?.getBooleanExtra("isMerge", false)?:false }

    companion object {
        /**
         * 课前预习
         *
         * @param context context
         * @param assignmentId 作业id
         * @param pageState 课前预习状态 (0=第一次课前预习、1=复习课前预习模式)
         */
        @JvmStatic
        fun start(
            context: Context,
            assignmentId: Int,
            curriculumId: String,
            lessonId: String,
            lessonNum: Int,
            pageState: Int,
            isMerge: Boolean
        ) {
            // First-run entry: no "index", "isAudio", "completePercentage" or "trackMap" is put,
            // so getIndex returns -1, isAudio is false and initTrackMap adds no progress field.
            val intent = Intent(context, TTEnglishKQYXActivity::class.java)
            intent.putExtra("assignmentId", assignmentId)
            intent.putExtra("pageState", pageState)
            intent.putExtra("lessonId", lessonId)
            intent.putExtra("curriculumId", curriculumId)
            intent.putExtra("lessonNum", lessonNum)
            intent.putExtra("isMerge", isMerge)
            context.startActivity(intent)
        }

        /**
         *
         * @param context context
         * @param assignmentId 作业id
         * @param curriculumId 课程
         * @param lessonId 课节
         * @param completePercentage 完成百分比
         * @param pageState 课前预习状态 (0=第一次课前预习、1=复习课前预习模式)
         * @param trackMap
         * @param isMerge
         */
        @JvmStatic
        fun start(
            context: Context,
            assignmentId: Int,
            curriculumId: String,
            lessonId: String,
            lessonNum: Int,
            completePercentage: Double,
            pageState: Int,
            trackMap: Map<String, String> = HashMap(),
            isMerge: Boolean,
        ) {
            // Entry that also carries tracking data; completePercentage is later read with a
            // default of -1.0, and only values of 0 or more are added to the tracking map.
            val intent = Intent(context, TTEnglishKQYXActivity::class.java)
            intent.putExtra("assignmentId", assignmentId)
            intent.putExtra("pageState", pageState)
            intent.putExtra("lessonId", lessonId)
            intent.putExtra("curriculumId", curriculumId)
            intent.putExtra("lessonNum", lessonNum)
            intent.putExtra("completePercentage", completePercentage)
            intent.putExtra("completePercentage", completePercentage)
            // The cast needs the passed map to be Serializable, which the default HashMap is;
            // readers accept the extra only when it comes back as a HashMap.
            intent.putExtra("trackMap", trackMap as Serializable)
            intent.putExtra("isMerge", isMerge)
            context.startActivity(intent)
        }

        /**
         * 回顾页面跳转
         *
         * @param context               context
         * @param assignmentId          作业id
         * @param curriculumId          课程
         * @param lessonId              课节
         * @param index                 数据位置
         * @param isAudio               是否是音频题
         */
        @JvmStatic
        fun start(
            context: Context,
            assignmentId: Int,
            curriculumId: String,
            lessonId: String,
            lessonNum: Int,
            pageState: Int,
            index: Int,
            isAudio: Boolean,
            isMerge: Boolean
        ) {
            // Review entry used to jump to a given item: "index" is a position in
            // beforeQuestionList, not a pager index, and locateLastVisitedPart turns it into a
            // page.
            val intent = Intent(context, TTEnglishKQYXActivity::class.java)
            intent.putExtra("assignmentId", assignmentId)
            intent.putExtra("pageState", pageState)
            intent.putExtra("lessonId", lessonId)
            intent.putExtra("curriculumId", curriculumId)
            intent.putExtra("lessonNum", lessonNum)
            intent.putExtra("index", index)
            intent.putExtra("isAudio", isAudio)
            intent.putExtra("isMerge", isMerge)
            context.startActivity(intent)
        }
    }

    /**
     * Takes no action; the button state after a submit comes from onStatusChanged instead.
     */
    override fun onSubmitSuccess(isRight: Boolean) {

    }

    override fun getContentViewId(): Int {
        return R.layout.activity_tt_english_kqyx
    }

    override fun isContentFillStatusbar(): Boolean {

        return true
    }

    override fun isCutoutEnable(): Boolean {
        return true
    }

    override fun hasFragment(): Boolean {
        return true
    }

    /**
     * Runs before loadDataSuccess reads pageState; a missing extra falls back to 0, which is
     * first-run mode.
     */
    override fun initData(savedInstanceState: Bundle?) {
        pageState = intent.getIntExtra("pageState", 0)
    }

    override fun setViewListeners() {
        // The visibility check makes a tap on the hidden middle button a no-op;
        // OnSingleClickListener filters repeated taps.
        findViewById<ImageView>(R.id.mMiddleBottom).setOnClickListener(object : OnSingleClickListener(){
            override fun onSingleClick(v: View?) {
                if(findViewById<ImageView>(R.id.mMiddleBottom).visibility == View.VISIBLE){
                    goToNextPage()
                }
            }
        })
        // Back from the action bar follows the same rule as the system back key for non-card
        // pages: a confirm dialog in first-run mode, an immediate finish in review.
        findViewById<View>(R.id.mBackClick).setOnClickListener(object : OnSingleClickListener(){
            override fun onSingleClick(v: View?) {

                handleBackClick()
            }
        })
        findViewById<View>(R.id.mFeedbackClick).setOnClickListener(object : OnSingleClickListener(){
            override fun onSingleClick(v: View?) {

                handleFeedbackClick()
            }
        })
    }

    override fun initializeViews() {

        // Page selection drives selectPart through pageChangeListener, so every move of the pager,
        // whether by swipe or by code, updates the counter, the bar and the saved position.
        findViewById<NoScrollViewPager>(R.id.mViewPager).addOnPageChangeListener(pageChangeListener)
        // Combined with onCreate dropping the saved fragment state, this keeps the pager from
        // restoring old pages; the pages are rebuilt from freshly loaded data.
        findViewById<NoScrollViewPager>(R.id.mViewPager).setSaveFromParentEnabled(false)
        //沉浸式状态栏
        val v = window.decorView
        // Lets the content draw under the status bar; onCutOutSafeInsetsGot sizes mTopBlank so the
        // top bar clears the status bar or the cutout.
        v.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
    }

    /**
     * Counts as loaded once dealData has produced at least one page; a response with an empty or
     * null list leaves it false.
     */
    override fun isDataLoaded(): Boolean {
        return partInfoList.isNotEmpty()
    }

    /**
     * Both branches share the same callbacks and differ only in the endpoint,
     * getBeforeclassContentV2 when isMerge is set; a success with a body goes to dealData, and a
     * null body goes to loadDataEmpty, which takes no action.
     */
    override fun loadData() {
        showLoadingView()
        if(!isMerge){
            addRetrofitSubscriber(
                KRetrofit.subscriberNew(
                    KRetrofit.getInstance().getNewXiaoHttpsService().getTimuApi()
                        .getBeforeclassContent(getAssignmentId()),
                    object : BaseNewSubscriber<TTBeforeQuestion>(){
                        override fun onNewFailed(
                            errCode: Int,
                            msg: String,
                            data: TTBeforeQuestion?,
                            hasShowToast: Boolean
                        ) {
                            if (hasShowToast) {
                                // The toast only appears when hasShowToast is true; the tips view
                                // with a retry button is shown in either case.
                                XToast.show(this@TTEnglishKQYXActivity, msg, null, 0, 1)
                            }
                            loadDataFail(msg)
                        }

                        override fun onNewSuccess(data: TTBeforeQuestion?) {
                            data?.let { dealData(it) } ?: loadDataEmpty()
                        }
                    })
            )
        }else{
            addRetrofitSubscriber(
                KRetrofit.subscriberNew(
                    KRetrofit.getInstance().getNewXiaoHttpsService().getTimuApi()
                        .getBeforeclassContentV2(getAssignmentId()),
                    object : BaseNewSubscriber<TTBeforeQuestion>(){
                        override fun onNewFailed(
                            errCode: Int,
                            msg: String,
                            data: TTBeforeQuestion?,
                            hasShowToast: Boolean
                        ) {
                            if (hasShowToast) {
                                XToast.show(this@TTEnglishKQYXActivity, msg, null, 0, 1)
                            }
                            loadDataFail(msg)
                        }

                        override fun onNewSuccess(data: TTBeforeQuestion?) {
                            data?.let { dealData(it) } ?: loadDataEmpty()
                        }
                    })
            )
        }

    }

    /**
     * Takes no action, so after a null body or a null list the loading view set up by
     * showLoadingView is left as it is.
     */
    override fun loadDataEmpty() {

    }

    /**
     * Swaps the loading animation for the tips view; its retry button calls loadData again, which
     * hides the tips through showLoadingView before the new request starts.
     */
    override fun loadDataFail(errMsg:String ) {

        findViewById<GifTipsView>(R.id.mGifTipsView).hide()
        findViewById<CommonTipsView>(R.id.mCommonTipsView).visible()
        findViewById<CommonTipsView>(R.id.mCommonTipsView).setData(
            R.drawable.tips_not_net,
            errMsg,
            getString(R.string.tips_onClick_refresh)
        )
        findViewById<CommonTipsView>(R.id.mCommonTipsView).buttonTextView.setOnClickListener(object : OnSingleClickListener(){
            override fun onSingleClick(v: View) {

                loadData()
            }

        })

    }

    /**
     * Order matters: selectPart runs before the adapter is attached so that currentPartInfo and
     * the counter exist for the first page, and only then is the pager pointed at progressIndex
     * without animation.
     */
    override fun loadDataSuccess() {

        hideLoadingView()

        if (pageState == 1){
            // In review the buttons are drawn at once; in first-run mode they wait for the page
            // fragment's own callbacks.
            showNextButton()
        }
        //选中位置
        selectPart(progressIndex, null)
        answerTypeInfo = null
        questionTypeInfo = null
        // Teaching cards never offer feedback; the Nothing fallback counts as a non-card type, so
        // a null page shows the feedback icon.
        if (isCardStageOf(currentPartInfo?.type ?: PageContent.Nothing)) {
            findViewById<ImageView>(R.id.mFeedbackIv).gone()
            findViewById<View>(R.id.mFeedbackClick).gone()

        } else {
            findViewById<ImageView>(R.id.mFeedbackIv).visible()
            findViewById<View>(R.id.mFeedbackClick).visible()
        }

        //设置ViewPager
        findViewById<NoScrollViewPager>(R.id.mViewPager).adapter = fragmentAdapter
        //设置条目
        findViewById<NoScrollViewPager>(R.id.mViewPager).setCurrentItem(progressIndex, false)
        // First-run mode locks swiping, so pages only advance through goToNextPage, and shows the
        // progress card; review hides the bar and allows swiping except for audio.
        if (pageState == 0){
            findViewById<NoScrollViewPager>(R.id.mViewPager).setNoScroll(true)
            findViewById<CardView>(R.id.mProgressCard).visible()
            findViewById<ImageView>(R.id.mProgressBackground).visible()
        }else{
            if (isAudio){
                findViewById<NoScrollViewPager>(R.id.mViewPager).setNoScroll(true)
                findViewById<ImageView>(R.id.mProgressNumIv).gone()
                findViewById<TextView>(R.id.mProgressNumTv).gone()
            }else{
                findViewById<NoScrollViewPager>(R.id.mViewPager).setNoScroll(false)
                findViewById<ImageView>(R.id.mProgressNumIv).visible()
                findViewById<TextView>(R.id.mProgressNumTv).visible()
            }
            findViewById<CardView>(R.id.mProgressCard).gone()
            findViewById<ImageView>(R.id.mProgressBackground).gone()
        }

    }

    /**
     * Delegates to the lazy holder, so the first read creates the adapter over the activity's
     * support FragmentManager.
     */
    private val fragmentAdapter: FragmentAdapter by fragmentAdapterHolder

    //大页面监听
    private var pageChangeListener: ViewPager.OnPageChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

        }

        // Only the dragging state changes behaviour: it sets the scroll lock so that button
        // redraws arriving mid-swipe are deferred until selectPart clears the lock.
        override fun onPageScrollStateChanged(state: Int) {
            // Dragging starts the button lock.
            when (state) {
                ViewPager.SCROLL_STATE_IDLE -> {
                    KLog.d(statisticTag, "表示什么都没做")
                }

                ViewPager.SCROLL_STATE_DRAGGING -> {
                    //滑动点击无效
                    KLog.d(statisticTag, "正在滑动")
                    setScrollLock()
                }

                ViewPager.SCROLL_STATE_SETTLING -> {
                    KLog.d(statisticTag, "滑动完毕")
                }
            }
        }

        override fun onPageSelected(position: Int) {
            // A position past the last page shows the no-network tips instead of indexing
            // partInfoList.
            if (position > partInfoList.size - 1){
                loadDataFail(getString(R.string.tips_no_network))
            }else{
                KLog.d(statisticTag, "fragmentPos=$position")
                selectPart(position, null)
            }
        }
    }

    /**
     * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT keeps every page except the visible one below RESUMED,
     * so only the current page fragment runs its resumed-state work.
     */
    inner class FragmentAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        override fun getCount(): Int {
            return partInfoList.size
        }

        /**
         * Each branch reads the source item at the page's dataSourceIndex and falls back to an
         * empty Fragment when beforeQuestionList or the needed VO is null, so a bad item gives a
         * blank page instead of a crash.
         */
        override fun getItem(position: Int): Fragment{
            return when (partInfoList[position].type) {
                PageContent.WordCard -> {
                    partInfoList[position].dataSourceIndex.let {dataSourceIndex ->
                       this@TTEnglishKQYXActivity.beforeQuestionList?.let {list ->
                           list[dataSourceIndex].englishWordVO?.let { TTKQYXWordCardFragment.newInstance(it) } ?: Fragment()
                       } ?: Fragment()
                    }
                }

                // Test pages get isDoing true only in first-run mode, and smallQuestionIndex is
                // the item's position in beforeQuestionList, not the pager position.
                PageContent.Spell -> {
                    partInfoList[position].dataSourceIndex.let {dataSourceIndex ->
                        this@TTEnglishKQYXActivity.beforeQuestionList?.let {list ->
                            list[dataSourceIndex].englishSpellVO?.let { vo ->
                                TTKQYXPhonicsPronunceTestFragment.newInstance(
                                        spellTest = vo,
                                        assignmentId = this@TTEnglishKQYXActivity.getAssignmentId().toString(),
                                        lessionId = this@TTEnglishKQYXActivity.mLessonId,
                                        isDoing = this@TTEnglishKQYXActivity.pageState == 0,
                                        smallQuestionIndex = dataSourceIndex,
                                        isMerge = this@TTEnglishKQYXActivity.isMerge,
                                )
                            } ?: Fragment()
                        } ?: Fragment()
                    }
                }

                // A spell teaching card gets only the video URL, the word and the lesson id; card
                // pages get no assignment id or mode flag.
                PageContent.SpellCard -> {
                    partInfoList[position].dataSourceIndex.let {dataSourceIndex ->
                        this@TTEnglishKQYXActivity.beforeQuestionList?.let {list ->
                            list[dataSourceIndex].englishSpellVO?.let { vo ->
                                 TTKQYXPhonicsVideoFragment.newInstance(
                                        url = vo.videoUrl,
                                         word = vo.name,
                                         this@TTEnglishKQYXActivity.mLessonId
                                )
                            } ?: Fragment()
                        } ?: Fragment()
                    }
                }


                // Like the spell test page, the word test page is built from the same source item
                // as the WordCard page before it.
                PageContent.Word -> {
                    partInfoList[position].dataSourceIndex.let {dataSourceIndex ->
                        this@TTEnglishKQYXActivity.beforeQuestionList?.let {list ->
                            list[dataSourceIndex].englishWordVO?.let { vo ->
                                TTKQYXWordPronunceTestFragment.newInstance(
                                    data = vo,
                                    assignmentId = this@TTEnglishKQYXActivity.getAssignmentId().toString(),
                                    lessionId = this@TTEnglishKQYXActivity.mLessonId,
                                    isDoing = this@TTEnglishKQYXActivity.pageState == 0,
                                    smallQuestionIndex = dataSourceIndex,
                                    isMerge = this@TTEnglishKQYXActivity.isMerge,
                                )
                            } ?: Fragment()
                        } ?: Fragment()
                    }
                }

                PageContent.SentenceCard -> {
                    partInfoList[position].dataSourceIndex.let {dataSourceIndex ->
                        this@TTEnglishKQYXActivity.beforeQuestionList?.let {list ->
                            list[dataSourceIndex].englishSentencePatternVO?.let { vo ->
                                TTKQYXSentStudyFragment.newInstance(vo)
                            } ?: Fragment()
                        } ?: Fragment()
                    }
                }

                PageContent.Sentence -> {
                    partInfoList[position].dataSourceIndex.let {dataSourceIndex ->
                        this@TTEnglishKQYXActivity.beforeQuestionList?.let {list ->
                            list[dataSourceIndex].englishSentencePatternVO?.let { vo ->
                                TTKQYXSentPronunceTestFragment.newInstance(
                                    data = vo,
                                    assignmentId = this@TTEnglishKQYXActivity.getAssignmentId().toString(),
                                    lessionId = this@TTEnglishKQYXActivity.mLessonId,
                                    isDoing = this@TTEnglishKQYXActivity.pageState == 0,
                                    smallQuestionIndex = dataSourceIndex,
                                    isMerge = this@TTEnglishKQYXActivity.isMerge
                                )
                            } ?: Fragment()
                        } ?: Fragment()
                    }
                }

                // An exercise page covers every source index in timuIdIndexArray; rightIndex is
                // the position within that group of the review target, so for the group [5, 6, 7]
                // and getIndex 6 it is 1, and it stays 0 when nothing matches (for example at -1).
                PageContent.Exercise -> {
                    partInfoList[position].timuIdIndexArray?.let { integers ->
                        var rightIndex = 0
                        for ((index, value) in integers.withIndex()) {
                            if (value == this@TTEnglishKQYXActivity.getIndex()) {
                                rightIndex = index
                                break
                            }
                        }
                        // One QuestionEntity is built per grouped index from that item's
                        // englishExerciseVO, in group order; if beforeQuestionList is null the
                        // list stays empty.
                        val timuDataList: ArrayList<QuestionEntity> = ArrayList()
                        if (integers.size > 0) {
                            for (i in 0 until integers.size){
                                this@TTEnglishKQYXActivity.beforeQuestionList?.let { list ->
                                    timuDataList.add(QuestionEntity().apply {
                                        papQuestionId = list[integers[i]].englishExerciseVO.papQuestionId
                                        rightFlag= list[integers[i]].englishExerciseVO.rightFlag
                                        studentAnswer= list[integers[i]].englishExerciseVO.studentAnswer
                                        tikuId= list[integers[i]].englishExerciseVO.tikuId
                                        setPapQuestionId(list[integers[i]].englishExerciseVO.papQuestionId)
                                        setTikuSubQuestionId(list[integers[i]].englishExerciseVO.tikuSubQuestionId)
                                    })
                                }
                            }
                        }
                        // The height argument is integer arithmetic done left to right: on a
                        // display 1080 px wide, 1080 × 106 = 114480, and dividing by 375 gives 305
                        // px, to which 30 dp converted to pixels is added.
                        SingleQuestionFragment.newInstance(
                            1,
                            this@TTEnglishKQYXActivity.getAssignmentId().toString(),
                            this@TTEnglishKQYXActivity.pageState == 0,
                            position, rightIndex,
                            // 注意布局修改了底部图片宽高比的话，这里的比例也要跟着改
                            DisplayUtil.getDisplayWidth(this@TTEnglishKQYXActivity) * 106/375+ ViewUtil.dp2px(this@TTEnglishKQYXActivity,30f),
                            timuDataList,
                            this@TTEnglishKQYXActivity.isMerge
                        )
                    } ?: Fragment()
                }

                else -> {
                    Fragment()
                }
            }
        }

    }

    /**
     * The root layout has no width until it is laid out, so the width is taken on the first focus
     * gain only; the progress image and the blank are then both reset to that width plus 10.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (!hasFocusOnce) {
            hasFocusOnce = true
            progressWidth = findViewById<ConstraintLayout>(R.id.mProgressRootLayout).width
            updateProgressWidth()
        }
    }

    /**
     * Uses whichever is taller, the cutout's top inset or the status bar height; for example an
     * inset of 120 px against a 96 px status bar gives a blank 120 px tall.
     */
    override fun onCutOutSafeInsetsGot(
        safeInsetLeft: Int,
        safeInsetTop: Int,
        safeInsetRight: Int,
        safeInsetBottom: Int
    ) {
        super.onCutOutSafeInsetsGot(safeInsetLeft, safeInsetTop, safeInsetRight, safeInsetBottom)

        val statusBarHeight = ViewUtil.getStatusBarHeight(this)
        if (safeInsetTop > statusBarHeight) {
            findViewById<View>(R.id.mTopBlank).layoutParams.height = (safeInsetTop)
        }else{
            findViewById<View>(R.id.mTopBlank).layoutParams.height = statusBarHeight
        }
    }

    /**
     * Called by the page fragment whenever its answer state changes; bigPosition is not read, and
     * currentPosition is used instead.
     */
    override fun onStatusChanged(
        bigPosition: Int,
        smallPosition: Int,
        isLastSmallQuestion: Boolean,
        isShowChooseResultView: Boolean,
        isSubmitted: Boolean,
        canSubmit: Boolean,
        answerTypeId:Int?,
        answerTypeName:String?,
        questionTypeId:Int?,
        questionTypeName:String?
    ) {
        // Runs before isResultViewShown is updated, so any redraw here uses the previous value;
        // setRightButtonImage below applies the new one.
        refreshButtonState()
        //刷新题目变化
        selectPart(currentPosition, smallPosition)
        this.isResultViewShown = isShowChooseResultView
        // After a submit, the last small question of the last page shows the all-done image and
        // fires finishLessonIfFirst, which happens on each such callback; other submitted states
        // show the next image, and unsubmitted states show the enabled or disabled check image
        // according to canSubmit.
        if (isSubmitted) {
            if (currentPosition == partInfoList.size - 1) {
                if (isLastSmallQuestion) {
                    finishLessonIfFirst()
                    setRightButtonImage(R.drawable.answer_page_all_praxis_done)
                } else {
                    setRightButtonImage(R.drawable.answer_page_next_praxis)
                }
            } else {
                setRightButtonImage(R.drawable.answer_page_next_praxis)
            }
        } else {
            if (canSubmit) {
                setRightButtonImage(R.drawable.answer_page_check_answer)
            } else {
                setRightButtonImage(R.drawable.answer_page_check_answer_no_click)
            }
        }
        //记录当前答题信息
        answerTypeInfo = "$answerTypeName-$answerTypeId"
        questionTypeInfo = "$questionTypeName-$questionTypeId "
    }

// ================================================= 题目处理

    private var beforeQuestionList:ArrayList<TTBeforeQuestion.BeforeQuestionListBean>? = null

    override fun getStatisticTag(): String
        = "WordPassActivity"

    //-------------------------------------处理数据
    override fun dealData(data: TTBeforeQuestion): Boolean {
        data.beforeQuestionList?.let {
            beforeQuestionList = it
            it.forEachIndexed { index, beforeQuestionListBean ->
                appendPartInfo(beforeQuestionListBean,index,it)
            }
            assignProgressIndex()
            totalPartCount = it.size
            //确定起始页
            if (getIndex() >= 0){
                //查看页
                locateLastVisitedPart()
            }else{
                progressIndex = min(TwoTeacherPreferences.getEnglishKQYXPosition(this,getAssignmentId().toString()),
                        findFirstUnfinishedPart())
            }
            loadDataSuccess()
            return true
        }
        // Reached only when beforeQuestionList is null; both paths return true.
        loadDataEmpty()
        return true
    }

    /**
     * Turns one source item into zero, one or two pages according to content.type (1 word, 2
     * spell, 3 sentence, 4 exercise); an item of another type, or one whose matching VO is null,
     * adds no page.
     */
    private fun appendPartInfo(
            content: TTBeforeQuestion.BeforeQuestionListBean,
            index: Int,
            sourceDataList: ArrayList<TTBeforeQuestion.BeforeQuestionListBean>,
    ) {
        when (content.type) {
            // A spell card is inserted only when the previous page's item has no spell VO or a
            // different spell questionId. For example, items 0 and 1 with questionId 7 and item 2
            // with questionId 8 give SpellCard(0), Spell(0), Spell(1), SpellCard(2), Spell(2).
            2 -> {
                content.englishSpellVO?.let { vo ->
                    //拼读教学页与条目
                    if (partInfoList.size == 0){
                        partInfoList.add(TTEnglishKQYXPartInfo(
                                type = PageContent.SpellCard,
                                dataSourceIndex = index
                        ))
                        partInfoList.add(TTEnglishKQYXPartInfo(
                                type = PageContent.Spell,
                                dataSourceIndex = index
                        ))
                    }else{
                        val lastPartInfo = partInfoList[partInfoList.size-1]
                        val lastSpell = sourceDataList[lastPartInfo.dataSourceIndex].englishSpellVO
                        lastSpell?.let {
                            if (it.questionId == vo.questionId){
                                partInfoList.add(TTEnglishKQYXPartInfo(
                                        type = PageContent.Spell,
                                        dataSourceIndex = index
                                ))
                            }else{
                                partInfoList.add(TTEnglishKQYXPartInfo(
                                        type = PageContent.SpellCard,
                                        dataSourceIndex = index
                                ))
                                partInfoList.add(TTEnglishKQYXPartInfo(
                                        type = PageContent.Spell,
                                        dataSourceIndex = index
                                ))
                            }
                        } ?: run {
                            partInfoList.add(TTEnglishKQYXPartInfo(
                                    type = PageContent.SpellCard,
                                    dataSourceIndex = index
                            ))
                            partInfoList.add(TTEnglishKQYXPartInfo(
                                    type = PageContent.Spell,
                                    dataSourceIndex = index
                            ))
                        }
                    }
                }
            }
            // A word item always yields its own card and test pair, with no merging with the item
            // before it.
            1 -> {
                content.englishWordVO?.let { wordVO ->
                    //单词通关记录页与条目
                    partInfoList.add(TTEnglishKQYXPartInfo(
                            type = PageContent.WordCard,
                            dataSourceIndex = index
                    ))
                    partInfoList.add(TTEnglishKQYXPartInfo(
                            type = PageContent.Word,
                            dataSourceIndex = index
                    ))
                }
            }
            // Follows the same rule as spell items, keyed on the sentence pattern questionId, so
            // consecutive sentences of one pattern share a single SentenceCard.
            3 -> {
                content.englishSentencePatternVO?.let { vo ->
                    //句型教学页与条目
                    if (partInfoList.size == 0){
                        partInfoList.add(TTEnglishKQYXPartInfo(
                                type = PageContent.SentenceCard,
                                dataSourceIndex = index
                        ))
                        partInfoList.add(TTEnglishKQYXPartInfo(
                                type = PageContent.Sentence,
                                dataSourceIndex = index
                        ))
                    }else{
                        val lastPartInfo = partInfoList[partInfoList.size-1]
                        val lastSentence = sourceDataList[lastPartInfo.dataSourceIndex].englishSentencePatternVO
                        lastSentence?.let {
                            if (it.questionId == vo.questionId){
                                partInfoList.add(TTEnglishKQYXPartInfo(
                                        type = PageContent.Sentence,
                                        dataSourceIndex = index
                                ))
                            }else{
                                partInfoList.add(TTEnglishKQYXPartInfo(
                                        type = PageContent.SentenceCard,
                                        dataSourceIndex = index
                                ))
                                partInfoList.add(TTEnglishKQYXPartInfo(
                                        type = PageContent.Sentence,
                                        dataSourceIndex = index
                                ))
                            }
                        } ?: run {
                            partInfoList.add(TTEnglishKQYXPartInfo(
                                    type = PageContent.SentenceCard,
                                    dataSourceIndex = index
                            ))
                            partInfoList.add(TTEnglishKQYXPartInfo(
                                    type = PageContent.Sentence,
                                    dataSourceIndex = index
                            ))
                        }
                    }
                }
            }
            // Consecutive exercises with equal tikuId join the last Exercise page. For example,
            // items 3 and 4 with tikuId 9 and item 5 with tikuId 10 give Exercise[3, 4] and then
            // Exercise[5]; the page's dataSourceIndex stays the first member.
            4 -> {
                content.englishExerciseVO?.let { vo ->
                    //练习习题
                    if (partInfoList.size == 0){
                        val timuIdIndexArray = arrayListOf(index)
                        partInfoList.add(TTEnglishKQYXPartInfo(
                                type = PageContent.Exercise,
                                timuIdIndexArray = timuIdIndexArray,   //习题id列表
                                dataSourceIndex = index
                        ))
                    }else{
                        val lastPartInfo = partInfoList[partInfoList.size-1]
                        val lastExercise = sourceDataList[lastPartInfo.dataSourceIndex].englishExerciseVO
                        if (lastExercise == null) {
                            val timuIdIndexArray = arrayListOf(index)
                            partInfoList.add(TTEnglishKQYXPartInfo(
                                    type = PageContent.Exercise,
                                    timuIdIndexArray = timuIdIndexArray,   //习题id列表
                                    dataSourceIndex = index
                            ))
                        } else if (lastExercise.tikuId == vo.tikuId){
                            lastPartInfo.timuIdIndexArray?.add(index)
                        }else{
                            val timuIdIndexArray = arrayListOf(index)
                            partInfoList.add(TTEnglishKQYXPartInfo(
                                    type = PageContent.Exercise,
                                    timuIdIndexArray = timuIdIndexArray,   //习题id列表
                                    dataSourceIndex = index
                            ))
                        }
                    }
                }
            }
        }
    }

    /**
     * Assigns a group number that goes up whenever a page's dataSourceIndex differs from the
     * previous page's, so the card and test of one item share a number. For example, sources 0, 0,
     * 1, 2, 2 give 0, 0, 1, 2, 2.
     */
    private fun assignProgressIndex() {
        if(partInfoList.isNotEmpty()){
            var groupCount = 0
            partInfoList.forEachIndexed { index, ttEnglishKQYXPartInfo ->
                ttEnglishKQYXPartInfo  .let {
                    if (index == 0){
                        it.progressIndex = groupCount
                    }else{
                        if (it.dataSourceIndex == partInfoList[index-1].dataSourceIndex){
                            it.progressIndex = groupCount
                        }else{
                            it.progressIndex = ++groupCount
                        }
                    }
                }
            }
        }
    }

    /**
     * 题目是否已作答
     */
    private fun isQuestionDone(content: TTBeforeQuestion.BeforeQuestionListBean?): Boolean {
        if (content == null) {
            return false
        }
        return when (content.type) {
            1 -> content.englishWordVO?.let { !TextUtils.isEmpty(it.stuAudioUrl) } ?: false
            2 -> content.englishSpellVO?.let { !TextUtils.isEmpty(it.stuAudioUrl) } ?: false
            3 -> content.englishSentencePatternVO?.let { !TextUtils.isEmpty(it.stuAudioUrl) } ?: false
            4 -> content.englishExerciseVO?.let { ResultType.isDone(it.rightFlag) } ?: false
            else -> false
        }
    }

    /**
     * 查找第一个未完成的非教学页位置
     */
    private fun findFirstUnfinishedPart(): Int {
        var firstIndex = Int.MAX_VALUE
        outer@ for ((index, partInfo) in partInfoList.withIndex()) {
            if (isQuestionDone(beforeQuestionList?.get(partInfo.dataSourceIndex))) {
                //同组习题中查找未完成的小题
                val timuIdIndexArray = partInfo.timuIdIndexArray
                if (!timuIdIndexArray.isNullOrEmpty()) {
                    // The first member is the page's own dataSourceIndex, already known to be
                    // done, so the loop moves past it to find the first unfinished sub-question.
                    for (inItem in timuIdIndexArray) {
                        if (!isQuestionDone(beforeQuestionList?.get(inItem))) {
                            if (!isCardStageOf(partInfo.type)) {
                                firstIndex = index
                            }
                            // This break ends the whole scan at the first unfinished sub-question.
                            break@outer
                        }
                    }
                }
            } else {
                if (!isCardStageOf(partInfo.type)) {
                    firstIndex = index
                }
                break
            }
        }
        return firstIndex
    }

    /**
     * 根据传入的数据位置定位页面
     */
    private fun locateLastVisitedPart() {
        if (getIndex() < 0) {
            return
        }
        for ((position, partInfo) in partInfoList.withIndex()) {
            if (partInfo.dataSourceIndex == getIndex() && !isCardStageOf(partInfo.type)) {
                progressIndex = position
                break
            }
            val timuIdIndexArray = partInfo.timuIdIndexArray
            if (!timuIdIndexArray.isNullOrEmpty()) {
                for (item in timuIdIndexArray) {
                    if (item == getIndex()) {
                        progressIndex = position
                        break
                    }
                }
            }
        }
    }

    private val mLessonId: String
        get() = lessonIdHolder.value

    private val mCurriculumId: String
        get() = curriculumIdHolder.value

    /**
     * Hides the surrounding chrome; the views whose visibility depends on state are hidden only if
     * they were visible, and each one sets a flag so showOtherUI restores exactly those.
     */
    override fun hideOtherUI() {
        findViewById<ImageView>(R.id.mTopBackgroundIv).gone()
        findViewById<View>(R.id.mTopBlank).gone()
        findViewById<View>(R.id.mActionBar).gone()
        findViewById<ImageView>(R.id.mBackIv).gone()
        findViewById<View>(R.id.mBackClick).gone()
        findViewById<ImageView>(R.id.mProgressNumIv).gone()
        findViewById<TextView>(R.id.mProgressNumTv).gone()
        findViewById<View>(R.id.mTopCard).gone()
        if(findViewById<ImageView>(R.id.mProgressBackground).visibility ==  View.VISIBLE){
            progressBackgroundHidden = true
            findViewById<ImageView>(R.id.mProgressBackground).gone()
            findViewById<CardView>(R.id.mProgressCard).gone()
        }
        findViewById<ImageView>(R.id.mBottomBackgroundIv).gone()
        findViewById<Group>(R.id.mOtherThings).gone()

        if(findViewById<ImageView>(R.id.mFeedbackIv).visibility ==  View.VISIBLE){
            feedbackHidden = true
            findViewById<ImageView>(R.id.mFeedbackIv).gone()
            findViewById<View>(R.id.mFeedbackClick).gone()
        }
        if(findViewById<ImageView>(R.id.mMiddleBottom).visibility ==  View.VISIBLE){
            middleBottomHidden = true
            findViewById<ImageView>(R.id.mMiddleBottom).gone()
        }

        if(findViewById<ImageView>(R.id.mRightButton).visibility ==  View.VISIBLE){
            rightButtonHidden = true
            findViewById<ImageView>(R.id.mRightButton).gone()
        }

        if(findViewById<ConstraintLayout>(R.id.mObjectiveLayout).visibility ==  View.VISIBLE){
            objectiveLayoutHidden = true
            findViewById<ConstraintLayout>(R.id.mObjectiveLayout).gone()
        }
    }

    /**
     * Each flag is set by hideOtherUI only when its view was visible, and cleared by showOtherUI
     * when that view is restored.
     */
    private var progressBackgroundHidden = false
    private var feedbackHidden = false
    private var middleBottomHidden = false
    private var rightButtonHidden = false
    private var objectiveLayoutHidden = false

    /**
     * 推展开布局 - 展开总进度
     */
    private val applyBlankWidthMax = { it: ValueAnimator ->
        findViewById<View>(R.id.mBlank).layoutParams.width = (it.animatedValue as Int)
        findViewById<View>(R.id.mBlank).requestLayout()
    }

    /**
     * The progress image and the blank are both set to the measured width plus 10 px, which puts
     * the blank at its full size.
     */
    private fun updateProgressWidth(){
        findViewById<ImageView>(R.id.mProgress).layoutParams.width = (progressWidth + 10)
        findViewById<ImageView>(R.id.mProgress).requestLayout()

        findViewById<View>(R.id.mBlank).layoutParams.width = (progressWidth + 10)
        findViewById<View>(R.id.mBlank).requestLayout()
    }

    /**
     * Shrinks mBlank toward the share of items not yet reached, after clamping the position to
     * totalPartCount. For example, with progressWidth 600 and 10 items, position 3 gives 600 − 180
     * = 420; position 10 computes 0, which becomes 1; position 0 targets the full 610.
     */
    private fun animateProgressBar(smallPosition:Int){
        findViewById<View>(R.id.mBlank).animation?.cancel()
        val smallPositionReal = if(smallPosition > totalPartCount) totalPartCount else smallPosition
        if (smallPositionReal == 0) {
            val animator = ValueAnimator.ofInt(findViewById<View>(R.id.mBlank).width,(progressWidth+10))
            animator.addUpdateListener(applyBlankWidthMax)
            animator.duration = 150
            animator.start()
        } else {
            val animator = ValueAnimator.ofInt(findViewById<View>(R.id.mBlank).width,
                    (progressWidth - (progressWidth * (smallPositionReal * 1.0 / (totalPartCount * 1.0))).toInt())
                            .let { if (it == 0) 1 else it })
            animator.addUpdateListener(applyBlankWidthStep)
            animator.duration = 150
            animator.start()
        }
    }

    /**
     * 推进布局 - 小步展开
     */
    private val applyBlankWidthStep = { it: ValueAnimator ->
        findViewById<View>(R.id.mBlank).layoutParams.width = (it.animatedValue as Int)
        findViewById<View>(R.id.mBlank).requestLayout()
    }

    /**
     * 根据当前进度更新进度条
     */
    private fun selectPart(
            fragmentPos: Int,
            smallPosition: Int?
    ) {
        this@TTEnglishKQYXActivity.currentPosition = fragmentPos
        this@TTEnglishKQYXActivity.currentPartInfo = partInfoList[fragmentPos]
        if (isCardStageOf(partInfoList[fragmentPos].type)) {
            findViewById<ImageView>(R.id.mFeedbackIv).gone()
            findViewById<View>(R.id.mFeedbackClick).gone()
        } else {
            findViewById<ImageView>(R.id.mFeedbackIv).visible()
            findViewById<View>(R.id.mFeedbackClick).visible()
        }
        // data_source_index
        val actualPartIdx = if (partInfoList[fragmentPos].type == PageContent.Exercise) {
            val timuIdIndexArray = partInfoList[fragmentPos].timuIdIndexArray
            if (!timuIdIndexArray.isNullOrEmpty()) {
                //习题
                (smallPosition ?: 0).let {
                    if (it > timuIdIndexArray.size - 1) {
                        partInfoList[fragmentPos].dataSourceIndex
                    } else {
                        // For example, with the group [3, 4, 5], smallPosition 1 and 10 items, the
                        // counter shows "5/10" and the bar animates to position 5.
                        timuIdIndexArray[it]
                    }
                }
            } else {
                //其他情况
                partInfoList[fragmentPos].dataSourceIndex
            }
        } else {
            //其他情况
            partInfoList[fragmentPos].dataSourceIndex
        }
        currentSourceIndex = actualPartIdx
        //设置文字
        findViewById<TextView>(R.id.mProgressNumTv).text = "${actualPartIdx + 1}/$totalPartCount"
        //设置小总进度
        if (totalPartCount > 0) {
            animateProgressBar(actualPartIdx + 1)
        }
        // The saved value is the pager index, not the item index; dealData later compares it with
        // findFirstUnfinishedPart, which also returns a pager index.
        if (pageState == 0) {
            TwoTeacherPreferences.setEnglishKQYXPosition(this@TTEnglishKQYXActivity, getAssignmentId().toString(), fragmentPos)
        }
        // Selecting a page ends any drag or programmatic scroll lock. Review then always redraws
        // the buttons, while first-run mode redraws only if a refresh was deferred during the
        // scroll.
        clearProgressFlag()
        if (pageState == 1) {
            pendingRefresh = false
            updateBottomButtons()
        } else {
            flushPendingUpdate()
        }
    }

    /**
     * Returns -1 when the extra is missing; callers pass it on as a string to fragments, the
     * result page and preferences.
     */
    fun getAssignmentId(): Int {
        return assignmentIdHolder.value
    }

    fun getIndex(): Int {
        return indexHolder.value
    }

    override fun showLoadingView() {

        findViewById<GifTipsView>(R.id.mGifTipsView).visible()
        findViewById<GifTipsView>(R.id.mGifTipsView).showLoading(R.drawable.tips_timu_gif,"")
        findViewById<ImageView>(R.id.mProgressNumIv).gone()
        findViewById<ImageView>(R.id.mFeedbackIv).gone()
        findViewById<View>(R.id.mFeedbackClick).gone()
        findViewById<TextView>(R.id.mProgressNumTv).gone()
        findViewById<CommonTipsView>(R.id.mCommonTipsView).gone()

    }

    /**
     * Shows the counter and the feedback icon unconditionally; loadDataSuccess then hides them
     * again for card pages or audio review as needed.
     */
    override fun hideLoadingView() {

        findViewById<GifTipsView>(R.id.mGifTipsView).hide()
        findViewById<ImageView>(R.id.mProgressNumIv).visible()
        findViewById<ImageView>(R.id.mFeedbackIv).visible()
        findViewById<View>(R.id.mFeedbackClick).visible()
        findViewById<TextView>(R.id.mProgressNumTv).visible()
        findViewById<CommonTipsView>(R.id.mCommonTipsView).gone()

    }

    private val isAudio by isAudioHolder
    private val isMerge by isMergeHolder
    /**
     * In non-audio review the fragment's request is ignored, so the buttons there stay under
     * updateBottomButtons alone.
     */
    override fun hideNextButton() {
        if (pageState == 1 && !isAudio){
            return
        }
        hideBottomButtons()
    }

    /**
     * Audio review hides both buttons and clears their images; otherwise the redraw goes through
     * refreshButtonState, so it is deferred while the pager is scrolling.
     */
    override fun showNextButton() {
        if (isAudio){
            findViewById<ImageView>(R.id.mMiddleBottom).gone()
            findViewById<ImageView>(R.id.mMiddleBottom).setImageDrawable(null)
            findViewById<ImageView>(R.id.mRightButton).gone()
            findViewById<ImageView>(R.id.mRightButton).setImageDrawable(null)
        }else{
            refreshButtonState()
        }
    }

    /**
     * Returns the right and wrong buttons inside mObjectiveLayout, which is visible only when
     * isResultViewShown is set.
     */
    override fun getChooseResultView(): Array<View> {
        return arrayOf<View>(
            findViewById<ConstraintLayout>(R.id.mObjectiveLayout).findViewById<ImageView>(R.id.mDoRightButton),
            findViewById<ConstraintLayout>(R.id.mObjectiveLayout).findViewById<ImageView>(R.id.mDoWrongButton)
        )
    }

    //用于右小角判断
    private var isResultViewShown = false
    override fun getStatusBtnView(): View {
        return findViewById<ImageView>(R.id.mRightButton)
    }

    override fun getInputAnswerView(): InputAnswerView {
        return findViewById(R.id.mInputAnswerView)
    }

    /**
     * Back closes an open answer input first. On a spell teaching card it leaves at once; on other
     * pages it follows handleBackClick; with no pages, or a position out of range, it uses the
     * default behaviour.
     */
    override fun onBackPressed() {

        if (findViewById<InputAnswerView>(R.id.mInputAnswerView).isShowingInput) {
            //判断输入的view是否正在显示,关闭输入框
            findViewById<InputAnswerView>(R.id.mInputAnswerView).hideInputLayout(false)
        } else {
            if (partInfoList.size >0){
                if (currentPosition < partInfoList.size) {
                    if(partInfoList[currentPosition].type == PageContent.SpellCard){
                        //拼读教学页直接返回
                        super.onBackPressed()
                    }else{
                        handleBackClick()
                    }
                }else{
                    super.onBackPressed()
                }
            }else{
                super.onBackPressed()
            }
        }
    }

    override fun playVideo(
            videoName: String?,
            videoPlayUrl: VideoPlayUrl?
    ) {
        NormalVideoActivity.  startTimuVideo(this, videoName, videoPlayUrl)
    }

    /**
     * Kinds of pager page; Nothing is only a fallback for a null currentPartInfo in
     * loadDataSuccess.
     */
    enum class PageContent {
        Nothing, // 无
        SpellCard, // 拼读教学页
        Spell, // 拼读习题页
        WordCard, // 单词教学页
        Word, // 单词习题页
        SentenceCard, // 句型教学页
        Sentence, // 句型习题页
        Exercise // 练习习题
    }

    /**
     * Copies the trackMap extra when it comes back as a HashMap, ignoring any exception, and then
     * writes the fixed keys, which overwrite any that share a name, before sending the submit
     * event through the tracking SDK.
     */
    private fun trackSubmitSuccess(){
        val storageList: MutableMap<String, String> = java.util.HashMap()
        try {
            val trackMap = intent.getSerializableExtra("trackMap")
            if(trackMap is HashMap<*, *>){
                storageList.putAll((trackMap) as HashMap<String,String>)
            }
        }catch (e:Exception){
        }
        storageList.put("StudytaskName", "课前预习")
        storageList.put("Studytask_view_SourcePage", trackSource?:"")
        storageList.put("CourseBussiness", "晓双师")
        storageList.put("CourseSubject", trackSubject?:"")
        XiaoTrackingSdk.track("Studytask_submit_success", storageList)
    }

    /**
     * Only acts in first-run mode, where it sends the submit event and posts
     * TTEnglishKQYXFinishEvent on RxBus; it runs every time the last page's done state is drawn.
     */
    private fun finishLessonIfFirst(){
        if (pageState == 0) {
            trackSubmitSuccess()
        }
        if (pageState == 0){
            RxBus.getInstance().post(RxEvents.TTEnglishKQYXFinishEvent())
        }
    }

    private fun trackBackExit(){
        val storageList: MutableMap<String, String> = java.util.HashMap()
        storageList["StudytaskName"] = "课前预习"
        storageList["CourseBussiness"] = "晓双师"
        storageList["CourseSubject"] = trackSubject?:""
    }

    private fun setScrollLock() {
        scrollLocked = true
    }

    private fun clearProgressFlag() {
        scrollLocked = false
    }

    private fun flushPendingUpdate() {
        if (pendingRefresh) {
            pendingRefresh = false
            updateBottomButtons()
        }
    }

    /**
     * While scrollLocked is set, only the pending flag is recorded, and selectPart applies the
     * redraw after the page settles.
     */
    private fun refreshButtonState() {
        if (scrollLocked) {
            pendingRefresh = true
        } else {
            updateBottomButtons()
        }
    }

    /**
     * Exercise pages show either the right button or the result layout according to
     * isResultViewShown; every other page, test pages included, gets the middle next button. In
     * review, audio mode hides both buttons.
     */
    private fun updateBottomButtons() {
        if (pageState == 0) {
            //习题页
            if (this.currentPartInfo?.type == PageContent.Exercise) {
                findViewById<ImageView>(R.id.mMiddleBottom).gone()
                if (this.isResultViewShown) {
                    findViewById<ImageView>(R.id.mRightButton).gone()
                    findViewById<ConstraintLayout>(R.id.mObjectiveLayout).visible()
                } else {
                    findViewById<ImageView>(R.id.mRightButton).visible()
                    findViewById<ConstraintLayout>(R.id.mObjectiveLayout).gone()
                }
            } else {
                //卡片页
                showRightButtonAndIcon()
            }
        } else {
            //复习页
            if (isAudio){
                findViewById<ImageView>(R.id.mMiddleBottom).gone()
                findViewById<ImageView>(R.id.mRightButton).gone()
            }else{
                if (this.currentPartInfo?.type == PageContent.Exercise) {
                    findViewById<ImageView>(R.id.mMiddleBottom).gone()
                    if (this.isResultViewShown) {
                        findViewById<ImageView>(R.id.mRightButton).gone()
                        findViewById<ConstraintLayout>(R.id.mObjectiveLayout).visible()
                    } else {
                        findViewById<ImageView>(R.id.mRightButton).visible()
                        findViewById<ConstraintLayout>(R.id.mObjectiveLayout).gone()
                    }
                } else {
                    //卡片页
                    showRightButtonAndIcon()
                }
            }
        }
    }

    /**
     * Clears the right button's image as well as hiding it, so a later visible() call does not
     * show an old status image.
     */
    private fun showRightButtonAndIcon() {
        findViewById<ImageView>(R.id.mRightButton).gone()
        findViewById<ImageView>(R.id.mRightButton).setImageDrawable(null)
        findViewById<ImageView>(R.id.mMiddleBottom).visible()
        findViewById<ImageView>(R.id.mMiddleBottom).let { setNextIcon(it) }
    }

    override fun toNextFragment() {
        goToNextPage()
    }

    private fun hideBottomButtons() {
        findViewById<ImageView>(R.id.mRightButton).gone()
        findViewById<ImageView>(R.id.mMiddleBottom).gone()
    }

    /**
     * Always hides the middle button; the image is set even when the result layout replaces the
     * right button, so it shows once the button is visible again.
     */
    private fun setRightButtonImage(@DrawableRes resId: Int) {
        findViewById<ImageView>(R.id.mMiddleBottom).gone()
        if (this.isResultViewShown) {
            findViewById<ImageView>(R.id.mRightButton).gone()
            findViewById<ConstraintLayout>(R.id.mObjectiveLayout).visible()
        } else {
            findViewById<ImageView>(R.id.mRightButton).visible()
            findViewById<ConstraintLayout>(R.id.mObjectiveLayout).gone()
        }
        findViewById<ImageView>(R.id.mRightButton).setImageResource(resId)
    }

    /**
     * Locks the scroll first, so that redraws triggered during the smooth scroll wait for
     * selectPart. On the last page first-run mode opens the result screen, and both modes finish
     * the activity.
     */
    private fun goToNextPage() {
        setScrollLock()
        if (pageState == 0){
            hideNextButton()
        }
        answerTypeInfo = null
        questionTypeInfo = null


        if (currentPosition == partInfoList.size - 1) {
            if (pageState == 0) {
                TTKQYXEnglishResultActivity.start(this, getAssignmentId().toString(), mCurriculumId, mLessonId,getLessonNum(),isMerge)
            }
            finish()
        } else {
            // Incremented before setCurrentItem; onPageSelected then calls selectPart with the
            // same index, which clears the lock.
            currentPosition++
            findViewById<NoScrollViewPager>(R.id.mViewPager).setCurrentItem(currentPosition, true)
        }
    }

    /**
     * 上个页面传过来的课程顺序
     */
    fun getLessonNum(): Int {
        return lessonNumHolder.value
    }

    /**
     * Restores the fixed chrome unconditionally and the state-dependent views only where
     * hideOtherUI found them visible; the counter stays hidden in audio review.
     */
    override fun showOtherUI() {

        findViewById<ImageView>(R.id.mTopBackgroundIv).visible()
        findViewById<View>(R.id.mTopBlank).visible()
        findViewById<View>(R.id.mActionBar).visible()
        findViewById<ImageView>(R.id.mBackIv).visible()
        findViewById<View>(R.id.mBackClick).visible()
        // Audio review keeps the counter hidden.
        if (pageState == 0 || !isAudio) {
            findViewById<ImageView>(R.id.mProgressNumIv).visible()
            findViewById<TextView>(R.id.mProgressNumTv).visible()
        }
        findViewById<View>(R.id.mTopCard).visible()
        if(progressBackgroundHidden){
            progressBackgroundHidden = false
            findViewById<ImageView>(R.id.mProgressBackground).visible()
            findViewById<CardView>(R.id.mProgressCard).visible()
        }
        findViewById<ImageView>(R.id.mBottomBackgroundIv).visible()
        findViewById<Group>(R.id.mOtherThings).visible()
        if(feedbackHidden){
            feedbackHidden = false
            findViewById<ImageView>(R.id.mFeedbackIv).visible()
            findViewById<View>(R.id.mFeedbackClick).visible()
        }
        if(middleBottomHidden){
            middleBottomHidden = false
            findViewById<ImageView>(R.id.mMiddleBottom).visible()

        }

        if(rightButtonHidden){
            rightButtonHidden = false
            findViewById<ImageView>(R.id.mRightButton).visible()
        }

        if(objectiveLayoutHidden){
            objectiveLayoutHidden = false
            findViewById<ConstraintLayout>(R.id.mObjectiveLayout).visible()
        }

    }
    /**
     * On the last page the icon is the all-done image and finishLessonIfFirst runs; otherwise a
     * teaching card shows the practice icon and a test page shows the next icon.
     */
    private fun setNextIcon(iv: ImageView) {
        if (currentPosition == partInfoList.size - 1) {
            finishLessonIfFirst()
            iv.setImageResource(R.drawable.answer_page_all_praxis_done)
        } else {
            if (this.currentPartInfo?.type?.let { isCardStageOf(it) } == true) {
                iv.setImageResource(R.drawable.answer_page_practice)
            } else {
                iv.setImageResource(R.drawable.answer_page_next_praxis)
            }
        }
    }

    /**
     * SpellCard, WordCard and SentenceCard are the teaching pages; they are skipped when choosing
     * a start page and never show feedback.
     */
    private fun isCardStageOf(partType: PageContent): Boolean {
        return partType == PageContent.WordCard || partType == PageContent.SentenceCard || partType == PageContent.SpellCard
    }

    /**
     * Dropping both saved fragment-state keys before super.onCreate stops the FragmentManager from
     * restoring old pages, so the pager is rebuilt only from the data that loadData fetches.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        savedInstanceState?.remove("android:support:fragments")
        savedInstanceState?.remove("android:fragments")
        super.onCreate(savedInstanceState)

        //网络请求
        loadData()
        initTrackMap()
    }

    /**
     * Collects the same fields as trackSubmitSuccess and adds a progress field only when
     * completePercentage is 0 or more, since the extra defaults to -1.0 when it is absent.
     */
    private fun initTrackMap() {
        val storageList: MutableMap<String, String> = HashMap()
        try {
            val trackMap = intent.getSerializableExtra("trackMap")
            if(trackMap is HashMap<*, *>){
                storageList.putAll(trackMap as HashMap<String,String>)
            }
        }catch (e:Exception){
        }
        storageList.put("StudytaskName", "课前预习")
        storageList.put("Studytask_view_SourcePage", trackSource?:"")
        storageList.put("CourseBussiness", "晓双师")
        var process = intent.getDoubleExtra("completePercentage", -1.0)
        if (process >=0){
            storageList.put("StudyTaskcardProgress", AssignmentAdapterActionHelper().progressToString(process))
        }
        storageList.put("CourseSubject", trackSubject?:"")
    }

    /**
     * First-run mode asks for confirmation before leaving; review finishes at once.
     */
    internal fun handleBackClick() {
        if (this@TTEnglishKQYXActivity.pageState == 0) {
            showBackDialog()
        } else {
            finish()
        }
    }

    /**
     * Looks up ids by page type: sentence and spell pages send an id and a sub-id, word pages send
     * only wordId, exercises use the sub-question at currentSourceIndex with the strings from
     * onStatusChanged, and any other type sends zeros and empty strings.
     */
    private fun handleFeedbackClick() {
        this@TTEnglishKQYXActivity.currentPartInfo?.let { ti ->
            var tikuId = 0
            var tikuSubQuestionId = 0
            var questionTypeInfo = ""
            var answerTypeInfo = ""
            when (ti.type) {
                PageContent.Sentence -> {
                    val beforeQuestionListBean = this@TTEnglishKQYXActivity.beforeQuestionList?.let{ it[ti.dataSourceIndex]}
                    tikuId = beforeQuestionListBean?.englishSentencePatternVO?.sentencePatternId?:0
                    tikuSubQuestionId = beforeQuestionListBean?.englishSentencePatternVO?.sentenceId?:0
                    questionTypeInfo = "句型练习"
                    answerTypeInfo = "发音测评"
                }
                PageContent.Word -> {
                    val beforeQuestionListBean = this@TTEnglishKQYXActivity.beforeQuestionList?.let{ it[ti.dataSourceIndex]}
                    tikuId = beforeQuestionListBean?.englishWordVO?.wordId?:0
                    questionTypeInfo = "单词练习"
                    answerTypeInfo = "发音测评"
                }
                PageContent.Spell -> {
                    val beforeQuestionListBean = this@TTEnglishKQYXActivity.beforeQuestionList?.let{ it[ti.dataSourceIndex]}
                    tikuId = beforeQuestionListBean?.englishSpellVO?.spellId?:0
                    tikuSubQuestionId = beforeQuestionListBean?.englishSpellVO?.spellTestId?:0
                    questionTypeInfo = "自然拼读"
                    answerTypeInfo = "发音测评"
                }
                PageContent.Exercise -> {
                    // Uses the source index of the sub-question currently shown.
                    val beforeQuestionListBean = this@TTEnglishKQYXActivity.beforeQuestionList?.let{ it[currentSourceIndex]}
                    tikuId = beforeQuestionListBean?.englishExerciseVO?.tikuId?:0
                    tikuSubQuestionId = beforeQuestionListBean?.englishExerciseVO?.tikuSubQuestionId?:0
                    questionTypeInfo = this@TTEnglishKQYXActivity.questionTypeInfo?:""
                    answerTypeInfo = this@TTEnglishKQYXActivity.answerTypeInfo?:""
                }
                else -> {
                }
            }
            var feedbackDialog = TimuFeedBackDialog(this@TTEnglishKQYXActivity,tikuId,tikuSubQuestionId,questionTypeInfo,answerTypeInfo)
            feedbackDialog.show()
        }
    }

    /**
     * Only the negative button is overridden, and it records the exit and finishes; the colours
     * are set after show().
     */
    private fun showBackDialog() {
        val dialog: KDialog = KDialog.Builder(this)
                .setTitle(R.string.tips)
                .setMessage(R.string.tt_word_back_dialog_message)
                .setNegativeButton(R.string.tt_word_back_dialog_negative_text)
                .setPositiveButton(R.string.tt_word_back_dialog_positive_text)
                .setButtonCallback(object : KDialog.ButtonCallback() {
                    override fun onNegative(dialog: DialogInterface?) {
                        super.onNegative(dialog)
                        trackBackExit()
                        finish()
                    }
                })
                .build()
        dialog.show()
        dialog.setPositiveColor(Color.parseColor("#8F70FE"))
        dialog.setNegativeColor(Color.parseColor("#5A5A5A"))
    }
}
