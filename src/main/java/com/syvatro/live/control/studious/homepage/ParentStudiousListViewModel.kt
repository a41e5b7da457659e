/*
 * Pages through the parent video list for the selected grade, ten videos a page, and turns it into
 * the items the list adapter shows. onCreate restores the newest time and the last saved first
 * page, so a list shows before any request. loadNetworkData, refreshData and loadMore all go
 * through fetchVideoList, which sets listState and mPageState, keeps the subscriber in
 * mRetrofitSubscriber and hands results to mergeVideos. The view items are rebuilt only while the
 * page is resumed; otherwise refreshOnShow defers the rebuild to onShow.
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

/**
 * 家长端好学列表: the parent list has no group, so it pages through the parent video list of the
 * selected grade and keeps its cache and newest time under [PARENT_GROUP_ID].
 */
class ParentStudiousListViewModel(private var selectedGradeId: String) : MvvmBaseFragmentViewModel() {

    companion object {
        const val TAG = "ParentStudiousListViewModel"
        /**
         * Also the end test: a page shorter than this is taken as the last one.
         */
        const val PAGE_SIZE = 10

        /**
         * Cache key of the parent list, the same value StudiousListBO carries when no group is set.
         */
        const val PARENT_GROUP_ID = -1L
    }

    /**
     * Zero-based index of the last page that answered successfully, even with no items; loadMore
     * asks for the next page.
     */
    private var currentPage = 0
    /**
     * Set by share and read by uploadShareToServer, so the upload reports the last video shared.
     */
    private var sharePosition = 0
    /**
     * Set when fresh data arrived while the page was not resumed; onShow clears it and rebuilds
     * the items.
     */
    private var refreshOnShow = false
    private var likeHelper: LikeHelper? = null
    /**
     * -1 means not loaded yet. onCreate fills it from StudiousCache or from preferences, and
     * refreshData fills it from preferences.
     */
    var newestTime = -1L
    /**
     * refreshData refuses to run while the state is 1 and cancels the running load when it is 2;
     * loadMore refuses on 1, 2 or 3.
     */
    var listState = UnPeekLiveData<Int>()//0空闲 1刷新中 2加载更多中 3没有更多数据

    val likeListener = object : LikeHelper.LikeListener {
        override fun startUpload(videoId: Long, isLike: Boolean) {
            // The video is looked up by id. An id no longer in videoList sends no request.
            videoList.find { it.videoId == videoId }?.let { item ->
                KRetrofit.subscriberNew(KRetrofit.getInstance().newXiaoHttpsService.studiousApi.videoLike(StudiousLikeParam(if (isLike) 1 else 0, videoId)), object : BaseNewSubscriber<Boolean>() {
                    override fun onNewSuccess(data: Boolean?) {
                        // The local state changes only after the server accepts, by one either
                        // way: liking a video at 8 makes it 9. The new state then goes out as a
                        // DetailUpdateStudiosLikeEvent.
                        item.isLike = if (isLike) 1 else 0
                        item.likeAmount += if (isLike) 1 else -1
                        RxBus.getInstance().post(RxEvents.DetailUpdateStudiosLikeEvent(videoId, isLike, item.likeAmount))
                    }

                    override fun onNewFailed(errCode: Int, msg: String, data: Boolean?, hasShowToast: Boolean) {
                        // On failure, isLike and likeAmount keep their old values.
                        KLog.i(TAG, "点赞失败,videoId=$videoId", false)
                    }
                })
            }
        }
    }

    var videoList: ArrayList<StudiousVideoBO> = arrayListOf()
    /**
     * Items shown by the list, built from videoList by StudiousVO.create. updateVideoLikeState and
     * incretVisiAmount use one index for both lists.
     */
    private val studiousVOList = ObservableArrayList<StudiousListAdapter.StudiousVO>()

    val listViewState: LiveData<Int>
        get() = listState

    fun getStudiousList(): ObservableArrayList<StudiousListAdapter.StudiousVO> = studiousVOList

    override fun loadNetworkData() {
        fetchVideoList(0, false)
    }

