/*
 * Shows the result of a photo-answer assignment as a header with an accuracy percentage, a
 * five-column grid of questions grouped under section titles, the student's answer pictures, and
 * buttons to review all or only wrong questions. Launch values arrive as intent extras and are
 * read lazily. On create, a logged-in user sees the loading state while loadData optionally marks
 * a notice as read and then always calls requestContent. A successful response is flattened by
 * afterLoadData into itemList, which the adapter, the spacing decoration, the click handler and
 * getQuestionIndex all read. Taps open a question screen chosen by subject, and scrolling fades
 * the title bar in or out.
 */
package com.syvatro.live.control.timu.tiku.result.tt.zsgg

import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.synolor.common.base.view.activity.CommonActivity
import com.synolor.common.biz.user.AccountManager
import com.synolor.common.event.RxEvents
import com.synolor.common.glide.GlideLoader
import com.synolor.common.network.bean.request.dynamic.CommonMsgReadParams
import com.synolor.common.network.bean.reponse.common.EmptyEntity
import com.synolor.common.network.bean.response.curriculum.tt.TTZSGGContent
import com.synolor.common.network.bean.response.user.Subject
import com.synolor.common.network.retrofit.BaseSubscriber
import com.synolor.common.network.retrofit.KRetrofit
import com.synolor.common.network.retrofit.api.BaseNewSubscriber
import com.synolor.common.statistics.GrowingIOSource
import com.synolor.common.util.ext.gone
import com.synolor.common.util.ext.visible
import com.synolor.framework.bus.RxBus
import com.synolor.framework.util.DisplayUtil
import com.synolor.framework.util.SystemUtil
import com.synolor.framework.util.ViewUtil
import com.synolor.framework.widget.OnSingleClickListener
import com.syvatro.live.R
import com.syvatro.live.control.timu.tiku.pager.TimuTikuPagerActivity
import com.syvatro.live.control.timu.tiku.pager.tt.TTZSGGQuestionActivity
import com.syvatro.live.control.timu.tiku.result.tt.zsgg.data.InnerData
import kotlinx.android.synthetic.main.activity_tt_timu_result_activity.*

class TTZSGGPypAnswerResultActivity: CommonActivity() {

    // Each launch value is read from the intent on first access; a missing string extra becomes an
    // empty string, so the ID comparisons and API calls below get "" rather than null.
    val mAssignmentId: String by lazy { intent?.getStringExtra("assignmentId")?:"" }
    val mPartId: String by lazy { intent?.getStringExtra("partId")?:"" }
    val mCurriculumId: String by lazy { intent?.getStringExtra("curriculumId")?:"" }
    val mLessonId: String by lazy { intent?.getStringExtra("lessonId")?:"" }
    private val subjectId: String by lazy { intent?.getStringExtra("subjectId")?:"" }
    // A missing flag reads as false, so no notice is marked as read and the page loads content
    // directly.
    private val needSetHasRead: Boolean by lazy { intent?.getBooleanExtra("need_set_has_read", false)?:false }
    private val isMerge: Boolean by lazy { intent?.getBooleanExtra("isMerge", false)?:false }
    private val growingSource = GrowingIOSource.SOURCE
    private val growingSubject = GrowingIOSource.SUBJECT

    private val adapter : TTZSGGAnswerResultAdapter by lazy { TTZSGGAnswerResultAdapter() }
    // Flattened rows for the grid: type 1 is a section title, type 2 is one question. This same
    // list object is given to SpaceItemDecoration in initializeViews, so the decoration sees rows
    // that afterLoadData adds later.
    private val itemList : ArrayList<InnerData> = ArrayList<InnerData>()
    private var contentData : TTZSGGContent? = null

    companion object{
        /**
         * The extra keys written here must match the keys read by the lazy fields above,
         * "need_set_has_read" included, or the activity will see defaults.
         */
        fun start(context: Context, assignmentId: String, partId: String, curriculumId: String, lessonId: String, subjectId: String,
                  needSetHasRead: Boolean, isMerge : Boolean){
            val intent = Intent(context, TTZSGGPypAnswerResultActivity::class.java)
            intent.putExtra("assignmentId", assignmentId)
            intent.putExtra("partId", partId)
            intent.putExtra("curriculumId", curriculumId)
            intent.putExtra("lessonId", lessonId)
            intent.putExtra("subjectId", subjectId)
            intent.putExtra("isMerge", isMerge)
            intent.putExtra("need_set_has_read", needSetHasRead)
            context.startActivity(intent)
        }
    }
    override fun isContentFillStatusbar(): Boolean {
        return true
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_tt_timu_result_activity
    }

