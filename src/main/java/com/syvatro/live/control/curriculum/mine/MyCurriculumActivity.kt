/*
 * Shows the user's course list under three dropdown filters for course status, subject and grade.
 * requestCurriculumList fetches a MyCurriculumList for the chosen grade and subject ids, and
 * changePageState routes the result to the loading, success, empty or error view. On success,
 * showSuccessView filters the response's opening and closed lists locally into filteredList and
 * hands it to MyCurriculumAdapter. refreshSelectionFilters rebuilds the subject and grade option
 * lists, each headed by an "all" entry with id "-1". One shared grid, mSelectionRv, shows the
 * options of whichever tab mCurrentShowingSelectionPos names; tapping an option updates the
 * matching mCurrentSelected* field, closes the panel and refilters without a new request. The
 * three selections are saved in onSaveInstanceState and restored in initData, and data is reloaded
 * on every resume while a user is logged in.
 */
package com.syvatro.live.control.curriculum.mine

import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.RotateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.databinding.ObservableArrayList
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.facade.annotation.Route
import com.synolor.common.base.view.activity.CommonActivity
import com.synolor.common.biz.user.AccountManager
import com.synolor.common.biz.user.view.login.LoginActivity
import com.synolor.common.network.bean.response.curriculum.mine.CurriculumGrade
import com.synolor.common.network.bean.reponse.curriculum.mine.MyCurriculum
import com.synolor.common.network.bean.response.curriculum.mine.MyCurriculumList
import com.synolor.common.network.bean.response.user.Subject
import com.synolor.common.network.retrofit.BaseSubscriber
import com.synolor.common.network.retrofit.KRetrofit
import com.synolor.common.network.retrofit.api.BaseNewSubscriber
import com.synolor.common.util.ext.gone
import com.syvatro.live.animation.visibility.isVisible
import com.synolor.common.util.ext.visible
import com.synolor.common.widget.pulltorefresh.XListView
import com.synolor.framework.base.view.IPageState
import com.synolor.framework.util.DisplayUtil
import com.synolor.framework.util.ViewUtil
import com.synolor.framework.widget.OnSingleClickListener
import com.synolor.framework.widget.recyclerview.BaseRecyclerAdapter
import com.syvatro.live.R

import kotlinx.android.synthetic.main.my_curriculum_v2_activity.*

import kotlin.jvm.JvmStatic

/**
 * Reachable through the "/app/myCurriculum" route as well as through start; the layout comes from
 * getContentViewId and its views are reached through the synthetic imports.
 */
@Route(path = "/app/myCurriculum")
class MyCurriculumActivity : CommonActivity() {

    companion object {

        /**
         * A null context is silently ignored, so callers holding a possibly detached context can
         * call this without checking it first.
         */
        @JvmStatic
        fun start(context: Context?) {
            if (context == null) {
                return
            }
            context.startActivity(Intent(context, MyCurriculumActivity::class.java))
        }

        /**课程状态过滤，未结课type*/
        const val FILTER_TEXT_STATUS_UNFINISH = "正在读"
        /**课程状态过滤，结课type*/
        const val FILTER_TEXT_STATUS_FINISHED = "已结课"
        /**课程状态过滤，无限制type*/
        const val FILTER_TEXT_NO_LIMITED = "全部"
        /**课程状态过滤，无限制typeID*/
        const val FILTER_ID_NO_LIMITED = "-1"
        /**课程状态筛选区域，显示课程状态选项*/
        const val SELECTION_POS_STATUS = 0
        /**课程状态筛选区域，显示科目选项*/
        const val SELECTION_POS_SUBJECT = 1
        /**课程状态筛选区域，显示年级选项*/
        const val SELECTION_POS_GRADE = 2
        /**筛选栏数据来源年级，key*/
        const val KEY_CURRENT_GRADE = "current_grade"
        /**筛选栏数据来源科目，key*/
        const val KEY_CURRENT_SUBJECT = "current_subject"
        /**筛选栏数据来源状态，key*/
        const val KEY_CURRENT_STATUS = "current_status"
        /**筛选栏选项每行显示总数*/
        const val SELECTION_RV_SPAN_COUNT = 3
    }

    /**统计标记*/
    private object MyCurriculumActivityTag

