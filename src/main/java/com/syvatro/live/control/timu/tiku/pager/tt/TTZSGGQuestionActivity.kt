/*
 * Runs a paged homework-question screen for one assignment part. It fetches the list of question
 * entries, groups sub-question entries under their parent question, and fetches the details for
 * the distinct question ids. From these it builds the index-aligned page lists that the inherited
 * pager works through. Control runs from initData (extras) through loadTimuList and
 * afterLoadTikuTimuList2, which may redirect to a result screen or a returned view instead, then
 * groupTimuList, loadTikuTimuDetail2 and afterLoadTikuTimuDetail2. The last of these picks the
 * starting page and calls afterLoadData. timuGroups must be built before the detail request is
 * sent, and the mTotalQuestion count from that request feeds updateProgressView.
 */
package com.syvatro.live.control.timu.tiku.pager.tt

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.viewpager.widget.ViewPager

import com.xiao.question.activity.multiple.BaseMultipleQuestionActivity
import com.xiao.question.constant.AnswerType
import com.xiao.question.model.api.params.QuestionDetailParams
import com.xiao.question.model.api.response.QuestionDetailBean
import com.xiao.question.model.custom.AnswerEntity
import com.xiao.question.model.custom.AnswerEntityList
import com.xiao.question.model.custom.QuestionEntity
import com.xiao.question.model.sp.AnswerPreferences
import com.xiao.question.retrofit.QuestionRetrofit
import com.xiao.question.utils.TemplateUtil
import com.xiao.question.view.input.InputAnswerView
import com.synolor.common.event.RxEvents
import com.synolor.common.network.bean.reponse.storage.video.VideoPlayUrl
import com.synolor.common.network.bean.reponse.timu.TimuList
import com.synolor.common.network.bean.response.timu.status.TimuStatusEntity
import com.synolor.common.network.bean.reponse.twoteacher.english.TwoTeacherAfterClassEntity
import com.synolor.common.network.retrofit.BaseSubscriber
import com.synolor.common.network.retrofit.KRetrofit
import com.synolor.common.network.retrofit.api.BaseNewSubscriber
import com.synolor.common.sharedPreferences.TimuPreferences
import com.synolor.common.util.ext.gone
import com.synolor.common.util.ext.visible
import com.synolor.common.widget.tipslayout.CommonTipsView
import com.synolor.common.widget.tipslayout.GifTipsView
import com.synolor.common.widget.titlebar.LImageRImageTitle
import com.synolor.framework.bus.RxBus
import com.synolor.framework.util.DialogUtil
import com.synolor.framework.util.DisplayUtil
import com.synolor.framework.widget.OnSingleClickListener
import com.syvatro.live.R
import com.syvatro.live.common.widget.viewpager.fixedspeed.FixedSpeedViewPager
import com.syvatro.live.control.curriculum.detail.ten.part.PartItem
import com.syvatro.live.control.demand.NormalVideoActivity
import com.syvatro.live.control.timu.TimuGuideDialog
import com.syvatro.live.control.timu.tiku.result.TimuTikuAnswerResultActivity

import java.io.Serializable

import kotlin.jvm.JvmStatic

/**
 * Supplies the layout views, endpoints and data-building steps that BaseMultipleQuestionActivity
 * drives. It holds the fetched list and its grouping between the two network steps.
 */
class TTZSGGQuestionActivity : BaseMultipleQuestionActivity() {

    /**
     * pageType and subPageType are sent unchanged to the list endpoints and to the result and
     * returned-event calls; only the new API takes subPageType.
     */
    private var pageType              = 0
    private var subPageType           = 0
    private lateinit var curriculumId : String
    private lateinit var lessonPlanId : String
    private var lessonNum             = 0
    private var isCheckWrong          = false
    private var partCurrentNum        = 0
    private var partTotalNum          = 0
    private var partItemList          = arrayListOf<PartItem>()

    /**
     * Forwarded to the answer sheet; initData stores an empty list when the extra is missing or
     * empty, so it is not null after initData.
     */
    private var twoTeacherAfterClassEntityList: ArrayList<TwoTeacherAfterClassEntity>? = null
    /**
     * Selects the V2 list endpoints in loadTimuList and is passed on to the answer sheet and to
     * the redo relaunch.
     */
    private var isMerge: Boolean = false

    /**
     * Set by groupTimuList. showGuideDialog and showSuccessView read it, so showSuccessView must
     * not run before a list has loaded.
     */
    private var timuList: TimuList? = null
    /**
     * Each inner list is one pager page: either a single plain entry, or all sub-question entries
     * sharing one tikuId, in list order.
     */
    private var timuGroups = ArrayList<ArrayList<TimuStatusEntity>>()

