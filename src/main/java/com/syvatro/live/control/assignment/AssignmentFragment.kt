/*
 * Shows a pull-to-refresh list of feed entries from the exercise service, with a fading popup of
 * subjects above it. loadData zips one 20-row feed page with the subject list and hands the pair
 * to AssignmentDataCallback. onLoadSuccess and onLoadFailed take the same type code, which decides
 * whether rows replace or extend the adapter and which pull indicator stops. Only one request is
 * kept: requestSubscriber is disposed before each load and when the view is destroyed.
 * popupShowing and resumeReload are flags shared with the listeners and bus consumers, and they
 * steer togglePopup and onResume.
 */
package com.syvatro.live.control.assignment

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import androidx.recyclerview.widget.LinearLayoutManager
import com.synolor.common.account.UserSession
import com.synolor.common.base.view.fragment.CommonFragment
import com.synolor.common.biz.user.view.login.LoginActivity
import com.synolor.common.network.ApiSubscriber
import com.synolor.common.network.ApiClient
import com.synolor.common.data.request.feed.FeedListParams
import com.synolor.common.event.RxEvents
import com.synolor.common.model.AssignmentReloadEvent
import com.synolor.common.model.ExerciseFinishEvent
import com.synolor.common.model.AssignmentListRefreshEvent
import com.synolor.common.model.SubjectItemClickEvent
import com.synolor.common.model.HomeworkCorrectEvent
import com.synolor.common.model.HomeworkRedoEvent
import com.synolor.common.model.HomeworkSubmitEvent
import com.synolor.common.model.FinalExamFinishedEvent
import com.synolor.common.model.LoginStatusEvent
import com.synolor.common.model.StageReportLoadedEvent
import com.synolor.common.model.ReportNoticeReadEvent
import com.synolor.common.model.TaskStateEvent
import com.synolor.common.model.ZsggReportReadEvent
import com.synolor.common.model.TipsRetryEvent
import com.synolor.common.model.ReloadOnResumeEvent
import com.synolor.common.network.bean.response.dynamic.Dynamic
import com.synolor.common.util.ToastUtils
import com.synolor.common.widget.pulltorefresh.XListView
import com.synolor.framework.util.ScreenUtils
import com.syvatro.live.R
import com.syvatro.live.animation.visibility.ViewVisibility
import io.reactivex.Observable
import kotlinx.android.synthetic.main.fragment_assignment.*

class AssignmentFragment : CommonFragment(), XListView.XListViewListener, WindowFocusListener {
    // Both adapters are lateinit and set in initializeViews, so any load, callback or popup code
    // that touches them earlier throws UninitializedPropertyAccessException.
    private lateinit var mAdapter: AssignmentAdapter
    private lateinit var mSubjectAdapter: SubjectAdapter
    var subjects: ArrayList<String> = ArrayList()
    // Filter of the last successful load; onRefresh and onLoadMore reuse it, and it stays
    // unchanged when a load fails.
    internal var keyword: String? = null
    // True only once a fade-in has ended; PopupAnimationListener writes it when each fade ends, so
    // it keeps the old value while an animation is running.
    internal var popupShowing = false
    // One-shot flag set by ResumeConsumer and PartResetConsumer; onResume clears it and reloads.
    internal var resumeReload = false
    // Callback of the latest load, kept so the next loadData and onDestroyView can dispose it.
    private var requestSubscriber: ApiSubscriber<*>? = null

    // One listener instance serves the back icon and both subject click views.
    private val clickListener = AssignmentClickListener(this)

    override fun getLayoutId(): Int = R.layout.fragment_assignment

    override fun getLogTag(): String = TAG

    override fun initData(bundle: Bundle?) {}

    override fun initializeViews() {
        mAdapter = AssignmentAdapter()
        mSubjectAdapter = SubjectAdapter()
        textView.paint.isFakeBoldText = true
        // The spacer's height equals the status bar height, so the content below it starts beneath
        // the status bar.
        mAdjustView.layoutParams.height = ScreenUtils.getStatusBarHeight(context)
        mListView.adapter = mAdapter
        mListView.setPullRefreshEnable(true)
    }