    /**我的课程列表控件Adapter对象*/
    private var curriculumAdapter: MyCurriculumAdapter? = null
    /**我的课程列表控件筛选选项对应的结果Adapter对象，需要更新Adapter数据时使用*/
    var mSelectionAdapter: MyCurriculumSelectionAdapter? = null
    /**当前选择的年级，默认全部，保存instance使用*/
    lateinit var mCurrentSelectedGrade: CurriculumGrade
    /**当前选择的科目，默认全部，保存instance使用*/
    lateinit var mCurrentSelectedSubject: Subject
    /**当前选择的课程状态，默认全部，保存instance使用*/
    lateinit var mCurrentSelectedStatus: String
    /**数据状态*/
    @IPageState.PageState
    var mPageState: Int? = null
    /**数据请求对象*/
    private var curriculumSubscriber: BaseNewSubscriber<MyCurriculumList>? = null
    /**数据模型*/
    private var curriculumList: MyCurriculumList? = null
    /**数据模型*/
    private var filteredList: ArrayList<MyCurriculum>? = null
    /**课程状态列表*/
    val mStatusList = ArrayList<String>()
    /**科目列表*/
    val mSubjectList = ArrayList<String>()
    /**年级列表*/
    val mGradeList = ArrayList<String>()
    /**当前筛选列表类型，状态/科目/年级，*/
    var mCurrentShowingSelectionPos = -1
    /**展示筛选列表*/
    private val showAnimation: Animation by lazy {
        AnimationUtils.loadAnimation(this, R.anim.my_curriculum_filter_dialog_in)
    }
    /**隐藏筛选列表*/
    private val hideAnimation: Animation by lazy {
        AnimationUtils.loadAnimation(this, R.anim.my_curriculum_filter_dialog_out)
    }
    /**展示筛选条件选项结果列表数据*/
    private val selectionData = ObservableArrayList<String>()

    /**
     * Dispatches by view identity. The background click only hides the panel when the container is
     * visible, so a tap during the fade-out does not restart the hide animation.
     */
    private val onClickListener: OnSingleClickListener = object : OnSingleClickListener() {
        override fun onSingleClick(v: View?) {
            if (v != null)
                when {
                    //左上角返回按钮
                    v === mActionBar.leftImageView -> this@MyCurriculumActivity.finish()
                    //页面状态，刷新按钮点击
                    v === mCommonTipsView.buttonTextView -> this@MyCurriculumActivity.reloadData()
                    //筛选框部分，背景区域，点击隐藏
                    v === mSelectionBg -> if (mSelectionContainerFl.isVisible()) {
                        this@MyCurriculumActivity.hideSelection()
                    }
                    v === mCourseStatusSelectedLl -> this@MyCurriculumActivity.showStatusSelection()
                    v === mSubjectSelectedLl -> this@MyCurriculumActivity.showSubjectSelection()
                    v === mGradeSelectedLl -> this@MyCurriculumActivity.showGradeSelection()
                    v === mNotLoginTipsView.buttonTextView -> this@MyCurriculumActivity.goToLogin()
                }
        }
    }
    /**
     * Called on every frame of the ValueAnimator from animateSelectionHeight; the grid is looked
     * up by id each time and its height is set to the animated pixel value.
     */
    private fun updateSelectionHeight(activity:MyCurriculumActivity, animator: ValueAnimator){
        val p: ViewGroup.LayoutParams = activity.findViewById<View>(R.id.mSelectionRv).getLayoutParams()
        p.height = (animator.getAnimatedValue() as Int)
        activity.findViewById<View>(R.id.mSelectionRv).setLayoutParams(p)
    }

