/*
 * Shows the logged-in student's points page: a header with name, avatar, point total, an
 * expiring-points notice and a horizontal strip of cards, above a paged list of point flow
 * records. initializeViews sets up the list and a year-month picker, then starts four independent
 * network requests, and each callback fills only its own views. Only the flow-list callbacks hide
 * the loading dialog. Records pile up in flowRecords, which the adapter reads directly. Picking a
 * month or "全部" clears that list, goes back to page 1 and reloads, and loadGeneration makes sure
 * only the newest flow request's callback changes state.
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
import com.synolor.common.glide.GlideLoader
import com.synolor.common.network.bean.gf.CardsBean
import com.synolor.common.network.bean.gf.ExpireInfo
import com.synolor.common.network.bean.gf.ExpireInfoReq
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
import com.syvatro.live.control.me.adapter.IntegralDetailAdapter2
import com.syvatro.live.control.me.adapter.IntegralTopImgAdapter
import com.syvatro.live.databinding.IntegralDetailActivity2Binding

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * Opened through start(context) without extras; initData ignores the bundle, so everything shown
 * comes from the account state and the network.
 */
class IntegralDetailActivity2 : CommonDataBindingActivity<IntegralDetailActivity2Binding>() {
    
    /**
     * Holds the last successful flow-list response. The scroll listener compares its total with
     * flowRecords.size to decide whether more pages exist. It is null before the first success and
     * after every filter reset.
     */
    private var flowListResp: StudentFlowListResp? = null
    private var adapter: IntegralDetailAdapter2? = null
    private var layoutManager: LinearLayoutManager? = null
    
    /**
     * The same list instance is handed to IntegralDetailAdapter2. It is cleared on a filter change
     * and appended to per page, never replaced, so the adapter always sees the current records
     * after notifyDataSetChanged.
     */
    private val flowRecords = mutableListOf<StudentFlowListBeanResp>()
    /**
     * Appended to by loadStudentCards and passed to IntegralTopImgAdapter for the horizontal card
     * strip.
     */
    private val cards = mutableListOf<CardsBean>()
    private val expireInfos = mutableListOf<ExpireInfo>()
    
    /**
     * One-based page that loadFlowList requests. It is incremented before a load-more request and
     * decremented again if that request fails, so the next scroll retries the same page.
     */
    private var currentPage = 1
    /**
     * True from the start of loadFlowList until the callback of the current generation runs. It
     * stops the scroll listener from starting a second page request meanwhile.
     */
    private var isLoading = false
    /**
     * Incremented by every loadFlowList call. Each callback captures its value as gen and returns
     * early once a newer request has started. For example, page-2 results that arrive after the
     * user picked a month are dropped instead of being appended to that month's list.
     */
    private var loadGeneration = 0
    private val pageSize = 20
    /**
     * Empty means no date filter; otherwise it holds a "yyyy-MM-dd 00:00:00" string built from the
     * picked date. selectedDateText is only the label shown in tvDate.
     */
    private var flowTime = ""
    private var selectedDateText = "全部"
    private var totalPoint = 0
    
    override fun getStatisticTag(): String = "IntegralDetailActivity"
    
    override fun isContentFillStatusbar(): Boolean = true
    override fun isCutoutEnable(): Boolean = true
    
    override fun getDataBindingLayoutId(): Int = R.layout.integral_detail_activity2
    
    override fun initData(bundle: Bundle?) {
    }
    
    /**
     * The adapter is attached before any request starts, because the flow-list callback calls
     * notifyDataSetChanged on it.
     */
    override fun initializeViews() {
        mDataBinding.mActivityTitleView.setLeftImageViewWhite2()
        adapter = IntegralDetailAdapter2(this, flowRecords)
        layoutManager = LinearLayoutManager(this)
        mDataBinding.mRecyclerView.layoutManager = layoutManager
        mDataBinding.mRecyclerView.adapter = adapter
        
        val student = AccountManager.getInstance().loginStudent
        mDataBinding.tvStudentName.text = "${student.name}的积分"
        GlideLoader.get(this).displayImageWithWidth(
            student.portraitUrl,
            resources.getDimensionPixelSize(R.dimen.image_size_avatar),
            mDataBinding.mAvatarImage,
            student.displayImageOptions
        )
        
        mDataBinding.tvDate.text = selectedDateText
        initTimePicker()
        
        // Only loadFlowList's callbacks dismiss this dialog. Points, expiry and cards arrive in
        // any order and update their views independently.
        showLoadingDialog()
        loadTotalPoint()
        loadExpirePoint()
        loadStudentCards()
        loadFlowList()
    }
    