    override fun onCreate() {
        super.onCreate()
        if (newestTime == -1L) {
            // The in-memory cache is checked first, so a time already read from preferences is
            // reused without another read.
            if (StudiousCache.mNewestTimeCache.containsKey(PARENT_GROUP_ID)) {
                StudiousCache.mNewestTimeCache[PARENT_GROUP_ID]!!.let {
                    newestTime = it
                }
            } else {
                newestTime = StudiousPreferences.getStudiousListNewesetTime(BaseApplication.getApplication(), PARENT_GROUP_ID)
                StudiousCache.mNewestTimeCache[PARENT_GROUP_ID] = newestTime
            }
        }
        //显示缓存数据
        StudiousPreferences.getStudiousContent(BaseApplication.getApplication(), PARENT_GROUP_ID.toString(), selectedGradeId, StudiousCache.mOrganizationBO?.xhOrganizationNo ?: "", StudiousCache.mOrganizationBO?.ssOrganizationNo ?: "")?.takeIf { content -> !TextUtils.isEmpty(content) }?.let {
            // A null parse result leaves both lists empty. Otherwise the items are appended to
            // whatever studiousVOList already holds.
            GsonBuilder().serializeNulls().registerTypeAdapterFactory(GsonNullFactory()).create().fromJson(it, StudiousListBO::class.java)?.let { bo ->
                videoList = bo.listInnerVideos
                studiousVOList.addAll(StudiousListAdapter.StudiousVO.create(videoList, newestTime))
            }
        }
    }

    override fun onShow() {
        super.onShow()
        // Data that arrived while the page was hidden is shown now.
        if (refreshOnShow) {
            refreshOnShow = false
            studiousVOList.clear()
            studiousVOList.addAll(StudiousListAdapter.StudiousVO.create(videoList, newestTime))
            // Posted after the rebuild, so the content state shows the new items.
            mPageState.postValue(0)
        }
    }

    /**
     * 刷新数据,isForce强制刷新
     */
    fun refreshData(isForce: Boolean = false) {
        // Only preferences are read here; the in-memory cache is left unchanged.
        if (newestTime == -1L) {
            newestTime = StudiousPreferences.getStudiousListNewesetTime(BaseApplication.getApplication(), PARENT_GROUP_ID)
        }
        // A refresh is refused while a full-page load (mPageState 1) or a pull refresh (listState
        // 1) is running.
        if (mPageState.value == 1 || listState.value == 1) {
            KLog.d(TAG, "刷新失败:正在请求数据")
            return
        }
        if (listState.value != null && listState.value == 2) {//取消加载更多
            KLog.d(TAG, "取消加载更多,开始刷新数据")
            // Disposing the load-more request stops its page from arriving after the refresh and
            // being merged into the new list.
            mRetrofitSubscriber.value?.let {
                if (!it.isDisposed) {
                    it.dispose()
                }
            }
        }
        // isForce only decides whether the whole page shows its loading state or the current list
        // stays visible.
        fetchVideoList(0, isForce)
    }

    fun refreshData(selectedGradeId: String) {
        // A grade change is always forced, so the page shows its full loading state instead of
        // keeping the previous grade's list.
        this.selectedGradeId = selectedGradeId
        this.refreshData(true)
    }

    fun share(position: Int) {
        // An out-of-range position does nothing: no share and no event.
        if (position >= 0 && position < videoList.size) {
            sharePosition = position
            val bo = videoList[position]
            // The card text is built from visitAmount; for example, 120 gives "120人已加入学习".
            ShareUtil.studiousShare(BaseActivity.mTopActivity, bo.title, "${bo.visitAmount}人已加入学习", "", bo.shareH5Url)
            GrowingIOSdk.sendEvent("Video_Share", mapOf(
                    Pair("SourcePage", "好学"),
                    Pair("group", "${bo.groupName}-${bo.groupId}"),
                    Pair("video", "${bo.title}-${bo.videoId}"),
                    Pair("ip", "${bo.ipInfo.name}-${bo.ipInfo.id}")))
        }
    }

    /**
     * 上报分享记录
     */
    fun uploadShareToServer() {
        if (sharePosition >= 0 && sharePosition < videoList.size) {
            val bo = videoList[sharePosition]
            // Phone and student name are sent only for a logged-in user; otherwise both are empty
            // strings.
            val telephone = if (AccountManager.getInstance().hasUserLogined()) AccountManager.getInstance().loginPhone else ""
            val stuName = if (AccountManager.getInstance().hasUserLogined()) AccountManager.getInstance().loginStudent.name else ""
            KRetrofit.subscriberNew(KRetrofit.getInstance().newXiaoHttpsService.studiousApi.share(StudiousShareParam(bo.videoId, 0, telephone, stuName)), object : BaseNewSubscriber<Boolean>() {
                override fun onNewSuccess(data: Boolean?) {
                    KLog.d(TAG, "分享记录到服务器成功")
                }

                override fun onNewFailed(errCode: Int, msg: String, data: Boolean?, hasShowToast: Boolean) {
                    KLog.i(TAG, "分享记录到服务器失败", false)
                }
            })
        }
    }

