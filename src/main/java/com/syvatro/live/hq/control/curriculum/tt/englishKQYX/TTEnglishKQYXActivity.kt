/*
 * Runs an English practice screen: it fetches a list of source items, expands them into an ordered
 * list of pages and shows each page as a fragment in a pager. dealData builds pageContentList
 * through buildPageParts and assignProgressIndexes and picks a start page; loadDataSuccess then
 * attaches FragmentAdapter, which creates one fragment per page from beforeQuestionList. Swiping,
 * goToNext and the exercise fragment's callbacks all lead to showPosition, which updates the
 * progress text and bar, saves the position and refreshes the bottom buttons. pageState separates
 * a doing stage (0), with swiping locked, positions saved and a finish event, from a finished
 * stage (1) with free swiping, and isAudio hides the buttons further. Shared flags such as
 * isScrolling, pendingNextButton and isChooseResultShown coordinate button visibility across these
 * calls.
 */
package com.syvatro.live.hq.control.curriculum.tt.englishKQYX

import android.animation.ValueAnimator
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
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
import com.synolor.framework.rxbus.RxBus
import com.synolor.framework.util.DisplayUtil
import com.synolor.framework.util.ViewUtil
import com.synolor.framework.widget.OnSingleClickListener
import com.syvatro.live.R
import com.syvatro.live.control.assignment.AssignmentAdapterActionHelper
import com.syvatro.live.control.demand.NormalVideoActivity
import com.syvatro.live.control.timu.feedback.TimuFeedBackDialog
import com.syvatro.live.hq.control.curriculum.tt.englishKQYX.pronunce_test.TTKQYXPhonicsPronunceTestFragment
import com.syvatro.live.hq.control.curriculum.tt.englishKQYX.pronunce_test.TTKQYXSentPronunceTestFragment
import com.syvatro.live.hq.control.curriculum.tt.englishKQYX.pronunce_test.TTKQYXWordPronunceTestFragment
import com.syvatro.live.hq.control.curriculum.tt.englishKQYX.phonics.TTKQYXPhonicsVideoFragment
import com.syvatro.live.hq.control.curriculum.tt.englishKQYX.result.TTKQYXEnglishResultActivity
import com.syvatro.live.hq.control.curriculum.tt.englishKQYX.sent.TTKQYXSentStudyFragment
import com.syvatro.live.hq.control.curriculum.tt.englishKQYX.word.TTKQYXWordCardFragment
import java.io.Serializable

/**
 * pageState value for the doing stage, in which swiping is locked and positions are saved; the
 * class compares pageState with the literal 0 for this stage.
 */
const val KQYX_PAGE_STATE_DOING = 0
/**
 * pageState value for the finished stage, in which swiping is allowed unless isAudio is set and
 * the next button is refreshed on every page change.
 */
const val KQYX_PAGE_STATE_DONE = 1

class TTEnglishKQYXActivity : CommonActivity(), IKQYXInterface, IKQYXControllerInterface, SingleCallActivityInterface {


    /**
     * Tag returned by getStatisticTag and used for the pager's log lines.
     */
    private val TAG = "WordPassActivity"

    override fun getStatisticTag(): String {
        return TAG
    }

    /**
     * Raw items from the response; every page's dataSourceIndex and every entry of
     * timuIdIndexArray index into this list, so it must be set before FragmentAdapter creates
     * pages.
     */
    private var beforeQuestionList: ArrayList<TTBeforeQuestion.BeforeQuestionListBean>? = null

    /**
     * Page currently shown, set only by showPosition; it is null until the first showPosition, so
     * type checks fall back to PageContent.Nothing.
     */
    private var currentPartInfo: TTEnglishKQYXPartInfo? = null

    /**
     * Index into pageContentList of the shown page; goToNext increments it before asking the pager
     * to move.
     */
    private var currentPosition = 0

    /**
     * Stage flag read from the intent in initData: 0 is the doing stage and 1 the finished stage.
     */
    private var pageState = 0

    /**
     * Page index the pager opens at, chosen in dealData; it stays 0 when no rule picks another
     * page.
     */
    private var startPosition = 0

    /**
     * Set on the first window focus so the progress bar width is measured only once.
     */
    private var hasMeasured = false

    /**
     * Measured width of mProgressRootLayout; it stays 0 until the first window focus, so a
     * progress animation before then targets a blank width of 1.
     */
    private var progressBarWidth = 0

    /**
     * Number of source items in beforeQuestionList, not the number of pages; it is the denominator
     * of the progress text and bar.
     */
    private var pageCount = 0

    /**
     * True from a drag or a goToNext until the next showPosition; while it is set,
     * deferButtonRefresh postpones updateBottomButtons.
     */
    private var isScrolling: Boolean = false
    /**
     * Records a button refresh requested during a scroll, which flushPendingButton runs later.
     */
    private var pendingNextButton: Boolean = false
    /**
     * Last isShowChooseResultView from onStatusChanged; when true, exercise pages show
     * mObjectiveLayout instead of mRightButton.
     */
    private var isChooseResultShown: Boolean = false
    /**
     * This flag and the three below record which views hideOtherUI actually hid, so showOtherUI
     * restores only those.
     */
    private var middleBottomHidden: Boolean = false
    private var rightButtonHidden: Boolean = false
    private var objectiveLayoutHidden: Boolean = false
    private var feedbackHidden: Boolean = false
    /**
     * Covers mProgressBackground and mProgressCard together.
     */
    private var otherUiHidden: Boolean = false

    private fun markScrolling() {
        isScrolling = true
    }

    private fun clearScrolling() {
        isScrolling = false
    }

    /**
     * Refreshes the buttons now, or, in the middle of a scroll, marks the refresh to run when
     * showPosition handles the newly selected page.
     */
    private fun deferButtonRefresh() {
        if (isScrolling) pendingNextButton = true else updateBottomButtons()
    }

    /**
     * Runs a refresh postponed by deferButtonRefresh and clears the mark so that it runs only
     * once.
     */
    private fun flushPendingButton() {
        if (pendingNextButton) {
            pendingNextButton = false
            updateBottomButtons()
        }
    }

    /**
     * Card pages are the intro pages that buildPageParts places before practice pages; they hide
     * the feedback entry and change the next button's image.
     */
    private fun isCardStage(stage: PageContent): Boolean {
        return stage == PageContent.WordCard || stage == PageContent.SentenceCard || stage == PageContent.SpellCard
    }

    /**
     * Chooses the bottom controls from pageState, isAudio and the page type: exercise pages show
     * mRightButton or, once the choose-result view is up, mObjectiveLayout, and other pages show
     * only mMiddleBottom. With isAudio outside the doing stage both buttons are hidden and
     * mObjectiveLayout is left as it is.
     */
    private fun updateBottomButtons() {
        if (pageState == 0) {
            if (currentPartInfo?.type == PageContent.Exercise) {
                findViewById<ImageView>(R.id.mMiddleBottom).gone()
                if (isChooseResultShown) {
                    findViewById<ImageView>(R.id.mRightButton).gone()
                    findViewById<ConstraintLayout>(R.id.mObjectiveLayout).visible()
                } else {
                    findViewById<ImageView>(R.id.mRightButton).visible()
                    findViewById<ConstraintLayout>(R.id.mObjectiveLayout).gone()
                }
            } else {
                showMiddleBottomOnly()
            }
        } else {
            if (isAudio) {
                findViewById<ImageView>(R.id.mMiddleBottom).gone()
                findViewById<ImageView>(R.id.mRightButton).gone()
            } else if (currentPartInfo?.type == PageContent.Exercise) {
                findViewById<ImageView>(R.id.mMiddleBottom).gone()
                if (isChooseResultShown) {
                    findViewById<ImageView>(R.id.mRightButton).gone()
                    findViewById<ConstraintLayout>(R.id.mObjectiveLayout).visible()
                } else {
                    findViewById<ImageView>(R.id.mRightButton).visible()
                    findViewById<ConstraintLayout>(R.id.mObjectiveLayout).gone()
                }
            } else {
                showMiddleBottomOnly()
            }
        }
    }

