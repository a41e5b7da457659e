/*
 * Backs a paged list of study videos for one group, optionally filtered by a grade id. Raw video
 * records live in videoList, and the observable studiousList that the adapter shows is rebuilt
 * from them through StudiousVO.create together with newestTime. onCreate shows the page-0 response
 * cached in preferences. loadNetworkData and refreshData fetch page 0, and loadMore fetches the
 * next page; non-empty responses are merged into videoList by mergeVideos, which drops duplicates.
 * mPageState steers the whole page and listState steers refresh and load-more, and both guard
 * against overlapping requests, while like, share and visit actions update records by position or
 * id and report to the server and analytics.
 */
package com.syvatro.live.control.studious.homepage

import android.annotation.SuppressLint
import android.text.TextUtils
import androidx.databinding.ObservableArrayList
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.synolor.common.base.vm.MvvmBaseFragmentViewModel
import com.synolor.common.biz.user.AccountManager
import com.synolor.common.event.RxEvents
import com.synolor.common.network.bean.request.studious.StudiousLikeParam
import com.synolor.common.network.bean.request.studious.StudiousShareParam
import com.synolor.common.network.bean.response.studious.StudiousListBO
import com.synolor.common.network.bean.response.studious.StudiousVideoBO
import com.synolor.common.network.retrofit.GsonNullFactory
import com.synolor.common.network.retrofit.KRetrofit
import com.synolor.common.network.retrofit.api.BaseNewSubscriber
import com.synolor.common.sharedPreferences.StudiousPreferences
import com.synolor.common.statistics.GrowingIOSdk
import com.synolor.common.statistics.XiaoTrackingSdk
import com.synolor.common.util.KLog
import com.synolor.common.util.XToast
import com.synolor.common.wxShare.ShareUtil
import com.synolor.framework.BaseApplication
import com.synolor.framework.base.view.activity.BaseActivity
import com.synolor.framework.livedata.UnPeekLiveData
import com.synolor.framework.bus.RxBus
import com.syvatro.live.R
import com.syvatro.live.control.studious.LikeHelper
import com.syvatro.live.control.studious.StudiousCache
import com.syvatro.live.control.studious.homepage.common.StudiousListAdapter
import org.json.JSONObject

/**
 * Built through Factory with the grade filter, group id and group name. selectedGradeId can be
 * replaced later by refreshData(String), and the group id and name feed the request, the cache
 * keys and the analytics labels.
 */
