/*
 * Runs a practice assignment from loading to answering. It makes up to three requests in a chain:
 * the question template (only when none is cached in TemplatePreferences), then the assignment
 * detail, then the details of each distinct question. dealData groups the assignment's records
 * into pages, one big question each, holding one or more sub-questions, and shows them in a
 * ViewPager of MultipleQuestionFragment. currentFragmentIndex (the page) and subFragmentsIndex
 * (the sub-question chosen on each page) are the shared position state; selectPage,
 * onStatusChanged, the progress bar and the next button all read or write it. In doing mode the
 * position is restored from OneOnOnePreferences and the last question leads to the answer sheet;
 * in review mode the tikuId and subTikuId from the intent choose the opening position.
 */
package com.syvatro.live.control.curriculum.oo.khlx

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.xiao.question.fragment.multiple.AnswerSheetsActivity
import com.xiao.question.fragment.multiple.IMultipleCallActivity
import com.xiao.question.fragment.multiple.MultipleQuestionFragment
import com.xiao.question.model.api.params.QuestionDetailParams
import com.xiao.question.model.api.response.QuestionDetailBean
import com.xiao.question.model.custom.AnswerEntity
import com.xiao.question.model.custom.QuestionEntity
import com.xiao.question.model.sp.AnswerPreferences
import com.xiao.question.model.sp.TemplatePreferences
import com.xiao.question.retrofit.QuestionRetrofit
import com.xiao.question.view.input.InputAnswerView
import com.synolor.common.base.dialog.common.CommonDialog
import com.synolor.common.base.view.activity.CommonActivity
import com.synolor.common.network.bean.response.curriculum.oodetail.khlx.KHLXDetailBO
import com.synolor.common.network.bean.reponse.homework.list.paper.QuestionTemplate
import com.synolor.common.network.bean.reponse.storage.video.VideoPlayUrl
import com.synolor.common.network.constant.RootUrls
import com.synolor.common.network.retrofit.BaseSubscriber
import com.synolor.common.network.retrofit.KRetrofit
import com.synolor.common.network.retrofit.api.BaseNewSubscriber
import com.synolor.common.sharedPreferences.curriculum.OneOnOnePreferences
import com.synolor.common.statistics.GrowingIOSource
import com.synolor.common.util.ext.gone
import com.synolor.common.util.ext.invisible
import com.synolor.common.util.ext.visible
import com.synolor.framework.util.DisplayUtil
import com.synolor.framework.widget.OnSingleClickListener
import com.syvatro.live.R
import com.syvatro.live.control.demand.NormalVideoActivity
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiConsumer
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_oo_khlx.*
import java.io.Serializable
import java.util.concurrent.TimeUnit

