/*
 * Shows a paged list of classroom feedback entries for one subject and grade, fetched through
 * KRetrofit ten rows at a time, and opens each entry's report in XhooKtfkWebActivity. The first
 * load, pull-to-refresh and load-more all go through loadData, whose success handler keeps pageNo,
 * dataList and the adapter in step. The show* helpers switch the screen between loading, list,
 * empty, error and login states. A report-read event from the bus refreshes the list at once if
 * the activity is resumed; otherwise it sets pendingRefresh, and onResume does the refresh.
 */
package com.syvatro.live.control.curriculum.detail.oo

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import com.synolor.common.base.view.activity.CommonActivity
import com.synolor.common.biz.user.AccountManager
import com.synolor.common.biz.user.view.login.LoginActivity
import com.synolor.common.event.RxEvents
import com.synolor.common.network.bean.response.curriculum.oodetail.OOKTFKContentBO
import com.synolor.common.network.retrofit.BaseSubscriber
import com.synolor.common.network.retrofit.KRetrofit
import com.synolor.common.network.retrofit.api.BaseNewSubscriber
import com.synolor.common.widget.pulltorefresh.XListView
import com.synolor.framework.util.ViewUtil
import com.synolor.framework.widget.OnSingleClickListener
import com.syvatro.live.R
import com.syvatro.live.control.webreport.XhooKtfkWebActivity
import kotlinx.android.synthetic.main.oo_activity_ktfk_list.*

class OOKTFKListActivity : CommonActivity(), XListView.XListViewListener {
    // Holds the latest request; loadData passes it to KRetrofit.unsubscriber before creating a new
    // one.
    private var subscriber: BaseNewSubscriber<ArrayList<OOKTFKContentBO>>? = null

    // Set by onReportRead while the activity is not resumed; onResume refreshes once and clears
    // it.
    private var pendingRefresh = false

    private val subjectId by lazy { intent.getStringExtra("subjectId") }
    private val gradeId by lazy { intent.getStringExtra("gradeId") }
    // Defaults to 1 when the extra is missing, and is passed to the list API unchanged.
    private val oneOnN by lazy { intent.getIntExtra("oneOnN", 1) }
    // Last page that loaded successfully; load-more asks for pageNo + 1, every other load resets
    // to page 1. It only advances on success, so a failed load-more asks for the same page again.
    private var pageNo = 1
    // Accumulated rows: replaced by a first-page response, appended to on load-more, and handed to
    // the adapter in onDataLoaded.
    private var dataList = ArrayList<OOKTFKContentBO>()

    private val adapter by lazy { OOGFFAListAdapter() }

    override fun getContentViewId(): Int {
        return R.layout.oo_activity_ktfk_list
    }

    override fun isContentFillStatusbar(): Boolean {
        return true
    }

    override fun initData(savedInstanceState: Bundle?) {

    }

    override fun isCutoutEnable(): Boolean {
        return true
    }

    override fun onCutOutSafeInsetsGot(
        safeInsetLeft: Int,
        safeInsetTop: Int,
        safeInsetRight: Int,
        safeInsetBottom: Int
    ) {
        super.onCutOutSafeInsetsGot(
            safeInsetLeft,
            safeInsetTop,
            safeInsetRight,
            safeInsetBottom
        )
        // 设置刘海安全区域
        mStatusBar.layoutParams.height =
            if (safeInsetTop <= 0) ViewUtil.getStatusBarHeight(this) else safeInsetTop
        // The height was changed on the existing LayoutParams object, so a layout pass must be
        // requested for it to take effect.
        mStatusBar.requestLayout()
    }

    override fun initializeViews() {
        mListView.setPullRefreshEnable(true)
        // Load-more starts disabled; onDataLoaded turns it on once the first page shows whether
        // more rows may exist.
        mListView.setPullLoadEnable(false, false)
        mListView.setAdapter(adapter)

        // Without a logged-in user no request is made; onRefreshEvent starts the first load later.
        if (AccountManager.getInstance().hasUserLogined()) {
            showLoadingView()
            loadData(1)
        } else {
            showLoginView()
        }
    }

    override fun setViewListeners() {
        mTitleBarLayout.leftImageView.setOnClickListener(titleClickListener)
        mListView.setXListViewListener(this)
    }

    // Reloads from page 1 behind the full loading view, replacing whatever the list showed.
    override fun onRefreshEvent() {
        super.onRefreshEvent()
        showLoadingView()
        loadData(1)
    }

    override fun clearCookies() {
        super.clearCookies()
        // Once cookies are cleared, the list is hidden behind the login prompt.
        showLoginView()
    }

    override fun hasFragment(): Boolean {
        return false
    }

    override fun getStatisticTag(): String {
        return "OOKTFKListActivity"
    }

