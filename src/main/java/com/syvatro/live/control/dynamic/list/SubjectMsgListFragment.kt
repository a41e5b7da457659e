/*
 * Shows one page of subject messages, loading them from the server in pages of 20 into an
 * XListView that supports pull-to-refresh and load-more. requestPage starts each request with a
 * mode, DynamicListCallback stores the reply in mDynamicList, and handleLoadResult or handleError
 * then update the list and switch among the loading, empty, error and content layouts. Only one
 * request is in flight at a time, because each new request disposes the previous subscriber. Many
 * bus events and onResume lead into readArguments, which picks a refresh or a fresh load based on
 * the current data.
 */
package com.syvatro.live.control.dynamic.list

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout

import com.growingio.android.sdk.autoburry.VdsAgent
import com.synolor.common.account.UserSession
import com.synolor.common.base.view.fragment.CommonFragment
import com.synolor.common.biz.user.view.login.LoginActivity
import com.synolor.common.event.RxEvents
import com.synolor.common.model.AssignmentListRefreshEvent
import com.synolor.common.model.PlaceholderBeanB
import com.synolor.common.model.PlaceholderBeanD
import com.synolor.common.model.PlaceholderBeanF
import com.synolor.common.model.PlaceholderBeanH
import com.synolor.common.model.PlaceholderBeanQ
import com.synolor.common.model.PlaceholderBeanU
import com.synolor.common.model.PlaceholderBeanV2
import com.synolor.common.model.RefreshEvent
import com.synolor.common.model.RefreshToggleEvent
import com.synolor.common.model.StageReportLoadedEvent
import com.synolor.common.model.ReportNoticeReadEvent
import com.synolor.common.model.TipsRetryEvent
import com.synolor.common.model.ZsggReportReadEvent
import com.synolor.common.network.bean.reponse.dynamic.DynamicList
import com.synolor.common.data.request.feed.FeedListParams
import com.synolor.common.network.ApiSubscriber
import com.synolor.common.network.ApiClient
import com.synolor.common.util.ToastUtils
import com.synolor.common.widget.pulltorefresh.XListView
import com.synolor.common.widget.tipslayout.CommonTipsView
import com.synolor.common.widget.tipslayout.GifTipsView
import com.syvatro.live.R

class SubjectMsgListFragment : CommonFragment(), XListView.XListViewListener {

    /**
     * Sent with every request as the subject filter.
     */
    private lateinit var mSubject: String
    /**
     * Set from the pager position; it goes into every request and picks the empty-state text.
     */
    private var isFinish: Boolean = false
    private var adapter: DynamicListAdapter? = null
    /**
     * Holds the latest reply from DynamicListCallback; after a load-more it holds only the new
     * page, not the whole list.
     */
    internal var mDynamicList: DynamicList? = null
    /**
     * The in-flight subscriber, kept so that the next request and onDestroyView can dispose it.
     */
    private var requestCallback: ApiSubscriber<*>? = null
    /**
     * Checked and cleared in onResume to run a single deferred reload.
     */
    internal var needsReload = false

    /**
     * Registers one handler object per bus event type, each holding a reference to this fragment;
     * RefreshEvent reloads through readArguments.
     */
    override fun registerEventHandlers() {
        super.registerEventHandlers()
        subscribe(PlaceholderBeanF::class.java, RefreshOnResult<Any>(this))
        subscribe(PlaceholderBeanV2::class.java, RefreshOnUpdate<Any>(this))
        subscribe(ReportNoticeReadEvent::class.java, RefreshOnSync<Any>(this))
        subscribe(PlaceholderBeanD::class.java, RefreshOnChange<Any>(this))
        subscribe(RefreshToggleEvent::class.java, ToggleRefreshMode<Any>(this))
        subscribe(PlaceholderBeanQ::class.java, RefreshOnDelete<Any>(this))
        subscribe(RxEvents.TikuTimuDoneEvent::class.java, RefreshOnLoad<Any>(this))
        subscribe(PlaceholderBeanH::class.java, RefreshOnRemove<Any>(this))
        subscribe(RxEvents.TikuTimuReturnedEvent::class.java, RefreshOnReceive<Any>(this))
        subscribe(RefreshEvent::class.java, RefreshEventConsumer(this))
        subscribe(TipsRetryEvent::class.java, RefreshOnAccept<Any>(this))
        subscribe(AssignmentListRefreshEvent::class.java, ReloadOnAccept<Any>(this))
        subscribe(ZsggReportReadEvent::class.java, RefreshOnNotify<Any>(this))
        subscribe(StageReportLoadedEvent::class.java, ToggleLoadingRefresh<Any>(this))
        subscribe(PlaceholderBeanB::class.java, ToggleRefreshFlag<Any>(this))
        subscribe(PlaceholderBeanU::class.java, ToggleRefreshState<Any>(this))
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The login check runs here, so a logged-out user is sent to the login screen and no
        // request starts.
        checkLoginAndLoad()
    }