    /**
     * 点赞,isLike点赞还是取消点赞
     */
    fun like(position: Int, isLike: Boolean) {
        if (position >= 0 && position < videoList.size) {
            val bo = videoList[position]
            // One LikeHelper is created on first use and reused for every later like, with
            // likeListener as its callback.
            if (likeHelper == null) {
                likeHelper = LikeHelper(likeListener)
            }
            likeHelper!!.like(bo.videoId, bo.isLike == 1, isLike)
            // Only a like, not an unlike, sends the Video_Like event.
            if (isLike) {
                GrowingIOSdk.sendEvent("Video_Like", mapOf(
                        Pair("SourcePage", "好学"),
                        Pair("group", "${bo.groupName}-${bo.groupId}"),
                        Pair("video", "${bo.title}-${bo.videoId}"),
                        Pair("ip", "${bo.ipInfo.name}-${bo.ipInfo.id}")))
            }
        }
    }

    /**
     * 更新点赞状态
     */
    fun updateVideoLikeState(videoId: Long, isLike: Boolean, likeAmount: Int): Boolean {
        // Returns false when the id is not in this list, so the caller can tell whether this page
        // held the video.
        for (bo in videoList) {
            if (bo.videoId == videoId) {
                bo.isLike = if (isLike) 1 else 0
                bo.likeAmount = likeAmount
                val index = videoList.indexOf(bo)
                // The view item is updated only if one exists at that index. The items can lag
                // behind videoList while the page is not resumed.
                if (index < studiousVOList.size) {
                    studiousVOList[index].isLike = isLike
                    studiousVOList[index].likeAmount = likeAmount
                    studiousVOList[index].likeDrawableId = if (isLike) R.drawable.studious_like_sel else R.drawable.studious_like_nor
                }
                return true
            }
        }
        return false
    }

    /**
     * 更新收藏状态
     */
    fun updateVideoFavoriteState(videoId: Long, isFavorite: Boolean): Boolean {
        // Only the raw video changes; no view item is touched.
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
        // The same guard as in refreshData, so loadMore cannot start while a full-page load or a
        // refresh is running.
        if (mPageState.value == 1 || listState.value == 1) {//正在请求数据,或刷新操作
            return
        }
        // A refresh with items already shown and isForce false posts listState 1 and keeps the
        // content. An empty list or a forced refresh posts mPageState 1 instead. A load more posts
        // only listState 2.
        if (isRefresh) {
            StudiousVideoViewHolder.stop()
            if (studiousVOList.isNotEmpty() && !isForce) {
                listState.postValue(1)
                mPageState.postValue(0)
            } else {
                mPageState.postValue(1)
            }
        } else {
            listState.postValue(2)
        }
        // An empty grade sends null as the grade filter. The subscriber is posted to
        // mRetrofitSubscriber so that refreshData can dispose a running load more.
        mRetrofitSubscriber.postValue(KRetrofit.subscriberNew(KRetrofit.getInstance().newXiaoHttpsService.studiousApi.fetchParentStudiousVideoList(page, PAGE_SIZE, if (selectedGradeId.isEmpty()) null else arrayOf(selectedGradeId), StudiousCache.mOrganizationBO?.xhOrganizationNo, StudiousCache.mOrganizationBO?.ssOrganizationNo),
                object : BaseNewSubscriber<StudiousListBO>() {
                    override fun onNewSuccess(data: StudiousListBO?) {
                        currentPage = page
                        if (data != null && data.listInnerVideos.isNotEmpty()) {
                            if (page == 0) {
                                // Only a non-empty first page is saved, under the same key
                                // onCreate reads.
                                StudiousPreferences.setStudiousContent(BaseApplication.getApplication(), PARENT_GROUP_ID.toString(), selectedGradeId, StudiousCache.mOrganizationBO?.xhOrganizationNo
                                        ?: "", StudiousCache.mOrganizationBO?.ssOrganizationNo ?: "", Gson().toJson(data))
                            }
                            // For example, 7 items on a page of 10 mark the end (listState 3).
                            // Exactly 10 leave listState at 0, and the next loadMore may get an
                            // empty page, which then posts 3.
                            val isLoadAll = data.listInnerVideos.size < PAGE_SIZE
                            if (isRefresh) {
                                // A refresh clears the old videos first. Otherwise mergeVideos
                                // would keep the old list and only add ids it has not seen before.
                                videoList.clear()
                            }
                            if (isLoadAll) {
                                listState.postValue(3)
                            } else {
                                listState.postValue(0)
                            }
                            mergeVideos(data.listInnerVideos)
                            // While the page is hidden, the content state is deferred to onShow.
                            if (mIsResumed) {
                                mPageState.postValue(0)
                            } else {
                                refreshOnShow = true
                            }
                        } else {//空数据
                            if (isRefresh) {
                                // An empty refresh turns a full-page load into the empty page (2).
                                // After a pull refresh, the current list stays and listState
                                // returns to idle.
                                if (mPageState.value == 1) {
                                    mPageState.postValue(2)
                                } else {
                                    listState.postValue(0)
                                }
                            } else {
                                listState.postValue(3)
                            }
                        }
                    }

                    override fun onNewFailed(errCode: Int, msg: String, data: StudiousListBO?, hasShowToast: Boolean) {
                        if (isRefresh) {
                            // A failed full-page load shows the error page with the message. A
                            // failed pull refresh shows only a toast and keeps the list. A failed
                            // load more shows nothing.
                            if (mPageState.value == 1) {
                                mPageErrorMsg.value = msg
                                mPageState.postValue(3)
                            } else {
                                XToast.show(BaseApplication.getApplication(), msg, null, 1, 1)
                            }
                        }
                        // listState returns to idle on every failure, so a later refresh or load
                        // more can run.
                        listState.postValue(0)
                    }
                }))
    }

