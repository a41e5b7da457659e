/*
 * Shows one IP's detail page as a paged list: a header row built from the first response, followed
 * by its videos. onCreate shows the skeleton and calls loadData(1), and onLoadMore calls
 * loadData(3) for the next page. Each response passes through showData, which wraps it in
 * CustomData rows and either replaces or appends the adapter data. The scroll listener records row
 * sizes in itemRecords, from which scrollY is derived to toggle the title bar. Sharing stores
 * shareId and shareType in the companion, and a later successful ShareResultEvent posts them
 * through uploadShareToServer.
 */
package com.syvatro.live.control.studious.ipdetail

import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.SparseArray
import android.view.View
import android.widget.AbsListView
import com.synolor.common.base.view.activity.CommonActivity
import com.synolor.common.biz.user.AccountManager
import com.synolor.common.event.RxEvents
import com.synolor.common.network.bean.request.studious.StudiousShareParam
import com.synolor.common.network.bean.response.studious.IpDetailBO
import com.synolor.common.network.retrofit.BaseSubscriber
import com.synolor.common.network.retrofit.KRetrofit
import com.synolor.common.network.retrofit.api.BaseNewSubscriber
import com.synolor.common.statistics.GrowingIOSource
import com.synolor.common.util.ext.gone
import com.synolor.common.util.ext.visible
import com.synolor.common.util.KLog
import com.synolor.common.widget.pulltorefresh.XListView
import com.synolor.common.wxShare.ShareUtil
import com.synolor.framework.util.ViewUtil
import com.synolor.framework.widget.OnSingleClickListener
import com.syvatro.live.R
import com.syvatro.live.control.studious.StudiousCache
import kotlinx.android.synthetic.main.activity_ipdetail.*

/**
 * IP详情页面
 */
class IpDetailActivity : CommonActivity(), XListView.XListViewListener {

    // Page index sent to getIpDetail: loadType 1 or 2 resets it to 0 and loadType 3 adds one, so
    // the first page requested is 0.
    private var page = 0

    private val adapter: IpDetailAdapter by lazy { IpDetailAdapter() }
    // Falls back to 0 when the starting Intent carries no "ipId" extra.
    private val ipId by lazy { intent.getIntExtra("ipId", 0) }
    private var ipDetail: IpDetailBO? = null
    private val source = GrowingIOSource.SOURCE
    // Lets the scroll listener change the title bar only when scrollY crosses the threshold, not
    // on every scroll callback.
    private var titleBarShown = false

    // Kept so that each new loadData call unsubscribes the request still in flight before starting
    // another.
    private var loadSubscriber: BaseSubscriber<*>? = null

    override fun getContentViewId(): Int = R.layout.activity_ipdetail

    override fun getStatisticTag(): String = "IpDetailActivity"

    override fun hasFragment(): Boolean = false