    /**
     * Collects tracking fields from the intent's trackMap extra plus fixed values; a missing or
     * non-HashMap extra, or an exception while reading it, leaves only the fixed values.
     */
    private fun buildTrackMap() {
        val trackMap = HashMap<String, String>()
        try {
            val mapObj = intent.getSerializableExtra("trackMap")
            if (mapObj is java.util.HashMap<*, *>) {
                val map = mapObj as java.util.HashMap<String, String>
                trackMap.putAll(map)
            }
        } catch (e: Exception) {
        }
        trackMap["StudytaskName"] = "课前预习"
        trackMap["Studytask_view_SourcePage"] = sourcePage ?: ""
        trackMap["CourseBussiness"] = "晓双师"
        // completePercentage defaults to -1.0 when absent, so the progress field is added only
        // when a caller passed 0 or more, which only the second start overload does.
        val percentage = intent.getDoubleExtra("completePercentage", -1.0)
        if (percentage >= 0) {
            trackMap["StudyTaskcardProgress"] = AssignmentAdapterActionHelper().progressToString(percentage)
        }
        trackMap["CourseSubject"] = courseSubject ?: ""
    }

    /**
     * Sends the submit-success event with the intent's trackMap extra merged with the fixed
     * fields; finishStudy calls it only in the doing stage.
     */
    private fun trackSubmitSuccess() {
        val trackMap = HashMap<String, String>()
        try {
            val mapObj = intent.getSerializableExtra("trackMap")
            if (mapObj is java.util.HashMap<*, *>) trackMap.putAll(mapObj as Map<String, String>)
        } catch (e: Exception) {
        }
        trackMap["StudytaskName"] = "课前预习"
        trackMap["Studytask_view_SourcePage"] = sourcePage ?: ""
        trackMap["CourseBussiness"] = "晓双师"
        trackMap["CourseSubject"] = courseSubject ?: ""
        XiaoTrackingSdk.track("Studytask_submit_success", trackMap)
    }

    /**
     * Asks for confirmation before leaving the doing stage; only the negative button is
     * overridden, and it tracks the click and finishes the activity.
     */
    private fun showBackDialog(){
        val kDialog = KDialog.Builder(this)
            .setTitle(R.string.tips)
            .setMessage(R.string.tt_word_back_dialog_message)
            .setNegativeButton(R.string.tt_word_back_dialog_negative_text)
            .setPositiveButton(R.string.tt_word_back_dialog_positive_text)
            .setButtonCallback(object : KDialog.ButtonCallback(){
                override fun onNegative(dialog: DialogInterface?) {
                    super.onNegative(dialog)
                    trackBackClick()
                    finish()
                }
            }).build()
        // Button colors are applied to the dialog after show().
        kDialog.show()
        kDialog.setPositiveColor(Color.parseColor("#8F70FE"))
        kDialog.setNegativeColor(Color.parseColor("#5A5A5A"))
    }

