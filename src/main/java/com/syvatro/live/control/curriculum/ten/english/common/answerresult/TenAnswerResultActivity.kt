/*
 * Shows the answer statistics screen for a word, phonics or listening practice, chosen by the type
 * value 0, 1 or 2. onCreate shows the loading GIF and requests the report that matches the type;
 * the callbacks for that request hold the report and the reward flow. RewardStatusCallback either
 * claims the reward or calls bindReportData. bindReportData builds the adapter from the stored
 * report, sets the star image and reveals the header and list. The callbacks and
 * AnswerListLayoutListener share state with this activity through its internal report fields, the
 * height flag and the view getters.
 */
package com.syvatro.live.control.curriculum.ten.english.common.answerresult

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.synolor.common.base.view.activity.CommonActivity
import com.synolor.common.model.point.PointBean
import com.synolor.common.network.ApiClient
import com.synolor.common.network.retrofit.KRetrofit
import com.synolor.common.network.bean.reponse.curriculum.ten.english.listening.TenEnglishListeningReportData
import com.synolor.common.network.bean.reponse.curriculum.ten.english.phonics.TenEnglishPhonicsReportData
import com.synolor.common.network.bean.reponse.curriculum.ten.english.word.TenEnglishWordReportData
import com.synolor.common.widget.DebouncedClickListener
import com.synolor.common.widget.tipslayout.CommonTipsView
import com.synolor.common.widget.tipslayout.GifTipsView
import com.synolor.common.widget.titlebar.LImageRTextTitle
import com.synolor.framework.util.ScreenUtils
import com.syvatro.live.R
import com.syvatro.live.animation.visibility.gone
import com.syvatro.live.animation.visibility.visible

class TenAnswerResultActivity : CommonActivity() {

    /**
     * The assignment id, lesson id and type are each worked out once, on first access, by their
     * provider objects.
     */
    private val mAssignmentId: Int by lazy(AssignmentIdProvider(this))
    private val mLessonId: String by lazy(LessonIdProvider(this))
    /**
     * 0 selects word, 1 phonics and 2 listening in loadData and bindReportData. Any other value
     * starts no report request.
     */
    internal val mType: Int by lazy(ResultTypeProvider(this))
    private lateinit var mAdapter: TenAnswerResultAdapter
    internal var mWordReportData: TenEnglishWordReportData? = null
    internal var mPhonicsReportData: TenEnglishPhonicsReportData? = null
    internal var mListeningReportData: TenEnglishListeningReportData? = null
    /**
     * AnswerListLayoutListener reads and sets this flag, so the first item is stretched at most
     * once per activity.
     */
    internal var isListHeightAdjusted: Boolean = false//列表高度是否已调整过
    /**
     * Defaults to 1. bindReportData changes the star image only for 1, 2 or 3; any other count
     * leaves the image from the layout.
     */
    private var starNum = 1

    private val backClickListener: DebouncedClickListener = TitleBarClickListener(this)

    /**
     * Each of these getters calls findViewById on every access and caches nothing, so the layout
     * must already be set.
     */
    private val mActionBar: LImageRTextTitle get() = findViewById(R.id.mActionBar)
    private val mGifTipsView: GifTipsView get() = findViewById(R.id.mGifTipsView)
    private val mCommonTipsView: CommonTipsView get() = findViewById(R.id.mCommonTipsView)
    private val mHeaderContainerFL: FrameLayout get() = findViewById(R.id.mHeaderContainerFL)
    private val mStarIv: ImageView get() = findViewById(R.id.mStarIv)
    internal val mAnswerRv: TenAnswerResultRecyclerView get() = findViewById(R.id.mAnswerRv)
    internal val mRootView: CoordinatorLayout get() = findViewById(R.id.mRootView)