    override fun onDestroyView() {
        // Disposes the pending request and cancels the adapter's timers, then drops the adapter so
        // that handleLoadResult builds a fresh one for the next view.
        ApiClient.dispose(requestCallback)
        val dynamicListAdapter = adapter
        if (dynamicListAdapter != null) {
            adapter?.cancelAllTimers()
            adapter = null
        }
        super.onDestroyView()
    }

    override fun onLoadMore() {
        requestPage(3)
    }

    override fun onRefresh() {
        requestPage(2)
    }

    override fun onResume() {
        super.onResume()
        // Clearing the flag before reloading makes each deferred reload run once.
        if (needsReload) {
            needsReload = false
            readArguments()
        }
    }

    override fun setViewListeners() {
        view!!.findViewById<XListView>(R.id.mListView).setXListViewListener(this)
    }

    override fun getLoadMode(): Int {
        return 11
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_subject_dynamic_list
    }

    override fun getLogTag(): String {
        return pageName
    }

    override fun initData(savedInstanceState: Bundle?) {
        val args = arguments!!
        if (args[ARG_SUBJECT] != null) {
            mSubject = args.getString(ARG_SUBJECT) as String
        }
        isFinish = args.getBoolean(ARG_IS_FINISH)
    }

    override fun initializeViews() {
        view!!.findViewById<XListView>(R.id.mListView).setXListViewListener(this)
    }

    /**
     * Starts the first load with the loading view shown; without a session it only opens the login
     * screen and leaves the page untouched.
     */
    internal fun checkLoginAndLoad() {
        if (!UserSession.getInstance().isLoggedIn) {
            LoginActivity.start(activity)
        } else {
            showLoadingState()
            requestPage(1)
        }
    }


    /**
     * Applies the stored reply for the given mode. It first stops the refresh or load-more
     * animation. A missing or empty result in mode 1 or 2 shows the empty tips and returns, while
     * an empty page in mode 3 falls through and appends nothing. The adapter is created on the
     * first result that reaches it. Mode 3 appends rows and the other modes replace them.
     * Load-more stays on only for a full page: 20 rows keep it enabled, and 7 rows turn it off.
     */
    internal fun handleLoadResult(mode: Int) {
        if (3 == mode) {
            view!!.findViewById<XListView>(R.id.mListView).stopLoadMore()
        } else {
            view!!.findViewById<XListView>(R.id.mListView).stopRefresh()
        }
        if (mDynamicList == null || mDynamicList!!.messageList == null || mDynamicList!!.messageList.isEmpty()) {
            if (1 == mode || 2 == mode) {
                showEmptyTips()
                return
            }
            view!!.findViewById<XListView>(R.id.mListView).setPullLoadEnable(mDynamicList!!.messageList.size >= 20, true)
        }
        if (adapter == null) {
            val activity = activity
            // Without an attached activity no adapter is built, and the safe calls below then do
            // nothing.
            adapter = if (activity != null) {
                DynamicListAdapter(activity, isFinish, view!!.findViewById(R.id.mListView))
            } else {
                null
            }
            view!!.findViewById<XListView>(R.id.mListView).setAdapter(adapter)
        }
        if (3 == mode) {
            adapter?.appendDynamics(mDynamicList!!.messageList)
        } else {
            adapter?.setDynamicList(mDynamicList!!.messageList)
        }
        adapter?.cancelAllTimers()
        adapter?.notifyDataSetChanged()
        // 20 matches the page size sent in requestPage, so a shorter page is treated as the last
        // one.
        view!!.findViewById<XListView>(R.id.mListView).setPullLoadEnable(mDynamicList!!.messageList.size >= 20, true)
        if (1 == mode || 2 == mode) {
            showContent()
        }
    }

    /**
     * Only a failure of the initial load replaces the page with the error tips. A failed refresh
     * keeps the current list and shows a toast unless isLocalError is set. Load-more failures are
     * handled in the callback and never reach this method.
     */
    internal fun handleError(mode: Int, code: Int, message: String, isLocalError: Boolean) {
        view?.findViewById<XListView>(R.id.mListView)?.stopRefresh()
        if (1 == mode) {
            showErrorTips()
        } else if (!isLocalError) {
            ToastUtils.showToastResId(
                context, R.string.jyly_request_fail_and_retry, null, 0, 1)
        }
    }

    /**
     * Shows the empty tips, with text chosen by isFinish, and hides the loading GIF and the list
     * layout; each visibility change is also reported to VdsAgent.
     */
    private fun showEmptyTips() {
        view!!.findViewById<GifTipsView>(R.id.mGifTipsView).hide()
        val layout = view!!.findViewById<CommonTipsView>(R.id.mCommonTipsView)
        layout.visibility = View.VISIBLE
        VdsAgent.onSetViewVisibility(layout, View.VISIBLE)
        view!!.findViewById<CommonTipsView>(R.id.mCommonTipsView).setTips(
            R.drawable.ic_common_no_data,
            if (isFinish) "暂无已查看的消息" else "暂无未查看的消息",
            String()
        )
        val layout1 = view!!.findViewById<LinearLayout>(R.id.mSuccessLayout)
        layout1.visibility = View.GONE
        VdsAgent.onSetViewVisibility(layout1, View.GONE)
    }

