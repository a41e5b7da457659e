/*
 * Shows the signed-in user's courses in a swipe-to-refresh RecyclerView, and falls back to a login
 * prompt or an empty page. initData chooses between the login prompt and a reload, then builds
 * TabLearnRvAdapter over the shared courseList. Login, logout and swipe events re-run the same
 * paths. A reload clears courseList, fetches a gateway token, and only then requests the class
 * list and live courses. The class-list result fills courseList and picks showContent or
 * showEmpty. Because the adapter holds courseList itself, every change to the list is followed by
 * notifyDataSetChanged.
 */
package com.syvatro.live.control.tab.learn.fragment

import com.synolor.common.event.LoginEvent
import com.synolor.common.event.LogoutEvent
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.synolor.common.basenew.fragment.BaseDataBindingFragment
import com.synolor.common.biz.user.AccountManager
import com.synolor.common.biz.user.view.login.LoginActivity
import com.synolor.common.event.RxEvents
import com.synolor.common.network.bean.gf.StudentLiveCourseResp
import com.synolor.common.network.bean.request.gf.NextTimeParmas
import com.synolor.common.network.bean.request.gf.NextTimeResp
import com.synolor.common.network.bean.response.gf.DomainResp
import com.synolor.common.network.bean.response.gf.EmptyReq
import com.synolor.common.network.bean.response.gf.OfflineCourseResp
import com.synolor.common.network.retrofit.BaseGfSubscriber
import com.synolor.common.network.retrofit.KRetrofitGf
import com.synolor.common.sharedPreferences.login.LoginPreferences
import com.synolor.common.util.GfTokenCallBack
import com.synolor.framework.bus.RxBus
import com.synolor.framework.widget.OnSingleClickListener
import com.syvatro.live.R
import com.syvatro.live.control.chooseCourse.base.ChooseCourseConfigHelper
import com.syvatro.live.control.tab.learn.activity.CurriculumScheduleActivity
import com.syvatro.live.control.tab.learn.adapter.TabLearnRvAdapter
import com.syvatro.live.databinding.FragmentNewOfflineCourseBinding

class OfflineCourseFragmentNew : BaseDataBindingFragment<FragmentNewOfflineCourseBinding>() {

    lateinit var tabLearnAdapter: TabLearnRvAdapter
    /**
     * Set by each ClickMsgEvent; refreshData reads it to skip exactly one reload and then clears
     * it.
     */
    var clickMsgReceived: Boolean = false
    /**
     * Shared by reference with TabLearnRvAdapter and LoadClassListObserver and only mutated in
     * place, so it must never be reassigned. Callers clear it before refilling, since the fill
     * methods only append.
     */
    val courseList: ArrayList<OfflineCourseResp> = ArrayList()

    companion object {
        @JvmStatic
        fun newInstance(): OfflineCourseFragmentNew = OfflineCourseFragmentNew()
    }

    /**
     * Logging in triggers a full reload; logging out swaps to the login prompt without clearing
     * courseList.
     */
    override fun registerRxBus() {
        super.registerRxBus()
        subscribe(LoginEvent::class.java) { onLogin() }
        subscribe(LogoutEvent::class.java) { onLogout() }
    }

    private fun onLogin() {
        Log.e("tablearn", "onLogin isShowing: ${isVisibleToUser()}")
        loadAllData()
    }

    private fun onLogout() {
        Log.e("tablearn", "onLogout ")
        showLoginPrompt()
    }


    override fun onShow() {
        super.onShow()
    }

    private fun onClickMsgEvent(event: RxEvents.ClickMsgEvent) {
        clickMsgReceived = true
        Log.e("tablearn", "ClickMsgEvent : ${clickMsgReceived}")
    }


