/*
 * Shows a question-bank after-class practice as a paged set of questions, either to answer it or
 * to review a submitted one. Loading runs as a chain of requests: loadTimuList ensures a question
 * template is cached, loadTkkhlxDetail fetches the assignment, loadAllTimuDetail3 fetches question
 * details for its distinct tiku ids, and populateQuestions builds the lists the base activity
 * pages through. Those lists, mQuestionEntitiesList, mQuestionAnswerEntityList and
 * mSubFragmentsIndex, hold one entry per big question, and a big question with sub-questions keeps
 * them all in a single entry. populateQuestions then works out the current big and sub index and
 * calls afterLoadData.
 */
package com.syvatro.live.control.curriculum.ten.tkkhlx

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.ViewPager
import com.xiao.question.activity.multiple.BaseMultipleQuestionActivity
import com.xiao.question.constant.AnswerType
import com.xiao.question.model.api.params.QuestionDetailParams
import com.xiao.question.model.api.response.QuestionDetailBean
import com.xiao.question.model.custom.AnswerEntity
import com.xiao.question.model.custom.AnswerEntityList
import com.xiao.question.model.custom.QuestionEntity
import com.xiao.question.model.sp.AnswerPreferences
import com.xiao.question.model.sp.TemplatePreferences
import com.xiao.question.retrofit.QuestionRetrofit
import com.xiao.question.view.input.InputAnswerView
import com.synolor.common.base.dialog.common.CommonDialog
import com.synolor.common.event.RxEvents
import com.synolor.common.network.bean.response.curriculum.ten.tkkhlx.TenTKKHLXDetailBean
import com.synolor.common.network.bean.reponse.homework.list.paper.QuestionTemplate
import com.synolor.common.network.bean.reponse.storage.video.VideoPlayUrl
import com.synolor.common.network.constant.RootUrls
import com.synolor.common.network.retrofit.BaseSubscriber
import com.synolor.common.network.retrofit.KRetrofit
import com.synolor.common.network.retrofit.api.BaseNewSubscriber
import com.synolor.common.sharedPreferences.TimuPreferences
import com.synolor.common.util.ext.gone
import com.synolor.common.util.ext.visible
import com.synolor.common.widget.tipslayout.CommonTipsView
import com.synolor.common.widget.tipslayout.GifTipsView
import com.synolor.framework.bus.RxBus
import com.synolor.framework.util.DisplayUtil
import com.synolor.framework.widget.OnSingleClickListener
import com.syvatro.live.R
import com.syvatro.live.control.demand.NormalVideoActivity
import kotlinx.android.synthetic.main.ten_activity_tkkhlx.*
import java.io.Serializable

/**
 * Description: 十人--题库课后练习
 */
class TenTKKHLXActivity : BaseMultipleQuestionActivity() {

    companion object {
        /**
         * Puts the launch extras into the intent. businessType is always 6, and isDoing picks
         * between answering and reviewing. The two tiku ids are read back as mCurrentTikuId and
         * mCurrentSubTikuId, which pick the question to open in review mode.
         */
        fun start(
            context: Context, assignmentId: String?, isDoing: Boolean, tikuId: Int?,
            subTikuId: Int?, groupName: String? = null
        ) {
            val intent = Intent(context, TenTKKHLXActivity::class.java)
            // Starting an activity from a context that is not an Activity needs
            // FLAG_ACTIVITY_NEW_TASK on Android, for example when called from an application
            // context.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.putExtra("businessType", 6)
            intent.putExtra("assignmentId", assignmentId)
            intent.putExtra("isDoing", isDoing)
            intent.putExtra("oo_khlx_tikuid", tikuId)
            intent.putExtra("oo_khlx_sub_tikuid", subTikuId)
            intent.putExtra("ten_tkkhlx_group_name", groupName)
            context.startActivity(intent)
        }

        /**
         * Same extras as the overload above, plus trackMap. It is cast to Serializable so that the
         * Serializable putExtra overload is chosen. The readers below only accept it back as a
         * HashMap, which the default value is.
         */
        fun start(
            context: Context, assignmentId: String?, isDoing: Boolean, tikuId: Int?,
            subTikuId: Int?, trackMap: Map<String, String> = HashMap(), groupName: String? = null
        ) {
            val intent = Intent(context, TenTKKHLXActivity::class.java)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.putExtra("businessType", 6)
            intent.putExtra("assignmentId", assignmentId)
            intent.putExtra("isDoing", isDoing)
            intent.putExtra("oo_khlx_tikuid", tikuId)
            intent.putExtra("oo_khlx_sub_tikuid", subTikuId)
            intent.putExtra("ten_tkkhlx_group_name", groupName)
            intent.putExtra("trackMap", trackMap as Serializable)
            context.startActivity(intent)
        }
    }