class OOKHLXActivity : CommonActivity(),
    IMultipleCallActivity {
    /**
     * Before dealData these hold the target ids taken from the intent, where 0 means no target.
     * From the end of dealData on they track the tikuId and sub-question id being shown. They are
     * not written to the saved state.
     */
    private var currentTikuId: Int = 0
    private var currentSubTikuId: Int = 0
    companion object {
        private const val KEY_ASSIGNMENT_ID = "assignmentId"
        private const val KEY_IS_DOING = "isDoing"
        private const val KEY_FRAGMENT_INDEX = "fragmentIndex"
        private const val KEY_SUB_FRAGMENTS_INDEX = "subFragmentsIndex"
        private const val KEY_OO_KHLX_TIKUID = "oo_khlx_tikuid"
        private const val KEY_OO_KHLX_SUB_TIKUID = "oo_khlx_sub_tikuid"
        private const val REQUEST_CODE_ANSWER_SHEET = 11

        /**
         * A call with exactly five arguments resolves to this overload, because Kotlin prefers the
         * candidate that needs no default value. Such a launch has no trackMap extra.
         */
        fun start(context: Context, assignmentId: String, isDoing: Boolean, tikuId: Int, subTikuId: Int) {
            val intent = Intent(context, OOKHLXActivity::class.java)
            // Starting an activity from a non-Activity context, such as the application context,
            // requires FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.putExtra(KEY_ASSIGNMENT_ID, assignmentId)
            intent.putExtra(KEY_IS_DOING, isDoing)
            intent.putExtra(KEY_OO_KHLX_TIKUID, tikuId)
            intent.putExtra(KEY_OO_KHLX_SUB_TIKUID, subTikuId)
            context.startActivity(intent)
        }

        fun start(context: Context, assignmentId: String, isDoing: Boolean,tikuId: Int,subTikuId: Int, trackMap: Map<String, String> = HashMap()) {
            val intent = Intent(context, OOKHLXActivity::class.java)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.putExtra(KEY_ASSIGNMENT_ID, assignmentId)
            intent.putExtra(KEY_IS_DOING, isDoing)
            intent.putExtra(KEY_OO_KHLX_TIKUID, tikuId)
            intent.putExtra(KEY_OO_KHLX_SUB_TIKUID, subTikuId)
            // The map must be Serializable, as the default HashMap is, or this cast throws.
            // openAnswerSheet and uploadPageView read the extra back only when it arrives as a
            // HashMap.
            intent.putExtra("trackMap", trackMap as Serializable)
            context.startActivity(intent)
        }
    }

    private var assignmentId = ""
    private var isDoing = false
    private val sourceName = GrowingIOSource.SOURCE
    private val subjectName = GrowingIOSource.SUBJECT
    /**
     * Index of the shown page in questionEntitiesList. subFragmentsIndex holds one entry per page:
     * the position of the chosen sub-question on that page.
     */
    private var currentFragmentIndex = 0
    private var subFragmentsIndex = ArrayList<Int>()

    private var khlxDetail: KHLXDetailBO? = null
    /**
     * Outer index is the big position and inner index the sub-question. questionAnswerEntityList
     * has the same shape, and questionDetailList has one entry per big position, so all three are
     * read with the same indices.
     */
    private val questionEntitiesList = java.util.ArrayList<java.util.ArrayList<QuestionEntity>>()
    private var questionDetailList: ArrayList<QuestionDetailBean> = ArrayList()
    private val questionAnswerEntityList = java.util.ArrayList<java.util.ArrayList<AnswerEntity>>()

    private var questionPagerAdapter: QuestionViewPagerAdapter? = null

    private val onSingleClickListener = object : OnSingleClickListener() {
        override fun onSingleClick(v: View?) {
            v?.let {
                when {
                    // The back icon follows the same rules as onBackPressed. The right icon opens
                    // the answer sheet.
                    v == mActionBarView.leftImageView -> handleBackClick()
                    v == mActionBarView.rightImageView -> openAnswerSheet()
                }
            }
        }
    }

    private fun handleBackClick() {
        if (isDoing) {
            // While answering, the back action first closes an open input panel. Only after that
            // does it ask for confirmation before leaving.
            if (mInputAnswerView.isShowingInput) {
                mInputAnswerView.hideInputLayout(false)
            } else {
                showBackDialog()
            }
        } else {
            finish()
        }
    }

    override fun getLeftControlButton(): View? {
        return null
    }

    override fun getContentViewId(): Int = R.layout.activity_oo_khlx

    override fun isContentFillStatusbar(): Boolean = true

    override fun isCutoutEnable(): Boolean = true

    override fun initializeViews() {
        mRootView.setPadding(0, DisplayUtil.getStatusBarHeight(this), 0, 0)
        // The answer-sheet icon appears only in doing mode. It gets a 14dp end margin before it is
        // made visible.
        if (isDoing) {
            val params = mActionBarView.rightImageView.layoutParams as ViewGroup.MarginLayoutParams
            params.marginEnd = DisplayUtil.dp2px(this, 14f)
            mActionBarView.rightImageView.layoutParams = params
            mActionBarView.rightImageView.visible()
        } else {
            mActionBarView.rightImageView.gone()
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        // On restore, the saved page and sub-question indices are used as they are. dealData only
        // adds to subFragmentsIndex when its size equals the new big position, so a restored list
        // of full length is kept.
        if (savedInstanceState != null) {
            assignmentId = savedInstanceState.getString(KEY_ASSIGNMENT_ID, "")
            isDoing = savedInstanceState.getBoolean(KEY_IS_DOING, true)
            currentFragmentIndex = savedInstanceState.getInt(KEY_FRAGMENT_INDEX, 0)
            subFragmentsIndex = savedInstanceState.getIntegerArrayList(KEY_SUB_FRAGMENTS_INDEX) ?: ArrayList()
        } else {
            intent?.let {
                assignmentId = it.getStringExtra(KEY_ASSIGNMENT_ID) ?: ""
                // If the extra is absent, the activity defaults to doing mode, and the same
                // default applies on restore.
                isDoing = it.getBooleanExtra(KEY_IS_DOING, true)
                currentTikuId = it.getIntExtra(KEY_OO_KHLX_TIKUID, 0)
                currentSubTikuId = it.getIntExtra(KEY_OO_KHLX_SUB_TIKUID, 0)
            }
        }
    }

    override fun setViewListeners() {
        mActionBarView.leftImageView.setOnClickListener(onSingleClickListener)
        mActionBarView.rightImageView.setOnClickListener(onSingleClickListener)
    }

    override fun getStatisticTag(): String {
        return "OOKHLXActivity"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The saved fragment state is dropped before super.onCreate, so the FragmentManager does
        // not rebuild old question fragments before the data has loaded. The pager creates fresh
        // ones once dealData finishes.
        savedInstanceState?.let {
            it.remove("android:support:fragments")
            it.remove("android:fragments")
        }
        super.onCreate(savedInstanceState)

        if (isDoing) {
            uploadPageView()
        }
        showloadingView()
        loadData()
    }

    override fun hasFragment(): Boolean {
        return true
    }

    override fun toPreFragment() {}

    override fun toNextFragment() {
        // On the final question, doing mode opens the answer sheet and review mode closes the
        // screen. Otherwise the next page is selected.
        if (isLastQuestion()) {
            if (isDoing) {
                openAnswerSheet()
            } else {
                finish()
            }
        } else {
            selectPage(currentFragmentIndex + 1)
        }
    }

    /**
     * Becomes true once dealData has built at least one page.
     */
    override fun isDataLoaded(): Boolean = questionEntitiesList.isNotEmpty()

    override fun getPreButton(): View? = null

    override fun getNextButton(): View? = mNextBtn

    override fun getNavigationBarColor(): Int = Color.parseColor("#8F74EC")

    override fun getInputAnswerView(): InputAnswerView? = mInputAnswerView

    /**
     * An index out of range returns an empty bean instead of throwing.
     */
    override fun getTimuDetail(position: Int): QuestionDetailBean =
        if (position in questionDetailList.indices) {
            questionDetailList[position]
        } else {
            QuestionDetailBean()
        }

    override fun getTimuAnswer(position: Int): ArrayList<AnswerEntity> =
        if (position in questionAnswerEntityList.indices) {
            questionAnswerEntityList[position]
        } else {
            ArrayList()
        }

    /**
     * 加载题目
     */
    private fun loadData(){
        // The template is fetched only when none is cached. A successful fetch stores it and goes
        // on to loadDetail; a failure shows the error view, whose retry button starts again here.
        val templateVersion = TemplatePreferences.getQuestionTemplate(this.applicationContext)
        if (templateVersion == null) {
            addRetrofitSubscriber(
                KRetrofit.subscriber(
                    KRetrofit.getInstance().customHttpService.createCustomUrlApi(RootUrls.getTimuTemplateBaseUrl()).getQuestionTemplate(
                        RootUrls.getTimuTemplateSuffix()),
                    object : BaseSubscriber<QuestionTemplate>() {
                        override fun onFailed(errCode: Int, errTipsMsg: String, httpResponse: String?, hasShowToast: Boolean) {
                            showErrorView(errTipsMsg)
                        }

                        override fun onSuccess(data: QuestionTemplate?) {
                            TemplatePreferences.setQuestionTemplate(this@OOKHLXActivity.applicationContext, data)
                            loadDetail()
                        }
                    }
                )
            )
        } else {
            loadDetail()
        }
    }

    /**
     * 课后练习详情
     */
    private fun loadDetail(){
        addRetrofitSubscriber(
            KRetrofit.subscriberNew(
                KRetrofit.getInstance().newXiaoHttpsService.getOOCurriculumApi().getOOKHLXDetail(assignmentId),
                object : BaseNewSubscriber<KHLXDetailBO>() {
                    override fun onNewSuccess(data: KHLXDetailBO?) {
                        // A null body and an empty questionList both end in the empty view, so
                        // loadAllTimuDetail can rely on a non-empty list.
                        data?.let {
                            if (data.questionList.isNullOrEmpty()) {
                                showEmptyView()
                            } else {
                                loadAllTimuDetail(data)
                            }
                        } ?: showEmptyView()
                    }

                    override fun onNewFailed(errCode: Int, msg: String, data: KHLXDetailBO?, hasShowToast: Boolean) {
                        showErrorView(msg)
                    }
                }
            )
        )
    }

    private fun loadAllTimuDetail(khlxDetailBO: KHLXDetailBO){
        // Records come one per sub-question, so consecutive records with the same tikuId collapse
        // into one id. For example, tikuIds 5,5,7,5 give "5","7","5". A null tikuId is always
        // added as the text "null" and resets lastId to 0.
        val questionIds: Array<String> = java.util.ArrayList<String>().apply {
            var lastId = 0
            khlxDetailBO.questionList!!.forEach {
                if (it.tikuId == null || lastId != it.tikuId) {
                    add(it.tikuId.toString())
                }
                lastId = it.tikuId ?: 0
            }
        }.toTypedArray()
        
        val params = QuestionDetailParams(questionIds)
        addRetrofitSubscriber(
            KRetrofit.subscriberNew(
                QuestionRetrofit.getInstance().questionHttpService.getQuestionApi().getQuestionDetail(params),
                object : BaseNewSubscriber<List<QuestionDetailBean>>() {
                    override fun onNewSuccess(data: List<QuestionDetailBean>?) {
                        // A null or empty list of details shows the empty view and builds no
                        // pages.
                        if (data.isNullOrEmpty()) {
                             showEmptyView()
                        } else {
                            dealData(khlxDetailBO, data, questionIds)
                        }
                    }

                    override fun onNewFailed(errCode: Int, msg: String, data: List<QuestionDetailBean>?, hasShowToast: Boolean) {
                        showErrorView(msg)
                    }
                }
            )
        )
    }

    private fun dealData(khlxDetailBO: KHLXDetailBO, questionDetailBOList: List<QuestionDetailBean>, questionIds: Array<String>) {
        khlxDetail = khlxDetailBO
        // 按照id顺序填充questionDetailList
        for (id in questionIds) {
            // The details are put back into the order of questionIds, so index i matches big
            // position i. An id with no matching detail gets an empty bean so the later indices
            // stay aligned, and a repeated id gets the same detail again.
            questionDetailList.add(questionDetailBOList.firstOrNull { "${it.questionId}" == id } ?: QuestionDetailBean())
        }

        if (isDoing) {
            khlxDetailBO.status?.let { status ->
                if (status == 1) { // 该课后练习已提交, 跳转到结果页
                    OOKHLXResultActivity.start(this@OOKHLXActivity, assignmentId)
                    finish()
                    return
                }
            }
        }

        // Each record either starts a new page or joins the page before it. A record without a
        // sub-question id starts a page. A sub-question whose tikuId equals the previous record's
        // tikuId joins the last page and increments smallPosition. Any other record starts a page
        // and resets smallPosition to 0. For example, (3,none),(4,10),(4,11),(6,none) give pages
        // [3],[4/10,4/11],[6] with big positions 0,1,1,2.
        val questionList = khlxDetail!!.questionList!!
        var lastTiKuId = 0
        var bigPosition = -1
        var smallPosition = 0
        questionList.forEachIndexed { index, wrongQuestionRecordBO ->
            var questionEntities: java.util.ArrayList<QuestionEntity>
            var answerEntities: java.util.ArrayList<AnswerEntity>

            if (wrongQuestionRecordBO.tikuSubQuestionId == null) {
                lastTiKuId = wrongQuestionRecordBO.tikuId ?: 0
                bigPosition++
                questionEntities = java.util.ArrayList<QuestionEntity>()
                answerEntities = java.util.ArrayList<AnswerEntity>()
            } else if (wrongQuestionRecordBO.tikuId != null && lastTiKuId == wrongQuestionRecordBO.tikuId) {
                smallPosition++
                questionEntities = questionEntitiesList[questionEntitiesList.size - 1]
                answerEntities = questionAnswerEntityList[questionAnswerEntityList.size - 1]
            } else {
                lastTiKuId = wrongQuestionRecordBO.tikuId ?: 0
                bigPosition++
                smallPosition = 0
                questionEntities = java.util.ArrayList<QuestionEntity>()
                answerEntities = java.util.ArrayList<AnswerEntity>()
            }

            // Missing fields default to -1, 0 or an empty string, and titleName is the question
            // index written as text.
            val questionEntity = QuestionEntity().apply {
                tikuId = wrongQuestionRecordBO.tikuId ?: -1
                papQuestionId = wrongQuestionRecordBO.papQuestionId ?: -1
                tikuSubQuestionId = wrongQuestionRecordBO.tikuSubQuestionId ?: 0
                rightFlag = wrongQuestionRecordBO.rightFlag ?: -1
                titleName = (wrongQuestionRecordBO.questionIndex ?: -1).toString()
                questionIndexStr = wrongQuestionRecordBO.questionIndexStr ?: ""
                studentAnswer = wrongQuestionRecordBO.studentAnswer
            }
            questionEntities.add(questionEntity)

            val answerEntity = AnswerEntity().apply {
                papQuestionId = questionEntity.papQuestionId
                questionId = questionEntity.tikuId.toString()
                subQuestionId = questionEntity.tikuSubQuestionId.toString()
                this.bigPosition = bigPosition
                // The list is already registered only when this record joined an existing page, so
                // only then is smallPosition kept. The first entity of a new page always gets 0.
                this.smallPosition = if (questionAnswerEntityList.contains(answerEntities)) {
                    smallPosition
                } else {
                    0
                }
                // For an entity with sub-questions, the answer type comes from the detail's
                // subQuestionList at smallPosition. Otherwise it comes from the detail's own
                // answerTypeId. Both read questionDetailList at bigPosition.
                answerType = if (questionEntity.hasSub()) {
                    questionDetailList[bigPosition].subQuestionList?.get(smallPosition)?.answerTypeId ?: 0
                } else {
                    questionDetailList[bigPosition].answerTypeId
                }

                // 本地缓存答案数据
                val studentAnswer = AnswerPreferences.getStudentAnswer(
                    this@OOKHLXActivity, 2,
                    assignmentId,
                    "", questionId, subQuestionId
                )
                // Answers cached locally for this assignment, question and sub-question are loaded
                // back. When nothing is cached, the list starts empty.
                answers = studentAnswer?.answerList ?: arrayListOf()
                questionIndexSrc = questionEntity.questionIndexStr
            }

            answerEntities.add(answerEntity)

            // A page list is added once. When a later record joins the same page, the list it
            // reuses is already present.
            if (!questionEntitiesList.contains(questionEntities)) {
                questionEntitiesList.add(questionEntities)
            }
            if (!questionAnswerEntityList.contains(answerEntities)) {
                questionAnswerEntityList.add(answerEntities)
            }

            if (!isDoing) {
                // With no target ids, review mode only pads subFragmentsIndex with 0 for each new
                // page. The page and sub index restored from saved state are then kept.
                if (currentTikuId == 0 && currentSubTikuId == 0) {
                    if (subFragmentsIndex.size == bigPosition) {
                        subFragmentsIndex.add(bigPosition, 0)
                    }
                } else {
                    if (subFragmentsIndex.size == bigPosition) {
                        subFragmentsIndex.add(bigPosition, 0)
                    }
                    // The target page is the one whose tikuId equals currentTikuId. When the
                    // target sub-question id matches, its index within that page becomes the
                    // page's sub index.
                    if (lastTiKuId == currentTikuId) {
                        currentFragmentIndex = questionEntitiesList.indexOf(questionEntities)
                    }

                    if (currentSubTikuId == questionEntity.tikuSubQuestionId) {
                        subFragmentsIndex[currentFragmentIndex] = questionEntities.indexOf(questionEntity)
                    }
                }
            } else {
                // In doing mode every new page starts at sub-question 0, unless a restored entry
                // already exists.
                if (subFragmentsIndex.size == bigPosition) {
                    subFragmentsIndex.add(bigPosition, 0)
                }
            }
        }

        if (isDoing) {
            // The saved page index is ignored and reset to 0 when it is beyond the last page. For
            // a page with sub-questions, the saved sub index is read under the page's first
            // tikuId.
            currentFragmentIndex = OneOnOnePreferences.getKHLXProgress(assignmentId)
            if (currentFragmentIndex > (questionEntitiesList.size - 1)) {
                currentFragmentIndex = 0
            } else if (hasSubQuestion(currentFragmentIndex, 0)) {
                subFragmentsIndex[currentFragmentIndex] = OneOnOnePreferences.getKHLXSubProgress(
                    assignmentId,
                    questionEntitiesList[currentFragmentIndex][0].tikuId
                )
            }
        }

        // These ids follow the chosen position. onStatusChanged compares against currentTikuId
        // before it updates currentSubTikuId.
        currentTikuId = questionEntitiesList[currentFragmentIndex][0].tikuId
        // This needs subFragmentsIndex to hold a valid index for the chosen page, which the
        // padding and restore steps above provide.
        currentSubTikuId = questionEntitiesList[currentFragmentIndex][subFragmentsIndex[currentFragmentIndex]].tikuSubQuestionId

        refreshContent()
    }

    private fun refreshContent() {
        // The progress view runs first because it reads khlxDetail and both index lists. Only then
        // is the pager built and made visible.
        updateProgressView()
        setupViewPager()
        showSuccessView()
    }


    /** 题目显示 */
    private fun showloadingView() {
        // The loading, empty, error and success views each set the same group of views, so any one
        // of them leaves a consistent screen.
        mGifTipsView.visible()
        mGifTipsView.showLoading(R.drawable.tips_timu_gif, "")
        mCommonTipsView.gone()
        mPb.gone()
        mQuestionVp.gone()
        mNextBtn.gone()
    }

    private fun showEmptyView() {
        mGifTipsView.hide()
        mCommonTipsView.visible()
        mCommonTipsView.setData(R.drawable.tips_learn_curriculum_empty, "没有题目", null)
        mPb.gone()
        mQuestionVp.gone()
        mNextBtn.gone()
    }

    private fun showErrorView(errMsg: String?) {
        mGifTipsView.hide()
        mCommonTipsView.visible()
        mCommonTipsView.setData(R.drawable.tips_not_net, errMsg, getString(R.string.tips_onClick_refresh))
        mCommonTipsView.buttonTextView.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View) {
                // Retry restarts the whole chain. The template request is skipped if the template
                // was cached meanwhile.
                loadData()
            }
        })
        mPb.gone()
        mQuestionVp.gone()
        mNextBtn.gone()
    }

    private fun showSuccessView() {
        mGifTipsView.hide()
        mCommonTipsView.gone()
        mPb.visible()
        mQuestionVp.visible()
        mNextBtn.visible()
    }

    /** 进度显示 */
    private fun updateProgressView() {
        // Each earlier page counts all its sub-questions, and the current page counts up to its
        // chosen sub-question. For example, pages of sizes 1,3,2 with page 1 at sub-question 1
        // give 1+2=3, shown as "3/total". The total comes from questionTotal, which must be
        // non-null.
        var finishedCount = 0
        val totalCount = khlxDetail!!.questionTotal!!
        if (currentFragmentIndex >= 0) {
            for (i in 0..currentFragmentIndex) {
                if (hasSubQuestion(i, 0)) {
                    finishedCount += if (i == currentFragmentIndex) {
                        subFragmentsIndex[i] + 1
                    } else {
                        questionEntitiesList[i].size
                    }

                } else {
                    finishedCount += 1
                }
            }
        }

        mActionBarView.setTitle("$finishedCount/$totalCount")
        mPb.max = totalCount
        mPb.progress = finishedCount
    }


    private fun openAnswerSheet() {
        // The sheet is opened only in doing mode and once the pager exists, which means the data
        // has loaded.
        if (isDoing && questionPagerAdapter != null) {
            val answerEntityList = arrayListOf<AnswerEntity>()
            val size = questionAnswerEntityList.size
            if (size > 0) {
                // The answer entities are flattened page by page, then sub-question by
                // sub-question. The sheet gets them in the same order as the pager.
                for(i in 0 ..  size - 1) {
                    val entityList = questionEntitiesList[i]
                    val sub = entityList.size
                    if (sub > 0) {
                        for (j in 0 .. sub - 1) {
                            answerEntityList.add(questionAnswerEntityList[i][j])
                        }
                    }
                }

            }
            val trackMap: MutableMap<String, String> = HashMap()
            try {
                 // A missing extra, one that is not a HashMap, or a failed read each leave
                 // trackMap empty.
                 val mapObject: Any = intent.getSerializableExtra("trackMap")
                 if (mapObject is HashMap<*, *>) {
                     val map = mapObject as Map<String, String>
                     trackMap.putAll(map)
                 }
            } catch (e: Exception) {
            }

            // The same mode value 2 and assignmentId are also given to AnswerPreferences and
            // MultipleQuestionFragment. Results come back in onActivityResult under
            // REQUEST_CODE_ANSWER_SHEET.
            AnswerSheetsActivity.startForResult(
                this,
                answerEntityList,
                assignmentId,
                2,
                REQUEST_CODE_ANSWER_SHEET,
                trackMap
            )
        }
    }


    private fun setupViewPager() {
        // The ViewPager does not restore its own saved position. The page always comes from
        // currentFragmentIndex.
        mQuestionVp.setSaveFromParentEnabled(false)

        // The adapter and the listener are set up only the first time. The starting page is set
        // after the adapter, so the restored or target page opens.
        if (questionPagerAdapter == null) {
            questionPagerAdapter = QuestionViewPagerAdapter(supportFragmentManager)
            mQuestionVp.adapter = questionPagerAdapter
            mQuestionVp.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                }

                override fun onPageScrollStateChanged(state: Int) {
                }

                override fun onPageSelected(position: Int) {
                    // selectPage sets currentFragmentIndex before changing currentItem, so a page
                    // change made in code finds the index already equal and skips this block. Only
                    // a swipe runs the progress and button updates here.
                    if (currentFragmentIndex != position) {
                        selectPage(position)
                        updateProgressView()
                        updateNextButton()
                    }
                }
            })
            mQuestionVp.currentItem = currentFragmentIndex
            updateNextButton()
        }

    }

    private fun selectPage(position: Int) {
        // Selecting the current page does nothing. Otherwise currentTikuId follows the new page,
        // currentSubTikuId is left unchanged, and doing mode saves the page index.
        if (currentFragmentIndex != position) {
            currentFragmentIndex = position
            currentTikuId = questionEntitiesList[position][0].tikuId

            if (questionPagerAdapter != null) {
                mQuestionVp.currentItem = currentFragmentIndex
            }
            if (isDoing) {
                OneOnOnePreferences.setKHLXProgress(assignmentId, currentFragmentIndex)
            }
        }
    }

    private fun updateNextButton() {
        // On the last question, doing mode shows the button with the submit label and review mode
        // hides it while keeping its space. Every other question shows the next-question label.
        if (isLastQuestion()) {
            if (isDoing) {
                mNextBtn.visible()
                mNextBtn.text = "提交"
            } else {
                mNextBtn.invisible()
            }
        } else {
            mNextBtn.visible()
            mNextBtn.text = "下一题"
        }
    }

    private fun isLastQuestion() : Boolean {
        // The last page counts as the end only when it has no sub-questions or its last
        // sub-question is chosen. For example, a last page of 3 sub-questions is the end at sub
        // index 2.
        return if (currentFragmentIndex == questionEntitiesList.size - 1) {
            if (!hasSubQuestion(currentFragmentIndex, 0)) {
                true
            } else {
                val currentSunFragmentIndex = subFragmentsIndex[currentFragmentIndex]
                val count = questionEntitiesList[questionEntitiesList.size - 1].size
                currentSunFragmentIndex == count - 1
            }
        } else {
            false
        }
    }

    private fun uploadPageView() {
        val trackMap: MutableMap<String, String> = HashMap()
        try {
            val mapObject: Any = intent.getSerializableExtra("trackMap")
            if (mapObject is HashMap<*, *>) {
                val map = mapObject as Map<String, String>
                trackMap.putAll(map)
            }
        } catch (e: Exception) {
        }
        trackMap["StudytaskName"] = "课后练习"
        trackMap["Studytask_view_SourcePage"] = sourceName ?: ""
        trackMap["CourseBussiness"] = "星火1对1"
        trackMap["CourseSubject"] = subjectName ?: ""
    }

    /**
     * One fragment per page. BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT resumes only the visible
     * fragment. Each fragment gets its page's entities and its current sub index as the starting
     * sub-question.
     */
    private inner class QuestionViewPagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        override fun getCount(): Int = questionEntitiesList.size

        override fun getItem(position: Int): Fragment =
            MultipleQuestionFragment.newInstance(
                2,
                assignmentId,
                "",
                isDoing,
                position,
                subFragmentsIndex[position],
                DisplayUtil.dp2px(this@OOKHLXActivity, 70f),
                questionEntitiesList[position])
    }

    override fun onBackPressed() {
        // Same rules as handleBackClick. Review mode falls back to the default back behavior.
        if (isDoing) {
            if (mInputAnswerView.isShowingInput) {
                mInputAnswerView.hideInputLayout(false)
            } else {
                showBackDialog()
            }
        } else {
            super.onBackPressed()
        }
    }

    private fun showBackDialog() {
        CommonDialog.Builder(this)
            .setTitle(R.string.oo_quit_dialog_title)
            .setMessage(R.string.oo_quit_dialog_message)
            .setNegativeButton(R.string.oo_quit_dialog_negative_text)
            .setPositiveButton(R.string.oo_quit_dialog_positive_text)
            .setButtonCallback(object : CommonDialog.ButtonCallback() {
                // Only the negative button closes the screen. The dialog is shown through the
                // fragment manager under the given tag.
                override fun onNegative(dialog: DialogInterface?) {
                    super.onNegative(dialog)
                    finish()
                }
            }).showDialog(supportFragmentManager, "个性化课后练习退出弹窗")
    }

    override fun playVideo(videoName: String?, videoPlayUrl: VideoPlayUrl?) {
        NormalVideoActivity.startTimuVideo(this, videoName, videoPlayUrl)
    }

    override fun onStatusChanged(bigPosition: Int, smallPosition: Int, isLastSmallQuestion: Boolean, isShowChooseResultView: Boolean, isSubmitted: Boolean, canSubmit: Boolean, answerTypeId: Int?, answerTypeName: String?, questionTypeId: Int?, questionTypeName: String?) {
        // Only callbacks for the shown page change the position state. currentSubTikuId is updated
        // only when currentTikuId still belongs to that page. The sub progress is saved under the
        // page's tikuId. The progress view and the next button are refreshed for every callback.
        if (bigPosition == currentFragmentIndex) {
            subFragmentsIndex[bigPosition] = smallPosition
            if (currentTikuId == questionEntitiesList[bigPosition][0].tikuId) {
                currentSubTikuId = questionEntitiesList[currentFragmentIndex][subFragmentsIndex[bigPosition]].tikuSubQuestionId
            }
            OneOnOnePreferences.setKHLXSubProgress(assignmentId, questionEntitiesList[currentFragmentIndex][smallPosition].tikuId, smallPosition)
        }
        updateProgressView()
        updateNextButton()
    }


    private fun hasSubQuestion(bigPosition: Int, smallPosition: Int): Boolean {
        // True when the page exists, the sub index is valid on it, and the page holds more than
        // one sub-question. Called with 0, it just asks whether page bigPosition has several
        // sub-questions.
        return isValidPosition(bigPosition, smallPosition) && questionEntitiesList[bigPosition].size > 1
    }
    private fun isValidPosition(bigPosition: Int, smallPosition: Int): Boolean {
        return bigPosition in questionEntitiesList.indices && smallPosition in questionEntitiesList[bigPosition].indices
    }
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString(KEY_ASSIGNMENT_ID, assignmentId)
        outState.putBoolean(KEY_IS_DOING, isDoing)
        outState.putInt(KEY_FRAGMENT_INDEX, currentFragmentIndex)
        // Only the assignment id, mode and position indices are saved. The question data is loaded
        // again after a restore.
        outState.putIntegerArrayList(KEY_SUB_FRAGMENTS_INDEX, subFragmentsIndex)
        super.onSaveInstanceState(outState)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode != REQUEST_CODE_ANSWER_SHEET) {
            return
        }
        // A result code of -10 closes this screen. RESULT_OK with data moves to the chosen page
        // and, on a page with sub-questions, to the chosen sub-question.
        if (resultCode == -10) {
            finish()
        } else if (resultCode == RESULT_OK && data != null) {
            val bigPosition = data.getIntExtra("bigPosition", 0)
            val smallPosition = data.getIntExtra("smallPosition", 0)
            if (isValidPosition(bigPosition, 0)) {
                selectPage(bigPosition)
                if (hasSubQuestion(bigPosition, smallPosition)) {
                    val adapter = questionPagerAdapter
                    // The sub index is stored first, so a fragment created later starts there.
                    // instantiateItem returns the fragment the adapter already holds for that
                    // page, and that fragment is told to select the sub-question 500 ms later on
                    // the main thread.
                    if (adapter != null && subFragmentsIndex.size > bigPosition) {
                        subFragmentsIndex[bigPosition] = smallPosition
                        val fragment = adapter.instantiateItem(
                            mQuestionVp,
                            bigPosition
                        ) as MultipleQuestionFragment
                        Single.timer(500L, TimeUnit.MILLISECONDS)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(BiConsumer { _, _ ->
                                fragment.selectPageByPos(
                                    smallPosition
                                )
                            })
                    }
                }
            }
        }
    }
}
