/*
 * Shows the signed-in user's online courses as a paged, pull-to-refresh list and swaps the list
 * for an empty, error, loading or not-logged-in view. A load starts in loadData and runs domain,
 * then token, then first page. loadDomain and loadToken each hand off to loadCourseList once they
 * succeed. records backs the adapter; loadCourseList replaces it, while loadMore appends pages
 * tracked by currentPage until the adapter's count reaches total. Login and logout events from the
 * bus either reload the list or show the not-logged-in view.
 */
package com.syvatro.live.control.tab.learn.fragment

import com.synolor.common.event.LoginEvent
import com.synolor.common.event.LogoutEvent
import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.synolor.common.basenew.adapter.CommomRvBindingAdapter
import com.synolor.common.basenew.fragment.BaseDataBindingFragment
import com.synolor.common.biz.user.AccountManager
import com.synolor.common.biz.user.view.login.LoginActivity
import com.synolor.common.network.bean.request.gf.OnlineCourseReq
import com.synolor.common.network.bean.response.gf.DomainResp
import com.synolor.common.network.bean.response.gf.OnlineCourseRecordsResp
import com.synolor.common.network.bean.response.gf.OnlineCourseResp
import com.synolor.common.network.retrofit.BaseGfSubscriber
import com.synolor.common.network.retrofit.KRetrofitGf
import com.synolor.common.sharedPreferences.login.LoginPreferences
import com.synolor.common.util.GfTokenCallBack
import com.synolor.framework.widget.OnSingleClickListener
import com.syvatro.live.R
import com.syvatro.live.control.chooseCourse.base.ChooseCourseConfigHelper
import com.syvatro.live.control.tab.learn.activity.OnlineCourseDetailActivity
import com.syvatro.live.control.tab.learn.adapter.OnlineCourseAdapter
import com.syvatro.live.databinding.FragmentOnlineCourseBinding

class OnlineCourseFragment: BaseDataBindingFragment<FragmentOnlineCourseBinding>() {
    companion object {
        @JvmStatic
        fun newInstance(): OnlineCourseFragment {
            return OnlineCourseFragment()
        }
    }

    /**
     * Built in initData only when the fragment has an activity, and shares the records list, so a
     * change to records shows after a notify call.
     */
    var adapter: OnlineCourseAdapter? = null
    /**
     * Server's total course count from the last first-page load; loadMore stops once the adapter
     * holds this many items.
     */
    var total = 0
    /**
     * Makes onShow show the loading animation only on the first signed-in show, since it is
     * cleared after that first load starts.
     */
    var firstShow = true

    val layoutManager: LinearLayoutManager = LinearLayoutManager(activity)

    /**
     * Page number of the last page requested; loadCourseList resets it to 1 and loadMore moves it
     * forward.
     */
    var currentPage = 1

    val records: MutableList<OnlineCourseRecordsResp> = ArrayList()

    override fun getStatisticTag(): String {
        return "OnlineCourseFragment"
    }

    override fun getDataBindingLayoutId(): Int {
        return R.layout.fragment_online_course
    }

    /**
     * Shows the not-logged-in view at once if no one is signed in; the list itself is filled later
     * by onShow or a login event.
     */
    override fun initData() {
        if (!AccountManager.getInstance().hasUserLogined()) {
            showNotLogin()
        }
        mDataBinding.swipeRefresh.setColorSchemeResources(R.color.colorPrimary)
        adapter = activity?.let { OnlineCourseAdapter(it, records) }
        mDataBinding.recyclerView.layoutManager = layoutManager
        mDataBinding.recyclerView.adapter = adapter
    }

    /**
     * The loading, empty and error views are hidden here, so any finished first-page load ends the
     * loading state through this method, showEmpty or showError.
     */
    fun showList() {
        mDataBinding.recyclerView.visibility = View.VISIBLE
        mDataBinding.mLlEmpty.visibility = View.GONE
        mDataBinding.mGifTipsView.hide()
        mDataBinding.mCommonTipsView.visibility = View.GONE
        adapter?.notifyDataSetChanged()
    }

