/*
 * Shows a paged list of items for one subject and grade, loaded from the tutor plan list endpoint
 * 20 items at a time. Every load goes through requestData, where the type selects the page: 1 is a
 * first load or retry behind the loading animation, 2 is a pull-to-refresh, and 3 fetches the next
 * page. The request is handed to an OOGFFAListCallback, and the internal fields and show methods
 * are visible to other code in the module. Refresh and read-notice events only set a flag, and
 * onResume acts on it the next time the screen is resumed. The list view, the loading animation
 * and the tips view are switched so that only one of them is visible at a time.
 */
package com.syvatro.live.control.curriculum.detail.oo

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.synolor.common.account.UserSession
import com.synolor.common.biz.user.view.login.LoginActivity
import com.synolor.common.base.view.activity.CommonActivity
import com.synolor.common.model.RefreshEvent
import com.synolor.common.model.ReportNoticeReadEvent
import com.synolor.common.network.bean.reponse.curriculum.oodetail.OOGFFAList
import com.synolor.common.network.ApiClient
import com.synolor.common.network.ApiSubscriber
import com.synolor.common.util.DateUtils
import com.synolor.common.widget.DebouncedClickListener
import com.synolor.common.widget.pulltorefresh.XListView
import com.synolor.common.widget.tipslayout.CommonTipsView
import com.synolor.common.widget.tipslayout.GifTipsView
import com.synolor.common.widget.titlebar.LImageRTextTitle
import com.synolor.framework.util.ScreenUtil
import com.syvatro.live.R