    override fun getContentViewId(): Int {
        return R.layout.tt_activity_english_zsgg_question
    }

    companion object {
        const val REQUEST_CODE_ANSWER_SHEET = 11

        /**
         * Every public starter routes through here with pageType 9; the type values differ per
         * starter. trackMap is cast to Serializable so it can travel as one extra, and
         * jumpAnswerSheets and the returned view read it back only if it is a HashMap.
         */
        private fun launch(context: Context, businessType: Int, pageType: Int, subPageType: Int, assignmentId: String?, partId: String?, curriculumId: String?, lessonId: String?, lessonNum: Int, twoTeacherAfterClassEntity: ArrayList<TwoTeacherAfterClassEntity>?, isDoing: Boolean, isCheckWrong: Boolean, currentTikuId: Int?, currentTikuSubId: Int?, isMerge: Boolean, trackMap: Map<String, String> = HashMap()){
            context.startActivity(Intent(context, TTZSGGQuestionActivity::class.java).apply {
                putExtra("businessType",     businessType)
                putExtra("assignmentId",     assignmentId)
                putExtra("pageType",         pageType)
                putExtra("subPageType",      subPageType)
                putExtra("partId",           partId)
                putExtra("curriculumId",     curriculumId)
                putExtra("curriculumType",   "shuangshi")
                putExtra("lessonId",         lessonId)
                putExtra("lessonNum",        lessonNum)
                putExtra("isCheckWrong",     isCheckWrong)
                putExtra("isDoing",          isDoing)
                putExtra("twoTeacherAfterClassEntity",   twoTeacherAfterClassEntity)
                putExtra("oo_khlx_tikuid",               currentTikuId)
                putExtra("oo_khlx_sub_tikuid",           currentTikuSubId)
                putExtra("trackMap",                     trackMap as Serializable)
                putExtra("isMerge",                      isMerge)
            })
        }

        /**
         * Business type 3, sub page type 3; no two-teacher entities, and isDoing is always false.
         */
        @JvmStatic
        fun startChineseMathPyp(context: Context, assignmentId: String?, partId: String?, curriculumId: String?, lessonId: String?, lessonNum: Int, isCheckWrong: Boolean, currentTikuId: Int?, currentTikuSubId: Int?, isMerge: Boolean){
            launch(context, 3, 9, 3, assignmentId, partId, curriculumId, lessonId, lessonNum, null, false, isCheckWrong, currentTikuId, currentTikuSubId, isMerge)
        }

        /**
         * Business type 5, sub page type 2. Type 5 skips the finished/returned checks in
         * afterLoadTikuTimuList2.
         */
        @JvmStatic
        fun startEnglishPyp(context: Context, assignmentId: String?, partId: String?, curriculumId: String?, lessonId: String?, lessonNum: Int, isCheckWrong: Boolean, currentTikuId: Int?, currentTikuSubId: Int?, isMerge: Boolean){
            launch(context, 5, 9, 2, assignmentId, partId, curriculumId, lessonId, lessonNum, null, false, isCheckWrong, currentTikuId, currentTikuSubId, isMerge)
        }

        /**
         * Business type 4, sub page type 1, with an empty default trackMap.
         */
        @JvmStatic
        fun startLyl(context: Context, assignmentId: String?, partId: String?, curriculumId: String?, lessonId: String?, lessonNum: Int, twoTeacherAfterClassEntity: ArrayList<TwoTeacherAfterClassEntity>?, isDoing: Boolean, isCheckWrong: Boolean, currentTikuId: Int?, currentTikuSubId: Int?, isMerge: Boolean){
            launch(context, 4, 9, 1, assignmentId, partId, curriculumId, lessonId, lessonNum, twoTeacherAfterClassEntity, isDoing, isCheckWrong, currentTikuId, currentTikuSubId, isMerge)
        }

        /**
         * Same as the other startLyl but forwards a tracking map; the redo button in
         * showHomeworkReturnedView uses this overload.
         */
        @JvmStatic
        fun startLyl(context: Context, assignmentId: String?, partId: String?, curriculumId: String?, lessonId: String?, lessonNum: Int, twoTeacherAfterClassEntity: ArrayList<TwoTeacherAfterClassEntity>?, isDoing: Boolean, isCheckWrong: Boolean, currentTikuId: Int?, currentTikuSubId: Int?, trackMap: Map<String, String>, isMerge: Boolean){
            launch(context, 4, 9, 1, assignmentId, partId, curriculumId, lessonId, lessonNum, twoTeacherAfterClassEntity, isDoing, isCheckWrong, currentTikuId, currentTikuSubId, isMerge, trackMap)
        }
    }

    override fun getInputAnswerView(): InputAnswerView? {
        return findViewById(R.id.mInputAnswerView)
    }