    /**刷新年级、科目筛选条件列表*/
    private fun refreshSelectionFilters() {
        curriculumList?.let {
            if (it.grades == null || it.grades.isEmpty()) {
                if (it.subjects == null || it.subjects.isEmpty()) {
                    mSelectionGroup.gone()
                } else {
                    mSelectionGroup.visible()
                }
            } else {
                mSelectionGroup.visible()
            }
        } ?: mSelectionGroup.gone()

        // Each block below only runs for a non-empty list, so an empty grade or subject list keeps
        // its previous option labels in mGradeList or mSubjectList.
        curriculumList?.let {list->

            if (list.grades != null && list.grades.isNotEmpty()) {
                val all = CurriculumGrade(FILTER_ID_NO_LIMITED, FILTER_TEXT_NO_LIMITED)
                // The "all" entry is inserted only when the first name is not already the "all"
                // label, so refreshing the same response object twice does not add it twice.
                if (FILTER_TEXT_NO_LIMITED != list.grades[0].name) {
                    list.grades.add(0, all)
                }
                // contains relies on the item type's equals. A saved or previous selection missing
                // from the new list falls back to index 0, which is the "all" entry inserted
                // above.
                if (!list.grades.contains(mCurrentSelectedGrade)) {
                    mCurrentSelectedGrade = list.grades[0]
                }
                // The "all" selection shows a default label from resources rather than the raw
                // "all" text; any other selection shows its own name.
                mGradeSelectedTv.text = if (FILTER_TEXT_NO_LIMITED == mCurrentSelectedGrade.name) getString(R.string.my_curriculum_default_grade_selection) else mCurrentSelectedGrade.name
                mGradeSelectedTv.setTextColor(Color.parseColor("#33364B"))
                mGradeSelectedIv.setImageResource(R.drawable.my_currilculum_no_selected_icon)

                // Only the names are copied into mGradeList, so option clicks later match back to
                // a CurriculumGrade by name.
                val data = ArrayList<String>()
                for (grade in list.grades) {
                    data.add(grade.name)
                }
                mGradeList.clear()
                mGradeList.addAll(data)
            }

            // Same steps as for grades: insert the "all" entry, validate the current selection,
            // reset the tab label, and copy the names into mSubjectList.
            if (list.subjects != null && list.subjects.isNotEmpty()) {
                val all = Subject("-1", FILTER_TEXT_NO_LIMITED)
                if (FILTER_TEXT_NO_LIMITED != list.subjects[0].name) {
                    list.subjects.add(0, all)
                }
                if (!list.subjects.contains(mCurrentSelectedSubject)) {
                    mCurrentSelectedSubject = list.subjects[0]
                }
                mSubjectSelectedTv.text = if (FILTER_TEXT_NO_LIMITED == mCurrentSelectedSubject.name) getString(R.string.my_curriculum_default_subject_selection) else mCurrentSelectedSubject.name
                mSubjectSelectedTv.setTextColor(Color.parseColor("#33364B"))
                mSubjectSelectedIv.setImageResource(R.drawable.my_currilculum_no_selected_icon)

                val data = ArrayList<String>()
                for (subject in list.subjects) {
                    data.add(subject.name)
                }
                mSubjectList.clear()
                mSubjectList.addAll(data)
            }

        }



    }

    /**刷新列表数据使用哪部分数据作为数据源，对外只有一个数据源list*/
    private fun refreshFilteredList() {
        val list = ArrayList<MyCurriculum>()
        curriculumList?.let {
            when {
                mCurrentSelectedStatus == FILTER_TEXT_STATUS_UNFINISH -> for (item in it.opening) {
                    if ((mCurrentSelectedGrade.id == FILTER_ID_NO_LIMITED || mCurrentSelectedGrade.id == item.gradeId) && (mCurrentSelectedSubject.id == FILTER_ID_NO_LIMITED || mCurrentSelectedSubject.id == item.subjectId)) {
                        list.add(item)
                    }
                }
                mCurrentSelectedStatus == FILTER_TEXT_STATUS_FINISHED -> for (item in it.closed) {
                    if ((mCurrentSelectedGrade.id == FILTER_ID_NO_LIMITED || mCurrentSelectedGrade.id == item.gradeId) && (mCurrentSelectedSubject.id == FILTER_ID_NO_LIMITED || mCurrentSelectedSubject.id == item.subjectId)) {
                        list.add(item)
                    }
                }
                else -> {
                    for (item in it.opening) {
                        if ((mCurrentSelectedGrade.id == FILTER_ID_NO_LIMITED || mCurrentSelectedGrade.id == item.gradeId) && (mCurrentSelectedSubject.id == FILTER_ID_NO_LIMITED || mCurrentSelectedSubject.id == item.subjectId)) {
                            list.add(item)
                        }
                    }
                    for (item in it.closed) {
                        if ((mCurrentSelectedGrade.id == FILTER_ID_NO_LIMITED || mCurrentSelectedGrade.id == item.gradeId) && (mCurrentSelectedSubject.id == FILTER_ID_NO_LIMITED || mCurrentSelectedSubject.id == item.subjectId)) {
                            list.add(item)
                        }
                    }
                }
            }
        }
        filteredList = list
    }

    /**刷新列表控件*/
    private fun refreshListAdapter() {
        refreshFilteredList()
        if (curriculumAdapter == null) {
            curriculumAdapter = MyCurriculumAdapter(filteredList, false)
            mMyCurriculumLv.setAdapter(curriculumAdapter)
        } else {
            curriculumAdapter?.setData(filteredList)
        }
    }

    /**
     * Reads through to the current response, so option clicks match against the same list objects
     * that refreshSelectionFilters prefixed with "all".
     */
    private val grades: ArrayList<CurriculumGrade>?
        get() = curriculumList?.grades

    private val subjects: ArrayList<Subject>?
        get() = curriculumList?.subjects