    /**
     * Three launchers that share the assignment, lesson and stage extras; when the screen reads
     * them back, the lazy properties below supply defaults for any extra a launcher left out.
     */
    companion object {
        @JvmStatic
        fun start(context: Context, assignmentId: Int, curriculumId: String, lessonId: String, lessonNum: Int, pageState: Int, isMerge: Boolean) {
            val intent = Intent(context, TTEnglishKQYXActivity::class.java)
            intent.putExtra("assignmentId", assignmentId)
            intent.putExtra("pageState", pageState)
            intent.putExtra("lessonId", lessonId)
            intent.putExtra("curriculumId", curriculumId)
            intent.putExtra("lessonNum", lessonNum)
            intent.putExtra("isMerge", isMerge)
            context.startActivity(intent)
        }

        @JvmStatic
        fun start(context: Context, assignmentId: Int, curriculumId: String, lessonId: String, lessonNum: Int, completePercentage: Double, pageState: Int, trackMap: Map<String, String> = HashMap(), isMerge: Boolean) {
            val intent = Intent(context, TTEnglishKQYXActivity::class.java)
            intent.putExtra("assignmentId", assignmentId)
            intent.putExtra("pageState", pageState)
            intent.putExtra("lessonId", lessonId)
            intent.putExtra("curriculumId", curriculumId)
            intent.putExtra("lessonNum", lessonNum)
            intent.putExtra("completePercentage", completePercentage)
            intent.putExtra("completePercentage", completePercentage)
            intent.putExtra("trackMap", trackMap as Serializable)
            intent.putExtra("isMerge", isMerge)
            context.startActivity(intent)
        }

        @JvmStatic
        fun start(context: Context, assignmentId: Int, curriculumId: String, lessonId: String, lessonNum: Int, pageState: Int, index: Int, isAudio: Boolean, isMerge: Boolean) {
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
     * Intent extras are read lazily on first use, and the defaults shown apply when the extra is
     * missing.
     */
    private val assignmentId: Int by lazy {
        intent?.getIntExtra("assignmentId", -1) ?: -1
    }

    private val mLessonId: String by lazy {
        intent?.getStringExtra("lessonId") ?: "0"
    }

    private val lessonNum: Int by lazy {
        intent?.getIntExtra("lessonNum", 1) ?: 1
    }

    private val mCurriculumId: String by lazy {
        intent?.getStringExtra("curriculumId") ?: ""
    }

    private val isMerge: Boolean by lazy {
        intent?.getBooleanExtra("isMerge", false) ?: false
    }

    private val isAudio: Boolean by lazy {
        intent.getBooleanExtra("isAudio", false)
    }

    /**
     * Source item to open at; the default of -1 means dealData picks the start page from saved
     * progress instead.
     */
    private val index: Int by lazy {
        intent.getIntExtra("index", -1)
    }

    /**
     * Kinds of page; each card kind comes before its practice kind, an Exercise page can hold
     * several items, and Nothing serves only as a fallback for a null current page.
     */
    enum class PageContent{
        Nothing, SpellCard, Spell, WordCard, Word, SentenceCard, Sentence, Exercise
    }

    /**
     * Created on first use in loadDataSuccess, after pageContentList has been filled.
     */
    private val fragmentAdapter: FragmentAdapter by lazy {
        FragmentAdapter(supportFragmentManager)
    }

    /**
     * Ordered pages built by buildPageParts; the adapter's count and every position-based lookup
     * use this list.
     */
    private var pageContentList: ArrayList<TTEnglishKQYXPartInfo> = ArrayList()

    /**
     * Read once when the activity is constructed and added to tracking maps, with "" in place of
     * null.
     */
    private val sourcePage: String? = GrowingIOSource.SOURCE
    private val courseSubject: String? = GrowingIOSource.SUBJECT

    /**
     * Feedback labels that onStatusChanged sets for exercise pages and that loading and goToNext
     * clear, so handleFeedbackClick uses the types of the last reported sub-question.
     */
    private var answerTypeText: String? = ""
    private var questionTypeText: String? = ""

    override fun getContentViewId(): Int {
        return R.layout.hq_activity_tt_english_kqyx
    }

    override fun hasFragment(): Boolean {
        return true
    }

    override fun isContentFillStatusbar(): Boolean {
        return true
    }

    override fun isCutoutEnable(): Boolean {
        return true
    }

    /**
     * getIntExtra defaults to 0, so a launch without the extra opens in the doing stage.
     */
    override fun initData(savedInstanceState: Bundle?) {
        pageState = intent.getIntExtra("pageState", 0)
    }

    override fun initializeViews() {
        //添加onPageChangeListener事件
        findViewById<NoScrollViewPager>(R.id.mViewPager).addOnPageChangeListener(pageChangeListener)
        // Together with the fragment keys dropped in onCreate, this keeps the pager from restoring
        // its old pages after recreation, so pages come only from the new loadData.
        findViewById<NoScrollViewPager>(R.id.mViewPager).isSaveFromParentEnabled = false
        // Lets content draw behind the status bar; onCutOutSafeInsetsGot sizes mTopBlank to keep
        // the header clear of it.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
    }

    /**
     * Counts as loaded once dealData has produced at least one page.
     */
    override fun isDataLoaded() = pageContentList.isNotEmpty()

    /**
     * Shows the loading view and requests the content; isMerge picks getBeforeclassContentV2 over
     * getBeforeclassContent, and both requests share the same handling.
     */
    override fun loadData() {
        showLoadingView()
        addRetrofitSubscriber(
                if (isMerge.not()){
                        KRetrofit.subscriberNew(KRetrofit.getInstance().newXiaoHttpsService.timuApi.getBeforeclassContent(assignmentId),
                            object : BaseNewSubscriber<TTBeforeQuestion>() {
                                override fun onNewFailed(errCode: Int, msg: String, data: TTBeforeQuestion?, hasShowToast: Boolean) {
                                    // The toast appears when the subscriber reports hasShowToast
                                    // as true; the error tips view is shown in either case.
                                    if (hasShowToast) {
                                        XToast.show(this@TTEnglishKQYXActivity, msg, null, 0, 1)
                                    }
                                    loadDataFail(msg)
                                }

                                override fun onNewSuccess(data: TTBeforeQuestion?) {
                                    // dealData returns true on every path, so loadDataEmpty runs
                                    // here only when the response data is null.
                                    if (null == data?.let { dealData(it) }) {
                                        loadDataEmpty()
                                    }
                                }
                            })

                }else {
                    KRetrofit.subscriberNew(KRetrofit.getInstance().newXiaoHttpsService.timuApi
                            .getBeforeclassContentV2(assignmentId),
                            object : BaseNewSubscriber<TTBeforeQuestion>() {
                                override fun onNewFailed(errCode: Int, msg: String, data: TTBeforeQuestion?, hasShowToast: Boolean) {
                                    if (hasShowToast) {
                                        XToast.show(this@TTEnglishKQYXActivity, msg, null, 0, 1)
                                    }
                                    loadDataFail(msg)
                                }

                                override fun onNewSuccess(data: TTBeforeQuestion?) {
                                    if (null == data?.let { dealData(it) }) {
                                        loadDataEmpty()
                                    }
                                }
                            })
                })
    }

    /**
     * Order matters: showPosition sets currentPartInfo and the progress before the adapter is
     * attached, because setting the current item to the page that is already current, such as 0,
     * fires no page-selected callback. The finished stage shows the next button first, and
     * showPosition then refreshes it.
     */
    override fun loadDataSuccess() {
        hideLoadingView()
        if (pageState == 1){
            showNextButton()
        }
        showPosition(startPosition,null)
        answerTypeText = null
        questionTypeText = null
        // The feedback entry is hidden on card pages, as showPosition also does on each page
        // change.
        if (isCardStage(currentPartInfo?.type ?: PageContent.Nothing)){
            findViewById<ImageView>(R.id.mFeedbackIv).gone()
            findViewById<View>(R.id.mFeedbackClick).gone()
        }else{
            findViewById<ImageView>(R.id.mFeedbackIv).visible()
            findViewById<View>(R.id.mFeedbackClick).visible()
        }
        findViewById<NoScrollViewPager>(R.id.mViewPager).adapter = fragmentAdapter // 设置适配器
        findViewById<NoScrollViewPager>(R.id.mViewPager).setCurrentItem(startPosition, false) // 设置显示在第几个页面,注意：setCurrentItem(1)可实现默认在第2个页面
        // In the doing stage swiping is locked, so pages change only through goToNext, and the
        // progress bar is shown; in other stages the bar is hidden and the number is shown unless
        // isAudio is set.
        if (pageState == 0){
            findViewById<NoScrollViewPager>(R.id.mViewPager).setNoScroll(true) //学习阶段禁止滑动
            findViewById<CardView>(R.id.mProgressCard).visible()
            findViewById<ImageView>(R.id.mProgressBackground).visible()
        }else{
            if (isAudio){
                findViewById<NoScrollViewPager>(R.id.mViewPager).setNoScroll(true) // 听音阶段禁止滑动
                findViewById<ImageView>(R.id.mProgressNumIv).gone()
                findViewById<TextView>(R.id.mProgressNumTv).gone()
            }else{
                findViewById<NoScrollViewPager>(R.id.mViewPager).setNoScroll(false) //练习阶段允许滑动
                findViewById<ImageView>(R.id.mProgressNumIv).visible()
                findViewById<TextView>(R.id.mProgressNumTv).visible()
            }
            findViewById<CardView>(R.id.mProgressCard).gone()
            findViewById<ImageView>(R.id.mProgressBackground).gone()
        }
    }

    /**
     * Swaps the loading animation for the error tips; their button reruns loadData, replacing any
     * listener set by an earlier failure.
     */
    override fun loadDataFail(errMsg: String) {
        //关闭引导视频
        findViewById<GifTipsView>(R.id.mGifTipsView).hide()
        findViewById<CommonTipsView>(R.id.mCommonTipsView).visible()
        findViewById<CommonTipsView>(R.id.mCommonTipsView).setData(R.drawable.tips_not_net,
                errMsg, this.getString(R.string.tips_onClick_refresh))
        findViewById<CommonTipsView>(R.id.mCommonTipsView).buttonTextView.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View) {
                loadData()
            }
        })
    }

    override fun loadDataEmpty() {}

    /**
     * The middle button advances only while it is visible; back goes through handleBackClick, and
     * the feedback area opens the feedback dialog.
     */
    override fun setViewListeners() {
        findViewById<ImageView>(R.id.mMiddleBottom).setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                if (findViewById<ImageView>(R.id.mMiddleBottom).visibility == View.VISIBLE) {
                    goToNext()
                }
            }
        })

        findViewById<View>(R.id.mBackClick).setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                handleBackClick()
            }
        })

        findViewById<View>(R.id.mFeedbackClick).setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                handleFeedbackClick()
            }
        })
    }

    private fun hideButtons() {
        findViewById<ImageView>(R.id.mRightButton).gone()
        findViewById<ImageView>(R.id.mMiddleBottom).gone()
    }

    /**
     * Clears the right button's image and sets the middle button's image for the current page; on
     * the last page this also runs finishStudy.
     */
    private fun showMiddleBottomOnly() {
        findViewById<ImageView>(R.id.mRightButton).gone(); findViewById<ImageView>(R.id.mRightButton).setImageDrawable(null)
        findViewById<ImageView>(R.id.mMiddleBottom).visible(); setNextButtonImage(findViewById<ImageView>(R.id.mMiddleBottom))
    }

    /**
     * Used by onStatusChanged for exercise pages: it sets mRightButton's image whether or not the
     * button ends up visible, and switches between it and mObjectiveLayout according to
     * isChooseResultShown.
     */
    private fun showButtonsWithImage(@DrawableRes resId: Int) {
        findViewById<ImageView>(R.id.mMiddleBottom).gone()
        if (isChooseResultShown) { findViewById<ImageView>(R.id.mRightButton).gone(); findViewById<ConstraintLayout>(R.id.mObjectiveLayout).visible() }
        else { findViewById<ImageView>(R.id.mRightButton).visible(); findViewById<ConstraintLayout>(R.id.mObjectiveLayout).gone() }
        findViewById<ImageView>(R.id.mRightButton).setImageResource(resId)
    }

    /**
     * Picks the image by position: the last page gets the all-done image and triggers finishStudy,
     * card pages get the practice image, and the rest get the next image.
     */
    private fun setNextButtonImage(iv: ImageView) {
        if (currentPosition == pageContentList.size - 1) {
            // The last page of the lesson done
            finishStudy()
            iv.setImageResource(R.drawable.answer_page_all_praxis_done)
        } else {
            if (isCardStage(currentPartInfo?.type ?: PageContent.Nothing)) {
                iv.setImageResource(R.drawable.answer_page_practice)
            } else {
                iv.setImageResource(R.drawable.answer_page_next_praxis)
            }
        }
    }

    /**
     * Hides the progress number, feedback entry and error tips while the loading animation runs;
     * hideLoadingView shows them again, and loadDataSuccess then adjusts them for the page.
     */
    override fun showLoadingView() {
        findViewById<GifTipsView>(R.id.mGifTipsView).visible()
        findViewById<GifTipsView>(R.id.mGifTipsView).showLoading(com.syvatro.live.R.drawable.tips_timu_gif, "")
        findViewById<ImageView>(R.id.mProgressNumIv).gone()
        findViewById<ImageView>(R.id.mFeedbackIv).gone()
        findViewById<View>(R.id.mFeedbackClick).gone()
        findViewById<TextView>(R.id.mProgressNumTv).gone()
        findViewById<CommonTipsView>(R.id.mCommonTipsView).gone()
    }

    override fun hideLoadingView() {
        findViewById<GifTipsView>(R.id.mGifTipsView).hide()
        findViewById<ImageView>(R.id.mProgressNumIv).visible()
        findViewById<ImageView>(R.id.mFeedbackIv).visible()
        findViewById<View>(R.id.mFeedbackClick).visible()
        findViewById<TextView>(R.id.mProgressNumTv).visible()
        findViewById<CommonTipsView>(R.id.mCommonTipsView).gone()
    }

    /**
     * Gives consecutive pages from the same source item the same progressIndex and increases it by
     * one each time dataSourceIndex changes; dataSourceIndex values 0, 0, 1, 3, 3 give progress
     * indexes 0, 0, 1, 2, 2.
     */
    private fun assignProgressIndexes(){
        if (pageContentList.isNullOrEmpty()) return
        var position = 0
        pageContentList.forEachIndexed { index, ttEnglishKQYXPartInfo ->
            if (index == 0){ // first page content
                ttEnglishKQYXPartInfo.progressIndex = 0
            }else {
                if (ttEnglishKQYXPartInfo.dataSourceIndex == pageContentList[index - 1].dataSourceIndex){
                    ttEnglishKQYXPartInfo.progressIndex = position
                } else{
                    ttEnglishKQYXPartInfo.progressIndex = ++position
                }
            }
        }
    }

    /**
     * Appends the pages for one source item according to its type. Type 1 always adds a WordCard
     * and a Word page. Types 2 and 3 add a card only when the last page's item lacks that object
     * or has a different questionId, and otherwise add only the practice page. Type 4 merges the
     * item into the last Exercise page when they share a tikuId. A type whose object is missing,
     * and any other type, adds nothing.
     */
    private fun buildPageParts(content: TTBeforeQuestion.BeforeQuestionListBean, dataSourceIndex: Int, sourceDataList : ArrayList<TTBeforeQuestion.BeforeQuestionListBean>){
        when(content.type){
            1 -> {
                // type == 1 ;"单词练习"
                content.englishWordVO?.let {
                    pageContentList.add(TTEnglishKQYXPartInfo(PageContent.WordCard, dataSourceIndex = dataSourceIndex))
                    pageContentList.add(TTEnglishKQYXPartInfo(PageContent.Word, dataSourceIndex = dataSourceIndex))
                }
            }
            2 -> {
                // type == 2 ;"自然拼读"
                content.englishSpellVO?.let{
                    if (pageContentList.size == 0) {
                        pageContentList.add(TTEnglishKQYXPartInfo(PageContent.SpellCard, dataSourceIndex = dataSourceIndex))
                        pageContentList.add(TTEnglishKQYXPartInfo(PageContent.Spell, dataSourceIndex = dataSourceIndex))
                    } else {
                        // Example: if items 0 and 1 both carry a spell object with questionId 7,
                        // the pages are SpellCard(0), Spell(0), Spell(1), so the second item gets
                        // no card.
                        if (sourceDataList[pageContentList[pageContentList.size - 1].dataSourceIndex].englishSpellVO == null){
                            pageContentList.add(TTEnglishKQYXPartInfo(PageContent.SpellCard, dataSourceIndex = dataSourceIndex))
                            pageContentList.add(TTEnglishKQYXPartInfo(PageContent.Spell, dataSourceIndex = dataSourceIndex))
                        }else if (sourceDataList[pageContentList[pageContentList.size - 1].dataSourceIndex].englishSpellVO?.questionId == it.questionId){
                            pageContentList.add(TTEnglishKQYXPartInfo(PageContent.Spell, dataSourceIndex = dataSourceIndex))
                        }else {
                            pageContentList.add(TTEnglishKQYXPartInfo(PageContent.SpellCard, dataSourceIndex = dataSourceIndex))
                            pageContentList.add(TTEnglishKQYXPartInfo(PageContent.Spell, dataSourceIndex = dataSourceIndex))
                        }
                    }
                }
            }
            3 -> {
                // type == 3 ;"句型练习"
                content.englishSentencePatternVO?.let {
                    if (pageContentList.size == 0) {
                        pageContentList.add(TTEnglishKQYXPartInfo(PageContent.SentenceCard, dataSourceIndex = dataSourceIndex))
                        pageContentList.add(TTEnglishKQYXPartInfo(PageContent.Sentence, dataSourceIndex = dataSourceIndex))
                    } else {
                        if (sourceDataList[pageContentList[pageContentList.size - 1].dataSourceIndex].englishSentencePatternVO == null){
                            pageContentList.add(TTEnglishKQYXPartInfo(PageContent.SentenceCard, dataSourceIndex = dataSourceIndex))
                            pageContentList.add(TTEnglishKQYXPartInfo(PageContent.Sentence, dataSourceIndex = dataSourceIndex))
                        }else if (sourceDataList[pageContentList[pageContentList.size - 1].dataSourceIndex].englishSentencePatternVO?.questionId == it.questionId){
                            pageContentList.add(TTEnglishKQYXPartInfo(PageContent.Sentence, dataSourceIndex = dataSourceIndex))
                        }else{
                            pageContentList.add(TTEnglishKQYXPartInfo(PageContent.SentenceCard, dataSourceIndex = dataSourceIndex))
                            pageContentList.add(TTEnglishKQYXPartInfo(PageContent.Sentence, dataSourceIndex = dataSourceIndex))
                        }
                    }
                }
            }
            4 -> {
                // type = 4 ;"习题"
                content.englishExerciseVO?.let {
                    if (pageContentList.size == 0) {
                        pageContentList.add(TTEnglishKQYXPartInfo(PageContent.Exercise, arrayListOf(dataSourceIndex), dataSourceIndex))
                    } else {
                        // The last page's dataSourceIndex is the first item of its group, so each
                        // new exercise is compared with that first item's tikuId; items 3, 4 and 5
                        // with tikuIds 9, 9 and 10 give Exercise([3, 4]) and Exercise([5]).
                        val lastInfo = pageContentList[pageContentList.size - 1]
                        val lastContent = sourceDataList[lastInfo.dataSourceIndex]
                        if (lastContent.englishExerciseVO == null){
                            pageContentList.add(TTEnglishKQYXPartInfo(PageContent.Exercise, arrayListOf(dataSourceIndex), dataSourceIndex))
                        }else {
                            if (lastContent.englishExerciseVO?.tikuId == it.tikuId) {
                                lastInfo.timuIdIndexArray?.add(dataSourceIndex)
                            } else {
                                pageContentList.add(TTEnglishKQYXPartInfo(PageContent.Exercise, arrayListOf(dataSourceIndex), dataSourceIndex))
                            }
                        }

                    }
                }
            }
        }
    }

    /**
     * Dragging marks a scroll so that button refreshes wait; selecting a page runs showPosition,
     * which clears the mark.
     */
    private val pageChangeListener: ViewPager.OnPageChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(state: Int) {
            when (state) {
                ViewPager.SCROLL_STATE_IDLE -> {
                    //表示什么都没做
                    KLog.d(TAG, "表示什么都没做")
                }
                ViewPager.SCROLL_STATE_DRAGGING -> {
                    //正在滑动
                    KLog.d(TAG, "正在滑动")
                    markScrolling()
                }
                ViewPager.SCROLL_STATE_SETTLING -> {
                    //滑动完毕
                    KLog.d(TAG, "滑动完毕")

                }
            }
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
        override fun onPageSelected(position: Int) {
            // A position past the last page shows the no-network tips instead of indexing into
            // pageContentList.
            if (position > pageContentList.size - 1){
                loadDataFail(getString(R.string.tips_no_network))
                return
            }
            KLog.d(TAG, "fragmentPos=$position")
            showPosition(position, null)
        }

    }

    /**
     * Central page-change step: it sets the current page, toggles the feedback entry, writes
     * progress text such as "5/6" for the fifth of six source items, animates the bar, saves the
     * position in the doing stage and refreshes the buttons. The finished stage refreshes every
     * time, while the doing stage runs only a refresh deferred during the scroll. subQuestionIndex
     * chooses which grouped item of an exercise page the progress reflects.
     */
    private fun showPosition(position: Int, subQuestionIndex: Int?){
        currentPosition = position
        currentPartInfo = pageContentList[position]

        if (isCardStage(currentPartInfo?.type ?: PageContent.Nothing)){
            findViewById<ImageView>(R.id.mFeedbackIv).gone()
            findViewById<View>(R.id.mFeedbackClick).gone()
        }else{
            findViewById<ImageView>(R.id.mFeedbackIv).visible()
            findViewById<View>(R.id.mFeedbackClick).visible()
        }
        val dataSourceIndex = getCurrentDataIndex(subQuestionIndex)

        findViewById<TextView>(R.id.mProgressNumTv).text = "${dataSourceIndex + 1}/$pageCount"

        // Skipped when there are no source items, so pageCount is never 0 in the bar's width
        // ratio.
        if (pageCount > 0){
            animateProgressBar(dataSourceIndex + 1)
        }

        // 记忆进度
        if (pageState == 0){
            // dealData compares this saved position with the first unfinished page on the next
            // launch.
            TwoTeacherPreferences.setEnglishKQYXPosition(this, assignmentId.toString(), currentPosition)
        }


        clearScrolling()
        if (pageState == 1) {
            pendingNextButton = false
            updateBottomButtons()
        } else {
            flushPendingButton()
        }
    }

    /**
     * Builds the pages from the response, sets pageCount, and takes startPosition from the intent
     * index or from the smaller of the saved position and the first unfinished page, then calls
     * loadDataSuccess. It returns true on every path; a null list, or one that yields no pages,
     * calls loadDataEmpty instead.
     */
    override fun dealData(data: TTBeforeQuestion): Boolean {
        if (data.beforeQuestionList == null){
            loadDataEmpty()
            return true
        }
        beforeQuestionList = data.beforeQuestionList
        beforeQuestionList?.forEachIndexed { index, beforeQuestionListBean ->
            buildPageParts(beforeQuestionListBean, index, beforeQuestionList!!)
        }

        assignProgressIndexes()

        pageCount = beforeQuestionList?.size!!

        if (index>=0) { // 有带过来的题目索引
            locateStartPosition()
        }else { // 没有则是正常流程进来的
            // Example: a saved position of 5 and a first unfinished page of 2 give 2; when
            // findFirstUnfinishedIndex returns Int.MAX_VALUE, the saved position wins.
            startPosition = minOf(
                TwoTeacherPreferences.getEnglishKQYXPosition(this, assignmentId.toString()),
                findFirstUnfinishedIndex()
            )
        }
        if (pageContentList.isEmpty()) {
            loadDataEmpty()
            return true
        }
        loadDataSuccess()
        return true
    }

    /**
     * Returns at the first non-card page whose own item is index. Exercise pages whose group
     * contains index also set startPosition but do not stop the loop, so a later match can replace
     * an earlier one. If nothing matches, startPosition stays 0.
     */
    private fun locateStartPosition(){
        if (index < 0) return
        pageContentList.forEachIndexed { position, ttEnglishKQYXPartInfo ->
            if (ttEnglishKQYXPartInfo.dataSourceIndex == index && !isCardStage(ttEnglishKQYXPartInfo.type)
            ){
                startPosition = position
                return
            } else if (!ttEnglishKQYXPartInfo.timuIdIndexArray.isNullOrEmpty()) {
                ttEnglishKQYXPartInfo.timuIdIndexArray?.forEach {
                    if (it == index) {
                        startPosition = position
                    }
                }
            }
        }
    }

    /**
     * Walks the pages in order. A page whose own item is answered counts as unfinished when it is
     * not a card and any item in its group is unanswered, and the last such page is kept. The
     * first page whose own item is unanswered ends the walk: a practice page returns its own
     * index, and a card page returns the value found so far. Example: WordCard(0), Word(0),
     * Exercise([1, 2]) with items 0 and 1 answered gives 2; if item 0 is unanswered, the WordCard
     * ends the walk and returns Int.MAX_VALUE.
     */
    private fun findFirstUnfinishedIndex(): Int{
        var firstUnfinishedIndex = Int.MAX_VALUE
        pageContentList.forEachIndexed { index, ttEnglishKQYXPartInfo ->
            if (hasAudioAnswer(beforeQuestionList?.get(ttEnglishKQYXPartInfo.dataSourceIndex))){
                // Timu finish
                if (ttEnglishKQYXPartInfo.timuIdIndexArray?.any { hasAudioAnswer(beforeQuestionList?.get(it)).not() } == true){
                    if (isCardStage(ttEnglishKQYXPartInfo.type).not()) firstUnfinishedIndex = index
                }
            }else{
                if (isCardStage(ttEnglishKQYXPartInfo.type).not()) return index
                return firstUnfinishedIndex
            }
        }
        return firstUnfinishedIndex
    }

    /**
     * Pronunciation items count as answered once they have a student audio URL, and exercises when
     * ResultType.isDone accepts their rightFlag; null items, missing objects and other types count
     * as unanswered.
     */
    private fun hasAudioAnswer(content: TTBeforeQuestion.BeforeQuestionListBean?): Boolean{
        if (content == null) return false
        return when(content.type) {
            1 -> {
                content.englishWordVO?.run {
                    !stuAudioUrl.isNullOrEmpty()
                }?: false
            }
            2 -> {
                content.englishSpellVO?.run {
                    !stuAudioUrl.isNullOrEmpty()
                }?: false
            }
            3 -> {
                content.englishSentencePatternVO?.run {
                    !stuAudioUrl.isNullOrEmpty()
                }?: false
            }
            4 -> {
                content.englishExerciseVO?.run {
                    ResultType.isDone(rightFlag)
                }?: false
            }
            else -> {false}
        }
    }

    /**
     * Picks the source item the progress reflects. On a grouped exercise page it is the item at
     * subQuestionIndex (null counts as 0), falling back to the page's first item when the index is
     * past the end; for a group [3, 4], an index of 1 gives 4 and an index of 5 gives 3. Other
     * pages use their own dataSourceIndex.
     */
    private fun getCurrentDataIndex(subQuestionIndex: Int?): Int{
        var dataSourceIndex = 0
        if (currentPartInfo?.type == PageContent.Exercise && currentPartInfo?.timuIdIndexArray.isNullOrEmpty().not()){
            if ((subQuestionIndex?:0) > (currentPartInfo?.timuIdIndexArray?.size?:0) - 1 ){ // 防止小题数量超出大题
                dataSourceIndex = currentPartInfo?.dataSourceIndex ?: 0
            }else { //正常情况
                dataSourceIndex = currentPartInfo?.timuIdIndexArray?.get(subQuestionIndex ?: 0) ?: 0
            }
        }else {
            dataSourceIndex = currentPartInfo?.dataSourceIndex ?: 0
        }
        return dataSourceIndex
    }

    /**
     * Called by the exercise fragment when a sub-question's state changes. It refreshes the page
     * state for smallPosition, then sets mRightButton's image by submission state: all-done on the
     * last page's last sub-question, which also runs finishStudy; next after any other submission;
     * and, before submission, check-answer, enabled or not according to canSubmit.
     */
    override fun onStatusChanged(bigPosition: Int, smallPosition: Int, isLastSmallQuestion: Boolean,
                                 isShowChooseResultView: Boolean, isSubmitted: Boolean, canSubmit: Boolean,
                                 answerTypeId: Int?, answerTypeName: String?,
                                 questionTypeId: Int?, questionTypeName: String?
    ) {
        deferButtonRefresh()

        // Runs before isChooseResultShown is updated, so the refresh inside it uses the previous
        // value; showButtonsWithImage below applies the new one.
        showPosition(currentPosition, smallPosition)
        isChooseResultShown = isShowChooseResultView
        if (isSubmitted){
            if (currentPosition == pageContentList.size - 1){
                if (isLastSmallQuestion){
                    finishStudy()
                    showButtonsWithImage(R.drawable.answer_page_all_praxis_done)
                }else{
                    showButtonsWithImage(R.drawable.answer_page_next_praxis)
                }
            } else{
                showButtonsWithImage(R.drawable.answer_page_next_praxis)
            }
        } else{
            if (canSubmit){
                showButtonsWithImage(R.drawable.answer_page_check_answer)
            }else{
                showButtonsWithImage(R.drawable.answer_page_check_answer_no_click)
            }
        }

        // 反馈dialog
        answerTypeText = answerTypeName + "-" + answerTypeId
        // Kotlin turns a null name or id into "null" in these labels, so a name "A" with id 2
        // gives "A-2" for the answer text; the question text always ends with a space.
        questionTypeText = questionTypeName + "-" + questionTypeId + " "

    }

    /**
     * Sends the submit-success tracking and posts TTEnglishKQYXFinishEvent on RxBus, both only in
     * the doing stage; it runs once for each call from setNextButtonImage or onStatusChanged.
     */
    private fun finishStudy(){
        if (pageState == 0) {
            trackSubmitSuccess()
        }
        if (pageState == 0) {
            RxBus.getInstance().post(RxEvents.TTEnglishKQYXFinishEvent())
        }
    }

    /**
     * 切换到下一页
     */
    override fun toNextFragment() {
        goToNext()
    }

    /**
     * Marks a scroll so that button refreshes wait for the new page, and in the doing stage hides
     * the buttons first. On the last page it opens the result screen (in the doing stage only) and
     * then finishes; on other pages it moves the pager, whose page-selected callback runs
     * showPosition.
     */
    private fun goToNext() {
        markScrolling()
        if (pageState == 0) hideNextButton()
        answerTypeText = null
        questionTypeText = null
        if (currentPosition == pageContentList.size - 1){
            if (pageState == 0) {
                //课前预习结束
                TTKQYXEnglishResultActivity.start(this,assignmentId.toString(), mCurriculumId, mLessonId, lessonNum, isMerge)
            }
            finish()
        }else{
            // The pre-increment updates currentPosition before the pager reports the selection.
            findViewById<NoScrollViewPager>(R.id.mViewPager)?.setCurrentItem(++currentPosition, true)
        }
    }


    /**
     * Builds one fragment per entry of pageContentList; with BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
     * only the shown page's fragment is resumed, and pages off screen may be destroyed and later
     * rebuilt through getItem.
     */
    inner class FragmentAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        override fun getCount(): Int {
            return pageContentList.size
        }

        /**
         * Each branch reads the page's source item; if the item's object is missing, the branch
         * returns an empty Fragment so the pager still has a page.
         */
        override fun getItem(position: Int): Fragment {
            when(pageContentList[position].type) {
                PageContent.WordCard -> {
                    val index = pageContentList[position].dataSourceIndex
                    return beforeQuestionList?.get(index)?.englishWordVO?.let {
                            TTKQYXWordCardFragment.newInstance(it)
                        } ?: Fragment()
                }

                PageContent.Word -> {
                    val index = pageContentList[position].dataSourceIndex
                    return beforeQuestionList?.get(index)?.englishWordVO?.let {
                        TTKQYXWordPronunceTestFragment.newInstance(it, assignmentId.toString(), mLessonId, pageState == 0, index, isMerge)
                    } ?: Fragment()
                }

                PageContent.SentenceCard -> {
                    val index = pageContentList[position].dataSourceIndex
                    return beforeQuestionList?.get(index)?.englishSentencePatternVO?.let {
                        TTKQYXSentStudyFragment.newInstance(it)
                    } ?: Fragment()
                }

                PageContent.Sentence -> {
                    val index = pageContentList[position].dataSourceIndex
                    return beforeQuestionList?.get(index)?.englishSentencePatternVO?.let {
                        TTKQYXSentPronunceTestFragment.newInstance(it, assignmentId.toString(), mLessonId, pageState == 0, index, isMerge)
                    } ?: Fragment()
                }

                PageContent.SpellCard -> {
                    val index = pageContentList[position].dataSourceIndex
                    return beforeQuestionList?.get(index)?.englishSpellVO?.run {
                        TTKQYXPhonicsVideoFragment.newInstance(videoUrl, name, mLessonId)
                    } ?: Fragment()
                }

                PageContent.Spell -> {
                    val index = pageContentList[position].dataSourceIndex
                    return beforeQuestionList?.get(index)?.englishSpellVO?.let {
                        TTKQYXPhonicsPronunceTestFragment.newInstance(it, assignmentId.toString(), mLessonId, pageState == 0, index, isMerge)
                    } ?: Fragment()
                }

                PageContent.Exercise -> {

                    // An exercise page without a group array gets an empty Fragment.
                    val mTimuIdIndexArray = pageContentList[position].timuIdIndexArray ?: return Fragment()
                    // 定位到带过来的小题，找不到则从第一题开始
                    var smallPosition = mTimuIdIndexArray.indexOf(index)
                    if (smallPosition < 0) smallPosition = 0
                    val list: ArrayList<QuestionEntity> = ArrayList()

                    if (mTimuIdIndexArray.size > 0 ){
                        // Each grouped item becomes one QuestionEntity in group order, so
                        // sub-question positions line up with timuIdIndexArray positions.
                        mTimuIdIndexArray.forEach { item ->
                            beforeQuestionList?.let {
                                val entity = QuestionEntity()
                                entity.papQuestionId = it[item].englishExerciseVO.papQuestionId
                                entity.rightFlag = it[item].englishExerciseVO.rightFlag
                                entity.studentAnswer = it[item].englishExerciseVO.studentAnswer
                                entity.tikuId = it[item].englishExerciseVO.tikuId
                                entity.papQuestionId = it[item].englishExerciseVO.papQuestionId
                                entity.tikuSubQuestionId = it[item].englishExerciseVO.tikuSubQuestionId
                                list.add(entity)
                            }
                        }
                    }

                    // 求所有小题要额外添加的padding
                    val paddingW = DisplayUtil.getDisplayWidth(this@TTEnglishKQYXActivity) * 106 / 375 + ViewUtil.dp2px(this@TTEnglishKQYXActivity, 30.0f)

                    // Passes the pager position and the starting sub-question; the doing flag is
                    // true only in the doing stage.
                    return SingleQuestionFragment.newInstance(
                        1, assignmentId.toString()
                        , pageState == 0, position, smallPosition,
                        paddingW,
                        list, isMerge)
                }
            }
            return Fragment()
        }
    }


    /**
     * mRightButton serves the exercise fragment as its status button.
     */
    override fun getStatusBtnView(): View {
        return findViewById(R.id.mRightButton)
    }

    override fun getInputAnswerView(): InputAnswerView {
        return findViewById(R.id.mInputAnswerView)
    }

    /**
     * Returns mDoRightButton and mDoWrongButton from inside mObjectiveLayout, in that order.
     */
    override fun getChooseResultView(): Array<View> {
        return arrayOf(
            findViewById<ConstraintLayout>(R.id.mObjectiveLayout).findViewById(com.syvatro.live.R.id.mDoRightButton),
            findViewById<ConstraintLayout>(R.id.mObjectiveLayout).findViewById(com.syvatro.live.R.id.mDoWrongButton)
            )
    }

    /**
     * Opens the video player activity for a question's video.
     */
    override fun playVideo(videoName: String?, videoPlayUrl: VideoPlayUrl?) {
        NormalVideoActivity.startTimuVideo(this, videoName, videoPlayUrl)
    }

    /**
     * In listening mode both buttons are hidden and their images cleared; otherwise the refresh
     * goes through updateBottomButtons and waits if a scroll is under way.
     */
    override fun showNextButton() {
        if (isAudio){// 听音模式
            findViewById<ImageView>(R.id.mMiddleBottom).gone()
            findViewById<ImageView>(R.id.mMiddleBottom).setImageDrawable(null)
            findViewById<ImageView>(R.id.mRightButton).gone()
            findViewById<ImageView>(R.id.mRightButton).setImageDrawable(null)
        }else{
            deferButtonRefresh()
        }
    }

    override fun hideNextButton() {
        // In the finished stage without isAudio the buttons stay as they are; every other case
        // hides both.
        if (pageState == 1) { if (!isAudio) return }
        hideButtons()
    }

    /**
     * Hides the header and footer. Views that are only sometimes visible are hidden only if they
     * are visible now, and a flag records each one so showOtherUI can restore exactly those. A
     * second call before showOtherUI keeps the flags set by the first call.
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
        if (findViewById<ImageView>(R.id.mProgressBackground).visibility == View.VISIBLE){
            otherUiHidden = true
            findViewById<ImageView>(R.id.mProgressBackground).gone()
            findViewById<CardView>(R.id.mProgressCard).gone()
        }


        findViewById<ImageView>(R.id.mBottomBackgroundIv).gone()
        findViewById<Group>(R.id.mOtherThings).gone()
        if (findViewById<ImageView>(R.id.mFeedbackIv).visibility == View.VISIBLE){
            feedbackHidden = true
            findViewById<ImageView>(R.id.mFeedbackIv).gone()
            findViewById<View>(R.id.mFeedbackClick).gone()
        }
        if (findViewById<ImageView>(R.id.mMiddleBottom).visibility == View.VISIBLE){
            middleBottomHidden = true
            findViewById<ImageView>(R.id.mMiddleBottom).gone()
        }
        if (findViewById<ImageView>(R.id.mRightButton).visibility == View.VISIBLE){
            rightButtonHidden = true
            findViewById<ImageView>(R.id.mRightButton).gone()
        }
        if (findViewById<ConstraintLayout>(R.id.mObjectiveLayout).visibility == View.VISIBLE){
            objectiveLayoutHidden = true
            findViewById<ConstraintLayout>(R.id.mObjectiveLayout).gone()
        }
    }

    /**
     * Always shows the fixed header and footer views, then restores the conditional views whose
     * flags hideOtherUI set, clearing each flag; without an earlier hideOtherUI, only the fixed
     * views change.
     */
    override fun showOtherUI() {

        findViewById<ImageView>(R.id.mTopBackgroundIv).visible()
        findViewById<View>(R.id.mTopBlank).visible()

        findViewById<View>(R.id.mActionBar).visible()
        findViewById<ImageView>(R.id.mBackIv).visible()
        findViewById<View>(R.id.mBackClick).visible()
        findViewById<ImageView>(R.id.mProgressNumIv).visible()
        findViewById<TextView>(R.id.mProgressNumTv).visible()
        findViewById<View>(R.id.mTopCard).visible()
        if (otherUiHidden){
            otherUiHidden = false
            findViewById<ImageView>(R.id.mProgressBackground).visible()
            findViewById<CardView>(R.id.mProgressCard).visible()
        }

        findViewById<ImageView>(R.id.mBottomBackgroundIv).visible()
        findViewById<Group>(R.id.mOtherThings).visible()
        if (feedbackHidden){
            feedbackHidden = false
            findViewById<ImageView>(R.id.mFeedbackIv).visible()
            findViewById<View>(R.id.mFeedbackClick).visible()
        }
        if (middleBottomHidden){
            middleBottomHidden = false
            findViewById<ImageView>(R.id.mMiddleBottom).visible()
        }
        if (rightButtonHidden){
            rightButtonHidden = false
            findViewById<ImageView>(R.id.mRightButton).visible()
        }
        if (objectiveLayoutHidden){
            objectiveLayoutHidden = false
            findViewById<ConstraintLayout>(R.id.mObjectiveLayout).visible()
        }
    }

    override fun onSubmitSuccess(isRight: Boolean) {
    }

    /**
     * Measures the progress area once, on the first window focus, when its width is known, and
     * sizes the bar and the blank to it.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (!hasMeasured){
            hasMeasured = true
            progressBarWidth = findViewById<ConstraintLayout>(R.id.mProgressRootLayout).width
            applyProgressWidths()
        }
    }

    private fun applyProgressWidths() {
        // Both views get the measured width plus 10 pixels.
        findViewById<ImageView>(R.id.mProgress).layoutParams.width = progressBarWidth + 10
        findViewById<ImageView>(R.id.mProgress).requestLayout()
        findViewById<View>(R.id.mBlank).layoutParams.width = progressBarWidth + 10
        findViewById<View>(R.id.mBlank).requestLayout()
    }

    /**
     * mBlank covers the unfilled part of the bar, so its width shrinks as progress grows: with a
     * 300-pixel bar, position 2 of 6 animates it from its current width to 300 - 100 = 200 over
     * 150 ms. The position is capped at pageCount, and when the filled width equals the whole bar
     * the target is 1 instead of 0.
     */
    private fun animateProgressBar(position: Int) {
        findViewById<View>(R.id.mBlank).animation?.cancel()
        val pos = if (position <= pageCount) position else pageCount
        // A position of 0 widens mBlank back to the full bar plus 10 pixels; showPosition always
        // passes at least 1.
        if (pos == 0){
            val valueAnimator = ValueAnimator.ofInt(
                findViewById<View>(R.id.mBlank).width, progressBarWidth + 10
            )
            valueAnimator.addUpdateListener { valueAnimator -> applyBlankWidth(this, valueAnimator) }
            valueAnimator.duration = 150
            valueAnimator.start()
        } else {
            val toWidth = (progressBarWidth * (pos * 1.0 / (pageCount * 1.0))).toInt()
            val valueAnimator = ValueAnimator.ofInt(findViewById<View>(R.id.mBlank).width,
                if (progressBarWidth - toWidth == 0) 1 else progressBarWidth - toWidth
            )
            valueAnimator.addUpdateListener { valueAnimator -> applyBlankWidthStep(this, valueAnimator) }
            valueAnimator.duration = 150
            valueAnimator.start()
        }
    }

    private fun applyBlankWidth(activity: TTEnglishKQYXActivity, valueAnimator: ValueAnimator) {
        activity.findViewById<View>(R.id.mBlank).layoutParams.width = valueAnimator.animatedValue as Int
        activity.findViewById<View>(R.id.mBlank).requestLayout()
    }

    private fun applyBlankWidthStep(activity: TTEnglishKQYXActivity, valueAnimator: ValueAnimator) {
        activity.findViewById<View>(R.id.mBlank).layoutParams.width = valueAnimator.animatedValue as Int
        activity.findViewById<View>(R.id.mBlank).requestLayout()
    }

    override fun onBackPressed(){
        // Back first closes an open answer input. After that, a SpellCard page leaves directly,
        // any other page goes through handleBackClick, and a screen with no pages leaves directly.
        if (findViewById<InputAnswerView>(R.id.mInputAnswerView).isShowingInput()){
            findViewById<InputAnswerView>(R.id.mInputAnswerView).hideInputLayout(false)
            return
        }

        if (pageContentList.size > 0){
            if (currentPosition < pageContentList.size){
                if (pageContentList[currentPosition].type == PageContent.SpellCard){
                    super.onBackPressed()
                }else {
                    handleBackClick()
                }
            }else {
                super.onBackPressed()
            }
        }else {
            super.onBackPressed()
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Dropping the saved fragment state before super.onCreate means no old pages are restored;
        // the pages are rebuilt once loadData returns.
        savedInstanceState?.remove("android:support:fragments")
        savedInstanceState?.remove("android:fragments")
        super.onCreate(savedInstanceState)
        loadData()
        buildTrackMap()
    }

    /**
     * Sizes mTopBlank to the larger of the cutout's top inset and the status bar height; an inset
     * of 120 against a status bar of 80 gives 120.
     */
    override fun onCutOutSafeInsetsGot(safeInsetLeft: Int, safeInsetTop: Int,
                                       safeInsetRight: Int,  safeInsetBottom: Int) {
        super.onCutOutSafeInsetsGot(safeInsetLeft, safeInsetTop, safeInsetRight, safeInsetBottom)
        val statusBarHeight = ViewUtil.getStatusBarHeight(this)
        if (safeInsetTop > statusBarHeight) {
            findViewById<View>(R.id.mTopBlank).layoutParams.height = safeInsetTop
        } else {
            findViewById<View>(R.id.mTopBlank).layoutParams.height = statusBarHeight
        }
    }

    /**
     * The doing stage asks for confirmation; the finished stage closes at once.
     */
    fun handleBackClick() {
        if (pageState == 0){
            showBackDialog()
        }else{
            finish()
        }
    }

    private fun trackBackClick() {
        val trackMap = HashMap<String, String>()
        trackMap["StudytaskName"] = "课前预习"
        trackMap["CourseBussiness"] = "晓双师"
        trackMap["CourseSubject"] = courseSubject ?: ""
    }

    /**
     * Opens the feedback dialog with ids taken from the current page's source item. Card pages
     * have no branch, so they pass 0 and "", and their feedback entry is hidden anyway. Exercise
     * pages take their ids from the group's first item and pass the onStatusChanged labels, with
     * answerTypeText as the question type and questionTypeText as the knowledge point.
     */
    fun handleFeedbackClick() {
        currentPartInfo?.let {
            var questionType = ""
            var knowledgePointId = 0
            var subKnowledgePointId = 0
            var knowledgePoint = ""
            when(it.type){
                PageContent.Word ->{
                    questionType = "发音测评"
                    knowledgePoint = "单词练习"
                    val content = beforeQuestionList?.get(it.dataSourceIndex)
                    knowledgePointId = content?.englishWordVO?.wordId ?: 0
                }
                PageContent.Spell -> {
                    questionType = "发音测评"
                    knowledgePoint = "自然拼读"
                    val content = beforeQuestionList?.get(it.dataSourceIndex)
                    knowledgePointId = content?.englishSpellVO?.spellId ?: 0
                    subKnowledgePointId = content?.englishSpellVO?.spellTestId?: 0
                }
                PageContent.Exercise -> {
                    val content = beforeQuestionList?.get(it.dataSourceIndex)
                    knowledgePointId = content?.englishExerciseVO?.tikuId ?: 0
                    subKnowledgePointId = content?.englishExerciseVO?.tikuSubQuestionId ?: 0
                    questionType = answerTypeText?:""
                    knowledgePoint = questionTypeText?:""
                }
                PageContent.Sentence->{
                    questionType = "发音测评"
                    knowledgePoint = "句型练习"
                    val content = beforeQuestionList?.get(it.dataSourceIndex)
                    knowledgePointId = content?.englishSentencePatternVO?.sentencePatternId ?: 0
                    subKnowledgePointId = content?.englishSentencePatternVO?.sentenceId?: 0
                }
            }
            TimuFeedBackDialog(
                this@TTEnglishKQYXActivity,
                knowledgePointId,
                subKnowledgePointId,
                knowledgePoint,
                questionType
            ).show()
        }
    }

}
