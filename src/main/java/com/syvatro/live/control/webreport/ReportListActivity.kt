/*
 * Shows a paged, month-grouped list of one kind of report for one course type, and opens the right
 * viewer when a row is tapped. The course type, feed type and title come from the launching
 * intent. loadReports fetches page 1 or the next page, merges the result into reportListBO, and
 * then shows the loading, empty, error or list state. refreshListView builds the header, listeners
 * and adapter on the first non-error result and only replaces the adapter data after that. A
 * report-read event reloads page 1, either at once or on the next resume.
 */
package com.syvatro.live.control.webreport

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.Group

import com.synolor.common.base.view.activity.CommonActivity
import com.synolor.common.event.RxEvents
import com.synolor.common.network.bean.response.report.ReportListBO
import com.synolor.common.network.retrofit.KRetrofit
import com.synolor.common.network.retrofit.api.BaseNewSubscriber
import com.synolor.common.statistics.GrowingIOSource
import com.synolor.common.util.ext.gone
import com.synolor.common.util.ext.visible
import com.synolor.common.widget.pulltorefresh.XListView
import com.synolor.common.widget.textview.TagTextView
import com.synolor.framework.util.DisplayUtil
import com.synolor.framework.widget.OnSingleClickListener
import com.synolor.framework.widget.listView.BaseListAdapter
import com.syvatro.live.R
import com.syvatro.live.control.curriculum.detail.courseware.DocumentViewActivity
import com.syvatro.live.control.curriculum.detail.oo.OOImageListActivity
import com.syvatro.live.control.webreport.bjbg.TenBJBGWebActivity
import com.syvatro.live.control.webreport.stage.TTStageReportWebActivity
import com.syvatro.live.control.webreport.stage.TenNewStageReportWebActivity
import kotlinx.android.synthetic.main.activity_report_list.*

class ReportListActivity : CommonActivity() {