    fun loadAllData() {
        Log.e("tablearn", "loadAllData :")
        courseList.clear()
        // Clearing first makes stale courses vanish while loading. The check is needed because
        // initData calls this before it creates tabLearnAdapter.
        if (::tabLearnAdapter.isInitialized) {
            tabLearnAdapter.notifyDataSetChanged()
        }
        // The domain request runs in parallel and is not awaited; the token and data requests
        // below start at once, whatever its outcome.
        if (TextUtils.isEmpty(LoginPreferences.getGfDomain(activity))) {
            loadDomain()
        }
        // Class list and live courses are requested only after a gateway token is obtained. On
        // failure just the spinner stops, and the cleared list stays as it is.
        ChooseCourseConfigHelper.getInstance().getGfTokenFromHttps(object : GfTokenCallBack {
            override fun onSuccess(gfToken: String) {
                //获取网关Token成功后，加载数据
                loadClassList()
                loadStudentLiveCourse()
            }

            override fun onFailed(errMsg: String) {
                if (mDataBinding.swipeRefresh.isRefreshing) {
                    mDataBinding.swipeRefresh.isRefreshing = false
                }
            }
        })
    }

    /**
     * A null or empty result shows the empty page; otherwise every returned class is kept,
     * unfiltered, via dealWithClassListData. Both branches stop the refresh spinner and clear
     * courseList first. tabLearnAdapter is used here without a check, so it must exist when the
     * response arrives.
     */
    fun loadClassList() {
        Log.e("newData", "loadClassList2: ")
        KRetrofitGf.subscriberGf(
            KRetrofitGf.getInstance().getGfXiaoHttpsService().getOfflineCourseApi()
                .getListStudentClass2(EmptyReq()),
            object : BaseGfSubscriber<List<OfflineCourseResp>>() {
                override fun onNewSuccess(dataList: List<OfflineCourseResp>?) {
                    if (mDataBinding.swipeRefresh.isRefreshing) {
                        mDataBinding.swipeRefresh.isRefreshing = false
                    }
                    courseList.clear()
                    if (dataList == null || dataList.isEmpty()) {
                        tabLearnAdapter.notifyDataSetChanged()
                        //无班级 全部空页面
                        showEmpty()
                        return
                    }
                    dealWithClassListData(dataList)

                }

                // Any failure is treated like having no classes: the list is cleared and the empty
                // page shown.
                override fun onNewFailed(
                    errCode: Int,
                    msg: String,
                    data: List<OfflineCourseResp>?,
                    hasShowToast: Boolean
                ) {
                    if (mDataBinding.swipeRefresh.isRefreshing) {
                        mDataBinding.swipeRefresh.isRefreshing = false
                    }
                    courseList.clear()
                    tabLearnAdapter.notifyDataSetChanged()
                    //无班级 全部空页面
                    showEmpty()
                }
            })
    }

    /**
     * Stores the returned url as the gateway domain only when both the response and its url are
     * non-null; a failure only hides the GIF tips view.
     */
    fun loadDomain() {
        LoginPreferences.getGfDomain(activity)
        KRetrofitGf.subscriber(
            KRetrofitGf.getInstance().getGfXiaoHttpsService().getUseApi().getDomain(),
            object : BaseGfSubscriber<DomainResp>() {
                override fun onNewSuccess(data: DomainResp?) {
                    if (data != null && data.url != null) {
                        LoginPreferences.setGfDomain(activity, data.url)
                    }
                }

                override fun onNewFailed(
                    errCode: Int,
                    msg: String,
                    data: DomainResp?,
                    hasShowToast: Boolean
                ) {
                    hideGifTips()
                }
            })
    }

    fun loadStudentLiveCourse() {
        Log.e("live", "loadStudentLiveCourse  :")
        KRetrofitGf.subscriberGf(
            KRetrofitGf.getInstance().getGfXiaoHttpsService().getLiveApi()
                .getStudentLiveCourse(),
            object : BaseGfSubscriber<List<StudentLiveCourseResp>>() {
                override fun onNewSuccess(data: List<StudentLiveCourseResp>?) {
                    // Null or empty live data leaves whatever live data the adapter already holds;
                    // failures are ignored.
                    if (data == null || data.isEmpty()) {
                        return
                    }
                    tabLearnAdapter.setLiveData(data)
                }

                override fun onNewFailed(
                    errCode: Int,
                    msg: String,
                    data: List<StudentLiveCourseResp>?,
                    hasShowToast: Boolean
                ) {

                }
            })
    }

