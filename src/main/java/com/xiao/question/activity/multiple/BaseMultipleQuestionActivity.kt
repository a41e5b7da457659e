/*
 * Base screen for answering or reviewing a set of multiple-choice questions, one ViewPager page
 * per big question and one MultipleQuestionFragment per page. It reads assignment identifiers from
 * the launching intent, makes sure a question template is cached (fetching it if needed), then
 * hands off to the subclass's loadTimuList; afterLoadData builds the pager and shows the content.
 * mQuestionEntitiesList, mQuestionDetailList and mQuestionAnswerEntityList are parallel lists
 * indexed by big position, and mSubFragmentsIndex keeps the selected sub position for each of
 * them. Swipes, prev/next calls from fragments and answer sheet results all go through
 * selectQuestion or selectPage, which update the current index and save progress, followed by
 * updateProgressView and updateControlView.
 */
package com.xiao.question.activity.multiple

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.xiao.question.R
import com.xiao.question.constant.AnswerType
import com.xiao.question.fragment.multiple.IMultipleCallActivity
import com.xiao.question.fragment.multiple.MultipleQuestionFragment
import com.xiao.question.model.api.response.QuestionDetailBean
import com.xiao.question.model.custom.AnswerEntity
import com.xiao.question.model.custom.AnswerEntityList
import com.xiao.question.model.custom.QuestionEntity
import com.xiao.question.model.sp.TemplatePreferences
import com.synolor.common.base.view.activity.CommonActivity
import com.synolor.common.network.bean.reponse.homework.list.paper.QuestionTemplate
import com.synolor.common.network.constant.RootUrls
import com.synolor.common.network.retrofit.BaseSubscriber
import com.synolor.common.network.retrofit.KRetrofit
import com.synolor.common.sharedPreferences.TimuPreferences
import com.synolor.common.statistics.GrowingIOSource
import com.synolor.common.util.ext.gone
import com.synolor.common.util.ext.visible
import com.synolor.common.widget.tipslayout.CommonTipsView
import com.synolor.common.widget.tipslayout.GifTipsView
import com.synolor.framework.util.DisplayUtil
import com.synolor.framework.widget.OnSingleClickListener
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiConsumer
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * 选择题界面
 */
