/*
 * Shows the result screen after a set of questions has been answered, or sends the user back to
 * the answering screen when the set is not finished. On creation the activity checks login, shows
 * a loading state and requests the question list; one of four network calls is chosen from the
 * business type and the merge flag. A non-empty response has its teacher comments run through the
 * template utility and its sub-questions regrouped under their parent, then it fills a five-column
 * grid, the accuracy header and the wrong-question button. The loading, error, empty and success
 * states each hide the views the others show. Grid items and the two bottom buttons open either
 * the English answering screen or the shared question pager, depending on the subject id.
 */
package com.syvatro.live.control.timu.tiku.result.tt.zsgg

import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager

import com.xiao.question.utils.TemplateUtil
import com.synolor.common.base.view.activity.CommonActivity
import com.synolor.common.biz.user.AccountManager
import com.synolor.common.glide.GlideLoader
import com.synolor.common.network.bean.reponse.timu.TimuList
import com.synolor.common.network.bean.response.timu.status.TimuStatusEntity
import com.synolor.common.network.bean.response.user.Subject
import com.synolor.common.network.retrofit.BaseSubscriber
import com.synolor.common.network.retrofit.KRetrofit
import com.synolor.common.network.retrofit.api.BaseNewSubscriber
import com.synolor.common.statistics.GrowingIOSource
import com.synolor.common.util.ext.gone
import com.synolor.common.util.ext.visible
import com.synolor.framework.util.DisplayUtil
import com.synolor.framework.widget.OnSingleClickListener
import com.syvatro.live.R
import com.syvatro.live.control.timu.tiku.pager.TimuTikuPagerActivity
import com.syvatro.live.control.timu.tiku.pager.tt.TTZSGGQuestionActivity
import kotlinx.android.synthetic.main.activity_tt_timu_result_activity.*

/**
 * 提交答案之后的结果页面
 * */
class TTEnglishLylAnswerResultActivity : CommonActivity() {

    companion object {
        /**
         * Packs every argument into the intent under the same keys that the lazy fields below read
         * back, including the spelling "bussinessType", so a key changed on one side only makes
         * that value fall back to its default.
         */
        @JvmStatic
        fun start(
            context: Context, bussinessType: Int, pageType: Int,
            subPageType: Int?,
            assignmentId: String, partId: String, curriculumId: String, lessonId: String,
            lessonNum: Int, subjectId: String, isMerge: Boolean
        ) {
            val intent = Intent(context, TTEnglishLylAnswerResultActivity::class.java)
            intent.putExtra("bussinessType", bussinessType)
            intent.putExtra("pageType", pageType)
            intent.putExtra("subPageType", subPageType)
            intent.putExtra("assignmentId", assignmentId)
            intent.putExtra("partId", partId)
            intent.putExtra("curriculumId", curriculumId)
            intent.putExtra("lessonId", lessonId)
            intent.putExtra("lessonNum", lessonNum)
            intent.putExtra("subjectId", subjectId)
            intent.putExtra("isMerge", isMerge)
            context.startActivity(intent)
        }
    }

    // Each intent value is read once, on first access, and falls back to 0, "" or false when the
    // extra or the intent is missing; a null subPageType passed to start therefore reads as 0.
    val mBusinessType: Int by lazy { intent?.getIntExtra("bussinessType", 0) ?: 0 }
    private val pageType: Int by lazy { intent?.getIntExtra("pageType", 0) ?: 0 }
    private val subPageType: Int by lazy { intent?.getIntExtra("subPageType", 0) ?: 0 }
    val mAssignmentId: String by lazy { intent?.getStringExtra("assignmentId") ?: "" }
    val mPartId: String by lazy { intent?.getStringExtra("partId") ?: "" }
    val mCurriculumId: String by lazy { intent?.getStringExtra("curriculumId") ?: "" }
    val mLessonId: String by lazy { intent?.getStringExtra("lessonId") ?: "" }
    private val lessonNum: Int by lazy { intent?.getIntExtra("lessonNum", 0) ?: 0 }
    private val subjectId: String by lazy { intent?.getStringExtra("subjectId") ?: "" }
    private val merge: Boolean by lazy { intent?.getBooleanExtra("isMerge", false) ?: false }
    private val source = GrowingIOSource.SOURCE
    private val subject = GrowingIOSource.SUBJECT
    // The 5 given to the adapter matches the span count of the grid manager set in
    // initializeViews.
    private val adapter: TTEnglishLylAnswerResultAdapter by lazy { TTEnglishLylAnswerResultAdapter(this, 5) }