    /**
     * Calendar set with false where showEmpty passes true, list and refresh layout hidden, and the
     * tips button opens LoginActivity. The listener is reattached on every call, replacing the
     * previous one.
     */
    fun showLoginPrompt() {
        mDataBinding.mLearnCalendarView.setData(false)
        mDataBinding.nologinOrEmptyLayout.visibility = View.VISIBLE
        mDataBinding.mGifTipsView.hide()
        mDataBinding.swipeRefresh.visibility = View.GONE
        mDataBinding.recyclerView.visibility = View.GONE
        mDataBinding.mCommonTipsView.setData(
            R.drawable.icon_empty_new,
            "请登录后查看学习任务",
            "去登录"
        )
        mDataBinding.mCommonTipsView.buttonTextView.setOnClickListener(object :OnSingleClickListener(){
            override fun onSingleClick(v: View) {
                LoginActivity.start(activity, "学习")
            }
        })

    }

    /**
     * Leaves the calendar view untouched, unlike the two fallback states.
     */
    fun showContent() {
        mDataBinding.recyclerView.visibility = View.VISIBLE
        mDataBinding.swipeRefresh.visibility = View.VISIBLE
        mDataBinding.nologinOrEmptyLayout.visibility = View.GONE
        mDataBinding.mGifTipsView.hide()
    }

    /**
     * Same layout switch as showLoginPrompt, but the tips button is hidden and no action is
     * attached.
     */
    fun showEmpty() {
        mDataBinding.mLearnCalendarView.setData(true)
        mDataBinding.nologinOrEmptyLayout.visibility = View.VISIBLE
        mDataBinding.mGifTipsView.hide()
        mDataBinding.swipeRefresh.visibility = View.GONE
        mDataBinding.recyclerView.visibility = View.GONE
        mDataBinding.mCommonTipsView.hideBtn()
        mDataBinding.mCommonTipsView.setData(
            R.drawable.icon_empty_new,
            "暂无课程",
            ""
        )
    }

    override fun getStatisticTag(): String {
        return "OfflineCourseFragmentNew"
    }


    /**
     * Order matters: loadAllData runs before the adapter exists, which is why it checks
     * isInitialized. The adapter is then bound to courseList itself, not a copy.
     */
    override fun initData() {
        mDataBinding.swipeRefresh.setColorSchemeResources(R.color.colorPrimary)
        if (!AccountManager.getInstance().hasUserLogined()) {
            showLoginPrompt()
        } else {
            loadAllData()
        }
        tabLearnAdapter = TabLearnRvAdapter(requireContext(), courseList)
        mDataBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        mDataBinding.recyclerView.adapter = tabLearnAdapter
        // Each ClickMsgEvent sets clickMsgReceived. The subscription is disposed with the view.
        addRetrofitSubscriber(RxBus.getInstance().toObservable(RxEvents.ClickMsgEvent::class.java)
            .subscribe { clickMsgEvent -> onClickMsgEvent(clickMsgEvent) })
    }

    override fun initListener() {
        mDataBinding.swipeRefresh.setOnRefreshListener { onSwipeRefresh() }
        mDataBinding.tvSchedule.setOnClickListener { onScheduleClick(it) }
        mDataBinding.ivArrow.setOnClickListener { onArrowClick(it) }
    }

    private fun onSwipeRefresh() {
        loadAllData()
    }

    fun onScheduleClick(view: View) {
        openSchedule()
    }

    fun onArrowClick(view: View) {
        openSchedule()
    }