    override fun initListener() {
        mDataBinding.swipeRefresh.setOnRefreshListener {
            loadData()
        }

        // Paging is triggered only when scrolling stops and the final item is fully visible, so
        // fling momentum does not fire repeated requests.
        mDataBinding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                //recyclerView停止时
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //加载当前位置和总的差不多时，加载下一页
                    val lastCompletelyVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition()
                    if (lastCompletelyVisibleItemPosition == adapter!!.itemCount - 1) {
                        loadMore()
                    }
                }
            }
        })

        // Opens the detail screen with the tapped course's id, name, full image URL and progress.
        adapter?.setOnItemClickListener(object : CommomRvBindingAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                //点击课程，进入课程详情页面
                val intent = Intent(context, OnlineCourseDetailActivity::class.java)

                records[position]

                intent.putExtra("courseId", records[position].courseId)
                intent.putExtra("courseName", records[position].name)

                // picUrl is treated as a path and joined to the stored domain with a single slash.
                intent.putExtra(
                    "courseUrl",
                    LoginPreferences.getGfDomain(context) + "/" + records[position].picUrl
                )

                // Progress is scaled to a whole percent by truncation, e.g. 0.456 becomes 45.
                intent.putExtra(
                    "courseProgress",
                    (records[position].progress * 100).toInt()
                )

                startActivity(intent)
            }
        })
    }

    /**
     * 加载数据
     */
    fun loadData() {
        // Without a stored domain no request can be built, so the domain is fetched first and
        // loadDomain continues the chain itself.
        if (TextUtils.isEmpty(LoginPreferences.getGfDomain(activity))) {
            loadDomain()
            return
        }
        // Both calls start here, and loadToken's success calls loadCourseList again, so a
        // successful token fetch requests the first page twice.
        loadToken()
        loadCourseList()
    }

    /**
     * 隐藏首次加载中
     */
    fun hideLoading() {
        mDataBinding.mGifTipsView.hide()
    }

    override fun registerRxBus() {
        super.registerRxBus()
        // Login reloads the list and logout replaces it with the not-logged-in view.
        subscribe(LoginEvent::class.java) { onLogin() }
        subscribe(LogoutEvent::class.java) { onLogout() }
    }

    private fun onLogin() {
        // A login seen while hidden loads nothing here; onShow loads once the fragment becomes
        // visible.
        if (isVisibleToUser())
            loadData()
    }

    private fun onLogout() {
        showNotLogin()
    }

    override fun onShow() {
        super.onShow()
        // Signed-out users keep the not-logged-in view, and firstShow stays true so the first
        // signed-in show still animates.
        if (AccountManager.getInstance().hasUserLogined()) {
            if (firstShow) {
                showLoading()
            }
            loadData()
            firstShow = false
        }
    }

    fun loadCourseList() {
        val onlineCourseReq = OnlineCourseReq()
        // Pages hold 20 courses. Refresh always restarts at page 1, so a later loadMore asks for
        // page 2.
        onlineCourseReq.size = 20
        currentPage = 1
        onlineCourseReq.current = currentPage

        KRetrofitGf.subscriberGf(KRetrofitGf.getInstance().gfXiaoHttpsService.courseApi.getOnlineCourseList(onlineCourseReq), object : BaseGfSubscriber<OnlineCourseResp>(){
            override fun onNewSuccess(data: OnlineCourseResp?) {
                // A null or empty page shows the empty view and leaves total and records as they
                // were.
                if(data != null && data.getRecords()!=null && data.getRecords().isNotEmpty()) {
                    total = data.total
                    records.clear()
                    records.addAll(data.records)
                    showList()
                } else {
                    showEmpty()
                }

                // Both callbacks stop the pull-to-refresh spinner, whether the load came from a
                // pull or not.
                if(mDataBinding.swipeRefresh.isRefreshing) {
                    mDataBinding.swipeRefresh.isRefreshing = false
                }
            }

            override fun onNewFailed(errCode: Int, msg: String, data: OnlineCourseResp?, hasShowToast: Boolean) {
                showError()

                if(mDataBinding.swipeRefresh.isRefreshing) {
                    mDataBinding.swipeRefresh.isRefreshing = false
                }
            }

        })
    }

    /**
     * 加载环境变量
     */
    fun loadDomain() {
        LoginPreferences.getGfDomain(activity)
        // Stores the returned domain when present, then fetches a token only if none is saved;
        // otherwise it goes straight to the first page.
        KRetrofitGf.subscriber(KRetrofitGf.getInstance().gfXiaoHttpsService.useApi.domain, object : BaseGfSubscriber<DomainResp>(){
            override fun onNewSuccess(data: DomainResp?) {
                //存储环境变量
                if(data != null && data.url != null) {
                    LoginPreferences.setGfDomain(activity, data.url)
                }

                //请求Token
                if (TextUtils.isEmpty(LoginPreferences.getGfToken(activity))) {
                    loadToken()
                } else {
                    loadCourseList()
                }
            }

            // A domain failure shows the error view and stops the refresh spinner.
            override fun onNewFailed(errCode: Int, msg: String, data: DomainResp?, hasShowToast: Boolean) {
                showError()

                if(mDataBinding.swipeRefresh.isRefreshing) {
                    mDataBinding.swipeRefresh.isRefreshing = false
                }
            }
        })
    }

    /**
     * 加载Token
     */
    fun loadToken() {
        // On success the first page is loaded; on failure only the error view is shown, and the
        // refresh spinner is left as it is.
        ChooseCourseConfigHelper.getInstance().getGfTokenFromHttps(object : GfTokenCallBack {
            override fun onFailed(errMsg: String?) {
                showError()
            }

            override fun onSuccess(gfToken: String?) {
                loadCourseList()
            }
        })
    }

    fun loadMore() {
        // With total 45, pages give 20, 40 and then 45 items, and further scrolling returns here
        // without a request.
        if(adapter!!.itemCount >= total) {
            return
        }

        val onlineCourseReq = OnlineCourseReq()
        onlineCourseReq.size = 20
        // The page is advanced before the request is sent, so the failure path below can step
        // back.
        currentPage += 1
        onlineCourseReq.current = currentPage

        KRetrofitGf.subscriberGf(KRetrofitGf.getInstance().gfXiaoHttpsService.courseApi.getOnlineCourseList(onlineCourseReq), object : BaseGfSubscriber<OnlineCourseResp>(){
            override fun onNewSuccess(data: OnlineCourseResp?) {
                if(data != null && data.getRecords()!=null && data.getRecords().isNotEmpty()) {
                    records.addAll(data.records)
                    adapter?.notifyDataSetChanged()
                }
            }

            override fun onNewFailed(errCode: Int, msg: String, data: OnlineCourseResp?, hasShowToast: Boolean) {
                // Stepping back makes the next scroll-to-end request the same page again; the list
                // stays unchanged.
                currentPage -= 1
            }

        })
    }

    /**
     * 加载失败
     */
    fun showError() {
        // The error view replaces the list, loading and empty views, and its button retries from
        // loadToken.
        mDataBinding.mCommonTipsView.visibility = View.VISIBLE
        mDataBinding.mGifTipsView.hide()
        mDataBinding.recyclerView.visibility = View.GONE
        mDataBinding.mLlEmpty.visibility = View.GONE

        mDataBinding.mCommonTipsView.setData(R.drawable.tips_not_net,  "加载失败",
            getString(R.string.tips_onClick_refresh))

        mDataBinding.mCommonTipsView.buttonTextView.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View) {
                loadToken()
            }
        })
    }

    fun showLoading() {
        // Only the GIF view is shown; showList, showEmpty or showError hide it once the first load
        // finishes.
        mDataBinding.mGifTipsView.showLoading(R.drawable.tips_timu_gif, null)
        mDataBinding.mGifTipsView.setBackground()
    }

    fun showNotLogin() {
        // Same view switch as showError, but the button opens the login screen and passes the tag
        // 学习.
        mDataBinding.mCommonTipsView.visibility = View.VISIBLE
        mDataBinding.mGifTipsView.hide()
        mDataBinding.recyclerView.visibility = View.GONE
        mDataBinding.mLlEmpty.visibility = View.GONE

        mDataBinding.mCommonTipsView.setData(
            R.drawable.tips_not_login_not_task,
            getString(R.string.tab_learn_not_login_tips2),
            getString(R.string.not_login_button_tips)
        )

        mDataBinding.mCommonTipsView.buttonTextView.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View) {
                LoginActivity.start(activity, "学习")
            }
        })
    }

    fun showEmpty() {
        mDataBinding.mLlEmpty.visibility = View.VISIBLE
        mDataBinding.recyclerView.visibility = View.GONE
        mDataBinding.mGifTipsView.hide()
        mDataBinding.mCommonTipsView.visibility = View.GONE

        // The consult button is hidden here, so its click handler below runs only if the button is
        // made visible elsewhere.
        mDataBinding.mLlEmptyDesc.text=("您暂无线上课，如需选购可咨询老师")

        mDataBinding.btnConsult.visibility = View.GONE

        // Uses the WeChat Open SDK to open a mini program page by its original id and path.
        mDataBinding.btnConsult.setOnClickListener {
            val api = WXAPIFactory.createWXAPI(context, "WECHAT_APP_ID")
            val req = WXLaunchMiniProgram.Req()
            req.userName = "MINI_PROGRAM_ORIGINAL_ID"   //填小程序原始id
            req.path = "/pagesMine/CustomerService/index"
            // Zero is the SDK's release-version mini program type.
            req.miniprogramType = 0
            api.sendReq(req)
        }
    }
}