    /**
     * Set only in populateQuestions, once a submitted or pending assignment passes the status
     * checks. showSuccessView reads its status and jumpAnswerSheets reads its question list.
     */
    private var khlxDetail: TenTKKHLXDetailBean? = null
    /**
     * When set, review mode only lets questions from this group decide which question opens first.
     */
    private var groupName: String? = null

    override fun getContentViewId(): Int {
        return R.layout.ten_activity_tkkhlx
    }

    override fun getStatisticTag(): String {
        return "OOKHLXActivity"
    }

    override fun hasFragment(): Boolean {
        return true
    }

    /**
     * Becomes true as soon as populateQuestions has added the first entity group.
     */
    override fun isDataLoaded(): Boolean {
        return !mQuestionEntitiesList.isNullOrEmpty()
    }

    override fun isContentFillStatusbar(): Boolean {
        return true
    }

    override fun isCutoutEnable(): Boolean {
        return true
    }

    override fun getNavigationBarColor(): Int {
        return Color.WHITE
    }

    /**
     * The action bar's left image acts as the back control. setViewListeners routes its clicks
     * through the shared single-click listener.
     */
    override fun getBackSpaceView(): View {
        return mActionBarView.leftImageView
    }

    override fun getPreButton(): View? {
        return mPreviousTimuBtn
    }

    override fun getNextButton(): View? {
        return mNextTimuBtn
    }

    override fun getLeftControlButton(): View? {
        return mLeftControlBtn
    }

    override fun getProgressView(): View? {
        return mProgressBar
    }

    override fun getQuestionViewPager(): ViewPager {
        return mViewPager
    }

    override fun getGifTipsView(): GifTipsView {
        return mGifTipsView
    }

    override fun getCommonTipsView(): CommonTipsView {
        return mCommonTipsView
    }

    override fun getAnswerSheetButton(): View? {
        // The action bar's right image opens the answer sheet. Its visibility is decided again in
        // initializeViews, showSuccessView and showErrorView.
        return mActionBarView.rightImageView
    }