    /**
     * Same layout switch as the empty state, but with a reload button whose listener is attached
     * again on each error.
     */
    private fun showErrorTips() {
        view!!.findViewById<GifTipsView>(R.id.mGifTipsView).hide()
        val layout = view!!
            .findViewById<CommonTipsView>(R.id.mCommonTipsView)
        layout.visibility = View.VISIBLE
        VdsAgent.onSetViewVisibility(layout, View.VISIBLE)
        view!!.findViewById<CommonTipsView>(R.id.mCommonTipsView)
            .setTips(R.drawable.ic_jyly_network_error, this.getString(R.string.jyly_network_error_and_retry), this.getString(R.string.jyly_reload))
        view!!.findViewById<CommonTipsView>(R.id.mCommonTipsView)
            .buttonTextView
            .setOnClickListener(SubjectMsgClickListener(this))
        val layout1 = view!!.findViewById<LinearLayout>(R.id.mSuccessLayout)
        layout1.visibility = View.GONE
        VdsAgent.onSetViewVisibility(layout1, View.GONE)
    }

    /**
     * Shows the loading GIF and hides the tips and the list; it is called only before the initial
     * request.
     */
    private fun showLoadingState() {
        view!!.findViewById<GifTipsView>(R.id.mGifTipsView).showGifWithDelay(R.drawable.jyly_loading_gif, "")
        val layout = view!!.findViewById<CommonTipsView>(R.id.mCommonTipsView)
        layout.visibility = View.GONE
        VdsAgent.onSetViewVisibility(layout, View.GONE)
        val layout1 = view!!.findViewById<LinearLayout>(R.id.mSuccessLayout)
        layout1.visibility = View.GONE
        VdsAgent.onSetViewVisibility(layout1, View.GONE)
    }

    private fun showContent() {
        view!!.findViewById<GifTipsView>(R.id.mGifTipsView).hide()
        val layout = view!!.findViewById<CommonTipsView>(R.id.mCommonTipsView)
        layout.visibility = View.GONE
        VdsAgent.onSetViewVisibility(layout, View.GONE)
        val layout1 = view!!.findViewById<LinearLayout>(R.id.mSuccessLayout)
        layout1.visibility = View.VISIBLE
        VdsAgent.onSetViewVisibility(layout1, View.VISIBLE)
    }

    /**
     * Reload entry point for events and onResume. It returns early once the activity is gone,
     * refreshes (mode 2) when rows are already loaded, and otherwise runs an initial load (mode
     * 1). Unlike checkLoginAndLoad, it neither checks login nor shows the loading view.
     */
    fun readArguments() {
        if (activity == null || isDetached || activity!!.isDestroyed) {
            return
        }
        if (mDynamicList != null && mDynamicList!!.messageList != null && mDynamicList!!.messageList.isNotEmpty()) {
            requestPage(2)
        } else {
            requestPage(1)
        }
    }

    // mode: 1 initial load, 2 pull to refresh, 3 load more
    private fun requestPage(mode: Int) {
        // The cursor stays null for modes 1 and 2, so those requests start from the beginning;
        // load-more passes the adapter's last created-at time, which is also null when there is no
        // adapter.
        var l: Long? = null
        if (mode == 3) {
            l = adapter?.getLastCreatedAt()
        }
        // Disposing first keeps a late reply to an earlier request from overwriting this one.
        ApiClient.dispose(requestCallback)
        val subscriber = DynamicListCallback(this, mode)
        // 20 is the page size and matches the full-page check in handleLoadResult.
        val params = FeedListParams(isFinish, 0, 20, mSubject, l)
        ApiClient.subscribe(
            ApiClient.getInstance().appService.exercise.getMessageList(params), subscriber)
        requestCallback = subscriber
        addLifecycleTask(requestCallback)
    }

    companion object {

        private const val ARG_SUBJECT = "subject"
        private const val ARG_IS_FINISH = "is_finish"
        private var pageName = "SubjectMsgFragment"

        /**
         * The subject and isFinish go into the arguments so that initData can restore them when
         * the system recreates the fragment.
         */
        fun newInstance(subject: String, isFinish: Boolean): SubjectMsgListFragment {
            val fragment = SubjectMsgListFragment()
            val bundle = Bundle()
            bundle.putString(ARG_SUBJECT, subject)
            bundle.putBoolean(ARG_IS_FINISH, isFinish)
            fragment.arguments = bundle
            return fragment
        }
    }
}