    // loadType 1 is a first load or retry, 2 is pull-to-refresh and 3 is load-more. For example,
    // with pageNo 2, type 3 requests page 3 with size 10, while type 1 or 2 requests page 1.
    private fun loadData(loadType: Int) {
        KRetrofit.unsubscriber(subscriber)
        val requestPageNo = if (loadType == 3) pageNo + 1 else 1

        subscriber = KRetrofit.subscriberNew(
            KRetrofit.getInstance().newXiaoHttpsService.ooCurriculumApi.getKTFKList(
                gradeId,
                requestPageNo,
                10,
                subjectId,
                oneOnN
            ),
            object : BaseNewSubscriber<ArrayList<OOKTFKContentBO>>() {
                override fun onNewSuccess(t: ArrayList<OOKTFKContentBO>?) {
                    // Responses can arrive after the activity starts finishing; returning early
                    // keeps the handler from touching views that are being torn down.
                    if (isFinishing() || isDestroyed) {
                        return
                    }
                    pageNo = requestPageNo
                    mListView.stopRefresh()
                    mListView.stopLoadMore()
                    // An empty first page shows the empty view; an empty load-more page only turns
                    // load-more off, because the end of the list was reached.
                    if (t.isNullOrEmpty()) {
                        if (loadType != 3) {
                            showEmptyView()
                        } else {
                            mListView.setPullLoadEnable(false, true)
                        }
                    } else {
                        if (loadType == 3) {
                            dataList.addAll(t)
                        } else {
                            // The response list itself becomes dataList, so later load-more pages
                            // are appended to it.
                            dataList = t
                        }
                        // The flag is true when a full page of 10 came back: 10 rows gives true, 7
                        // rows gives false.
                        onDataLoaded(t.size >= 10, loadType)
                    }
                }

                override fun onNewFailed(
                    errCode: Int,
                    msg: String,
                    t: ArrayList<OOKTFKContentBO>?,
                    hasShowToast: Boolean
                ) {
                    if (isFinishing() || isDestroyed) {
                        return
                    }
                    mListView.stopRefresh()
                    mListView.stopLoadMore()
                    // With no rows on screen, a failure shows the error view with a retry button;
                    // otherwise the rows stay visible and msg appears only as a toast.
                    if (dataList.isEmpty()) {
                        showErrorView(msg)
                    } else {
                        showSuccessView()
                        BaseSubscriber.showToast(msg)
                    }
                }
            })
        // subscriber was assigned just above, so it is non-null here.
        addRetrofitSubscriber(subscriber!!)
    }
    // Load-more sets the footer state directly, while first-page loads defer it until the list has
    // laid out the new rows.
    private fun onDataLoaded(noHasMore: Boolean, loadType: Int) {
        adapter.dataList = dataList
        adapter.notifyDataSetChanged()
        showSuccessView()
        if (loadType == 3) {
            mListView.setPullLoadEnable(noHasMore, !noHasMore)
        } else {
            // Posting lets the list lay out the new rows before updateLoadMoreState reads the
            // visible positions.
            mListView.post {
                updateLoadMoreState(noHasMore)
            }
        }
    }
    private fun updateLoadMoreState(noHasMore:Boolean) {
        if (isFinishing() || isDestroy ) {
            return
        }
        val position = mListView.count
        val fistPosition = mListView.firstVisiblePosition
        val lastPosition = mListView.lastVisiblePosition
        // b is false only when the whole list fits on screen. For example, a count of 6 with
        // positions 0 to 5 visible gives false, and a count of 12 with 0 to 7 visible gives true.
        val b = if (fistPosition == 0 && position == lastPosition + 1) {
            false
        } else {
            true
        }
        mListView.setPullLoadEnable(noHasMore, b)
    }

    // Reads its rows from its own dataList, which onDataLoaded points at the activity's list
    // before each notifyDataSetChanged.
    private inner class OOGFFAListAdapter : BaseAdapter() {
        var dataList = ArrayList<OOKTFKContentBO>()

        override fun getCount(): Int {
            return dataList.size
        }

        /**
         * Returns the position itself rather than the row object.
         */
        override fun getItem(position: Int): Int {
            return position
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val holder: ViewHolder
            var itemView = convertView
            if (itemView == null) {
                itemView = layoutInflater.inflate(
                    R.layout.oo_lv_item_ktfk_list, parent, false
                )
                holder = ViewHolder(position, itemView)
                itemView.tag = holder
            } else {
                holder = itemView.tag as ViewHolder
                // A recycled view keeps its holder, so the position is updated here for bind to
                // read the right row.
                holder.position = position
            }
            holder.bind()
            return itemView!!
        }

        private inner class ViewHolder(var position: Int, val itemView: View) {
            @SuppressLint("SetTextI18n")
            fun bind() {
                // The divider is hidden on the first row only.
                itemView.findViewById<View>(R.id.mDividerView).visibility =
                    if (position == 0) View.GONE else View.VISIBLE
                val data = dataList[position]
                itemView.findViewById<TextView>(R.id.mTitleTv).text =
                    "${data.courseDate} ${data.dayOfWeek} ${data.startTime}-${data.endTime}"
                // The description is the teacher name, followed by " | " and the course title only
                // when a title exists.
                val descBuilder = StringBuilder()
                descBuilder.append(data.teacherName)
                if (!data.courseTitle.isNullOrEmpty()) {
                    descBuilder.append(" | ${data.courseTitle}")
                }
                itemView.findViewById<TextView>(R.id.mDescTv).text = descBuilder.toString()

                // The red point marks an unread report; the last start argument is the read state,
                // so an unread report is marked read when it opens.
                itemView.findViewById<View>(R.id.mRedPointIv).visibility =
                    if (data.readStatus) View.GONE else View.VISIBLE

                // The listener is set again on every bind, so a recycled view opens the row it
                // shows now, using the data captured at that bind.
                itemView.setOnClickListener(object : OnSingleClickListener() {
                    override fun onSingleClick(v: View?) {
                        XhooKtfkWebActivity.start(
                            itemView.context,
                            data.pdfUrl,
                            null,
                            data.curriculumName,
                            data.courseId,
                            data.courseNum,
                            data.id,
                            data.readStatus
                        )
                    }
                })
            }
        }
    }

