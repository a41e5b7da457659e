/*
 * Shows a student's points detail screen: the total, the points that will soon expire, point cards
 * and a paged history of point flows in one list. `initializeViews` builds the adapter around
 * `flowList` and then starts four independent requests, each pushing its result into the adapter.
 * Only the flow list is paged and filtered. The date picker and the "全部" button reset the paging
 * state and reload from page 1. Scrolling to the end asks for the next page. A generation counter
 * makes the screen ignore responses from requests that were replaced by a newer one.
 */
package com.syvatro.live.control.me.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.synolor.common.basenew.activity.CommonDataBindingActivity
import com.synolor.common.biz.user.AccountManager
import com.synolor.common.network.bean.gf.CardsBean
import com.synolor.common.network.bean.gf.ExpireInfo
import com.synolor.common.network.bean.gf.StudentFlowListBeanResp
import com.synolor.common.network.bean.gf.StudentFlowListParmas
import com.synolor.common.network.bean.gf.StudentFlowListResp
import com.synolor.common.network.bean.gf.StudentPointCards
import com.synolor.common.network.bean.gf.TotalStudentPointResp
import com.synolor.common.network.retrofit.BaseGfSubscriber
import com.synolor.common.network.retrofit.KRetrofitGf
import com.synolor.common.sharedPreferences.login.LoginPreferences
import com.synolor.common.util.XToast
import com.syvatro.live.R
import com.syvatro.live.common.pickerview.builder.TimePickerBuilder
import com.syvatro.live.common.pickerview.listener.CustomListener
import com.syvatro.live.common.pickerview.listener.OnTimeSelectListener
import com.syvatro.live.common.pickerview.view.TimePickerView
import com.syvatro.live.control.me.adapter.IntegralDetailAdapter
import com.syvatro.live.control.me.adapter.StickyIntegralItemDecoration
import com.syvatro.live.databinding.IntegralDetailActivityBinding
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class IntegralDetailActivity : CommonDataBindingActivity<IntegralDetailActivityBinding>() {

    /**
     * Holds the last flow-list response; its `total` is what the load-more check compares against,
     * and it is null until the first page arrives.
     */
    private var flowResponse: StudentFlowListResp? = null
    var adapter: IntegralDetailAdapter? = null
    var layoutManager: LinearLayoutManager? = null
    var stickyDecoration: StickyIntegralItemDecoration? = null

    /**
     * 历史流水列表数据
     */
    val flowList: MutableList<StudentFlowListBeanResp> = mutableListOf()

    /**
     * 积分卡券列表数据
     */
    val cardList: MutableList<CardsBean> = mutableListOf()

    /**
     * 即将过期积分列表
     */
    val expireList: MutableList<ExpireInfo> = mutableListOf()

    /**
     * 总积分
     */
    var totalPoint: Int = 0

    /**
     * 页码
     */
    var pageIndex: Int = 1

    /**
     * 列表请求进行中
     */
    private var flowLoading: Boolean = false
    /**
     * Goes up by one on every `loadFlowList` call; each callback compares it with the value it
     * captured so it can drop replies from a request that was superseded.
     */
    private var flowGeneration: Int = 0

    /**
     * 页码大小
     */
    val pageSize: Int = 20

    /**
     * 筛选日期，默认为 空，表示全部日期
     */
    var flowTime: String = ""

    /**
     * 筛选日期label，默认为 全部，标识全部日期
     */
    var selectDateLabel: String = "全部"

    companion object {

        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, IntegralDetailActivity::class.java)
            context.startActivity(intent)
        }

    }

    override fun getDataBindingLayoutId(): Int {
        return R.layout.integral_detail_activity
    }

    override fun getStatisticTag(): String {
        return "IntegralDetailActivity"
    }

    override fun isCutoutEnable(): Boolean {
        return true
    }

    override fun isContentFillStatusbar(): Boolean {
        return true
    }

    override fun initData(savedInstanceState: Bundle?) {
    }

    /**
     * 加载即将过期积分
     */
    private fun loadExpirePoint() {
        if (!AccountManager.getInstance().hasUserLogined()) {
            return
        }
        addRetrofitSubscriber(
            KRetrofitGf.subscriberGf(
                KRetrofitGf.getInstance().gfXiaoHttpsService.gfCommomApi.getExpirePointAPI(),
                object : BaseGfSubscriber<List<ExpireInfo>>() {

                    // Adds the returned items to `expireList` and sums their `point` values before
                    // passing the total to the adapter. For example, items worth 30 and 20 give
                    // 50. An empty or null reply leaves the adapter untouched.
                    override fun onNewSuccess(data: List<ExpireInfo>?) {
                        if (!data.isNullOrEmpty()) {
                            expireList.addAll(data)
                            var point = 0
                            expireList.forEach {
                                point += it.point
                            }
                            adapter?.setExiprePoint(point)
                        }
                    }

                    override fun onNewFailed(
                        errCode: Int,
                        msg: String,
                        data: List<ExpireInfo>?,
                        hasShowToast: Boolean
                    ) {

                    }
                })

        )
    }

    /**
     * 加载积分卡券列表
     */
    private fun loadStudentCards() {
        if (!AccountManager.getInstance().hasUserLogined()) {
            return
        }
        addRetrofitSubscriber(
            KRetrofitGf.subscriberGf(
                KRetrofitGf.getInstance().gfXiaoHttpsService.gfCommomApi.getStudentCardsAPI(),
                object : BaseGfSubscriber<StudentPointCards>() {

                    override fun onNewSuccess(data: StudentPointCards?) {
                        data?.cards?.let { cardList ->
                            if (cardList.isNotEmpty()) {
                                this@IntegralDetailActivity.cardList.addAll(cardList)
                                adapter?.setCardList(this@IntegralDetailActivity.cardList)
                            }
                        }
                    }

                    override fun onNewFailed(
                        errCode: Int,
                        msg: String,
                        data: StudentPointCards?,
                        hasShowToast: Boolean
                    ) {
                    }
                })

        )
    }

    /**
     * Requests the page given by `pageIndex`, at `pageSize` items, for the logged-in student. It
     * appends the records to `flowList`, the same list object the adapter shows. Callers reset
     * `pageIndex`, `flowList` and `flowResponse` before calling it for a new filter, or raise
     * `pageIndex` for the next page.
     */
    private fun loadFlowList() {
        flowLoading = true
        // Captures this request's generation so that replies to older requests can be recognised
        // and skipped.
        val gen = ++flowGeneration
        val parmas = StudentFlowListParmas()
        parmas.setCurrent(pageIndex)
        parmas.setPageSize(pageSize)
        // The filter goes into the request only when `flowTime` differs from the text "全部";
        // otherwise the parameter is left unset.
        if (flowTime != "全部") {
            parmas.setFlowTime(flowTime)
        }
        parmas.setStudentId(LoginPreferences.getLoginStudent(this).xhBossID)
        addRetrofitSubscriber(
            KRetrofitGf.subscriberGf(
                KRetrofitGf.getInstance().gfXiaoHttpsService.gfCommomApi.getStudentFlowListAPI(parmas),
                object : BaseGfSubscriber<StudentFlowListResp>() {

                    override fun onNewSuccess(data: StudentFlowListResp?) {
                        // A stale reply returns before touching the dialog, `flowLoading` or the
                        // list, so it cannot add rows from an old filter.
                        if (gen != flowGeneration) return
                        hideLoadingDialog()
                        flowLoading = false
                        data?.let {
                            flowResponse = it
                            it.records?.let { list ->
                                if (list.isNotEmpty()) {
                                    flowList.addAll(list)
                                }
                            }
                        }
                        Log.e("point", "mDataList=${flowList.size}")
                        // The adapter holds `flowList` itself, so appending and then notifying is
                        // enough to show the new rows.
                        adapter?.notifyDataSetChanged()
                    }

                    override fun onNewFailed(errCode: Int, msg: String, data: StudentFlowListResp?, hasShowToast: Boolean) {
                        if (gen != flowGeneration) return
                        hideLoadingDialog()
                        flowLoading = false
                        // Steps the page number back after a failed page-2+ request, so the next
                        // scroll to the end asks for the same page again.
                        if (pageIndex > 1) {
                            pageIndex -= 1
                        }
                        XToast.show(this@IntegralDetailActivity, msg, null)
                    }
                })

        )
    }

    //格式化为：yyyy-MM-dd
    fun formatDay(date: Date): String {
        val formatter = SimpleDateFormat("yyyy-MM-dd")
        return formatter.format(date)
    }

    //格式化为：yyyy-MM
    fun formatMonth(date: Date): String {
        val formatter = SimpleDateFormat("yyyy-MM")
        return formatter.format(date)
    }

    /**
     * 加载积分总数
     */
    private fun loadTotalPoint() {
        // Resets to 0 before the login check, so a logged-out user keeps a total of 0 and the
        // adapter is never told otherwise.
        totalPoint = 0
        if (!AccountManager.getInstance().hasUserLogined()) {
            return
        }
        addRetrofitSubscriber(
            KRetrofitGf.subscriberGf(
                KRetrofitGf.getInstance().gfXiaoHttpsService.gfCommomApi.getTotalStudentPointAPI(),
                object : BaseGfSubscriber<TotalStudentPointResp>() {

                    override fun onNewSuccess(data: TotalStudentPointResp?) {
                        totalPoint = 0
                        // A null reply or an empty `point` string leaves the total at 0. Otherwise
                        // the string is parsed as an Int.
                        if (data != null && !TextUtils.isEmpty(data.point)) {
                            totalPoint = data.point.toInt()
                        }
                        adapter?.setPoint(totalPoint)
                    }

                    override fun onNewFailed(errCode: Int, msg: String, data: TotalStudentPointResp?, hasShowToast: Boolean) {
                        totalPoint = 0
                    }
                })

        )

    }

    var timePicker: TimePickerView? = null
    private fun initTimePicker() {
        // 时间选择器 ，自定义布局
        val selectedDate = Calendar.getInstance()//系统当前时间
        val startDate = Calendar.getInstance()
        startDate.set(2024, 1, 23)
        val endDate = Calendar.getInstance()
        endDate.set(2027, 2, 28)

        timePicker = TimePickerBuilder(this, object : OnTimeSelectListener {
            // Applies a chosen date: the request filter becomes the day in "yyyy-MM-dd" plus "
            // 00:00:00", the shown label becomes "yyyy-MM", and the list reloads from page 1 with
            // the old rows and the old response cleared.
            override fun onTimeSelect(date: Date?, v: View?) {//选中事件回调
                date?.let {
                    flowTime = formatDay(it) + " 00:00:00"
                    selectDateLabel = formatMonth(it)
                    adapter?.setSelectDate(selectDateLabel)
                    flowResponse = null
                    flowList.clear()
                    pageIndex = 1
                    loadFlowList()
                }
            }
        })
            .setDate(selectedDate)
            .setRangDate(startDate, endDate)
            .setLayoutRes(R.layout.pickerview_custom_time, object : CustomListener {
                override fun customLayout(v: View?) {
                    // Wires the custom layout's three buttons. Finish hands the current wheel
                    // value to `onTimeSelect` through `returnData` and closes the picker, Cancel
                    // only closes it, and "全部" clears the date filter.
                    val tvFinish: TextView = v!!.findViewById<TextView>(R.id.tv_finish)
                    val tvCancel: TextView = v!!.findViewById<TextView>(R.id.tv_cancel)
                    val tvAll: TextView = v!!.findViewById<TextView>(R.id.tv_all)
                    tvFinish.setOnClickListener {
                        timePicker?.returnData()
                        timePicker?.dismiss()
                    }
                    tvCancel.setOnClickListener {
                        timePicker?.dismiss()
                    }
                    // Mirrors the date-select path but empties `flowTime` and restores the "全部"
                    // label, so the flow list reloads from page 1 without a date.
                    tvAll.setOnClickListener {
                        timePicker?.dismiss()
                        flowTime = ""
                        selectDateLabel = "全部"
                        adapter?.setSelectDate(selectDateLabel)
                        flowResponse = null
                        flowList.clear()
                        pageIndex = 1
                        loadFlowList()
                    }
                }
            })
            .setContentTextSize(18)
            .setType(booleanArrayOf(true, true, false, false, false, false))
            .setLabel("年", "月", "日", "时", "分", "秒")
            .setLineSpacingMultiplier(2f)
            .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
            .build()
    }

    fun handleSelectDateClick() {
        Log.e("point", "handleSelectDateClick: ")
        timePicker?.show()
    }

    /**
     * The order matters here. The adapter and the time picker must exist before the requests
     * start, because their callbacks reach the adapter through `adapter?` and a date click uses
     * `timePicker`. The loading dialog shown here is hidden only by the flow-list callbacks.
     */
    override fun initializeViews() {
        mDataBinding.mActivityTitleView.setLeftImageViewWhite2()
        adapter = IntegralDetailAdapter(this, flowList)
        layoutManager = LinearLayoutManager(this)
        mDataBinding.mRecyclerView.layoutManager = layoutManager
        mDataBinding.mRecyclerView.setAdapter(adapter)
        stickyDecoration = StickyIntegralItemDecoration(adapter)
        // The same decoration object is added for drawing and also handed to the custom
        // RecyclerView through `setStickyDecoration`.
        mDataBinding.mRecyclerView.addItemDecoration(stickyDecoration!!)
        mDataBinding.mRecyclerView.setStickyDecoration(stickyDecoration!!)

        initTimePicker()
        showLoadingDialog()
        loadTotalPoint()
        loadExpirePoint()
        loadStudentCards()
        loadFlowList()
    }

    override fun setViewListeners() {
        mDataBinding.mActivityTitleView.getLeftImageView().setOnClickListener {
            finish()
        }

        // The RecyclerView's custom callback opens the date picker through
        // `handleSelectDateClick`.
        mDataBinding.mRecyclerView.setOnCustomListener {
            handleSelectDateClick()
        }

        mDataBinding.mRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Loads more only when scrolling stops with the adapter's last item fully visible,
                // no flow request is in flight, and fewer rows are held than the server's `total`.
                // For example, with a `total` of 45 and 20 per page, 20 and then 40 rows trigger
                // pages 2 and 3, and at 45 no further request is made.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) { // 停止滑动
                    // 获取最后一个可见 item 的位置
                    val lastVisibleItemPosition = layoutManager?.findLastCompletelyVisibleItemPosition()
                    val lastPosition = adapter!!.itemCount - 1
                    if (lastVisibleItemPosition != null && lastVisibleItemPosition == lastPosition) {
                        // 判断条件满足，自动加载更多数据
                        if (!flowLoading && flowResponse != null && flowList.size < flowResponse!!.total) {
                            pageIndex += 1
                            loadFlowList()
                        }
                    }
                }

            }
        })

        mDataBinding.mRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // Switches the title bar on every scroll event. When item 0 is fully visible it
                // gets a purple background with white title and back icon; at any other position
                // it gets a white background with dark text.
                val layoutManager = mDataBinding.mRecyclerView.layoutManager as LinearLayoutManager
                //取得第一个完全可见的pos
                val pos = layoutManager.findFirstCompletelyVisibleItemPosition()
                //pos == 0 即处于列表顶部时，标题栏用紫色背景和白色文字，否则用白色背景和深色文字
                if (pos == 0) {
                    mDataBinding.mActivityTitleView.setTitle("积分明细")
                    mDataBinding.mActivityTitleView.setTitleColor("#ffffff")
                    mDataBinding.mActivityTitleView.setLeftImageViewWhite2()
                    mDataBinding.mActivityTitleView.setBackgroundColor(Color.parseColor("#9c6bf7"))
                } else {
                    mDataBinding.mActivityTitleView.setTitle("积分明细")
                    mDataBinding.mActivityTitleView.setTitleColor("#333333")
                    mDataBinding.mActivityTitleView.setLeftImageViewBlack()
                    mDataBinding.mActivityTitleView.setBackgroundColor(Color.parseColor("#ffffff"))
                }
            }
        });
    }
}