    override fun registerEventHandlers() {
        super.registerEventHandlers()
        subscribe(SubjectItemClickEvent::class.java, SubjectSelectConsumer(this))
        subscribe(HomeworkSubmitEvent::class.java, HomeworkSubmitRefreshConsumer(this))
        subscribe(TipsRetryEvent::class.java, TipsRetryRefreshConsumer(this))
        subscribe(AssignmentListRefreshEvent::class.java, AssignmentListRefreshConsumer(this))
        subscribe(ZsggReportReadEvent::class.java, ZsggReportReadRefreshConsumer(this))
        subscribe(RxEvents.TikuTimuDoneEvent::class.java, AssignmentShowConsumer(this))
        subscribe(StageReportLoadedEvent::class.java, StageReportLoadedRefreshConsumer(this))
        // These two consumers only set resumeReload, so their reloads wait for the next onResume
        // instead of running now.
        subscribe(ReloadOnResumeEvent::class.java, ResumeConsumer<Any>(this))
        subscribe(RxEvents.TikuTimuReturnedEvent::class.java, PartResetConsumer<Any>(this))
        subscribe(HomeworkCorrectEvent::class.java, HomeworkCorrectRefreshConsumer(this))
        subscribe(FinalExamFinishedEvent::class.java, FinalExamSubmitRefreshConsumer(this))
        subscribe(HomeworkRedoEvent::class.java, HomeworkRedoRefreshConsumer(this))
        subscribe(AssignmentListRefreshEvent::class.java, SecondAssignmentListRefreshConsumer(this))
        subscribe(ExerciseFinishEvent::class.java, ExerciseFinishRefreshConsumer(this))
        subscribe(LoginStatusEvent::class.java, LoginStatusRefreshConsumer(this))
        subscribe(RxEvents.GradeChangeEvent::class.java, GradeChangeRefreshConsumer(this))
        subscribe(ReportNoticeReadEvent::class.java, NoticeReadRefreshConsumer(this))
        subscribe(TaskStateEvent::class.java, TaskStateRefreshConsumer(this))
        subscribe(AssignmentReloadEvent::class.java, ReloadConsumer(this))
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        checkLoginAndLoad()
    }

    // Without a session it only opens the login screen and loads nothing; with one it shows the
    // loading state and asks for the first page with no keyword.
    private fun checkLoginAndLoad() {
        if (!UserSession.getInstance().isLoggedIn()) {
            LoginActivity.start(context)
            return
        } else {
            showLoadingState()
            loadData(1, null)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        ApiClient.dispose(requestSubscriber)
    }

    override fun onLoadMore() {
        loadData(3, keyword)
    }

    override fun onRefresh() {
        loadData(2, keyword)
    }

    override fun onResume() {
        super.onResume()
        if (resumeReload) {
            // The flag is cleared before loading, so one event yields at most one reload, even
            // when the login check redirects instead of loading.
            resumeReload = false
            checkLoginAndLoad()
        }
    }

    // Any focus change, gained or lost, closes an open popup; hasFocus is not read.
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        if (popupShowing) {
            togglePopup()
        }
    }

    // The direction follows popupShowing, which changes only when a fade ends, so a call made
    // during a fade repeats that fade's direction.
    fun togglePopup() {
        if (popupShowing) {
            rotateSelectorIcon(true, !popupShowing)
            fadePopup(true, false)
        } else {
            mPopupRV.scrollToPosition(0)
            rotateSelectorIcon(true, !popupShowing)
            fadePopup(true, true)
        }
    }

    override fun setViewListeners() {
        mListView.setXListViewListener(this)
        mBackIv.setOnClickListener(clickListener)
        mSubjectClickView.setOnClickListener(clickListener)
        mSubjectListClickView.setOnClickListener(clickListener)
    }

    // Swaps to the tips view only when the adapter holds no rows; otherwise it just hides the
    // loading gif and keeps the rows shown.
    private fun showEmptyState() {
        mGifTipsView.hide()
        if (mAdapter.count <= 0) {
            ViewVisibility.gone(mListView)
            ViewVisibility.visible(mCommonTipsView)
            mCommonTipsView.setTips(R.drawable.img_tips_no_question, getString(R.string.tips_no_assignment), getString(R.string.tips_refresh))
            mCommonTipsView.buttonTextView.setOnClickListener(RetryClickListener(this))
        }
    }

    private fun showContent() {
        mGifTipsView.hide()
        ViewVisibility.visible(mListView)
    }

    // The list and tips stay hidden until hideAllStates, showContent or showEmptyState runs.
    internal fun showLoadingState() {
        mGifTipsView.showGifWithDelay(R.drawable.img_loading, "")
        ViewVisibility.gone(mListView)
        ViewVisibility.gone(mCommonTipsView)
    }

    private fun showLoadingGifOnly() {
        mGifTipsView.showGifWithDelay(R.drawable.img_loading, "")
    }

    private fun hideAllStates() {
        mGifTipsView.hide()
        ViewVisibility.visible(mListView)
        ViewVisibility.gone(mCommonTipsView)
    }