    override fun initData(savedInstanceState: Bundle?) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showLoadingView()
        // The first request is type 1, which resets the page and adds the header row.
        loadData(1)
    }

    override fun initializeViews() {
        mListView.setAdapter(adapter)
        // Pull-to-refresh is off and onRefresh is empty, so from the list itself only load-more
        // requests are made.
        mListView.setPullRefreshEnable(false)
        // The title bar background starts transparent and is faded in once the page scrolls past
        // the threshold.
        mTitleBarColor.alpha = 0f
        mListView.setOnScrollListener(object : AbsListView.OnScrollListener {
            override fun onScrollStateChanged(view: AbsListView?, scrollState: Int) {}
            // Each callback stores the first visible child's height and top under its position, so
            // scrollY can add up the heights of the rows above it.
            override fun onScroll(view: AbsListView?, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
                this@IpDetailActivity.firstVisibleItem = firstVisibleItem
                val child = view?.getChildAt(0)
                if (child != null) {
                    val itemData = itemRecords.get(firstVisibleItem) ?: ItemRecord()
                    itemData.height = child.height
                    itemData.top = child.top
                    itemRecords.append(firstVisibleItem, itemData)
                    val scrollY = this@IpDetailActivity.scrollY
                    // Past the 110dp threshold, as converted by ViewUtil.dp2px, the bar shows the
                    // IP name and share icon; below it they are hidden again.
                    if (scrollY > ViewUtil.dp2px(this@IpDetailActivity, 110f)) {
                        if (!titleBarShown) {
                            titleBarShown = true
                            mBackIv.setImageResource(R.drawable.selector_title_back_with_text)
                            mIpTitleTv.visible()
                            mIpTitleTv.text = ipDetail?.name
                            mActivityShareIv.visible()
                            mTitleBarColor.animate().alpha(1f)
                        }
                    } else {
                        if (titleBarShown) {
                            titleBarShown = false
                            mBackIv.setImageResource(R.drawable.selector_title_back_white_with_text)
                            mIpTitleTv.gone()
                            mIpTitleTv.text = ""
                            mActivityShareIv.gone()
                            mTitleBarColor.animate().alpha(0f)
                        }
                    }
                }
            }
        })
    }

    fun showSuccessView() {
        mSkeletonView.hide()
        mListView.visible()
        mCommonTipsView.gone()
        mBackIv.setImageResource(R.drawable.selector_title_back_white_with_text)
    }

    fun showLoadingView() {
        mSkeletonView.show()
        mListView.gone()
        mCommonTipsView.gone()
        mBackIv.setImageResource(R.drawable.selector_title_back_with_text)
    }

    // The full-page error with a retry button appears only when the adapter has no rows; otherwise
    // the loaded list stays and only the skeleton is hidden.
    fun showLoadError(errMsg: String) {
        mSkeletonView.hide()
        mBackIv.setImageResource(R.drawable.selector_title_back_with_text)
        if (adapter.count <= 0) {
            mListView.gone()
            mCommonTipsView.visible()
            mCommonTipsView.setData(R.drawable.tips_not_net, errMsg, getString(R.string.tips_onClick_refresh))
            mCommonTipsView.buttonTextView.setOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(v: View) {
                    showLoadingView()
                    loadData(1)
                }
            })
        }
    }

    // loadType 1 and 2 restart at page 0, and 3 asks for the following page; the previous
    // subscription is cancelled first so only one response is ever shown.
    fun loadData(loadType: Int) {
        KRetrofit.unsubscriber(loadSubscriber)
        if (loadType == 3) {
            page++
        } else {
            page = 0
        }
        // Both organization numbers are sent as null when StudiousCache.mOrganizationBO is null.
        loadSubscriber = KRetrofit.subscriberNew(KRetrofit.getInstance().newXiaoHttpsService.studiousApi.getIpDetail(ipId, page, PAGE_SIZE, StudiousCache.mOrganizationBO?.xhOrganizationNo, StudiousCache.mOrganizationBO?.ssOrganizationNo), object : BaseNewSubscriber<IpDetailBO>() {
            override fun onNewFailed(err_code: Int, msg: String, data: IpDetailBO?, hasShowToast: Boolean) {
                // A failed next page is asked for again on the footer's retry.
                if (loadType == 3) {
                    page--
                    mListView.loadMoreFailed()
                }
                // Runs for every load type, but after a failed next page the existing rows remain
                // because the adapter is not empty.
                showLoadError(msg)
            }

            override fun onNewSuccess(data: IpDetailBO?) {
                ipDetail = data
                // ipDetail is assigned first so that tracking and the title bar read the newest
                // name and id.
                trackIpView()
                showData(loadType, data)
            }
        })
    }

    // Builds rows for the adapter: type 0 is the header holding the whole IpDetailBO, and type 1
    // holds one video each; a null response changes nothing, not even the list's loading state.
    fun showData(loadType: Int, data: IpDetailBO?) {
        data ?: return
        val innerVideos = data.innerVideos
        val customData = ArrayList<IpDetailAdapter.CustomData>()
        if (3 == loadType) {
            mListView.stopLoadMore()
        } else {
            mListView.stopRefresh()
        }
        if (1 == loadType) {
            customData.clear()
            // Only the initial load adds the header, so a type 2 load replaces the list with video
            // rows alone.
            customData.add(IpDetailAdapter.CustomData(0, null, data))
        }
        innerVideos?.forEach {
            customData.add(IpDetailAdapter.CustomData(1, it, null))
        }
        if (!innerVideos.isNullOrEmpty()) {
            // Load more stays enabled only after a full page, e.g. 10 videos; 7 videos turns it
            // off, and an empty or null list leaves the setting as it was.
            mListView.setPullLoadEnable(innerVideos.size >= PAGE_SIZE, true)
        }
        // When innerVideos is null the adapter is left untouched, so the header row built for type
        // 1 is not shown either.
        if (innerVideos != null) {
            if (3 == loadType) {
                adapter.addDataAtEnd(customData)
            } else {
                adapter.setData(customData)
            }
        }
        adapter.notifyDataSetChanged()
        // Only types 1 and 2 swap the skeleton for the list, because a next-page load starts from
        // a visible list.
        when (loadType) {
            1,
            2 -> showSuccessView()
        }
    }

    override fun onRefresh() {
    }

    override fun onLoadMore() {
        loadData(3)
    }

    fun trackIpView() {
        val map = HashMap<String, String>()
        map["SourcePage"] = source ?: ""
        // A null ipDetail gives the text "null-null" here, since Kotlin string templates print
        // null as "null".
        map["ip"] = "${ipDetail?.name}-${ipDetail?.id}"
    }

    override fun setViewListeners() {
        mListView.setXListViewListener(this)
        mBackIv.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                finish()
            }
        })
        mActivityShareIv.setOnClickListener(object : com.synolor.framework.widget.OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                // Stored in the companion so that the ShareResultEvent handler can upload the id
                // after the share UI returns.
                shareId = ipId.toLong()
                shareType = 0
                ShareUtil.studiousShare(this@IpDetailActivity, "我发现\"${ipDetail?.name}\"发布的视频好赞啊，快来围观！", ipDetail?.slogan, "", ipDetail?.shareUrl)
            }
        })
    }

    override fun onCutOutSafeInsetsGot(Left: Int, top: Int, right: Int, bottom: Int) {
        super.onCutOutSafeInsetsGot(Left, top, right, bottom)
        val mTopSafeView = findViewById<View>(R.id.mTopSafeBlank)
        if (mTopSafeView != null) {
            val statusBarHeight = ViewUtil.getStatusBarHeight(this)
            // Uses the larger of the status bar height and the cutout top inset, e.g. 72 and 80
            // gives 80.
            val safeTop = if (statusBarHeight > top) statusBarHeight else top
            mTopSafeView.layoutParams.height = safeTop
        }
    }

    override fun isCutoutEnable(): Boolean {
        return true
    }

    override fun isContentFillStatusbar(): Boolean {
        return true
    }

    // Keyed by the list's first visible position; positions never seen as the first row have no
    // record.
    private val itemRecords = SparseArray<ItemRecord>(0)
    private var firstVisibleItem = -1

    class ItemRecord {
        var height = 0
        var top = 0
    }

    // Adds up the recorded heights above the first visible row and subtracts that row's top, which
    // is zero or negative. With rows 0 and 1 recorded at 300 and 200, firstVisibleItem 2 and top
    // -50, the result is 500 + 50 = 550. Rows with no record count as 0.
    val scrollY: Int
        get() {
            var height = 0
            if (firstVisibleItem > 0) {
                (0 until firstVisibleItem).forEach {
                    height += itemRecords.get(it)?.height ?: 0
                }
            }
            return height - (itemRecords.get(firstVisibleItem) ?: ItemRecord()).top
        }

    override fun onDestroy() {
        // Clears the companion share state so that a later share result does not upload this
        // page's id.
        super.onDestroy()
        shareId = 0
        shareType = 0
    }

    // Cancels any running view animation, then fades between 0 and 1 over 150 ms in the direction
    // given by isShow.
    fun View.animateAlpha(isShow: Boolean) {
        animation?.cancel()
        val animator = if (isShow) {
            ObjectAnimator.ofFloat(this, "alpha", 0f, 1f)
        } else {
            ObjectAnimator.ofFloat(this, "alpha", 1f, 0f)
        }
        animator.duration = 150
        animator.start()
    }

    override fun registerRxBus() {
        subscribeEvent(RxEvents.ShareResultEvent::class.java) {
            // Waits 300 ms and uploads only if this activity is resumed then, so a share result
            // arriving while another screen is in front is not posted from here.
            if (it.isSuccess) {
                mListView.postDelayed({
                    if (isResume) {
                        uploadShareToServer()
                    }
                }, 300)
            }
        }
        // Updates the like state and count of the first row whose video id matches and then
        // refreshes the list; rows with null mItemData are skipped.
        subscribeEvent(RxEvents.ListUpdateStudiosLikeEvent::class.java) {
            for (d in adapter.getData()) {
                val itemData = d.mItemData
                if (itemData != null) {
                    if (itemData.videoId == it.mVideoId) {
                        itemData.isLike = if (it.mLsLike) 1 else 0
                        itemData.likeAmount = it.mLikeAmount
                        adapter.notifyDataSetChanged()
                        break
                    }
                }
            }
        }
        // Applies the same update for like changes reported from the detail page.
        subscribeEvent(RxEvents.DetailUpdateStudiosLikeEvent::class.java) {
            for (d in adapter.getData()) {
                val itemData = d.mItemData
                if (itemData != null) {
                    if (itemData.videoId == it.mVideoId) {
                        itemData.isLike = if (it.mLsLike) 1 else 0
                        itemData.likeAmount = it.mLikeAmount
                        adapter.notifyDataSetChanged()
                        break
                    }
                }
            }
        }
    }

    fun uploadShareToServer() {
        // Phone and nick are sent as empty strings when no user is logged in.
        val phone = if (AccountManager.getInstance().hasUserLogined()) AccountManager.getInstance().loginPhone else ""
        val nick = if (AccountManager.getInstance().hasUserLogined()) AccountManager.getInstance().loginStudent.name else ""
        addRetrofitSubscriber(KRetrofit.subscriberNew<Boolean>(KRetrofit.getInstance().newXiaoHttpsService.studiousApi.share(StudiousShareParam(shareId, shareType, phone, nick)),
                object : BaseNewSubscriber<Boolean>() {
                    override fun onNewSuccess(data: Boolean?) {
                        KLog.d("StudiousDetailViewModel", "分享记录到服务器成功")
                        // shareId is reset on success and on failure alike, so a repeated share
                        // result does not upload the same id again.
                        shareId = 0
                    }

                    override fun onNewFailed(err_code: Int, msg: String, data: Boolean?, hasShowToast: Boolean) {
                        KLog.i("StudiousDetailViewModel", "分享记录到服务器失败", false)
                        shareId = 0
                    }
                }))
    }

    companion object {

        /**
         * Companion fields shared by every instance of this activity, written by the share button
         * and cleared by onDestroy and by the upload callbacks.
         */
        var shareId = 0L
        var shareType = 0
        const val PAGE_SIZE = 10

        /**
         * The ipId passed here is read back lazily by the ipId property.
         */
        fun start(context: Context, ipId: Int) {
            context.startActivity(Intent(context, IpDetailActivity::class.java).apply {
                putExtra("ipId", ipId)
            })
        }
    }
}