class OOGFFAListActivity : CommonActivity(), XListView.XListViewListener {
    /**
     * A missing extra becomes an empty string, so the request still runs with an empty id rather
     * than failing on null.
     */
    private val mSubjectId: String by lazy { intent.getStringExtra("subjectId") ?: "" }
    private val mGradeId: String by lazy { intent.getStringExtra("gradeId") ?: "" }
    /**
     * Only the latest request is kept; requestData disposes it before starting a new one, so a
     * slow earlier response cannot overwrite newer results.
     */
    private var request: ApiSubscriber<OOGFFAList>? = null
    /**
     * Load more asks for page + 1, so this has to hold the number of the last page loaded.
     */
    internal var page = 1
    /**
     * Compared with dataList.size in showList to decide whether load more stays enabled.
     */
    internal var total = 0
    internal var dataList = arrayListOf<OOGFFAList.GFFAData>()
    /**
     * Set by events and cleared in onResume, so the reload runs when the screen is visible again,
     * not while it is in the background.
     */
    internal var isNeedRefresh = false
    private val mAdapter: OOGFFAListAdapter by lazy { OOGFFAListAdapter() }
    private val leftImageClickListener: DebouncedClickListener = object : DebouncedClickListener() {
        override fun onDebouncedClick(view: View?) {
            finish()
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_oo_gffa_list
    override fun getLogTag(): String = "OOGFFAListActivity"
    override fun shouldUseInsetsListener(): Boolean = true
    override fun isStatusBarTranslucent(): Boolean = true

    companion object {
        @JvmStatic
        fun start(context: Context, subjectId: String, gradeId: String) {
            val intent = Intent(context, OOGFFAListActivity::class.java)
            intent.putExtra("subjectId", subjectId)
            intent.putExtra("gradeId", gradeId)
            context.startActivity(intent)
        }
    }

    override fun reportCutoutInsets(left: Int, top: Int, right: Int, bottom: Int) {
        super.reportCutoutInsets(left, top, right, bottom)
        // A positive top cutout inset sizes the status bar spacer; otherwise the system status bar
        // height is used.
        findViewById<View>(R.id.mStatusBar).layoutParams.height = if (top > 0) top else ScreenUtil.getStatusBarHeight(this)
        findViewById<View>(R.id.mStatusBar).requestLayout()
    }

    override fun initializeViews() {
        findViewById<XListView>(R.id.mListView).setPullRefreshEnable(true)
        // Load more starts off, and showList turns it on only once the item count and total are
        // known.
        findViewById<XListView>(R.id.mListView).setPullLoadEnable(false, false)
        findViewById<XListView>(R.id.mListView).adapter = mAdapter
        // A logged-out user gets the login prompt and no request is sent.
        if (UserSession.getInstance().isLoggedIn) {
            showLoading()
            requestData(1)
        } else {
            showNetworkError()
        }
    }

    override fun initData(bundle: Bundle?) {

    }

    override fun onRefreshEvent() {
        super.onRefreshEvent()
        showLoading()
        requestData(1)
    }

    /**
     * After cookies are cleared the session is treated as logged out, so the login prompt replaces
     * the list.
     */
    override fun clearCookies() {
        super.clearCookies()
        showNetworkError()
    }

    override fun registerEventHandlers() {
        super.registerEventHandlers()
        subscribeEvent(RefreshEvent::class.java) {
            isNeedRefresh = true
        }
        subscribeEvent(ReportNoticeReadEvent::class.java) {
            isNeedRefresh = true
        }
    }

    override fun onResume() {
        super.onResume()
        if (isNeedRefresh) {
            // Refreshes through pull-to-refresh (type 2), which leaves the current list visible
            // with no loading overlay; the flag is cleared afterwards so the refresh happens only
            // once per event.
            onRefresh()
            isNeedRefresh = false
        }
    }

    override fun setViewListeners() {
        findViewById<LImageRTextTitle>(R.id.mTitleBarLayout).leftImageView.setOnClickListener(leftImageClickListener)
        findViewById<XListView>(R.id.mListView).setXListViewListener(this)
    }

    override fun onRefresh() {
        requestData(2)
    }

    override fun onLoadMore() {
        requestData(3)
    }

    /**
     * Type 3 requests page + 1 and every other type requests page 1; for example, with page = 2,
     * load more asks for page 3. The subscriber is also registered with addRetrofitSubscriber.
     */
    internal fun requestData(type: Int) {
        ApiClient.dispose(request)
        val requestPage = if (type == 3) page + 1 else 1
        request = OOGFFAListCallback(this, type, requestPage)
        ApiClient.subscribe(ApiClient.getInstance().appService.oOCurriculum.getTutorPlanList(mGradeId, requestPage, 20, mSubjectId), request)
        request?.let { addRetrofitSubscriber(it) }
    }

    internal fun showList(type: Int) {
        // The adapter gets the same list instance, not a copy, so later changes to dataList appear
        // on the next notify.
        mAdapter.mDataList = dataList
        mAdapter.notifyDataSetChanged()
        showListView()
        if (type == 3) {
            // After load more, paging stays enabled while items remain; for example, with total =
            // 45 and 40 loaded, this passes (true, false), and once 45 are loaded it passes
            // (false, true).
            findViewById<XListView>(R.id.mListView).setPullLoadEnable(dataList.size < total, dataList.size >= total)
        } else {
            // Posted so that the list height has been measured before it is read.
            findViewById<XListView>(R.id.mListView).post {
                val dataCount = dataList.size
                val height = findViewById<XListView>(R.id.mListView).height
                // The second argument is 32dp times (10 - count) compared with the list height;
                // for example, at density 3 with 2 items that gives 768 px, which is false on an
                // 1800 px list, and 10 or more items always give a value of zero or less.
                findViewById<XListView>(R.id.mListView).setPullLoadEnable(dataList.size < total,
                        32 * resources.displayMetrics.density * (10 - dataCount) >= height)
            }
        }
    }

    internal fun showEmptyTips() {
        findViewById<GifTipsView>(R.id.mGifTipsView).hide()
        findViewById<View>(R.id.mListView).visibility = View.GONE
        findViewById<View>(R.id.mCommonTipsView).visibility = View.VISIBLE
        findViewById<CommonTipsView>(R.id.mCommonTipsView).setTips(
                R.drawable.icon_ex_empty_beifang_guofangfanan, "咦~老师未上传个辅方案!", null)
    }

    internal fun showErrorTips() {
        findViewById<GifTipsView>(R.id.mGifTipsView).hide()
        findViewById<View>(R.id.mListView).visibility = View.GONE
        findViewById<View>(R.id.mCommonTipsView).visibility = View.VISIBLE
        findViewById<CommonTipsView>(R.id.mCommonTipsView).setTips(
                R.drawable.icon_ex_empty_cuowu,
                getString(R.string.common_text_data_error),
                getString(R.string.common_text_reload))
        // The retry button shows the loading animation and starts again from page 1.
        findViewById<CommonTipsView>(R.id.mCommonTipsView).buttonTextView.setOnClickListener { showLoading();requestData(1) }
    }

    private fun showNetworkError() {
        findViewById<GifTipsView>(R.id.mGifTipsView).hide()
        findViewById<View>(R.id.mListView).visibility = View.GONE
        findViewById<View>(R.id.mCommonTipsView).visibility = View.VISIBLE
        findViewById<CommonTipsView>(R.id.mCommonTipsView).setTips(
                R.drawable.icon_ex_empty_unlogin,
                getString(R.string.common_text_account_unlogin),
                getString(R.string.common_text_goto_login))
        findViewById<CommonTipsView>(R.id.mCommonTipsView).buttonTextView.setOnClickListener {
            // Only opens the login screen; nothing is reloaded here.
            LoginActivity.start(this@OOGFFAListActivity)
        }
    }

    internal fun showLoading() {
        findViewById<CommonTipsView>(R.id.mCommonTipsView).visibility = View.GONE
        findViewById<View>(R.id.mListView).visibility = View.GONE
        findViewById<GifTipsView>(R.id.mGifTipsView).showGifWithDelay(R.drawable.gif_ex_common_loading, null)
    }

    private fun showListView() {
        findViewById<GifTipsView>(R.id.mGifTipsView).hide()
        findViewById<View>(R.id.mCommonTipsView).visibility = View.GONE
        findViewById<View>(R.id.mListView).visibility = View.VISIBLE
    }

    internal inner class OOGFFAListAdapter : BaseAdapter() {
        /**
         * Replaced by showList with the activity's dataList before every notify.
         */
        var mDataList = arrayListOf<OOGFFAList.GFFAData>()

        override fun getCount(): Int = mDataList.size

        /**
         * Returns the position itself, not the data item.
         */
        override fun getItem(position: Int): Int = position

        override fun getItemId(position: Int): Long = position.toLong()

        /**
         * Recycled rows keep their ViewHolder in the view tag, and its position is updated before
         * binding so the row shows its new item.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            var view = convertView
            val holder: ViewHolder
            if (view == null) {
                view = layoutInflater.inflate(R.layout.layout_gffa_list_item, parent, false)
                holder = ViewHolder(position, view)
                view.tag = holder
            } else {
                holder = view.tag as ViewHolder
                holder.setPosition(position)
            }
            holder.bindData()
            return view!!
        }

        private inner class ViewHolder(private var position: Int, private val itemView: View) {

            fun setPosition(position: Int) {
                this.position = position
            }

            fun bindData() {
                // The divider is hidden on the first row only.
                itemView.findViewById<View>(R.id.mDividerView).visibility = if (position != 0) View.VISIBLE else View.GONE
                val item = mDataList[position]
                // A null uploadDate is formatted as 0.0 instead of being skipped.
                itemView.findViewById<TextView>(R.id.mTitle).text = DateUtils.formatYearMonthDay(item.uploadDate?.toDouble()
                        ?: 0.0)
                // The red dot is hidden only when readStatus is exactly true, so both null and
                // false show it.
                itemView.findViewById<View>(R.id.mRedPointIcon).visibility =
                        if (item.readStatus == true) View.GONE else View.VISIBLE
                // A new listener is set on every bind, so a recycled row never keeps the click
                // target of the item it showed before.
                itemView.setOnClickListener(GffaItemClickListener(this@OOGFFAListActivity, item))
            }
        }
    }
}
