/*
 * Backs a video detail page by fetching one video's detail from the server and turning it into a
 * mixed list of rows: the current video, its series videos and recommended videos. It also keeps
 * like, favorite, visit and feedback actions in step between the bound view objects and the cached
 * response. currentVideoVO is the shared state: requests read its ids, buildDetailList replaces
 * its content, and the action methods change its observable fields at once while the network call
 * runs behind them. detailBO holds the last successful response; like and favorite compare against
 * it, and the analytics events read it. Each detail request first cancels the previous one and
 * shows a placeholder list, then posts a page state and rebuilds detailVO from the outcome.
 */
package com.syvatro.live.control.studious.detail

import android.annotation.SuppressLint

import androidx.annotation.StringDef
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.synolor.common.base.vm.MvvmBaseViewModel
import com.synolor.common.biz.user.AccountManager
import com.synolor.common.event.RxEvents
import com.synolor.common.network.bean.request.studious.StudiousFavoriteParam
import com.synolor.common.network.bean.request.studious.StudiousFeedbakParam
import com.synolor.common.network.bean.request.studious.StudiousLikeParam
import com.synolor.common.network.bean.request.studious.StudiousShareParam
import com.synolor.common.network.bean.request.studious.StudiousUnFavoriteParam
import com.synolor.common.network.bean.response.studious.StudiousDetailBO
import com.synolor.common.network.retrofit.KRetrofit
import com.synolor.common.network.retrofit.api.BaseNewSubscriber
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
import com.syvatro.live.control.studious.FavoriteHelper
import com.syvatro.live.control.studious.LikeHelper
import com.syvatro.live.control.studious.StudiousCache
import com.syvatro.live.control.studious.detail.entity.RecommendVideoVOList
import com.syvatro.live.control.studious.detail.entity.SeriesVideoIntroVO
import com.syvatro.live.control.studious.detail.entity.SeriesVideoVOList
import com.syvatro.live.control.studious.detail.entity.StudiousDetailVideoVO

import org.json.JSONObject

/**
 * The Factory passes the video to open wrapped in currentVideoVO, and pageFrom becomes the
 * SourcePage value of the page view event.
 */