    override fun setViewListeners() {
        mDataBinding.mActivityTitleView.leftImageView.setOnClickListener { onBackClick(it) }
        mDataBinding.llSelectDate.setOnClickListener { onSelectDateClick(it) }
        
        // This listener has two jobs: loading the next page when scrolling stops at the bottom,
        // and switching the title bar style depending on whether the list is at its top.
        mDataBinding.mRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Paging is checked only once scrolling has settled, and only when the last
                // adapter position is completely visible. With 20 items loaded, position 19 must
                // be fully on screen.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val lastVisibleItemPosition =
                        layoutManager?.findLastCompletelyVisibleItemPosition()
                    // Another page is requested only when no request is in flight and fewer
                    // records are held than the server's total. For example, total 45 with 40
                    // loaded requests page 3, while 45 of 45 requests nothing.
                    if (lastVisibleItemPosition == adapter!!.itemCount - 1) {
                        // 自动加载更多的逻辑
                        if (!isLoading && flowRecords.size < flowListResp!!.total) {
                            currentPage++
                            loadFlowList()
                        }
                    }
                }
            }
            
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                
                // This local shadows the field but refers to the same LinearLayoutManager set in
                // initializeViews.
                val layoutManager =
                    mDataBinding.mRecyclerView.layoutManager as LinearLayoutManager
                val firstCompletelyVisibleItemPosition =
                    layoutManager.findFirstCompletelyVisibleItemPosition()
                // Runs on every scroll callback, so title, colors and icons are reapplied each
                // time. When no item is completely visible the position is
                // RecyclerView.NO_POSITION (-1), which takes the white branch.
                if (firstCompletelyVisibleItemPosition == 0) {
                    // 第一条记录完全可见时，标题栏使用紫色背景
                    mDataBinding.mActivityTitleView.setTitle("积分明细")
                    mDataBinding.mActivityTitleView.setTitleColor("#ffffff")
                    mDataBinding.mActivityTitleView.setLeftImageViewWhite2()
                    mDataBinding.mActivityTitleView.setBackgroundColor(Color.parseColor("#9c6bf7"))
                } else {
                    // 否则标题栏使用白色背景
                    mDataBinding.mActivityTitleView.setTitle("积分明细")
                    mDataBinding.mActivityTitleView.setTitleColor("#333333")
                    mDataBinding.mActivityTitleView.setLeftImageViewBlack()
                    mDataBinding.mActivityTitleView.setBackgroundColor(Color.parseColor("#ffffff"))
                }
            }
        })
    }
    
    private fun onBackClick(view: View) {
        finish()
    }
    
    private fun onSelectDateClick(view: View) {
        handleSelectDateClick()
    }
    
    private var timePickerView: TimePickerView? = null
    
    /**
     * Nothing is shown if the picker has not been built yet, because of the safe call on
     * timePickerView.
     */
    fun handleSelectDateClick() {
        Log.e("point", "handleSelectDateClick: ")
        timePickerView?.show()
    }
    
    /**
     * Builds a picker limited to a fixed start and end range, opening on the current date. Both
     * the selection callback and the custom layout's "all" button reset paging and reload the
     * list.
     */
    fun initTimePicker() {
        val selectedDate = Calendar.getInstance()
        val startDate = Calendar.getInstance()
        startDate.set(2024, 1, 23)
        val endDate = Calendar.getInstance()
        endDate.set(2034, 2, 28)
        
        timePickerView = TimePickerBuilder(this, OnTimeSelectListener { date, v ->
            if (date != null) {
                // The request filter gets day precision at midnight, while the visible label shows
                // only year and month.
                flowTime = "${formatDay(date)} 00:00:00"
                selectedDateText = formatMonth(date)
                mDataBinding.tvDate.text = selectedDateText
                
                // Reset order matters: the old response, records and page number are cleared
                // before loadFlowList. That call increments loadGeneration, so a still-running
                // request for the old filter cannot append into the new list.
                flowListResp = null
                flowRecords.clear()
                currentPage = 1
                loadFlowList()
            }
        })
            .setDate(selectedDate)
            .setRangDate(startDate, endDate)
            .setLayoutRes(R.layout.pickerview_custom_time, object : CustomListener {
                override fun customLayout(v: View?) {
                    val tvFinish = v!!.findViewById<TextView>(R.id.tv_finish)
                    val tvCancel = v!!.findViewById<TextView>(R.id.tv_cancel)
                    val allText = v!!.findViewById<TextView>(R.id.tv_all)
                    
                    tvFinish.setOnClickListener { onConfirmClick(it) }
                    tvCancel.setOnClickListener { onCancelClick(it) }
                    allText.setOnClickListener { onAllClick(it) }
                }
                
                // Confirm delivers the current selection through returnData and then closes.
                // Cancel only closes and leaves the filter and list untouched.
                private fun onConfirmClick(it: View) {
                    timePickerView?.returnData()
                    timePickerView?.dismiss()
                }
                
                private fun onCancelClick(it: View) {
                    timePickerView?.dismiss()
                }
                
                // Clears the date filter. flowTime becomes empty and is passed to the request
                // as-is, then the list restarts from page 1 like a month selection does.
                private fun onAllClick(it: View) {
                    timePickerView?.dismiss()
                    flowTime = ""
                    selectedDateText = "全部"
                    mDataBinding.tvDate.text = selectedDateText
                    
                    flowListResp = null
                    flowRecords.clear()
                    currentPage = 1
                    loadFlowList()
                }
            })
            .setContentTextSize(18)
            .setType(booleanArrayOf(true, true, false, false, false, false))
            .setLabel("年", "月", "日", "时", "分", "秒")
            .setLineSpacingMultiplier(2f)
            .isCenterLabel(false)
            .build()
    }
    
    /**
     * A new SimpleDateFormat is created per call, using the default locale and time zone.
     */
    fun formatDay(date: Date): String {
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        return sdf.format(date)
    }
    
    fun formatMonth(date: Date): String {
        val sdf = SimpleDateFormat("yyyy-MM")
        return sdf.format(date)
    }
    
    /**
     * totalPoint is zeroed before the login check. A logged-out user therefore gets no request,
     * and tvPoint keeps whatever the layout shows.
     */
    fun loadTotalPoint() {
        totalPoint = 0
        if (!AccountManager.getInstance().hasUserLogined()) return
        addRetrofitSubscriber(
            KRetrofitGf.subscriberGf<TotalStudentPointResp>(
                KRetrofitGf.getInstance().gfXiaoHttpsService.gfCommomApi.getTotalStudentPointAPI(),
                object : BaseGfSubscriber<TotalStudentPointResp?>() {
                    override fun onNewSuccess(totalStudentPointResp: TotalStudentPointResp?) {
                        // A null response or an empty point string shows 0. Otherwise the string
                        // is parsed, e.g. "120" becomes 120.
                        totalPoint = 0
                        if (totalStudentPointResp != null) {
                            if (!TextUtils.isEmpty(totalStudentPointResp.point)) {
                                val point = totalStudentPointResp.point
                                totalPoint = point.toInt()
                            }
                        }
                        mDataBinding.tvPoint.setText(totalPoint.toString())
                    }
                    
                    override fun onNewFailed(
                        errCode: Int,
                        msg: String,
                        totalStudentPointResp: TotalStudentPointResp?,
                        hasShowToast: Boolean,
                    ) {
                        // On failure only the field is reset; tvPoint is not rewritten.
                        totalPoint = 0
                    }
                })
        )
    }
    
    /**
     * Success, even with an empty list, chains into loadExpirePointEn(0). A failure ends the
     * chain, so the expiry notice depends on both requests succeeding in order.
     */
    fun loadExpirePoint() {
        if (!AccountManager.getInstance().hasUserLogined()) return
        addRetrofitSubscriber(
            KRetrofitGf.subscriberGf<List<ExpireInfo>>(
                KRetrofitGf.getInstance().gfXiaoHttpsService.gfCommomApi.getExpirePointAPI(),
                object : BaseGfSubscriber<List<ExpireInfo>?>() {
                    override fun onNewSuccess(list: List<ExpireInfo>?) {
                        if (list != null && !list.isEmpty()) {
                            expireInfos.addAll(list)
                            for (expireInfo in expireInfos) {
                                val point = expireInfo.point
                            }
                        }
                        loadExpirePointEn(0)
                    }
                    
                    override fun onNewFailed(
                        errCode: Int,
                        msg: String,
                        list: List<ExpireInfo>?,
                        hasShowToast: Boolean,
                    ) {
                    }
                })
        )
    }
    
    /**
     * The point argument is added to the response's point. For example, 0 plus 35 shows
     * "您有35积分即将失效，请尽快使用。", and a sum of 0 or less hides the notice. A null response or a failure
     * leaves the notice's visibility as it was.
     */
    fun loadExpirePointEn(point: Int) {
        val expireInfoReq = ExpireInfoReq(7)
        addRetrofitSubscriber(
            KRetrofitGf.subscriberGf<ExpireInfo>(
                KRetrofitGf.getInstance().gfXiaoHttpsService.gfCommomApi.getExpirePointEnAPI(
                    expireInfoReq
                ),
                object : BaseGfSubscriber<ExpireInfo?>() {
                    override fun onNewSuccess(expireInfo: ExpireInfo?) {
                        if (expireInfo != null) {
                            val newPoint = point + expireInfo.point
                            if (newPoint > 0) {
                                mDataBinding.tvExpirePoint.visibility = View.VISIBLE
                                mDataBinding.tvExpirePoint.text = "您有" + newPoint + "积分即将失效，请尽快使用。"
                            } else {
                                mDataBinding.tvExpirePoint.visibility = View.GONE
                            }
                        }
                    }
                    
                    override fun onNewFailed(
                        errCode: Int,
                        msg: String,
                        expireInfo: ExpireInfo?,
                        hasShowToast: Boolean,
                    ) {
                    }
                })
        )
    }
    
    /**
     * A failure, or a success with no cards, shows tvNOCard in place of the strip. Otherwise a new
     * horizontal adapter over cards is attached to mRvImage.
     */
    fun loadStudentCards() {
        if (!AccountManager.getInstance().hasUserLogined()) return
        addRetrofitSubscriber(
            KRetrofitGf.subscriberGf<StudentPointCards>(
                KRetrofitGf.getInstance().gfXiaoHttpsService.gfCommomApi.getStudentCardsAPI(),
                object : BaseGfSubscriber<StudentPointCards?>() {
                    override fun onNewFailed(
                        errCode: Int,
                        msg: String,
                        studentPointCards: StudentPointCards?,
                        hasShowToast: Boolean,
                    ) {
                        mDataBinding.mRvImage.visibility = View.GONE
                        mDataBinding.tvNOCard.visibility = View.VISIBLE
                    }
                    
                    override fun onNewSuccess(studentPointCards: StudentPointCards?) {
                        if (studentPointCards != null && studentPointCards.cards != null && !studentPointCards.cards!!
                                .isEmpty()
                        ) {
                            cards.addAll(studentPointCards.cards!!)
                        }
                        Log.e("point", "onNewSuccess: " + cards.size)
                        if (cards.size == 0) {
                            mDataBinding.mRvImage.visibility = View.GONE
                            mDataBinding.tvNOCard.visibility = View.VISIBLE
                        } else {
                            mDataBinding.mRvImage.visibility = View.VISIBLE
                            mDataBinding.tvNOCard.visibility = View.GONE
                            val integralTopImgAdapter =
                                IntegralTopImgAdapter(this@IntegralDetailActivity2, cards)
                            val layoutManager = LinearLayoutManager(
                                this@IntegralDetailActivity2, RecyclerView.HORIZONTAL, false
                            )
                            mDataBinding.mRvImage.layoutManager = layoutManager
                            mDataBinding.mRvImage.adapter = integralTopImgAdapter
                        }
                    }
                })
        )
    }
    
    /**
     * Requests currentPage with pageSize records for the student id from LoginPreferences, using
     * the current flowTime. It marks loading and captures its generation before the call is
     * subscribed.
     */
    fun loadFlowList() {
        val parmas = StudentFlowListParmas()
        parmas.current = currentPage
        parmas.pageSize = pageSize
        if (flowTime != "全部") {
            parmas.flowTime = flowTime
        }
        parmas.studentId = LoginPreferences.getLoginStudent(this).xhBossID
        val gen = ++loadGeneration
        isLoading = true
        addRetrofitSubscriber(
            KRetrofitGf.subscriberGf<StudentFlowListResp>(
                KRetrofitGf.getInstance().gfXiaoHttpsService.gfCommomApi.getStudentFlowListAPI(
                    parmas
                ),
                object : BaseGfSubscriber<StudentFlowListResp?>() {
                    override fun onNewFailed(
                        errCode: Int,
                        msg: String,
                        studentFlowListResp: StudentFlowListResp?,
                        hasShowToast: Boolean,
                    ) {
                        if (gen != loadGeneration) return
                        isLoading = false
                        hideLoadingDialog()
                        // A failure on a later page rolls currentPage back and only toasts,
                        // keeping the records already shown. A failure on page 1 replaces the list
                        // with the empty state plus a toast.
                        if (currentPage > 1) {
                            currentPage--
                            XToast.show(this@IntegralDetailActivity2, msg, null)
                            return
                        }
                        mDataBinding.llEmpty.visibility = View.VISIBLE
                        mDataBinding.mRecyclerView.visibility = View.GONE
                        mDataBinding.mCommonTipsView.hideBtn()
                        mDataBinding.mCommonTipsView
                            .setData(R.drawable.icon_empty_new, "暂无积分记录", "")
                        XToast.show(this@IntegralDetailActivity2, msg, null)
                    }
                    
                    override fun onNewSuccess(studentFlowListResp: StudentFlowListResp?) {
                        if (gen != loadGeneration) return
                        isLoading = false
                        hideLoadingDialog()
                        // A null response keeps the previous flowListResp, so the scroll guard
                        // goes on using the old total. Records from a non-empty page are appended
                        // after those already held.
                        if (studentFlowListResp != null) {
                            flowListResp = studentFlowListResp
                            if (studentFlowListResp.records != null && !studentFlowListResp.records.isEmpty()) {
                                flowRecords.addAll(studentFlowListResp.records)
                            }
                        }
                        // After a reset, an empty first page leaves flowRecords empty and shows
                        // the empty-state view instead of the list.
                        if (flowRecords.size == 0) {
                            mDataBinding.llEmpty.visibility = View.VISIBLE
                            mDataBinding.mRecyclerView.visibility = View.GONE
                            mDataBinding.mCommonTipsView.hideBtn()
                            mDataBinding.mCommonTipsView
                                .setData(R.drawable.icon_empty_new, "暂无积分记录", "")
                        } else {
                            mDataBinding.llEmpty.visibility = View.GONE
                            mDataBinding.mRecyclerView.visibility = View.VISIBLE
                        }
                        Log.e("point", "mDataList=" + flowRecords.size)
                        // The whole list is refreshed because records were appended or cleared
                        // without position-specific notifications.
                        adapter?.notifyDataSetChanged()
                    }
                })
        )
    }
    
    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, IntegralDetailActivity2::class.java))
        }
    }
}