    /**
     * Reads groupName from the intent. After recreation it restores the big index and the
     * per-big-question sub indexes under the keys written in onSaveInstanceState.
     */
    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        groupName = intent?.getStringExtra("ten_tkkhlx_group_name")
        if (savedInstanceState != null) {
            mCurrentFragmentIndex =
                savedInstanceState.getInt("fragmentIndex", 0)
            // A missing list falls back to empty, so the size checks in populateQuestions rebuild
            // it one entry per big question.
            mSubFragmentsIndex = savedInstanceState.getIntegerArrayList("subFragmentsIndex")
                    ?: arrayListOf()
        }
    }

    override fun initializeViews() {
        // The content draws under the status bar (see isContentFillStatusbar), so the root is
        // padded down by the status bar height.
        mRootView.setPadding(0, DisplayUtil.getStatusBarHeight(this), 0, 0)
        // In answer mode the answer-sheet icon is sized to its content with a 12dp end margin and
        // shown. In review mode it is hidden.
        if (mDoing) {
            mActionBarView.rightImageView.scaleType = ImageView.ScaleType.FIT_CENTER
            val params = mActionBarView.rightImageView.layoutParams as ViewGroup.MarginLayoutParams
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            params.marginEnd = DisplayUtil.dp2px(this, 12f)
            mActionBarView.rightImageView.layoutParams = params
            mActionBarView.rightImageView.visible()
        } else {
            mActionBarView.rightImageView.gone()
        }
    }

    /**
     * The indexes are written before super so that both keys are in the bundle that initData later
     * reads.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putInt("fragmentIndex", mCurrentFragmentIndex)
        outState.putIntegerArrayList("subFragmentsIndex", mSubFragmentsIndex)
        super.onSaveInstanceState(outState)
    }

    // 设置监听
    override fun setViewListeners() {
        mActionBarView.leftImageView.setOnClickListener(mOnSingleClickListener)
        mActionBarView.rightImageView.setOnClickListener(mOnSingleClickListener)
    }

    override fun showSuccessView() {
        super.showSuccessView()
        mActionBarView.titleTextView.visible()
        // A missing detail counts as status 0, meaning not submitted. Only then does the
        // answer-sheet icon stay visible.
        val status = khlxDetail?.status ?: 0
        if (status != 0) {
            mActionBarView.rightImageView.gone()
        } else {
            mActionBarView.rightImageView.visible()
        }
        mSuccessLayout.visible()
    }

    override fun showErrorView(errMsg: String?) {
        super.showErrorView(errMsg)
        mActionBarView.titleTextView.gone()
        mActionBarView.rightImageView.gone()
        mSuccessLayout.gone()
    }

    override fun showloadingView() {
        super.showloadingView()
        mSuccessLayout.gone()
    }

    /**
     * Index is bounds-checked against the answer groups. An out-of-range position gets a new empty
     * list that is not stored anywhere.
     */
    override fun getTimuAnswer(position: Int): ArrayList<AnswerEntity> {
        return if (position in 0 until mQuestionAnswerEntityList.size) {
            mQuestionAnswerEntityList[position].answerEntityList
        } else {
            arrayListOf()
        }
    }

    /**
     * Out-of-range positions get a fresh default bean instead of throwing.
     */
    override fun getTimuDetail(position: Int): QuestionDetailBean {
        return if (position in 0 until mQuestionDetailList.size) {
            mQuestionDetailList[position]
        } else {
            QuestionDetailBean()
        }
    }

    override fun jumpAnswerSheets() {
        // Copies the pass-through tracking map if the extra is a HashMap. Anything else, or an
        // exception while reading it, leaves the map empty. The answer sheet is then started for a
        // result with request code 11.
        val trackMap: MutableMap<String, String> = HashMap()
        //读取页面透传过来的参数
        try {
            val track = intent.getSerializableExtra("trackMap")
            if (track is HashMap<*, *>) {
                @Suppress("UNCHECKED_CAST")
                trackMap.putAll(track as MutableMap<String, String>)
            }
        } catch (e: Exception) {
        }
        TenTKKHLXAnswerSheetsActivity.startForResult(this, khlxDetail!!.questionInfoList,
            mQuestionAnswerEntityList, mAssignmentId, 11, trackMap)
    }

    /**
     * Progress counts answered positions up to and including the current big index. Example:
     * groups [[a],[b1,b2,b3],[c]], current index 1 on b with sub index 1 gives 1 + (1+1) = 3,
     * shown as "3/5".
     */
    override fun updateProgressView() {
        var progress = 0
        if (mCurrentFragmentIndex >= 0) {
            for (i in 0..mCurrentFragmentIndex) {
                //如果只是包含子题，并且是当前显示的Fragment
                if (hasSubQuestion(i, 0)) {
                    // Only the group whose tiku id equals mCurrentTikuId counts up to its sub
                    // index. Every other group with sub-questions counts all of its members.
                    if (mQuestionEntitiesList[i][0].tikuId == mCurrentTikuId) {
                        progress += (mSubFragmentsIndex[i] ?: 0) + 1
                    } else {
                        progress += mQuestionEntitiesList[i].size
                    }
                } else {
                    progress += 1
                }
            }
        }
        mProgressBar.visible()
        // With no questions the bar is zeroed, so max and progress never disagree. The title still
        // shows the computed count over the total.
        if (mTotalQuestion <= 0) {
            mProgressBar.max = 0
            mProgressBar.progress = 0
        } else {
            mProgressBar.max = mTotalQuestion
            mProgressBar.progress = progress
        }
        mActionBarView.setTitle("$progress/$mTotalQuestion")
    }

    override fun loadTimuList() {
        // A template already stored in TemplatePreferences skips the network request. Otherwise
        // the fetched template is stored first, so that later screens find it, and only then is
        // the assignment detail loaded.
        val template = TemplatePreferences.getQuestionTemplate(this.applicationContext)
        if (template != null) {
            loadTkkhlxDetail()
            return
        }
        val templateSubscriber: BaseSubscriber<*> = KRetrofit.subscriber(
            KRetrofit.getInstance().customHttpService
                .createCustomUrlApi(RootUrls.getTimuTemplateBaseUrl())
                .getQuestionTemplate(RootUrls.getTimuTemplateSuffix()),
            object : BaseSubscriber<QuestionTemplate>() {
                override fun onFailed(
                    errCode: Int, errTipsMsg: String,
                    httpResponse: String?,
                    hasShowToast: Boolean
                ) {
                    showErrorView(errTipsMsg)
                }

                override fun onSuccess(template: QuestionTemplate?) {
                    TemplatePreferences.setQuestionTemplate(applicationContext, template)
                    loadTkkhlxDetail()
                }
            })
        // Registered with the base activity together with the other request subscribers.
        addRetrofitSubscriber(templateSubscriber)
    }

    //加载试卷详情
    private fun loadTkkhlxDetail() {
        // A null body or an empty questionInfoList shows the empty view. Otherwise the question
        // details are requested next.
        val subscriber = KRetrofit.subscriberNew(
            KRetrofit.getInstance().newXiaoHttpsService.tenCurriculumApi.getTKKHLXDetail(mAssignmentId),
            object : BaseNewSubscriber<TenTKKHLXDetailBean>() {
                override fun onNewSuccess(khlxDetailBO: TenTKKHLXDetailBean?) {
                    if (khlxDetailBO == null) {
                        showEmptyView()
                    } else {
                        val questionInfoList = khlxDetailBO.questionInfoList
                        if (questionInfoList.isNullOrEmpty()) {
                            showEmptyView()
                        } else {
                            loadAllTimuDetail3(khlxDetailBO)
                        }
                    }
                }

                override fun onNewFailed(
                    errCode: Int, msg: String, data: TenTKKHLXDetailBean?, hasShowToast: Boolean
                ) {
                    showErrorView(msg)
                }

            })
        addRetrofitSubscriber(subscriber)
    }

    // 网络请求题目详情
    private fun loadAllTimuDetail3(khlxDetailBO: TenTKKHLXDetailBean) {
        // Collects tiku ids to request, adding one id per run of equal consecutive ids. Example:
        // rows with tiku ids 5,5,7 give ["5","7"]. Every row, sub-questions included, adds 1 to
        // mTotalQuestion.
        val questionIds = ArrayList<String>()
        for (questionInfo in khlxDetailBO.questionInfoList) {
            var lastTikuId = 0
            for (questionDetailsBO in questionInfo.questionDetailList) {
                mTotalQuestion++
                if (questionDetailsBO.tikuId == null || lastTikuId != questionDetailsBO.tikuId) {
                    questionIds.add(questionDetailsBO.tikuId.toString())
                }
                lastTikuId = questionDetailsBO.tikuId ?: 0
            }
        }
        val params = QuestionDetailParams(questionIds.toTypedArray())
        val subscriber = KRetrofit.subscriberNew(
            QuestionRetrofit.getInstance().questionHttpService.questionApi.getQuestionDetail(params),
            object : BaseNewSubscriber<List<QuestionDetailBean>>() {
                override fun onNewSuccess(data: List<QuestionDetailBean>?) {
                    if (data.isNullOrEmpty()) {
                        showEmptyView()
                    } else {
                        // The id array is passed along so that populateQuestions can put the
                        // returned details back in request order.
                        populateQuestions(khlxDetailBO, data, questionIds.toTypedArray())
                    }
                }

                override fun onNewFailed(
                    errCode: Int, msg: String, data: List<QuestionDetailBean>?, hasShowToast: Boolean
                ) {
                    showErrorView(msg)
                }
            })
        addRetrofitSubscriber(subscriber)
    }


    private fun populateQuestions(
        khlxDetailBO: TenTKKHLXDetailBean, questionDetailList: List<QuestionDetailBean>,
        questionIds: Array<String>
    ) {
        mQuestionDetailList.clear()
        khlxDetail = khlxDetailBO
        mLessonId = khlxDetailBO.courseId

        // Any status other than 0 means the practice has been submitted.
        val isDoDone = if (khlxDetailBO.status == 0) {
            false
        } else {
            true
        }
        // 要去做题, 但作业已提交, 跳转到结果页
        if (mDoing && isDoDone) {
            TKKHLXAnswerResultActivity.start(this, mAssignmentId)
            finish()
            return
        }
        // 查看结果, 但是后台说作业退回
        if (!mDoing && !isDoDone) {
            showHomeworkReturned()
            RxBus.getInstance().post(
                RxEvents.TikuTimuReturnedEvent(
                    36, 0, mAssignmentId, "", "", "shiRenKeTang", ""
                )
            )
            return
        }

        // 加入问题列表
        for (questionId in questionIds) {
            for (questionDetailBean in questionDetailList) {
                if (questionDetailBean.questionId.toString() == questionId) {
                    mQuestionDetailList.add(questionDetailBean)
                    break
                }
            }
        }
        // 需要记录当前题目的答案答题卡类型
        var bigIndex = -1
        for (questionInfoBO in khlxDetailBO.questionInfoList) {
            var lastTikuId = 0
            var smallIndex = 0
            for (questionDetailsBO in questionInfoBO.questionDetailList) {
                val questionEntity = QuestionEntity()
                var list = AnswerEntityList(arrayListOf())
                val answerEntity = AnswerEntity()
                var entityList: ArrayList<QuestionEntity>
                // Sub id 0 means a standalone question, which always opens a new group. A
                // sub-question with the same tiku id as the previous row joins the last entity and
                // answer groups. Example: rows (5,sub 0),(8,sub 1),(8,sub 2) give bigIndex 0,1,1,
                // smallIndex 0,0,1 and groups [[5],[8-1,8-2]].
                if (questionDetailsBO.tikuSubQuestionId == 0) {
                    lastTikuId = questionDetailsBO.tikuId ?: 0
                    bigIndex++
                    entityList = arrayListOf()
                } else {
                    if (questionDetailsBO.tikuId == null || lastTikuId != questionDetailsBO.tikuId) {
                        lastTikuId = questionDetailsBO.tikuId ?: 0
                        bigIndex++
                        entityList = arrayListOf()
                        smallIndex = 0
                    } else {
                        entityList = mQuestionEntitiesList[mQuestionEntitiesList.size - 1]
                        list = mQuestionAnswerEntityList[mQuestionAnswerEntityList.size - 1]
                        smallIndex++
                    }
                }
                questionEntity.tikuId = questionDetailsBO.tikuId ?: -1
                questionEntity.papQuestionId = questionDetailsBO.papQuestionId ?: -1
                questionEntity.tikuSubQuestionId = questionDetailsBO.tikuSubQuestionId
                questionEntity.rightFlag = questionDetailsBO.rightFlag ?: -1
                questionEntity.titleName = questionDetailsBO.titleName
                questionEntity.groupName = questionInfoBO.groupName
                // The display index is the sort number, with the sub sort in brackets for
                // sub-questions. For example, sort 3 and subSort 2 give "3(2)".
                questionEntity.questionIndexStr = (questionDetailsBO.sort ?: -1).toString()
                if (questionDetailsBO.tikuSubQuestionId != 0) {
                    questionEntity.questionIndexStr += "(" + (questionDetailsBO.subSort ?: -1) + ")"
                }
                questionEntity.studentAnswer = questionDetailsBO.studentAnswer

                entityList.add(questionEntity)
                // A reused group is already in the list, and this check keeps it from being added
                // a second time.
                if (!mQuestionEntitiesList.contains(entityList)) {
                    mQuestionEntitiesList.add(entityList)
                }

                answerEntity.groupName = questionInfoBO.groupName
                answerEntity.papQuestionId = questionEntity.papQuestionId
                answerEntity.questionId = questionEntity.tikuId.toString()
                answerEntity.subQuestionId = questionEntity.tikuSubQuestionId.toString()
                answerEntity.bigPosition = bigIndex
                // A group already in the answer list gets the running smallIndex. A newly created
                // group gets 0.
                answerEntity.smallPosition = if (mQuestionAnswerEntityList.contains(list)) {
                    smallIndex
                } else {
                    0
                }
                // The answer type comes from the detail at bigIndex. For sub-questions it is taken
                // from that detail's sub-question at smallIndex.
                val questionDetail = mQuestionDetailList[bigIndex]
                answerEntity.answerType = if (questionEntity.hasSub()) {
                    questionDetail.subQuestionList[smallIndex].answerTypeId
                } else {
                    questionDetail.answerTypeId
                }
                answerEntity.questionIndexSrc = questionEntity.questionIndexStr

                list.answerEntityList.add(answerEntity)

                //预先加载缓存的答案
                val cacheAnswerBean = AnswerPreferences.getStudentAnswer(
                    applicationContext, mBusinessType, mAssignmentId, mPartId,
                    questionEntity.tikuId.toString(), questionEntity.tikuSubQuestionId.toString())
                // Pre-fills answers cached in AnswerPreferences under business type, assignment,
                // part, tiku id and sub id. When nothing is cached the list is empty.
                answerEntity.answers = cacheAnswerBean?.answerList ?: arrayListOf()
                // Matching questions restore their answered flag. Choice and single-blank answers
                // need nothing more. Any other type with cached answers gets one picStatus 0 per
                // answer.
                if (AnswerType.isTypeMatch(answerEntity.answerType)) {//如果是连线题
                    answerEntity.setIsMatchAnswered(cacheAnswerBean?.isMatchAnswered ?: false)
                } else if (AnswerType.isTypeChoice(answerEntity.answerType) ||
                    AnswerType.isTypeSingleBlank(answerEntity.answerType)) {
                } else if (answerEntity.answers.size > 0) {
                    for (i in answerEntity.answers.indices) {
                        answerEntity.picStatus.add(0)
                    }
                }
                if (!mQuestionAnswerEntityList.contains(list)) {
                    mQuestionAnswerEntityList.add(list)
                }

                //计算子Fragment的索引，默认是0
                if (mDoing) {
                    if (mSubFragmentsIndex.size == bigIndex) {
                        mSubFragmentsIndex.add(bigIndex, 0)
                    }
                } else {
                    // Review mode with a target question finds its position. Rows outside
                    // groupName, when it is given, skip the search. A matching tiku id sets the
                    // big index, and a matching sub id sets the sub index within that group.
                    if (mCurrentTikuId != 0 || mCurrentSubTikuId != 0) {
                        if (mSubFragmentsIndex.size == bigIndex) {
                            mSubFragmentsIndex.add(bigIndex, 0)
                        }
                        if (groupName != null && groupName != questionInfoBO.groupName) {
                            continue
                        }
                        if (lastTikuId == mCurrentTikuId) {
                            mCurrentFragmentIndex = mQuestionEntitiesList.indexOf(entityList)
                        }
                        if (mCurrentSubTikuId == questionEntity.tikuSubQuestionId) {
                            mSubFragmentsIndex[mCurrentFragmentIndex] = entityList.indexOf(questionEntity)
                        }
                    } else {
                        if (mSubFragmentsIndex.size == bigIndex) {
                            mSubFragmentsIndex.add(bigIndex, 0)
                        }
                    }
                }
            }
        }
        // Answer mode resumes the saved big index. An index beyond the groups is reset to 0. A
        // group with sub-questions also restores its saved sub index by tiku id.
        if (mDoing) {
            //获取上次做题的索引
            mCurrentFragmentIndex = TimuPreferences.getTimuProgress(
                this,
                mAssignmentId
            )
            if (mCurrentFragmentIndex > mQuestionEntitiesList.size - 1) {
                //如果和当前题目的数量没对上，视为脏数据
                mCurrentFragmentIndex = 0
            } else if (hasSubQuestion(mCurrentFragmentIndex, 0)) {
                //如果只是包含子题，自Fragment内容
                mSubFragmentsIndex[mCurrentFragmentIndex] =
                    TimuPreferences.getKHLXSubProgress(
                        this,
                        mAssignmentId,
                        mQuestionEntitiesList[mCurrentFragmentIndex][0].tikuId
                    )
            }
        }
        // The current ids are read from the resolved indexes, so these lookups need at least one
        // group with at least one entity.
        mCurrentTikuId = mQuestionEntitiesList[mCurrentFragmentIndex][0].tikuId
        mCurrentSubTikuId = mQuestionEntitiesList[mCurrentFragmentIndex][mSubFragmentsIndex[mCurrentFragmentIndex] ?: 0].tikuSubQuestionId

        afterLoadData()
    }

    /**
     * Replaces the content with a returned notice. Its redo button restarts this activity in
     * answer mode with tiku ids 0 and finishes this instance.
     */
    private fun showHomeworkReturned() {
        mActionBarView.titleTextView.gone()
        mActionBarView.rightImageView.gone()
        mGifTipsView.hide()
        mSuccessLayout.gone()
        mCommonTipsView.visible()
        mCommonTipsView.setData(R.drawable.tips_not_search, getString(R.string.homework_is_returned), getString(R.string.redo))

        val trackMap: MutableMap<String, String> = HashMap()
        //读取页面透传过来的参数
        try {
            val track = intent.getSerializableExtra("trackMap")
            if (track is HashMap<*, *>) {
                @Suppress("UNCHECKED_CAST")
                trackMap.putAll(track as MutableMap<String, String>)
            }
        } catch (e: Exception) {
        }

        mCommonTipsView.buttonTextView.setOnClickListener(
            object : OnSingleClickListener() {
                override fun onSingleClick(view: View) {
                    TenTKKHLXActivity.start(this@TenTKKHLXActivity,
                        mAssignmentId, true,
                        0, 0)
                    finish()
                } })
    }

    override fun getInputAnswerView(): InputAnswerView? {
        return mInputAnswerView
    }

    // 退出
    override fun showBackDialog() {
        // 显示退出dialog
        CommonDialog.Builder(this)
            .setTitle(R.string.oo_quit_dialog_title)
            .setMessage(R.string.oo_quit_dialog_message)
            .setNegativeButton(R.string.oo_quit_dialog_negative_text)
            .setPositiveButton(R.string.oo_quit_dialog_positive_text)
            .setButtonCallback(object : CommonDialog.ButtonCallback() {
                // Only the negative button finishes the activity.
                override fun onNegative(dialog: DialogInterface?) {
                    super.onNegative(dialog)
                    finish()
                }
            })
            .showDialog(supportFragmentManager, "班课题课后练习退出弹窗")
    }

    // 播放视频
    override fun playVideo(videoName: String?, videoPlayUrl: VideoPlayUrl?) {
        // Video playback is handed to NormalVideoActivity.
        NormalVideoActivity.startTimuVideo(this, videoName, videoPlayUrl)
    }

    override fun uploadPageView() {
        // Starts from the pass-through tracking map, read the same way as in jumpAnswerSheets. The
        // fixed keys below then overwrite any entries with the same names, and a null page source
        // or subject becomes an empty string.
        val trackMap: MutableMap<String, String> = HashMap()
        //读取页面透传过来的参数
        try {
            val track = intent.getSerializableExtra("trackMap")
            if (track is HashMap<*, *>) {
                @Suppress("UNCHECKED_CAST")
                trackMap.putAll(track as MutableMap<String, String>)
            }
        } catch (e: Exception) {
        }
        trackMap["StudytaskName"] = "课后练习(题库)"
        trackMap["Studytask_view_SourcePage"] = mPageFrom ?: ""
        trackMap["CourseBussiness"] = "精品课堂"
        trackMap["CourseSubject"] = mSubject ?: ""

    }
}