    // Both the list and the tips view are hidden, so only the GIF loading animation is visible.
    private fun showLoadingView() {
        mCommonTipsView.visibility = View.GONE
        mListView.visibility = View.GONE
        mGifTipsView.showLoading(R.drawable.tips_timu_gif, null)
    }

    private fun showSuccessView() {
        mGifTipsView.hide()
        mCommonTipsView.visibility = View.GONE
        mListView.visibility = View.VISIBLE
    }

    private fun showLoginView() {
        mGifTipsView.hide()
        mListView.visibility = View.GONE
        mCommonTipsView.visibility = View.VISIBLE
        mCommonTipsView.setData(
            R.drawable.tips_not_login_not_task,
            getString(R.string.curriculum_no_login),
            getString(R.string.not_login_button_tips)
        )
        // The button opens the login screen; the listener is replaced each time this state is
        // shown.
        mCommonTipsView.buttonTextView.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View) {
                LoginActivity.start(this@OOKTFKListActivity, "学习")
            }
        })
    }

    private fun showErrorView(errMsg: String) {
        mGifTipsView.hide()
        mListView.visibility = View.GONE
        mCommonTipsView.visibility = View.VISIBLE
        mCommonTipsView.setData(
            R.drawable.tips_not_net,
            errMsg,
            getString(R.string.tips_onClick_refresh)
        )
        mCommonTipsView.buttonTextView.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View) {
                // Retry starts again from page 1 behind the loading view.
                showLoadingView()
                loadData(1)
            }
        })
    }

    private fun showEmptyView() {
        mGifTipsView.hide()
        mListView.visibility = View.GONE

        mCommonTipsView.visibility = View.VISIBLE
        // No button text is given, so no button listener is set for this state.
        mCommonTipsView.setData(R.drawable.tips_not_search, "咦~老师未上传课堂反馈!", null)
    }

    // Load-more asks for the page after pageNo.
    override fun onLoadMore() {
        loadData(3)
    }

    // Pull-to-refresh reloads page 1 without the full loading view, so the current rows stay
    // visible until the response arrives.
    override fun onRefresh() {
        loadData(2)
    }

    private val titleClickListener: OnSingleClickListener = object : OnSingleClickListener() {
        override fun onSingleClick(v: View) {
            if (v === mTitleBarLayout.leftImageView) {
                finish()
            }
        }
    }

    // Carries out a refresh that was deferred by onReportRead while the activity was in the
    // background.
    override protected fun onResume(){
        super.onResume()
        if(pendingRefresh) {
            /**刷新课堂反馈列表（状态）*/
            onRefresh()
            pendingRefresh = false
        }
    }

    fun onReportRead(event: RxEvents.ReportReadEvent?) {
        // Ignores null events and any event whose curriculumType is not "xhOneOnOne".
        if (event == null || !"xhOneOnOne".equals(event.curriculumType)) {
            return
        }
        // While resumed, the list refreshes at once; otherwise the refresh waits for the next
        // onResume.
        if (isResume()) {
            /**刷新课堂反馈列表（状态）*/
            pendingRefresh = false
            onRefresh()
        } else {
            pendingRefresh = true
        }
    }

    override fun registerRxBus() {
        super.registerRxBus()
        // Each ReportReadEvent on the bus is routed to onReportRead.
        subscribeEvent(RxEvents.ReportReadEvent::class.java, {
            event -> onReportRead(event)
        })
    }

    companion object {
        @JvmStatic
        fun start(context: Context, subjectId: String, gradeId: String, oneOnN: Int) {
            // The extra keys must match the ones read by the lazy properties at the top of the
            // class.
            val intent = Intent(context, OOKTFKListActivity::class.java)
            intent.putExtra("subjectId", subjectId)
            intent.putExtra("gradeId", gradeId)
            intent.putExtra("oneOnN", oneOnN)
            context.startActivity(intent)
        }
    }
}
