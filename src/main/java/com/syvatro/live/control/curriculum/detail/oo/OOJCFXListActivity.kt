/*
 * Shows a paged list for one grade and subject, using pull-to-refresh and load-more on an
 * XListView. Each gesture calls requestData with a refresh type. Its callback either replaces or
 * extends dataList, records total, and then calls updateList, which hands the list to the adapter
 * and sets the load-more state. The loading gif, the tips view and the list are switched so that
 * one of them is visible at a time. Refresh events that arrive while the screen is not resumed set
 * needRefresh, and onResume runs the deferred refresh.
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
import com.synolor.common.account.UserSession
import com.synolor.common.base.view.activity.CommonActivity
import com.synolor.common.model.ListRefreshEvent
import com.synolor.common.model.ReportNoticeReadEvent
import com.synolor.common.network.ApiClient
import com.synolor.common.network.ApiSubscriber
import com.synolor.common.network.bean.reponse.curriculum.oodetail.OOJCFXList
import com.synolor.common.util.DateUtils
import com.synolor.common.util.ToastUtils
import com.synolor.common.widget.DebouncedClickListener
import com.synolor.common.widget.pulltorefresh.XListView
import com.synolor.framework.util.ScreenUtil
import com.syvatro.live.R
import com.syvatro.live.control.curriculum.detail.courseware.DocumentViewActivity
import kotlinx.android.synthetic.main.jcfx_list_activity.*

class OOJCFXListActivity : CommonActivity(), XListView.XListViewListener {

    // Both extras are read on first access, using the same keys that start writes.
    private val subjectId by lazy { intent.getStringExtra("subjectId") }
    private val gradeId by lazy { intent.getStringExtra("gradeId") }

    // Holds the request in flight so that the next requestData call can dispose it before starting
    // another one.
    private var listRequest: ApiSubscriber<OOJCFXList>? = null

    // The total item count reported by the server. It is compared with dataList.size to decide
    // whether load-more stays enabled.
    var total: Int = 0

    // Set when a refresh event arrives while the activity is not resumed, and cleared once
    // onResume or the event handler performs the refresh.
    var needRefresh = false

    // The last page that loaded successfully. It changes only in onSuccess, so a failed load-more
    // retries the same page next time.
    private var pageIndex: Int = 1

    var dataList = ArrayList<OOJCFXList.JCFXData>()

    override fun isStatusBarTranslucent(): Boolean {
        return true
    }


    override fun getLayoutId(): Int {
        return R.layout.jcfx_list_activity
    }

    override fun getLogTag(): String {
        return "OOJCFXListActivity"
    }

    override fun shouldUseInsetsListener(): Boolean {
        return true
    }

    override fun reportCutoutInsets(left: Int, top: Int, right: Int, bottom: Int) {
        super.reportCutoutInsets(left, top, right, bottom)
        // A reported top inset of zero or less falls back to the system status bar height for the
        // spacer view.
        mStatusBar.layoutParams.height = if (top <= 0) ScreenUtil.getStatusBarHeight(this) else top
        mStatusBar.requestLayout()
    }

    override fun initializeViews() {
        mListView.setPullRefreshEnable(true)
        // Load-more starts disabled and is only turned on by updateList after the first page
        // arrives.
        mListView.setPullLoadEnable(false, false)
        mListView.adapter = adapter
        // Without a login no request is made, and the login prompt is shown in place of the list.
        if (UserSession.getInstance().isLoggedIn) {
            showLoading()
            requestData(1)
        } else {
            showNoNetwork()
        }
    }

    override fun initData(bundle: Bundle?) {
    }

    override fun onRefreshEvent() {
        super.onRefreshEvent()
        showLoading()
        requestData(1)
    }

    override fun clearCookies() {
        super.clearCookies()
        showNoNetwork()
    }

    override fun registerEventHandlers() {
        super.registerEventHandlers()
        // Both events follow the same rule: refresh at once if resumed, otherwise defer it to
        // onResume through needRefresh.
        subscribeEvent(ListRefreshEvent::class.java) {
            if (isResume()) {
                needRefresh = false
                onRefresh()
            } else {
                needRefresh = true
            }
        }
        subscribeEvent(ReportNoticeReadEvent::class.java) {
            if (isResume()) {
                needRefresh = false
                onRefresh()
            } else {
                needRefresh = true
            }
        }
    }

    // refreshType: 1 first load, 2 pull to refresh, 3 load more
    fun requestData(refreshType: Int) {
        // Disposing the previous request stops a slower, older response from overwriting newer
        // data.
        ApiClient.dispose(listRequest)
        val requestPage: Int
        // Type 3 asks for the page after pageIndex, and types 1 and 2 restart at page 1. For
        // example, with pageIndex 2, load-more requests page 3 with a page size of 20.
        if (refreshType == 3) {
            requestPage = pageIndex + 1
        } else {
            requestPage = 1
        }
        val observable = ApiClient.getInstance().getAppService().oOCurriculum.getEvaluateAnalysisList(gradeId, requestPage, 20, subjectId)
        val listRequest = object : ApiSubscriber<OOJCFXList>() {
            override fun onSuccess(response: OOJCFXList?) {
                if (isFinishing || isDestroyed) return
                pageIndex = requestPage
                mListView.stopRefresh()
                mListView.stopLoadMore()
                val data = response?.list
                // An empty load-more page only switches load-more off. An empty first load or
                // refresh shows the empty-state tips instead.
                if (data == null || data.isEmpty()) {
                    if (refreshType == 3) {
                        mListView.setPullLoadEnable(false, true)
                    } else {
                        showEmptyTips()
                    }
                    return
                } else {
                    if (refreshType == 3) {
                        dataList.addAll(data)
                    } else {
                        // A refresh replaces the list object itself rather than clearing and
                        // refilling it, and updateList gives the adapter the new reference.
                        dataList = data
                    }
                    // response cannot be null here, because data was read from it and is non-null.
                    total = response!!.total
                    updateList(refreshType)
                }
            }

            override fun onFailed(code: Int, response: String, netErrorShown: Boolean) {
                if (isFinishing || isDestroyed) return
                mListView.stopRefresh()
                mListView.stopLoadMore()
                // Existing rows stay on screen after a failure. The full-page error appears only
                // when there is nothing to show.
                if (dataList.isEmpty()) showErrorTips() else ToastUtils.showToastResId(this@OOJCFXListActivity, R.string.please_check_your_network_connectivity, null, 0, 1)
            }
        }
        ApiClient.subscribe(observable, listRequest)
        this.listRequest = listRequest
        // The subscriber is also passed to addRetrofitSubscriber after being stored for disposal.
        addRetrofitSubscriber(listRequest)
    }

    fun updateList(refreshType: Int) {
        // The adapter shares the activity's list instance instead of holding a copy.
        adapter.dataList = dataList
        adapter.notifyDataSetChanged()
        hideTips()
        // After a first load or refresh, the load-more state is set in a posted runnable that runs
        // after the list has laid out. After a load-more, it is set directly.
        if (refreshType != 3) {
            mListView.post(LoadMoreStateRunnable(this))
        } else {
            // For example, with total 45, 40 loaded rows keep load-more enabled, and 45 rows
            // disable it and pass true as the second flag.
            mListView.setPullLoadEnable(dataList.size < total, dataList.size >= total)
        }
    }

    internal fun showEmptyTips() {
        mGifTipsView.hide()
        mListView.visibility = View.GONE
        mCommonTipsView.visibility = View.VISIBLE
        mCommonTipsView.setTips(R.drawable.emoji_4, "咦~老师未上传阶测分析!", null)
    }

    internal fun showErrorTips() {
        mGifTipsView.hide()
        mListView.visibility = View.GONE
        mCommonTipsView.visibility = View.VISIBLE
        mCommonTipsView.setTips(R.drawable.emoji_3, getString(R.string.not_connected_to_the_internet), getString(R.string.click_to_refresh))
        // The tips button gets a retry listener here, while showNoNetwork gives it a login
        // listener instead.
        mCommonTipsView.buttonTextView.setOnClickListener(JcfxRetryClickListener(this))
    }

    internal fun showLoading() {
        mCommonTipsView.visibility = View.GONE
        mListView.visibility = View.GONE
        mGifTipsView.showGifWithDelay(R.drawable.jay_loading, null)
    }

    private fun showNoNetwork() {
        mGifTipsView.hide()
        mListView.visibility = View.GONE
        mCommonTipsView.visibility = View.VISIBLE
        mCommonTipsView.setTips(R.drawable.emoji_5, getString(R.string.please_log_in), getString(R.string.user_login))
        mCommonTipsView.buttonTextView.setOnClickListener(JcfxLoginClickListener(this))
    }

    private fun hideTips() {
        mGifTipsView.hide()
        mCommonTipsView.visibility = View.GONE
        mListView.visibility = View.VISIBLE
    }

    private val backClickListener = object : DebouncedClickListener() {
        public override fun onDebouncedClick(v: View) {
            // Only the title bar's left image closes the screen, and the click is debounced.
            if (v === mTitleBarLayout.leftImageView) {
                finish()
            }
        }
    }

    override fun onLoadMore() {
        requestData(3)
    }

    override fun onRefresh() {
        requestData(2)
    }

    override fun onResume() {
        super.onResume()
        if (needRefresh) {
            // Runs the refresh that was deferred while the activity was in the background.
            onRefresh()
            needRefresh = false
        }
    }

    override fun setViewListeners() {
        mTitleBarLayout.leftImageView.setOnClickListener(backClickListener)
        mListView.setXListViewListener(this)
    }


    private inner class OOGFFAListAdapter : BaseAdapter() {

        var dataList = ArrayList<OOJCFXList.JCFXData>()

        override fun getCount(): Int {
            return dataList.size
        }

        /**
         * Returns the position rather than the data item. Rows read from dataList directly.
         */
        override fun getItem(position: Int): Int {
            return position
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val holder: ViewHolder
            val view: View
            if (convertView == null) {
                view = layoutInflater.inflate(R.layout.item_file_list_view, parent, false)
                holder = ViewHolder(position, view)
                view.tag = holder
            } else {
                view = convertView
                holder = view.tag as ViewHolder
                // A recycled holder is re-pointed at the new position before binding, because the
                // holder outlives any single row.
                holder.position = position
            }
            holder.bindData()
            return view
        }

        private inner class ViewHolder(var position: Int, private val itemView: View) {

            @SuppressLint("SetTextI18n")
            fun bindData() {
                // The divider is hidden only on the first row, so no separator appears above it.
                itemView.findViewById<View>(R.id.mDividerView).visibility = if (position == 0) View.GONE else View.VISIBLE
                val data = dataList[position]
                itemView.findViewById<TextView>(R.id.mTitle).text = "${data.gradeName} ${data.termName} ${data.examTypeName}"
                // A missing uploadDate is formatted as 0.0 rather than skipped.
                itemView.findViewById<TextView>(R.id.mTimeTv).text = DateUtils.formatMonthDay(data.uploadDate?.toDouble() ?: 0.0)
                // The red dot shows unless readStatus is exactly true, so a null status counts as
                // unread.
                itemView.findViewById<View>(R.id.mRedPointIcon).visibility = if (data.readStatus == true) View.GONE else View.VISIBLE
                itemView.setOnClickListener(object : DebouncedClickListener() {
                    override fun onDebouncedClick(view: View) {
                        // Version 2 items open their PDF in the document viewer. Every other
                        // version opens the image list, passing the upload date as year-month-day.
                        if (data.version == 2) {
                            DocumentViewActivity.start(this@OOJCFXListActivity, data.pdfUrl, "${data.gradeName} ${data.termName} ${data.examTypeName}", 5, data.id)
                        } else {
                            OOImageListActivity.start(this@OOJCFXListActivity, data.id, DateUtils.formatYearMonthDay(data.uploadDate?.toDouble() ?: 0.0), "JCFX")
                        }
                    }
                })
            }
        }
    }

    // Lazy creation lets initializeViews use the adapter even though it is declared below.
    private val adapter by lazy { OOGFFAListAdapter() }

    companion object {
        @JvmStatic
        fun start(context: Context, subjectId: String, gradeId: String) {
            val intent = Intent(context, OOJCFXListActivity::class.java)
            intent.putExtra("subjectId", subjectId)
            intent.putExtra("gradeId", gradeId)
            context.startActivity(intent)
        }
    }
}