    /**
     * Appends only courses whose contractProductPaidStatus is PAID or PAYING; a null status is
     * skipped. For statuses PAID, null and REFUNDED, only the first is added. It does not clear
     * courseList, so the caller must. It is the only path here that requests next class times.
     */
    fun dealWithPaidClassList(classList: List<OfflineCourseResp>) {
        classList.forEach {
            it.contractProductPaidStatus?.let { status ->
                if ("PAID" == status || "PAYING" == status) {
                    courseList.add(it)
                }
            }
        }
        if (courseList.size == 0) {
            showEmpty()
        } else {
            showContent()
        }
        loadNextClassTime()
        tabLearnAdapter.notifyDataSetChanged()
    }

    /**
     * Adds every class without the paid-status filter and does not request next class times.
     */
    fun dealWithClassListData(classList: List<OfflineCourseResp>) {
        courseList.addAll(classList)
        if (courseList.size == 0) {
            showEmpty()
        } else {
            showContent()
        }
        Log.e("newData", "dealWithClassListData2: ${courseList.size}")
        tabLearnAdapter.notifyDataSetChanged()
    }

    /**
     * Keeps courses with a non-empty studentStatus and status STARTED. For example, of
     * {studentStatus empty, STARTED} and {studentStatus set, STARTED}, only the second is
     * returned.
     */
    fun getStartedCourses(): List<OfflineCourseResp> {
        val startedCourses: ArrayList<OfflineCourseResp> = ArrayList()
        for (resp in courseList) {
            if (TextUtils.isEmpty(resp.studentStatus)) {
                continue
            }
            if ("STARTED" == resp.status) {
                startedCourses.add(resp)
            }
        }
        return startedCourses
    }

    /**
     * Sends the contractProductIds of started courses; with none, it makes no request. Each
     * started course needs a non-null contractProductId, otherwise the !! throws.
     */
    fun loadNextClassTime() {
        val startedCourses = getStartedCourses()
        if (startedCourses.isEmpty()) {
            return
        }
        val parmas = NextTimeParmas()
        val idList = ArrayList<String>()
        for (x in startedCourses) {
            idList.add(x.contractProductId!!)
        }
        parmas.contractProductIdList = idList
        KRetrofitGf.subscriberGf(
            KRetrofitGf.getInstance().getGfXiaoHttpsService().getWordBankApi()
                .getNextClassTimeAPI(parmas),
            object : BaseGfSubscriber<List<NextTimeResp>>() {
                override fun onNewSuccess(data: List<NextTimeResp>?) {
                    if (data != null && !data.isEmpty()) {
                        // Matches every course in courseList, not just started ones, to the first
                        // response with the same contractProductId. Unmatched courses keep their
                        // previous nextCourseTime.
                        for (x in courseList) {
                            var item =
                                data?.firstOrNull { it.contractProductId == x.contractProductId }
                            if (item != null) {
                                x.nextCourseTime = item
                            }
                        }
                        tabLearnAdapter.notifyDataSetChanged()
                    }
                }

                override fun onNewFailed(
                    errCode: Int,
                    msg: String,
                    data: List<NextTimeResp>?,
                    hasShowToast: Boolean
                ) {
                }
            })
    }

    /**
     * Reloads only when logged in and no ClickMsgEvent arrived since the last call; the flag is
     * reset either way. For example, an event followed by refreshData gives no reload, and the
     * next refreshData reloads.
     */
    fun refreshData() {
        Log.e("tablearn", "refreshData: ")
        if (AccountManager.getInstance()
                .hasUserLogined() && clickMsgReceived == false
        ) {
            loadAllData()
        }
        clickMsgReceived = false
    }


    fun hideGifTips() {
        mDataBinding.mGifTipsView.hide()
    }

    /**
     * Opens the schedule when logged in, otherwise the login screen with the same tag as the login
     * prompt.
     */
    fun openSchedule() {
        if (AccountManager.getInstance().hasUserLogined()) {
            CurriculumScheduleActivity.start(requireContext())
        } else {
            LoginActivity.start(activity, "学习")
        }
    }


    override fun getDataBindingLayoutId(): Int {
        return R.layout.fragment_new_offline_course
    }

}