    companion object {
        const val PAGE_SIZE = 50
        /**
         * Starts the screen with the three values read back by the lazy properties below; feedName
         * may be null and then reads back as an empty string.
         */
        fun start(context: Context
                  , curriculumType: String, feedType: String, feedName: String?) {
            context.run {
                startActivity(Intent(this, ReportListActivity::class.java).apply {
                    // Starting an activity from a non-Activity context, such as an application
                    // context, requires FLAG_ACTIVITY_NEW_TASK on Android.
                    if (context !is Activity) {
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    putExtra("curriculumType", curriculumType)
                    putExtra("feedType", feedType)
                    putExtra("feedName", feedName)
                })
            }
        }
    }

    // Read once on first access; a missing extra becomes an empty string, which matches no course
    // type in the when branches below.
    val mCurriculumType:String by lazy {
        intent?.getStringExtra("curriculumType")?: ""
    }
    private val feedType:String by lazy {
        intent?.getStringExtra("feedType")?: ""
    }
    private val feedName:String by lazy {
        intent?.getStringExtra("feedName")?: ""
    }

    // Holds every row loaded so far. Page 1 replaces it, and later pages are appended to its list,
    // so item click positions index into it directly.
    private var reportListBO: ReportListBO? = null
    // Last page number that loaded successfully; a failed request leaves it unchanged, so
    // load-more asks for the same page again.
    private var pageNumber = 1
    // Set when a read event arrives while the screen is not resumed; onResume clears it and
    // reloads page 1.
    private var needsReload = false
    // Stores the latest request kind (0 reloads page 1, 1 loads the next page); the success
    // callback reads its own argument instead.
    private var loadType = 0
    // true when no further page can be loaded; load-more is disabled then
    private var hasMorePages = false
    private var adapter: ReportListAdapter? = null
    // Assigned only in initHeaderView, which runs once from refreshListView; the scroll listener
    // reads it, so it must exist before any scroll callback.
    private lateinit var headerView: ViewGroup

    override fun getContentViewId()= R.layout.activity_report_list

    override fun getNavigationBarColor() = Color.WHITE

    override fun isCutoutEnable() = true

    override fun getStatisticTag(): String = this::class.java.name

    override fun hasFragment(): Boolean = false

    override fun initializeViews() {
        mActionBar.run {
            val layoutParams = layoutParams
                    as ViewGroup.MarginLayoutParams
            // Pushes the action bar below the status bar, because the content is drawn under it
            // (see isContentFillStatusbar).
            layoutParams.topMargin = DisplayUtil.getStatusBarHeight(this@ReportListActivity)
            setLayoutParams(layoutParams)
        }
        mErrorTipsView.imageView.run {
            val layoutParams = getLayoutParams()
            val widthHeight = DisplayUtil.dp2px(this@ReportListActivity, 141f)
            layoutParams.width = widthHeight
            layoutParams.height = widthHeight
            setLayoutParams(layoutParams)
        }

        // Pull-to-refresh is off; new data comes only from load-more, the retry button and read
        // events.
        mReportLv.setPullRefreshEnable(false)

        mActionBar.setTitle(feedName)
    }

    override fun setViewListeners() {
        mActionBar.leftImageView.run {
            setOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(view: View?) {
                    finish()
                }
            })
        }
    }

    override fun registerRxBus() {
        // Only events for this screen's course type trigger a reload; the feed type is not
        // compared.
        subscribeEvent(RxEvents.ReportReadEvent::class.java){
            if (it.curriculumType == mCurriculumType){
                if (isResume){
                    loadReports(0)
                }else{
                    needsReload = true
                }
            }
        }
    }

    override fun initData(savedInstanceState: Bundle?) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Requests page 1 as soon as the activity is created.
        loadReports(0)
    }

    override fun onResume() {
        super.onResume()
        GrowingIOSource.setSourceSubject("", "")
        if (needsReload){
            needsReload = false
            loadReports(0)
        }
    }

    override fun onDestroy() {
        // Detaches the scroll listener, which refers to this activity and to headerView.
        mReportLv.setOnScrollListener(null)
        super.onDestroy()
    }

    override fun isContentFillStatusbar(): Boolean {
        return true
    }

    private fun loadReports(loadDataType: Int) {
        loadType = loadDataType
        // The full-screen loader appears only before any data exists; later loads keep the current
        // list on screen.
        if (reportListBO == null){
            showLoadingView()
        }
        // Next-page requests use the last loaded page plus one, for example page 3 after page 2. A
        // reload always asks for page 1.
        var pageNum = pageNumber + 1
        if (loadType == 0) {
            pageNum = 1
        }
        KRetrofit.subscriberNew(KRetrofit.getInstance().newXiaoHttpsService.reportApi.getReportList(mCurriculumType, feedType, pageNum, PAGE_SIZE), object : BaseNewSubscriber<ReportListBO>() {
            override fun onNewSuccess(data: ReportListBO?) {
                // The callback reads the argument the request was made with, not the loadType
                // field when the response arrives.
                if (loadDataType == 1) {
                    // An empty or null next page leaves pageNumber and the list unchanged.
                    if (data != null && data.list.isNotEmpty()) {
                        pageNumber = pageNum
                        reportListBO?.list?.addAll(data.list)
                        reportListBO?.pageNum = pageNumber
                    }
                } else {
                    // A reload replaces everything, even with null data, which then leads to the
                    // empty view.
                    reportListBO = data
                    pageNumber = pageNum
                    hasMorePages = true
                }
                if (reportListBO?.list.isNullOrEmpty()){
                    showEmptyView()
                }else{
                    // A page shorter than PAGE_SIZE marks the end: 50 rows gives false and keeps
                    // load-more on, while 12 rows gives true and turns it off. This uses the size
                    // of the page just received, not the total.
                    hasMorePages = ((data?.list?.size ?: 0) < PAGE_SIZE)
                    showSuccessView()
                }
            }

            override fun onNewFailed(code: Int, msg: String, data: ReportListBO?, hasHandle: Boolean) {
                // After a failure load-more is enabled again, so the user can retry the next page
                // by scrolling.
                hasMorePages = false
                // With nothing to show, a full error page with a retry button appears. Otherwise
                // the list stays and a toast shows the message, unless the subscriber reports that
                // it already handled the message.
                if (reportListBO?.list.isNullOrEmpty()) {
                    showErrorView(msg)
                } else {
                    if (!hasHandle) {
                        showToast(msg)
                    }
                    showSuccessView()
                }
            }
        })
    }

    // Passing true leaves only LAYOUT_FULLSCREEN set and gives a white background. False also sets
    // the light-status-bar flag and uses the course type's header color, so the area behind the
    // status bar blends with the header.
    private fun setStatusBarStyle(isChangeToWhite: Boolean) {
        if (isChangeToWhite){
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            mRootView.setBackgroundColor(Color.WHITE)
        }else{
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            val headerBgColor = when (mCurriculumType){
                "xhOneOnOne" -> "#FFF0DC"
                "shiRenKeTang" -> "#ECE1FF"
                else -> "#C7EAFF"
            }
            mRootView.setBackgroundColor(Color.parseColor(headerBgColor))
        }
    }

    // The empty state still shows the list, so the header appears above the tips view. The tips
    // image is 141dp here, compared with 170dp on the error page.
    private fun showEmptyView() {
        mErrorTipsView.imageView.run {
            val layoutParams = getLayoutParams()
            val size = DisplayUtil.dp2px(this@ReportListActivity, 141f)
            layoutParams.width = size
            layoutParams.height = size
            setLayoutParams(layoutParams)
        }
        mLoadingView.hide()
        mErrorTipsView.visible()
        mReportLv.visible()
        setStatusBarStyle(true)
        refreshListView()
        mErrorTipsView.setData(R.drawable.tips_not_search
                , "咦~老师未上传${feedName}", null)
    }

    private fun showErrorView(errMsg: String) {
        mErrorTipsView.imageView.run {
            val layoutParams = getLayoutParams()
            val size = DisplayUtil.dp2px(this@ReportListActivity, 170f)
            layoutParams.width = size
            layoutParams.height = size
            setLayoutParams(layoutParams)
        }
        mLoadingView.hide()
        mErrorTipsView.visible()
        // The list is hidden here, unlike the empty state, so the header is not shown on errors.
        mReportLv.gone()
        mErrorTipsView.setData(R.drawable.tips_not_net, errMsg,
                getString(R.string.tips_onClick_refresh))
        // The retry button always reloads page 1.
        mErrorTipsView.buttonTextView.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View) {
                loadReports(0)
            }
        })
    }

    private fun showLoadingView() {
        mLoadingView.showLoading(R.drawable.tips_timu_gif, null)
        mErrorTipsView.gone()
        mReportLv.gone()
    }

    private fun showSuccessView() {
        mLoadingView.hide()
        mErrorTipsView.gone()
        mReportLv.visible()
        setStatusBarStyle(true)
        refreshListView()
    }

    // Called on every success or empty result. The first call creates the header, listeners and
    // adapter; later calls rebuild the row models from reportListBO.
    private fun refreshListView() {
        mReportLv.stopLoadMore()
        // The first argument is the inverse of hasMorePages, so load-more is switched off once a
        // short page has arrived.
        mReportLv.setPullLoadEnable(!hasMorePages, !reportListBO?.list.isNullOrEmpty())
        if (adapter == null) {
            initHeaderView()
            mReportLv.setOnScrollListener(object : AbsListView.OnScrollListener{
                override fun onScrollStateChanged(p0: AbsListView?, p1: Int) {}

                // Once the header has scrolled up by 8dp or more, the status bar area switches to
                // the white style. Above that point it uses the header color.
                override fun onScroll(p0: AbsListView?, p1: Int, p2: Int, p3: Int) {
                    setStatusBarStyle(headerView.y <= -DisplayUtil.dp2px(this@ReportListActivity, 8f))
                }
            })
            mReportLv.setXListViewListener(object : XListView.XListViewListener{
                override fun onRefresh() {
                }

                // Load-more appends the next page through loadReports(1).
                override fun onLoadMore() {
                    loadReports(1)
                }
            })
            adapter = ReportListAdapter(ReportListAdapter.ReportVO.create(mCurriculumType,reportListBO), itemClickListener)
            mReportLv.adapter = adapter
            ((mReportLv.findViewById<View>(R.id.xlistview_footer_content_layout).parent as ViewGroup)
                    .parent as ViewGroup).run {
                        setBackgroundColor(Color.WHITE)
            }
        }else{
            // ReportVO.create maps reportListBO again, so adapter rows stay index-aligned with
            // reportListBO.list for click handling.
            adapter!!.updateData(ReportListAdapter.ReportVO.create(mCurriculumType, reportListBO))
        }
    }

    private fun initHeaderView() {
        // The header text is filled from the data present at the first refresh only, because this
        // method runs once.
        headerView = LayoutInflater.from(this).inflate(R.layout.item_common_report_list_header, null) as ViewGroup
        headerView.findViewById<TextView>(R.id.mMyReportTv).run {
            text = "我的${reportListBO?.reportName}"
        }
        headerView.findViewById<TextView>(R.id.mReportCountTv).run {
            val countStr = "${reportListBO?.totalCount} 份"
            val ss = SpannableString(countStr)
            val textSize = 32
            // The span makes only the number large. For a total of 12, the text is "12 份";
            // indexOf("份") is 3, so the span covers indices 0 to 2, which is "12", and leaves the
            // space and 份 at normal size.
            ss.setSpan(AbsoluteSizeSpan(textSize, true), 0, countStr.indexOf("份") - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            text = ss
        }
        // Course and feed types not listed here keep the layout's default header background and
        // icon.
        when(mCurriculumType){
            "xhOneOnOne" -> {
                headerView.run {
                    setBackgroundColor(Color.parseColor("#FFF0DC"))
                    findViewById<View>(R.id.mHeaderBgView).run {
                        setBackgroundResource(R.drawable.bg_oo_report_list_header)
                    }
                    findViewById<ImageView>(R.id.mHeaderGridIv).run {
                        setImageResource(R.drawable.report_1v1_bg)
                    }
                    when(feedType){
                        "NoticeKTFK" -> findViewById<ImageView>(R.id.mHeaderIconIv).run {
                            setImageResource(R.drawable.report_1v1_icon_ktfk)
                        }
                        "NoticeCZBG" -> findViewById<ImageView>(R.id.mHeaderIconIv).run {
                            setImageResource(R.drawable.report_1v1_icon_czbg)
                        }
                        "NoticeFDFA" -> findViewById<ImageView>(R.id.mHeaderIconIv).run {
                            setImageResource(R.drawable.report_1v1_icon_gffa)
                        }
                        "NoticeCSFX" -> findViewById<ImageView>(R.id.mHeaderIconIv).run {
                            setImageResource(R.drawable.report_1v1_icon_jcfx)
                        }
                    }
                }
            }
            "shuangshi" -> {
                headerView.run {
                    setBackgroundColor(Color.parseColor("#C7EAFF"))
                    findViewById<View>(R.id.mHeaderBgView).run {
                        setBackgroundResource(R.drawable.bg_tt_report_list_header)
                    }
                    findViewById<ImageView>(R.id.mHeaderGridIv).run {
                        setImageResource(R.drawable.report_doubleteacher_bg)
                    }
                    when(feedType){
                        "NoticeKTBG" -> findViewById<ImageView>(R.id.mHeaderIconIv).run {
                            setImageResource(R.drawable.report_doubleteacher_icon_ktbg)
                        }
                        "NoticeSSJDBG" -> findViewById<ImageView>(R.id.mHeaderIconIv).run {
                            setImageResource(R.drawable.report_doubleteacher_icon_jdbg)
                        }
                    }
                }
            }
            "shiRenKeTang" -> {
                headerView.run {
                    setBackgroundColor(Color.parseColor("#ECE1FF"))
                    findViewById<View>(R.id.mHeaderBgView).run {
                        setBackgroundResource(R.drawable.bg_ten_report_list_header)
                    }
                    findViewById<ImageView>(R.id.mHeaderGridIv).run {
                        setImageResource(R.drawable.report_class_bg)
                    }
                    when(feedType){
                        "NoticeJDBG" -> findViewById<ImageView>(R.id.mHeaderIconIv).run {
                            setImageResource(R.drawable.report_class_icon_jdbg)
                        }
                        "NoticeKTBG" -> findViewById<ImageView>(R.id.mHeaderIconIv).run {
                            setImageResource(R.drawable.report_class_icon_grbg)
                        }
                        "NoticeBJBG" -> findViewById<ImageView>(R.id.mHeaderIconIv).run {
                            setImageResource(R.drawable.report_class_icon_bjbg)
                        }
                    }
                }
            }
        }
        mReportLv.addHeaderView(headerView)
    }

    // pos is the adapter position, not counting the header, so it indexes reportListBO.list
    // directly. The double-bang relies on rows existing only after data has loaded.
    private val itemClickListener = object : ReportListAdapter.OnItemClickListener{
        override fun onItemClicked(pos: Int) {
            val data = reportListBO!!.list[pos]
            // Records the tapped row's subject for statistics; onResume clears it again with empty
            // values.
            GrowingIOSource.setSourceSubject("", data.subjectName)
            when(mCurriculumType){
                "shuangshi" -> {
                    when(feedType){
                        "NoticeSSJDBG" -> TTStageReportWebActivity.start(this@ReportListActivity, data.reportUrl, data.shareContent)
                        "NoticeKTBG" -> TTReportWebActivity.start(this@ReportListActivity, null, data.title, null, 0, data.reportId, data.reportUrl)
                    }
                }
                "shiRenKeTang" -> {
                    when(feedType){
                        "NoticeJDBG" -> TenNewStageReportWebActivity.start(this@ReportListActivity, data.reportUrl, data.shareContent, data.reportId, data.readFlag == 0)
                        "NoticeKTBG" -> TenReportWebActivity.start(this@ReportListActivity, null, data.title, null, 0, data.reportId, data.reportUrl)
                        "NoticeBJBG" -> TenBJBGWebActivity.start(this@ReportListActivity,
                                TenBJBGWebActivity.TenBJBGVO(
                                        data.reportUrl,
                                        data.reportId,
                                        data.shareContent,
                                        data.readFlag == 0))
                    }
                }
                "xhOneOnOne" -> {
                    when(feedType){
                        "NoticeKTFK" -> XhooKtfkWebActivity.start(this@ReportListActivity, data.reportUrl, null, data.title, null, 0, data.reportId, data.readFlag != 0)
                        "NoticeCZBG" -> OOCZBGWebActivity.start(this@ReportListActivity, data.reportUrl, data.shareContent, data.reportId, data.readFlag == 0)
                        "NoticeFDFA" -> {
                            // For these two feed types, reportType 0 opens an image list and any
                            // other value opens the document viewer. The viewer receives 4 or 5 to
                            // tell the two feeds apart.
                            if (data.reportType == 0){
                                OOImageListActivity.start(this@ReportListActivity, data.reportId, data.title, "GFFA")
                            }else{
                                DocumentViewActivity.start(this@ReportListActivity, data.reportUrl, data.title, 4, data.reportId)
                            }
                        }
                        "NoticeCSFX" -> {
                            if (data.reportType == 0){
                                OOImageListActivity.start(this@ReportListActivity, data.reportId, data.title, "JCFX")
                            }else{
                                DocumentViewActivity.start(this@ReportListActivity, data.reportUrl, data.title, 5, data.reportId)
                            }
                        }
                    }
                }
                else -> {
                    // Unknown course types show a toast asking the user to upgrade, and nothing
                    // opens.
                    showToast("当前版本过低，请升级至最新版本")
                }
            }
        }
    }

    // A ListView adapter over ReportVO rows. Clicks report the row position back through
    // OnItemClickListener.
    class ReportListAdapter(data: ArrayList<ReportVO>
                            , var onItemClickListener: OnItemClickListener?) : BaseListAdapter<ReportListAdapter.ReportVO>(data){
        override fun getItem(position: Int): Any = mData[position];

        override fun getItemId(position: Int) = position.toLong()

        override fun getCount() = mData.size

        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            val view: View
            val vh: ReportListContentVH
            // Standard view recycling: the view holder is stored in the view's tag and reused when
            // convertView comes back.
            if (convertView == null){
                view = LayoutInflater.from(parent!!.context).inflate(R.layout.item_common_report_list_content, parent, false)
                vh = ReportListContentVH()
                view.tag = vh
            }else{
                view = convertView
                vh = convertView.tag as ReportListContentVH
            }
            // Each bind installs a new click listener that captures this binding's position, so a
            // recycled view never reports its old row.
            vh.setContent(view as ViewGroup,mData, position,object : OnSingleClickListener(){
                override fun onSingleClick(view: View?) {
                    if (onItemClickListener != null){
                        onItemClickListener!!.onItemClicked(position)
                    }
                }
            })
            return view
        }

        inner class ReportListContentVH{
            private var position: Int = 0

            /**
             * Decides the year and month headings by comparing the row with the one before it, so
             * the rows must be in date order. For example, months 3月, 3月, 2月 within one year give
             * row 0 a year and a month heading, row 1 neither, and row 2 only a month heading.
             */
            fun setContent(itemView: ViewGroup, reportList: ArrayList<ReportVO>, pos: Int
                           , onClickedListner: View.OnClickListener){
                position = pos
                val data = reportList[position]
                val preData = if (position - 1 >= 0) reportList[position - 1] else null
                // The first row gets 20dp of top padding above its year label, and every other row
                // gets 16dp.
                if (position == 0){
                    itemView.findViewById<TextView>(R.id.mYearTv).run {
                        val paddingTop = DisplayUtil.dp2px(itemView.context, 20f)
                        setPadding(paddingStart, paddingTop, paddingEnd, 0)
                    }
                }else{
                    itemView.findViewById<TextView>(R.id.mYearTv).run {
                        val paddingTop = DisplayUtil.dp2px(itemView.context, 16f)
                        setPadding(paddingStart, paddingTop, paddingEnd, 0)
                    }
                }
                // Row 0 has no previous row (preData is null), so it always shows its year.
                if (preData?.year != data.year){
                    itemView.findViewById<TextView>(R.id.mYearTv).run {
                        visible()
                        text = data.year
                    }
                    itemView.findViewById<View>(R.id.mMonthTopSpacingView).run {
                        visible()
                    }
                }else{
                    itemView.findViewById<TextView>(R.id.mYearTv).run {
                        gone()
                    }
                    itemView.findViewById<View>(R.id.mMonthTopSpacingView).run {
                        gone()
                    }
                }
                // Months are compared as text only, such as "3月"; the year is not part of this
                // check.
                if (preData?.month != data.month){
                    itemView.findViewById<Group>(R.id.mMonthGroup).run {
                        visible()
                    }
                    itemView.findViewById<ImageView>(R.id.mMonthTimePointView).run {
                        visible()
                        setBackgroundResource(data.timePointBg)
                    }
                    itemView.findViewById<TextView>(R.id.mMonthTv).run {
                        visible()
                        text = data.month
                    }
                }else{
                    itemView.findViewById<Group>(R.id.mMonthGroup).run {
                        gone()
                    }
                }
                itemView.findViewById<TagTextView>(R.id.mTitleTv).run {
                    setTagName(data.tag)
                    setTitleName(data.title)
                }
                itemView.findViewById<TextView>(R.id.mSubTitleTv).run {
                    // An empty subtitle hides the line instead of leaving a blank gap.
                    if (data.subTitle.isNotEmpty()) {
                        visible()
                        text = data.subTitle
                    } else{
                        gone()
                    }
                }
                itemView.findViewById<ImageView>(R.id.mHasReadedIv).run {
                    // The unread marker shows unless readFlag was exactly 1.
                    if ( data.hasRead ) gone() else visible()
                }
                // Only the content block is clickable, not the year or month headings.
                itemView.findViewById<LinearLayout>(R.id.mContentLl).setOnClickListener(onClickedListner)
            }
        }

        interface OnItemClickListener {
            fun onItemClicked(pos: Int)
        }

        /**
         * Display-ready row model: year and month already carry their 年/月 suffix, and timePointBg
         * is a drawable chosen per course type.
         */
        data class ReportVO(val year : String
                            ,val month: String
                            ,val tag:String
                            ,@DrawableRes val timePointBg:Int
                            ,val title:String
                            ,val subTitle:String
                            ,val date:String
                            ,val hasRead:Boolean){
            companion object {
                /**
                 * Returns an empty list for a null or empty report list. Otherwise it returns one
                 * row per report in server order, which the year and month grouping in setContent
                 * depends on.
                 */
                fun create(curriculumType: String, reportListBO: ReportListBO?): ArrayList<ReportVO>{
                    val reportList = arrayListOf<ReportVO>()
                    if (!reportListBO?.list.isNullOrEmpty()){
                        reportListBO?.list!!.forEach {
                            reportList.add(ReportVO(year = "${it.year}年",
                                    month = "${it.month}月",
                                    title = it.title,
                                    timePointBg = if (curriculumType == "xhOneOnOne") R.drawable.bg_oo_report_time_point else if (curriculumType == "shiRenKeTang") R.drawable.bg_ten_report_time_point else R.drawable.bg_tt_report_time_point,
                                    date = it.date,
                                    hasRead = it.readFlag == 1,
                                    subTitle = it.subTitle,
                                    tag = it.subjectName))
                        }
                    }
                    return reportList
                }
            }
        }
    }
}