    /**
     * 合并视频数据,去掉重复的视频并记录最新的创建时间
     */
    private fun mergeVideos(newVideosBOList: ArrayList<StudiousVideoBO>) {
        if (newVideosBOList.isNotEmpty()) {
            if (videoList.isNotEmpty()) {
                // Duplicates are removed by videoId from the passed list itself. For example, with
                // ids 1, 2 and 3 held and 3 and 4 returned, only 4 is added.
                newVideosBOList.removeAll { innerBO -> videoList.any { it.videoId == innerBO.videoId } }
            }
            if (newVideosBOList.isNotEmpty()) {
                videoList.addAll(newVideosBOList)
                // Scans the whole list for the largest createTimeLong, starting from the current
                // newest time: a newest time of 100 and videos at 90 and 150 give 150.
                var newestTimeTemp = newestTime
                videoList.forEach {
                    if (it.createTimeLong > newestTimeTemp) {
                        newestTimeTemp = it.createTimeLong
                    }
                }
                // Only the preferences get the new time. newestTime and StudiousCache keep the
                // earlier value, so the items below are built with the time known before this
                // load.
                StudiousPreferences.setStudiousListNewestTime(BaseApplication.getApplication(), PARENT_GROUP_ID, newestTimeTemp)
                if (mIsResumed) {
                    studiousVOList.clear()
                    studiousVOList.addAll(StudiousListAdapter.StudiousVO.create(videoList, newestTime))
                }
            }
        }
    }

    fun loadMore() {
        // A null state, before any request, lets a load more go ahead.
        if (listState.value != null && (listState.value == 1 || listState.value == 2 || listState.value == 3)) {
            KLog.d(TAG, "加载更多失败:正在请求数据或没有更多数据")
            return
        }
        fetchVideoList(currentPage + 1, false, false)
    }

    /**
     * 递增观看次数
     */
    fun incretVisiAmount(position: Int) {
        // The position must exist in both lists, because the shown count and the video are taken
        // by the same index.
        if (position >= 0 && position < studiousVOList.size && position < videoList.size) {
            // The shown count rises at once. The raw video's count rises only after the server
            // accepts, and stays as it is on failure.
            studiousVOList[position].visitAmount += 1
            val visitedBO = videoList[position]
            KRetrofit.subscriberNew(KRetrofit.getInstance().newXiaoHttpsService.studiousApi.incrVideoVisit(visitedBO.videoId), object : BaseNewSubscriber<Boolean>() {
                override fun onNewSuccess(data: Boolean?) {
                    visitedBO.visitAmount += 1
                    KLog.d(TAG, "视频浏览+1成功")
                }

                override fun onNewFailed(errCode: Int, msg: String, data: Boolean?, hasShowToast: Boolean) {
                    KLog.i(TAG, "视频浏览+1失败", false)
                }
            })
            val bo = videoList[position]
            GrowingIOSdk.sendEvent("Video_Play", mapOf(
                    Pair("SourcePage", "好学列表页-APP"),
                    Pair("group", "${bo.groupName}-${bo.groupId}"),
                    Pair("video", "${bo.title}-${bo.videoId}"),
                    Pair("ip", "${bo.ipInfo.name}-${bo.ipInfo.id}")))
        }
    }

    /**
     * Passes the selected grade into the constructor, since the default ViewModel factory cannot
     * supply it.
     */
    class Factory(private val selectedGradeId: String) : ViewModelProvider.Factory {
        /**
         * Builds this model for whatever class is asked for, with the grade given to the factory.
         */
        override fun <T : ViewModel?> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return ParentStudiousListViewModel(selectedGradeId) as T
        }
    }
}