    override fun isCutoutEnable(): Boolean {
        return true
    }

    override fun hasFragment(): Boolean {
        return false
    }

    override fun getStatisticTag(): String {
        return "TTEnglishTimuResultActivity"
    }

    override fun initializeViews() {
        var columnCount = 5
        var layoutManager = GridLayoutManager(this, columnCount)
        // Title rows (type 1) and any unknown type take the full width of 5 spans, while question
        // rows (type 2) take one span, so up to five questions sit side by side under each title.
        layoutManager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup(){
            override fun getSpanSize(i: Int): Int {
                val type = adapter.getItemViewType(i)!!
                return when (type) {
                    1 -> {
                        columnCount
                    }
                    2 -> {
                        1
                    }
                    else -> {
                        columnCount
                    }
                }
            }
        })
        // Spare width left after 10dp of padding on each side and five 68dp cells, divided by 20
        // with integer division. For example, on a 1080px screen where dp2px returns 26 and 178,
        // (1080 - 52 - 890 + 1) / 20 = 6px, which the decoration multiplies by the column index.
        var spaceSize : Int = (ViewUtil.getScreenWidth(this) - ViewUtil.dp2px(this, 10f) * 2 -
                ViewUtil.dp2px(this, 68f) * columnCount  + 1) / 20
        mRv.addItemDecoration(SpaceItemDecoration(spaceSize, columnCount, itemList))
        mRv.adapter = adapter
        mRv.layoutManager = layoutManager
        // The content is drawn under the status bar (isContentFillStatusbar returns true), so this
        // blank view is sized to the status bar to push the layout below it.
        mTopSafeBlank.layoutParams.height = DisplayUtil.getStatusBarHeight(this)
    }

    override fun initData(savedInstanceState: Bundle?) {

    }

    // Without a logged-in user the activity finishes at once, and the return keeps it from showing
    // loading or sending any request.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if(!AccountManager.getInstance().hasUserLogined()) {
            finish()
            return
        }
        showLoadingView()
        loadData()
    }

    override fun setViewListeners() {
        mBarView.getLeftImageView().setOnClickListener(mOnSingleClickListener)
        mAllQuestionBtn.setOnClickListener(mOnSingleClickListener)
        mWrongQuestionBtn.setOnClickListener(mOnSingleClickListener)
        // i indexes itemList. For Math or Chinese and for English, the question screen opens at
        // the tapped row's tikuId and sub-question ID, with 0 when the row has no item data, such
        // as a title row. For other subjects the pager opens at the question's position among
        // question rows only.
        adapter.setOnItemClickListener(object : TTZSGGAnswerResultAdapter.OnItemClickListener{
            override fun onItemClick(i: Int) {
                if(Subject.MATH.id == subjectId || Subject.CHINESE.id == subjectId){ //数学、语文
                    TTZSGGQuestionActivity.startChineseMathPyp(this@TTZSGGPypAnswerResultActivity, mAssignmentId,
                        mPartId, mCurriculumId, mLessonId, 0,
                        false, itemList[i].mItemData?.tikuId ?:0,
                        itemList[i].mItemData?.tikuSubQuestionId ?:0, isMerge)
                }else if(Subject.ENGLISH.id == subjectId){ //英语
                    TTZSGGQuestionActivity.startEnglishPyp(this@TTZSGGPypAnswerResultActivity, mAssignmentId,
                        mPartId, mCurriculumId, mLessonId, 0,
                        false, itemList[i].mItemData?.tikuId ?:0,
                        itemList[i].mItemData?.tikuSubQuestionId ?:0, isMerge)
                }else{
                    var questionIndex = getQuestionIndex(i)
                    TimuTikuPagerActivity.start(this@TTZSGGPypAnswerResultActivity,9, 2, mAssignmentId, itemList[i].mItemData?.paperPartId.toString(),
                        mCurriculumId, "shuangshi", mLessonId, questionIndex, false, true)
                }

            }

        })
        // The scroll callback is forwarded to onScrollChanged, which only uses scrollY.
        mSuccessLayout.setOnScrollChangeListener(
            NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
                onScrollChanged(v, scrollX, scrollY, oldScrollX, oldScrollY)
            })
    }

    // Remembers the current bar state so the fade and the icon and colour swaps run only when
    // scrollY crosses 15px, not on every scroll event.
    private var barShown: Boolean = false
    private fun onScrollChanged(scrollView: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int){
        // Example: scrolling from 10 to 20 switches to the opaque bar with a dark back arrow and
        // title once; scrolling on to 300 changes nothing until scrollY drops back to 15 or below.
        if (scrollY > 15) {
            if (!barShown) {
                barShown = true
                animateBarBackground(mBarBackground, true)
                mBarView.getLeftImageView().setImageResource(R.drawable.common_sel_back_arrow)
                mBarView.getTitleTextView().setTextColor(Color.parseColor("#232533"))
            }
        } else {
            if (barShown) {
                barShown = false
                animateBarBackground(mBarBackground, false)
                mBarView.getLeftImageView().setImageResource(R.drawable.common_sel_back_arrow_white)
                mBarView.getTitleTextView().setTextColor(Color.parseColor("#FFFFFF"))
            }
        }
    }

    // Hides the bottom buttons first; showSuccessView shows them again only after content has
    // loaded. The retry button calls this method again, so the read-marking request is repeated on
    // every retry.
    fun loadData(){
        mButtonView.gone()
        if(needSetHasRead) {
            // Chinese and Math use one notice type and every other subject uses the other.
            var noticeType = when(subjectId){
                Subject.CHINESE.id,Subject.MATH.id ->"NoticeSSKHZYBG"
                else -> "NoticeNewKHZYBG"
            }
            val setMsgReadSubscriber = KRetrofit.subscriber(
                KRetrofit.getInstance().getNewXiaoHttpsService().tenCurriculumApi.setMsgRead(
                    CommonMsgReadParams(mAssignmentId, mLessonId, noticeType)),
                object : BaseSubscriber<EmptyEntity>() {
                    // On success, a check event for this curriculum and lesson is posted on RxBus
                    // before the content is requested.
                    override fun onSuccess(response: EmptyEntity?) {
                        RxBus.getInstance().post(RxEvents.TtZsggTimuCheckEvent(mCurriculumId,mLessonId))
                        requestContent()
                    }

                    // A failure to mark the notice as read does not block the page: the content is
                    // requested anyway.
                    override fun onFailed(errCode: Int, errTipsMsg: String, httpResponse: String?, hasShowToast: Boolean) {
                        requestContent()
                    }
                })
            addRetrofitSubscriber(setMsgReadSubscriber)
        }else{
            requestContent()
        }

    }

    // isMerge selects the V2 endpoint, and both callbacks handle the result the same way. The
    // empty state is shown when the data is null or when either the classify list or the answer
    // picture list is empty, so questions without pictures also show "没有题目".
    private fun requestContent() {
        var subscriber : BaseNewSubscriber<TTZSGGContent>
        if(!isMerge){
            subscriber = KRetrofit.subscriberNew(KRetrofit.getInstance().newXiaoHttpsService
                .twoTeacherCurriculumApi.getEnglishPhotograph(mAssignmentId, subjectId),
                object: BaseNewSubscriber<TTZSGGContent>(){
                    override fun onNewSuccess(data: TTZSGGContent?) {
                        contentData = data
                        if (null == contentData || SystemUtil.isEmpty(contentData?.ttzsggClassifiesList)
                            || SystemUtil.isEmpty(contentData?.afterClassWorkPicVOList)) {
                            showEmptyView()
                        } else {
                            afterLoadData()
                            showSuccessView()
                        }
                    }

                    override fun onNewFailed(errCode: Int, msg: String, data: TTZSGGContent?, hasShowToast: Boolean) {
                        showErrorView(msg)
                    }
                })
        }else {
            subscriber = KRetrofit.subscriberNew(
                KRetrofit.getInstance().newXiaoHttpsService.twoTeacherCurriculumApi.getEnglishPhotographV2(mAssignmentId, subjectId),
                object: BaseNewSubscriber<TTZSGGContent>(){
                    override fun onNewFailed(errCode: Int, msg: String, data: TTZSGGContent?, hasShowToast: Boolean) {
                       showErrorView(msg)
                    }

                    override fun onNewSuccess(data: TTZSGGContent?) {
                        contentData = data
                        if (null == contentData || SystemUtil.isEmpty(contentData?.ttzsggClassifiesList)
                            || SystemUtil.isEmpty(contentData?.afterClassWorkPicVOList)) {
                            showEmptyView()
                        } else {
                            afterLoadData()
                            showSuccessView()
                        }
                    }

                })
        }
        addRetrofitSubscriber(subscriber)
    }

    // Appends one title row per classify followed by one row per question. For example, two
    // classifies with 3 and 2 questions give 7 rows: T,Q,Q,Q,T,Q,Q. Accuracy, the wrong-question
    // button and the answer images are then filled from contentData.
    fun afterLoadData(){
        if(contentData!=null){
            contentData?.ttzsggClassifiesList?.forEachIndexed { i, classify ->
                itemList.add(InnerData(1,null, classify.wareTitleName))
                classify.questionList?.forEachIndexed { j, item ->
                    itemList.add(InnerData(2, item,null))
                }
            }
        }
        adapter.setData(itemList)
        adapter.notifyDataSetChanged()
        updateAccuracy()
        updateWrongQuestionButton() //显示错题按钮
        setupResultImages() //显示作答图片
    }

    // Shared by the back arrow and both review buttons. The subject becomes sectionId 3 for Math
    // or Chinese, 2 for English and 0 otherwise. The "all" and "wrong" buttons differ only in the
    // wrong-only flag passed as true or false, and start at the first question (IDs and index 0).
    private val mOnSingleClickListener = object : OnSingleClickListener(){
        override fun onSingleClick(v: View) {
            var sectionId = when{
                Subject.MATH.id == subjectId ||  Subject.CHINESE.id == subjectId ->3  //语文、数学
                Subject.ENGLISH.id == subjectId -> 2 //英语
                else -> 0
            }
            when(v){
                mBarView.getLeftImageView() ->{
                    finish()
                }
                mAllQuestionBtn ->{
                    if(sectionId == 3){
                        TTZSGGQuestionActivity.startChineseMathPyp(this@TTZSGGPypAnswerResultActivity, mAssignmentId,
                            mPartId, mCurriculumId, mLessonId, 0,
                            false, 0,
                            0, isMerge)
                    }else if(sectionId == 2){
                        TTZSGGQuestionActivity.startEnglishPyp(this@TTZSGGPypAnswerResultActivity, mAssignmentId,
                            mPartId, mCurriculumId, mLessonId, 0,
                            false, 0,
                            0, isMerge)
                    }else{
                        TimuTikuPagerActivity.start(this@TTZSGGPypAnswerResultActivity,9, sectionId, mAssignmentId, mPartId,
                            mCurriculumId, "shuangshi", mLessonId, 0, false, true)
                    }
                }
                mWrongQuestionBtn ->{
                    if(sectionId == 3){
                        TTZSGGQuestionActivity.startChineseMathPyp(this@TTZSGGPypAnswerResultActivity, mAssignmentId,
                            mPartId, mCurriculumId, mLessonId, 0,
                            true, 0,
                            0, isMerge)
                    }else if(sectionId == 2){
                        TTZSGGQuestionActivity.startEnglishPyp(this@TTZSGGPypAnswerResultActivity, mAssignmentId,
                            mPartId, mCurriculumId, mLessonId, 0,
                            true, 0,
                            0, isMerge)
                    }else{
                        TimuTikuPagerActivity.start(this@TTZSGGPypAnswerResultActivity,9, sectionId, mAssignmentId, mPartId,
                            mCurriculumId, "shuangshi", mLessonId, 0, true, true)
                    }
                }
            }
        }
    }

    // Makes the wrong-question button visible if any question has rightFlag 0, 2, 4 or 5. A
    // classify with a null question list is skipped. The break leaves only the inner loop, which
    // does no harm because visible() is repeated at most once per classify. The button is never
    // hidden here, so its state otherwise comes from the layout.
    private fun updateWrongQuestionButton(){
        contentData?.let {
            for(classify in it.ttzsggClassifiesList){
                var questionList = classify.questionList ?: continue
                for(question in questionList){
                    if(question.rightFlag == 0
                        || question.rightFlag == 2
                        || question.rightFlag == 4
                        || question.rightFlag == 5
                    ){
                        mWrongQuestionBtn.visible()
                        break
                    }
                }

            }
        }
    }


    // rightAccuracy is treated as a fraction and truncated after scaling. For example, 0.625 gives
    // 62.5, shown as "62%" on the orange background because 62.5 > 60. A value of 0.5 or a null
    // accuracy (0%) gives the grey background.
    private fun updateAccuracy(){
        var accuracy = (contentData?.rightAccuracy ?: 0.0) * 100
        mAccuracyText.text = "${accuracy.toInt()}%"
        if(accuracy <= 60){
            GlideLoader.get(this).displayImage(this, R.drawable.timu_answer_result_bg_grey,
                mHeaderBgImageView, GlideLoader.DEFAULT_OPTIONS_DISK_NONE)
        }else{
            GlideLoader.get(this).displayImage(this, R.drawable.timu_answer_result_bg_orange,
                mHeaderBgImageView, GlideLoader.DEFAULT_OPTIONS_DISK_NONE)
        }
    }

    // Passes the answer picture URLs to the result view in response order; nothing is set when the
    // list is null.
    private fun setupResultImages(){
        contentData?.afterClassWorkPicVOList?.let {
            var imageUrlList = ArrayList<String>()
            for(item in it){
                imageUrlList.add(item.stuAnswerPic)
            }
            mResultView.setData(null,null,imageUrlList)
        }
    }

    // Converts a row position into a zero-based index among question rows by counting type-2 rows
    // from 0 through position, starting from -1. With rows T,Q,Q,Q,T,Q,Q, position 5 counts 4
    // questions and returns 3. Title position 4 returns 2, the index of the question before it. A
    // negative position returns -1.
    private fun getQuestionIndex(position : Int) : Int{
        var temp = -1
        if(position >= 0){
            for(index in 0..position){
                if(itemList[index].mItemType == 2){
                    temp += 1
                }
                if(index == position){
                    break
                }
            }
        }
        return temp
    }

    // Fades the bar background's alpha from 0 to 1 when showing and from 1 to 0 when hiding, over
    // 150 ms, always starting from the fixed end value.
    private fun animateBarBackground(view: View, show: Boolean) {
        val animation = view.animation
        if (animation != null) {
            animation.cancel()
        }
        val anim: ObjectAnimator
        if (show) {
            anim = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f)
        } else {
            anim = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f)
        }
        anim.duration = 150
        anim.start()
    }

    // Each show* method makes exactly one of the loading, empty, success and error states visible
    // and hides the rest. The bottom buttons appear only in the success state.
    fun showLoadingView() {
        mCommonTipsView.setVisibility(View.GONE)
        mSuccessLayout.setVisibility(View.GONE)
        mButtonView.gone()
        mGifTipsView.showLoading(R.drawable.tips_timu_gif, getString(R.string.loading))
    }

    fun showEmptyView() {
        mSuccessLayout.setVisibility(View.GONE)
        mButtonView.gone()
        mGifTipsView.hide()
        mCommonTipsView.setVisibility(View.VISIBLE)
        mCommonTipsView.setData(R.drawable.tips_not_search, "没有题目", null)
    }

    fun showSuccessView() {
        mGifTipsView.hide()
        mCommonTipsView.setVisibility(View.GONE)
        mSuccessLayout.setVisibility(View.VISIBLE)
        mButtonView.visible()
    }

    // The tips view's button becomes a retry that returns to the loading state and runs loadData
    // again from the start.
    private fun showErrorView(errMsg: String) {
        mGifTipsView.hide()
        mSuccessLayout.setVisibility(View.GONE)
        mButtonView.gone()
        mCommonTipsView.setVisibility(View.VISIBLE)
        mCommonTipsView.setData(R.drawable.tips_not_net, errMsg,
            getString(R.string.tips_onClick_refresh))
        mCommonTipsView.getButtonTextView().setOnClickListener(object : OnSingleClickListener(){
            override fun onSingleClick(v: View) {
                showLoadingView()
                loadData();
            }

        })
    }

    // Shifts each question cell right by its column number times spaceSize. For example, with
    // spaceSize 6 the five cells of a row get left offsets 0, 6, 12, 18 and 24. index carries
    // state between calls, so it is only correct when offsets are requested in ascending position
    // order. A title row resets it so the next question starts at column 0.
    class SpaceItemDecoration(private val spaceSize: Int, private val columnCount: Int, private val dataList : ArrayList<InnerData>) : RecyclerView.ItemDecoration() {
        var index = 0
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val itemPosition = parent.getChildAdapterPosition(view)
            // Positions beyond the shared row list get no offset.
            if(itemPosition < dataList.size){
                val item = dataList[itemPosition]
                if(item.mItemType == 2){
                    outRect.left = index * spaceSize
                    if (index == columnCount - 1) {
                        index = 0
                    } else {
                        index++
                    }
                }else{
                    index = 0
                }
            }
        }
    }

}