    // More than 4 subjects caps the popup container at 275dp. For example, 5 subjects give 275dp,
    // while 4 subjects wrap their content.
    internal fun adjustRvHeight(subjectLength: Int) {
        if (subjectLength > 4) {
            mRVContainer.layoutParams.height = ScreenUtils.dpToPx(context, 275f)
        } else {
            mRVContainer.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
    }

    // One animation object drives both the card and the list container, so they fade together.
    // fillAfter holds the final alpha, and animate false makes the change immediate with a 0
    // duration.
    private fun fadePopup(animate: Boolean, up: Boolean) {
        var translate: AlphaAnimation = if (up) {
            AlphaAnimation(0F, 1F)
        } else {
            AlphaAnimation(1F, 0F)
        }
        val animationListener = PopupAnimationListener(this, up)
        translate.setAnimationListener(animationListener)
        translate.duration = if (animate) 200 else 0
        translate.fillAfter = true
        mPopupCardViewSJ.startAnimation(translate)
        mRVContainer.startAnimation(translate)
    }

    // Replaces the subject rows and rebuilds the layout manager and adapter binding on every call.
    internal fun setSubjectList(list: ArrayList<String>) {
        mSubjectAdapter.setItems(list)
        mSubjectAdapter.notifyDataSetChanged()
        mPopupRV.layoutManager = LinearLayoutManager(context)
        mPopupRV.adapter = mSubjectAdapter
    }

    // type: 1 = first load, 2 = refresh, 3 = load more
    internal fun loadData(type: Int, keyword: String?) {
        var createdAt: Long? = null
        if (3 == type) {
            // Load more continues from the last createdAt that mAdapter reports; first load and
            // refresh send null.
            createdAt = mAdapter.getLastCreatedAt()
        }

        ApiClient.dispose(requestSubscriber)
        // Pages are 20 rows, the same size onLoadSuccess compares against to decide whether load
        // more stays enabled.
        val assignmentTask = ApiClient.getInstance().appService.exercise
                .getFeedList(FeedListParams(null, 0, 20, keyword, createdAt))
        val subjectTask = ApiClient.getInstance().appService.exercise.getFeedSubjects()
        // zip emits only once both requests have emitted, pairing the feed page with the subject
        // list through AssignmentDataZipper; an error from either request fails the combined one.
        val combinedTask = Observable.zip(assignmentTask, subjectTask, AssignmentDataZipper)
        val callback = AssignmentDataCallback(this, type, keyword)

        ApiClient.subscribe(combinedTask, callback)

        // Stored after subscribing, so the next loadData or onDestroyView can dispose this
        // request.
        requestSubscriber = callback
    }

    // Stops the pull indicator that matches type. Only a first load changes the state views: with
    // no keyword it shows the empty state when the adapter is empty, and with a keyword it shows
    // the list. The error toast is skipped when hasCache is true.
    internal fun onLoadFailed(type: Int, keyword: String?, hasCache: Boolean) {
        mListView?.apply {
            if (3 == type) {
                stopLoadMore()
            } else {
                stopRefresh()
            }
        }
        if (1 == type) {
            if (TextUtils.isEmpty(keyword)) {
                showEmptyState()
            } else {
                showContent()
            }
        }
        if (!hasCache) {
            ToastUtils.showToastResId(context, R.string.load_error, null, 0, 1)
        }
    }

    // keyword is stored only here, so a failed filtered load leaves the earlier filter in place
    // for refresh and paging.
    internal fun onLoadSuccess(type: Int, keyword: String?, list: ArrayList<Dynamic>) {
        this.keyword = keyword
        if (3 == type) {
            mListView.stopLoadMore()
        } else {
            mListView.stopRefresh()
        }
        if (list.isEmpty()) {
            showEmptyState()
        } else {
            // Load more stays on only after a full page: 20 rows enable it, and 13 rows turn it
            // off.
            mListView.setPullLoadEnable(list.size >= 20, true)
        }
        // Load more appends the page; first load and refresh replace all rows.
        if (3 == type) {
            mAdapter.addItems(list)
        } else {
            mAdapter.replaceItems(list)
        }
        mAdapter.notifyDataSetChanged()
        mListView.setPullLoadEnable(list.size >= 20, true)
        if (1 == type || 2 == type) {
            // A first load or refresh shows the list, or the empty state when no rows came back,
            // and jumps to the top.
            hideAllStates()
            if (list.isEmpty()) {
                showEmptyState()
            }
            mListView.setSelection(0)
        }
    }

    // Reloads the list as a first load with the current keyword; showLoading shows the loading
    // state while it runs.
    internal fun reloadAssignments(showLoading: Boolean) {
        if (showLoading) {
            showLoadingState()
        }
        loadData(1, keyword)
    }

    internal fun reloadAll() {
        reloadAssignments(true)
    }

    // Skipped while the icon is not visible. Opening turns it from 0 to 180 degrees and closing
    // from 180 to 360, which looks the same as 0. fillAfter holds the end angle between calls, and
    // clearAnimation cancels any running turn first.
    private fun rotateSelectorIcon(animate: Boolean, up: Boolean) {
        if (mSelectorIcon.visibility == View.VISIBLE) {
            var rotate: RotateAnimation? = null
            if (up) {
                rotate = RotateAnimation(0.0f, 180.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
            } else {
                rotate = RotateAnimation(180.0f, 360.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
            }
            mSelectorIcon.clearAnimation()
            val animationListener = EmptyAnimationListener()
            rotate!!.setAnimationListener(animationListener)
            rotate.duration = if (animate) 200 else 0
            rotate.fillAfter = true
            mSelectorIcon.startAnimation(rotate)
        }
    }

    companion object {
        private val TAG by lazy {
            AssignmentFragment::class.java.simpleName
        }

        fun newInstance(): AssignmentFragment {
            return AssignmentFragment()
        }

    }
}