    override fun setViewListeners() {
        super.setViewListeners()
        findViewById<LImageRImageTitle>(R.id.mActionBarView).rightImageView.setOnClickListener(object : OnSingleClickListener(){
            override fun onSingleClick(v: View?) {
                jumpAnswerSheets()
            }
        })
    }

    override fun getBackSpaceView(): View {
        return findViewById<LImageRImageTitle>(R.id.mActionBarView).leftImageView
    }

    override fun getCommonTipsView(): CommonTipsView {
        return findViewById(R.id.mCommonTipsView)
    }

    override fun getGifTipsView(): GifTipsView {
        return findViewById(R.id.mGifTipsView)
    }


    /**
     * The same right title-bar image that setViewListeners binds to jumpAnswerSheets.
     */
    override fun getAnswerSheetButton(): View? {
        return findViewById<LImageRImageTitle>(R.id.mActionBarView).rightImageView
    }

    override fun getLeftControlButton(): View? {
        return findViewById<TextView>(R.id.mLeftControlBtn)
    }

    override fun getPreButton(): View? {
        return findViewById<TextView>(R.id.mPreviousTimuBtn)
    }

    override fun getNextButton(): View? {
        return findViewById<TextView>(R.id.mNextTimuBtn)
    }

    override fun getProgressView(): View? {
        return findViewById<ProgressBar>(R.id.mBottomProgressBar)
    }

    override fun getQuestionViewPager(): ViewPager {
        return findViewById<FixedSpeedViewPager>(R.id.mViewPager)
    }

    /**
     * Back leaves at once, with no confirmation dialog.
     */
    override fun showBackDialog() {
        finish()
    }

    override fun playVideo(videoName: String?, videoPlayUrl: VideoPlayUrl?) {
        NormalVideoActivity.startTimuVideo(this, videoName, videoPlayUrl)
    }