    /**点击年级筛选*/
    private fun showGradeSelection() {
        if (mGradeList.isEmpty()) {
            return
        }
        if (mCurrentShowingSelectionPos == SELECTION_POS_GRADE && mSelectionContainerFl.isVisible()) {
            hideSelection()
            return
        }
        // Must run before mCurrentShowingSelectionPos changes, because highlightSelectionTab uses
        // the old value to un-highlight the tab that was open.
        highlightSelectionTab(SELECTION_POS_GRADE)
        mCurrentShowingSelectionPos = SELECTION_POS_GRADE

        if (!mSelectionContainerFl.isVisible()) {
            showSelectionList(mGradeList)
        } else if (mSelectionAdapter == null) {
            initSelectionAdapter(mGradeList)
        } else {
            selectionData.clear()
            selectionData.addAll(mGradeList)
            mSelectionAdapter!!.updateData(selectionData)
            animateSelectionHeight()

        }


    }

    /**
     * Opens the login screen with a fixed source label; onResume reloads the list once the user
     * returns logged in.
     */
    private fun goToLogin() {
        LoginActivity.start(this, "学习")
    }

    /**
     * Same toggle flow as showGradeSelection, over the fixed three-item status list filled in
     * initData.
     */
    private fun showStatusSelection() {
        if (mStatusList.isEmpty()) {
            return
        }
        if (mCurrentShowingSelectionPos == SELECTION_POS_STATUS && mSelectionContainerFl.isVisible()) {
            hideSelection()
            return
        }
        highlightSelectionTab(SELECTION_POS_STATUS)
        mCurrentShowingSelectionPos = SELECTION_POS_STATUS
        if (!mSelectionContainerFl.isVisible()) {
            showSelectionList(mStatusList)
        } else if (mSelectionAdapter == null) {
            initSelectionAdapter(mStatusList)
        } else {
            selectionData.clear()
            selectionData.addAll(mStatusList)
            mSelectionAdapter!!.updateData(selectionData)
            animateSelectionHeight()
        }
    }

    /**
     * Same toggle flow as showGradeSelection, over the subject names from the latest response.
     */
    private fun showSubjectSelection() {
        if (mSubjectList.isEmpty()) {
            return
        }
        if (mCurrentShowingSelectionPos == SELECTION_POS_SUBJECT && mSelectionContainerFl.isVisible()) {
            hideSelection()
            return
        }
        highlightSelectionTab(SELECTION_POS_SUBJECT)
        mCurrentShowingSelectionPos = SELECTION_POS_SUBJECT
        if (!mSelectionContainerFl.isVisible()) {
            showSelectionList(mSubjectList)
        } else if (mSelectionAdapter == null) {
            initSelectionAdapter(mSubjectList)
        } else {
            selectionData.clear()
            selectionData.addAll(mSubjectList)
            mSelectionAdapter!!.updateData(selectionData)
            this.animateSelectionHeight()
        }
    }

    /**页面状态：0 成功，1 加载中，2 空数据，3 错误*/
    fun changePageState(@IPageState.PageState pageState: Int?, errMsg: String?) {
        if (pageState != null) {
            mPageState = pageState
            when (pageState) {
                0 -> showSuccessView()
                1 -> showLoadingView()
                2 -> showEmptyView()
                3 -> showErrorView(errMsg)
            }
        }
    }

    /**
     * Resets only the current tab's highlight and starts the hide animation; the container itself
     * is set gone in that animation's end listener. mCurrentShowingSelectionPos keeps its value,
     * so the next tap on that tab reopens it rather than closing it.
     */
    private fun hideSelection() {
        highlightSelectionTab(-1)
        mSelectionRv.clearAnimation()
        mSelectionRv.animation = hideAnimation
        hideAnimation.start()
    }