class StudentStudiousListViewModel(private var selectedGradeId: String, val groupId: Long, val groupName: String)
    : MvvmBaseFragmentViewModel() {

    companion object {
        const val TAG = "StudiousListViewModel"
        /**
         * Requested page size; a page that returns fewer items than this is treated as the last
         * one.
         */
        const val PAGE_SIZE = 10
    }

    /**
     * Zero-based index of the last page whose request succeeded; loadMore asks for currentPage +
     * 1, and any successful refresh resets it to 0.
     */
    private var currentPage = 0
    /**
     * Index into videoList remembered by share, so that uploadShareToServer, called separately,
     * reports the video at that index.
     */
    private var sharePosition = 0
    /**
     * Set when a non-empty fetch completes while the screen is not resumed; onShow then rebuilds
     * studiousList from videoList and clears the flag.
     */
    private var refreshOnShow = false
    /**
     * Created on the first like() call and reused for every later like, always with likeListener.
     */
    private var likeHelper: LikeHelper? = null
    /**
     * -1 means not loaded yet; onCreate fills it from the per-group memory cache or from
     * preferences, and refreshData reads preferences if it is still -1. It is passed to
     * StudiousVO.create whenever the display list is built.
     */
    var newestTime = -1L
    var listState = UnPeekLiveData<Int>()//0空闲 1刷新中 2加载更多中 3没有更多数据

    /**
     * Sends a like or unlike for a video id. The record is looked up in videoList by id, so
     * nothing is sent if a refresh has since removed it. The record's flag and count change only
     * after the server succeeds, and the new count is then broadcast on RxBus; the studiousList
     * item is not touched here.
     */
    val likeListener = object : LikeHelper.LikeListener {
        override fun startUpload(videoId: Long, isLike: Boolean) {
            videoList.find { it.videoId == videoId }?.let { item ->
                KRetrofit.subscriberNew(KRetrofit.getInstance().newXiaoHttpsService.studiousApi.videoLike(StudiousLikeParam(if (isLike) 1 else 0, videoId)), object : BaseNewSubscriber<Boolean>() {
                    override fun onNewSuccess(data: Boolean?) {
                        item.isLike = if (isLike) 1 else 0
                        // Example: likeAmount 12 with isLike true becomes 13; unliking from 12
                        // gives 11.
                        item.likeAmount += if (isLike) 1 else -1
                        RxBus.getInstance().post(RxEvents.DetailUpdateStudiosLikeEvent(videoId, isLike, item.likeAmount))
                    }

                    override fun onNewFailed(errCode: Int, msg: String, data: Boolean?, hasShowToast: Boolean) {
                        KLog.i(TAG, "点赞失败,videoId=$videoId", false)
                    }
                })
            }
        }
    }

    var videoList: ArrayList<StudiousVideoBO> = arrayListOf()
    /**
     * Observable items the adapter shows, built from videoList by StudiousVO.create; this file
     * updates their like and visit fields separately from the records in videoList.
     */
    val studiousList = ObservableArrayList<StudiousListAdapter.StudiousVO>()

    /**
     * Read-only view of listState for observers.
     */
    val listViewState: LiveData<Int>
        get() = listState

    /**
     * First page, not forced, so any cached items that onCreate already showed stay visible while
     * the request runs.
     */
    override fun loadNetworkData() {
        fetchVideoList(0, false)
    }

    override fun onCreate() {
        super.onCreate()
        // StudiousCache.mNewestTimeCache keeps one value per group, which later instances for the
        // same group reuse instead of reading preferences again.
        if (newestTime == -1L) {
            if (StudiousCache.mNewestTimeCache.containsKey(groupId)) {
                StudiousCache.mNewestTimeCache[groupId]!!.let {
                    newestTime = it
                }
            } else {
                newestTime = StudiousPreferences.getStudiousListNewesetTime(BaseApplication.getApplication(), groupId)
                StudiousCache.mNewestTimeCache[groupId] = newestTime
            }
        }
        //显示缓存数据,数据可能会来自刷新的历史数据(不刷新)
        StudiousPreferences.getStudiousContent(BaseApplication.getApplication(), groupId.toString(), selectedGradeId, StudiousCache.mOrganizationBO?.xhOrganizationNo ?:"", StudiousCache.mOrganizationBO?.ssOrganizationNo ?:"")?.takeIf { content -> !TextUtils.isEmpty(content) }?.let {
            // Cached content is keyed by group, grade and both organization numbers, with empty
            // strings for missing organization data, the same key page-0 responses are saved under
            // in fetchVideoList. The parsed list replaces videoList and is appended to
            // studiousList before any network result arrives.
            GsonBuilder().serializeNulls().registerTypeAdapterFactory(GsonNullFactory()).create().fromJson(it, StudiousListBO::class.java)?.let { bo ->
                videoList = bo.listInnerVideos
                studiousList.addAll(StudiousListAdapter.StudiousVO.create(videoList, newestTime))
            }
        }
    }

    override fun onShow() {
        super.onShow()
        // Performs the rebuild deferred by a fetch that finished while not resumed, then shows
        // content with page state 0.
        if (refreshOnShow) {
            refreshOnShow = false
            studiousList.clear()
            studiousList.addAll(StudiousListAdapter.StudiousVO.create(videoList, newestTime))
            mPageState.postValue(0)
        }
    }

    /**
     * 刷新数据,isForce强制刷新
     */
    fun refreshData(isForce: Boolean = false) {
        // Falls back to preferences when onCreate has not filled newestTime.
        if (newestTime == -1L) {
            newestTime = StudiousPreferences.getStudiousListNewesetTime(BaseApplication.getApplication(), groupId)
        }
        // A full-page load or a refresh is already running, so this refresh is dropped.
        if (mPageState.value == 1 || listState.value == 1) {
            KLog.d(TAG, "刷新失败:正在请求数据")
            return
        }
        // A pending load-more is disposed so its response cannot append to the list that this
        // refresh is about to replace.
        if (listState.value != null && listState.value == 2) {//取消加载更多
            KLog.d(TAG, "取消加载更多,开始刷新数据")
            // mRetrofitSubscriber holds whichever request was posted last, which is always a list
            // request.
            mRetrofitSubscriber.value?.let {
                if (!it.isDisposed) {
                    it.dispose()
                }
            }
        }
        // With isForce true, fetchVideoList shows the full-page loading state even while items are
        // displayed.
        fetchVideoList(0, isForce)
    }

    fun refreshData(selectedGradeId: String) {
        // The new grade is stored first so both the request and the cache key use it, then a
        // forced full-page reload follows.
        this.selectedGradeId = selectedGradeId
        this.refreshData(true)
    }

    fun share(position: Int) {
        if (position >= 0 && position < videoList.size) {
            sharePosition = position
            videoList[position].let(fun(bo: StudiousVideoBO) {
                // The subtitle is built from the record's visitAmount, e.g. 35 gives "35人已加入学习".
                ShareUtil.studiousShare(BaseActivity.mTopActivity, bo.title, "${bo.visitAmount}人已加入学习", "", bo.shareH5Url)
            })
            videoList[position].let { bo ->
                GrowingIOSdk.sendEvent("Video_Share", mapOf(
                        Pair("SourcePage", "好学"),
                        Pair("group", "${groupName}-${groupId}"),
                        Pair("video", "${bo.title}-${bo.videoId}"),
                        Pair("ip", "${bo.ipInfo.name}-${bo.ipInfo.id}")))
            }
        }
    }

    /**
     * 上报分享记录
     */
    fun uploadShareToServer() {
        if (sharePosition >= 0 && sharePosition < videoList.size) {
            val bo = videoList[sharePosition]
            // Phone and student name are sent as empty strings when no user is logged in.
            val telephone = if (AccountManager.getInstance().hasUserLogined()) AccountManager.getInstance().loginPhone else ""
            val stuName = if (AccountManager.getInstance().hasUserLogined()) AccountManager.getInstance().loginStudent.name else ""
            KRetrofit.subscriberNew(KRetrofit.getInstance().newXiaoHttpsService.studiousApi.share(StudiousShareParam(bo.videoId, 0, telephone, stuName)), object : BaseNewSubscriber<Boolean>() {
                override fun onNewSuccess(data: Boolean?) {
                    KLog.d("StudiousDetailViewModel", "分享记录到服务器成功")
                }

                override fun onNewFailed(errCode: Int, msg: String, data: Boolean?, hasShowToast: Boolean) {
                    KLog.i("StudiousDetailViewModel", "分享记录到服务器失败", false)
                }
            })
        }
    }


    /**
     * 点赞,isLike点赞还是取消点赞,
     */
    fun like(position: Int, isLike: Boolean) {
        if (position >= 0 && position < videoList.size) {
            val bo = videoList[position]
            if (likeHelper == null) {
                likeHelper = LikeHelper(likeListener)
            }
            // Passes the record's current state (isLike == 1) and the requested one;
            // likeListener.startUpload is what sends the request and updates the record on
            // success.
            likeHelper!!.like(bo.videoId, bo.isLike == 1, isLike)
            // Analytics go out only for likes, not for unlikes.
            if (isLike) {
                videoList[position].let { bo ->
                    GrowingIOSdk.sendEvent("Video_Like", mapOf(
                            Pair("SourcePage", "好学"),
                            Pair("group", "${groupName}-${groupId}"),
                            Pair("video", "${bo.title}-${bo.videoId}"),
                            Pair("ip", "${bo.ipInfo.name}-${bo.ipInfo.id}")))
                }
            }
        }
    }

    /**
     * 更新点赞状态
     */
    fun updateVideoLikeState(videoId: Long, isLike: Boolean, likeAmount: Int): Boolean {
        // Applies a like change to the first record with this id and returns true; returns false
        // when no record in this list matches.
        for (bo in videoList) {
            if (bo.videoId == videoId) {
                bo.isLike = if (isLike) 1 else 0
                bo.likeAmount = likeAmount
                // studiousList is built from videoList in the same order, so videoList's index
                // addresses the matching item. While a rebuild is pending, onShow rebuilds it.
                if (!refreshOnShow) {
                    studiousList[videoList.indexOf(bo)].isLike = isLike
                    studiousList[videoList.indexOf(bo)].likeAmount = likeAmount
                    studiousList[videoList.indexOf(bo)].likeDrawableId = if (isLike) R.drawable.studious_like_sel else R.drawable.studious_like_nor
                }
                return true
            }
        }
        return false
    }


    /**
     * 更新收藏状态,
     */
    fun updateVideoFavoriteState(videoId: Long, isFavorite: Boolean): Boolean {
        // Only the record's isFavorite flag changes; studiousList is not rebuilt here.
        for (bo in videoList) {
            if (bo.videoId == videoId) {
                bo.isFavorite = if (isFavorite) 1 else 0
                return true
            }
        }
        return false
    }


    /**
     * 请求网络数据
     */
    @SuppressLint("CheckResult")
    private fun fetchVideoList(page: Int, isForce: Boolean, isRefresh: Boolean = true) {
        // Drops the request while a full-page load or a refresh is running; a load-more in
        // progress does not block it, which refreshData relies on after disposing one.
        if (mPageState.value == 1 || listState.value == 1) {//正在请求数据,或刷新操作
            return
        }
        // Refresh with items shown and no force sets listState 1 over the visible items with page
        // state 0; otherwise page state 1 covers the whole page. Load-more sets listState 2
        // instead.
        if (isRefresh) {
            StudiousVideoViewHolder.stop()
            if (studiousList.isNotEmpty() && !isForce) {
                listState.postValue(1)
                mPageState.postValue(0)
            } else {
                mPageState.postValue(1)
            }
        } else {
            listState.postValue(2)
        }
        // An empty grade id is sent as a null grade array rather than an array holding an empty
        // string. The subscriber is posted to mRetrofitSubscriber so refreshData can dispose a
        // pending load-more.
        mRetrofitSubscriber.postValue(KRetrofit.subscriberNew(KRetrofit.getInstance().newXiaoHttpsService.studiousApi.fetchStudiousVideoList(groupId, page, PAGE_SIZE, if (selectedGradeId.isEmpty()) null else arrayOf(selectedGradeId), StudiousCache.mOrganizationBO?.xhOrganizationNo, StudiousCache.mOrganizationBO?.ssOrganizationNo),
                object : BaseNewSubscriber<StudiousListBO>() {
                    override fun onNewSuccess(data: StudiousListBO?) {
                        // Recorded even when the page is empty, so an empty refresh still resets
                        // paging to page 0.
                        currentPage = page

                        if (data != null && data.listInnerVideos.isNotEmpty()) {
                            //数据不为空,缓存数据
                            if (page == 0) {
                                // Only a non-empty page 0 is cached, so an empty response keeps
                                // the previous cache; it is serialized before mergeVideos removes
                                // duplicates from the response list.
                                StudiousPreferences.setStudiousContent(BaseApplication.getApplication(), groupId.toString(), selectedGradeId, StudiousCache.mOrganizationBO?.xhOrganizationNo
                                        ?: "", StudiousCache.mOrganizationBO?.ssOrganizationNo ?: "", Gson().toJson(data))
                            }
                            // Example: 7 items on a page of 10 marks the end with listState 3;
                            // exactly 10 leaves state 0, and the next loadMore may then get an
                            // empty page, which also sets 3.
                            val isLoadAll = data.listInnerVideos.size < PAGE_SIZE
                            if (isRefresh) {
                                // Refresh clears the records before merging, so mergeVideos has
                                // nothing to deduplicate against and the new page replaces the old
                                // list.
                                videoList.clear()
                            }
                            if (isLoadAll) {
                                listState.postValue(3)
                            } else {
                                listState.postValue(0)
                            }
                            mergeVideos(data.listInnerVideos)
                            // When not resumed, mergeVideos has also skipped the rebuild, so
                            // onShow replaces the stale studiousList later.
                            if (mIsResumed) {
                                mPageState.postValue(0)
                            } else {
                                refreshOnShow = true
                            }
                        } else {//空数据
                            if (isRefresh) {
                                // Empty refresh: page state 2 if the whole page was loading;
                                // otherwise the current items stay and listState returns to idle.
                                if (mPageState.value == 1) {
                                    mPageState.postValue(2)
                                } else {
                                    listState.postValue(0)
                                }
                            } else {
                                // An empty load-more page means there is nothing further to fetch.
                                listState.postValue(3)
                            }
                        }
                    }

                    override fun onNewFailed(errCode: Int, msg: String, data: StudiousListBO?, hasShowToast: Boolean) {
                        if (isRefresh) {
                            if (mPageState.value == 1) {
                                // The message is set directly before the error state is posted, so
                                // observers reacting to state 3 can read it.
                                mPageErrorMsg.value = msg
                                mPageState.postValue(3)
                            } else {
                                XToast.show(BaseApplication.getApplication(), msg, null, 1, 1)
                            }
                        }
                        // Both refresh and load-more failures return listState to idle;
                        // currentPage is unchanged, so the next loadMore retries the same page.
                        listState.postValue(0)
                    }
                }))
    }

    /**
     * 合并视频数据,去掉重复的视频并记录最新的创建时间
     */
    private fun mergeVideos(newVideosBOList: ArrayList<StudiousVideoBO>) {
        if (newVideosBOList.isNotEmpty()) {
            // Removes from the incoming page, in place, every video whose id is already in
            // videoList, keeping the existing records. Example: holding ids 1-10 and receiving
            // 9-18 appends only 11-18.
            if (videoList.isNotEmpty()) {
                val iterator = videoList.iterator()
                while (iterator.hasNext()) {
                    val bo = iterator.next()
                    val iterator2 = newVideosBOList.iterator()
                    while (iterator2.hasNext()) {
                        val innerBO = iterator2.next()
                        if (bo.videoId == innerBO.videoId) {
                            iterator2.remove()
                        }
                    }
                }
            }
            if (newVideosBOList.isNotEmpty()) {
                videoList.addAll(newVideosBOList)
                //更新最新时间
                var newestTimeTemp = newestTime
                // Finds the largest createTimeLong across all records, starting from the current
                // newestTime, and saves it for the group. The newestTime field and StudiousCache
                // are not changed here, so this instance keeps its current value when building the
                // display.
                videoList.forEach {
                    if (it.createTimeLong > newestTimeTemp) {
                        newestTimeTemp = it.createTimeLong
                    }
                }
                StudiousPreferences.setStudiousListNewestTime(BaseApplication.getApplication(), groupId, newestTimeTemp)
                // The display is rebuilt only while resumed; otherwise onNewSuccess sets
                // refreshOnShow and onShow does it.
                if (mIsResumed) {
                    studiousList.clear()
                    studiousList.addAll(StudiousListAdapter.StudiousVO.create(videoList, newestTime))
                }
            }
        }
    }

    fun loadMore() {
        // A running refresh, a running load-more or the end-of-list state blocks loading; only
        // idle or an unset state proceeds. Example: after page 2 succeeded, this asks for page 3.
        if (listState.value != null && listState.value == 3) {
            KLog.d(TAG, "没有更多数据")
            return
        } else if (listState.value != null && listState.value == 2) {
            KLog.d(TAG, "加载更多失败:正在请求数据")
            return
        } else if (listState.value != null && listState.value == 1) {
            KLog.d(TAG, "加载更多失败:正在请求数据")
            return
        }
        // currentPage is advanced only when the request succeeds, which stores the page actually
        // requested.
        fetchVideoList(currentPage + 1, false, false)
    }

    /**
     * 递增观看次数
     */
    fun incretVisiAmount(position: Int) {
        // The displayed count rises at once, but the record's count rises only when the server
        // call succeeds. Example: 5 shows as 6 immediately, and if the call fails the record stays
        // 5, so the next rebuild from videoList shows 5 again.
        if (position >= 0 && position < studiousList.size) {
            studiousList[position].visitAmount += 1
            val visitItem = videoList[position]
            KRetrofit.subscriberNew(KRetrofit.getInstance().newXiaoHttpsService.studiousApi.incrVideoVisit(visitItem.videoId), object : BaseNewSubscriber<Boolean>() {
                override fun onNewSuccess(data: Boolean?) {
                    visitItem.visitAmount += 1
                    KLog.d(TAG, "视频浏览+1成功")
                }

                override fun onNewFailed(errCode: Int, msg: String, data: Boolean?, hasShowToast: Boolean) {
                    KLog.i(TAG, "视频浏览+1失败", false)
                }

            })

            val bo = videoList[position]
            // The same play event goes to two analytics SDKs; the JSON version names the IP field
            // videoIp instead of ip.
            GrowingIOSdk.sendEvent("Video_Play", mapOf(
                    Pair("SourcePage", "好学列表页-APP"),
                    Pair("group", "${groupName}-${groupId}"),
                    Pair("video", "${bo.title}-${bo.videoId}"),
                    Pair("ip", "${bo.ipInfo.name}-${bo.ipInfo.id}")))

            val properties = JSONObject()
            properties.put("SourcePage", "好学列表页-APP").put("group", "${groupName}-${groupId}")
                    .put("video", "${bo.title}-${bo.videoId}").put("videoIp", "${bo.ipInfo.name}-${bo.ipInfo.id}")
            XiaoTrackingSdk.track("Video_Play", properties)
        }
    }

    /**
     * Needed because the ViewModel takes constructor arguments; create ignores modelClass and
     * always returns this type, hence the unchecked cast.
     */
    class Factory(private val selectedGradeId: String, private val groupId: Long, private val groupName: String) : ViewModelProvider.Factory {
        override fun <T : ViewModel?> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return StudentStudiousListViewModel(selectedGradeId, groupId, groupName) as T
        }
    }
}