    /**
     * Each missing extra falls back to 0, false or an empty string, so the lateinit strings are
     * always set after this runs.
     */
    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)

        val intent = intent
        pageType               = intent?.getIntExtra("pageType", 0) ?: 0
        subPageType            = intent?.getIntExtra("subPageType", 0) ?: 0
        mPartId = intent?.getStringExtra("partId") ?:""
        curriculumId           = intent?.getStringExtra("curriculumId") ?:""
        mCurriculumType        = intent?.getStringExtra("curriculumType") ?:""
        mLessonId              = intent?.getStringExtra("lessonId") ?:""
        lessonPlanId           = intent?.getStringExtra("lessonPlanId") ?:""
        lessonNum              = intent?.getIntExtra("lessonNum", 0) ?: 0
        isCheckWrong           = intent?.getBooleanExtra("isCheckWrong", false) ?: false
        partCurrentNum         = intent?.getIntExtra("partCurrentNum", 0) ?: 0
        partTotalNum           = intent?.getIntExtra("partTotalNum", 0) ?: 0
        // Each Parcelable is cast to PartItem; an element of another type would throw here. An
        // absent or empty array gives an empty list.
        partItemList           = intent?.getParcelableArrayExtra("partItemList")?.let {
            if (it.isEmpty()) arrayListOf<PartItem>() else arrayListOf(*(it.map { item -> item as PartItem }.toTypedArray()))
        } ?: arrayListOf<PartItem>()
        // A null or empty extra is replaced by a new empty list.
        twoTeacherAfterClassEntityList = intent?.getParcelableArrayListExtra<TwoTeacherAfterClassEntity>("twoTeacherAfterClassEntity").let {
            if (it.isNullOrEmpty()) arrayListOf<TwoTeacherAfterClassEntity>() else it
        }
        isMerge = intent?.getBooleanExtra("isMerge", false) ?: false
    }

    /**
     * Counts answered positions up to the current page. For example, pages of sizes 1, 3 and 4,
     * with the current page at index 2 and sub index 1, give 1 + 3 + 2 = 6, and the title shows
     * 6/N.
     */
    override fun updateProgressView() {
        var progress = 0
        if (mCurrentFragmentIndex >= 0){
            for (i in 0..mCurrentFragmentIndex){
                // Only the page whose first tikuId equals mCurrentTikuId counts up to its current
                // sub index plus one; earlier pages with sub questions count in full.
                val subQuestionSize = if(hasSubQuestion(i, 0)){
                    if((mQuestionEntitiesList[i] as ArrayList<QuestionEntity>)[0].tikuId == mCurrentTikuId){
                        (mSubFragmentsIndex[i] as Int) + 1
                    }else{
                        (mQuestionEntitiesList[i] as ArrayList<QuestionEntity>).size
                    }
                }else{
                    1
                }
                progress += subQuestionSize
            }
        }
        // The progress bar changes only while mDoing; the title is updated in every case.
        if(mTotalQuestion <= 0){
            if(mDoing){
                findViewById<ProgressBar>(R.id.mBottomProgressBar).max = 0
                findViewById<ProgressBar>(R.id.mBottomProgressBar).progress = 0
            }
        }else{
            if(mDoing){
                findViewById<ProgressBar>(R.id.mBottomProgressBar).max = mTotalQuestion
                findViewById<ProgressBar>(R.id.mBottomProgressBar).progress = progress
            }
        }
        findViewById<LImageRImageTitle>(R.id.mActionBarView).setTitle(progress.toString() + "/" + mTotalQuestion)
    }

    override fun initializeViews() {
        // Pads the root by the status-bar height so content starts below it.
        findViewById<LinearLayout>(R.id.mContentRootView).setPadding(0, DisplayUtil.getStatusBarHeight(this), 0, 0)
        findViewById<LImageRImageTitle>(R.id.mActionBarView).rightImageView.gone()
        // The right image starts hidden; showSuccessView shows it later for unfinished lists.
        if (mDoing){
            findViewById<LImageRImageTitle>(R.id.mActionBarView).rightImageView.scaleType = ImageView.ScaleType.FIT_CENTER
            val mActionBarRightImageViewLayoutParams = findViewById<LImageRImageTitle>(R.id.mActionBarView).rightImageView.layoutParams as ViewGroup.MarginLayoutParams
            mActionBarRightImageViewLayoutParams.marginEnd = DisplayUtil.dp2px(this, 12f)
            findViewById<LImageRImageTitle>(R.id.mActionBarView).rightImageView.layoutParams = mActionBarRightImageViewLayoutParams
        }
        // Page slides take 350 ms, and one page is kept on each side of the current page.
        findViewById<FixedSpeedViewPager>(R.id.mViewPager).setScrollDuration(350)
        findViewById<FixedSpeedViewPager>(R.id.mViewPager).offscreenPageLimit = 1
    }


    override fun jumpAnswerSheets() {
        val trackMap = HashMap<String,String>()
        // Any failure while reading the map is ignored and leaves trackMap empty.
        try {
            intent.getSerializableExtra("trackMap")?.let {
                if(it is HashMap<*,*>){
                    trackMap.putAll(it as HashMap<String, String>)
                }
            }
        }catch (e: Exception){}
        // The answer sheet gets the live answer lists; its result comes back under
        // REQUEST_CODE_ANSWER_SHEET.
        TTEnglishZSGGAnswerSheetsActivity.startForResult(this, mQuestionAnswerEntityList, mAssignmentId, mPartId, curriculumId, mLessonId, lessonNum, mBusinessType, twoTeacherAfterClassEntityList, REQUEST_CODE_ANSWER_SHEET, isMerge, trackMap)
    }

    override fun uploadPageView() {
    }

    override fun loadTimuList() {
        // Business types 3, 4 and 5 use the new service with subPageType. Other types use the
        // older service, which takes no subPageType.
        if(isUseNewApi()){
            val apiService = if(!isMerge){
                KRetrofit.getInstance().newXiaoHttpsService
                        .getTimuApi()
                        .getTikuTimuListNew(pageType, subPageType, mAssignmentId, mPartId, mLessonId, lessonPlanId)
            }else{
                KRetrofit.getInstance().newXiaoHttpsService
                        .getTimuApi()
                        .getTikuTimuListNewV2(pageType, subPageType, mAssignmentId, mPartId, mLessonId, lessonPlanId)
            }
            addRetrofitSubscriber(KRetrofit.subscriberNew(apiService, object : BaseNewSubscriber<TimuList>(){
                override fun onNewSuccess(timuList: TimuList?) {
                    // A null or empty list shows the empty view. Otherwise the detail request
                    // starts only when afterLoadTikuTimuList2 returns true.
                    if(timuList == null || timuList.timuList.isEmpty()){
                        showEmptyView()
                    }else{
                        if(afterLoadTikuTimuList2(timuList)){
                            loadTikuTimuDetail2()
                        }
                    }
                }

                // Failures show the server message in the error view. Both API branches handle
                // results the same way.
                override fun onNewFailed(errCode: Int, msg: String, data: TimuList?, hasShowToast: Boolean) {
                    showErrorView(msg)
                }

            }))
        }else{
            val apiService = if(!isMerge){
                KRetrofit.getInstance().xiaoHttpService
                        .timuApi
                        .getTikuTimuList(pageType, mAssignmentId, mPartId, mLessonId, lessonPlanId)
            }else{
                KRetrofit.getInstance().xiaoHttpService
                        .timuApi
                        .getTikuTimuListV2(pageType, mAssignmentId, mPartId, mLessonId, lessonPlanId)
            }
            addRetrofitSubscriber(KRetrofit.subscriber(apiService, object: BaseSubscriber<TimuList>(){
                override fun onSuccess(timuList: TimuList?) {
                    if(timuList == null || timuList.timuList.isEmpty()){
                        showEmptyView()
                    }else{
                        if(afterLoadTikuTimuList2(timuList)){
                            loadTikuTimuDetail2()
                        }
                    }
                }

                override fun onFailed(errCode: Int, errTipsMsg: String, httpResponse: String?, hasShowToast: Boolean) {
                    showErrorView(errTipsMsg)
                }

            }))
        }
    }

    /**
     * Returns false when it has already moved the user elsewhere, so the caller must not go on to
     * load details.
     */
    private fun afterLoadTikuTimuList2(timuList: TimuList): Boolean{
        // Business type 5 skips both checks below and always shows the list.
        if(5 != mBusinessType){
            // A finished list in doing mode goes to the result screen, and this activity closes.
            if(timuList.isFinished && mDoing){
                TimuTikuAnswerResultActivity.start(this, pageType, subPageType, mAssignmentId, mPartId, curriculumId, mCurriculumType, mLessonId)
                finish()
                return false
            }
            // A view-only visit to an unfinished list shows the returned-homework view and posts
            // an event for other listeners.
            if(!mDoing && !timuList.isFinished){
                showHomeworkReturnedView()
                RxBus.getInstance().post(RxEvents.TikuTimuReturnedEvent(pageType, subPageType, mAssignmentId, mPartId, curriculumId, mCurriculumType, mLessonId))
                return false
            }
        }

        // In wrong-answer mode a finished list is narrowed to its wrong entries before grouping,
        // so every later step sees only those.
        if(timuList.isFinished && isCheckWrong){
            timuList.timuList = timuList.wrongTimuList
        }

        // Teacher comments are passed through the default stem template before the pages are
        // built.
        timuList.timuList.forEach {
            it.teacherComment = TemplateUtil.dealDefaultStemTemplate(applicationContext, it.teacherComment)
        }

        groupTimuList(timuList)

        return true
    }

    // Entries without a sub question form their own group; sub questions join the earlier group with the same tikuId
    private fun groupTimuList(timuListInfo: TimuList) {
        // Saves the list for showGuideDialog and showSuccessView, and replaces any earlier
        // grouping.
        this.timuList = timuListInfo
        timuGroups = ArrayList()
        // i counts groups created so far, so timuGroups[i] right after an add is the new group.
        // Appending to an older group skips i++ through return@forEach.
        var i = 0
        timuListInfo.timuList.forEach {
            if (TextUtils.isEmpty(it.subQuestionId)) {
                timuGroups.add(ArrayList())
                timuGroups[i].add(it)
            } else {
                // Example: entries (10, no sub), (20, sub 1), (20, sub 2), (30, no sub) give
                // groups [10], [20/1, 20/2], [30].
                var isHasAdd = false
                var j = i - 1
                // Searches from the newest group back; a group matches only if its first entry has
                // a non-empty tikuId equal to this entry's.
                while (j >= 0) {
                    if (!TextUtils.isEmpty(timuGroups[j][0].tikuId) && timuGroups[j][0].tikuId == it.tikuId) {
                        timuGroups[j].add(it)
                        isHasAdd = true
                        break
                    } else {
                        j--
                    }
                }
                // A sub entry with no matching earlier group starts a new group of its own.
                if (isHasAdd) {
                    return@forEach
                } else {
                    timuGroups.add(ArrayList())
                    timuGroups[i].add(it)
                }
            }
            i++
        }
    }

    /**
     * Builds the id list for the detail query, deduplicated within each group. The example groups
     * give ids 10, 20, 30, and mTotalQuestion grows by 4, one per entry.
     */
    private fun loadTikuTimuDetail2(){
        val questionIdArray = ArrayList<String>()
        for (list in timuGroups) {
            val tmpQuestionId = ArrayList<String>()
            for (map in list) {
                mTotalQuestion ++
                if (!tmpQuestionId.contains(map.tikuId)) {
                    tmpQuestionId.add(map.tikuId)
                }
            }
            questionIdArray.addAll(tmpQuestionId)
        }
        val queryString = questionIdArray.toTypedArray()
        // The request sends ids in group order. The same array is passed on after success.
        addRetrofitSubscriber(KRetrofit.subscriberNew(QuestionRetrofit.getInstance().questionHttpService.getQuestionApi().getQuestionDetail(QuestionDetailParams(queryString)),
                object : BaseNewSubscriber<List<QuestionDetailBean>>() {
                    override fun onNewFailed(errCode: Int, msg: String, data: List<QuestionDetailBean>?, hasShowToast: Boolean) {
                        showErrorView(msg)
                    }

                    override fun onNewSuccess(data: List<QuestionDetailBean>?) {
                        // A null or empty detail response shows the empty view rather than an
                        // error.
                        if(data.isNullOrEmpty()){
                            showEmptyView()
                        }else{
                            afterLoadTikuTimuDetail2(data, questionIdArray.toTypedArray())
                        }
                    }
                }
        ))
    }

    /**
     * Walks every entry in group order. It appends one QuestionEntity and one AnswerEntity per
     * entry, and one page list, one answer list, one detail bean and one mSubFragmentsIndex slot
     * per new big question. answerEntityIndex is the position shared by these lists, provided the
     * response held a detail for each id.
     */
    private fun afterLoadTikuTimuDetail2(questionDetailList: List<QuestionDetailBean>, questionIdArray: Array<String>){
        var preTikuId = 0
        var answerEntityIndex = -1
        var smallPosition = 0
        timuGroups.forEach {
            it.forEach{ tikuTimuBean ->
                val questionEntity = QuestionEntity()
                var questionEntities = ArrayList<QuestionEntity>()
                var quesitonAnswerEntityList = AnswerEntityList(ArrayList())
                val answerEntity = AnswerEntity()
                // A plain entry always opens a new big question; it takes its detail bean by
                // matching questionId.
                if(tikuTimuBean.subQuestionId.isNullOrEmpty()){
                    preTikuId = tikuTimuBean.tikuId?.toInt() ?: 0
                    answerEntityIndex++
                    questionEntities = ArrayList()
                    for (bean in questionDetailList) {
                        if(bean.questionId == preTikuId){
                            mQuestionDetailList.add(bean)
                            break
                        }
                    }
                }else{
                    // A sub entry opens a new big question only when its tikuId differs from the
                    // previous entry's; tikuId must parse as an Int here.
                    if(preTikuId != tikuTimuBean.tikuId.toInt()){
                        preTikuId = tikuTimuBean.tikuId?.toInt() ?: 0
                        answerEntityIndex++
                        questionEntities = ArrayList()
                        for (bean in questionDetailList) {
                            if(bean.questionId == preTikuId){
                                mQuestionDetailList.add(bean)
                                break
                            }
                        }
                        // The bean just appended for this question, read by answerEntityIndex.
                        val questionDetailBean = mQuestionDetailList.get(answerEntityIndex)
                        // In wrong-answer mode the detail's subQuestionList is cut down, when the
                        // group opens, to the sub questions that appear in timuGroups, in that
                        // order, so that smallPosition and the entry list address the same sub
                        // question from the group's first entry on.
                        if (isCheckWrong){
                            //如果是答题错误的，要重新组合insideQuestions，因为外层的questions是没有经过过滤的
                            val tmpInsideQuestions = ArrayList<QuestionDetailBean>()
                            // Each group is left at its first entry whose tikuId differs. Since
                            // all entries in a group share one tikuId, only this question's group
                            // contributes sub questions.
                            val questionDetailBeanSubQuestionList = questionDetailBean.subQuestionList
                            if (!questionDetailBeanSubQuestionList.isNullOrEmpty()) {
                                for (group in timuGroups) {
                                    for (question in group) {
                                        //过滤的是subQuestion，所以要判断到外层的question
                                        if(question.tikuId.toInt() != questionDetailBean.questionId){
                                            break
                                        }
                                        for (subQuestion in questionDetailBean.subQuestionList) {
                                            if (subQuestion.subQuestionId == question.subQuestionId.toInt()){
                                                tmpInsideQuestions.add(subQuestion)
                                                break
                                            }
                                        }
                                    }
                                }
                                questionDetailBean.subQuestionList =  tmpInsideQuestions.toTypedArray()
                            }
                        }
                        // smallPosition counts sub questions within the current big question,
                        // starting at 0 on its first entry.
                        smallPosition = 0
                    }else{
                        // Later entries of the same question extend the last page list and the
                        // last answer list instead of making new ones.
                        questionEntities = mQuestionEntitiesList[mQuestionEntitiesList.size - 1] as ArrayList<QuestionEntity>
                        quesitonAnswerEntityList = mQuestionAnswerEntityList[mQuestionAnswerEntityList.size - 1] as AnswerEntityList
                        smallPosition++
                    }
                }

                // Missing ids become -1 for the question ids and 0 for the sub id. A 0 sub id is
                // the value that hasSub and the saved-answer key then see.
                questionEntity.tikuId               = tikuTimuBean.tikuId?.toInt() ?: -1
                questionEntity.papQuestionId        = tikuTimuBean.questionId?.toInt() ?: -1
                questionEntity.tikuSubQuestionId    = tikuTimuBean.subQuestionId?.toInt() ?: 0
                questionEntity.setRightFlag(tikuTimuBean.rightFlag)
                questionEntity.questionIndexStr     = tikuTimuBean.titleName ?: ""
                questionEntity.setStudentAnswer(tikuTimuBean.stuAnswer)
                questionEntities.add(questionEntity)
                // A page list is added once, on its first entry; later entries change it in place.
                if(!mQuestionEntitiesList.contains(questionEntities)){
                    mQuestionEntitiesList.add(questionEntities)
                }

                answerEntity.papQuestionId          = questionEntity.papQuestionId
                answerEntity.questionId             = "${questionEntity.tikuId}"
                answerEntity.subQuestionId          = "${questionEntity.tikuSubQuestionId}"
                answerEntity.bigPosition            = answerEntityIndex
                // A list not yet registered is new, so its first answer takes position 0.
                answerEntity.smallPosition          = if(mQuestionAnswerEntityList.contains(quesitonAnswerEntityList)) smallPosition else 0
                // Sub questions take their answer type from the filtered subQuestionList at
                // smallPosition. For example, the third entry of question 20 reads
                // subQuestionList[2].
                answerEntity.answerType             = (if(questionEntity.hasSub()) mQuestionDetailList[answerEntityIndex].subQuestionList[smallPosition] else mQuestionDetailList[answerEntityIndex]).answerTypeId
                answerEntity.questionIndexSrc       = questionEntity.questionIndexStr
                // Restores a stored answer keyed by business type, assignment, part, question and
                // sub question, so answers survive leaving and reopening the screen.
                val preAnswerBean                   = AnswerPreferences.getStudentAnswer(applicationContext, mBusinessType, mAssignmentId, mPartId, "${questionEntity.tikuId}", "${questionEntity.tikuSubQuestionId}")
                //   回显数据
                answerEntity.answers = preAnswerBean?.answerList ?: ArrayList()
                // Match-type answers restore their matched flag.
                if (AnswerType.isTypeMatch(answerEntity.answerType)) {
                    answerEntity.setIsMatchAnswered(preAnswerBean?.isMatchAnswered ?: false)
                } else if (!(AnswerType.isTypeChoice(answerEntity.answerType) || AnswerType.isTypeSingleBlank(answerEntity.answerType))){
                    // Types that are neither choice nor single blank get one picStatus entry of 0
                    // per restored answer.
                    answerEntity.answers.forEach {
                        answerEntity.picStatus.add(0)
                    }
                }
                quesitonAnswerEntityList.answerEntityList.add(answerEntity)

                // Registered once, in step with mQuestionEntitiesList, so both lists share page
                // indexes.
                if(!mQuestionAnswerEntityList.contains(quesitonAnswerEntityList)){
                    mQuestionAnswerEntityList.add(quesitonAnswerEntityList)
                }

                if(!mDoing){
                    //如果是从头做起，直接使用sp里的位置；如果是从指定题目做起，保存每个题目子题的已做进度
                    if(mCurrentTikuId == 0 && mCurrentSubTikuId == 0 ){
                        // Adds one 0 slot when a big question first appears, so mSubFragmentsIndex
                        // has one entry per page.
                        if(mSubFragmentsIndex.size == answerEntityIndex){
                            mSubFragmentsIndex.add(answerEntityIndex, 0)
                        }
                    }else{
                        if(mSubFragmentsIndex.size == answerEntityIndex){
                            mSubFragmentsIndex.add(answerEntityIndex, 0)
                        }
                        // When a start question is given, the page holding mCurrentTikuId becomes
                        // current, and the matching sub id sets that page's sub index.
                        if(preTikuId == mCurrentTikuId){
                            mCurrentFragmentIndex = mQuestionEntitiesList.indexOf(questionEntities)
                        }
                        if(mCurrentSubTikuId == questionEntity.tikuSubQuestionId){
                            mSubFragmentsIndex[mCurrentFragmentIndex] = questionEntities.indexOf(questionEntity)
                        }
                    }
                } else {
                    // In doing mode the slots start at 0; the saved progress below replaces them.
                    if(mSubFragmentsIndex.size == answerEntityIndex){
                        mSubFragmentsIndex.add(answerEntityIndex, 0)
                    }
                }
            }
        }
        // Doing mode resumes the page saved for this assignment. An index past the last page falls
        // back to 0. For a page with sub questions, the saved sub position keyed by its tikuId is
        // also restored.
        if (mDoing){
            mCurrentFragmentIndex = TimuPreferences.getTimuProgress(this, mAssignmentId)
            if (mCurrentFragmentIndex > mQuestionEntitiesList.size - 1){
                mCurrentFragmentIndex = 0
            }else if (hasSubQuestion(mCurrentFragmentIndex, 0)){
                mSubFragmentsIndex[mCurrentFragmentIndex] = TimuPreferences.getKHLXSubProgress(this, mAssignmentId, (mQuestionEntitiesList[mCurrentFragmentIndex] as ArrayList<QuestionEntity>)[0].tikuId)
            }
        }
        // Derives the current ids from the chosen page and sub index; the sub index must be within
        // that page's list.
        mCurrentTikuId = (mQuestionEntitiesList[mCurrentFragmentIndex] as ArrayList<QuestionEntity>)[0].tikuId
        mCurrentSubTikuId = (mQuestionEntitiesList[mCurrentFragmentIndex] as ArrayList<QuestionEntity>)[mSubFragmentsIndex[mCurrentFragmentIndex]!!].tikuSubQuestionId

        // The guide comes after afterLoadData, once the pages exist.
        afterLoadData()
        showGuideDialog()
    }

    /**
     * True for business types 3, 4 and 5, the types the starters in this class send.
     */
    private fun isUseNewApi(): Boolean {
        return mBusinessType == 3 || mBusinessType == 4 || mBusinessType == 5
    }

    /**
     * Shows the guide at most once across launches, and only for an unfinished list with more than
     * one entry when a dialog can be shown. The flag is saved only after show().
     */
    private fun showGuideDialog(){
        if(TimuPreferences.hadShowGuide(this)){
            return
        }
        if(timuList == null || timuList!!.isFinished || timuList!!.timuList.size <= 1){
            return
        }
        if(!DialogUtil.canShowDialog(this)){
            return
        }
        TimuGuideDialog(this).show()
        TimuPreferences.setHadShowGuide(this)
    }

    /**
     * Hides the title, the right button, the loading gif and the content. It then shows the tips
     * view with a redo button.
     */
    private fun showHomeworkReturnedView(){
        findViewById<LImageRImageTitle>(R.id.mActionBarView).titleTextView.gone()
        findViewById<LImageRImageTitle>(R.id.mActionBarView).rightImageView.gone()
        findViewById<GifTipsView>(R.id.mGifTipsView).hide()
        findViewById<LinearLayout>(R.id.mSuccessLayout).gone()
        findViewById<CommonTipsView>(R.id.mCommonTipsView).visible()
        findViewById<CommonTipsView>(R.id.mCommonTipsView).setData(R.drawable.tips_not_search, getString(R.string.homework_is_returned), getString(R.string.redo))
        // Read the same way as in jumpAnswerSheets, so the redo launch keeps the tracking map.
        val trackMap = HashMap<String,String>()
        try {
            intent.getSerializableExtra("trackMap")?.let {
                if(it is HashMap<*,*>){
                    trackMap.putAll(it as HashMap<String, String>)
                }
            }
        }catch (e: Exception){}
        findViewById<CommonTipsView>(R.id.mCommonTipsView).buttonTextView.setOnClickListener(object: OnSingleClickListener(){
            override fun onSingleClick(v: View) {
                // Relaunches in doing mode with wrong-answer mode off, lesson number 0 and start
                // ids 0 through startLyl, then closes this instance.
                Companion.startLyl(this@TTZSGGQuestionActivity, mAssignmentId, mPartId, curriculumId, mLessonId, 0, null, true, false, 0, 0, trackMap, isMerge)
                finish()
            }

        })
    }

    override fun showloadingView() {
        super.showloadingView()
        findViewById<LinearLayout>(R.id.mSuccessLayout).gone()
    }

    /**
     * Also hides the title and right button, which showSuccessView turns back on.
     */
    override fun showErrorView(errMsge: String?) {
        super.showErrorView(errMsge)
        findViewById<LImageRImageTitle>(R.id.mActionBarView).titleTextView.gone()
        findViewById<LImageRImageTitle>(R.id.mActionBarView).rightImageView.gone()
        findViewById<LinearLayout>(R.id.mSuccessLayout).gone()
    }

    override fun showSuccessView() {
        super.showSuccessView()
        findViewById<LImageRImageTitle>(R.id.mActionBarView).titleTextView.visible()
        // A finished list hides the answer-sheet button; timuList must already be set when success
        // is shown.
        if(timuList!!.isFinished){
            findViewById<LImageRImageTitle>(R.id.mActionBarView).rightImageView.gone()
        }else{
            findViewById<LImageRImageTitle>(R.id.mActionBarView).rightImageView.visible()
        }
        findViewById<LinearLayout>(R.id.mSuccessLayout).visible()
    }

}