    /**
     * Sets up the grid once: a three-column GridLayoutManager and an item decoration adding 8dp on
     * the left and right of each cell. Later data changes go through updateData rather than
     * through this method.
     */
    private fun initSelectionAdapter(data: ArrayList<String>) {
        selectionData.clear()
        selectionData.addAll(data)
        mSelectionAdapter = MyCurriculumSelectionAdapter(selectionData)
        mSelectionRv.adapter = mSelectionAdapter
        mSelectionRv.setLayoutManager(GridLayoutManager(this, SELECTION_RV_SPAN_COUNT))
        mSelectionRv.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                outRect.left = DisplayUtil.dp2px(this@MyCurriculumActivity, 8f)
                outRect.right = DisplayUtil.dp2px(this@MyCurriculumActivity, 8f)
            }
        })
    }

    /**
     * Cancels any request still in flight, so a late response from an older filter combination
     * cannot overwrite a newer one. The "all" id "-1" is sent as null for both grade and subject.
     */
    private fun requestCurriculumList() {
        KRetrofit.unsubscriber(curriculumSubscriber)
        curriculumSubscriber = KRetrofit.subscriberNew(KRetrofit.getInstance().newXiaoHttpsService.curriculumApi.getMyCurriculumList(
                if (FILTER_ID_NO_LIMITED == mCurrentSelectedGrade.id) null else mCurrentSelectedGrade.id,
                if (FILTER_ID_NO_LIMITED == mCurrentSelectedSubject.id) null else mCurrentSelectedSubject.id,2),object : BaseNewSubscriber<MyCurriculumList>(){
            // The toast is skipped when mPageState is 1 or when the failure already showed one.
            // The page then goes to the error state, and the filter bar is refreshed from whatever
            // response is still held.
            override fun onNewFailed(errCode: Int, errTipsMsg: String, data: MyCurriculumList?, hasShowToast: Boolean) {
                // 1：加载中
                if ((mPageState == null || mPageState != 1) && !hasShowToast) {
                    BaseSubscriber.showToast(errTipsMsg)
                }
                // 3：错误
                changePageState(3, errTipsMsg)
                refreshSelectionFilters()
            }

            // A null result means empty data. curriculumList keeps the previous response in that
            // case, and it is the value that refreshSelectionFilters then reads.
            override fun onNewSuccess(result: MyCurriculumList?) {

                if (result != null) {
                    curriculumList = result
                    // 0：成功
                    changePageState(0, "")
                } else {
                    // 2：空数据
                    changePageState(2, "")
                }
                // Runs after changePageState, so the filtered list has already been built from the
                // selections held before the option lists were refreshed.
                refreshSelectionFilters()
            }
        })
        addRetrofitSubscriber(curriculumSubscriber)
    }

    /**
     * 高亮课程状态筛选，科目筛选，年级筛选，三个tab的UI显示
     * selected 被选中的部分
     */
    private fun highlightSelectionTab(selected: Int) {
        if (mSelectionContainerFl.isVisible()) {
            when (mCurrentShowingSelectionPos) {
                SELECTION_POS_STATUS -> {
                    mCourseStatusSelectedTv.setTextColor(resources.getColor(R.color.common_main_text))
                    rotateArrow(mCourseStatusSelectedIv, false)
                }
                SELECTION_POS_SUBJECT -> {
                    mSubjectSelectedTv.setTextColor(resources.getColor(R.color.common_main_text))
                    rotateArrow(mSubjectSelectedIv, false)
                }
                SELECTION_POS_GRADE -> {
                    mGradeSelectedTv.setTextColor(resources.getColor(R.color.common_main_text))
                    rotateArrow(mGradeSelectedIv, false)
                }
            }
        }
        when (selected) {
            SELECTION_POS_STATUS -> {
                mCourseStatusSelectedTv.setTextColor(resources.getColor(R.color.theme))
                rotateArrow(mCourseStatusSelectedIv, true)
            }
            SELECTION_POS_SUBJECT -> {
                mSubjectSelectedTv.setTextColor(resources.getColor(R.color.theme))
                rotateArrow(mSubjectSelectedIv, true)
            }
            SELECTION_POS_GRADE -> {
                mGradeSelectedTv.setTextColor(resources.getColor(R.color.theme))
                rotateArrow(mGradeSelectedIv, true)
            }
        }

    }

    /**
     * A fresh start selects "all" for every filter. A restored state falls back to the same
     * defaults for any missing key. The status options are fixed in this order: all, unfinished,
     * finished.
     */
    override fun initData(savedInstanceState: Bundle?) {
        if (savedInstanceState == null) {
            mCurrentSelectedStatus = FILTER_TEXT_NO_LIMITED
            mCurrentSelectedSubject = Subject(FILTER_ID_NO_LIMITED, FILTER_TEXT_NO_LIMITED)
            mCurrentSelectedGrade = CurriculumGrade(FILTER_ID_NO_LIMITED, FILTER_TEXT_NO_LIMITED)
        } else {
            mCurrentSelectedStatus = savedInstanceState.getString(KEY_CURRENT_STATUS, FILTER_TEXT_NO_LIMITED)
            mCurrentSelectedSubject = savedInstanceState.getParcelable<Subject>(KEY_CURRENT_SUBJECT) ?: Subject(FILTER_ID_NO_LIMITED, FILTER_TEXT_NO_LIMITED)
            mCurrentSelectedGrade = savedInstanceState.getParcelable<CurriculumGrade>(KEY_CURRENT_GRADE) ?: CurriculumGrade(FILTER_ID_NO_LIMITED, FILTER_TEXT_NO_LIMITED)
        }
        mStatusList.add(FILTER_TEXT_NO_LIMITED)
        mStatusList.add(FILTER_TEXT_STATUS_UNFINISH)
        mStatusList.add(FILTER_TEXT_STATUS_FINISHED)

    }

    /**
     * Pull-to-refresh is on and load-more is off, so the empty onLoadMore below is not expected to
     * run.
     */
    override fun initializeViews() {
        mMyCurriculumLv.setPullRefreshEnable(true)
        mMyCurriculumLv.setPullLoadEnable(false, false)
        mMyCurriculumLv.setXListViewListener(xListViewListener)
        mMyCurriculumLv.setNoMoreHintTopPadding(8.5f)
        mNotLoginTipsView.setData(R.drawable.tips_not_login_not_task, getString(R.string.my_curriculum_login_tips), getString(R.string.not_login_button_tips))
    }

    private val xListViewListener: XListView.XListViewListener =
            object : XListView.XListViewListener {
                /**
                 * 下拉刷新，重新请求数据
                 */
                override fun onRefresh() {
                    reloadData()
                }

                override fun onLoadMore() {

                }
            }

    /**向下或向上转动箭头 arrow*/
    private fun rotateArrow(arrow: ImageView, isSelected: Boolean) {
        if (arrow.visibility == View.VISIBLE) {
            arrow.setImageResource(if (isSelected) R.drawable.my_currilculum_selected_icon_purple else R.drawable.my_currilculum_no_selected_icon)
            val rotate = if (isSelected) {
                RotateAnimation(0f, 180f, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f)
            } else {
                RotateAnimation(180f, 360f, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f)
            }
            arrow.clearAnimation()
            rotate.duration = 250
            rotate.fillAfter = true
            arrow.startAnimation(rotate)
        }
    }


    /**
     * Used when the panel is closed. The height is set before the container becomes visible, so
     * the show animation plays at the final size.
     */
    private fun showSelectionList(data: ArrayList<String>) {
        if (mSelectionAdapter == null) {
            initSelectionAdapter(data)
        } else {
            selectionData.clear()
            selectionData.addAll(data)
            mSelectionAdapter!!.updateData(selectionData)
        }
        //按每行显示数计算筛选列表高度
        val p = mSelectionRv.getLayoutParams()
        p.height = ViewUtil.dp2px(this, 52f * ((data.size / 3) + if (data.size % 3 == 0) 0 else 1)) + mSelectionRv.paddingTop + mSelectionRv.paddingBottom
        mSelectionRv.layoutParams = p
        mSelectionContainerFl.visible()
        mSelectionRv.animation = showAnimation
        showAnimation.start()
    }

    /**
     * Used when the panel is already open and the tab changes. It animates over 300ms from the
     * grid's current pixel height to the same row formula applied to the new selectionData; for
     * example, 4 options give 2 rows, which is 104dp plus padding.
     */
    private fun animateSelectionHeight() {
        val animator: ValueAnimator = ValueAnimator.ofInt(mSelectionRv.height, ViewUtil.dp2px(this, 52f * ((selectionData.size / SELECTION_RV_SPAN_COUNT) + if (selectionData.size % SELECTION_RV_SPAN_COUNT == 0) 0 else 1)) + mSelectionRv.paddingTop + mSelectionRv.paddingBottom)
        animator.addUpdateListener { updateSelectionHeight(this, it) }
        animator.duration = 300
        animator.start()
    }

    /**
     * The reported insets are passed to the base class but not used here; the root is padded only
     * by the status-bar height at the top.
     */
    override fun onCutOutSafeInsetsGot(safeInsetLeft:Int, safeInsetTop:Int, safeInsetRight:Int, safeInsetBottom:Int) {
        super.onCutOutSafeInsetsGot(safeInsetLeft, safeInsetTop, safeInsetRight, safeInsetBottom)
        mRootView.setPadding(0, DisplayUtil.getStatusBarHeight(this), 0, 0)
    }

    /**
     * Reloads the list and hides the not-logged-in tips.
     */
    override fun onRefreshEvent() {
        super.onRefreshEvent()
        reloadData()
        mNotLoginTipsView.gone()
    }

    override fun isCutoutEnable(): Boolean =
        true

    override fun isContentFillStatusbar(): Boolean {
        return true
    }

    /**
     * Shows the not-logged-in tips over the page after the base class clears cookies.
     */
    override fun clearCookies() {
        super.clearCookies()
        mNotLoginTipsView.visible()
    }

    override fun hasFragment(): Boolean {
        return false
    }

    /**
     * Reloads on every resume while logged in, so returning from login or from another screen
     * refreshes the list.
     */
    override fun onResume() {
        super.onResume()
        if (AccountManager.getInstance().hasUserLogined()) {
            reloadData()
        } else {
            mNotLoginTipsView.visible()
        }
    }

    /**
     * Only the three selections are saved; the response and the option lists are fetched again
     * after recreation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(KEY_CURRENT_STATUS, mCurrentSelectedStatus)
        outState.putParcelable(KEY_CURRENT_SUBJECT, mCurrentSelectedSubject)
        outState.putParcelable(KEY_CURRENT_GRADE, mCurrentSelectedGrade)
    }

    /**
     * Both animations fade mSelectionBg over 200ms as they start, and only while isAlive holds.
     * The hide animation sets the container gone when it ends. fillAfter on both keeps the grid at
     * each animation's end state, and the container starts gone so the panel is closed on first
     * display.
     */
    override fun setViewListeners() {
        mActionBar.leftImageView.setOnClickListener(onClickListener)
        mSelectionBg.setOnClickListener(onClickListener)
        mCourseStatusSelectedLl.setOnClickListener(onClickListener)
        mSubjectSelectedLl.setOnClickListener(onClickListener)
        mGradeSelectedLl.setOnClickListener(onClickListener)
        mNotLoginTipsView.buttonTextView.setOnClickListener(onClickListener)
        showAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                if (isAlive) {
                    mSelectionBg.clearAnimation()
                    val animation = AlphaAnimation(0f, 1f)
                    animation.duration = 200
                    animation.fillAfter = true
                    mSelectionBg.animation = animation
                    mSelectionBg.animate().start()
                    // Restores full opacity on the container, so an open following an earlier hide
                    // does not start out transparent.
                    mSelectionContainerFl.alpha = 1f
                }
            }

            override fun onAnimationRepeat(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {}
        })
        hideAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                if (isAlive) {
                    mSelectionBg.clearAnimation()
                    val animation = AlphaAnimation(1f, 0f)
                    animation.duration = 200
                    animation.fillAfter = true
                    mSelectionBg.animation = animation
                    mSelectionBg.animate().start()
                }
            }

            override fun onAnimationRepeat(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                if (isAlive) {
                    mSelectionContainerFl.gone()
                }
            }
        })
        showAnimation.fillAfter = true
        hideAnimation.fillAfter = true
        mSelectionContainerFl.gone()
    }

    fun showEmptyView() {
        mMyCurriculumLv.stopRefresh()
        mCommonTipsView.setData(R.drawable.tips_learn_curriculum_empty, getString(R.string.my_curriculum_empty), null)
        mGifTipsView.hide()
        mMyCurriculumLv.gone()
        mCommonTipsView.visible()
    }

    /**
     * Only the first load replaces the page with the error tips. Once the adapter exists, a failed
     * refresh just stops the pull-refresh indicator and leaves the current list and filters on
     * screen.
     */
    fun showErrorView(errMsg: String?) {
        mMyCurriculumLv.stopRefresh()
        if (curriculumAdapter == null) {
            mCommonTipsView.setData(R.drawable.tips_not_net, errMsg, getString(R.string.tips_onClick_refresh))
            // The retry button is wired here rather than in setViewListeners; its click goes to
            // reloadData.
            mCommonTipsView.buttonTextView.setOnClickListener(onClickListener)
            mCommonTipsView.visible()
            mGifTipsView.hide()
            mMyCurriculumLv.gone()
            mSelectionGroup.gone()
        }
    }

    fun showLoadingView() {
        if (mGifTipsView != null) {
            mGifTipsView.showLoading(R.drawable.tips_timu_gif, "")
            mCommonTipsView.gone()
            mGifTipsView.visible()
            mMyCurriculumLv.gone()
        }
    }

    /**
     * Rebuilds the filtered list from the current selections and either shows it or falls back to
     * the empty view. An empty result sets mPageState to 2 directly, without going through
     * changePageState.
     */
    fun showSuccessView() {
        mMyCurriculumLv.stopRefresh()
        refreshListAdapter()
        if (filteredList == null || filteredList!!.isEmpty()) {
            // 2：空数据
            mPageState = 2
            showEmptyView()
        } else {
            mCommonTipsView.gone()
            mGifTipsView.hide()
            mMyCurriculumLv.visible()
        }
    }

    override fun getStatisticTag(): String {
        return MyCurriculumActivityTag.toString()
    }

    /**
     * Every reload path (pull-down, retry button, resume, refresh event) goes through this single
     * request.
     */
    private fun reloadData() {
        requestCurriculumList()
    }

    override fun getContentViewId(): Int {
        return R.layout.my_curriculum_v2_activity
    }

    /**
     * An inner class, so bind and click code read and write the activity's selection fields
     * directly. Its data is the shared selectionData, which the show methods clear and refill.
     */
    inner class MyCurriculumSelectionAdapter(data: ObservableArrayList<String>) : BaseRecyclerAdapter<MyCurriculumSelectionAdapter.MyCurriculumSelectionVH, String>(data) {


        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyCurriculumSelectionVH {
            val v = LayoutInflater.from(parent.context).inflate(R.layout.item_my_curriculum_filter_condition_rv, parent, false)
            return MyCurriculumSelectionVH(v)
        }


        /**
         * An item is marked selected when its label equals the current selection's name, or the
         * status string, for the tab now showing.
         */
        override fun onBindViewHolder(holder: MyCurriculumSelectionVH, position: Int) {
            super.onBindViewHolder(holder, position)
            var isSelected = false
            when (mCurrentShowingSelectionPos) {
                SELECTION_POS_STATUS -> {
                    isSelected = mData[position] == mCurrentSelectedStatus
                }
                SELECTION_POS_SUBJECT -> {
                    isSelected = mData[position] == mCurrentSelectedSubject.name
                }
                SELECTION_POS_GRADE -> {
                    isSelected = mData[position] == mCurrentSelectedGrade.name
                }
            }
            updateItem(holder, mData[position], isSelected)
            // The click listener captures position at bind time and is replaced each time the
            // holder is rebound.
            holder.itemView.findViewById<FrameLayout>(R.id.filter_condition_item_layout).setOnClickListener {
                val selected = mData[position]
                //取消之前选中项的选中状态
                for (index in 0 until mData.size) {
                    val its = mSelectionRv!!.findViewHolderForAdapterPosition(index) as? MyCurriculumSelectionVH ?: continue
                    if (its.itemView.findViewById<TextView>(R.id.filter_condition_item_text).tag != null && its.itemView.findViewById<TextView>(R.id.filter_condition_item_text).tag == true) {
                        updateItem(its, mData[index], false)
                        break
                    }
                }
                updateItem(holder, mData[position], true)
                // Maps the tapped label back to a value. Status keeps the string; subject and
                // grade scan the response lists by name. Without a break, the last item with a
                // matching name wins, and a label with no match leaves the selection unchanged.
                when (mCurrentShowingSelectionPos) {
                    SELECTION_POS_STATUS -> {
                        for (status in mStatusList) {
                            if (status == selected) {
                                mCurrentSelectedStatus = status
                                mCourseStatusSelectedTv.text = if (FILTER_TEXT_NO_LIMITED == status) getString(R.string.my_curriculum_default_status_selection) else status
                                mCourseStatusSelectedTv.setTextColor(Color.parseColor("#33364B"))
                            }
                        }
                    }
                    SELECTION_POS_SUBJECT -> {
                        subjects?.let{
                            for (item in it) {
                                if (item.name == selected) {
                                    mCurrentSelectedSubject = item
                                    mSubjectSelectedTv.text = if (FILTER_TEXT_NO_LIMITED == item.name) getString(R.string.my_curriculum_default_subject_selection) else item.name
                                    mSubjectSelectedTv.setTextColor(Color.parseColor("#33364B"))
                                }
                            }
                        }
                    }
                    SELECTION_POS_GRADE -> {
                        grades?.let{
                            for (item in it) {
                                if (item.name == selected) {
                                    mCurrentSelectedGrade = item
                                    mGradeSelectedTv.text = if (FILTER_TEXT_NO_LIMITED == item.name) getString(R.string.my_curriculum_default_grade_selection) else item.name
                                    mGradeSelectedTv.setTextColor(Color.parseColor("#33364B"))
                                }
                            }
                        }
                    }
                }

                // Closes the panel and refilters the held response locally through
                // showSuccessView; no new network request is made.
                hideSelection()
                showSuccessView()
            }
        }

        /**
         * The boolean tag stored on the text view is what the click handler scans for to find the
         * previously selected row. Three specific course-type labels get a fixed display prefix,
         * while matching and the tag still use the raw label.
         */
        fun updateItem(holder: MyCurriculumSelectionVH, itemData: String, isSelected: Boolean) {
            holder.itemView.findViewById<FrameLayout>(R.id.filter_condition_item_layout).setBackgroundResource(if (isSelected) R.drawable.filter_condition_item_layout_bg_nor_purple else R.drawable.filter_condition_item_layout_bg_normal)
            holder.itemView.findViewById<TextView>(R.id.filter_condition_item_text).setTextColor(resources.getColor(if (isSelected) R.color.common_minor_button_text else R.color.common_main_text))
            holder.itemView.findViewById<TextView>(R.id.filter_condition_item_text).tag = isSelected
            holder.itemView.findViewById<TextView>(R.id.filter_condition_item_text).text = if ("长期系统课" == itemData || "短期专题课" == itemData || "免费公开课" == itemData) {
                "示例课堂·$itemData"
            } else {
                itemData
            }
        }

        override fun getItemCount(): Int {
            return mData.size
        }

        inner class MyCurriculumSelectionVH(itemView: View) : RecyclerView.ViewHolder(itemView)
    }
}