    // Filled only by populateAdapter and read by the grid item click handler by position, so a
    // click index lines up with the regrouped order from handleTimuList.
    private var entities: ArrayList<TimuStatusEntity> = ArrayList()
    // Tracks which of the two title bar looks is applied, so the scroll listener animates only
    // when scrolling crosses the threshold and not on every scroll event.
    private var barCollapsed = false
    // Holds the processed response once handleTimuList accepts it; it stays null until then, and
    // the accuracy and button updates treat null as no data.
    private var resultTimuList: TimuList? = null

    override fun getContentViewId(): Int {
        return R.layout.activity_tt_timu_result_activity
    }

    override fun initializeViews() {
        mCorrectResultTv.gone()
        mResultView.gone()
        // Five columns, the same count the adapter is built with.
        val manager = GridLayoutManager(this, 5)
        mRv.adapter = adapter
        mRv.layoutManager = manager
        val params = mTopSafeBlank.layoutParams
        // The top spacer takes the status bar height, since the content is drawn under the status
        // bar (see isContentFillStatusbar).
        params.height = DisplayUtil.getStatusBarHeight(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A user who is not logged in leaves at once, before any request is made.
        if (!AccountManager.getInstance().hasUserLogined()) {
            finish()
            return
        }
        showLoadingView()
        loadData()
    }

    override fun initData(savedInstanceState: Bundle?) {}

    fun loadData() {
        // The bottom buttons stay hidden until showSuccessView, so they cannot be used while data
        // is loading or has failed.
        mButtonView.gone()
        requestTimuList()
    }

    override fun getStatisticTag(): String {
        return "TTEnglishTimuResultActivity"
    }

    override fun setViewListeners() {
        mBarView.leftImageView.setOnClickListener(clickListener)
        mAllQuestionBtn.setOnClickListener(clickListener)
        mWrongQuestionBtn.setOnClickListener(clickListener)
        adapter.setOnItemClickListener(object : TTEnglishLylAnswerResultAdapter.OnItemClickListener {
            override fun onItemClick(position: Int) {
                // Math and Chinese open the pager with page type 0 and other non-English subjects
                // with 2; both pass the tapped position as the start index.
                if (Subject.MATH.id == subjectId || Subject.CHINESE.id == subjectId) {
                    TimuTikuPagerActivity.start(
                        this@TTEnglishLylAnswerResultActivity,
                        9,
                        0,
                        mAssignmentId,
                        mPartId,
                        mCurriculumId,
                        "shuangshi",
                        mLessonId,
                        position,
                        false,
                        true
                    )
                } else if (Subject.ENGLISH.id == subjectId) {
                    // English opens the answering screen at the tapped entity's tikuId and
                    // subQuestionId; a null id is passed as 0.
                    TTZSGGQuestionActivity.startLyl(
                        this@TTEnglishLylAnswerResultActivity,
                        mAssignmentId,
                        mPartId,
                        mCurriculumId,
                        mLessonId,
                        0,
                        null,
                        false,
                        false,
                        entities[position].tikuId?.toInt() ?: 0,
                        entities[position].subQuestionId?.toInt() ?: 0,
                        merge
                    )
                } else {
                    TimuTikuPagerActivity.start(
                        this@TTEnglishLylAnswerResultActivity,
                        9,
                        2,
                        mAssignmentId,
                        mPartId,
                        mCurriculumId,
                        "shuangshi",
                        mLessonId,
                        position,
                        false,
                        true
                    )
                }
            }
        })

        mSuccessLayout.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            if (scrollY > 15) {
                if (!barCollapsed) {
                    barCollapsed = true
                    animateBarBackground(mBarBackground, true)
                    mBarView.leftImageView.setImageResource(R.drawable.common_sel_back_arrow)
                    mBarView.titleTextView.setTextColor(Color.parseColor("#232533"))
                }
            } else {
                if (barCollapsed) {
                    barCollapsed = false
                    animateBarBackground(mBarBackground, false)
                    mBarView.leftImageView.setImageResource(R.drawable.common_sel_back_arrow_white)
                    mBarView.titleTextView.setTextColor(Color.parseColor("#FFFFFF"))
                }
            }
        })
    }

    // Fades the view's alpha from 0 to 1 when isShow is true, or from 1 to 0 when it is false,
    // over 150 ms.
    private fun animateBarBackground(view: View, isShow: Boolean) {
        if (view.animation != null) {
            view.animation.cancel()
        }
        val animator: ObjectAnimator
        if (isShow) {
            animator = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f)
        } else {
            animator = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f)
        }
        animator.duration = 150L
        animator.start()
    }

    // Shared by the back arrow and both bottom buttons; the view is matched by identity to choose
    // the action.
    private val clickListener: OnSingleClickListener = object : OnSingleClickListener() {
        override fun onSingleClick(v: View) {
            // Math and Chinese map to 0, English maps to 1, and every other subject maps to 2.
            val currentType = if (Subject.MATH.id == subjectId || Subject.CHINESE.id == subjectId) {
                0
            } else if (Subject.ENGLISH.id == subjectId) {
                1
            } else {
                2
            }
            // Back closes the screen. The all-questions button opens from the first question; the
            // wrong-questions button makes the same call but sets one flag: the ninth argument for
            // the English screen or the tenth for the pager.
            if (v === mBarView.leftImageView) {
                finish()
            } else if (v === mAllQuestionBtn) {
                if (currentType == 1) {
                    TTZSGGQuestionActivity.startLyl(
                        this@TTEnglishLylAnswerResultActivity,
                        mAssignmentId,
                        mPartId,
                        mCurriculumId,
                        mLessonId,
                        0,
                        null,
                        false,
                        false,
                        0,
                        0,
                        merge
                    )
                } else {
                    TimuTikuPagerActivity.start(
                        this@TTEnglishLylAnswerResultActivity,
                        9,
                        currentType,
                        mAssignmentId,
                        mPartId,
                        mCurriculumId,
                        "shuangshi",
                        mLessonId,
                        0,
                        false,
                        true
                    )
                }
            } else if (v === mWrongQuestionBtn) {
                if (currentType == 1) {
                    TTZSGGQuestionActivity.startLyl(
                        this@TTEnglishLylAnswerResultActivity,
                        mAssignmentId,
                        mPartId,
                        mCurriculumId,
                        mLessonId,
                        0,
                        null,
                        false,
                        true,
                        0,
                        0,
                        merge
                    )
                } else {
                    TimuTikuPagerActivity.start(
                        this@TTEnglishLylAnswerResultActivity,
                        9,
                        currentType,
                        mAssignmentId,
                        mPartId,
                        mCurriculumId,
                        "shuangshi",
                        mLessonId,
                        0,
                        true,
                        true
                    )
                }
            }
        }
    }

    override fun isContentFillStatusbar(): Boolean {
        return true
    }

    override fun hasFragment(): Boolean {
        return false
    }

    override fun isCutoutEnable(): Boolean {
        return true
    }

    private fun requestTimuList() {
        // Business types 4 and 5 use the newer service, which also receives subPageType; other
        // types use the older service, which does not. In each case the merge flag picks the V2
        // endpoint. All four callbacks work the same way: a failure shows the error view with the
        // server message, a null or empty list shows the empty view, and anything else goes to
        // handleTimuList.
        val subscription = if (isSpecialBusiness()) {
            if (!merge) {
                KRetrofit.subscriberNew(KRetrofit.getInstance().newXiaoHttpsService.timuApi.getTikuTimuListNew(9,
                    subPageType, mAssignmentId, mPartId, mLessonId, null),
                    object : BaseNewSubscriber<TimuList?>() {
                        override fun onNewFailed(
                            errCode: Int,
                            msg: String,
                            t: TimuList?,
                            hasShowToast: Boolean
                        ) {
                            showErrorView(msg)
                        }

                        override fun onNewSuccess(timuList: TimuList?) {
                            if (timuList != null && !timuList.timuList.isEmpty()) {
                                handleTimuList(timuList)
                            } else {
                                showEmptyView()
                            }
                        }
                    }
                )
            } else {
                KRetrofit.subscriberNew(KRetrofit.getInstance().newXiaoHttpsService.timuApi.getTikuTimuListNewV2(9,
                    subPageType, mAssignmentId, mPartId, mLessonId, null),
                    object : BaseNewSubscriber<TimuList?>() {
                        override fun onNewFailed(
                            errCode: Int,
                            msg: String,
                            t: TimuList?,
                            hasShowToast: Boolean
                        ) {
                            showErrorView(msg)
                        }

                        override fun onNewSuccess(timuList: TimuList?) {
                            if (timuList != null && !timuList.timuList.isEmpty()) {
                                handleTimuList(timuList)
                            } else {
                                showEmptyView()
                            }
                        }
                    }
                )
            }
        } else {
            if (!merge) {
                KRetrofit.subscriber(KRetrofit.getInstance().xiaoHttpService.timuApi.getTikuTimuList(9,
                    mAssignmentId,
                    mPartId,
                    mLessonId, null),
                    object : BaseSubscriber<TimuList?>() {
                        override fun onFailed(
                            errCode: Int,
                            errTipsMsg: String,
                            httpResponse: String?,
                            hasShowToast: Boolean
                        ) {
                            showErrorView(errTipsMsg)
                        }

                        override fun onSuccess(timuList: TimuList?) {
                            if (timuList != null && !timuList.timuList.isEmpty()) {
                                handleTimuList(timuList)
                            } else {
                                showEmptyView()
                            }
                        }
                    }
                )
            } else {
                KRetrofit.subscriber(KRetrofit.getInstance().xiaoHttpService.timuApi.getTikuTimuListV2(9,
                    mAssignmentId,
                    mPartId,
                    mLessonId, null),
                    object : BaseSubscriber<TimuList?>() {
                        override fun onFailed(
                            errCode: Int,
                            errTipsMsg: String,
                            httpResponse: String?,
                            hasShowToast: Boolean
                        ) {
                            showErrorView(errTipsMsg)
                        }

                        override fun onSuccess(timuList: TimuList?) {
                            if (timuList != null && !timuList.timuList.isEmpty()) {
                                handleTimuList(timuList)
                            } else {
                                showEmptyView()
                            }
                        }
                    }
                )
            }
        }
        // The subscription built by whichever branch ran is handed to the base activity.
        addRetrofitSubscriber(subscription)
    }

    // Processing order matters: comments are templated and sub-questions regrouped before the list
    // is stored, and the finished flag is checked before anything is shown.
    private fun handleTimuList(timuList: TimuList) {
        //处理文本模版
        for (timuStatusEntity in timuList.timuList) {
            timuStatusEntity.teacherComment = TemplateUtil.dealDefaultStemTemplate(
                applicationContext,
                timuStatusEntity.teacherComment
            )
        }
        if (timuList.teacherComment != null) {
            timuList.teacherComment.content = TemplateUtil.dealDefaultStemTemplate(
                applicationContext,
                timuList.teacherComment.content
            )
        }
        //子题移到前面同一tikuId的题目之后
        val length = timuList.timuList.size
        // Each sub-question (non-empty subQuestionId) moves to just after the nearest earlier
        // entry with the same non-empty tikuId. For example, tikuIds [A, B, A1, A2] where A1 and
        // A2 are sub-questions of A: at i=2, A1 moves to index 1, giving [A, A1, B, A2]; at i=3
        // the search finds A1, so A2 goes to index 2, giving [A, A1, A2, B]. Sub-questions keep
        // their relative order.
        if (1 < length) {
            for (i in 1 until length) {
                if (!TextUtils.isEmpty(timuList.timuList[i].subQuestionId)) {
                    val tikuId = timuList.timuList[i].tikuId
                    for (j in i - 1 downTo 0) {
                        // A sub-question with an empty tikuId never matches, because only entries
                        // with a non-empty tikuId can match, so it stays where it is.
                        if (!TextUtils.isEmpty(timuList.timuList[j].tikuId) && timuList.timuList[j].tikuId == tikuId) {
                            // An entry already right after its match stays where it is. Removing
                            // and then inserting keeps the list size equal to length, so the loop
                            // bounds stay valid.
                            if (i != j + 1) {
                                val entity = timuList.timuList.removeAt(i)
                                timuList.timuList.add(j + 1, entity)
                            }
                            break
                        }
                    }
                }
            }
        }

        this.resultTimuList = timuList

        // For an unfinished set this screen only redirects: it opens the answering screen for
        // subPageType 1 or the pager otherwise, then finishes so that going back does not return
        // here.
        if (!timuList.isFinished) {
            //未完成跳转到答题页
            if (subPageType == 1) {
                TTZSGGQuestionActivity.startLyl(
                    this,
                    mAssignmentId,
                    mPartId,
                    mCurriculumId,
                    mLessonId,
                    0,
                    null,
                    false,
                    false,
                    0,
                    0,
                    merge
                )
            } else {
                // Unlike the click paths, this passes the intent's own business type and
                // subPageType, not fixed values, and sets the last flag to false.
                TimuTikuPagerActivity.start(
                    this,
                    mBusinessType,
                    subPageType,
                    mAssignmentId,
                    mPartId,
                    mCurriculumId,
                    "shuangshi",
                    mLessonId,
                    0,
                    false,
                    false
                )
            }
            finish()
            return
        } else {
            showSuccessView()
            populateAdapter()
        }
    }

    // Each of the four state methods sets the loading view, tips view, scroll content and buttons,
    // so the state shown depends only on which of them ran last.
    fun showEmptyView() {
        mSuccessLayout.visibility = View.GONE
        mButtonView.gone()
        mGifTipsView.hide()
        mCommonTipsView.visibility = View.VISIBLE
        mCommonTipsView.setData(R.drawable.tips_not_search, "没有题目", null as String?)
    }

    private fun showErrorView(errMsg: String) {
        mGifTipsView.hide()
        mSuccessLayout.visibility = View.GONE
        mButtonView.gone()
        mCommonTipsView.visibility = View.VISIBLE
        mCommonTipsView.setData(
            R.drawable.tips_not_net, errMsg,
            this@TTEnglishLylAnswerResultActivity.getString(
                R.string.tips_onClick_refresh
            )
        )
        // Retry goes back to the loading state and repeats the same request with the same intent
        // values.
        mCommonTipsView.buttonTextView.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View) {
                showLoadingView()
                loadData()
            }
        })
    }

    fun showLoadingView() {
        mCommonTipsView.visibility = View.GONE
        mSuccessLayout.visibility = View.GONE
        mButtonView.gone()
        mGifTipsView.showLoading(
            R.drawable.tips_timu_gif,
            this@TTEnglishLylAnswerResultActivity.getString(R.string.loading)
        )
    }

    fun showSuccessView() {
        mGifTipsView.hide()
        mCommonTipsView.visibility = View.GONE
        mSuccessLayout.visibility = View.VISIBLE
        mButtonView.visible()
    }

    private fun populateAdapter() {
        // Entities are appended, not replaced, so whatever entities already holds is kept ahead of
        // the new items.
        resultTimuList?.timuList?.forEach {
            entities.add(it)
        }
        adapter.setData(entities)
        adapter.notifyDataSetChanged()
        updateAccuracyView()
        updateWrongButtonVisibility()
    }

    fun updateAccuracyView() {
        // rightAccuary is treated as a fraction; a null list or value gives 0. For example 0.756
        // becomes 75.6 and shows "75%", because toInt truncates; 0.5 shows "50%".
        var rightRate = (resultTimuList?.rightAccuary?.times(100)) ?: 0.0
        mAccuracyText.text = "${rightRate.toInt()}%"
        // The comparison uses the unrounded value: 50.0 gets the grey header and 75.6 the orange
        // one.
        if (rightRate <= 60) {
            GlideLoader.get(this).displayImage(
                this, R.drawable.timu_answer_result_bg_grey, mHeaderBgImageView,
                GlideLoader.DEFAULT_OPTIONS_DISK_NONE
            )
        } else {
            GlideLoader.get(this).displayImage(
                this, R.drawable.timu_answer_result_bg_orange, mHeaderBgImageView,
                GlideLoader.DEFAULT_OPTIONS_DISK_NONE
            )
        }
    }

    private fun updateWrongButtonVisibility() {
        resultTimuList?.timuList?.forEach {
            // The wrong-questions button appears as soon as any entity has rightFlag 0, 2, 4 or 5,
            // and the return ends the whole method at the first such entity. If none match, this
            // method leaves the button unchanged.
            if (it.rightFlag == 0 || it.rightFlag == 2 || it.rightFlag == 4 ||
                it.rightFlag == 5
            ) {
                mWrongQuestionBtn.visible()
                return
            }
        }
    }

    // Only business types 4 and 5 take the newer-service branch in requestTimuList.
    private fun isSpecialBusiness(): Boolean {
        return mBusinessType == 4 || mBusinessType == 5
    }
}