abstract class BaseMultipleQuestionActivity : CommonActivity(),
    IMultipleCallActivity {
    /**
     * Read from the "businessType" extra and passed unchanged into every fragment created by the
     * adapter.
     */
    var mBusinessType = 0
    var mAssignmentId = ""
    var mLessonId = ""
    var mCurriculumType = ""
    var mPartId = ""
    /**
     * True while answering, false in review mode. Review mode hides the answer sheet, progress and
     * submit, and exits on back or after the last question. initData defaults it to true when the
     * extra is absent.
     */
    var mDoing = false

    /**
     * 作业提交数据统计
     */
    val mPageFrom: String? = GrowingIOSource.SOURCE
    val mSubject: String? = GrowingIOSource.SUBJECT

    /**
     * 选项列表题号
     */
    var mCurrentTikuId = 0
    /**
     * mCurrentTikuId is the tikuId of the first entity of the current big question, set in
     * selectQuestion. mCurrentSubTikuId is only refreshed in onStatusChanged while that id still
     * matches the reporting page.
     */
    var mCurrentSubTikuId = 0
    /**
     * 当前题目位置
     */
    var mCurrentFragmentIndex = 0
    /**
     * One slot per big question holding its selected sub position. The elements are nullable, but
     * getItem and the control-view code read them with !!, so a slot must hold a value before its
     * page is built or queried.
     */
    var mSubFragmentsIndex = ArrayList<Int?>()
    /**
     * Created lazily by setupViewPager. While it is null, selectQuestion only updates the index
     * and does not move the pager.
     */
    var mFragmentAdapter: QuestionViewPagerAdapter? = null

    /**
     * 题目数据
     */
    val mQuestionEntitiesList = ArrayList<ArrayList<QuestionEntity>>()
    /**
     * Indexed by big position, in step with mQuestionEntitiesList. updateControlView and
     * showSuccessView read it at mCurrentFragmentIndex without a range check.
     */
    var mQuestionDetailList = ArrayList<QuestionDetailBean>()
    var mTotalQuestion = 0
    /**
     * Outer index is the big position; each answerEntityList is indexed by sub position, and an
     * empty answers list means not yet answered.
     */
    val mQuestionAnswerEntityList = ArrayList<AnswerEntityList>()

    /**
     * getProgressView and getAnswerSheetButton may return null, and every caller in this class
     * null-checks them before use.
     */
    abstract fun getBackSpaceView(): View

    abstract fun getProgressView(): View?

    abstract fun getAnswerSheetButton(): View?

    abstract fun getQuestionViewPager(): ViewPager

    abstract fun getGifTipsView(): GifTipsView

    abstract fun getCommonTipsView(): CommonTipsView

    override fun hasFragment(): Boolean {
        return true
    }

    override fun isContentFillStatusbar(): Boolean {
        return true
    }

    override fun getNavigationBarColor(): Int {
        return Color.parseColor("#FFFFFF")
    }

    override fun isCutoutEnable(): Boolean {
        return true
    }

    override fun getStatisticTag(): String {
        return javaClass.name
    }

    /**
     * Missing string extras become "", missing int extras become 0, and isDoing defaults to true.
     */
    override fun initData(savedInstanceState: Bundle?) {
        val intent = intent
        if (intent != null) {
            mBusinessType = if (getIntent() == null) 0 else getIntent().getIntExtra("businessType", 0)
            mAssignmentId = intent.getStringExtra("assignmentId") ?: ""
            mLessonId = intent.getStringExtra("lessonId") ?: ""
            mPartId = intent.getStringExtra("partId") ?: ""
            mDoing = intent.getBooleanExtra("isDoing", true)
            mCurrentTikuId = intent.getIntExtra("oo_khlx_tikuid", 0)
            mCurrentSubTikuId = intent.getIntExtra("oo_khlx_sub_tikuid", 0)
        }
    }

    /**
     * A cached template skips the network call entirely; the question list is only loaded after a
     * template exists, either cached or just fetched.
     */
    fun loadData() {
        // 自己管理模板，这里判断本地是否存有模板信息，如果没有模板数据，则拉取模板数据
        val template = TemplatePreferences.getQuestionTemplate(applicationContext)
        if (template != null) {
            loadTimuList()
            return
        }

        // On success the template is cached before loadTimuList runs. On failure the error view's
        // retry button calls loadData again, so a retry re-checks the cache first.
        val subscriber = object : BaseSubscriber<QuestionTemplate?>() {
            override fun onSuccess(template: QuestionTemplate?) {
                TemplatePreferences.setQuestionTemplate(applicationContext, template)
                loadTimuList()
            }

            override fun onFailed(errCode: Int, errTipsMsg: String, httpResponse: String?, hasShowToast: Boolean) {
                showErrorView(errTipsMsg)
            }
        }
        // The template request uses its own base URL and suffix from RootUrls rather than the
        // default service URL.
        addRetrofitSubscriber(KRetrofit.subscriber(KRetrofit.getInstance()
            .getCustomHttpService().createCustomUrlApi(RootUrls.getTimuTemplateBaseUrl())
            .getQuestionTemplate(RootUrls.getTimuTemplateSuffix()), subscriber))
    }

    /**
     * Both the support and platform fragment-state keys are removed, and this has to happen before
     * super.onCreate, which is where saved fragments would be restored; the adapter then builds
     * every page afresh.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // 丢弃已保存的Fragment状态，由ViewPager重新创建
        if (savedInstanceState != null) {
            savedInstanceState.remove("android:support:fragments")
        }
        if (savedInstanceState != null) {
            savedInstanceState.remove("android:fragments")
        }
        super.onCreate(savedInstanceState)

        // Page views are reported only in answering mode, not when reviewing.
        if (mDoing) {
            uploadPageView()
        }

        // The loading view hides the pager and all controls until afterLoadData or an error or
        // empty view replaces it.
        showloadingView()
        loadData()
    }

    /**
     * The back view and the answer sheet button share mOnSingleClickListener, which tells them
     * apart by identity.
     */
    override fun setViewListeners() {
        getBackSpaceView().setOnClickListener(mOnSingleClickListener)
        val answerSheetButton = getAnswerSheetButton()
        if (answerSheetButton != null) {
            answerSheetButton.setOnClickListener { view -> mOnSingleClickListener.onClick(view) }
        }
    }

    /**
     * Dispatch compares the clicked view with the accessor results, so a click from any other view
     * is ignored.
     */
    val mOnSingleClickListener: OnSingleClickListener = object : OnSingleClickListener() {
        override fun onSingleClick(v: View?) {
            if (v != null) {
                if (v == getBackSpaceView()) {
                    handleBackClick()
                } else if (v == getAnswerSheetButton()) {
                    jumpAnswerSheets()
                }
            }
        }
    }

    /**
     * Review mode exits at once. In answering mode an open answer input is closed first, without
     * leaving, and only otherwise does the exit confirmation dialog appear.
     */
    fun handleBackClick() {
        if (!mDoing) {
            // 点回看直接退出
            finish()
            return
        }

        val inputAnswerView = inputAnswerView
        if (inputAnswerView != null && inputAnswerView.isShowingInput) {
            // 正在输入答案时，点击返回键直接收起输入框
            inputAnswerView.hideInputLayout(false)
        } else {
            showBackDialog()
        }
    }

    override fun onBackPressed() {
        handleBackClick()
    }

    /**
     * An out-of-range position returns a new empty bean instead of throwing.
     */
    override fun getTimuDetail(position: Int): QuestionDetailBean {
        return if (position in 0 until mQuestionDetailList.size) mQuestionDetailList[position] else QuestionDetailBean()
    }

    /**
     * An out-of-range position returns a new empty list instead of throwing.
     */
    override fun getTimuAnswer(position: Int): ArrayList<AnswerEntity> {
        return if (position in 0 until mQuestionAnswerEntityList.size) mQuestionAnswerEntityList[position].answerEntityList else ArrayList<AnswerEntity>()
    }

    // bigPosition:承载题目的Fragment位置
    // smallPosition:同一个Fragment下，其子fragment的位置
    override fun onStatusChanged(
        bigPosition: Int, smallPosition: Int,
        isLastSmallQuestion: Boolean, isShowChooseResultView: Boolean, isSubmitted: Boolean,
        canSubmit: Boolean, answerTypeId: Int?, answerTypeName: String?,
        questionTypeId: Int?, questionTypeName: String?
    ) {
        // Only reports from the currently shown big page update the stored sub position and
        // progress, but the progress and control views refresh for every report.
        if (bigPosition == mCurrentFragmentIndex) {
            mSubFragmentsIndex.set(bigPosition, smallPosition)
            // Example: with mCurrentTikuId equal to the tikuId of entity [2][0] and a report of
            // (2, 1), mCurrentSubTikuId becomes the tikuSubQuestionId of entity [2][1].
            val oo_khlx_tikuid = mQuestionEntitiesList.get(bigPosition).get(0).tikuId
            if (mCurrentTikuId == oo_khlx_tikuid) {
                mCurrentSubTikuId =
                    mQuestionEntitiesList.get(mCurrentFragmentIndex).get(mSubFragmentsIndex.get(bigPosition)!!).tikuSubQuestionId
            }
            // Sub progress is keyed by assignment id and the tikuId of the entity at
            // smallPosition, and unlike setTimuProgress it is written in review mode too.
            TimuPreferences.setTimuSubProgress(
                this, mAssignmentId,
                mQuestionEntitiesList.get(mCurrentFragmentIndex).get(smallPosition).tikuId, smallPosition
            )
        }
        updateProgressView()
        updateControlView()
    }

    /**
     * Used for answer sheet results. Example: (3, 2) where big question 3 has four entities moves
     * the pager to page 3, stores 2 in mSubFragmentsIndex[3], and 500 ms later asks that page's
     * fragment to show sub page 2. If page 3 holds one entity, only the pager moves.
     */
    fun selectPage(currentFragmentIndex: Int, currentSubFragmentIndex: Int) {
        // Checking sub position 0 requires the big question to hold at least one entity, since
        // selectQuestion reads its first entity.
        if (!isValidPosition(currentFragmentIndex, 0)) {
            return
        }

        selectQuestion(currentFragmentIndex)

        // 选择其下的子Fragment
        if (hasSubQuestion(currentFragmentIndex, currentSubFragmentIndex)) {
            val adapter = mFragmentAdapter
            if (adapter != null && mSubFragmentsIndex.size > currentFragmentIndex) {
                mSubFragmentsIndex.set(currentFragmentIndex, currentSubFragmentIndex)
                // 延时后再选中子题目
                val bigFragment =
                    adapter.instantiateItem(getQuestionViewPager(), currentFragmentIndex) as MultipleQuestionFragment
                // The timer runs on the io scheduler and the callback runs on the main thread,
                // where the fragment's pager can be touched. The callback ignores both the tick
                // value and any error.
                Single.timer(500, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        BiConsumer { l: Long?, e: Throwable? ->
                            bigFragment.selectPageByPos(
                                currentSubFragmentIndex
                            )
                        })
            }
        }
    }

    /**
     * True only when both indices fall inside mQuestionEntitiesList and the inner list at
     * bigPosition.
     */
    fun isValidPosition(bigPosition: Int, smallPosition: Int): Boolean {
        return bigPosition >= 0 && bigPosition < mQuestionEntitiesList.size
                && smallPosition >= 0 && smallPosition < mQuestionEntitiesList.get(bigPosition).size
    }

    /**
     * A big question with exactly one entity counts as a standalone question, and with more than
     * one it has sub questions.
     */
    fun hasSubQuestion(bigPosition: Int, smallPosition: Int): Boolean {
        return isValidPosition(bigPosition, smallPosition)
                && mQuestionEntitiesList.get(bigPosition).size > 1
    }

    /**
     * Returning early when the index is unchanged lets onPageSelected call this after
     * setCurrentItem without repeating the work. Progress is only saved in answering mode.
     */
    fun selectQuestion(bigPosition: Int) {
        if (mCurrentFragmentIndex == bigPosition) {
            return
        }

        mCurrentFragmentIndex = bigPosition
        mCurrentTikuId = mQuestionEntitiesList.get(bigPosition).get(0).tikuId
        if (mFragmentAdapter != null) {
            getQuestionViewPager().setCurrentItem(mCurrentFragmentIndex)
        }

        if (mDoing) {
            TimuPreferences.setTimuProgress(this, mAssignmentId, mCurrentFragmentIndex)
        }
    }

    /**
     * 展示题目
     */
    fun setupViewPager() {
        // Stops the pager from saving its own state through the parent hierarchy, in line with
        // onCreate discarding fragment state.
        getQuestionViewPager().setSaveFromParentEnabled(false)
        val adapter = mFragmentAdapter
        // The first call wires up the adapter and page listener. Later calls only notify the
        // existing adapter that mQuestionEntitiesList changed.
        if (adapter == null) {
            mFragmentAdapter = QuestionViewPagerAdapter(supportFragmentManager)
            getQuestionViewPager().adapter = mFragmentAdapter
            getQuestionViewPager().setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {
                }

                override fun onPageScrolled(
                    position: Int, positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                // A swipe reaches selectQuestion here. The guard skips pages already made current
                // by selectQuestion's own setCurrentItem.
                override fun onPageSelected(position: Int) {
                    if (mCurrentFragmentIndex != position) {
                        selectQuestion(position)
                        updateProgressView()
                        updateControlView()
                    }
                }
            })
            // Restores the page held in mCurrentFragmentIndex, which is 0 unless it was changed
            // before the pager existed.
            getQuestionViewPager().setCurrentItem(mCurrentFragmentIndex)
            updateControlView()
        } else {
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * 上报页面浏览统计
     */
    abstract fun uploadPageView()

    abstract fun updateProgressView()

    /**
     * The left button shows only in answering mode when AnswerType.isTypeMatch accepts the current
     * question's answer type. For a big question with subs, the type and answers come from the
     * stored sub position; otherwise they come from the question itself and answer entry 0. The
     * button is enabled only once that entry has answers.
     */
    fun updateControlView() {
        val detailBean = mQuestionDetailList.get(mCurrentFragmentIndex)

        val leftControlButton = leftControlButton
        if (leftControlButton != null) {
            if (mDoing) {
                if (hasSubQuestion(mCurrentFragmentIndex, 0)
                    && AnswerType.isTypeMatch(
                        detailBean.subQuestionList.get(
                            mSubFragmentsIndex.get(mCurrentFragmentIndex)!!
                        ).answerTypeId
                    )
                ) {
                    leftControlButton.visible()
                    val answers =
                        mQuestionAnswerEntityList.get(mCurrentFragmentIndex).answerEntityList.get(
                            mSubFragmentsIndex.get(mCurrentFragmentIndex)!!
                        ).answers
                    leftControlButton.setEnabled(!answers.isEmpty())
                } else if (AnswerType.isTypeMatch(detailBean.answerTypeId)) {
                    leftControlButton.visible()
                    val answers =
                        mQuestionAnswerEntityList.get(mCurrentFragmentIndex).answerEntityList.get(0).answers
                    leftControlButton.setEnabled(!answers.isEmpty())
                } else {
                    leftControlButton.gone()
                }
            } else {
                leftControlButton.gone()
            }
        }

        val preButton = preButton
        if (preButton != null) {
            if (isFirstQuestion) {
                preButton.gone()
            } else {
                preButton.visible()
            }
        }

        // On the last question, answering mode relabels the button as submit (toNextFragment then
        // opens the answer sheet) and review mode hides it. This method never makes it visible on
        // the last question; showSuccessView does.
        val nextButton = nextButton
        if (nextButton != null) {
            if (isLastQuestion) {
                if (mDoing) {
                    if (nextButton is TextView) {
                        (nextButton as TextView).setText("提交")
                    }
                } else {
                    nextButton.gone()
                }
            } else {
                nextButton.visible()
                if (nextButton is TextView) {
                    (nextButton as TextView).setText("下一题")
                }
            }
        }
    }

    /**
     * Shows only the animated loading tips and hides the pager, progress and all three control
     * buttons.
     */
    open fun showloadingView() {
        getGifTipsView().visible()
        getGifTipsView().showLoading(R.drawable.tips_timu_gif, "")
        getCommonTipsView().gone()
        val progressView = getProgressView()
        if (progressView != null) {
            progressView.gone()
        }
        getQuestionViewPager().gone()
        val leftControlButton = leftControlButton
        if (leftControlButton != null) {
            leftControlButton.gone()
        }
        val preButton = preButton
        if (preButton != null) {
            preButton.gone()
        }
        val nextButton = nextButton
        if (nextButton != null) {
            nextButton.gone()
        }
    }

    /**
     * Replaces loading with the no-network tips, whose button re-runs loadData, and hides the
     * pager and controls.
     */
    open fun showErrorView(errMsg: String?) {
        getGifTipsView().hide()

        getCommonTipsView().visible()
        getCommonTipsView().setData(
            R.drawable.tips_not_net, errMsg,
            getString(R.string.tips_onClick_refresh)
        )
        getCommonTipsView().getButtonTextView()
            .setOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(v: View) {
                    loadData()
                }
            })
        val progressView = getProgressView()
        if (progressView != null) {
            progressView.gone()
        }
        getQuestionViewPager().gone()
        val leftControlButton = leftControlButton
        if (leftControlButton != null) {
            leftControlButton.gone()
        }
        val preButton = preButton
        if (preButton != null) {
            preButton.gone()
        }
        val nextButton = nextButton
        if (nextButton != null) {
            nextButton.gone()
        }
    }

    /**
     * Same layout as the error view but without a retry action.
     */
    open fun showEmptyView() {
        getGifTipsView().hide()

        getCommonTipsView().visible()
        getCommonTipsView().setData(R.drawable.tips_learn_curriculum_empty, "没有题目", null)

        val progressView = getProgressView()
        if (progressView != null) {
            progressView.gone()
        }
        getQuestionViewPager().gone()
        val leftControlButton = leftControlButton
        if (leftControlButton != null) {
            leftControlButton.gone()
        }
        val preButton = preButton
        if (preButton != null) {
            preButton.gone()
        }
        val nextButton = nextButton
        if (nextButton != null) {
            nextButton.gone()
        }
    }

    /**
     * The answer sheet button and progress view appear only in answering mode. The left button is
     * only ever made visible here, and updateControlView decides whether it is enabled.
     */
    open fun showSuccessView() {
        getGifTipsView().hide()
        getCommonTipsView().gone()
        val answerSheetButton = getAnswerSheetButton()
        val progressView = getProgressView()
        if (mDoing) {
            if (answerSheetButton != null) {
                answerSheetButton.visible()
            }
            if (progressView != null) {
                progressView.visible()
            }
        } else {
            if (answerSheetButton != null) {
                answerSheetButton.gone()
            }
            if (progressView != null) {
                progressView.gone()
            }
        }
        getQuestionViewPager().visible()

        val leftControlButton = leftControlButton

        if (hasSubQuestion(mCurrentFragmentIndex, 0)) {
            if (AnswerType.isTypeMatch(
                    mQuestionDetailList.get(mCurrentFragmentIndex).subQuestionList.get(
                        mSubFragmentsIndex.get(
                            mCurrentFragmentIndex
                        )!!
                    ).answerTypeId
                )
            ) {
                if (leftControlButton != null) {
                    leftControlButton.visible()
                }
            }
        } else {
            if (AnswerType.isTypeMatch(mQuestionDetailList.get(mCurrentFragmentIndex).answerTypeId)) {
                if (leftControlButton != null) {
                    leftControlButton.visible()
                }
            }
        }

        val preButton = preButton
        if (isFirstQuestion) {
            if (preButton != null) {
                preButton.gone()
            }
        } else {
            if (preButton != null) {
                preButton.visible()
            }
        }
        val nextButton = nextButton
        // The next button is hidden only when reviewing on the last question and shown in every
        // other case.
        if (!mDoing && isLastQuestion) {
            // 回看不用展示提交按钮
            if (nextButton != null) {
                nextButton.gone()
            }
        } else {
            if (nextButton != null) {
                nextButton.visible()
            }
        }
    }

    /**
     * The order matters: the progress view is refreshed, the pager is built or refreshed, and then
     * content and controls are shown for the current index.
     */
    fun afterLoadData() {
        updateProgressView()
        setupViewPager()
        showSuccessView()
    }

    /**
     * Counts as loaded as soon as at least one big question is present.
     */
    override fun isDataLoaded(): Boolean {
        return !mQuestionEntitiesList.isNullOrEmpty()
    }

    abstract fun loadTimuList()

    /**
     * 退出确定弹窗
     */
    abstract fun showBackDialog()
    /**
     * Example: at big index 0 with three subs, it is true only when the stored sub position is 0.
     * A single-entity first question is true at index 0.
     */
    val isFirstQuestion: Boolean
        get() = mCurrentFragmentIndex == 0 && (!hasSubQuestion(mCurrentFragmentIndex, 0)
                || mSubFragmentsIndex.get(mCurrentFragmentIndex) == 0)
    /**
     * Example: with five big questions where the last has three entities, it is true only at big
     * index 4 with stored sub position 2.
     */
    val isLastQuestion: Boolean
        get() = mCurrentFragmentIndex == mQuestionEntitiesList.size - 1 && (!hasSubQuestion(
            mCurrentFragmentIndex,
            0
        )
                || mSubFragmentsIndex.get(mCurrentFragmentIndex) == mQuestionEntitiesList.get(
            mQuestionEntitiesList.size - 1
        ).size - 1)

    /**
     * Moves back one big question and leaves its stored sub position unchanged.
     */
    override fun toPreFragment() {
        if (isFirstQuestion) {
            return
        }
        selectQuestion(mCurrentFragmentIndex - 1)
    }

    /**
     * On the last question, answering mode opens the answer sheet and review mode closes the
     * screen. Otherwise it advances one big question.
     */
    override fun toNextFragment() {
        if (isLastQuestion) {
            if (mDoing) {
                // 提交跳转答题卡
                jumpAnswerSheets()
            } else {
                // 点回看直接退出
                finish()
            }
            return
        }

        selectQuestion(mCurrentFragmentIndex + 1)
    }

    /**
     * 跳转答题卡
     */
    abstract fun jumpAnswerSheets()
    /**
     * Only answer sheet results are handled. RESULT_OK with data jumps to the returned position,
     * where missing extras default to 0; result code -10 closes the screen; any other code is
     * ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode != REQUEST_CODE_ANSWER_SHEET) {
            return
        }

        when (resultCode) {
            Activity.RESULT_OK -> {
                if (data == null) {
                    return
                }
                // 切换到选中题目
                val bigPosition = data.getIntExtra("bigPosition", 0)
                val smallPosition = data.getIntExtra("smallPosition", 0)
                selectPage(bigPosition, smallPosition)
            }

            -10 -> {
                // 直接退出
                finish()
            }
        }
    }

    /**
     * Saves the assignment identifiers, mode, current big index and per-page sub positions before
     * the superclass saves its own state.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString("assignmentId", mAssignmentId)
        outState.putString("partId", mPartId)
        outState.putBoolean("isDoing", mDoing)
        outState.putInt("fragmentIndex", mCurrentFragmentIndex)
        outState.putIntegerArrayList("subFragmentsIndex", mSubFragmentsIndex)
        super.onSaveInstanceState(outState)
    }

    /**
     * 主界面选项题目列表内容适配器
     */
    inner class QuestionViewPagerAdapter(fm: FragmentManager) :
        FragmentStatePagerAdapter(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        /**
         * One page per big question.
         */
        override fun getCount(): Int {
            return mQuestionEntitiesList.size
        }

        /**
         * Each page gets the business context, its position, its stored sub position (which must
         * be non-null) and its entity list, plus 24dp converted to pixels for this activity's
         * display.
         */
        override fun getItem(position: Int): Fragment {
            return MultipleQuestionFragment.newInstance(
                mBusinessType, mAssignmentId,
                mPartId, mDoing, position,
                mSubFragmentsIndex.get(position)!!, DisplayUtil.dp2px(this@BaseMultipleQuestionActivity, 24f),
                mQuestionEntitiesList.get(position)
            )
        }
    }

    companion object {
        /**
         * Only results carrying this request code are handled in onActivityResult.
         */
        const val REQUEST_CODE_ANSWER_SHEET: Int = 11
    }
}