class StudiousDetailViewModel(val currentVideoVO: ObservableField<StudiousDetailVideoVO>,
                              private var pageFrom: String = FROM_STUDIOUS
) : MvvmBaseViewModel() {

    /**
     * Stays null until a detail request succeeds with data. While it is null, analytics and share
     * do nothing, and like and favorite read their old state from currentVideoVO instead.
     */
    private var detailBO: StudiousDetailBO? = null
    private var likeHelper: LikeHelper? = null
    private var favoriteHelper: FavoriteHelper? = null
    /**
     * Index of the current video inside the series list; buildDetailList sets it and
     * getNextSeriesVideo reads it.
     */
    var currentSeriesPos = 0
    /**
     * Rows for the page. Index 0 holds the currentVideoVO field itself, followed either by an Int
     * marker or by the series and recommended lists; getNextSeriesVideo relies on this order.
     */
    val detailVO = ObservableArrayList<Any>()
    val seriesVideoIntro = ObservableField<SeriesVideoIntroVO>()
    /**
     * Position of the last used recommended video; the value -1 makes the first recommended entry
     * the next one.
     */
    var recommendPos = -1
    /**
     * Prevents a second page view event for one load. It is set false once an event was already
     * sent, and each detail response sets it back to true so the next load reports again.
     */
    var needPageViewTrack = true
    /**
     * Only feedback writes it; the page observes the read-only feedbackResult, which gets true on
     * success and false on failure.
     */
    private val feedbackResultLiveData = UnPeekLiveData<Boolean>()
    val feedbackResult: LiveData<Boolean>
        get() = feedbackResultLiveData

    override fun onCreate() {
        super.onCreate()
        // If the opened video already carries data, the page view is sent at once and the flag
        // stops the first detail response from sending it again. For an empty placeholder, the
        // response sends it instead.
        if (!isVideoEmpty()) {
            trackPageView()
            needPageViewTrack = false
        }
    }

    /**
     * Switches the page to another video in place: it records the new source, replaces the bound
     * video and starts a fresh request, which cancels any request still running.
     */
    fun loadData(videoVO: StudiousDetailVideoVO, pageFrom: String = FROM_STUDIOUS) {
        this.pageFrom = pageFrom
        currentVideoVO.set(videoVO)
        requestDetail()
    }

    /**
     * The page's first load: the detail of the video the page was opened with.
     */
    override fun loadNetworkData() {
        requestDetail()
    }

    /**
     * Reloads the same video without a new page view event; nothing happens while no video is set.
     */
    fun refreshData() {
        if (currentVideoVO.get() != null) {
            needPageViewTrack = false
            requestDetail()
        }
    }

    private var lastRequestTime = 0L
    private var disposeDetailRequest: (() -> Unit)? = null
    fun requestDetail() {
        // Both cancels run before the new request starts, so a slower earlier response cannot
        // overwrite the rows for the new video. mRetrofitSubscriber may hold the disposable of a
        // feedback or visit request instead of the detail request, so those are cancelled here as
        // well.
        if (mRetrofitSubscriber.value != null && !mRetrofitSubscriber.value!!.isDisposed)
            mRetrofitSubscriber.value!!.dispose()
        // The closure disposes the earlier detail request directly, because postValue updates
        // mRetrofitSubscriber only later, on the main thread.
        disposeDetailRequest?.invoke()

        // 视频信息为空时只切换页面状态，否则先展示当前视频
        if (isVideoEmpty()) {
            mPageState.postValue(1)
        } else {
            detailVO.clear()
            detailVO.add(currentVideoVO)
            // The Int 3 follows the video row until the response replaces the list; a failure uses
            // 5 instead and a null response uses 4.
            detailVO.add(3)
            mPageState.postValue(0)
        }
        lastRequestTime = System.currentTimeMillis()
        // A seriesVideoId of -1 is sent as null. The two organization numbers come from
        // StudiousCache and are null when no organization is cached.
        val disposable = KRetrofit.subscriberNew(
            KRetrofit.getInstance().newXiaoHttpsService.studiousApi.fetchVideoDetail(currentVideoVO.get()!!.videoId.get(),
                if (currentVideoVO.get()!!.seriesVideoId == -1L) null else currentVideoVO.get()!!.seriesVideoId,
                StudiousCache.mOrganizationBO?.xhOrganizationNo,
                StudiousCache.mOrganizationBO?.ssOrganizationNo),
            object : BaseNewSubscriber<StudiousDetailBO?>() {
                override fun onNewFailed(errCode: Int, msg: String, data: StudiousDetailBO?, hasShowToast: Boolean) {
                    // The toast appears only for this error code; every failure then goes through
                    // the same page state handling below.
                    if (errCode == 70000001) {
                        XToast.show(BaseApplication.getApplication(), "该视频已下架", null, 1, 1)
                    }
                    if (isVideoEmpty())
                        mPageState.postValue(3)
                    else {
                        // With a video already on screen, a failure keeps it and adds the Int 5
                        // row instead of switching page state. The rows are built in a local list,
                        // so the observable list changes through one clear and one addAll.
                        val detailVO = mutableListOf<Any>()
                        detailVO.add(currentVideoVO)
                        detailVO.add(5)
                        this@StudiousDetailViewModel.detailVO.clear()
                        this@StudiousDetailViewModel.detailVO.addAll(detailVO)
                        mPageState.postValue(0)
                    }
                    // Sends the page view only if onCreate or refreshData did not already count
                    // this load, then resets the flag for the next load.
                    if (needPageViewTrack)
                        trackPageView()
                    needPageViewTrack = true
                }

                @SuppressLint("CheckResult")
                override fun onNewSuccess(data: StudiousDetailBO?) {
                    detailBO = data
                    if (data != null) {
                        buildDetailList()
                        mPageState.postValue(0)
                    } else if (isVideoEmpty()) {
                        mPageState.postValue(2)
                    } else {
                        val detailVO = mutableListOf<Any>()
                        detailVO.add(currentVideoVO)
                        detailVO.add(4)
                        this@StudiousDetailViewModel.detailVO.clear()
                        this@StudiousDetailViewModel.detailVO.addAll(detailVO)
                        mPageState.postValue(0)
                    }
                    if (needPageViewTrack)
                        trackPageView()
                    needPageViewTrack = true
                }
            })
        // Stored so that the next requestDetail can cancel this request even before the posted
        // disposable arrives.
        disposeDetailRequest = { if (!disposable.isDisposed) disposable.dispose() }
        mRetrofitSubscriber.postValue(disposable)
    }

    /**
     * Does nothing before a successful response. Rows are gathered in a local list and swapped in
     * with clear plus addAll at the end. When videoInfo is missing, the current video is neither
     * replaced nor listed, so index 0 then holds a series or recommended list.
     */
    fun buildDetailList() {
        val data = detailBO ?: return
        val detailVO = mutableListOf<Any>()
        data.videoInfo?.let {
            // The server copy replaces the bound video in the same ObservableField, so views bound
            // to currentVideoVO and the row at index 0 update together.
            currentVideoVO.set(StudiousDetailVideoVO.create(it))
            detailVO.add(currentVideoVO)
        }
        data.seriesVideo?.let {
            val seriesVideoList = ObservableArrayList<StudiousDetailVideoVO>()
            it.seriesVideoList.forEach { bo ->
                val vo = StudiousDetailVideoVO.create(bo, it.seriesVideoId)
                // Marks the entry whose videoId matches the current video and remembers its index.
                // For example, with the current video second in a three-item series,
                // currentSeriesPos becomes 1, and the third entry gets isLast.
                if (vo.videoId.get() == currentVideoVO.get()!!.videoId.get()) {
                    vo.isSelected.set(true)
                    currentSeriesPos = it.seriesVideoList.indexOf(bo)
                }
                if (it.seriesVideoList.indexOf(bo) == it.seriesVideoList.size - 1) {
                    vo.isLast = true
                }
                seriesVideoList.add(vo)
            }
            // The series intro is set only when the response has a series, so it keeps its old
            // value otherwise.
            seriesVideoIntro.set(SeriesVideoIntroVO(it.title, it.detail, it.src))
            detailVO.add(SeriesVideoVOList(seriesVideoList))
        }
        // The recommended row is added only when the list is non-empty, so detailVO can end up
        // holding anywhere from zero to three rows.
        if (data.recommendVideo.isNotEmpty()) {
            val recommendVideoList = ObservableArrayList<StudiousDetailVideoVO>()
            data.recommendVideo.forEach { bo ->
                recommendVideoList.add(StudiousDetailVideoVO.create(bo))
            }
            detailVO.add(RecommendVideoVOList(recommendVideoList))
        }
        this.detailVO.clear()
        this.detailVO.addAll(detailVO)
    }

    fun trackPageView() {
        // Skipped when no video is set. Each field joins a name and its id with a hyphen, for
        // example a title and the id 42 give "title-42".
        val vo = currentVideoVO.get() ?: return
        GrowingIOSdk.sendEvent(
                "VideoDetail_Page_view",
                mapOf(
                        "SourcePage" to pageFrom,
                        "group" to "${vo.groupName}-${vo.groupId}",
                        "video" to "${vo.title.get()}-${vo.videoId.get()}",
                        "ip" to "${vo.ipName.get()}-${vo.ipId}"
                ))
    }

    /**
     * Scans the rows after index 0 in order and returns the first candidate it finds: the series
     * entry after currentSeriesPos, else the recommended entry after recommendPos. For example, a
     * series of 3 with currentSeriesPos 2 has no next entry, so the scan moves on to the
     * recommended list and, with recommendPos -1, returns its first item.
     */
    fun getNextSeriesVideo(): StudiousDetailVideoVO? {
        val allSize = detailVO.size
        if (allSize > 1) {
            for (i in 1 until allSize) {
                if (detailVO[i] is SeriesVideoVOList) {
                    val vo = detailVO[i]
                    if (vo is SeriesVideoVOList) {
                        if (currentSeriesPos < vo.datas.size - 1) {
                            return vo.datas[currentSeriesPos + 1]
                        }
                    }
                } else if (detailVO[i] is RecommendVideoVOList) {
                    val vo = detailVO[i]
                    if (vo is RecommendVideoVOList) {
                        if (recommendPos < vo.datas.size - 1) {
                            // This also requires the row index i to exceed recommendPos: with the
                            // recommended list at index 2 and recommendPos 2, no item is returned
                            // and the method ends with null.
                            if (i > recommendPos) {
                                return vo.datas[recommendPos + 1]
                            }
                        }
                    }
                }
            }
        }
        return null
    }

    fun isVideoEmpty(): Boolean {
        // A visitAmount of -1 marks the bound video as having no data yet; callers use this to
        // pick page states and to block like and favorite. The !! throws if the field holds null.
        return currentVideoVO.get()!!.visitAmount.get() == -1
    }

    private val likeListener: LikeHelper.LikeListener = object : LikeHelper.LikeListener {
        // Uploads the like state for videoId, sending 1 for liked and 0 for not liked; a failure
        // is only logged.
        override fun startUpload(videoId: Long, isLiked: Boolean) {
            KRetrofit.subscriberNew(
                KRetrofit.getInstance().newXiaoHttpsService.studiousApi.videoLike(StudiousLikeParam(
                    if (isLiked) 1 else 0, videoId)),
                object : BaseNewSubscriber<Boolean?>() {
                    override fun onNewFailed(errCode: Int, msg: String, data: Boolean?, hasShowToast: Boolean) {
                        KLog.i(TAG, "点赞失败,videoId=$videoId", false)
                    }

                    override fun onNewSuccess(data: Boolean?) {
                        // On success, the server copy is updated to match and the confirmed count
                        // is broadcast again. This step requires detailBO and its videoInfo to be
                        // set.
                        detailBO!!.videoInfo!!.run {
                            isLike = if (isLiked) 1 else 0
                            likeAmount += if (isLiked) 1 else -1
                            RxBus.getInstance().post(RxEvents.ListUpdateStudiosLikeEvent(videoId, isLiked, likeAmount))
                            RxBus.getInstance().post(RxEvents.DetailUpdateStudiosLikeEvent(videoId, isLiked, likeAmount))
                        }
                    }
                })
        }
    }

    /**
     * Optimistic toggle: the bound video's like flag, icon and count change before any request,
     * and the events go out with the local count. Only logged-in users with a loaded video can
     * like. For example, an unliked video with likeAmount 10 becomes liked with 11.
     */
    fun like(sourceFrom: String = "视频详情页-APP") {
        val vo = currentVideoVO.get() ?: return
        if (AccountManager.getInstance().hasUserLogined()) {
            if (isVideoEmpty()) return
            val isLike = !vo.isLike.get()
            vo.visitAmount.set(vo.visitAmount.get())
            vo.isLike.set(isLike)
            vo.likeDrawableId.set(if (isLike) R.drawable.study_like_click else R.drawable.study_like_nor)
            vo.likeAmount.set(vo.likeAmount.get() + (if (isLike) 1 else -1))
            val videoId = vo.videoId.get()
            if (likeHelper == null) {
                likeHelper = LikeHelper(likeListener)
            }
            // When a response is loaded, the old state comes from the server copy, so LikeHelper
            // is given the last state the server confirmed along with the new one.
            val isOldLike = if (detailBO == null) vo.isLike.get() else detailBO!!.videoInfo!!.isLike == 1
            likeHelper!!.like(videoId, isOldLike, isLike)
            RxBus.getInstance().post(RxEvents.ListUpdateStudiosLikeEvent(videoId, isLike, vo.likeAmount.get()))
            RxBus.getInstance().post(RxEvents.DetailUpdateStudiosLikeEvent(videoId, isLike, vo.likeAmount.get()))
            if (isLike && detailBO != null) {
                val videoInfo = detailBO!!.videoInfo
            }
        }
    }

    /**
     * 收藏Listener
     */
    private val favoriteListener: FavoriteHelper.FavoriteListener = object : FavoriteHelper.FavoriteListener {
        override fun startUpload(videoId: Long, isFavorite: Boolean) {
            if (isFavorite) {
                // The collect endpoint takes a single id, while the uncollect endpoint takes a
                // list of ids.
                KRetrofit.subscriberNew(KRetrofit.getInstance().newXiaoHttpsService.studiousApi.videoCollect(StudiousFavoriteParam(
                    videoId)),
                    object : BaseNewSubscriber<Boolean?>() {
                        override fun onNewSuccess(data: Boolean?) {
                            // Success updates only the server copy, because the bound video was
                            // already changed by favorite.
                            detailBO!!.videoInfo!!.run {
                                this.isFavorite = 1
                            }
                        }
                        override fun onNewFailed(errCode: Int, msg: String, data: Boolean?, hasShowToast: Boolean) {
                            KLog.i(TAG, "点赞失败,videoId=$videoId", false)
                        }
                    })
            } else {
                KRetrofit.subscriberNew(KRetrofit.getInstance().newXiaoHttpsService.studiousApi.videoUnCollect(StudiousUnFavoriteParam(
                    listOf(videoId))),
                    object : BaseNewSubscriber<Boolean?>() {
                        override fun onNewSuccess(data: Boolean?) {
                            detailBO!!.videoInfo!!.run {
                                this.isFavorite = 0
                            }
                        }
                        override fun onNewFailed(errCode: Int, msg: String, data: Boolean?, hasShowToast: Boolean) {
                            KLog.i(TAG, "点赞失败,videoId=$videoId", false)
                        }
                    })
            }
            // The favorite event is posted as soon as the request starts, before its result is
            // known.
            RxBus.getInstance().post(RxEvents.UpdateStudiosFavoriteEvent(videoId, isFavorite))
        }
    }

    /**
     * Follows the same optimistic pattern as like: the flag and icon change first, then
     * FavoriteHelper gets the old and new state; there is no count. Video_Collect is sent only
     * when favoriting, not when unfavoriting, and only once a response is loaded.
     */
    fun favorite() {
        val vo = currentVideoVO.get() ?: return
        if (AccountManager.getInstance().hasUserLogined()) {
            if (isVideoEmpty()) return
            val isFavorite = !vo.isFavorite.get()
            vo.isFavorite.set(isFavorite)
            vo.favoriteDrawableId.set(if (isFavorite) R.drawable.studious_detail_favorite_sel else R.drawable.studious_detail_favorite_nor)
            val videoId = vo.videoId.get()
            if (favoriteHelper == null) {
                favoriteHelper = FavoriteHelper(favoriteListener)
            }
            val isOldFavorite = if (detailBO == null) currentVideoVO.get()!!.isFavorite.get() else detailBO!!.videoInfo!!.isFavorite == 1
            favoriteHelper!!.favorite(videoId, isOldFavorite, isFavorite)

            if (isFavorite&&detailBO != null) {
                val videoInfo = detailBO!!.videoInfo ?: return
                GrowingIOSdk.sendEvent("Video_Collect", mapOf(
                    "group" to "${videoInfo.groupName}-${videoInfo.groupId}",
                    "video" to "${videoInfo.title}-${videoInfo.videoId}",
                    "ip" to "${videoInfo.ipInfo.name}-${videoInfo.ipInfo.id}"
                ))
            }
        }
    }

    fun feedback(content: String) {
        // Sends the text with the login phone and the videoId, and the result reaches the page
        // through feedbackResult. Because the disposable is posted, the next requestDetail cancels
        // any feedback request still running.
        if (currentVideoVO.get() == null) return
        val retrofit = KRetrofit.getInstance()
        val disposable = KRetrofit.subscriberNew(
            retrofit.newXiaoHttpsService.studiousApi.videoFeedback(StudiousFeedbakParam(content,
                AccountManager.getInstance().loginPhone, currentVideoVO.get()!!.videoId.get())),
            object : BaseNewSubscriber<Boolean>() {
                override fun onNewFailed(errCode: Int, msg: String, data: Boolean?, hasShowToast: Boolean) {
                    feedbackResultLiveData.postValue(false)
                }

                override fun onNewSuccess(data: Boolean?) {
                    // The analytics event needs the loaded response, but the success value is
                    // posted whether or not it is present.
                    if (detailBO != null) {
                        val videoInfo = detailBO!!.videoInfo
                        if (videoInfo != null) {
                            GrowingIOSdk.sendEvent(
                                "Video_FeedbackSuccess",
                                mapOf(
                                    "group" to "${videoInfo.groupName}-${videoInfo.groupId}",
                                    "video" to "${videoInfo.title}-${videoInfo.videoId}",
                                    "ip" to "${videoInfo.ipInfo.name}-${videoInfo.ipInfo.id}"
                            ))
                        }
                    }
                    feedbackResultLiveData.postValue(true)
                }
            })
        mRetrofitSubscriber.postValue(disposable)
    }

    fun incretVisiAmount() {
        // Raises the shown visit count at once and sends the increment; the server copy changes
        // only on success. An empty placeholder with visitAmount -1 becomes 0 here, so
        // isVideoEmpty then returns false.
        val vo = currentVideoVO.get() ?: return
        vo.visitAmount.set(vo.visitAmount.get() + 1)
        vo.visitAmount.set(vo.visitAmount.get())
        val disposable = KRetrofit.subscriberNew(KRetrofit.getInstance().newXiaoHttpsService.studiousApi.incrVideoVisit(vo.videoId.get()),
                object : BaseNewSubscriber<Boolean?>() {
                    override fun onNewFailed(errCode: Int, msg: String, data: Boolean?, hasShowToast: Boolean) {
                        KLog.i(TAG, "视频浏览+1失败", false)
                    }

                    override fun onNewSuccess(data: Boolean?) {
                        detailBO?.videoInfo?.let { it.visitAmount += 1 }
                        KLog.d(TAG, "视频浏览+1成功")
                    }
                })
        mRetrofitSubscriber.postValue(disposable)
        // Both analytics events go out with the same fields right after the request starts, and
        // only when a response is loaded.
        if (detailBO != null) {
            val videoInfo = detailBO!!.videoInfo
            if (videoInfo != null) {
                GrowingIOSdk.sendEvent("Video_Play", mapOf(
                        "SourcePage" to "视频详情页-APP",
                        "group" to "${videoInfo.groupName}-${videoInfo.groupId}",
                        "video" to "${videoInfo.title}-${videoInfo.videoId}",
                        "ip" to "${videoInfo.ipInfo.name}-${videoInfo.ipInfo.id}"
                ))
                //埋点
                val trackInfo = JSONObject()
                trackInfo.put("SourcePage", "视频详情页-APP")
                        .put("group", "${videoInfo.groupName}-${videoInfo.groupId}")
                        .put("video", "${videoInfo.title}-${videoInfo.videoId}")
                        .put("videoIp", "${videoInfo.ipInfo.name}-${videoInfo.ipInfo.id}")
                XiaoTrackingSdk.track("Video_Play", trackInfo)
            }
        }
    }

    fun share(sourcePage: String = "视频详情页-APP") {
        // Does nothing until a response with videoInfo is loaded. The share text shows the
        // server's visit count, and trackShare then reports the source page.
        if (detailBO != null) {
            val videoInfo = detailBO!!.videoInfo
            if (videoInfo != null) {
                ShareUtil.studiousShare(
                        BaseActivity.mTopActivity,
                        detailBO!!.videoInfo!!.title,
                        "${detailBO!!.videoInfo!!.visitAmount}人已加入学习",
                        "",
                        detailBO!!.videoInfo!!.shareH5Url)
                trackShare(sourcePage)
            }
        }
    }

    fun trackShare(sourcePage: String) {
        // Requires a non-null detailBO, which share checks first; called with detailBO null, the
        // !! throws.
        val videoInfo = detailBO!!.videoInfo ?: return
        GrowingIOSdk.sendEvent(
            "Video_Share",
            mapOf(
                "SourcePage" to sourcePage,
                "group" to "${videoInfo.groupName}-${videoInfo.groupId}",
                "video" to "${videoInfo.title}-${videoInfo.videoId}",
                "ip" to "${videoInfo.ipInfo.name}-${videoInfo.ipInfo.id}"
            )
        )
    }

    fun getSeriesCount(): Int {
        // Returns the number of series videos in the response, or 0 when there is no response, no
        // series or an empty list.
        return if (detailBO == null || detailBO!!.seriesVideo == null || detailBO!!.seriesVideo!!.seriesVideoList == null
                || detailBO!!.seriesVideo!!.seriesVideoList.isEmpty()) 0 else detailBO!!.seriesVideo!!.seriesVideoList.size
    }

    /**
     * 更新视频点赞状态
     */
    fun updateVideoLikeState(
        videoId: Long,
        isLike: Boolean,
        likeAmount: Int): Boolean {
        // Returns false without changes for an empty video or no loaded response. For example, if
        // the bound video is not liked and the call has the same id, isLike true and likeAmount
        // 12, both copies become liked with count 12 and it returns true; a repeat call returns
        // false because the state already matches.
        if (isVideoEmpty() || detailBO == null || detailBO!!.videoInfo == null) return false
        val videoInfo = detailBO!!.videoInfo
        val vo = currentVideoVO.get()!!
        if (videoInfo!!.videoId == videoId && vo.isLike.get() != isLike) {
            videoInfo.isLike = if (isLike) 1 else 0
            videoInfo.likeAmount = likeAmount
            currentVideoVO.get()!!.isLike.set(isLike)
            currentVideoVO.get()!!.likeAmount.set(detailBO!!.videoInfo!!.likeAmount)
            currentVideoVO.get()!!.likeDrawableId.set(if (isLike) R.drawable.study_like_click else R.drawable.study_like_nor)
            return true
        }
        return false
    }

    fun uploadShareToServer() {
        val vo = currentVideoVO.get() ?: return
        // Records the share on the server with the videoId, a fixed 0, and the login phone and
        // student name, or empty strings when nobody is logged in. The outcome is only logged, and
        // the request is not kept for cancelling.
        KRetrofit.subscriberNew(
            KRetrofit.getInstance().newXiaoHttpsService.studiousApi.share(
                StudiousShareParam(
                    vo.videoId.get(),
                    0,
                    if (AccountManager.getInstance().hasUserLogined()) AccountManager.getInstance().loginPhone else "",
                    if (AccountManager.getInstance().hasUserLogined()) AccountManager.getInstance().loginStudent.name else ""
                )
            ),
            object : BaseNewSubscriber<Boolean?>() {
                override fun onNewFailed(errCode: Int, msg: String, data: Boolean?, hasShowToast: Boolean) {
                    KLog.i(TAG, "分享记录到服务器失败", false)
                }

                override fun onNewSuccess(data: Boolean?) {
                    KLog.d(TAG, "分享记录到服务器成功")
                }
            })
    }

    /**
     * Ignores modelClass and always builds a StudiousDetailViewModel; when no video object is
     * passed, it builds one from videoId alone.
     */
    class Factory(
        private var videoVO: StudiousDetailVideoVO?,
        private var videoId: Long,
        private var pageFrom: String = FROM_STUDIOUS) : ViewModelProvider.Factory {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel?> create(modelClass: Class<T>): T {
            if (videoVO == null) {
                videoVO = StudiousDetailVideoVO.create(videoId)
            }
            return StudiousDetailViewModel(ObservableField(videoVO!!), pageFrom) as T
        }
    }

    companion object {
        /**
         * These values go into pageFrom and are sent as SourcePage in the page view event.
         */
        const val FROM_IP = "IP主页"
        const val FROM_RECOMMEND = "推荐视频"
        const val FROM_MY_COLLECT = "我的收藏"
        const val FROM_SEIRES = "系列视频"
        const val FROM_STUDIOUS = "好学"
        const val FROM_OUTER = "外部来源"

        const val TAG = "StudiousDetailViewModel"
        const val SKELETON_MIN_SHOW_TIME = 2000

        /**
         * StringDef lets lint check values annotated with PageFrom against the six constants, and
         * SOURCE retention keeps the annotation out of the compiled classes.
         */
        @Retention(AnnotationRetention.SOURCE)
        @StringDef(FROM_IP, FROM_RECOMMEND, FROM_MY_COLLECT, FROM_SEIRES, FROM_STUDIOUS, FROM_OUTER)
        annotation class PageFrom
    }
}