    companion object {

        @JvmStatic
        fun start(context: Context, assignmentId: String, lessonId: String, type: Int) {
            val intent = Intent(context, TenAnswerResultActivity::class.java)
            // The assignment id arrives as a string and is stored as an Int. A string that is not
            // numeric makes toInt throw NumberFormatException before the activity starts.
            intent.putExtra("assignmentId", assignmentId.toInt())
            intent.putExtra("lessonId", lessonId)
            intent.putExtra("type", type)
            // Starting an activity from a context that is not an Activity needs
            // FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int = R.layout.ten_activity_english_answer_result

    override fun getLogTag(): String = "TenAnswerResultActivity"

    override fun isStatusBarTranslucent(): Boolean = true

    override fun shouldUseInsetsListener(): Boolean = true

    override fun initializeViews() {
        mActionBar.leftImageView.setImageResource(R.drawable.common_sel_back_arrow_white)
        mActionBar.titleTextView.setTextColor(Color.WHITE)
        mActionBar.titleBar.setBackgroundColor(Color.TRANSPARENT)
        mActionBar.setTitle("答题统计")
        mCommonTipsView.setTips(R.drawable.load_failed, getString(R.string.net_error), getString(R.string.tips_onClick_refresh))
        // The tips view's button calls back into the activity through TenAnswerClickListener.
        mCommonTipsView.buttonTextView.setOnClickListener(TenAnswerClickListener(this))
        val starLp = mStarIv.layoutParams as ViewGroup.MarginLayoutParams
        starLp.topMargin = ScreenUtils.widthRatioToPx(this, ScreenUtils.dpToPx(this, 90f) * 1f, 375)
        val statusBarHeight = ScreenUtils.getStatusBarHeight(this)
        // Because the status bar is translucent, the title bar is made 48dp plus the status bar
        // height tall. Its top padding is the status bar height, so its contents sit below the
        // status bar.
        mActionBar.titleBar.layoutParams.height = ScreenUtils.dpToPx(this, 48f) + statusBarHeight
        mActionBar.titleBar.setPadding(0, statusBarHeight, 0, 0)
    }

    /**
     * Left empty; loading starts in onCreate instead.
     */
    override fun initData(savedInstanceState: Bundle?) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // loadData reaches the views through findViewById, so it is called only after
        // super.onCreate has returned.
        loadData()
    }

    override fun setViewListeners() {
        mActionBar.leftImageView.setOnClickListener(backClickListener)
    }

    internal fun requestReward() {
        // Maps the type to a reward type: 0 becomes 62, 1 becomes 63, and 2 or any other value
        // becomes 64.
        val rewardType = when (mType) {
            0 -> 62
            1 -> 63
            else -> 64
        }
        val callback = RewardStatusCallback(this, rewardType)
        ApiClient.subscribe(KRetrofit.getInstance().newXiaoHttpsService.xPetApi.getRewardStatus(mLessonId, null, rewardType), callback)
        addRetrofitSubscriber(callback)
    }

    internal fun loadData() {
        // Every load first shows the loading GIF and hides the header and list. With a type
        // outside 0 to 2, no request follows, so the GIF stays on screen.
        showError()
        when (mType) {
            0 -> loadWordReport()
            1 -> loadPhonicsReport()
            2 -> loadListeningReport()
        }
    }

    /**
     * Shows the animated loading GIF with empty text and hides the error tips, header and list.
     */
    internal fun showError() {
        mGifTipsView.visible()
        mGifTipsView.showGif(R.drawable.loading_gif, "")
        mCommonTipsView.gone()
        mHeaderContainerFL.gone()
        mAnswerRv.gone()
    }

    /**
     * Hides the GIF and shows the network-error tips view with its refresh button, while the
     * header and list stay hidden.
     */
    internal fun showLoading() {
        mGifTipsView.hide()
        mCommonTipsView.visible()
        mHeaderContainerFL.gone()
        mAnswerRv.gone()
    }

    private fun showContent() {
        mGifTipsView.hide()
        mCommonTipsView.gone()
        mHeaderContainerFL.visible()
        mAnswerRv.visible()
    }

    private fun loadWordReport() {
        val callback = WordReportCallback(this)
        ApiClient.subscribe(ApiClient.getInstance().appService.tutor.getWordPracticeReport(mAssignmentId), callback)
        addRetrofitSubscriber(callback)
    }

    private fun loadPhonicsReport() {
        val callback = PhonicsReportCallback(this)
        ApiClient.subscribe(ApiClient.getInstance().appService.tutor.getPhoneticPracticeReport(mAssignmentId), callback)
        addRetrofitSubscriber(callback)
    }

    private fun loadListeningReport() {
        val callback = ListeningReportCallback(this)
        ApiClient.subscribe(ApiClient.getInstance().appService.tutor.getListenPracticeReport(mAssignmentId), callback)
        addRetrofitSubscriber(callback)
    }

    /**
     * The report field that matches mType must already be set, or the !! throws. mType must be 0,
     * 1 or 2, or mAdapter is never assigned and reading it below throws.
     */
    internal fun bindReportData() {
        when (mType) {
            0 -> {
                mAdapter = TenAnswerResultAdapter.create(mAssignmentId, mLessonId, mWordReportData!!, mType)
                starNum = mWordReportData!!.starNum
            }
            1 -> {
                mAdapter = TenAnswerResultAdapter.create(mAssignmentId, mLessonId, mPhonicsReportData!!, mType)
                starNum = mPhonicsReportData!!.starNum
            }
            2 -> {
                mAdapter = TenAnswerResultAdapter.create(mAssignmentId, mLessonId, mListeningReportData!!, mType)
                starNum = mListeningReportData!!.starNum
            }
        }
        // Zero durations, with change animations turned off, make adapter updates appear at once
        // without any item animation.
        mAnswerRv.itemAnimator?.let {
            it.addDuration = 0
            it.changeDuration = 0
            it.moveDuration = 0
            it.removeDuration = 0
            (it as SimpleItemAnimator).supportsChangeAnimations = false
        }
        mAnswerRv.layoutManager = LinearLayoutManager(this)
        // Left and right padding are each 6 units on a 375-wide reference, scaled by
        // widthRatioToPx.
        mAnswerRv.setPadding(ScreenUtils.widthRatioToPx(this, 6f, 375), 0, ScreenUtils.widthRatioToPx(this, 6f, 375), 0)
        mAnswerRv.adapter = mAdapter
        // Only the listening report adds the layout listener, which can stretch the first item
        // when the list is shorter than the space left for it.
        if (mType == 2) {
            //听力报告：列表不足一屏时拉高首项
            mAnswerRv.viewTreeObserver.addOnGlobalLayoutListener(AnswerListLayoutListener(this))
        }
        mRootView.requestFocus()
        when (starNum) {
            1 -> mStarIv.setImageResource(R.drawable.ten_english_answer_result_star_one)
            2 -> mStarIv.setImageResource(R.drawable.ten_english_answer_result_star_two)
            3 -> mStarIv.setImageResource(R.drawable.ten_english_answer_result_star_three)
        }
        // The content becomes visible only after the adapter and star image are set.
        showContent()
    }

    /**
     * Submits the reward as a PointBean built from the lesson id and the reward type.
     * TenAnswerRewardCallback handles the reply.
     */
    internal fun claimReward(rewardType: Int) {
        val callback = TenAnswerRewardCallback(this)
        ApiClient.subscribe(ApiClient.getInstance().appService.lesson.submitCurriculumReward(PointBean(mLessonId, null, rewardType, null)), callback)
        addRetrofitSubscriber(callback)
    }
}
